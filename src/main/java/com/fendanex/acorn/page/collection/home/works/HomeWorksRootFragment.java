/*
 * Drives the home works feed: a vertical list of cases and subjects under a horizontal strip of
 * chat-group banner cards, plus a three-part filter bar, pull-to-refresh and load-more. Filter
 * changes, EventBus posts, refresh gestures and visibility changes all end in a presenter request.
 * The presenter answers through onResultRefreshCases or onResultAddCases, which refill caseList,
 * subjectList, itemList and bannerList; those lists were handed to the adapters by reference. A
 * second scroll listener records items that are fully on screen into viewCounts. takeViewCounts
 * hands those records to the next list request, and onStop writes the ones not yet sent to disk.
 * onActivityCreated must build the adapters, the presenter and the view-count cache before the
 * first request uses them.
 */
package com.fendanex.acorn.page.collection.home.works;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.action.CategoryStyleListAction;
import com.fendanex.acorn.action.ChannelChatGroupBannerAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CategoryChangeEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.ChannelChatGroupBannerResponseEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.HomeSelectionType;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.home.CaseWithPosition;
import com.fendanex.acorn.page.collection.home.adapter.HomeCompositeAdapter;
import com.fendanex.acorn.page.collection.home.subject.SubjectDetailFragment;
import com.fendanex.acorn.page.collection.home.works.filter.HomeWorksFilterView;
import com.fendanex.acorn.page.collection.home.works.contract.HomeWorksView;
import com.fendanex.acorn.page.collection.home.works.contract.presenter.HomeWorksPresenter;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFrameFragment;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.RecyclerItemUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.dialog.ChatJoinDialogFragment;
import com.fendanex.acorn.widget.group.FriendsGroupView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.popup.HomeSelectionPopupWindow;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.divider.HorSpaceItemDecoration;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.ContainerType;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerType;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;
import com.fendanex.gardatra.facade.thrift.ViewType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the filter view the presenter reports to, since HomeWorksPresenter is built with this
 * fragment as its second argument; it also subscribes to EventBus posts for filter, city and
 * item-click events.
 */
public class HomeWorksRootFragment extends BaseStub implements HomeWorksFilterView {

    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    @BindView(R.id.btn_room_type)
    LinearLayout btnRoomType;
    @BindView(R.id.btn_room_space)
    LinearLayout btnRoomSpace;
    @BindView(R.id.btn_room_style)
    LinearLayout btnRoomStyle;
    @BindView(R.id.line_01)
    View line;
    @BindView(R.id.text_room_type)
    TextView textRoomType;
    @BindView(R.id.text_room_space)
    TextView textRoomSpace;
    @BindView(R.id.text_room_style)
    TextView textRoomStyle;
    @BindView(R.id.arrow_room_type)
    ImageView arrowRoomType;
    @BindView(R.id.arrow_room_sapce)
    ImageView arrowRoomSapce;
    @BindView(R.id.arrow_room_style)
    ImageView arrowRoomStyle;
    Unbinder unbinder;

    /**
     * Banner card width, the screen width minus 40dp; it is read once when the class is
     * initialized and applied to every card in bindBanner.
     */
    private static final int cardWidth = MLApplication.screenWidth - SystemUtils.dp2px(40.0F);
    /**
     * Pixel distance of dy, summed in one direction, that the banner scroll listener needs before
     * it hides or shows the banner strip.
     */
    private static int scrollThreshold = 10;

    private MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView houseTypeRecycler;
    private RecyclerView caseRecycler;
    private CommonAdapter<ChannelChatGroupBannerEntity> bannerAdapter;
    private List<SubjectEntity> subjectList;
    private List<CaseEntityWithFavoriteState> caseList;
    private List<ChannelChatGroupBannerEntity> bannerList;
    /**
     * caseList, subjectList and itemList are the same instances passed to HomeCompositeAdapter, so
     * they must be cleared or appended in place and never reassigned, or the adapter would keep
     * showing the old lists.
     */
    private List<Object> itemList;
    private HomeCompositeAdapter worksAdapter;
    private LinearLayoutManager layoutManager;
    private HomeSelectionPopupWindow popupWindow;
    /**
     * Which filter dropdown was tapped last; refreshArrowForSelection and toggleArrowForSelection
     * use it to decide which arrow to rotate, and anything that is not ROOM_AREA or ROOM_TYPE
     * falls through to the style arrow.
     */
    private HomeSelectionType selectionType;

    private int largeSpace;
    private int smallSpace;
    private ProgressBar progressBar;
    private View emptyView;

    private HomeWorksView presenter;

    // 判断滑动方向用的变量
    private int lastFirstPosition = 2;
    /**
     * Top pixel of the first child on the last scroll event. When the first visible position has
     * not changed, comparing it with the new top gives the scroll direction; lastFirstPosition
     * starts at 2, so the first event on a list whose first visible position is 1 counts as moving
     * back.
     */
    private int lastScrollTop;
    /**
     * The view that was the last child on the previous scroll event; when a different view object
     * takes that slot, the item just past the visible range is checked against viewedIds.
     */
    private View lastChild;
    /**
     * Direction of the latest scroll, where true means content moving up toward later items; it
     * stays null until the first scroll event with a first visible position of at least 1.
     */
    private Boolean scrollingUp = null;

    // 统计浏览的作品相关变量
    /** 已记录浏览的可见作品id */
    private List<Long> viewedIds;
    /** 最新一次浏览的作品列表 */
    private ArrayList<ViewCountEntity> viewCounts;
    private boolean pendingRefresh = false;

    /** 移除浏览列表某条记录的标记，true: viewedIds 的第一个, false: viewedIds 的最后一个 */
    private boolean removeFromHead = true;

    // 磁盘缓存的键
    public static String viewCountsCacheKey = "cache_view_counts";
    public static String queryCacheKey = "cache_query";

    /**
     * Wraps the top banner strip; showBanner and hideBanner slide it with translationY, and
     * applyBannerList toggles its visibility on each refresh.
     */
    private FrameLayout bannerContainer;
    /**
     * Created on the thread that constructs the fragment, so posted Runnables run on that thread's
     * Looper after the current callback returns.
     */
    private Handler handler = new Handler();

    /**
     * Shared click handler that the adapter attaches to list rows; it reads the bound data from
     * the R.id.data tag and branches on the clicked view's id.
     */
    private View.OnClickListener itemClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_jump: {
                // The adapter stores the designer's user id in this tag; a null or non-positive id
                // does nothing.
                Long designerUserId = (Long) v.getTag(R.id.data);
                if (designerUserId != null && designerUserId > 0) {
                    Map<Long, ChannelChatGroupBannerEntity> bannerMap = presenter.getBannerMap();
                    // Banners already loaded by the presenter are keyed by designer user id, so a
                    // cached one opens the join dialog at once; otherwise requestDesignerBanner
                    // fetches it and the answer comes back through handleDesignerBanner.
                    if (bannerMap.isEmpty() || !bannerMap.containsKey(designerUserId)) {
                        // 本地没有设计师banner信息，就去网络请求
                        requestDesignerBanner(designerUserId);
                    } else {
                        // 本地banner已经加载了，就直接显示
                        ChannelChatGroupBannerEntity banner = bannerMap.get(designerUserId);
                        onShowJumpChat(banner);
                    }
                }
            }
            break;

            case R.id.subject_content: {
                SubjectEntity subject = (SubjectEntity) v.getTag(R.id.data);
                if (subject != null) {
                    ContainerType containerType = subject.getContainerType();
                    // Routes on the subject's container type: IKEA_ITEM_ENTRANCE opens the topic
                    // page by id, WECHAT launches the mini program, and every other type opens the
                    // subject detail page.
                    if (ContainerType.IKEA_ITEM_ENTRANCE == containerType) {
                        // 宜家专场单独处理
                        openTopicPage(subject.getId());
                    } else if (ContainerType.WECHAT == containerType) {
                        // 跳到小程序页面
                        openMiniProgram(subject);
                    } else {
                        openSubjectDetail(subject);
                    }
                }
            }
            break;
        }
    };

    /**
     * Gives only adapter position 0 a top gap, 100dp when the top banner strip has cards and 15dp
     * otherwise, so the first row sits below the overlaid banner container.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = SystemUtils.dp2px(hasBanners() ? 100.0F : 15.0F);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so this fragment receives
        // @Subscriber posts for its whole lifetime, including while its view is destroyed or
        // hidden.
        EventBus.getDefault().register(this);
        subjectList = new ArrayList<>();
        caseList = new ArrayList<>();
        itemList = new ArrayList<>();

        // smallSpace and largeSpace are spacing values in pixels for the horizontal banner list
        // decoration.
        largeSpace = MLApplication.getInstance().dp2px(20);
        smallSpace = MLApplication.getInstance().dp2px(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_wokrs_page, container, false);

        refreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setIgnoreXLess30(true);
        caseRecycler = (RecyclerView) view.findViewById(R.id.recycler_case);
        houseTypeRecycler = (RecyclerView) view.findViewById(R.id.list_house_type);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.view_empty);

        bannerContainer = (FrameLayout) view.findViewById(R.id.stub_banner);

        // Binding runs after the manual findViewById calls; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 顶部横向群聊banner列表
        houseTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        houseTypeRecycler.addItemDecoration(new HorSpaceItemDecoration(smallSpace, largeSpace));
        layoutManager = new LinearLayoutManager(getActivity());
        // The snap helper stops horizontal flings with one banner card centred, which works with
        // the cards' fixed width of cardWidth.
        new LinearSnapHelper().attachToRecyclerView(houseTypeRecycler);
        caseRecycler.setLayoutManager(layoutManager);
        caseRecycler.addItemDecoration(RecyclerItemUtil.getDividerItem(R.drawable.divider_default_20));
        // 列表滑动超过阈值时隐藏或显示顶部banner
        caseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Listener-local state: bannerShown mirrors the last animation requested, and
            // scrolledDistance sums dy only in the direction that would flip it.
            boolean bannerShown = true;
            int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check runs before this event's dy is added, so the flip happens on the event
                // after the threshold is passed. With the strip shown and dy of 6 on each event,
                // the sum reaches 6, then 12, and hideBanner fires on the third event; the sum is
                // then reset to 0.
                if (bannerShown && scrolledDistance > scrollThreshold) {
                    hideBanner();
                    bannerShown = false;
                    scrolledDistance = 0;
                } else if (!bannerShown && scrolledDistance < -scrollThreshold) {
                    showBanner();
                    bannerShown = true;
                    scrolledDistance = 0;
                }
                // Only dy > 0 while shown and dy < 0 while hidden is added, so a small scroll the
                // other way does not cancel the progress already made.
                if ((bannerShown && dy > 0) || (!bannerShown && dy < 0)) {
                    scrolledDistance += dy;
                }
            }
        });
    }

    private void showBanner() {
        ObjectAnimator.ofFloat(bannerContainer, "translationY", 0)
                .setDuration(180)
                .start();
    }

    private void hideBanner() {
        // Moving up by the container's bottom coordinate lifts its bottom edge to the parent's
        // top, taking it off screen; showBanner returns it to translation 0. Both animations take
        // 180 ms.
        ObjectAnimator.ofFloat(bannerContainer, "translationY", -bannerContainer.getBottom())
                .setDuration(180)
                .start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 构建加载Banner的Adapter
        initBannerAdapter();
        // 构造后面case的adapter
        initCaseAdapter();
        // 配置下拉刷新
        initRefresh();

        // The presenter must exist before the cache load and the first request below; the refresh
        // listener reaches it only through handler.post, so it runs after this method returns.
        presenter = new HomeWorksPresenter(getOperationListener(), this);

        // 加载作品浏览数据缓存
        loadViewCountCache();
        addViewTrackingListener();

        // 风格筛选列出的是服务端的风格（CategoryStyleCache 读的 category_style 表）
        doRequest(new CategoryStyleListAction());

        // 第一次产生的首页筛选条件
        presenter.initFirstHomeSelection();
        // 请求作品集列表数据
        presenter.requestWorkList(takeViewCounts());
        presenter.trace();
    }

    private void initBannerAdapter() {
        bannerList = new ArrayList<>();
        // Captured into a local so the anonymous adapter below closes over a plain value.
        final int width = cardWidth;
        bannerAdapter = new CommonAdapter<ChannelChatGroupBannerEntity>(getActivity(), R.layout.ui_item_friends_group_hor, bannerList) {
            @Override
            protected void convert(ViewHolder holder, ChannelChatGroupBannerEntity banner, int position) {
                bindBanner(holder, banner, position);
            }

            protected void bindBanner(ViewHolder holder, final ChannelChatGroupBannerEntity banner, int position) {
                // This sensor event fires every time a card is bound, including rebinds when a
                // card scrolls back into the horizontal list.
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShowChatGroupBanner, banner.getBannerId(), "首页置顶位", 1, banner.getGroupId());
                FriendsGroupView groupView = (FriendsGroupView) holder.getView(R.id.group_view);
                // The cast requires group_view in ui_item_friends_group_hor to sit directly inside
                // a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) groupView.getLayoutParams();
                params.width = width;
                groupView.setLayoutParams(params);

                groupView.setSubTitle(banner.getTitle());
                // The banner's title goes into the view's subtitle slot and its subtitle into the
                // title slot.
                groupView.setTitle(banner.getSubTitle());

                // Builds a thumbnail URL for the join poster at the screen width and a height of
                // 960, then preloads it through Glide without showing it on the card.
                String bannerUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                        IImageUrlCatch.AcronImageConfiguration.getThumbConfig(banner.getJoinPosterImg(), MLApplication.screenWidth, 960));
                GlideImageLoader.with(HomeWorksRootFragment.this.getContext()).load(bannerUrl).preload();

                groupView.setOnClickListener(v -> {
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewChatGroupPost, banner.getGroupId(), banner.getBannerId(), "首页置顶位", 1);

                    ChatJoinDialogFragment dialog = ChatJoinDialogFragment.newInstance(banner);
                    dialog.show(HomeWorksRootFragment.this.getChildFragmentManager(), getClass().getSimpleName());
                    // Confirming in the dialog copies the banner's helper WeChat id to the
                    // clipboard first. It then opens WeChat when it is installed, or shows a toast
                    // when it is not, so the id is on the clipboard in both cases.
                    dialog.setOnClickListener(() -> {
                        ClipboardManager cmb = (ClipboardManager) HomeWorksRootFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("text", banner.getHelperWeixin());
                        cmb.setPrimaryClip(data);

                        IWXAPI api;
                        api = WXAPIFactory.createWXAPI(HomeWorksRootFragment.this.getContext(), "YOUR_WECHAT_APP_ID", false);

                        if (!api.isWXAppInstalled()) {
                            HomeWorksRootFragment.this.showToastMsg("未安装微信~");
                        } else {
                            // 事件统计
                            UserEventSensorTrace.getInstance().trace(UserEventSensorType.Request2ChatGroup, banner.getGroupId());
                            api.openWXApp();
                        }
                    });
                });

                groupView.setImageId(banner.getGroupAvatar());
            }
        };

        houseTypeRecycler.setAdapter(bannerAdapter);
    }

    private void initCaseAdapter() {
        // The adapter gets the shared lists and itemClickListener; the EventBus handlers lower
        // down receive the case, avatar and image click posts.
        worksAdapter = new HomeCompositeAdapter(getActivity(), caseList, subjectList, itemList, itemClickListener);
        caseRecycler.setAdapter(worksAdapter);
    }

    /**
     * 配置下拉刷新，加载更多
     */
    private void initRefresh() {
        // Load-more is enabled from the start; the result handlers turn it off once a response
        // reports hasMore as false.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh tells a pull-down, which asks for the first page, apart from a
                // load-more, which asks for the next page. Each call drains the pending view
                // records with takeViewCounts. Posting delays the presenter call until after
                // onActivityCreated has finished creating the presenter.
                handler.post(() -> {
                    if (isRefresh) {
                        presenter.requestWorkList(takeViewCounts());
                    } else {
                        presenter.requestNextWorkList(takeViewCounts());
                    }
                });
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        // Starts a refresh as soon as the layout is set up; its request goes through the posted
        // Runnable above.
        refreshLayout.autoRefresh(false);
    }

    private void openMiniProgram(SubjectEntity subject) {
        final IWXAPI api = WXAPIFactory.createWXAPI(requireContext().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The subject's click URL is appended unencoded as the link query parameter of the mini
        // program page path.
        req.path = "pages/publicArticle/publicArticle?link=" + subject.getClickUrl();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版 ，体验版 和 正式版
        api.sendReq(req);
    }

    private void openSubjectDetail(SubjectEntity subject) {
        // Skips the launch when a SubjectDetailFragment is already on top, which blocks a second
        // copy from a double tap; openCaseDetail, openDesignerShop and openTopicPage use the same
        // guard.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SubjectDetailFragment)) {
            // Any container type other than BASE counts as coming from a banner; for example, a
            // WECHAT or IKEA_ITEM_ENTRANCE subject would give true if it reached here, but the
            // click router sends those types elsewhere.
            boolean fromBanner = (subject.getContainerType() != ContainerType.BASE);
            SubjectDetailFragment fragment = (SubjectDetailFragment) FrontController.getInstance().startFragment(
                    SubjectDetailFragment.class, null,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
            // initData runs on the instance that startFragment returned, so the data is set after
            // the fragment has been launched.
            fragment.initData(subject, fromBanner);
            UserEventRecordTask.trace(MLApplication.token, UserEventType.subject);
        }
    }

    private void openCaseDetail(CaseEntity caseEntity, int position) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle bundle = new Bundle();
            // Tells the detail pager that the click came from the home list, as the ClickRefer
            // value DC_HOME.
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.DC_HOME.getValue());
            CaseDetailPagerFragment fragment = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.initData(caseEntity);
            // The start page index is 0 for a whole-card click and the tapped image's index for an
            // image click.
            fragment.setStartPageIndex(position);
        }
    }


    private void openDesignerShop(DesignerEntity designer) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(designer, "作品列表");
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    private void openTopicPage(long id) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            int type = 0;
            // Type 2 is sent only for logged-in designer accounts; everyone else gets 0.
            if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
                type = 2;
            }
            Bundle bundle = new Bundle();
            bundle.putString("SENSOR_KEY_REFER", "专题页");
            bundle.putInt("KEY_TYPE", type);
            bundle.putLong("KEY_ID", id);
            WithoutGoodsFrameFragment fragment = (WithoutGoodsFrameFragment) FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class,
                    bundle,
                    R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
            // The completion listener returns false and does no other work.
            fragment.setOnCompleteListener(new CompletionListener() {
                @Override
                public boolean onComplete() {
                    return false;
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again, so each return to this tab reloads shop
        // categories and the first page of works.
        if (!hidden) {
            // 选中状态
            requestData();
        }
    }

    public void requestData() {
        // Skips the requests before the fragment is attached or after it is detached.
        if (isAdded() && !isDetached()) {
            presenter.requestShopCategory();
            presenter.requestWorkList(takeViewCounts());
        }
    }

    public void setCity(CityEntity city) {
        if (isAdded() && !isDetached()) {
            // setCity only stores the city on the presenter and starts no request; presenter is
            // null until onActivityCreated and again after onDestroy.
            if (presenter != null) {
                presenter.setCity(city);
            }
        }
    }

    private void requestDesignerBanner(long designerUserId) {
        // Builds a DESIGNER banner request for one designer. It is sent both through doRequest and
        // through the presenter, and the presenter's answer reaches onShowJumpChat through
        // handleDesignerBanner.
        TGetChannelChatGroupBannerTypeReq req = new TGetChannelChatGroupBannerTypeReq();
        req.setBannerType(TChannelChatGroupBannerType.DESIGNER);
        req.setDesignerUserId(designerUserId);
        doRequest(new ChannelChatGroupBannerAction(req));
        presenter.findDesignerChannelChatGroupBanner(req);
    }

    @Subscriber
    @android.support.annotation.Keep
    public void onShowJumpChat(ChannelChatGroupBannerEntity v) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewChatGroupPost, v.getGroupId(), v.getBannerId(), "首页列表", v.getPosition());

        ChatJoinDialogFragment dialog = ChatJoinDialogFragment.newInstance(v);
        dialog.show(getChildFragmentManager(), getClass().getSimpleName());
        dialog.setOnClickListener(() -> {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("text", v.getHelperWeixin());
            cmb.setPrimaryClip(data);

            IWXAPI api;
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);

            if (!api.isWXAppInstalled()) {
                showToastMsg("未安装微信~");
            } else {
                // 事件统计
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.Request2ChatGroup, v.getGroupId());
                api.openWXApp();
            }
        });
    }

    @Subscriber(tag = "tag_update_case_list_by_city")
    @android.support.annotation.Keep
    public void onRefreshData4City(CityEntity city) {
        // A city change first shows the progress bar, then stores the city, reloads shop
        // categories, requests the first page of works and sends the presenter trace.
        if (isAdded() && !isDetached()) {
            // 切换城市，重新刷新各种权限
            showLoading();
            presenter.setCity(city);
            presenter.requestShopCategory();
            presenter.requestWorkList(takeViewCounts());
            presenter.trace();
        }
    }

    @Subscriber(tag = "tag_update_case_list_by_house_type")
    @android.support.annotation.Keep
    public void onRefreshData4HouseType(RoomAreaTypeEntity houseType) {
        if (isAdded() && !isDetached()) {
            showLoading();
            // Each filter handler follows the same steps: show loading, store the new value on the
            // presenter, then request the first page again with the pending view records.
            presenter.setHouseType(houseType);
            presenter.requestWorkList(takeViewCounts());
        }
    }

    @Subscriber(tag = "tag_update_case_list_by_room_space")
    @android.support.annotation.Keep
    public void onRefreshData4RoomSpace(RoomSpaceTypeEntity roomSpace) {
        if (isAdded() && !isDetached()) {
            showLoading();
            presenter.setRoomSpace(roomSpace);
            presenter.requestWorkList(takeViewCounts());
        }
    }

    @Subscriber(tag = "tag_update_case_list_by_category_style")
    @android.support.annotation.Keep
    public void onRefreshData4CategoryStyle(CategoryStyleEntity styleEntity) {
        if (isAdded() && !isDetached()) {
            showLoading();
            presenter.setCategoryStyle(styleEntity);
            presenter.requestWorkList(takeViewCounts());
        }
    }

    @Override
    public void onResultShopCategory(List<ShopCategoryEntity> result) {

    }

    /**
     * 从所有获取的Banner中提取列表中的banner
     */
    private List<ChannelChatGroupBannerEntity> extractDcListBanners(List<ChannelChatGroupBannerResponseEntity> banners) {
        // Flattens the banner lists of every DC_LIST response into one list. For example, two
        // DC_LIST responses with 2 and 1 banners plus one DC_TOP response give 3 banners; a null
        // or empty input gives an empty list.
        List<ChannelChatGroupBannerEntity> ancs = new ArrayList<>();
        if (banners != null && !banners.isEmpty()) {
            for (ChannelChatGroupBannerResponseEntity banner : banners) {
                if (banner.getBannerType() == TChannelChatGroupBannerType.DC_LIST) {
                    List<ChannelChatGroupBannerEntity> list = banner.getBannerList();
                    if (list != null && !list.isEmpty()) {
                        ancs.addAll(list);
                    }
                }
            }
        }
        return ancs;
    }

    /**
     * 处理接口获取的banner响应
     *
     * @param refresh 是否是刷新
     * @param banners banner列表
     */
    private void handleBannerResponses(boolean refresh, List<ChannelChatGroupBannerResponseEntity> banners) {
        // Splits the responses by banner type; only the DC_TOP group goes on to the top strip,
        // while the list banners are placed into the feed by extractDcListBanners in the result
        // handlers.
        List<ChannelChatGroupBannerResponseEntity> topBanners = new ArrayList<>();
        List<ChannelChatGroupBannerResponseEntity> dcListBanners = new ArrayList<>();
        if (banners != null && !banners.isEmpty()) {
            for (ChannelChatGroupBannerResponseEntity banner : banners) {
                TChannelChatGroupBannerType bannerType = banner.getBannerType();
                if (bannerType == TChannelChatGroupBannerType.DC_TOP) {
                    topBanners.add(banner);
                } else if (bannerType == TChannelChatGroupBannerType.DC_LIST) {
                    dcListBanners.add(banner);
                }
            }
        }

        // This is called with refresh true from onResultRefreshCases and false from
        // onResultAddCases, so only a refresh replaces the top strip.
        applyBannerList(refresh, topBanners);
    }

    private boolean hasBanners() {
        return bannerList != null && !bannerList.isEmpty();
    }

    private void applyBannerList(boolean refresh, List<ChannelChatGroupBannerResponseEntity> topBanners) {
        if (refresh) {
            // A refresh replaces the strip's cards, while a load-more appends to them.
            bannerList.clear();
        }

        if (topBanners != null && !topBanners.isEmpty()) {
            for (ChannelChatGroupBannerResponseEntity banner : topBanners) {
                List<ChannelChatGroupBannerEntity> list = banner.getBannerList();
                if (list != null && !list.isEmpty()) {
                    bannerList.addAll(list);
                }
            }
        }

        bannerAdapter.notifyDataSetChanged();

        if (refresh) {
            // Re-adding the decoration makes the RecyclerView recompute offsets, so the first
            // row's gap follows the new hasBanners() value. Removing it first keeps a single copy
            // attached.
            caseRecycler.removeItemDecoration(itemDecoration);
            caseRecycler.addItemDecoration(itemDecoration);
            // Visibility is only updated on refresh, so a load-more with no top banners leaves the
            // strip as it was.
            if (!bannerList.isEmpty()) {
                bannerContainer.setVisibility(View.VISIBLE);
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResultRefreshCases(ActionGetCases.CasesResult result) {
        // The response can arrive after the view is gone; touching the views then would fail, so
        // the result is dropped.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // All three shared lists are emptied before refilling, since a refresh replaces the whole
        // feed and does not merge into it.
        caseList.clear();
        subjectList.clear();
        itemList.clear();

        // Banners are handled first, so bannerList is already updated when the decoration is
        // re-added inside applyBannerList.
        handleBannerResponses(true, result.banners);

        if (result.cases != null && !result.cases.isEmpty()) {
            caseList.addAll(result.cases);
        }

        if (result.subjects != null && !result.subjects.isEmpty()) {
            subjectList.addAll(result.subjects);
        }

        // An empty positions string leaves the adapter's previous positions unchanged.
        if (!TextUtils.isEmpty(result.positions)) {
            worksAdapter.setPosition(result.positions);
        }
        // hasMore false turns off load-more and sets the footer to its no-more-data state; true
        // turns both back on.
        refreshLayout.setDisablePerformLoadMore(!result.hasMore);
        refreshLayout.getDefaultFooter().setNoMoreData(!result.hasMore);

        worksAdapter.arrangeCompositeData(true);
        List<ChannelChatGroupBannerEntity> dcListBanners = extractDcListBanners(result.banners);
        // List banners are added from index 0 with the refresh flag, after arrangeCompositeData
        // has rebuilt the feed.
        worksAdapter.addBannerList(0, true, dcListBanners);
        worksAdapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        // Jumps back to the top so the new first page starts at its first row.
        caseRecycler.scrollToPosition(0);
        // itemList, the list shared with the adapter, decides the empty view, so a page with no
        // cases and no subjects shows it.
        if (itemList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultAddCases(ActionGetCases.CasesResult result) {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        // An empty or null page only ends the loading indicator; the data and the load-more flags
        // are left as they were.
        if (result == null || result.cases == null || result.cases.isEmpty()) {
            refreshLayout.refreshComplete();
            return;
        }

        handleBannerResponses(false, result.banners);

        // Size is taken before appending, so only the new tail is notified. For example, with 20
        // items and a page adding 10 cases and 1 banner, the size becomes 31, and positions 20 to
        // 30 are inserted.
        int oldSize = worksAdapter.getData().size();
        caseList.addAll(result.cases);

        worksAdapter.arrangeCompositeData(false);
        List<ChannelChatGroupBannerEntity> dcListBanners = extractDcListBanners(result.banners);
        worksAdapter.addBannerList(oldSize, false, dcListBanners);
        int add = worksAdapter.getData().size() - oldSize;
        worksAdapter.notifyItemRangeInserted(oldSize, add);
        refreshLayout.refreshComplete();
        // Unlike the refresh path, the load-more flags are updated after refreshComplete.
        refreshLayout.setDisablePerformLoadMore(!result.hasMore);
        refreshLayout.getDefaultFooter().setNoMoreData(!result.hasMore);
    }

    @Override
    public void onNotOkay(long actionId, Bundle actionExtra, int errorCode, String errorMessage) {

    }

    @Override
    public void refreshComplete() {
        // refreshLayout is null until onCreateView has run, so the presenter may call this at any
        // time without a crash.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setHouseType(TagEntry entry) {
        presenter.setHouseType(entry);
    }

    @Override
    public void setRoomSpace(TagEntry entry) {
        presenter.setRoomSpace(entry);
    }

    @Override
    public void setCategoryStyle(TagEntry entry) {
        presenter.setCategoryStyle(entry);
    }

    @Override
    public void setHomeSelection(TagEntry homeType, TagEntry roomSpace, TagEntry styleType) {
        // Only the non-null entries change their labels, so a call can update one dropdown title
        // and leave the other two as they are.
        if (homeType != null) {
            textRoomType.setText(homeType.getName());
        }
        if (roomSpace != null) {
            textRoomSpace.setText(roomSpace.getName());
        }
        if (styleType != null) {
            textRoomStyle.setText(styleType.getName());
        }
    }

    /**
     * 加载作品列表浏览数据缓存
     */
    private void loadViewCountCache() {
        // Reloads the view records saved in onStop, so records not yet sent survive the fragment
        // being recreated.
        ObjectCacheManager.ObjectFile viewCountsCache = ObjectCacheManager.getInstance()
                .loadFromDisk(viewCountsCacheKey);
        if (viewCountsCache != null) {
            // Unchecked cast; the stored object must be the ArrayList of ViewCountEntity written
            // by onStop.
            viewCounts = (ArrayList<ViewCountEntity>) viewCountsCache.obj;
        }
        // A missing or empty cache both leave a new empty list, so viewCounts is never null after
        // this.
        if (viewCounts == null || viewCounts.isEmpty()) {
            viewCounts = new ArrayList<>();
        }
        // viewedIds is not cached, so after a reload every item on screen is counted again.
        viewedIds = new ArrayList<>();
    }

    /**
     * 给作品列表添加图片浏览数据收集的 Listener
     */
    private void addViewTrackingListener() {
        // Records each item that becomes fully visible once per stay on screen. viewedIds holds
        // the ids currently counted as seen and is trimmed as items scroll away, so an item that
        // leaves and comes back adds a new record to viewCounts.
        caseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checks both lists before any work, since each scroll event reads itemList and
                // viewedIds.
                if (itemList == null || viewedIds == null) {
                    return;
                }

                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Number of visible rows. For example, with positions 4 to 7 visible it is 4, and
                // firstPosition + cardCount is 8, the row just below the screen.
                int cardCount = lastPosition - firstPosition + 1;

                // adapterPosition: 当前检查的 Item 在 Adapter 中的位置
                // childIndex: 当前检查的子 View 在 RecyclerView 中的下标
                int adapterPosition = 0;
                // At firstPosition 0 the child index and adapter position both start at 0; from
                // position 1 onward they are reset to 0 and firstPosition below.
                int childIndex = firstPosition;
                // 第一条可见 Item 已经换成后面的 Item
                boolean firstMovedOn = false;
                // 最后一条 Item 换了且已记录过，需要移除
                boolean lastRecorded = false;

                // Direction and trimming are only worked out once the first row is not at position
                // 0; at the top, viewedIds is left as it is and only new rows are added.
                if (firstPosition >= 1) {
                    int firstTop = getFirstChildTop();
                    boolean upward;
                    // With the same first row, a smaller top means content moved up, a larger one
                    // means it moved down, and an equal top means no movement, which ends the
                    // handler with nothing recorded.
                    if (firstPosition == lastFirstPosition) {
                        if (lastScrollTop > firstTop) {
                            upward = true;
                        } else if (lastScrollTop < firstTop) {
                            upward = false;
                        } else {
                            return;
                        }
                    } else {
                        // A later first row means the old first row has scrolled off the top,
                        // which firstMovedOn records for the trimming step.
                        if (firstPosition > lastFirstPosition) {
                            upward = true;
                            firstMovedOn = true;
                        } else {
                            upward = false;
                        }
                    }

                    // 判断是否改变了滑动方向
                    if (scrollingUp == null) {
                        // Both branches leave scrollingUp equal to this event's direction.
                        scrollingUp = upward;
                    } else {
                        if (scrollingUp != upward) {
                            scrollingUp = upward;
                        }
                    }

                    // 判断最后一条
                    View lastChildView = caseRecycler.getChildAt(caseRecycler.getChildCount() - 1);
                    // Recycling puts a different view object in the last child slot when the
                    // bottom row changes. A recorded id one row past the visible range, while
                    // moving down, means that row just left at the bottom.
                    if (lastChild == null) {
                        lastChild = lastChildView;
                    } else {
                        if (lastChild != lastChildView) {
                            long lastId = getItemIdAt(firstPosition + cardCount);
                            // getItemIdAt returns -1 past the end of the adapter, and viewedIds
                            // holds only positive ids, so no record is dropped at the end of the
                            // list.
                            lastRecorded = !scrollingUp && viewedIds.contains(lastId);
                            lastChild = lastChildView;
                        }
                    }

                    // The baseline is saved before the recording loop, and the top is read again
                    // so the next event compares against the current layout.
                    lastFirstPosition = firstPosition;
                    lastScrollTop = getFirstChildTop();
                    adapterPosition = firstPosition;
                    childIndex = 0;
                }

                // 移除已滑出屏幕的记录
                if (!viewedIds.isEmpty()) {
                    // At most one id is removed per scroll event, taken from the end chosen by
                    // removeFromHead.
                    if (scrollingUp != null) {
                        if (scrollingUp) {
                            // Moving up drops the oldest id when ids were last added while moving
                            // up (head), or the newest when they were added while moving down
                            // (tail).
                            if (firstMovedOn) {
                                if (removeFromHead) {
                                    viewedIds.remove(0);
                                } else {
                                    viewedIds.remove(viewedIds.size() - 1);
                                }
                            }
                        } else {
                            // Moving down removes from the opposite end to the upward case,
                            // because the row that left is at the bottom of the screen.
                            if (lastRecorded) {
                                if (removeFromHead) {
                                    viewedIds.remove(viewedIds.size() - 1);
                                } else {
                                    viewedIds.remove(0);
                                }
                            }
                        }
                    }
                }

                if (itemList.size() > 0) {
                    // Walks the laid-out children from childIndex, advancing the adapter position
                    // in step with the child index.
                    while (childIndex < caseRecycler.getChildCount()) {
                        View view = caseRecycler.getChildAt(childIndex);
                        long id = 0;
                        // Only rows fully inside the list count: the top strictly below 0 and the
                        // bottom no lower than the list's height. The footer card is skipped.
                        if (view.getId() != R.id.card_footer && view.getTop() > 0
                                && view.getBottom() <= caseRecycler.getHeight()) {
                            boolean needAdd = true;
                            ViewCountEntity request = new ViewCountEntity();
                            ViewType type = ViewType.Banner;
                            // View type 0 is a case, recorded as DecoCase; type 1 is a subject,
                            // recorded as Banner. Other types keep id 0 and are never recorded.
                            if (worksAdapter.getItemViewType(adapterPosition) == 0) {
                                type = ViewType.DecoCase;
                                CaseEntity caseEntity = ((CaseEntityWithFavoriteState) worksAdapter.getItemByPosition(adapterPosition)).getCaseEntity();
                                id = caseEntity.getId();
                            } else if (worksAdapter.getItemViewType(adapterPosition) == 1) {
                                type = ViewType.Banner;
                                SubjectEntity subjectEntity = (SubjectEntity) worksAdapter.getItemByPosition(adapterPosition);
                                id = subjectEntity.getId();
                            }

                            // Long == long unboxes, so ids are compared by value.
                            for (Long viewedId : viewedIds) {
                                if (viewedId == id) {
                                    needAdd = false;
                                    break;
                                }
                            }

                            if (needAdd) {
                                // Only positive ids are recorded; each record carries the id, the
                                // type and the current time in milliseconds.
                                if (id > 0) {
                                    request.setId(id);
                                    request.setViewType(type);
                                    request.setTimeMills(System.currentTimeMillis());
                                    viewCounts.add(request);
                                    viewedIds.add(id);

                                    // New ids go on the tail. When added while moving up, or
                                    // before any direction is known, the head holds the top-most
                                    // and oldest id, so removal goes from the head; otherwise from
                                    // the tail.
                                    if (scrollingUp == null || scrollingUp) {
                                        removeFromHead = true;
                                    } else {
                                        removeFromHead = false;
                                    }
                                }
                            }
                        }
                        childIndex++;
                        adapterPosition++;
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when there is no list or no child yet, which a real layout could also return.
     */
    private int getFirstChildTop() {
        if (caseRecycler == null || caseRecycler.getChildAt(0) == null) {
            return 0;
        } else {
            return caseRecycler.getChildAt(0).getTop();
        }
    }

    /**
     * Hands out the pending records and empties viewCounts, so each record goes out with exactly
     * one request. Records added after this call wait for the next request or for onStop.
     */
    private List<ViewCountEntity> takeViewCounts() {
        List<ViewCountEntity> results = new ArrayList<>();
        results.addAll(viewCounts);
        viewCounts.clear();
        return results;
    }

    /**
     * Returns -1 past the end of the adapter, the case id for type 0, the subject id for type 1,
     * and 0 for any other type.
     */
    private long getItemIdAt(int index) {
        if (index >= worksAdapter.getItemCount()) {
            return -1;
        }
        if (worksAdapter.getItemViewType(index) == 0) {
            CaseEntity caseEntity = ((CaseEntityWithFavoriteState) worksAdapter.getItemByPosition(index)).getCaseEntity();
            return caseEntity.getId();
        } else if (worksAdapter.getItemViewType(index) == 1) {
            SubjectEntity subjectEntity = (SubjectEntity) worksAdapter.getItemByPosition(index);
            return subjectEntity.getId();
        }
        return 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // 存储浏览数据
        ObjectCacheManager.getInstance().cleanOnDisk(viewCountsCacheKey);
        ObjectCacheManager.getInstance().cacheOnDisk(viewCounts, viewCountsCacheKey);
    }

    @Override
    public void handleDesignerBanner(ChannelChatGroupBannerEntity banner) {
        // The presenter's answer to requestDesignerBanner goes to the same dialog path as a cached
        // banner.
        onShowJumpChat(banner);
    }

    @Subscriber(tag = "tag_item_click_case")
    @android.support.annotation.Keep
    public void onItemClickCase(CaseEntity caseEntity) {
        // A whole-card click opens the detail pager at page 0, while an image click passes the
        // tapped image's position.
        openCaseDetail(caseEntity, 0);
    }

    @Subscriber(tag = "tag_click_item_avator")
    @android.support.annotation.Keep
    public void onAvatorClickCase(CaseEntity caseEntity) {
        openDesignerShop(caseEntity.getDesigner());
    }

    @Subscriber(tag = "tag_item_click_case_image")
    @android.support.annotation.Keep
    public void onItemClickCaseImage(CaseWithPosition caseWithPosition) {
        openCaseDetail(caseWithPosition.caseEntity, caseWithPosition.position);
    }

    public void trace() {
        if (!isDetached() && getActivity() != null) {
            presenter.trace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
        unregisterEventBus();
    }

    @Override
    public String getUmengPageName() {
        return "首页作品页";
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * smoothScrollTop animates back to the top, while refreshScrollTop jumps there and starts a
     * pull-to-refresh. Both return early when the view is gone or the fragment is detached.
     */
    public void smoothScrollTop() {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }

        caseRecycler.smoothScrollToPosition(0);
    }

    public void refreshScrollTop() {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }

        caseRecycler.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_room_type, R.id.btn_room_space, R.id.btn_room_style})
    public void onClick(View view) {
        // Each filter button follows the same pattern. The first tap of any of them creates the
        // popup. Tapping the button whose arrow is up closes the popup. Tapping another button
        // lowers any raised arrows, raises its own, loads its tags into the popup and shows it.
        switch (view.getId()) {
            case R.id.btn_room_type:
                selectionType = HomeSelectionType.ROOM_TYPE;
                // popupWindow is created once and reused; the later branches only swap its data
                // and show it again.
                if (popupWindow == null) {
                    showPupopWindow(selectionType
                            , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                            , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                            , presenter.getSearchTagCompoundEntity().getLastStyle());
                } else {
                    // A raised (selected) arrow marks the popup as open for this button, so a
                    // second tap dismisses it; the dismiss listener then lowers the arrow.
                    if (arrowRoomType.isSelected()) {
                        popupWindow.dismiss();
                    } else {
                        // Other arrows are only rotated when selected, and rotateArrow is passed
                        // the opposite of their flag, which keeps the flag and the rotation in
                        // step.
                        toggleArrowForSelection();
                        if (arrowRoomSapce.isSelected()) {
                            rotateArrow(arrowRoomSapce, !arrowRoomSapce.isSelected());
                        }
                        if (arrowRoomStyle.isSelected()) {
                            rotateArrow(arrowRoomStyle, !arrowRoomStyle.isSelected());
                        }
                        popupWindow.setData(HomeSelectionType.ROOM_TYPE
                                , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                                , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                                , presenter.getSearchTagCompoundEntity().getLastStyle());
                        // The popup drops down below the divider line under the filter bar,
                        // whichever button opened it.
                        popupWindow.showAsDropDown(line);
                        popupWindow.update();
                        // false is posted on tag_search_is_click when the popup opens, and true
                        // from the dismiss listener when it closes.
                        EventBus.getDefault().post(false, "tag_search_is_click");
                    }
                }
                break;
            case R.id.btn_room_space:
                selectionType = HomeSelectionType.ROOM_AREA;
                if (popupWindow == null) {
                    showPupopWindow(selectionType
                            , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                            , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                            , presenter.getSearchTagCompoundEntity().getLastStyle());
                } else {
                    if (arrowRoomSapce.isSelected()) {
                        popupWindow.dismiss();
                    } else {
                        if (arrowRoomType.isSelected()) {
                            rotateArrow(arrowRoomType, !arrowRoomType.isSelected());
                        }
                        if (arrowRoomStyle.isSelected()) {
                            rotateArrow(arrowRoomStyle, !arrowRoomStyle.isSelected());
                        }
                        toggleArrowForSelection();
                        popupWindow.setData(HomeSelectionType.ROOM_AREA
                                , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                                , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                                , presenter.getSearchTagCompoundEntity().getLastStyle());
                        popupWindow.showAsDropDown(line);
                        popupWindow.update();
                        EventBus.getDefault().post(false, "tag_search_is_click");
                    }
                }
                break;
            case R.id.btn_room_style:
                selectionType = HomeSelectionType.ROOM_STYLE;
                if (popupWindow == null) {
                    showPupopWindow(selectionType
                            , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                            , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                            , presenter.getSearchTagCompoundEntity().getLastStyle());
                } else {
                    if (arrowRoomStyle.isSelected()) {
                        popupWindow.dismiss();
                    } else {
                        if (arrowRoomType.isSelected()) {
                            rotateArrow(arrowRoomType, !arrowRoomType.isSelected());
                        }
                        if (arrowRoomSapce.isSelected()) {
                            rotateArrow(arrowRoomSapce, !arrowRoomSapce.isSelected());
                        }
                        toggleArrowForSelection();
                        popupWindow.setData(HomeSelectionType.ROOM_STYLE
                                , presenter.getSearchTagCompoundEntity().getLastRoomArea()
                                , presenter.getSearchTagCompoundEntity().getLastRoomSpace()
                                , presenter.getSearchTagCompoundEntity().getLastStyle());
                        popupWindow.showAsDropDown(line);
                        popupWindow.update();
                        EventBus.getDefault().post(false, "tag_search_is_click");
                    }
                }
                break;
        }
    }

    @Override
    public void showPupopWindow(HomeSelectionType selectionType, TagEntry lastHomeEntity
            , TagEntry lastRoomSpaceEntity, TagEntry lastStyleEntity) {
        // The arrow toggles before the popup exists, using the selectionType the click handler
        // stored a moment earlier.
        toggleArrowForSelection();
        popupWindow = new HomeSelectionPopupWindow(getContext());
        popupWindow.setData(selectionType, lastHomeEntity, lastRoomSpaceEntity, lastStyleEntity);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshArrowForSelection(false);
                // On dismiss, the arrow of the last tapped button is lowered and true is posted on
                // tag_search_is_click.
                EventBus.getDefault().post(true, "tag_search_is_click");
            }
        });
        EventBus.getDefault().post(false, "tag_search_is_click");
        popupWindow.showAsDropDown(line);
    }

    /**
     * Rotates the arrow for the current selectionType to the given state; dismiss passes false to
     * lower it.
     */
    private void refreshArrowForSelection(boolean flag) {
        if (HomeSelectionType.ROOM_AREA == selectionType) {
            rotateArrow(arrowRoomSapce, flag);
        } else if (HomeSelectionType.ROOM_TYPE == selectionType) {
            rotateArrow(arrowRoomType, flag);
        } else {
            rotateArrow(arrowRoomStyle, flag);
        }
    }

    /**
     * Flips the current selection's arrow, raising it if lowered and lowering it if raised.
     */
    private void toggleArrowForSelection() {
        if (HomeSelectionType.ROOM_AREA == selectionType) {
            rotateArrow(arrowRoomSapce, !arrowRoomSapce.isSelected());
        } else if (HomeSelectionType.ROOM_TYPE == selectionType) {
            rotateArrow(arrowRoomType, !arrowRoomType.isSelected());
        } else {
            rotateArrow(arrowRoomStyle, !arrowRoomStyle.isSelected());
        }
    }

    /**
     * Turns the arrow to 180 degrees for up or 0 for down. The selected flag is toggled when the
     * animation ends, not set from the up argument, so isSelected still reads the old state while
     * the animation runs.
     */
    private void rotateArrow(final View view, boolean up) {
        view.animate().rotation(up ? 180 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setSelected(!view.isSelected());
            }
        }).start();
    }

    @Subscriber
    @android.support.annotation.Keep
    public void onChangeCategory(CategoryChangeEntity v) {
        // Closes an open dropdown before applying the new category, so its tags are not left on
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (v.houseType != null) {
            setHouseType(v.houseType);
        }
        if (v.roomSpace != null) {
            setRoomSpace(v.roomSpace);
        }
        if (v.categoryStyle != null) {
            setCategoryStyle(v.categoryStyle);
        }
        // Only the non-null parts of the event are stored. The selection labels are then rebuilt,
        // and shop categories and works are reloaded under the progress bar.
        presenter.initHomeSelection();
        showLoading();
        requestData();
        trace();
    }

    /**
     * Returns true only when the back press was used to close the dropdown, so the caller can skip
     * its default back handling.
     */
    public boolean onBackPressed() {
        boolean flag = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            flag = true;
        }
        return flag;
    }
}
