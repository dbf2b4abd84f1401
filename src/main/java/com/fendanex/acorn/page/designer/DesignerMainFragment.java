/*
 * Shows a designer's profile (avatar, name, title, description, website, follower and collection
 * counts, works grid) as a page on the FrontController stack, and lets the user follow, call or
 * open the designer's group. The constructor builds the data helpers, slide animator and source
 * rectangle; onCreateView wires the views and measures the avatar's rectangle; onActivityCreated
 * creates the bitmap worker, binds the designer and prepares the slide-in from the source avatar.
 * init hands over the designer and source avatar, binds what it can, and fires the works and
 * detail requests, whose lists handleResult writes into the designer and the grid. bindDesigner
 * does nothing until both the designer and the bitmap worker exist, so whichever of init and
 * onActivityCreated runs second does the binding.
 */
package com.fendanex.acorn.page.designer;

import com.fendanex.acorn.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.LoadDesignerDetailRequest;
import com.fendanex.acorn.action.LoadDesignerWorksRequest;
import com.fendanex.acorn.action.FavDesignerAction;
import com.fendanex.acorn.action.UnfollowDesignerRequest;
import com.fendanex.acorn.data.DataSource;
import com.fendanex.acorn.data.FollowHelper;
import com.fendanex.acorn.data.FollowedIds;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.event.EventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserActivity;
import com.fendanex.acorn.page.casedetail.AlbumGalleyListeners;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.casedetail.CaseDetailFragment4MZ;
import com.fendanex.acorn.page.group.list.TopicListActivity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.thrift.GroupType;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.smartbar.support.util.SmartBarUtils;

import java.util.List;

public class DesignerMainFragment extends FrontController.FrontStub {

    private ImageView avatarView;
    private ImageView sourceAvatar;
    private BitmapWorker bitmapWorker;

    private View headerView;
    private View backButton;
    private View websiteView;

    private TextView nameText;
    private TextView titleText;
    private TextView descText;
    private TextView websiteText;
    /**
     * Shared with the subclass; set only by init and dereferenced by every click listener, so init
     * must run before any of them fires.
     */
    protected DesignerEntity designer;
    private TextView followerCountText;
    private TextView collectionCountText;
    private DesignerWorksTableLayout worksLayout;

    /**
     * Turns true once a result with id 2011 fills the works; after that, results with id 8002 no
     * longer replace them. init resets it.
     */
    private boolean worksLoaded = false;

    private SlideAnimator slideAnimator;

    private Activity activity;

    private View rootView;

    /**
     * Builds the avatar's rectangle from padding alone: its layout-param size, shifted right by
     * the container's left padding and down by the container's plus the header's top padding. For
     * an 80×80 avatar, container paddings left 16 and top 10, and header top padding 24, the rect
     * is (16, 34, 96, 114). The layout params must hold fixed sizes, since MATCH_PARENT or
     * WRAP_CONTENT are negative constants.
     */
    protected final void updateSourceRect() {
        View container = (View) avatarView.getParent();
        int top = container.getPaddingTop() + headerView.getPaddingTop();
        int left = container.getPaddingLeft();

        sourceRect.set(0, 0, avatarView.getLayoutParams().width, avatarView.getLayoutParams().height);
        sourceRect.offset(left, top);
    }

    /**
     * Filled by updateSourceRect and passed to the slide animator in onActivityCreated.
     */
    private Rect sourceRect;

    private DataSource dataSource;
    /**
     * Package-visible; bindDesigner reads the follow state from followedIds, and the unfollow
     * request is given it as well.
     */
    FollowedIds followedIds;
    FollowHelper followHelper;

    TextView followButton;
    private View groupButton;
    private View callButton;

    /* TAG - listeners */
    private OnItemClickListener worksItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(ViewGroup parent, View view, int position) {
            // Positions at or past the end of the works list are ignored.
            if (position < designer.getWorks().size()) {
                // No new detail page starts while a CaseDetailFragment is already on top, so a
                // second tap does not stack another one.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailFragment)) {
                    CaseEntity entity = designer.getWorks().get(position);
                    CaseDetailFragment fragment = (CaseDetailFragment) FrontController.getInstance().startFragment(
                            SmartBarUtils.hasSmartBar() ? CaseDetailFragment4MZ.class : CaseDetailFragment.class,
                            null, FrontController.LaunchMode.Normal);
                    fragment.setAlbumGalleyListener(albumGalleyListener);
                    fragment.initData(entity);
                }
            }
        }

    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FrontController controller = FrontController.getInstance();
            // The top stub is finished only when isStartFinish reports false.
            if (!controller.isStartFinish()) {
                controller.finishTopFrontStub();
            }
        }
    };

    private View.OnClickListener websiteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Name, title and website row all use this listener; with no website it does nothing.
            if (!TextUtils.isEmpty(designer.getWebsite())) {
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("KEY_URL", designer.getWebsite());
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
            }
        }
    };

    /**
     * Handed to each case detail page this fragment opens; onBack takes no action and onPrepExit
     * supplies no view.
     */
    private AlbumGalleyListeners.Listener albumGalleyListener = new AlbumGalleyListeners.Listener() {

        @Override
        public void onBack() {

        }

        @Override
        public View onPrepExit(int imageIndex) {
            return null;
        }

    };

    /**
     * Given to the slide animator in the constructor; none of its callbacks take any action.
     */
    private SlideAnimator.AnimListener animListener = new SlideAnimator.AnimListener() {

        @Override
        public void onInAnimStart() {

        }

        @Override
        public void onInAnimEnd() {

        }

        @Override
        public void onOutAnimStart() {

        }

    };

    View.OnClickListener followClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without a logged-on account a login dialog is shown, and if the user is logged on
            // once it is dismissed, the same click is replayed so the follow goes through without
            // a second tap.
            if (!UserSession.getInstance().isLoggedOnAccount()) {
                LoginFragment dialog = new LoginFragment();
                dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            followClickListener.onClick(followButton);
                        }
                    }
                });
                return;
            }
            // The button's selected state stands for the follow state: it is flipped and restyled
            // at once, before the request is sent, and the next click reverses it.
            if (!followButton.isSelected()) {
                followButton.setSelected(true);
                followButton.setText("已关注");
                followButton.setBackgroundResource(R.drawable.btn_followed_bg);
                FavDesignerAction request = new FavDesignerAction(followHelper, designer);
                doRequest(request);
                EventTracker.trace(MLApplication.token, UserEventType.Designer_Follow, designer.getId());
            } else {
                followButton.setSelected(false);
                followButton.setText("关注");
                followButton.setBackgroundResource(R.drawable.btn_follow_bg);
                // Only the unfollow request is given followedIds.
                UnfollowDesignerRequest request = new UnfollowDesignerRequest(followedIds, followHelper, designer);
                doRequest(request);
                EventTracker.trace(MLApplication.token, UserEventType.Designer_UnFollow, designer.getId());
            }
            // Sent after both follow and unfollow, with action 1, on the userCenter broadcast
            // action.
            Intent intent = new Intent();
            intent.setAction("com.fendanex.acorn.user.userCenter");
            intent.putExtra("action", 1);
            getActivity().sendBroadcast(intent);
        }
    };

    /**
     * Call and group clicks delegate to protected methods so the SmartBar subclass's menu items
     * share them.
     */
    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callDesigner();
        }

    };

    private View.OnClickListener groupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openGroupTopics();
        }

    };

    /**
     * Builds everything init and the listeners use, so init can run before any view exists.
     */
    public DesignerMainFragment() {
        dataSource = new DataSource();
        followedIds = new FollowedIds();
        followHelper = new FollowHelper();
        slideAnimator = new SlideAnimator(animListener);
        sourceRect = new Rect();
        @SuppressWarnings("unused")
        Handler handler = new Handler();

    }

    @Override
    protected final void handleResult(long requestId, Bundle params, com.chonwhite.httpoperation.HttpResponse resp) {
        // Results with id 8002 fill the works only while worksLoaded is false; results with id
        // 2011 always fill them and set the flag, so an 8002 result arriving after a 2011 one is
        // dropped.
        if (requestId == 8002L) {
            if (!worksLoaded) {
                List<CaseEntity> works = (List<CaseEntity>) resp.list;
                designer.setWorks(works);

                worksLayout.setData(designer.getWorks());
            }
        } else if (requestId == 2011L) {
            worksLoaded = true;
            List<CaseEntity> works = (List<CaseEntity>) resp.list;
            designer.setWorks(works);

            worksLayout.setData(designer.getWorks());
        }
    }

    protected void bindDesigner() {
        // bitmapWorker is set only in onActivityCreated, so a call from init before then returns
        // here and onActivityCreated binds later.
        if (designer == null || bitmapWorker == null) {
            return;
        }

        // A null or empty URL shows the default avatar.
        if (designer.getAvatarUrl() != null && !TextUtils.isEmpty(designer.getAvatarUrl())) {
            bitmapWorker.loadImage(avatarView, designer.getAvatarUrl(),
                    BitmapWorkerFactory.getAvatarBitmapConfig());
        } else {
            avatarView.setImageResource(R.drawable.pic_designer_avatar_default);
        }
        nameText.setText(designer.getName());
        titleText.setText(designer.getTitle());
        descText.setText(designer.getDesc());

        // The website row is GONE when empty, while the group button below is only INVISIBLE and
        // keeps its space.
        if (TextUtils.isEmpty(designer.getWebsite())) {
            websiteView.setVisibility(View.GONE);
        } else {
            websiteView.setVisibility(View.VISIBLE);
            websiteText.setText(designer.getWebsite());
        }

        worksLayout.setData(designer.getWorks());

        // Follow state comes from followedIds, not from the designer entity.
        boolean isFollowed = followedIds.contains(designer.getId());
        followButton.setSelected(isFollowed);
        followButton.setText(isFollowed ? "已关注" : "关注");
        followButton.setBackgroundResource(isFollowed ? R.drawable.btn_followed_bg
                : R.drawable.btn_follow_bg);

        // A group id of 0 or less hides the group button.
        if (designer.getGroupId() > 0) {
            groupButton.setVisibility(View.VISIBLE);
        } else {
            groupButton.setVisibility(View.INVISIBLE);
        }

        // Below 1000 the count is shown whole; from 1000 up it is divided by 1000 and shown with
        // one decimal and a K, so 999 shows "999" and 1234 shows "1.2K". String.format uses the
        // default locale, so the decimal separator can vary.
        int count = designer.getFollowerCount();
        if (count < 1000) {
            followerCountText.setText("" + count);
        } else {
            followerCountText.setText(String.format("%.1fK", count / 1000f));
        }

        collectionCountText.setText("" + designer.getCollectionCount());
    }

    protected final void openGroupTopics() {
        // The intent is built from mParentAct, while the transition is applied to the cached
        // activity.
        Intent intent = new Intent(mParentAct, TopicListActivity.class);
        intent.putExtra("KEY_TITLE", designer.getGroupName());
        intent.putExtra("KEY_GROUP_ID", designer.getGroupId());
        intent.putExtra("KEY_SOURCE_ID", designer.getId());
        // KEY_SOURCE_ID carries the designer id, and the group type is DESIGNER_GROUP.
        intent.putExtra("KEY_GROUP_TYPE", GroupType.DESIGNER_GROUP);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
    }

    protected final void callDesigner() {
        if (UserSession.getInstance().isLoggedOnAccount()) {
            // Dialing and the call event need a logged-on account; the event also records the user
            // id.
            PhoneUtils.DialPhone(activity, designer.getMobile());
            int userId = UserSession.getInstance().getUser().getUserId();
            EventTracker.trace(MLApplication.token, UserEventType.Designer_Call, designer.getId(), userId);
        } else {
            // 显示登录窗口
            LoginFragment dialog = new LoginFragment();
            dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            // After a successful login the call is replayed through callClickListener.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        callClickListener.onClick(callButton);
                    }
                }
            });
        }
    }

    @Override
    public boolean finish() {
        // While the slide animation runs, finish refuses by returning false; otherwise it starts
        // the slide-out and returns true.
        if (slideAnimator.isAniming()) {
            return false;
        } else {
            slideAnimator.startAnimOut();
            return true;
        }
    }

    @Override
    public String getUmengPageName() {
        return "设计师主页";
    }

    /**
     * sourceAvatar is read only by prepareStart in onActivityCreated, which gets null unless init
     * ran first.
     */
    public void init(ImageView sourceAvatar, DesignerEntity entity) {
        this.sourceAvatar = sourceAvatar;
        this.designer = entity;
        bindDesigner();

        // Reset before the requests so that an 8002 result can fill the works again.
        worksLoaded = false;
        //++ 加载作品
        doRequest(new LoadDesignerWorksRequest(dataSource, designer));
        //++ 获取该设计师详情
        doRequest(new LoadDesignerDetailRequest(dataSource, designer));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A page recreated after the system killed it is taken off the controller stack instead of
        // being set up.
        if (recreateWhenKilledBySystem) {
            FrontController.getInstance().removeFrontStub(this);
        } else {
            activity = getActivity();
            // The bitmap worker exists from here on, so bindDesigner can complete when init came
            // first.
            bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
            bindDesigner();

            ImageView backWhiteView = (ImageView) rootView.findViewById(R.id.back_white);
            View smartbarView = rootView.findViewById(R.id.smartbar_view);
            // title_spacer is looked up in the activity, not in this fragment's view.
            View titlebarView = getActivity().findViewById(R.id.title_spacer);
            slideAnimator.init(this, backWhiteView, avatarView, smartbarView, rootView, titlebarView);
            Log.e(getActivity().getPackageName(), "tag:" + getTag() + ",mSourceAvatarView:" + sourceAvatar);
            // The slide-in starts from sourceAvatar and sourceRect, which updateSourceRect already
            // filled in onCreateView.
            slideAnimator.prepareStart(sourceAvatar, sourceRect);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            // No view is created for a recreated page; onActivityCreated then removes it from the
            // stack.
            return null;
        }
        // Inflated with no parent, so the layout's root layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_designer_main, null);

        worksLayout = (DesignerWorksTableLayout) rootView.findViewById(R.id.works_layout);
        worksLayout.setOnItemClickListener(worksItemClickListener);

        avatarView = (ImageView) rootView.findViewById(R.id.designer_avatar);
        headerView = rootView.findViewById(R.id.designer_header);
        backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(backClickListener);

        nameText = (TextView) rootView.findViewById(R.id.designer_name);
        // Name and title open the website too.
        nameText.setOnClickListener(websiteClickListener);
        titleText = (TextView) rootView.findViewById(R.id.designer_title);
        titleText.setOnClickListener(websiteClickListener);
        websiteView = rootView.findViewById(R.id.designer_website);
        websiteView.setOnClickListener(websiteClickListener);
        websiteText = (TextView) rootView.findViewById(R.id.designer_website_text);

        descText = (TextView) rootView.findViewById(R.id.designer_desc);
        followButton = (TextView) rootView.findViewById(R.id.designer_follow);
        followButton.setOnClickListener(followClickListener);
        followerCountText = (TextView) rootView.findViewById(R.id.designer_follower_count);
        collectionCountText = (TextView) rootView.findViewById(R.id.designer_collection_count);

        callButton = rootView.findViewById(R.id.designer_call);
        callButton.setOnClickListener(callClickListener);
        groupButton = rootView.findViewById(R.id.designer_group);
        groupButton.setOnClickListener(groupClickListener);

        // Runs last, after the avatar and header views are found.
        updateSourceRect();
        return rootView;
    }

    public void setAlbumGalleyListener(AlbumGalleyListeners.Listener listener) {
        // Forwarded to the slide animator.
        slideAnimator.setAlbumGalleyListener(listener);
    }
}
