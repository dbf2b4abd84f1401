/*
 * Shows a store's inspiration images in a pull-to-refresh list that loads more pages at the
 * bottom, and supports liking, deleting and filtering by tag. InspirationDataLoader sends the page
 * requests, and handleResult replaces the shared inspirations list on result 9000 or appends to it
 * on 9001, then refreshes the adapter built over that list. Taps on the like view and double taps
 * on images both go through requestLikeInspiration. likeItem keeps one like in flight until the
 * 6004 branch or a failure clears it. setStore, and inEditMode if wanted, must come before the
 * view is created, because onCreateView and onActivityCreated read store, editMode and userId.
 */
package com.fendanex.acorn.page.inspiration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.inspiration.LikeInspirationAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.entity.inspiration.InspirationImage;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.inspiration.tag.InspirationCaseImgCompoundListFindByTagFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspirationListFragment extends FrontController.FrontStub {

    /**
     * Read for its title only when not in edit mode; setStore also derives userId from it.
     */
    private StoreEntity store;
    private View rootView;
    private View backButton;
    private View postButton;
    private TextView titleTextView;
    private BottomRequestMoreListView listView;

    private List<InspirationImage> inspirations;
    private InspirationAdapter adapter;

    /**
     * When true, the post button is shown, the title is fixed, the adapter is put in edit mode and
     * tag taps do nothing.
     */
    private boolean editMode = false;
    /**
     * The store's contact user id cast to int, handed to InspirationDataLoader when
     * onActivityCreated builds it.
     */
    private int userId;
    private InspirationDataLoader dataLoader;
    private PullDownView pullDownView;
    private ProgressView footProgressView;

    /**
     * Package-visible so DeleteMenuClickListener can hide it; onActivityCreated creates it with
     * one button, id 200.
     */
    ActionMenuPopup popupMenu;
    /**
     * Last command from the pull-down view. It stays 0 until the first pull, so until then
     * hideProgress leaves the pull view alone.
     */
    private int pullPosition;
    /**
     * Only one item is tracked at a time. The delete completion handler acts on whichever item was
     * set last.
     */
    InspirationImage selectedItem;
    /**
     * The like view whose selected state and count are rebound when the like result arrives.
     */
    private View selectedLikeView;
    /**
     * Shown by DeleteConfirmClickListener and completed in the 6006 branch of handleResult.
     */
    LoadingDialogFragment deleteDialog;

    /**
     * Shared by the post and back buttons, which it tells apart by identity.
     */
    private View.OnClickListener postClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            if (v == postButton) {
                Intent intent = new Intent(mParentAct, PostInspirationActivity.class);
                startActivity(intent);
            } else if (v == backButton) {
                back();
            }
        }
    };

    public InspirationListFragment() {

    }

    public void setStore(StoreEntity storeEntity) {
        this.userId = (int) storeEntity.getContactUserId();
        this.store = storeEntity;
    }

    public void inEditMode() {
        editMode = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root has no container for its layout parameters.
        rootView = inflater.inflate(R.layout.fragment_inspiration_list, null);
        postButton = rootView.findViewById(R.id.inspiration_post_btn);
        postButton.setOnClickListener(postClickListener);
        postButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        backButton = rootView.findViewById(R.id.inspiration_back_btn);
        backButton.setOnClickListener(postClickListener);
        titleTextView = (TextView) rootView.findViewById(R.id.inspiration_page_title);
        // Outside edit mode the store's title is put in front of the page name, so store must be
        // set by then.
        titleTextView.setText(editMode ? "灵感相册" : (store.getTitle() + "的灵感相册"));
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.case_img_list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
            @Override
            public final void onScrollBottom(final BottomRequestMoreListView view, final View footer) {
                // The loading flag keeps repeated bottom-scroll events from sending a second
                // next-page request while one is pending; handleResult clears it.
                if (!footProgressView.isLoading()) {
                    footProgressView.startLoading();
                    dataLoader.getNextDataFromNet();
                }
            }
        });

        pullDownView = (PullDownView) rootView.findViewById(R.id.pulldown_list);
        pullDownView.setOnLoadListener(new PullDownView.OnLoadListener() {
            @Override
            public final void load(final PullDownView view, final int command) {
                // Kept so hideProgress can complete the same pull indicator once the request ends.
                pullPosition = command;
                dataLoader.getDataFromNet();
            }
        });
        // Only a pull from the top reloads; loading at the bottom comes from the list's scroll
        // listener instead.
        pullDownView.setEnablePullBottom(false);

        // Its loading flag gates next-page requests and is reset in the 9000 and 9001 branches.
        footProgressView = listView.getFootProgress();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root must be focusable and focused to receive key events, which keyListener uses to
        // close the popup menu on back.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(keyListener);

        // The adapter holds this same list, so handleResult and the receiver change it in place
        // and then notify the adapter.
        inspirations = new ArrayList<InspirationImage>();
        adapter = new InspirationAdapter(mParentAct, inspirations, itemClickListener, doubleClickListener, tagClickListener);
        if (editMode) {
            adapter.inEditMode();
        }
        listView.setAdapter(adapter);
        // Created before onResume runs, so the getDataFromNet call there finds a loader.
        dataLoader = new InspirationDataLoader(userId, this.getOperationListener());

        popupMenu = new ActionMenuPopup(mParentAct, menuClickListener);
        // DeleteMenuClickListener checks for this id 200 to open the delete confirmation.
        popupMenu.addMenuButton(200, "删除", getResources().getColor(R.color.action_red));

        deleteDialog = new LoadingDialogFragment(mParentAct, "删除中...", "删除成功");

    }

    /**
     * Each clicked view carries its InspirationImage in its tag. The options button only records
     * the item and opens the popup menu.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            int id = v.getId();
            if (id == R.id.inspiration_options) {
                selectedItem = (InspirationImage) v.getTag();
                popupMenu.show();
            } else if (id == R.id.like_op && likeItem == null) {
                // Reached only when likeItem is null, so a like tap is ignored while another like
                // is pending. The icon and progress bar are kept so the result handler can swap
                // them back.
                selectedItem = (InspirationImage) v.getTag();
                selectedLikeView = v;
                likeIcon = (ImageView) v.findViewById(R.id.like_icon);
                likeProgress = (ProgressBar) v.findViewById(R.id.request_progress);
                // Sends the opposite of the current state, so a tap on a liked item unlikes it.
                requestLikeInspiration(!selectedItem.isHasLike());
            }

        }
    };

    /**
     * The selected state follows hasLike and the count is shown as text. Used by both the like
     * result and the broadcast receiver.
     */
    private static void bindLikeState(View view, InspirationImage item) {
        view.setSelected(item.isHasLike());
        ((TextView) view.findViewById(R.id.like_count)).setText(item.getInspirationEntity().getLikeCount() + "");
    }

    private ImageView likeIcon;
    private ProgressBar likeProgress;
    // The item whose like request is in flight. Only one like is sent at a time.
    private InspirationImage likeItem;

    // Double tap on a loaded image likes it and briefly fades a heart in and out.
    private OnDoubleClickListener doubleClickListener = new OnDoubleClickListener() {

        // Kept across taps so a new double tap is ignored while the previous heart animation still
        // runs.
        private AnimatorSet animatorSet;

        @Override
        public final void onDoubleClick(View view) {
            ImageView imageView = (ImageView) view;
            if (BitmapWorker.LoadingDrawable.class.isInstance(imageView.getDrawable())) {
                return;
            }
            if (animatorSet != null && animatorSet.isRunning()) {
                return;
            }

            // The image view holds its row's content view under tag_base and its InspirationImage
            // under tag_cacheView.
            final View contentView = (View) view.getTag(R.id.tag_base);
            View likeView = contentView.findViewById(R.id.like_op);
            // A double tap never unlikes: an item that is already liked, or any like still
            // pending, stops here without animating.
            if (likeView.isSelected() || likeItem != null) {
                return;
            }
            selectedItem = (InspirationImage) view.getTag(R.id.tag_cacheView);
            selectedLikeView = likeView;
            likeIcon = (ImageView) likeView.findViewById(R.id.like_icon);
            likeProgress = (ProgressBar) likeView.findViewById(R.id.request_progress);
            // Always true, unlike a tap on the like view, which toggles.
            requestLikeInspiration(true);

            final ImageView heartView = (ImageView) contentView.findViewById(R.id.inspiration_heart);
            animatorSet = new AnimatorSet();
            // Timeline: fade in for 300 ms, hold for the 1000 ms start delay, then fade out for
            // 300 ms, 1.6 s in all. Further double taps are ignored during this time.
            Animator increaseAnimator = ObjectAnimator.ofFloat(heartView, "alpha", 0.0f, 1.0f).setDuration(300);
            Animator decreaseAnimator = ObjectAnimator.ofFloat(heartView, "alpha", 1.0f, 0.0f).setDuration(300);
            decreaseAnimator.setStartDelay(1000);
            animatorSet.playSequentially(increaseAnimator, decreaseAnimator);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {

                // The heart stays GONE outside the animation and is visible only while it plays.
                @Override
                public void onAnimationStart(Animator animation) {
                    heartView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    heartView.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    };

    /**
     * Outside edit mode a tag opens the tag-filtered list and records two user events. This is
     * skipped when that list is already on top of the FrontController stack, so it is never
     * stacked twice.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            if (!editMode) {
                TagEntry tag = (TagEntry) v.getTag();
                if (!(FrontController.getInstance().getTopFrontStub() instanceof InspirationCaseImgCompoundListFindByTagFragment)) {
                    InspirationCaseImgCompoundListFindByTagFragment frag = (InspirationCaseImgCompoundListFindByTagFragment) FrontController
                            .getInstance().startFragment(InspirationCaseImgCompoundListFindByTagFragment.class, null, R.anim.return_enter,
                                    R.anim.return_exit, FrontController.LaunchMode.Normal);
                    // The tag is set on the fragment instance that startFragment returned.
                    frag.setInspirationTag(tag);
                    UserEventTracker.trace(MLApplication.token, UserEventType.image_tag, UserEventKeyType.type.toString(), tag.getName());
                    UserEventTracker.trace(MLApplication.token, UserEventType.image_tag);
                }
            }
        }
    };

    /**
     * Delete handling lives in its own class, which reaches popupMenu, selectedItem and
     * deleteDialog through this fragment.
     */
    private View.OnClickListener menuClickListener = new DeleteMenuClickListener(this);
    /**
     * Keeps this list in step with likes and deletions broadcast from elsewhere; an id not in the
     * list changes no data.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if ("ACTION_UPDATE_INSPIRATION".equals(action)) {
                boolean like = intent.getBooleanExtra("KEY_LIKE", false);
                long id = intent.getLongExtra("KEY_INSPIRATION_ID", -1);
                int likeCount = intent.getIntExtra("KEY_LIKE_COUNT", -1);
                for (int i = 0; i < inspirations.size(); i++) {
                    if (inspirations.get(i).getInspirationEntity().getId() == id) {
                        inspirations.get(i).setHasLike(like);
                        // A count of -1 means none was sent, so the count moves by one instead:
                        // for example 7 becomes 8 on like or 6 on unlike.
                        if (likeCount >= 0) {
                            inspirations.get(i).getInspirationEntity().setLikeCount(likeCount);
                        } else {
                            int count = inspirations.get(i).getInspirationEntity().getLikeCount();
                            inspirations.get(i).getInspirationEntity().setLikeCount(like ? count + 1 : count - 1);
                        }
                        break;
                    }
                }
                // Rebinds only rows now attached to the list, matching them by the
                // InspirationImage kept in each like view's tag; children without a like view are
                // skipped.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View view = listView.getChildAt(i);
                    View likeView = view.findViewById(R.id.like_op);
                    if (likeView != null) {
                        InspirationImage item = (InspirationImage) likeView.getTag();
                        if (item.getInspirationEntity().getId() == id) {
                            bindLikeState(likeView, item);
                        }
                    }
                }
            } else if ("ACTION_DELETE_INSPIRATION".equals(action)) {
                long id = intent.getLongExtra("KEY_INSPIRATION_ID", -1);
                // An id not found, including the -1 default, removes nothing, but the adapter is
                // still notified.
                for (int i = 0; i < inspirations.size(); i++) {
                    if (inspirations.get(i).getInspirationEntity().getId() == id) {
                        inspirations.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Registered here and unregistered in onDestroy, so the receiver spans the fragment's whole
     * life rather than just its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_INSPIRATION");
        filter.addAction("ACTION_DELETE_INSPIRATION");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering makes any later call skip the unregister.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    protected final void handleResult(final long unionId, final Bundle args, final HttpResponse response) {
        super.handleResult(unionId, args, response);
        // 9000 replaces the list with the response; 9001 appends to it. Both end any footer
        // loading and pass response.extra, a Boolean, to enableFootProgress as hasMore.
        if (unionId == 9000) {
            if (footProgressView.isLoading()) {
                footProgressView.loadingComplete(true);
            }
            // Cleared even when response.list is null, so a reload with no list empties the page.
            inspirations.clear();
            if (response.list != null) {
                List<InspirationImage> items = (List<InspirationImage>) response.list;
                if (items.size() > 0) {
                    inspirations.addAll(items);
                }
            }
            adapter.notifyDataSetChanged();
            Boolean hasMore = (Boolean) response.extra;
            listView.enableFootProgress(hasMore);
        } else if (unionId == 9001) {
            if (footProgressView.isLoading()) {
                footProgressView.loadingComplete(true);
            }
            if (response.list != null) {
                inspirations.addAll((List<InspirationImage>) response.list);
            }
            adapter.notifyDataSetChanged();
            Boolean hasMore = (Boolean) response.extra;
            listView.enableFootProgress(hasMore);
        } else if (unionId == 6006) {
            // Removes whatever selectedItem holds now, then clears it so the next delete needs a
            // new selection.
            inspirations.remove(selectedItem);
            adapter.notifyDataSetChanged();
            selectedItem = null;
            deleteDialog.complete();
        } else if (unionId == 6004) {
            // Restores the icon that requestLikeInspiration hid and applies the like state from
            // response.extra. The count moves by one, for example 3 becomes 4 on like or 2 on
            // unlike.
            likeIcon.setVisibility(View.VISIBLE);
            likeProgress.setVisibility(View.GONE);
            boolean like = (Boolean) response.extra;
            likeItem.setHasLike(like);
            int count = likeItem.getInspirationEntity().getLikeCount();
            count = like ? count + 1 : count - 1;
            likeItem.getInspirationEntity().setLikeCount(count);
            bindLikeState(selectedLikeView, likeItem);
            // Clearing likeItem here lets the next like tap or double tap go through.
            selectedLikeView = null;
            likeIcon = null;
            likeProgress = null;
            likeItem = null;
        }
    }

    @Override
    protected void handleNotOkay(long unionId, Bundle args, int status, String message) {
        super.handleNotOkay(unionId, args, status, message);
        // A failed like frees the way for the next one.
        if (unionId == 6004) likeItem = null;
    }

    @Override
    protected void handleError(long unionId, Bundle args, Exception e) {
        super.handleError(unionId, args, e);
        // Same release as in handleNotOkay, so an error does not block later likes.
        if (unionId == 6004) likeItem = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onActivityCreated built the
        // loader.
        dataLoader.getDataFromNet();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (pullPosition > 0) {
            pullDownView.complete(pullPosition);
        }
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    /**
     * Without a login it opens the login dialog, and if the user logs in it reloads the list
     * instead of sending the like, so the tap must be repeated. With a login it sets likeItem
     * before sending and swaps the like icon for the progress bar. The caller must set likeIcon
     * and likeProgress first.
     */
    public void requestLikeInspiration(final boolean like) {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment login = new LoginFragment();
            login.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            login.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(final DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        dataLoader.getDataFromNet();
                    }
                }
            });
        } else {
            if (selectedItem != null) {
                likeItem = selectedItem;
                doRequest(new LikeInspirationAction(selectedItem.getInspirationEntity().getId(), like));
            }
            likeIcon.setVisibility(View.GONE);
            likeProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back is consumed only on key up and only while the popup menu shows; otherwise it goes on to
     * default handling.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (popupMenu.isShowing) {
                    popupMenu.hideMenu();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public String getUmengPageName() {
        return "灵感相册";
    }
}
