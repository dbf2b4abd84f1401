/*
 * Shows the detail page of one design or construction service: a header with the provider's
 * avatar, rating bars, an expandable list of service items, work sites and service orders, above a
 * paged list of order comments, with a bottom bar for chatting and booking. Callers first pick an
 * initData overload to set serviceId, designer and sometimes the sale-unit summary. onCreateView
 * then wires the views, and onActivityCreated builds the lists and, 300 ms later, requests
 * comments and either binds the known summary or fetches it. Network answers come back through
 * handleResult, keyed by request id. That method fills the lists, rebinds the header and starts
 * the follow-up requests, while pageIndex and refreshState are shared by pull-down refresh, bottom
 * paging and hideProgressIfNeed.
 */
package com.fendanex.acorn.page.construction;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ComplaintCountRequest;
import com.fendanex.acorn.action.DesignServiceRequest;
import com.fendanex.acorn.action.SaleUnitSummaryRequest;
import com.fendanex.acorn.action.comment.FindPaymentOrderComments;
import com.fendanex.acorn.action.construction.ConstructionServiceRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.DesignerPromotionEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.SaleUnitItemEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.construction.ConstructionServiceEntity;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.community.TopicImageGalleryFragment;
import com.fendanex.acorn.page.designer.CommentAdapter;
import com.fendanex.acorn.page.designer.ServiceOrderAdapter;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ItemClickListener;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.StarRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the pull-down view and the scrolling list so that load and onScrollBottom
 * are called back for refresh and for the next comment page.
 */
public class ProviderServiceDetailFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener,
        ListViewListenFigureMove.OnScrollBottomListener {
    private View rootView;
    private TextView titleText;
    private View bottomBar;
    private TextView orderButtonText;
    private View orderButton, chatButton;
    private View headerView;
    DesignerEntity designer;
    ListViewListenFigureMove listView;
    private PullDownView pullDownView;
    private ProgressView footProgress;
    private ImageView avatar;
    private TextView designerName;
    private TextView cityText;
    private TextView descriptionText;
    View expandButton;
    private TextView promotionTag;
    private View moreContainer;
    private TextView moreButton;
    private TextView commentCountText;
    private ImageView promotionLogo;
    private StarRatingBar timeRatingBar, qualityRatingBar, attitudeRatingBar;
    ExtendedListView saleUnitList;
    private View workSiteContainer;
    private TextView workSiteCountText;
    private View emptyWorkSiteView;
    private ExtendedListView workSiteList;
    private View emptyServiceOrderView;
    private ExtendedListView serviceOrderList;
    private SaleUnitItemAdapter saleUnitAdapter;
    private ServiceOrderAdapter serviceOrderAdapter;
    private WorkSiteAdapter workSiteAdapter;
    private BitmapWorker bitmapWorker;
    private boolean privateMessageHidden;
    /**
     * Null until initData(summary, designer) runs or the response with id 2600 arrives;
     * isConstructionService, bindHeaderViews and placeOrder all read it, so they must only run
     * after it is set.
     */
    SaleUnitSummaryEntity saleUnit;
    private ConstructionServiceEntity constructionService;
    /**
     * Set only by initData(ConstructionServiceEntity); together with constructionService it
     * decides whether the header shows the stored commentCount or the summary's own total.
     */
    private ConstructionServiceEntity shareInfo;
    long serviceId;
    /**
     * pageIndex starts at 1. A pull-down resets it to 1 and each scroll to the bottom adds one,
     * and comments are requested 20 per page at that index.
     */
    private int commentCount, pageIndex = 1;
    /**
     * A value of -1 means no pull-down is pending. load stores the pull-down state here, and
     * hideProgressIfNeed completes the pull-down view only while the value is positive, then sets
     * it back to -1.
     */
    private int refreshState = -1;

    /**
     * These lists and the adapters below are created in onActivityCreated or replaced by
     * handleResult, so they stay null until the fragment's activity is created.
     */
    private List<ServiceOrderSummaryEntity> serviceOrders;
    List<WorkSiteEntity> workSites;
    private List<SaleUnitItemEntity> saleUnitItems;
    private CommentAdapter caseAdapter;
    private List<ServiceCaseAbstractEntity> serviceCases;

    /**
     * If the base class flags a recreation by the system, this returns no view, so none of the
     * view fields below get bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        }

        // Inflated without a parent, so layout params from a container are not applied; the
        // pull-down view's margins are set by hand at the end of this method.
        rootView = inflater.inflate(R.layout.fragment_service_detail, null);
        rootView.findViewById(R.id.img_button_back).setOnClickListener(this.clickListener);

        titleText = (TextView) rootView.findViewById(R.id.text_title);
        chatButton = rootView.findViewById(R.id.layout_order);
        promotionTag = (TextView) rootView.findViewById(R.id.text_order);

        // privateMessageHidden is read only here, so hidePrivateMessage has an effect only if it
        // is called before the view is created.
        if (this.privateMessageHidden) {
            chatButton.setVisibility(View.GONE);
        } else {
            chatButton.setVisibility(View.VISIBLE);
        }

        orderButton = rootView.findViewById(R.id.btn_order);
        orderButtonText = (TextView) rootView.findViewById(R.id.btn_call);
        chatButton.setOnClickListener(this.clickListener);
        orderButton.setOnClickListener(this.clickListener);

        bottomBar = rootView.findViewById(R.id.url_root);

        // The header is inflated on its own and added to the list as a non-selectable header view,
        // so it scrolls with the comments. It is added here, before onActivityCreated sets the
        // adapter, which older Android versions require.
        headerView = View.inflate(this.getActivity(), R.layout.layout_service_detail_header, null);

        // 列表
        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list_view);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        // Pulling from the bottom is off; more comments load through onScrollBottom instead.
        pullDownView.setEnablePullBottom(false);
        footProgress = listView.getFootProgress(); // 列表上拉加载更多
        listView.setOnScrollBottomListener(this);
        // The footer stays hidden until a comments response calls enableFootProgress with the
        // server's has-more flag.
        listView.hideFootProgress(); // 隐藏footProgress

        // 添加头部
        listView.addHeaderView(headerView, null, false);
        avatar = (ImageView) headerView.findViewById(R.id.img_avatar);
        avatar.setOnClickListener(clickListener);
        designerName = (TextView) headerView.findViewById(R.id.text_designer_name);
        cityText = (TextView) rootView.findViewById(R.id.text_city);
        descriptionText = (TextView) headerView.findViewById(R.id.text_case_description);
        expandButton = headerView.findViewById(R.id.btn_switch_presentation);
        expandButton.setOnClickListener(clickListener);
        moreContainer = headerView.findViewById(R.id.layout_more_work_site);
        moreButton = (TextView) headerView.findViewById(R.id.btn_more_work_site);
        promotionLogo = (ImageView) headerView.findViewById(R.id.img_promotion_logo);
        saleUnitList = (ExtendedListView) headerView.findViewById(R.id.list_item);
        serviceOrderList = (ExtendedListView) headerView.findViewById(R.id.list_order);

        headerView.findViewById(R.id.layout_comment_container);
        workSiteContainer = headerView.findViewById(R.id.layout_work_site);
        workSiteCountText = (TextView) headerView.findViewById(R.id.text_work_site_count);
        emptyWorkSiteView = headerView.findViewById(R.id.layout_empty_work_site);
        workSiteList = (ExtendedListView) headerView.findViewById(R.id.list_work_site);
        workSiteList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup container, View view, int position) {
                workSites.get(position);
            }
        });
        this.emptyServiceOrderView = headerView.findViewById(R.id.layout_empty_order);

        // saleUnit is only known at this point when initData(summary, designer) was used.
        // Otherwise the layout's default visibility holds until the 2600 response hides the
        // container for design services.
        if (this.saleUnit != null) {
            if (this.isConstructionService()) {
                workSiteContainer.setVisibility(View.VISIBLE);
            } else {
                workSiteContainer.setVisibility(View.GONE);
            }
        }

        this.commentCountText = (TextView) headerView.findViewById(R.id.text_comment_count);
        this.headerView.findViewById(R.id.order_star); // 评分
        this.headerView.findViewById(R.id.order_time_score); // 准时
        timeRatingBar = (StarRatingBar) headerView.findViewById(R.id.star_time_evaluate); // 准时星评
        this.headerView.findViewById(R.id.order_quality_score); // 质量
        qualityRatingBar = (StarRatingBar) headerView.findViewById(R.id.star_quality_evaluate); // 质量星评
        this.headerView.findViewById(R.id.order_attitude_score); // 态度
        attitudeRatingBar = (StarRatingBar) headerView.findViewById(R.id.star_attitude_evaluate); // 态度星评

        int dpi = 0;
        // The bar is shown when nobody is logged on or the account is not a designer, and hidden
        // only for a logged-on designer.
        boolean visible = !UserSession.getInstance().isLoggedOnAccount()
                || !UserSession.getInstance().isDesigner();
        if (!visible) {
            bottomBar.setVisibility(View.GONE);
            dpi = 0;
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            dpi = 60;
        }

        // The list gets 48 dp at the top and 60 dp at the bottom when the bar is shown, or 0 dp
        // when it is hidden. At a display density of 2.0 that is 96 px on top and 120 px below,
        // with fractions truncated by the int cast.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi,
                getResources().getDisplayMetrics());
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        pullDownView.setLayoutParams(params);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bitmap worker exists only from here on, so bindHeaderViews and the promotion-logo
        // branch of handleResult depend on this having run.
        this.bitmapWorker = ImageHelper.initBitmapWorker();
        this.serviceOrders = new ArrayList<ServiceOrderSummaryEntity>();
        this.workSites = new ArrayList<WorkSiteEntity>();
        this.saleUnitItems = new ArrayList<SaleUnitItemEntity>();

        this.serviceCases = new ArrayList<ServiceCaseAbstractEntity>();
        // The adapter wraps serviceCases itself, so the comments branch of handleResult changes
        // this same list and then calls notifyDataSetChanged.
        this.caseAdapter = new CommentAdapter(mParentAct, serviceCases);
        this.caseAdapter.setNumber(3);
        this.caseAdapter.setOnItemImageClickListener(imageClickListener);
        listView.setAdapter(caseAdapter);

        // The Runnable is posted to a Handler on the calling thread and runs after 300 ms, so no
        // request is sent before that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestComments(true);
                // Without a summary, only the summary is requested, and the 2600 branch of
                // handleResult later does the binding that the else branch does here.
                if (saleUnit == null) {
                    doRequest(new SaleUnitSummaryRequest(serviceId, MLApplication.token));
                } else {
                    bindHeaderViews();
                    updateOrderButtonText();

                    Bundle arguments = getArguments();
                    String Referer = null;
                    if (arguments != null) {
                        Referer = arguments.getString("KEY_VIEWDESIGN_AND_CONSTRUCT_SERVICE");
                    }
                    // Only design services request the complaint count and send the view trace.
                    // The trace reads designer.getId(), so designer must be set whenever a referer
                    // argument is present.
                    if (!isConstructionService()) {
                        requestDesignerInfo();

                        if (!TextUtils.isEmpty(Referer)) {
                            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDesignService, saleUnit.getId(), designer.getId(), Referer);
                        }
                    }
                    requestServiceDetail();
                }
            }
        }, 300);
    }

    /**
     * 更新底部按钮的内容
     */
    private void updateOrderButtonText() {
        // Builds the bottom button label, "book construction" for construction services and "book
        // design" otherwise.
        String order;
        if (isConstructionService()) {
            order = "预约" + "施工";
        } else {
            order = "预约" + "设计";
        }
        orderButtonText.setText(order);
    }

    /**
     * True for either of the two construction sale-unit types. It dereferences saleUnit, so a null
     * saleUnit throws NullPointerException.
     */
    final boolean isConstructionService() {
        return this.saleUnit.getType() == SaleUnitType.CONSTRUCTSERVISE || this.saleUnit.getType() == SaleUnitType.NEWCONSTRUCTSERVISE;
    }

    /**
     * The refresh flag travels in the request bundle so the comments branch of handleResult knows
     * whether to clear the list before appending the new page.
     */
    private void requestComments(boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", refresh);
        doRequest(
                new FindPaymentOrderComments(this.serviceId, this.pageIndex,
                        20), bundle);
    }

    /**
     * Silently skipped when no designer was given.
     */
    private void requestDesignerInfo() {
        if (this.designer != null) {
            doRequest(new ComplaintCountRequest(this.designer.getId()));
        }
    }

    /**
     * Picks the detail request by service type, so saleUnit must already be set.
     */
    private void requestServiceDetail() {
        if (this.isConstructionService()) {
            doRequest(new ConstructionServiceRequest(serviceId));
        } else {
            doRequest(new DesignServiceRequest(serviceId));
        }
    }

    /**
     * 初始化数据
     */
    public void initData(DesignerEntity designerEntity, ConstructionServiceEntity serviceEntity) {
        // Keeps the service entity so the header shows commentCount. saleUnit stays null, so
        // onActivityCreated fetches the summary.
        this.designer = designerEntity;
        this.constructionService = serviceEntity;
        this.serviceId = serviceEntity.getServiceId();
        serviceEntity.getUserId();
        commentCount = serviceEntity.getCommentCount();
    }

    /**
     * 初始化数据
     */
    public void initData(WorkSiteEntity workSite) {
        // Gives no comment count and no summary, so the header count comes from the summary
        // fetched later.
        this.designer = workSite.getDesignerEntity();
        workSite.getUserID();
        this.serviceId = workSite.getServiceId();
    }

    /**
     * 初始化数据
     */
    public void initData(ConstructionServiceEntity info) {
        // Stored as shareInfo, which makes bindHeaderViews use commentCount from this entity.
        this.shareInfo = info;
        this.designer = info.getDesigner();
        this.serviceId = info.getServiceId();
        info.getUserId();
        commentCount = info.getCommentCount();
    }

    /**
     * 初始化数据
     */
    public void initData(SaleUnitSummaryEntity summaryEntity, DesignerEntity designer) {
        // The only overload that sets saleUnit, so the header is bound directly without a summary
        // request; serviceId is the summary's own id.
        this.saleUnit = summaryEntity;
        this.designer = designer;
        this.serviceId = summaryEntity.getId();
        designer.getContactUserId();
        commentCount = summaryEntity.getTotalCommentCount();
    }

    /**
     * 初始化数据：来自一条消息
     */
    public void initData(MessageEntity message, DesignerEntity designer) {
        // Only the service id is taken from the message. constructionService and shareInfo stay
        // null, so the header shows the fetched summary's total comment count.
        this.serviceId = message.getNewDesignServiceMessageInfo().getServiceId();
        this.designer = designer;
        designer.getContactUserId();
    }

    /**
     * 隐藏私信
     */
    public void hidePrivateMessage() {
        // Must be called before onCreateView, which is the only place that reads the flag.
        this.privateMessageHidden = true;
    }

    /**
     * Requires saleUnit, designer and bitmapWorker to be set. It fills titles, avatar, city
     * ("serves %s"), comment count and the three rating bars from the summary.
     */
    private void bindHeaderViews() {
        this.titleText.setText(this.saleUnit.getTitle());
        this.descriptionText.setText(this.saleUnit.getDescription());
        this.bitmapWorker.loadImage(this.avatar, designer.getAvatar(), ImageHelper.getAvatarBitmapConfig());
        this.designerName.setText(designer.getTitle());
        this.cityText.setText(String.format("服务于%s", designer.getCity()));
        this.descriptionText.setText(this.saleUnit.getDescription());

        // The count comes from commentCount when the page was opened with a service entity, and
        // from the summary's total otherwise, for example "(12条评论)" for twelve comments.
        if (constructionService != null || shareInfo != null) {
            this.commentCountText.setText(String.format("(%d条评论)", this.commentCount));
        } else {
            if (this.saleUnit != null) {
                this.commentCountText.setText(String.format("(%d条评论)", this.saleUnit.getTotalCommentCount()));
            }
        }
        this.timeRatingBar.setRating((float) this.saleUnit.getTimeRating());
        this.qualityRatingBar.setRating((float) this.saleUnit.getQualityRating());
        this.attitudeRatingBar.setRating((float) this.saleUnit.getAttitudeRating());

        // A null or empty item list hides both the toggle button and the list.
        if (this.saleUnit.getSaleUnitItemEntitys() == null
                || this.saleUnit.getSaleUnitItemEntitys().isEmpty()) {
            this.expandButton.setVisibility(View.GONE);
            this.saleUnitList.setVisibility(View.GONE);
        } else {
            // The list is cleared before refilling so binding twice, first from initData and again
            // after a response, does not duplicate items.
            this.saleUnitItems.clear();
            this.saleUnitItems.addAll(this.saleUnit.getSaleUnitItemEntitys());
            this.saleUnitAdapter = new SaleUnitItemAdapter(MLApplication.getInstance(), this.saleUnitItems);
            this.saleUnitAdapter.setOnHideViewListener(this.hideSaleUnitListener);
            this.saleUnitList.setAdapter(this.saleUnitAdapter);
            this.expandButton.setVisibility(View.VISIBLE);
            // Items start collapsed, with the toggle button visible and the list hidden until the
            // button is tapped.
            this.saleUnitList.setVisibility(View.GONE);
        }
    }

    /**
     * Given to the item adapter so a tap inside the list can collapse it the same way the toggle
     * does, scrolling back to the top.
     */
    private View.OnClickListener hideSaleUnitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            expandButton.setSelected(false);
            saleUnitList.setVisibility(View.GONE);
            listView.smoothScrollToPosition(0);
        }
    };

    /**
     * 进入设计师的商铺
     */
    public void jumpToStoreInfo(DesignerEntity designer) {
        // Skips the jump if the store page is already on top, so repeated taps do not stack two
        // copies; the bundle carries the two referer labels used by that page.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_DC_REFER", "商家作品列表");
            bundle.putString("KEY_CONSULT_REFER", "商家主页");
            OppositeUserFragment stub = (OppositeUserFragment) FrontController.getInstance()
                    .startFragment(OppositeUserFragment.class, bundle, R.anim.push_right_in, R.anim.push_left_out, FrontController.LaunchMode.Normal);
            stub.initDesigner(designer);
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.from.toString(), "服务详情页", (int) designer.getId());
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designer.getId());

            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewProviderPage, designer.getId(), "服务详情页");
        }
    }

    /**
     * 进入聊天会话
     */
    public void jumpToChat(DesignerEntity designer) {
        // Same guard as the store jump, but this passes this fragment's own arguments on and opens
        // the store page directly in chat.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            OppositeUserFragment fragment = (OppositeUserFragment) FrontController.getInstance().startFragment(
                    OppositeUserFragment.class, this.getArguments(), R.anim.push_right_in,
                    R.anim.push_left_out, FrontController.LaunchMode.Normal);
            fragment.initDesigner(designer);
            fragment.startInChat();
            UserEventTracker.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), "服务详情页", (int) designer.getId());
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designer.getId());
        }
    }

    /**
     * One listener serves back, chat, order, avatar and the item toggle, dispatching by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_button_back:
                    back(); // 关闭
                    break;
                // Chat needs a logged-on account. Otherwise a login dialog is shown and the jump
                // happens on dismissal only if the login succeeded; closing the dialog without
                // logging in does nothing.
                case R.id.layout_order:
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        ProviderServiceDetailFragment.this.jumpToChat(designer);
                    } else {
                        final LoginFragment loginFragment = new LoginFragment();
                        loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                        loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (UserSession.getInstance().isLoggedOnAccount()) {
                                    ProviderServiceDetailFragment.this.jumpToChat(designer);
                                }
                            }
                        });
                    }
                    break;
                // Same login pattern as chat, but it ends in placeOrder.
                case R.id.btn_order:
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        placeOrder();
                    } else {
                        final LoginFragment loginFragment = new LoginFragment();
                        loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                        loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (UserSession.getInstance().isLoggedOnAccount()) {
                                    placeOrder();
                                }
                            }
                        });
                    }
                    break;
                case R.id.img_avatar:
                    // 商铺详情
                    ProviderServiceDetailFragment.this.jumpToStoreInfo(designer);
                    break;
                // Toggles on the list's visibility. Collapsing also scrolls back to the top, since
                // the expanded items can push the header far down.
                case R.id.btn_switch_presentation:
                    // 展开/收起服务项列表
                    if (saleUnitList.getVisibility() == View.GONE) {
                        expandButton.setSelected(true);
                        saleUnitList.setVisibility(View.VISIBLE);
                    } else {
                        expandButton.setSelected(false);
                        saleUnitList.setVisibility(View.GONE);
                        listView.smoothScrollToPosition(0);
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing if an appointment page is already on top or if serviceId, designer or saleUnit
     * is missing. Otherwise it traces the order with a referer chosen by service type and opens
     * the appointment page, passing the data through initData after the start.
     */
    private void placeOrder() {
        // 确保只有一个
        if (FrontController.getInstance().getTopFrontStub() instanceof ConstructionOrderAppointmentFragment) {
            return;
        }

        if (this.serviceId > 0 && this.designer != null && this.saleUnit != null) {
            String Referer;
            if (isConstructionService()) {
                Referer = "施工详情页";
            } else {
                Referer = "设计详情页";
            }

            if (!TextUtils.isEmpty(Referer)) {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.PlaceOrder, saleUnit.getId(), designer.getId(), Referer);
            }

            ConstructionOrderAppointmentFragment fragment = (ConstructionOrderAppointmentFragment) FrontController
                    .getInstance().startFragment(ConstructionOrderAppointmentFragment.class, null, R.anim.push_right_in, R.anim.stay_still, FrontController.LaunchMode.Normal);
            fragment.initData(serviceId, designer, saleUnit);
        }
    }

    /**
     * Lets the base class see each response first, then dispatches on the request id; ids that
     * match no branch are ignored.
     */
    @Override
    protected final void handleResult(long requestId, Bundle bundle, HttpResponse result) {
        super.handleResult(requestId, bundle, result);

        // The 5011 and 5013 branches both replace the order list with the response list and build
        // a new adapter. A null or empty list shows the empty view instead.
        if (requestId == 5011L) {
            this.serviceOrders = (List<ServiceOrderSummaryEntity>) result.list;
            this.serviceOrderAdapter = new ServiceOrderAdapter(MLApplication.getInstance(), this.serviceOrders);
            this.serviceOrderList.setAdapter(this.serviceOrderAdapter);

            if (this.serviceOrders == null || this.serviceOrders.isEmpty()) {
                this.emptyServiceOrderView.setVisibility(View.VISIBLE);
                this.serviceOrderList.setVisibility(View.GONE);
            } else {
                this.emptyServiceOrderView.setVisibility(View.GONE);
                this.serviceOrderList.setVisibility(View.VISIBLE);
            }
        } else if (requestId == 5012L) {
            // Work sites: with more than two, only two are shown and the toggle switches between
            // "more sites" (limit 2) and "collapse" (limit 0). For example, five sites show two at
            // first, and the count text reads "(5)".
            workSites = (List<WorkSiteEntity>) result.list;
            workSiteAdapter = new WorkSiteAdapter(workSites);

            if (workSites != null && workSites.size() > 2) {
                workSiteAdapter.setNumber(2);
                moreContainer.setVisibility(View.VISIBLE);
                moreButton.setSelected(false);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreButton.isSelected()) {
                            moreButton.setSelected(false);
                            moreButton.setText("更多工地");
                            workSiteAdapter.setNumber(2);
                        } else {
                            moreButton.setSelected(true);
                            moreButton.setText("收起更多");
                            workSiteAdapter.setNumber(0);
                        }
                        workSiteAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                workSiteAdapter.setNumber(0);
                moreContainer.setVisibility(View.GONE);
            }

            workSiteList.setAdapter(workSiteAdapter);

            if (workSites == null || workSites.isEmpty()) {
                this.emptyWorkSiteView.setVisibility(View.VISIBLE);
                this.workSiteList.setVisibility(View.GONE);
                this.workSiteCountText.setText(String.format("(%d)", 0));
            } else {
                this.emptyWorkSiteView.setVisibility(View.GONE);
                this.workSiteList.setVisibility(View.VISIBLE);
                this.workSiteCountText.setText(String.format("(%d)", workSites.size()));
            }
        } else if (requestId == 2600L) {
            // A 2600 response with null data is ignored. Otherwise saleUnit is stored before
            // bindHeaderViews, requestServiceDetail and updateOrderButtonText run, since all three
            // read it.
            if (result.data != null) {
                this.saleUnit = (SaleUnitSummaryEntity) result.data;
                this.bindHeaderViews();
                requestServiceDetail();
                this.updateOrderButtonText();
                Bundle arguments = getArguments();
                String Referer = null;
                if (arguments != null) {
                    Referer = arguments.getString("KEY_VIEWDESIGN_AND_CONSTRUCT_SERVICE");
                }
                if (!isConstructionService()) {
                    requestDesignerInfo();
                    // Design services have no work sites, so the section is hidden here.
                    workSiteContainer.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(Referer)) {
                        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDesignService, saleUnit.getId(), designer.getId(), Referer);
                    }
                }
            }
        } else if (requestId == 3027L) {
            // Comments response: it first ends any pull-down or footer spinner. A refresh clears
            // the old comments before the new page is appended, but an empty page leaves the list
            // unchanged even on refresh.
            hideProgressIfNeed();
            List<ServiceCaseAbstractEntity> data = (List<ServiceCaseAbstractEntity>) result.list;
            boolean refresh = bundle.getBoolean("refresh", false);
            if (data != null && !data.isEmpty()) {
                if (refresh) {
                    serviceCases.clear();
                }
                serviceCases.addAll(data);
                caseAdapter.notifyDataSetChanged();
            }

            // The response data holds the has-more flag that turns bottom paging on or off.
            Boolean hasMore = (Boolean) result.data;
            listView.enableFootProgress(hasMore);
        } else if (requestId == 5013L) {
            this.serviceOrders = (List<ServiceOrderSummaryEntity>) result.list;
            this.serviceOrderAdapter = new ServiceOrderAdapter(MLApplication.getInstance(), this.serviceOrders);
            this.serviceOrderList.setAdapter(this.serviceOrderAdapter);

            if (this.serviceOrders == null || this.serviceOrders.isEmpty()) {
                this.emptyServiceOrderView.setVisibility(View.VISIBLE);
                this.serviceOrderList.setVisibility(View.GONE);
            } else {
                this.emptyServiceOrderView.setVisibility(View.GONE);
                this.serviceOrderList.setVisibility(View.VISIBLE);
            }
        } else if (requestId == 5014L) {
            // Promotions: only the first entry belonging to this designer with a non-empty logo
            // URL is used. It loads that logo and shows the tag, and later entries are ignored;
            // designer must be non-null here.
            List<DesignerPromotionEntity> designerPromotions = (List<DesignerPromotionEntity>) result.list;
            if (designerPromotions != null && !designerPromotions.isEmpty()) {
                // 取该设计师第一个带标志图的活动
                for (DesignerPromotionEntity promotion : designerPromotions) {
                    if (promotion.getDesingerId() == this.designer.getId()
                            && !TextUtils.isEmpty(promotion.getLogoImgUrl())) {
                        this.bitmapWorker.loadImage(promotionLogo, promotion.getLogoImgUrl(), ImageHelper.getLogoBitmapConfig());
                        promotionTag.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    // 图片点击，打开大图浏览
    private CommentAdapter.ImageItemClickListener imageClickListener = new CommentAdapter.ImageItemClickListener() {

        // Null or empty URL lists are ignored. The gallery opens at the tapped index unless a
        // gallery is already on top.
        @Override
        public void onItemClick(View view, List<String> urls, int index) {
            if (urls != null && !urls.isEmpty()) {
                String[] urlValues = urls.toArray(new String[urls.size()]);
                if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicImageGalleryFragment)) {
                    TopicImageGalleryFragment fragment = (TopicImageGalleryFragment) FrontController.getInstance().startFragment(TopicImageGalleryFragment.class, null, 0, 0, FrontController.LaunchMode.Normal);
                    fragment.setInfo(urlValues, index, null);
                }
            }
        }
    };

    /**
     * Runs on every comments response. It completes a pending pull-down and always ends the
     * footer's loading state.
     */
    public void hideProgressIfNeed() {
        if (refreshState > 0) {
            pullDownView.complete(refreshState);
            refreshState = -1;
        }
        footProgress.loadingComplete(false);
    }

    /**
     * Only the pull-down state triggers a reload, from page 1 with refresh true; other states are
     * ignored.
     */
    @Override
    public void load(PullDownView view, int state) {
        // 下拉刷新
        if (state == PullDownView.LOAD_PULL_DOWN) {
            this.refreshState = state;
            this.pageIndex = 1;
            this.requestComments(true);
        }
    }

    /**
     * The isLoading check keeps a second page request from starting while one is in flight, and
     * the page index is advanced before the request so it asks for the next page.
     */
    @Override
    public void onScrollBottom(View view) {
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            this.pageIndex++;
            this.requestComments(false);
        }
    }

    /**
     * Plays the exit animation on the root view and returns true.
     */
    @Override
    public boolean finish() {
        this.animOut(this.rootView);
        return true;
    }

    /**
     * Page name reported for analytics, "service detail".
     */
    @Override
    public String getUmengPageName() {
        return "服务详情";
    }
}
