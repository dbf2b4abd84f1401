/*
 * Shows a conversation partner either as a designer's store page or as a chat with that designer
 * or user, using one ViewPager whose adapter is rebuilt by refreshViews. Callers set the designer,
 * user, ids, session and chat mode through the public init and setter methods before the
 * fragment's activity is created. onActivityCreated then either renders straight away or starts a
 * request, and handleResult, handleError and handleNotOkay route each response by request id back
 * into refreshViews. SlideTabController keeps the tab strip and the pager in step, and finish
 * hands the current chat session back to the listener registered through
 * setMessageCallBackListener.
 */
package com.fendanex.acorn.page.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.GetAgentSessionAction;
import com.fendanex.acorn.action.RetrieveUserAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.SaveAgentSessionAction;
import com.fendanex.acorn.action.UpdateUserRequirementAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.StoreMainPageAdapter;
import com.fendanex.acorn.page.designer.designerinfo.DesignerInfoFragment;
import com.fendanex.acorn.page.dialog.MessageDialogFragment4Sub;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.user.info.UserInfoDialogController;
import com.fendanex.acorn.pm.thrift.PrivateMessageScene;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;

import java.util.List;

/**
 * 和对方用户对话的Fragment
 */
public class OppositeUserFragment extends FrontController.FrontStub {
    private DesignerEntity designer;
    /**
     * Set from the KEY_AGENT_DESIGNER entry of the 4016 result bundle; when present, the chat is
     * opened with it in place of designer.
     */
    private DesignerEntity agentDesigner;
    private UserInfoEntity userInfo;
    private UserEntity user;
    private ServiceCaseEntity serviceCase;
    /**
     * Filled from initDesignerId, from designer.getId() in onActivityCreated, or from
     * initServiceCase; a value of 0 or less stops saveAgentPrivateMessageSession and
     * loadDesignerInfo from sending a request.
     */
    private long designerId;
    private long userId;
    /**
     * sessionId and securitySessionId reach the chat fragment only as a pair: refreshViews skips
     * both unless the id is positive and the string is non-empty.
     */
    private long sessionId;
    private String securitySessionId;

    //私信场景
    private PrivateMessageScene privateMessageScene = PrivateMessageScene.DEFAULT;
    /**
     * 标记是否永远停留在对话模式
     */
    private boolean inChatMode = false;
    /**
     * True only when the arguments carry KEY_FULL, so finish knows it must call enterFullScreen
     * again.
     */
    private boolean fullScreen;
    /**
     * Passed back unchanged through BackListener.onBack; it stays -1 when setPosition is never
     * called.
     */
    private int position = -1;

    private FragmentManager childFragmentManager;

    private TextView titleText;
    private ImageView avatarImage;
    private View chatButton;
    private View backButton;
    private View shareButton;
    private View callButton;
    private ViewPager viewPager;

    private DesignerInfoFragment designerInfoFragment;
    private MessageDialogFragment4Sub chatFragment;
    private SlideTabController slideTabController;
    private View rootView;
    private Bundle arguments;
    private SoftKeyboardManager keyboardManager;

    private View divider;
    private View shopButton;

    public void initDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    /**
     * A null case is ignored. When the case's user is a provider, designerId is read from
     * this.user, so initUser must already have run or getUserId is called on null; otherwise the
     * case's user becomes the chat partner.
     */
    public void initServiceCase(ServiceCaseEntity serviceCase) {
        if (serviceCase != null) {
            this.serviceCase = serviceCase;
            if (serviceCase.getUser().isProvider()) {
                designerId = this.user.getUserId();
            } else {
                this.user = serviceCase.getUser();
            }
        }
    }

    public void initUser(UserEntity user) {
        this.user = user;
    }

    public void initUserId(long userId) {
        this.userId = userId;
    }

    public void initDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every view lookup and listener below depends on this layout, and onActivityCreated,
        // refreshViews and finish later use rootView.
        rootView = inflater.inflate(R.layout.layout_oppsite_user, null);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        shareButton = rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(clickListener);

        shopButton = rootView.findViewById(R.id.btn_shop);
        shopButton.setOnClickListener(clickListener);

        callButton = rootView.findViewById(R.id.btn_call);
        callButton.setOnClickListener(clickListener);

        // Tapping the title area opens the designer's professor info page; nothing happens while
        // designer is null.
        rootView.findViewById(R.id.stub_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShopProfessorInfo();
            }
        });

        avatarImage = (ImageView) rootView.findViewById(R.id.image_avatar);
        titleText = (TextView) rootView.findViewById(R.id.text_title);

        chatButton = rootView.findViewById(R.id.stub_chat_button);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        // Binds the tab strip to the pager; the listener set next reacts to page changes, not just
        // to tab taps.
        slideTabController = new SlideTabController((FrameLayout) rootView.findViewById(R.id.slide_panel), viewPager);
        slideTabController.setTabChangedListener(new SlideTabController.TabChangedListener() {
            @Override
            public void onTabChanged(View v) {
                // Any tab other than the store info tab counts as chat, which also runs the
                // referer tracking.
                if (v.getId() == R.id.tab_store_info) {
                    showStoreInfo(false);
                } else {
                    showChatTab();
                    trackConsultReferer();
                }
            }
        });

        divider = rootView.findViewById(R.id.divider);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup parent = (ViewGroup) view.getParent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arguments = getArguments();
        // Bundle.getBoolean returns false when the key is absent, so full-screen handling only
        // starts when KEY_FULL is explicitly true.
        if (arguments != null && arguments.getBoolean("KEY_FULL")) {
            fullScreen = true;
            SystemUtils.quitFullScreen(mParentAct.getWindow());
        }
        // Created here rather than in onCreateView, so back and showStoreInfo must not run before
        // the activity is created.
        keyboardManager = new SoftKeyboardManager(rootView);

        childFragmentManager = getChildFragmentManager();
        designerInfoFragment = createDesignerInfoFragment();
        // The same Bundle object is shared, so refreshViews writing key_designer into arguments
        // later also changes what this child fragment sees.
        designerInfoFragment.setArguments(arguments);
        designerInfoFragment.setParentFragment(this);
        designerInfoFragment.setParentStub(this);

        chatFragment = createChatFragment();
        chatFragment.setParentFragment(this);
        chatFragment.setParentStub(this);

        // Assumes UserSession already holds a user object; showChatTab has a shared-preference
        // fallback only for the user info inside it.
        userInfo = UserSession.getInstance().getUser().getUserInfo();
        // Precedence: a user object renders at once, then a positive userId is fetched, and only
        // otherwise is the agent session requested for the designer.
        if (user != null) {
            refreshViews();
        } else if (userId > 0) {
            this.doRequest(new RetrieveUserAction((int) userId));
        } else {
            if (designer != null) {
                this.designerId = this.designer.getId();
            }

            // Chat mode needs a logged-in account first; outside chat mode the agent session is
            // requested without a login check.
            if (inChatMode) {
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    showLoginDialog();
                } else {
                    getAgentSession();
                }
            } else {
                this.getAgentSession();
            }
        }
    }

    private void showLoginDialog() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            // The listener fires on any dismissal, so the session is requested only if the user
            // actually logged in; a cancelled login leaves the page empty.
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        getAgentSession();
                    }
                }
            });
        }
    }

    public void getAgentSession() {
        long designCaseId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when KEY_DC_ID is absent, so a missing case id is sent as 0.
            designCaseId = bundle.getLong("KEY_DC_ID");
        }

        // A fresh Bundle goes with this request, unlike saveAgentPrivateMessageSession, which
        // sends none.
        doRequest(new GetAgentSessionAction(this.designerId, designCaseId), new Bundle());
    }

    public void saveAgentPrivateMessageSession() {
        long designCaseId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            designCaseId = bundle.getLong("KEY_DC_ID");
        }

        if (designerId > 0) {
            this.doRequest(new SaveAgentSessionAction(designerId, designCaseId));
        }
    }

    /**
     * Builds the pager for the current state: designer takes priority over user, and inChatMode
     * decides between the store page and the chat page. The header and tab are set afterwards,
     * only once an adapter exists.
     */
    private void refreshViews() {
        if (sessionId > 0 && !TextUtils.isEmpty(securitySessionId)) {
            chatFragment.setSecuritySessionId(securitySessionId);
            chatFragment.setSessionId(sessionId);
        }
        chatFragment.setPrivateMessageScene(privateMessageScene);
        // Both designer and user branches hide the slide panel, so the tab strip is never shown
        // once a pager is built here.
        if (designer != null) {
            rootView.findViewById(R.id.slide_panel).setVisibility(View.GONE);
            if (!inChatMode) {
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // Outside chat mode the designer travels to DesignerInfoFragment through its
                // arguments under key_designer; a null arguments Bundle is replaced first.
                arguments.putSerializable("key_designer", designer);
                designerInfoFragment.setArguments(arguments);
                viewPager.setAdapter(new StoreMainPageAdapter(childFragmentManager, designerInfoFragment));
            } else {
                if (agentDesigner != null) {
                    chatFragment.setDesigner(agentDesigner);

                    // Ids are compared so that the chat is marked as an agent conversation only
                    // when the agent differs from the designer whose page was opened.
                    if (agentDesigner.getId() != designer.getId()) {
                        chatFragment.setIsAgentDesigner(true);
                    }
                }
                else {
                    chatFragment.setDesigner(designer);
                }
                viewPager.setAdapter(new StoreMainPageAdapter(childFragmentManager, chatFragment));
                shareButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
            }
        } else if (user != null) {
            rootView.findViewById(R.id.slide_panel).setVisibility(View.GONE);
            chatFragment.setUser(user);
            viewPager.setAdapter(new StoreMainPageAdapter(childFragmentManager, chatFragment));
            shareButton.setVisibility(View.GONE);
        }

        // With neither designer nor user set, no adapter is installed and the header is left
        // untouched.
        if (viewPager.getAdapter() != null) {
            if (inChatMode) {
                // The designer's title and avatar are used only when the adapter reports exactly
                // one page; otherwise the user's nickname and avatar are used if a user is set.
                if (designer != null && viewPager.getAdapter().getCount() == 1) {
                    titleText.setText(designer.getTitle());
                    ImageDisplayConfigs.initBitmapWorker().loadImage(avatarImage, designer.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                } else if (user != null) {
                    titleText.setText(user.getNickname());
                    ImageDisplayConfigs.initBitmapWorker().loadImage(avatarImage, user.getAvatarUrl(), ImageDisplayConfigs.getAvatarBitmapConfig());
                }
                slideTabController.selectTabChat();
            } else {
                showStoreInfo(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Results are matched on request id; any other id gets only the superclass handling.
     */
    @Override
    protected void handleResult(long requestId, Bundle bd, HttpResponse hpr) {
        super.handleResult(requestId, bd, hpr);
        if (requestId == 2608L) {
            // The response replaces designer even when it is null, but the view is refreshed only
            // for a non-null one.
            designer = (DesignerEntity) hpr.data;
            if (designer != null) {
                refreshViews();
            }
        } else if (requestId == 4015L) {
            // The update branch broadcasts ACTION_REFRESH_DESIGN_STYLE, which refreshReceiver also
            // hears, and records an update_demand event tagged with the current user's id.
            int id = UserSession.getInstance().getUser().getUserId();
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DESIGN_STYLE"));
            UserEventRecordTask.trace(MLApplication.token, UserEventType.update_demand,
                    UserEventKeyType.from.toString(), "服务者资料页", id);
        } else if (requestId == 4016L) {
            // Responses can arrive after the fragment has left its activity; touching views then
            // would fail, so the result is dropped.
            if (isDetached() || getActivity() == null) {
                return;
            }
            agentDesigner = (DesignerEntity) bd.getSerializable("KEY_AGENT_DESIGNER");
            // The sale scene list is saved from the old designer and set on the newly received
            // one; for example, a designer opened with two scenes keeps those two after the reply
            // replaces the object.
            List sceneEntities = designer == null ? null : designer.getSaleSceneEntities();
            designer = (DesignerEntity) hpr.data;
            if (designer != null) {
                designer.setSaleSceneEntities(sceneEntities);
                refreshViews();
            }
        } else if (requestId == 2604L) {
            // Like the 4016 branch but stricter: the fragment must also still be added before the
            // user is stored and views are rebuilt.
            if (isAdded() && !isDetached() && getActivity() != null) {
                user = (UserEntity) hpr.data;
                refreshViews();
            }
        }
    }

    /**
     * Used as the fallback when the agent session fails: it reuses a known designer, or else loads
     * one by id, and does nothing if neither is known.
     */
    private void loadDesignerInfo() {
        if (designer != null) {
            refreshViews();
        } else {
            if (designerId > 0) {
                this.doRequest(new LoadDesignerByIdAction(designerId));
            }
        }
    }

    @Override
    protected void handleError(long requestId, Bundle bd, Exception error) {
        super.handleError(requestId, bd, error);
        // A failed agent-session request falls back to the plain designer page, but only outside
        // chat mode; in chat mode the page stays empty.
        if (requestId == 4016L) {
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (!inChatMode) {
                loadDesignerInfo();
            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle bd, int status, String errorText) {
        super.handleNotOkay(requestId, bd, status, errorText);
        // Same fallback as handleError, for replies whose status is not okay.
        if (requestId == 4016L) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (!inChatMode) {
                loadDesignerInfo();
            }
        }
    }

    /**
     * Registered on the application context, so unbindBroadcastReceiver must run to unregister
     * this same receiver.
     */
    @Override
    public void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_DESIGN_STYLE");
        filter.addAction("ACTION_GET_OPPOSITE_USER_FRAGMENT");
        MLApplication.getInstance().registerReceiver(refreshReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    public void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(refreshReceiver);
        super.unbindBroadcastReceiver();
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_REFRESH_DESIGN_STYLE".equals(action)) {
                // User info is re-read from the session only while page 1 is showing.
                if(viewPager.getCurrentItem() == 1){
                    if(!UserSession.getInstance().isDesigner()){
                    }
                    userInfo = UserSession.getInstance().getUser().getUserInfo();
                }
            } else if ("ACTION_GET_OPPOSITE_USER_FRAGMENT".equals(action)) {
                // Reattaches this fragment as the chat fragment's parent and reinitialises its
                // widgets when the broadcast asks for it.
                chatFragment.setParentFragment(OppositeUserFragment.this);
                chatFragment.initWidget();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                case R.id.btn_share:
                    // Sharing works only while the store info page is visible; on the chat page
                    // the click does nothing.
                    if (designerInfoFragment != null && designerInfoFragment.isVisible()) {
                        designerInfoFragment.shareStore();
                    }


                    break;
                case R.id.btn_shop:
                    if (chatFragment != null) {
                        chatFragment.onJumpToShopItemPage();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private UserInfoDialogController.UserInfoCallback userInfoCallback = new UserInfoDialogController.UserInfoCallback() {
        @Override
        public void onCheckUserAvailable(UserInfoEntity userInfoEntity) {
            userInfo = userInfoEntity;
        }

        @Override
        public void onCheckUserUnavailable(UserInfoEntity userInfoEntity) {

        }

        @Override
        public void onSaveUserInfo(UpdateUserRequirementAction action) {
            // The requirement update is sent only for a logged-in account, with an empty Bundle;
            // its result arrives in the 4015 branch of handleResult.
            if (UserSession.getInstance().isLoggedOnAccount()) {
                Bundle bd = new Bundle();
                doRequest(action, bd);
            }
        }
    };

    /**
     * 创建设计师首页的Fragment
     *
     * @return Fragment 创建的Fragment
     */
    protected DesignerInfoFragment createDesignerInfoFragment() {
        // Protected factory, so a subclass can supply a different store info fragment.
        return new DesignerInfoFragment();
    }

    /**
     * 创建设计师聊天的Fragment
     */
    protected MessageDialogFragment4Sub createChatFragment() {
        MessageDialogFragment4Sub fragment = new MessageDialogFragment4Sub();
        // The chat fragment gets this fragment's own arguments object, so both read the same keys,
        // such as KEY_DC_ID and KEY_FULL.
        fragment.setArguments(getArguments());
        return fragment;
    }

    public void refreshDivider(boolean showDivider) {
        if (showDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动到对话Tab
     */
    public void slideToChat() {
        slideToChat(false);
    }

    /**
     * The tab is selected before showChatTab runs, and the keyboard is only raised afterwards,
     * once the chat page is current.
     */
    public void slideToChat(boolean inputFoucsed) {
        slideTabController.selectTabChat();
        showChatTab();
        if (inputFoucsed) {
            chatFragment.showKeyboardOnInputContent();
        }
    }

    private void showChatTab() {
        if (designer != null) {
            shareButton.setVisibility(View.GONE);
        }
        chatButton.setVisibility(View.VISIBLE);
        // Page index 1 is the chat side of the two-tab layout that SlideTabController expects.
        viewPager.setCurrentItem(1);
        userInfo = UserSession.getInstance().getUser().getUserInfo();

        // A null user info makes UserSession reload from shared preferences once before reading it
        // again; it may still be null afterwards.
        if (userInfo == null) {
            UserSession.getInstance().initFromSharedPreference();
            userInfo = UserSession.getInstance().getUser().getUserInfo();
        }
    }

    /**
     * 滑动到设计师信息Tab
     */
    public void slideToDesignerInfo() {
        slideTabController.selectTabDesignerInfo();
        showStoreInfo(true);
    }

    private void showStoreInfo(boolean showHeaderIfEmpty) {
        // With more than one page, the store page's buttons are restored and the keyboard hidden;
        // with a single page only the professor info page can be opened.
        if (viewPager.getAdapter().getCount() > 1) {
            if (designer != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
            chatButton.setVisibility(View.GONE);
            keyboardManager.hideKeyboard();
        } else {
            if (showHeaderIfEmpty) {
                openShopProfessorInfo();
            }
        }
    }

    /**
     * The designer id is taken from the logged-in designer, or else from designer, then from the
     * user's designer, and finally from designerId when those give 0.
     */
    private void trackConsultReferer() {
        if (arguments != null) {
            String refer = arguments.getString("KEY_CONSULT_REFER");
            if (UserSession.getInstance().isDesigner()) {
                long sessionUserId = UserSession.getInstance().getUser().getDesigner().getId();
            } else {
                long sessionUserId = 0;
                if (designer != null) {
                    sessionUserId = designer.getId();
                } else if (user != null && user.getDesigner() != null) {
                    sessionUserId = user.getDesigner().getId();
                }
                if (sessionUserId == 0) {
                    sessionUserId = designerId;
                }
            }
        }
    }

    @Override
    protected void back() {
        super.back();
        keyboardManager.hideKeyboard();
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSecuritySessionId(String securitySessionId) {
        this.securitySessionId = securitySessionId;
    }

    public void setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
        this.privateMessageScene = privateMessageScene;
    }

    public View getButtonCall() {
        return callButton;
    }

    /**
     * Chat mode can only be switched on; no shown method turns it off again.
     */
    public void startInChat() {
        this.inChatMode = true;
    }

    private BackListener messageCallBack;

    public void setMessageCallBackListener(BackListener listener) {
        this.messageCallBack = listener;
    }

    /**
     * Receives the chat session current at close time and the list position given by setPosition.
     */
    public static interface BackListener {
        public void onBack(MessageSessionEntity msg, int position);
    }

    private void openShopProfessorInfo() {
        if (designer != null) {
            ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(designer, "");
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    @Override
    public boolean finish() {
        try {
            // Any exception from restoring full screen is swallowed so the closing animation still
            // runs.
            if (inChatMode && arguments != null && arguments.getBoolean("KEY_FULL")) {
                SystemUtils.enterFullScreen(mParentAct.getWindow());
            }
        } catch (Exception e) {

        }
        // The callback runs only after the exit animation: the chat fragment is destroyed first,
        // then its current session is handed to the listener.
        animOut(rootView, new Runnable() {
            @Override
            public void run() {
                if (messageCallBack != null && chatFragment != null) {
                    chatFragment.onDestroy();
                    messageCallBack.onBack(chatFragment.getCurrentSession(), position);
                }
            }
        });
        // Runs straight away, not after the animation, whenever KEY_FULL had been set in
        // onActivityCreated.
        if (fullScreen) {
            SystemUtils.enterFullScreen(mParentAct.getWindow());
        }
        return true;
    }

    /**
     * A fixed page name used for analytics reporting.
     */
    @Override
    public String getUmengPageName() {
        return "设计师首页";
    }
}
