/*
 * Shows a two-page screen for a store or a user: an info page and a chat page in a ViewPager,
 * switched by a tab strip. Callers configure it first with initStore, initUser or initStoreId,
 * plus the session setters and startInChat. onActivityCreated then creates the child pages and
 * calls refreshContent, which builds the adapter and picks the opening page. initStoreId instead
 * sends a store detail request, and the response sets store and runs refreshContent again. The
 * follow button appears only when a store is shown and the info page is current.
 */
package com.fendanex.acorn.page.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.StoreDetailAction;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.MessageDialogFragment4Sub;
import com.fendanex.acorn.page.store.StoreInfoSubFragment;
import com.fendanex.acorn.page.store.StoreMainPageAdapter;
import com.fendanex.acorn.page.user.UserNameCardFragment;
import com.fendanex.acorn.pm.thrift.PrivateMessageScene;
import com.fendanex.acorn.util.SoftKeyboardManager;

public class StoreMainFragment extends FrontController.FrontStub {

	private StoreEntity store;
	private UserEntity user;
	/**
	 * Used together with securitySessionId; both are handed to the chat page only when this is
	 * positive and the security id is non-empty.
	 */
	private long sessionId;
	private String securitySessionId;
	/**
	 * Passed to the chat page on every refreshContent, so the default applies unless
	 * setPrivateMessageScene is called before that.
	 */
	private PrivateMessageScene privateMessageScene = PrivateMessageScene.DEFAULT;
	/**
	 * Chooses the page that refreshContent opens on; only startInChat sets it, and nothing here
	 * clears it.
	 */
	private boolean chatStarted = false;

	private View rootView;
	private View chatContainer;
	private ViewPager viewPager;
	private SlideTabController tabController;
	private View backButton;
	private View followButton;
	private View callButton;
	private View moreButton;
	private StoreInfoSubFragment storeInfoFragment;
	private UserNameCardFragment userCardFragment;
	private MessageDialogFragment4Sub messageDialogFragment;
	private SoftKeyboardManager keyboardManager;
	private FragmentManager childFragmentManager;

	public StoreMainFragment() {
	}

	public void initStore(StoreEntity store) {
		this.store = store;
	}

	public void initUser(UserEntity user) {
		this.user = user;
	}

	/**
	 * Sends a request only; the store is filled in later, when the response with id 2031 reaches
	 * handleResult.
	 */
	public void initStoreId(long storeId) {
		doRequest(new StoreDetailAction(storeId));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_store_main, null);
		backButton = rootView.findViewById(R.id.button_back);
		backButton.setOnClickListener(clickListener);
		followButton = rootView.findViewById(R.id.button_follow);
		followButton.setOnClickListener(clickListener);
		callButton = rootView.findViewById(R.id.button_call);
		callButton.setOnClickListener(clickListener);
		moreButton = rootView.findViewById(R.id.button_more);
		moreButton.setOnClickListener(clickListener);
		chatContainer = rootView.findViewById(R.id.layout_chat_field);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		// The listener maps the chat tab to showChatPage and every other tab to showStoreInfoPage,
		// so both tab clicks and the slideTo methods end up in the same two methods.
		tabController = new SlideTabController((FrameLayout) rootView.findViewById(R.id.layout_tab_field), viewPager);
		tabController.setTabChangedListener(new SlideTabController.TabChangedListener() {
			@Override
			public final void onTabChanged(View currentTab) {
				if (currentTab.getId() == R.id.tab_chat) {
					showChatPage();
				} else {
					showStoreInfoPage();
				}
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The keyboard manager and the three child pages are created here rather than in
		// onCreateView; refreshContent and the show methods depend on them existing.
		keyboardManager = new SoftKeyboardManager(getActivity(), rootView);
		childFragmentManager = getChildFragmentManager();
		storeInfoFragment = new StoreInfoSubFragment();
		storeInfoFragment.setParentFragment(this);
		messageDialogFragment = new MessageDialogFragment4Sub();
		messageDialogFragment.setParentFragment(this);
		userCardFragment = new UserNameCardFragment();
		userCardFragment.setParentFragment(this);
		refreshContent();
	}

	/**
	 * A store takes precedence over a user. The info page (store info or user card) is passed to
	 * the adapter before the chat page, which matches showStoreInfoPage selecting item 0 and
	 * showChatPage selecting item 1.
	 */
	private void refreshContent() {
		if (sessionId > 0 && !TextUtils.isEmpty(securitySessionId)) {
			messageDialogFragment.setSecuritySessionId(securitySessionId);
			messageDialogFragment.setSessionId(sessionId);
		}
		messageDialogFragment.setPrivateMessageScene(privateMessageScene);
		if (store != null) {
			storeInfoFragment.init(store);
			messageDialogFragment.setStore(store);
			viewPager.setAdapter(new StoreMainPageAdapter(childFragmentManager, storeInfoFragment, messageDialogFragment));
			followButton.setVisibility(View.VISIBLE);
		} else if (user != null) {
			userCardFragment.setUser(user);
			messageDialogFragment.setUser(user);
			viewPager.setAdapter(new StoreMainPageAdapter(childFragmentManager, userCardFragment, messageDialogFragment));
			followButton.setVisibility(View.GONE);
		}
		// With neither a store nor a user, no adapter is set, and no page is selected until a
		// later refreshContent finds one.
		if (viewPager.getAdapter() != null) {
			if (chatStarted) {
				showChatPage();
			} else {
				showStoreInfoPage();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the chat page as well.
		messageDialogFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void handleResult(long id, Bundle params, HttpResponse result) {
		super.handleResult(id, params, result);
		// 2031: store detail request
		if (id == 2031L) {
			// The fetched store replaces any earlier one, and refreshContent rebuilds the adapter
			// so both pages show it.
			store = (StoreEntity) result.data;
			refreshContent();
		}
	}

	/**
	 * Only the back and follow buttons are matched here; the call and more buttons get this
	 * listener but fall through both branches.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			if (view == backButton) {
				back();
			} else if (view == followButton) {
				// Asks for the opposite of the button's current selected state; the selected look
				// changes only when refreshFollowButton is called.
				storeInfoFragment.doFollowStore(!followButton.isSelected());
			}
		}
	};

	public void slideToChat() {
		slideToChat(false);
	}

	/**
	 * Selecting the chat tab alone would also reach showChatPage through the tab listener; here it
	 * is called directly, and the keyboard is opened only on request.
	 */
	public void slideToChat(boolean showKeyboard) {
		tabController.selectTabChat();
		showChatPage();
		if (showKeyboard) {
			messageDialogFragment.showKeyboardOnInputContent();
		}
	}

	/**
	 * Hides the follow button for stores, because it belongs only to the info page.
	 */
	private void showChatPage() {
		viewPager.setCurrentItem(1);
		if (store != null) {
			followButton.setVisibility(View.GONE);
		}
		chatContainer.setVisibility(View.VISIBLE);
	}

	public void slideToStoreInfo() {
		tabController.selectTabDesignerInfo();
		showStoreInfoPage();
	}

	/**
	 * The follow button returns only when a store is shown, and the keyboard is hidden because the
	 * chat input is no longer visible.
	 */
	private void showStoreInfoPage() {
		viewPager.setCurrentItem(0);
		if (store != null) {
			followButton.setVisibility(View.VISIBLE);
		}
		chatContainer.setVisibility(View.GONE);
		keyboardManager.hideKeyboard();
	}

	@Override
	protected final void back() {
		super.back();
		// Hides the keyboard after the base back handling, so it does not stay open once this page
		// leaves.
		keyboardManager.hideKeyboard();
	}

	public void refreshFollowButton(boolean isFollowed) {
		followButton.setSelected(isFollowed);
	}

	public View getButtonCall() {
		return callButton;
	}

	public View getButtonMore() {
		return moreButton;
	}

	/**
	 * Takes effect only on the next refreshContent, so it has to be called before
	 * onActivityCreated or before the store response arrives.
	 */
	public void startInChat() {
		chatStarted = true;
	}

	@Override
	public boolean finish() {
		// Plays the exit animation on the root view and returns true.
		animOut(rootView);
		return true;
	}

	@Override
	public String getUmengPageName() {
		return "店铺首页";
	}

	/**
	 * Both session values are read only in refreshContent, so changes after the last refresh do
	 * not reach the chat page.
	 */
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public void setSecuritySessionId(String securitySessionId) {
		this.securitySessionId = securitySessionId;
	}

	public void setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
		this.privateMessageScene = privateMessageScene;
	}
}
