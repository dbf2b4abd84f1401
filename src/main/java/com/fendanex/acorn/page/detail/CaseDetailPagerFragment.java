package com.fendanex.acorn.page.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chonwhite.httpoperation.HttpResponse;
import com.github.chrisbanes.photoview.PhotoView;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionRetrieveSearchCaseImgLikeState;
import com.fendanex.acorn.action.CaseDetailAction;
import com.fendanex.acorn.action.CaseDesignOnlineLogAction;
import com.fendanex.acorn.action.ChannelChatGroupBannerAction;
import com.fendanex.acorn.action.FavoriteCaseAction;
import com.fendanex.acorn.action.LikeDcImgAction;
import com.fendanex.acorn.action.RetrieveCaseTagsAction;
import com.fendanex.acorn.action.SaleUnitSummaryAction;
import com.fendanex.acorn.action.SaveBrowserHistoryAction;
import com.fendanex.acorn.action.UploadClickAction;
import com.fendanex.acorn.action.shop.CancelShopItemLikeAction;
import com.fendanex.acorn.action.shop.FavoriteShopItemAction;
import com.fendanex.acorn.action.shop.RetrieveDesignerStateAction;
import com.fendanex.acorn.action.shop.RetrieveShopItemAdsAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemAdEntity;
import com.fendanex.acorn.entity.shop.ShopWithItemAdEntity;
import com.fendanex.acorn.entity.tag.AdBannerEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.comment.CommentListFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.shop.ordercreate.ShopOrderCreateFragment;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.screenshot.ScreenShotListenManager;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.SmoothImageView;
import com.fendanex.acorn.widget.dialog.ChatJoinDialogFragment;
import com.fendanex.acorn.widget.group.FriendsGroupView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.photo_tag.ImageDotLayout;
import com.fendanex.acorn.widget.photo_tag.RippleImageView;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.gardatra.facade.thrift.SelectedMode;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerType;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;

public class CaseDetailPagerFragment extends FrontController.FrontStub {

    /**
     * Stores the case to show and, when it has a designer, records this case as that designer's
     * last browsed case and saves the designer through designerDao. It must run before
     * onActivityCreated, which takes the entity branch only when caseEntity is already set. A null
     * argument fails at getDesigner.
     */
    public void initData(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
        DesignerEntity designer = this.caseEntity.getDesigner();
        if (designer != null) {
            designer.setLastBrowseCaseId(this.caseEntity.getId());
            this.designerDao.createOrUpdate(this.caseEntity.getDesigner());
        }
    }

    /**
     * Stores only the id. onActivityCreated then finds caseEntity null and fetches the case; the
     * fetched entity is installed in handleResult, which then performs the full setup.
     */
    public void initData(long caseId) {
        this.caseId = caseId;
    }

    /**
     * Prefers the loaded entity's id. Before any entity arrives, it falls back to the id from
     * initData(long), which stays 0 if neither initData was called.
     */
    public long getCaseId() {
        return caseEntity != null ? caseEntity.getId() : caseId;
    }

    public void setIsOwnerView(final boolean isOwnerView) {
        this.isOwnerView = isOwnerView;
    }

    /**
     * initPager indexes the frame list with this value and selects that page, so it must be set
     * before setup and lie between 0 and the frame count minus one.
     */
    public void setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    private int startPageIndex = 0;

    private CaseEntity caseEntity;
    private boolean isOwnerView = false;
    private long caseId;
    private PhotoViewPager viewPager;
    private View maskView;
    private RecyclerView shopRecyclerView;
    private LinearLayoutManager layoutManager;
    private MaterialSmoothRefreshLayout refreshLayout;
    private TextView titleText;
    private TextView caseDescText;
    private TextView frameDescText;
    private ImageView avatarView;
    private ImageView roomTypeImage;
    private List<ShopWithItemAdEntity> shopAds;
    private CommonAdapter<ShopWithItemAdEntity> shopAdapter;
    private FriendsGroupView friendGroupView;
    private LinearLayout opPanel;
    private View rootView;

    private TextView roomTypeText;
    private GridLayout imageGrid;
    private ProgressBar loadingProgress;
    private View caseFollowButton;
    private View shareButton;
    private View commentButton;
    private View shopButton;
    private View favTopImageButton;

    private TextView pageCounterText;
    private View backButton;
    private View askButton;
    private View followImgButton;

    private View titleBarView;
    private FrameLayout itemsPanel;
    private LinearLayout roomPanel;
    private View roomScrollDownButton;
    private View roomPanelButton;
    private View topOpView;
    private View thumbButton;
    private TextView allShopItemText;
    private View designerStub;
    private List<Long> favoriteImageIds = new ArrayList<>();
    private CaseDetailPagerAdapter pagerAdapter;
    private View thumbStub;
    private ScrollView contentScrollView;
    private SmoothImageView animImageView;
    private View titleView;
    private boolean allowScroll = true;
    private PhotoView lastPhotoView;
    private int gridImageSize;
    private double latitude;
    private double longitude;
    /**
     * The items panel is sized in initViews to the screen height minus this many dp, so when fully
     * raised it stops this far below the top.
     */
    private int panelTopOffsetDp = 100;
    private View activePanel;
    private ShopEntity shopEntity;
    private SaleUnitSummaryEntity saleSummary;
    /**
     * This is the minimum visible height, in dp, that onDotClicked gives the items panel when the
     * photo leaves less free space below it.
     */
    private int photoTopOffsetDp = 350;
    private ChannelChatGroupBannerEntity detailBanner;
    private ChannelChatGroupBannerEntity pageBanner;

    /**
     * True only when the items panel sits exactly one full height below its origin, which is where
     * initViews and hideItemsPanel put it. Because the float comparison is exact, it stays false
     * while the hide animation is still running.
     */
    public boolean checkCanScroll() {
        return itemsPanel.getTranslationY() == itemsPanel.getHeight();
    }

    private BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    private CaseFavoriteDao favoriteHelper = new CaseFavoriteDao();
    private DesignerDao designerDao = new DesignerDao();
    /**
     * Set in onDetach; handleResult and the loadImg ready callback test it so that late network or
     * image results do not touch released views.
     */
    private boolean detached = false;

    /**
     * recreateWhenKilledBySystem is inherited. When it is set, no view is inflated and null is
     * returned, and onActivityCreated also skips all setup, so these two checks must stay in step.
     * The layout is inflated without a parent, and its layout params come from the container the
     * fragment host uses.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_case_detail_gallery, null);
            initViews();
            return rootView;
        }
        return null;
    }

    /**
     * Receives callbacks from the pager adapter's photo pages: dot taps, taps on the photo, taps
     * outside it, and requests to mirror dot visibility onto neighbouring pages.
     */
    private CaseDetailPagerAdapter.IImageDotCallBack dotListener = new CaseDetailPagerAdapter.IImageDotCallBack() {
        @Override
        public void onDotClicked(final RippleImageView dotView, final ImageDotLayout.IconBean iconBean, final int position) {
            AdBannerEntity bannerTagEntity = (AdBannerEntity) iconBean.getData();
            selectedBannerId = bannerTagEntity.getBannerId();

            if (caseEntity != null) {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCBanner, caseEntity.getId(), selectedBannerId);
            }
            refreshLayout.autoRefresh(true);
            refreshLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            clickedDotView = dotView;
            ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
            if (imageDotLayout != null) {
                // Gives the items panel the free space below the photo plus 20dp when that space
                // exceeds photoTopOffsetDp, and otherwise exactly photoTopOffsetDp. For example,
                // at a density of 1 with rootHeight 2000: a photo 1000 tall leaves 1000 free,
                // which is more than 350, so distance is 1020; a photo 1800 tall leaves 200, so
                // distance is 350. The panel's translation becomes its height minus distance,
                // which leaves distance pixels of it on screen.
                int distance = (rootHeight - imageDotLayout.getPhotoHeight()) > SystemUtils.dp2px(photoTopOffsetDp) ? (rootHeight - imageDotLayout.getPhotoHeight() + SystemUtils.dp2px(20f)) : SystemUtils.dp2px(photoTopOffsetDp);
                itemsPanel.animate().translationY(itemsPanel.getHeight() - distance).setDuration(300).start();
                if (isRoomPanelUp()) {
                    scrollDownRoomPanel();
                }
                scrollUpPhotoView();
            }
        }

        @Override
        public boolean onImageClick() {
            boolean handled = false;
            if (isPanelOpScrollUp()) {
                handled = true;
                scrollDownOpPanel();
            } else if (isRoomPanelUp()) {
                handled = true;
                scrollDownRoomPanel();
            } else if (isItemsPanelUp()) {
                handled = true;
                hideItemsPanel();
            }
            if (isPhotoViewScrollUp()) {
                scrollDownPhotoView();
            } else {
                return handled;
            }
            return true;
        }

        @Override
        public void onClick(final View v) {
        }

        @Override
        public void onOutSideClick(final ImageView view) {
            if (isPanelOpScrollUp()) {
                scrollDownOpPanel();
            } else if (isRoomPanelUp()) {
                scrollDownRoomPanel();
            } else if (isItemsPanelUp()) {
                hideItemsPanel();
            }
            if (viewPager.getCurrentItem() > 0) {
                if(isPhotoViewScrollUp()) {
                    scrollDownPhotoView();
                }
            }
        }

        @Override
        public void refreshSibling(final ImageDotLayout originView, int position, final boolean visible) {
            for (int offset = 1; offset <= viewPager.getOffscreenPageLimit(); offset++) {
                int offsetPost = position - offset;
                int offsetPre = position + offset;
                View targetFramePost = viewPager.findViewWithTag(offsetPost);
                if (targetFramePost != null) {
                    if (targetFramePost instanceof ImageDotLayout) {
                        ImageDotLayout imageFrame = (ImageDotLayout) targetFramePost;
                        imageFrame.showHideDotFrame(visible);
                        imageFrame.getDotContainer().setAlpha(visible ? 1f : 0f);
                    }
                }
                View targetFramePre = viewPager.findViewWithTag(offsetPre);
                if (targetFramePre != null) {
                    if (targetFramePre instanceof ImageDotLayout) {
                        ImageDotLayout imageFrame = (ImageDotLayout) targetFramePre;
                        imageFrame.showHideDotFrame(visible);
                        imageFrame.getDotContainer().setAlpha(visible ? 1f : 0f);
                    }
                }
            }
        }
    };

    /**
     * Holds the most recently tapped dot. Its refreshImg runs when a page drag starts, when the
     * drag settles, and when it crosses into a new page pair.
     */
    private RippleImageView clickedDotView;
    // Start values, deltas and targets of the views that follow a page drag; -1 means unset.
    private int photoRestSY = -1;
    private int photoRestDeltaSY = -1;
    private float panelRestTY = -1f;
    private float panelRestDeltaTY = -1f;
    private boolean dotContainerHidden;
    /**
     * Banner id from the last tapped dot. Shop-ad requests, item-detail launches and like tracing
     * all send it; it is 0 until a dot is tapped.
     */
    private long selectedBannerId;
    private ScreenShotListenManager screenShotManager;
    /**
     * Updated in onPageSelected and read by the screenshot listener to name the frame being
     * viewed.
     */
    private int currentPageIndex;
    /**
     * The page whose views the current drag transaction moves. It is -1 while no transaction runs,
     * and onPageScrollStateChanged only starts a new one while it is -1.
     */
    private int animPosition = -1;
    private float avatarRestTX = -1f;
    private float avatarRestDeltaTX = -1f;
    private float avatarRestTY = -1f;
    private float avatarRestDeltaTY = -1f;
    private float avatarRestScale = -1f;
    private float avatarRestDeltaScale = -1f;
    /**
     * positionOffset from the previous onPageScrolled call, reset to -1 at idle. Direction is
     * inferred only once a second, different, positive offset arrives.
     */
    private float lastOffset = -1f;
    private int lastPosition = -1;
    /**
     * Measured root height, filled by the post in refreshHeader. It is 0 until then, and avatar
     * positions and image rects computed before that point use 0.
     */
    private int rootHeight;
    private int photoAimSY = -1;
    private float panelAimTY = -1f;
    private float avatarAimTX = -1f;
    private float avatarAimTY = -1f;
    private float avatarAimScale = -1f;

    private boolean pendingTouch = false;
    /**
     * -1 while the drag direction is unknown, 1 when the drag moves away from animPosition toward
     * the next page, and 0 when it moves toward the previous one.
     */
    private int scrollDirection = -1;
    private float spareRestTX = -1f;
    private float spareRestDeltaTX = -1f;
    private boolean directionChanged = false;
    /**
     * These three flags say whether the panel, the photo scroll and the avatar follow the current
     * drag. resetPanelState sets them, and the idle handling clears them.
     */
    private boolean panelScrollPending = false;
    private boolean photoScrollPending = false;
    private boolean handleSpareTranslation = false;
    private boolean handleSpareScale = false;
    private boolean avatarScrollPending = false;
    private float spareRestTY = -1f;
    private float spareRestDeltaTY = -1f;
    private float spareRestScale = -1f;
    private float spareRestDeltaScale = -1f;
    /**
     * When true, drag progress is measured as 1 - positionOffset, so progress still grows from 0
     * to 1 as the page leaves animPosition.
     */
    private boolean scrollLeftward = false;
    private boolean transitionDone = false;
    /**
     * The avatar rests at scale 1 - 0.3333333, about 0.667, while the operation panel is down, and
     * grows to 1 when the panel is raised.
     */
    private float avatarShrinkRatio = 0.3333333f;
    private int toolBarHeight = 45;
    private int avatarBottomStartOffset = 20;
    private int avatarToContentMargin = 20;
    /**
     * Operation panel height in dp. avatarStartY and scrollUpOpPanel subtract it, together with
     * the margin and toolbar height, from rootHeight to place the avatar.
     */
    private int panelOpHeight = 448;
    private float avatarStartYOffsetDp = 8f;
    /**
     * Resting X translation of the avatar, computed once when the fragment is constructed using
     * integer division. At a screenWidth of 1080 and density 3: (1080 - 135) / 2 - 60 = 472 - 60 =
     * 412.
     */
    private float avatarRestX = (MLApplication.screenWidth - SystemUtils.dp2px(toolBarHeight)) / 2 - SystemUtils.dp2px(avatarBottomStartOffset);
    private boolean spareLayoutFlag = false;
    private boolean spareAnimFlag = false;
    private int mPageScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set when a drag begins from idle and cleared at idle. It separates a drag that crosses into
     * the neighbouring page pair from a simple change of direction.
     */
    private boolean transactionStarted = false;
    /**
     * Shop-ad paging state. pageNo restarts at 1 on refresh or after login and goes up by one on
     * each load-more.
     */
    private int pageNo = 1;
    private int pageSize = 5;
    /**
     * Follow button from the last shop-item tap; the follow and unfollow result branches set its
     * selection.
     */
    private View followedItemView;

    /**
     * Passes received coordinates to the fragment through a SoftReference, so nothing is stored
     * once that reference has been cleared. Of its callbacks, only onReceiveCoordinate acts.
     */
    static class LocationReceiver implements LocationUtil.OnReceiveLocationListener {
        SoftReference<CaseDetailPagerFragment> fragmentRef;

        public LocationReceiver(CaseDetailPagerFragment fragment) {
            this.fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void onReceiveLocation(CityEntity locCity, String locAddress) {
        }

        @Override
        public void onReceiveCoordinate(double lat, double lng) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().setLat(lat);
                fragmentRef.get().setLnt(lng);
            }
        }

        @Override
        public void onLocationFailed(String error) {
        }
    }

    /**
     * onDetach sets this to null.
     */
    private LocationReceiver locationReceiver = new LocationReceiver(this);

    public void setLat(double lat) {
        this.latitude = lat;
    }

    public void setLnt(double lnt) {
        this.longitude = lnt;
    }

    /**
     * Asks LocationUtil for coordinates of type "gcj02". Until they arrive, latitude and longitude
     * stay 0.0 in every shop-ad request.
     */
    private void requestLocation() {
        LocationUtil.getInstance().location(locationReceiver, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    private int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Saves a history record of this case with the current time, its cover, its title and, when
     * present, the designer title. It requires caseEntity to be set.
     */
    private void recordBrowseHistory() {
        BrowserHistoryEntity history = new BrowserHistoryEntity();
        history.setLastTime(System.currentTimeMillis());
        history.setProjectId(this.caseEntity.getId());
        history.setImg(this.caseEntity.getCoverImageUrl());
        history.setTitle(this.caseEntity.getTitle());

        if (this.caseEntity.getDesigner() != null) {
            history.setParamName(this.caseEntity.getDesigner().getTitle());
        }
        history.setTableName("case_entity");
        doRequest(new SaveBrowserHistoryAction(history));
    }

    /**
     * Loads the room-type image, the designer name and avatar, and the title right away.
     * Positioning waits for a posted runnable, because rootView has no height until layout. The
     * avatar is placed and the case info and grid are built only when the measured height differs
     * from the stored rootHeight.
     */
    private void refreshHeader() {
        if (caseEntity != null) {
            ImageDisplayConfigs.initPNGBitmapWorker().loadImage(roomTypeImage, caseEntity.getRoomTypeImage(), ImageDisplayConfigs.getAlignWidthBitmapConfig());
            if (caseEntity.getDesigner() != null) {
                friendGroupView.setTitle(caseEntity.getDesigner().getTitle());
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatarView, caseEntity.getDesigner().getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            }
            titleText.setText(caseEntity.getTitle());
            rootView.post(() -> {
                if (rootView.getHeight() != rootHeight) {
                    rootHeight = rootView.getHeight();
                    Log.d("CaseDetailPagerFragment", "post: mRootView height: " + rootHeight);
                    // Resting Y of the avatar above the operation panel. At density 1 with
                    // rootHeight 2000: 2000 - 448 - 20 - 45 + 8 = 1495. scrollDownOpPanel and the
                    // drag interpolation return the avatar to this value.
                    avatarStartY = rootHeight - SystemUtils.dp2px(panelOpHeight) - SystemUtils.dp2px(avatarToContentMargin) - SystemUtils.dp2px(toolBarHeight) + SystemUtils.dp2px(avatarStartYOffsetDp);
                    avatarView.setTranslationX(avatarRestX);
                    avatarView.setTranslationY(avatarStartY);
                    avatarView.setScaleX(1 - avatarShrinkRatio);
                    avatarView.setScaleY(1 - avatarShrinkRatio);
                    bindCaseInfo();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            initScreenShot();
            SystemUtils.enterFullScreen(mParentAct.getWindow());
            mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            requestLocation();
            if (caseEntity != null) {
                requestChatBanner(TChannelChatGroupBannerType.DC_PAGE);
                requestChatBanner(TChannelChatGroupBannerType.DC_DETAIL);
                refreshHeader();
                requestCaseWithRefer(caseEntity.getId());
                initPager();
                requestLikeStates();
                requestDesignerAndSale();
                recordBrowseHistory();
            } else {
                requestCaseWithRefer(caseId);
                requestCaseById(caseId);
            }
            initShopList();
            initRefresh();
            Intent intent = new Intent("ACTION_VIEW_CASE");
            MLApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * The listener is started in onResume and stopped in onPause. On each screenshot it traces the
     * current frame's id. Any failure, such as currentPageIndex lying beyond the frame list, is
     * swallowed.
     */
    private void initScreenShot() {
        screenShotManager = ScreenShotListenManager.newInstance(getActivity());
        screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(final String imagePath) {
                try {
                    if (caseEntity != null && caseEntity.getFrames() != null && !caseEntity.getFrames().isEmpty()) {
                        CaseImageEntity caseImageEntity = caseEntity.getFrames().get(currentPageIndex);
                        UserEventSensorTrace.getInstance().trace(UserEventSensorType.CaptureScreenAtDC, caseEntity.getId(),
                                caseImageEntity.getId());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Called from refreshHeader's post, so rootHeight is already measured when buildImageGrid
     * sizes the thumbnails.
     */
    private void bindCaseInfo() {
        roomTypeText.setText(buildHouseInfo());
        caseDescText.setText(caseEntity.getDescription());
        buildImageGrid();
    }

    /**
     * Adds one square ImageView per frame, in frame order. The thumbnail and grid-image click
     * branches depend on this order when they call getChildAt with a pager index. Each view
     * carries its index in R.id.data_1 and its frame in R.id.data.
     */
    private void buildImageGrid() {
        imageGrid.setNestedScrollingEnabled(false);
        // At a screenWidth of 1080 and density 3: (1080 - 90) / 3 = 330 px per cell. The right
        // margin is left off every third cell, so each row holds three cells and two 30 px gaps.
        gridImageSize = (MLApplication.screenWidth - SystemUtils.dp2px(MLApplication.getInstance(), 30f)) / 3;
        for (int i = 0; i < caseEntity.getFrames().size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setId(R.id.img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(R.id.data_1, i);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(gridImageSize, gridImageSize);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(params);
            layoutParams.rightMargin = (i + 1) % 3 == 0 ? 0 : SystemUtils.dp2px(MLApplication.getInstance(), 10f);
            layoutParams.bottomMargin = SystemUtils.dp2px(MLApplication.getInstance(), 10f);
            imageView.setLayoutParams(layoutParams);
            String imageUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getDefaultConfig(getActivity(), caseEntity.getFrames().get(i).getImageUrl()));
            RequestOptions request = new RequestOptions();
            RectF rectF = computeImageRect(caseEntity.getFrames().get(i).getWidth(), caseEntity.getFrames().get(i).getHeight(), MLApplication.screenWidth, rootHeight);
            // Chooses the factor that brings the shorter side of the full-screen rect down to the
            // cell size, so the decoded bitmap just covers the cell. For a 1000 by 1500 frame on a
            // 1080-wide screen, the rect is 1080 by 1620, the scale is 1080 / 330 ≈ 3.27, and the
            // override is about 330 by 495.
            float scale = rectF.width() > rectF.height() ? rectF.height() / gridImageSize : rectF.width() / gridImageSize;
            request.placeholder(R.drawable.loadingpic_8);
            request.format(DecodeFormat.PREFER_RGB_565);
            request.override((int) (rectF.width() / scale), (int) (rectF.height() / scale));
            GlideImageLoader.with(this).load(imageUrl).apply(request).into(imageView);
            imageGrid.addView(imageView);
            imageView.setTag(R.id.data, caseEntity.getFrames().get(i));
            imageView.setOnClickListener(clickListener);
        }
    }


    /**
     * Fits an image of the given size to the full screen width and centres it vertically in
     * screenH. For a 1000 by 1500 image with screenW 1080 and screenH 2000: height (int)(1.08 *
     * 1500 + 0.5) = 1620, top (2000 - 1620) / 2 = 190, bottom 1810.
     */
    private RectF computeImageRect(int width, int height, int screenW, int screenH) {
        float imageW = screenW;
        float imageH = (int) (screenW / (width * 1.0f) * height + 0.5f);
        RectF rectF = new RectF();
        rectF.left = 0f;
        rectF.right = MLApplication.screenWidth;
        rectF.top = (int) ((screenH - imageH) / 2.0f);
        rectF.bottom = imageH + rectF.top;
        return rectF;
    }

    /**
     * Returns the zoom the overlay uses for an unscaled photo. It defaults to 1.15, and for a
     * portrait image whose fitted height fits on screen it becomes the larger of screen height
     * over fitted height and screen width over fitted width. With the 1620-tall rect above and
     * screenHeight 2000, widthS ≈ 1.235 and heightS is 1 because the rect spans the screen width,
     * giving 1.235.
     */
    private float computeScaleOffset(int width, int height, int screenW, int screenH) {
        float scale = 1.15f;
        RectF rectF = computeImageRect(width, height, screenW, screenH);
        if (rectF.height() > rectF.width() && rectF.height() <= MLApplication.screenHeight) {
            float widthS = MLApplication.screenHeight / 2.0f / (rectF.height() / 2.0f);
            float heightS = MLApplication.screenWidth / rectF.width();
            scale = Math.max(widthS, heightS);
        }
        return scale;
    }

    /**
     * Joins area with the ㎡ sign, house type cut to its first four characters, each
     * comma-separated style tag, and the designer's city, putting a full-width comma between
     * parts. For example, area 90, a six-character type, styles "a,b" and a city give "90㎡，"
     * followed by the first four type characters, then "，a，b，" and the city. Empty parts are
     * skipped.
     */
    private String buildHouseInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(caseEntity.getArea() + "㎡");
        if (!TextUtils.isEmpty(caseEntity.getHouseType())) {
            String type = caseEntity.getHouseType().length() > 4 ? caseEntity.getHouseType().substring(0, 4) : caseEntity.getHouseType();
            builder.append("，" + type);
        }
        String tag = caseEntity.getCategoryStyle();
        if (tag != null && !TextUtils.isEmpty(tag)) {
            String[] tags = caseEntity.getCategoryStyle().split(",");
            for (int i = 0; i < tags.length; i++) {
                builder.append("，" + tags[i]);
            }
        }
        if (caseEntity.getDesigner() != null && !TextUtils.isEmpty(caseEntity.getDesigner().getCity())) {
            builder.append("，" + caseEntity.getDesigner().getCity());
        }
        return builder.toString();
    }

    /**
     * The adapter is bound to the shopAds list instance itself, so the shop-ads result branch
     * changes rows by mutating that list and calling notifyDataSetChanged. Each row builds a fresh
     * CaseShopAdapter for its nested item list.
     */
    private void initShopList() {
        shopAds = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mParentAct);
        shopRecyclerView.setLayoutManager(layoutManager);
        shopAdapter = new CommonAdapter<ShopWithItemAdEntity>(mParentAct, R.layout.ui_item_shop_ad_items, shopAds) {
            @Override
            protected void convert(final ViewHolder holder, final ShopWithItemAdEntity bean, final int position) {
                bindShop(holder, bean, position);
            }

            protected void bindShop(ViewHolder holder, ShopWithItemAdEntity shopWithItemAdEntity, int position) {
                ShopEntity shopEntity = shopWithItemAdEntity.getShopEntity();
                View stubView = holder.getView(R.id.stub_shop);
                stubView.setTag(R.id.data, shopEntity);
                stubView.setOnClickListener(clickListener);

                holder.setText(R.id.text_shop_name, shopEntity.getName());
                // A distance of 0 hides the label. Other distances are taken as metres and shown
                // as kilometres with two decimals; for example, 1234 becomes "1.23km".
                if (shopEntity.getDistance() != 0) {
                    holder.setVisible(R.id.text_distance, true);
                    String distanceText = String.format("%.2f", shopEntity.getDistance() / 1000f) + "km";
                    holder.setText(R.id.text_distance, distanceText);
                } else {
                    holder.setVisible(R.id.text_distance, false);
                }
                holder.setText(R.id.text_shop_address, shopEntity.getAddress());

                final ExtendedListView listView = (ExtendedListView) holder.getView(R.id.list_item);

                CaseShopAdapter adapter = new CaseShopAdapter(mParentAct, shopWithItemAdEntity);
                listView.setAdapter(adapter);
            }
        };
        shopRecyclerView.setAdapter(shopAdapter);
    }

    private Handler ptrHandler;

    /**
     * Pull-to-refresh is turned off and load-more is turned on. The request is posted with no
     * delay, so it runs on a later turn of the main loop. A refresh resets paging and the
     * no-more-data footer; a load-more advances pageNo. The listener reads caseEntity, so it must
     * not fire before a case is loaded.
     */
    private void initRefresh() {
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        ptrHandler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                ptrHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                            pageNo = 1;
                        } else {
                            pageNo++;
                        }
                        doRequest(new RetrieveShopItemAdsAction(caseEntity.getId(), selectedBannerId,
                                latitude, longitude, pageNo, pageSize));
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
    }

    /**
     * Paired with onPause, so screenshots are detected only while this fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (screenShotManager != null) {
            screenShotManager.startListen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (screenShotManager != null) {
            screenShotManager.stopListen();
        }
    }

    /**
     * The page openers leave full screen before pushing a page, so full screen is entered again
     * whenever this fragment returns to the top.
     */
    @Override
    public void onAppearToTop() {
        super.onAppearToTop();
        SystemUtils.enterFullScreen(mParentAct.getWindow());
    }

    /**
     * The click refer comes from the fragment arguments and is -1 when there are no arguments or
     * no KEY_CLICK_REFER entry.
     */
    private void requestCaseWithRefer(long caseId) {
        Bundle bundle = getArguments();
        int refer = bundle != null ? bundle.getInt("KEY_CLICK_REFER", -1) : -1;
        doRequest(new UploadClickAction(caseId, refer));
    }

    /**
     * Skipped when the case has no designer, so neither banner is set and hasChatGroupBanner stays
     * false. The result is sorted by its banner type in handleResult.
     */
    private void requestChatBanner(TChannelChatGroupBannerType bannerType) {
        if (caseEntity.getDesigner() != null) {
            TGetChannelChatGroupBannerTypeReq getChannelChatGroupBannerTypeReq = new TGetChannelChatGroupBannerTypeReq();
            getChannelChatGroupBannerTypeReq.setBannerType(bannerType);
            getChannelChatGroupBannerTypeReq.setDcId(caseEntity.getId());
            getChannelChatGroupBannerTypeReq.setDesignerUserId(caseEntity.getDesigner().getContactUserId());
            doRequest(new ChannelChatGroupBannerAction(getChannelChatGroupBannerTypeReq));
        }
    }

    private void requestCaseById(long caseId) {
        doRequest(new CaseDetailAction(caseId));
    }

    /**
     * Sends the id of every frame; the result replaces favoriteImageIds and sets the top like
     * button for the current page.
     */
    private void requestLikeStates() {
        List<CaseImageEntity> frames = caseEntity.getFrames();
        ArrayList<Long> ids = new ArrayList<>();
        for (CaseImageEntity entity : frames) {
            ids.add(entity.getId());
        }

        doRequest(new ActionRetrieveSearchCaseImgLikeState(ids.toArray(new Long[ids.size()])));
    }

    /**
     * Requests the tags that set the case follow button, the designer state that fills shopEntity,
     * and the sale summary used by openConsult. The last two read the designer's contact user id,
     * so the case must have a designer.
     */
    private void requestDesignerAndSale() {
        doRequest(new RetrieveCaseTagsAction(caseEntity.getId()));
        doRequest(new RetrieveDesignerStateAction(caseEntity.getDesigner().getContactUserId()));
        doRequest(new SaleUnitSummaryAction(caseEntity.getDesigner().getContactUserId()));
    }

    // Swaps start and end, returning {new start, new end, new end - new start}.
    private float[] swapTwoIndexValue(float... vals) {
        // Example: start 100 and end 400 give {400, 100, -300}, so the interpolation then runs
        // back from 400 to 100.
        return new float[]{vals[1], vals[0], vals[0] - vals[1]};
    }

    /**
     * Builds the pager adapter over the case frames and attaches the drag-tracking listener, in
     * addition to the favourite listener added in initViews. It selects startPageIndex and loads
     * that frame into the overlay view ahead of any transition. The offscreen limit of 2 is also
     * the range that refreshSibling walks.
     */
    private void initPager() {
        dotTags = new ArrayList<>();
        pagerAdapter = new CaseDetailPagerAdapter(mParentAct, caseEntity, dotListener, dotTags, viewPager, startPageIndex, this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Works out the drag direction, notices reversals or a crossing into the next page
            // pair, and then interpolates each tracked view from its start value toward its target
            // by the drag progress. Start and target values are captured lazily on the first
            // interpolation of each transaction, from the views' live state.
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                Log.d("CaseDetailPagerFragment", "onPageScrolled: position" + position + " positionOffset: " + positionOffset + " mLastOffset: " +
                        lastOffset +
                        " mLastPosition: " + lastPosition + " mAnimViewPosition：" + animPosition);
                float panelTY, avatarTX, avatarTY, avatarScale, photoSY;
                float positionOffsetWithOutDirection;

                // Direction is set once per transaction, on the first change between two positive
                // offsets. While dragging, a rising offset at animPosition means the drag heads
                // toward the next page (1); anything else means it heads back (0). For example, on
                // page 2, offsets 0.1 then 0.2 at position 2 give 1, while offsets 0.9 then 0.8 at
                // position 1 give 0.
                if (scrollDirection == -1 && lastOffset != positionOffset && lastOffset > 0f) {
                    if (mPageScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                        scrollDirection = positionOffset > lastOffset && animPosition == position ? 1 : 0;
                        if (scrollDirection == 1) {
                            scrollLeftward = false;
                        } else {
                            scrollLeftward = true;
                        }
                        Log.d("CaseDetailPagerFragment", "init direction: with two drag point:  positionOffset > mLastOffset " + (positionOffset >
                                lastOffset)
                                + " mAnimViewPosition == position " + (animPosition == position));
                        directionChanged = false;
                        swapStartEndValue = false;
                    } else if (mPageScrollState == ViewPager.SCROLL_STATE_SETTLING) {
                        if (animPosition == position) {
                            scrollDirection = 1;
                            Log.d("CaseDetailPagerFragment", "init direction: right");
                        } else if (position < animPosition) {
                            scrollDirection = 0;
                            Log.d("CaseDetailPagerFragment", "init direction: left");
                        } else {
                            Log.d("CaseDetailPagerFragment", "init direction: error");
                        }
                        if (scrollDirection == 1) {
                            scrollLeftward = false;
                        } else if (scrollDirection == 0) {
                            scrollLeftward = true;
                        }
                        directionChanged = false;
                        swapStartEndValue = false;
                    }
                }
                // The offset moves against the current direction. If the position also stepped
                // down by one during a transaction, the drag has passed into a new pair of pages,
                // so the views are snapped to their targets and tracking restarts from the new
                // current item. Otherwise the direction flips and the start and target values are
                // marked for swapping, so the views head back toward their starting state.
                if (positionOffset > lastOffset && scrollDirection == 0 && lastOffset > 0f && lastOffset != positionOffset) {
                    if (lastPosition - 1 == position && transactionStarted) {
                        Log.d("CaseDetailPagerFragment", "turn to left page for mLastPosition: " + lastPosition + " position: " + position);
                        settleScrollAnimations(true);
                        resetPanelState(true);
                    } else {
                        directionChanged = true;
                        scrollDirection = 1;
                        scrollLeftward = false;
                        swapStartEndValue = true;
                        Log.d("CaseDetailPagerFragment", "mDirectionChanged: to right");
                    }

                } else if (positionOffset < lastOffset && scrollDirection == 1 && lastOffset > 0f && lastOffset != positionOffset) {
                    if (lastPosition + 1 == position && transactionStarted) {
                        Log.d("CaseDetailPagerFragment", "turn to right page for mLastPosition: " + lastPosition + " position: " + position);
                        settleScrollAnimations(true);
                        resetPanelState(true);
                    } else {
                        directionChanged = true;
                        swapStartEndValue = true;
                        scrollDirection = 0;

                        scrollLeftward = true;
                        Log.d("CaseDetailPagerFragment", "mDirectionChanged: to left");
                    }
                }

                // Runs only after a second, different offset, with at least one view tracked, and
                // never at offset 0. This keeps the first callback of a drag from capturing values
                // before the direction is known.
                if (lastOffset > 0f && lastOffset != positionOffset &&
                        (panelScrollPending || photoScrollPending || avatarScrollPending) && positionOffset != 0) {
                    if (swapStartEndValue) {
                        Log.d("CaseDetailPagerFragment", "mSwapParams ,reset params");
                        if (panelScrollPending) {
                            Log.d("CaseDetailPagerFragment", "mHandleTY origin data start: " + panelRestTY + " end: " + panelAimTY + " delta: " +
                                    panelRestDeltaTY);
                            float[] twoFloatsT = swapTwoIndexValue(panelRestTY, panelAimTY);
                            panelRestTY = twoFloatsT[0];
                            panelAimTY = twoFloatsT[1];
                            panelRestDeltaTY = twoFloatsT[2];
                            Log.d("CaseDetailPagerFragment", "mHandleTY swap data start: " + panelRestTY + " end: " + panelAimTY + " delta: " +
                                    panelRestDeltaTY);
                        }
                        if (photoScrollPending) {
                            Log.d("CaseDetailPagerFragment", "mHandleSY origin data start: " + photoRestSY + " end: " + photoAimSY + " delta: " +
                                    photoRestDeltaSY);
                            float[] twoFloatsU = swapTwoIndexValue(photoRestSY, photoAimSY);
                            photoRestSY = (int) twoFloatsU[0];
                            photoAimSY = (int) twoFloatsU[1];
                            photoRestDeltaSY = (int) twoFloatsU[2];
                            Log.d("CaseDetailPagerFragment", "mHandleSY swap data start: " + photoRestSY + " end: " + photoAimSY + " delta: " +
                                    photoRestDeltaSY);
                        }
                        if (avatarScrollPending) {
                            Log.d("CaseDetailPagerFragment", "mHandleAv : " + avatarScrollPending);
                            Log.d("CaseDetailPagerFragment", "origin mAvatarRestTX: " + avatarRestTX + " end: " + avatarAimTX + " delta: " +
                                    avatarRestDeltaTX);
                            float[] twoFloatsV = swapTwoIndexValue(avatarRestTX, avatarAimTX);
                            avatarRestTX = twoFloatsV[0];
                            avatarAimTX = twoFloatsV[1];
                            avatarRestDeltaTX = twoFloatsV[2];
                            Log.d("CaseDetailPagerFragment", "swap mAvatarRestTX: " + avatarRestTX + " end: " + avatarAimTX + " delta: " +
                                    avatarRestDeltaTX);
                            Log.d("CaseDetailPagerFragment", "origin mAvatarRestTY: " + avatarRestTY + " end: " + avatarAimTY + " delta: " +
                                    avatarRestDeltaTY);
                            float[] twoFloatsW = swapTwoIndexValue(avatarRestTY, avatarAimTY);
                            avatarRestTY = twoFloatsW[0];
                            avatarAimTY = twoFloatsW[1];
                            avatarRestDeltaTY = twoFloatsW[2];
                            Log.d("CaseDetailPagerFragment", "swap mAvatarRestTY: " + avatarRestTY + " end: " + avatarAimTY + " delta: " +
                                    avatarRestDeltaTY);
                            Log.d("CaseDetailPagerFragment", "origin mAvatarRestScale: " + avatarRestScale + " end: " + avatarAimScale + " delta: " +
                                    avatarRestDeltaScale);
                            float[] twoFloatsX = swapTwoIndexValue(avatarRestScale, avatarAimScale);
                            avatarRestScale = twoFloatsX[0];
                            avatarAimScale = twoFloatsX[1];
                            avatarRestDeltaScale = twoFloatsX[2];
                            Log.d("CaseDetailPagerFragment", "swap mAvatarRestScale: " + avatarRestScale + " end: " + avatarAimScale + " delta: " +
                                    avatarRestDeltaScale);
                        }
                        swapStartEndValue = false;
                    }

                    // Progress is direction-free: forward uses positionOffset, and backward uses 1
                    // - positionOffset. For example, a backward drag at offset 0.75 gives progress
                    // 0.25.
                    positionOffsetWithOutDirection = !scrollLeftward ? positionOffset : 1 - positionOffset;
                    Log.d("CaseDetailPagerFragment", "positionOffsetWithOutDirection: " + positionOffsetWithOutDirection);
                    if (panelScrollPending) {
                        // Start and target values are captured only before any reversal; after a
                        // reversal the swapped pair must be kept as it is, not read again from the
                        // views.
                        if (!directionChanged) {
                            if (panelRestTY == -1f) {
                                panelRestTY = activePanel.getTranslationY();
                            }
                            if (panelRestDeltaTY == -1f) {
                                // The operation panel stops 64dp short of fully hidden, leaving
                                // that strip on screen, while the other panels go down by their
                                // full height. For example, an operation panel 1344 tall at
                                // translation 0 with 64dp = 192 gets a target of 1152; at progress
                                // 0.5 it sits at 576.
                                if (activePanel == opPanel) {
                                    panelRestDeltaTY = activePanel.getHeight() - SystemUtils.dp2px(64f) - activePanel.getTranslationY();
                                    Log.d("CaseDetailPagerFragment", "onPageScrolled: mPanelOpRestDeltaTY " + panelRestDeltaTY);
                                } else {
                                    panelRestDeltaTY = activePanel.getHeight() - activePanel.getTranslationY();
                                }
                            }
                            if (panelAimTY == -1f) {
                                if (activePanel == opPanel) {
                                    panelAimTY = opPanel.getHeight() - SystemUtils.dp2px(64f);
                                } else {
                                    panelAimTY = activePanel.getHeight();
                                }
                            }
                        }

                        // A zero distance leaves the panel alone. The -1 sentinel does not stand
                        // for zero here, so a delta that was never captured still passes this
                        // check.
                        if (panelRestDeltaTY != 0f) {
                            panelTY = panelRestTY + panelRestDeltaTY * positionOffsetWithOutDirection;
                            activePanel.setTranslationY((int) panelTY);
                            Log.d("CaseDetailPagerFragment", "setTranslationY: " + "mPanelRestTY: " + panelRestTY + " mPanelRestDeltaTY：" +
                                    panelRestDeltaTY + " ty: " + (int) panelTY);
                        } else {
                            Log.d("CaseDetailPagerFragment", "nos setTY because of mPanelRestDeltaTY == 0");
                        }
                    }
                    // The photo's vertical scroll returns to 0 as the drag progresses. For
                    // example, a scrollY of 450 at progress 0.4 is set to 270.
                    if (photoScrollPending) {
                        ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(animPosition);
                        if (!directionChanged) {
                            if (photoRestDeltaSY == -1) {
                                photoRestDeltaSY = -imageDotLayout.getScrollY();
                            }
                            if (photoRestSY == -1) {
                                photoRestSY = imageDotLayout.getScrollY();
                            }
                            if (photoAimSY == -1) {
                                photoAimSY = 0;
                            }
                        }
                        if (imageDotLayout != null) {
                            if (photoRestDeltaSY != 0) {
                                photoSY = photoRestSY + photoRestDeltaSY * positionOffsetWithOutDirection;
                                imageDotLayout.setScrollY((int) photoSY);
                                Log.d("CaseDetailPagerFragment", "setSY: " + (int) photoSY + " mPhotoRestSY: " + photoRestSY + " mPhotoRestDeltaSY: " +
                                        photoRestDeltaSY);
                            } else {
                                Log.d("CaseDetailPagerFragment", "nos setSY because of mPhotoRestDeltaSY == 0");
                            }
                        }
                    }
                    if (avatarScrollPending) {
                        // The avatar's start values are captured only while the operation panel is
                        // still up. Its targets are the resting spot avatarRestX and avatarStartY,
                        // at scale 1 - avatarShrinkRatio. For example, from scale 1 the delta is
                        // about -0.333, so at progress 0.5 the avatar is drawn at about 0.833.
                        if (!directionChanged) {
                            Log.d("CaseDetailPagerFragment", "onPageScrolled: handle mHandleAv " + "mScrollToRight： " + scrollDirection + " init mode");
                            if (isPanelOpScrollUp()) {
                                if (avatarRestDeltaTX == -1f) {
                                    avatarRestDeltaTX = avatarRestX - avatarView.getTranslationX();
                                }
                                if (avatarRestTX == -1f) {
                                    avatarRestTX = avatarView.getTranslationX();
                                }
                                if (avatarAimTX == -1f) {
                                    avatarAimTX = avatarRestX;
                                }
                                if (avatarRestDeltaTY == -1f) {
                                    avatarRestDeltaTY = avatarStartY - avatarView.getTranslationY();
                                }
                                if (avatarRestTY == -1f) {
                                    avatarRestTY = avatarView.getTranslationY();
                                }
                                if (avatarAimTY == -1f) {
                                    avatarAimTY = avatarStartY;
                                }
                                if (avatarRestDeltaScale == -1f) {
                                    avatarRestDeltaScale = (1 - avatarShrinkRatio) - avatarView.getScaleX();
                                }
                                if (avatarRestScale == -1f) {
                                    avatarRestScale = avatarView.getScaleX();
                                }
                                if (avatarAimScale == -1f) {
                                    avatarAimScale = 1 - avatarShrinkRatio;
                                }
                            }
                        } else {
                            Log.d("CaseDetailPagerFragment", "onPageScrolled: handle mHandleAv " + "mScrollToRight： " + scrollDirection + " recover " +
                                    "mode");
                        }

                        if (avatarRestDeltaTX != 0f) {
                            avatarTX = avatarRestTX + avatarRestDeltaTX * positionOffsetWithOutDirection;
                            avatarView.setTranslationX((int) avatarTX);
                            Log.d("CaseDetailPagerFragment", "avTx: " + (int) avatarTX + " mAvatarRestTX: " + avatarRestTX + " mAvatarRestDeltaTX: " +
                                    avatarRestDeltaTX);
                        } else {
                            Log.d("CaseDetailPagerFragment", "not scroll avTx because of mAvatarRestDeltaTX == 0 ");
                        }

                        if (avatarRestDeltaTY != 0f) {
                            avatarTY = avatarRestTY + avatarRestDeltaTY * positionOffsetWithOutDirection;
                            avatarView.setTranslationY((int) avatarTY);
                            Log.d("CaseDetailPagerFragment", "avTY: " + (int) avatarTY + " mAvatarRestTY: " + avatarRestTY + " mAvatarRestDeltaTY: " +
                                    avatarRestDeltaTY);
                        } else {
                            Log.d("CaseDetailPagerFragment", "not scroll avTY because of mAvatarRestDeltaTY == 0 ");
                        }
                        if (avatarRestDeltaScale != 0f) {
                            avatarScale = avatarRestScale + positionOffsetWithOutDirection * avatarRestDeltaScale;
                            avatarView.setScaleX(avatarScale);
                            avatarView.setScaleY(avatarScale);
                            Log.d("CaseDetailPagerFragment", "avSc: " + avatarScale + " mAvatarRestScale: " + avatarRestScale + " mAvatarRestDeltaScale: "
                                    + avatarRestDeltaScale);
                        } else {
                            Log.d("CaseDetailPagerFragment", "not scale avSc because of mAvatarRestDeltaScale == 0 ");
                        }
                        Log.d("CaseDetailPagerFragment", "onPageScrolled: handle mHandleAv end " + "mScrollToRight： " + scrollDirection);
                    }
                }

                // Kept for the next callback, so direction inference and reversal checks can
                // compare offsets and positions.
                lastOffset = positionOffset;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(final int position) {
                Log.d("CaseDetailPagerFragment", "onPageSelected: position" + position);
                currentPageIndex = position;
                pageCounterText.setText((viewPager.getCurrentItem() + 1) + "/" + caseEntity.getFrames().size());
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                mPageScrollState = state;
                Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: state change to" + mPageScrollState + " mScrollRight: " + scrollDirection +
                        " mTransactionStart: " + transactionStarted + " current: " + viewPager.getCurrentItem() + "mAnimViewPosition: " +
                        animPosition + " mLastOffset: " + lastOffset);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (animPosition == -1) {
                        transactionStarted = true;
                        resetPanelState(false);
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: end scroll curr" + viewPager.getCurrentItem() + " mAnimViewPosition: " +
                            animPosition);
                    if (panelScrollPending) {
                        Log.d("CaseDetailPagerFragment", "idle handle mHandleTY");
                        if (panelAimTY != -1f) {
                            Log.d("CaseDetailPagerFragment", "idle end finally to animTY: " + panelAimTY);
                            activePanel.setTranslationY(panelAimTY);
                        }
                        if (clickedDotView != null) {
                            clickedDotView.refreshImg();
                        }
                        if (activePanel == opPanel) {
                            // If the drag came back to its starting page with the operation panel
                            // still up, the room button stays hidden. Otherwise the panel has gone
                            // down, so the room button returns and the follow-image button is
                            // hidden.
                            if (animPosition == viewPager.getCurrentItem() && isPanelOpScrollUp()) {
                                roomPanelButton.setVisibility(View.GONE);
                            } else {
                                followImgButton.setVisibility(View.GONE);
                                roomPanelButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (photoScrollPending) {
                        Log.d("CaseDetailPagerFragment", "idle handle mHandleSY");
                        if (photoAimSY != -1 && viewPager.findViewWithTag(animPosition) != null) {
                            viewPager.findViewWithTag(animPosition).setScrollY(photoAimSY);
                            // A target of 0 means the photo ended fully scrolled down, so the
                            // thumbnail and like buttons that scrolling up hid are shown again.
                            if (photoAimSY == 0) {
                                thumbButton.setVisibility(View.VISIBLE);
                                favTopImageButton.setVisibility(View.VISIBLE);
                            }
                            Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged end finally to animSY: " + photoAimSY);
                        }
                    }
                    if (avatarScrollPending) {
                        Log.d("CaseDetailPagerFragment", "idle handle mHandleAv");
                        if (avatarAimTX != -1f) {
                            avatarView.setTranslationX(avatarAimTX);
                            Log.d("CaseDetailPagerFragment", "idle mHandleAv to mAimAvTX: " + avatarAimTX);
                        }
                        if (avatarAimTY != -1f) {
                            avatarView.setTranslationY(avatarAimTY);
                            Log.d("CaseDetailPagerFragment", "idle mHandleAv to mAimAvTY: " + avatarAimTY);
                        }
                        if (avatarAimScale != -1f) {
                            avatarView.setScaleX(avatarAimScale);
                            avatarView.setScaleY(avatarAimScale);
                            Log.d("CaseDetailPagerFragment", "idle mHandleAv to mAimAvScale: " + avatarAimScale);
                        }
                    }
                    // The description is updated only at idle, so it does not flicker while the
                    // pages slide.
                    frameDescText.setText(caseEntity.getFrames().get(viewPager.getCurrentItem()).getDesc());
                    lastOffset = -1f;
                    panelAimTY = -1f;
                    photoAimSY = -1;
                    avatarAimTX = -1f;
                    avatarAimTY = -1f;
                    avatarAimScale = -1f;
                    panelRestDeltaTY = -1f;
                    panelRestTY = -1f;
                    photoRestDeltaSY = -1;
                    photoRestSY = -1;
                    avatarRestTX = -1f;
                    avatarRestDeltaTX = -1f;
                    avatarRestTY = -1f;
                    avatarRestDeltaTY = -1f;
                    avatarRestScale = -1f;
                    avatarRestDeltaScale = -1f;
                    spareRestTX = -1f;
                    spareRestDeltaTX = -1f;
                    spareRestTY = -1f;
                    spareRestDeltaTY = -1f;
                    spareRestScale = -1f;
                    spareRestDeltaScale = -1f;
                    panelScrollPending = false;
                    photoScrollPending = false;
                    avatarScrollPending = false;
                    scrollDirection = -1;
                    animPosition = -1;
                    lastPosition = -1;
                    transitionDone = false;
                    transactionStarted = false;
                    activePanel = null;
                }
            }
        });
        // The adapter is set before setCurrentItem, because the pager cannot select a page until
        // it has an adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPageIndex);
        loadImg(caseEntity.getFrames().get(startPageIndex).getImageUrl());
        viewPager.setOffscreenPageLimit(2);
        pageCounterText.setText((startPageIndex + 1) + "/" + caseEntity.getFrames().size());
        frameDescText.setText(caseEntity.getFrames().get(viewPager.getCurrentItem()).getDesc());

    }

    /**
     * Set when the direction reverses. The next interpolation consumes it by swapping each tracked
     * start and target once, then clears it.
     */
    private boolean swapStartEndValue;

    // Clears the tracked values and records which panel, photo scroll and avatar follow the page drag.
    private void resetPanelState(boolean shouldReset) {
        if (shouldReset) {
            Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: re_init params");
        } else {
            Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: init params");
        }

        lastOffset = -1f;
        panelAimTY = -1f;
        photoAimSY = -1;
        avatarAimTX = -1f;
        avatarAimTY = -1f;
        avatarAimScale = -1f;
        panelRestDeltaTY = -1f;
        panelRestTY = -1f;
        photoRestDeltaSY = -1;
        photoRestSY = -1;
        avatarRestTX = -1f;
        avatarRestDeltaTX = -1f;
        avatarRestTY = -1f;
        avatarRestDeltaTY = -1f;
        avatarRestScale = -1f;
        avatarRestDeltaScale = -1f;
        scrollDirection = -1;
        spareRestTX = -1f;
        spareRestDeltaTX = -1f;
        spareRestTY = -1f;
        spareRestDeltaTY = -1f;
        spareRestScale = -1f;
        spareRestDeltaScale = -1f;
        panelScrollPending = false;
        photoScrollPending = false;
        avatarScrollPending = false;
        animPosition = -1;
        lastPosition = -1;
        transitionDone = false;
        swapStartEndValue = false;
        activePanel = null;
        // Exactly one panel is tracked, chosen in the order items, operation, room. The operation
        // panel counts as open when it sits higher than 64dp short of its height, and choosing it
        // puts the room button back in place of the follow-image button.
        if (itemsPanel.getTranslationY() <
                itemsPanel.getHeight()) {
            activePanel = itemsPanel;
        } else if (opPanel.getTranslationY() < opPanel.getHeight() - SystemUtils.dp2px(64f)) {
            activePanel = opPanel;
            followImgButton.setVisibility(View.GONE);
            roomPanelButton.setVisibility(View.VISIBLE);
        } else if (roomPanel.getTranslationY() < roomPanel.getHeight()) {
            activePanel = roomPanel;
        }
        if (activePanel != null) {
            panelScrollPending = true;
        }
        // The current page becomes animPosition. Its photo is tracked only when it is scrolled up,
        // and the avatar only when the operation panel is above its 296dp resting position. The
        // argument changes only the log line.
        animPosition = viewPager.getCurrentItem();

        Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: start scroll curr" + animPosition);
        if (viewPager.findViewWithTag(animPosition) != null) {
            photoScrollPending = viewPager.findViewWithTag(animPosition).getScrollY() > 0;
        }
        avatarScrollPending = isPanelOpScrollUp();
        pageCounterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (clickedDotView != null) {
            clickedDotView.refreshImg();
        }
    }

    // Moves the tracked views straight to their target values.
    private void settleScrollAnimations(boolean shouldReset) {
        if (shouldReset) {
            Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: re_init scrollToTarget");
        } else {
            Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged: init scrollToTarget");
        }
        if (panelScrollPending) {
            Log.d("CaseDetailPagerFragment", "idle handle mHandleTY");
            if (panelAimTY != -1f) {
                Log.d("CaseDetailPagerFragment", "idle end finally to animTY: " + panelAimTY);
                activePanel.setTranslationY(panelAimTY);
            }
            if (clickedDotView != null) {
                clickedDotView.refreshImg();
            }
            if (activePanel == opPanel) {
                if (animPosition == viewPager.getCurrentItem() && isPanelOpScrollUp()) {
                    roomPanelButton.setVisibility(View.GONE);
                } else {
                    followImgButton.setVisibility(View.GONE);
                    roomPanelButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (photoScrollPending) {
            Log.d("CaseDetailPagerFragment", "idle handle mHandleSY");
            if (photoAimSY != -1 && viewPager.findViewWithTag(animPosition) != null) {
                viewPager.findViewWithTag(animPosition).setScrollY(photoAimSY);
                Log.d("CaseDetailPagerFragment", "onPageScrollStateChanged end finally to animSY: " + photoAimSY);
                if (photoAimSY == 0) {
                    thumbButton.setVisibility(View.VISIBLE);
                    favTopImageButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (avatarScrollPending) {
            Log.d("CaseDetailPagerFragment", "idle handle mHandleAv");

            if (avatarAimTX != -1f) {
                avatarView.setTranslationX(avatarAimTX);
                Log.d("mImgAvatar", "idle mHandleAv to mAimAvTX: " + avatarAimTX);
            }
            if (avatarAimTY != -1f) {
                avatarView.setTranslationY(avatarAimTY);
                Log.d("mImgAvatar", "idle mHandleAv to mAimAvTY: " + avatarAimTY);
            }

            if (avatarAimScale != -1f) {
                avatarView.setScaleX(avatarAimScale);
                avatarView.setScaleY(avatarAimScale);
                Log.d("CaseDetailPagerFragment", "idle mHandleAv to mAimAvScale: " + avatarAimScale);
            }
        }
    }

    /**
     * Loads the frame into the shared overlay view. The listener returns false, so the overlay
     * still shows the image. When the image becomes ready while a thumbnail or magnify transition
     * runs on the same page, the overlay is shown over the real photo, which is hidden. The
     * thumbnail transition hides the mask, while the magnify transition shows the mask and brings
     * back the pager that the thumbnail transition hid. Any failure, such as a missing page view,
     * is only printed.
     */
    public void loadImg(String imageUrl) {
        String imageUrlCatch = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getDefaultConfig(mParentAct,
                imageUrl));
        RequestOptions request = new RequestOptions();
        request.format(DecodeFormat.PREFER_RGB_565);
        GlideImageLoader.with(this).load(imageUrlCatch).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                Log.d("CaseDetailPagerFragment", "onResourceReady loadImg: model: " + model + "dataSource: " + dataSource);
                try {
                    if (detached || animImageView == null || viewPager == null || maskView == null) {
                        return false;
                    }

                    // animPageIndex and the two animating flags are set by the click branches
                    // before they call loadImg, so a cached image that becomes ready at once still
                    // finds them.
                    boolean inCurrentPage = animPageIndex == viewPager.getCurrentItem();
                    if ( inCurrentPage && (thumbAnimating || magnifyAnimating)) {
                        animImageView.setVisibility(View.VISIBLE);
                        ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
                        if (thumbAnimating) {
                            imageDotLayout.getPhotoView().setVisibility(View.INVISIBLE);
                            maskView.setVisibility(View.INVISIBLE);
                        } else if (magnifyAnimating) {
                            imageDotLayout.getPhotoView().setVisibility(View.INVISIBLE);
                            maskView.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.VISIBLE);
                        }
                        Log.d("CaseDetailPagerFragment", "onResourceReady loadImg set anim view VISIBLE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).apply(request).into(animImageView);
    }

    /**
     * Binds every view, routes most taps through clickListener, and gives the pager a listener
     * that updates the top like button from favoriteImageIds on each page change.
     */
    private void initViews() {
        viewPager = (PhotoViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setCaseDetailPagerFragment(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Only positive frame ids can be selected. The list is filled by the like-state
                // and like-toggle results, so before they arrive every page shows unselected.
                if (currentFrameId() > 0 && favoriteImageIds.contains(currentFrameId())) {
                    favTopImageButton.setSelected(true);
                } else {
                    favTopImageButton.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });

        titleBarView = rootView.findViewById(R.id.title_view);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        followImgButton = rootView.findViewById(R.id.btn_follow_img);
        followImgButton.setOnClickListener(clickListener);
        favTopImageButton = rootView.findViewById(R.id.btn_fav_top_image);
        favTopImageButton.setOnClickListener(clickListener);

        askButton = rootView.findViewById(R.id.btn_ask);
        askButton.setOnClickListener(clickListener);
        itemsPanel = (FrameLayout) rootView.findViewById(R.id.stub_panel_items);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) itemsPanel.getLayoutParams();
        // The items panel is sized to the screen height minus panelTopOffsetDp and pushed down by
        // its whole height, so it starts fully hidden and checkCanScroll starts true. At a screen
        // height of 2340 and density 3, the height is 2340 - 300 = 2040, and so is the
        // translation.
        layoutParams.height = screenHeight() - SystemUtils.dp2px(panelTopOffsetDp);
        itemsPanel.setLayoutParams(layoutParams);
        itemsPanel.setTranslationY(layoutParams.height);
        roomPanel = (LinearLayout) rootView.findViewById(R.id.stub_panel_room);
        roomScrollDownButton = rootView.findViewById(R.id.btn_room_scroll_down);
        roomScrollDownButton.setOnClickListener(clickListener);
        roomPanelButton = rootView.findViewById(R.id.btn_room_panel);
        roomPanelButton.setOnClickListener(clickListener);
        roomTypeImage = (ImageView) rootView.findViewById(R.id.img_room_type);
        roomTypeImage.setOnClickListener(clickListener);
        opPanel = (LinearLayout) rootView.findViewById(R.id.stub_panel_op);
        topOpView = rootView.findViewById(R.id.stub_top_op);
        thumbStub = rootView.findViewById(R.id.stub_thumb);
        titleView = rootView.findViewById(R.id.title);
        thumbButton = rootView.findViewById(R.id.btn_thumb);
        thumbButton.setOnClickListener(clickListener);
        pageCounterText = (TextView) rootView.findViewById(R.id.btn_scroll_down);
        pageCounterText.setOnClickListener(clickListener);
        allShopItemText = (TextView) rootView.findViewById(R.id.btn_all_shop_item);
        allShopItemText.setOnClickListener(clickListener);
        designerStub = rootView.findViewById(R.id.stub_designer);
        avatarView = (ImageView) rootView.findViewById(R.id.img_avatar);
        avatarView.setOnClickListener(clickListener);
        maskView = rootView.findViewById(R.id.view_mask);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        shopRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_items);
        titleText = (TextView) rootView.findViewById(R.id.text_case_title);
        frameDescText = (TextView) rootView.findViewById(R.id.text_frame);
        loadingProgress = ((ProgressBar) rootView.findViewById(R.id.progress_bar));
        loadingProgress.setVisibility(View.GONE);
        commentButton = rootView.findViewById(R.id.btn_comment);
        commentButton.setOnClickListener(clickListener);
        shareButton = rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(clickListener);
        caseFollowButton = rootView.findViewById(R.id.btn_case_follow);
        caseFollowButton.setOnClickListener(clickListener);
        shopButton = rootView.findViewById(R.id.btn_shop);
        shopButton.setOnClickListener(clickListener);
        roomTypeText = (TextView) rootView.findViewById(R.id.text_room_type);
        caseDescText = (TextView) rootView.findViewById(R.id.text_case_desc);
        imageGrid = (GridLayout) rootView.findViewById(R.id.grid_layout);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.stub_scroll);
        animImageView = (SmoothImageView) rootView.findViewById(R.id.img_anim);
        friendGroupView = (FriendsGroupView) rootView.findViewById(R.id.friend_group_view);
        friendGroupView.setV2(true);
    }

    protected void setCaseFollowSelected(boolean isSelected) {
        caseFollowButton.setSelected(isSelected);
    }

    /**
     * Shows the given view and fades it from full to no opacity over 1500 ms, then hides it once
     * the fade ends.
     */
    public void showLikedToast(final View likedToast) {
        Animator animator = ObjectAnimator.ofFloat(likedToast, "alpha", 1f, 0f).setDuration(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                likedToast.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                likedToast.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * One listener serves the fixed buttons, the grid thumbnails, shop rows and item rows. The row
     * and grid views carry their data in the R.id.data and R.id.data_1 tags, which the branches
     * read back.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.btn_room_panel) {
                // Marking the room panel active lets a later drag track it; the panel slides fully
                // up while the photo scrolls up to make room.
                activePanel = roomPanel;
                roomPanel.animate().translationY(0).setDuration(300).start();
                scrollUpPhotoView();
            } else if (v.getId() == R.id.img_room_type) {
                if (caseEntity != null) {
                    String url = caseEntity.getRoomTypeImage();
                    openImageGallery(url);
                }
            } else if (v.getId() == R.id.btn_room_scroll_down) {
                scrollDownRoomPanel();
                scrollDownPhotoView();
            } else if (v.getId() == R.id.btn_scroll_down) {
                scrollDownOpPanel();
                scrollDownPhotoView();
            } else if (v.getId() == R.id.btn_favorite) {
                toggleFavorite(!followImgButton.isSelected());
            } else if (v.getId() == R.id.btn_fav_top_image) {
                // Asks for the opposite of the button's current selection for the frame on screen;
                // the like-toggle result sets both like buttons. When logged out, it shows the
                // login dialog unless the inherited abruptlyKill is set, and on dismissal it
                // repeats the request only if login succeeded.
                if (caseEntity != null) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        doRequest(new LikeDcImgAction(caseEntity.getFrames().get(viewPager.getCurrentItem()).getId(), !v.isSelected()));
                    } else {
                        LoginFragment fragment = new LoginFragment();
                        if (!abruptlyKill) {
                            fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(final DialogInterface dialog) {
                                    if (UserSession.getInstance().isLoggedOnAccount()) {
                                        doRequest(new LikeDcImgAction(caseEntity.getFrames().get(viewPager.getCurrentItem()).getId(), !v.isSelected()));
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (v.getId() == R.id.btn_share) {
                shareCase();
            } else if (v.getId() == R.id.btn_all_shop_item) {
                // The button is shown only when the page banner has a positive id. A DC_PAGE
                // banner opens its click url in the browser when the url is not empty; other
                // banner types open the chat-group dialog.
                if (pageBanner != null) {
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewChatGroupPost, pageBanner.getGroupId(), pageBanner.getBannerId(),
                            "作品详情页", 1);
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.CaseDetailGroup);
                    if (pageBanner.getBannerType() == TChannelChatGroupBannerType.DC_PAGE) {
                        String clickUrl = pageBanner.getClickUrl();
                        if (!TextUtils.isEmpty(clickUrl)) {
                            openBrowser(clickUrl, pageBanner.getTitle());
                        }
                    } else {
                        if (pageBanner.getBannerId() > 0) {
                            openChatGroupDialog();
                        }
                    }
                }
            } else if (v.getId() == R.id.img_avatar) {
                // The first tap raises the operation panel and scrolls the photo up; a tap while
                // the panel is already up opens the designer's page.
                if (caseEntity != null) {
                    if (!isPanelOpScrollUp()) {
                        scrollUpOpPanel();
                        scrollUpPhotoView();
                    } else {
                        openDesignerInfo(caseEntity.getDesigner());
                    }
                }
            } else if (v.getId() == R.id.btn_ask) {
                openConsult();
            } else if (v.getId() == R.id.stub_item) {
                // Both tags were set by ShopItemAdViewHolder.refresh for this row.
                ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
                ShopItemAdEntity itemAdEntity = (ShopItemAdEntity) v.getTag(R.id.data_1);
                openShopItemDetail(shopEntity, itemAdEntity.getId());
            } else if (v.getId() == R.id.btn_follow_item) {
                // Remembers the tapped button so the follow or unfollow result can flip its
                // selection. It sends the opposite of the current state. When logged out, a
                // successful login reloads the first ads page instead of repeating the follow.
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    followedItemView = v;
                    ShopItemAdEntity itemAdEntity = (ShopItemAdEntity) v.getTag(R.id.data);

                    String likeType = v.isSelected() ? "DISLIKE" : "LIKE";
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.likeShopItemAtAD, itemAdEntity.getId(), selectedBannerId, likeType);
                    requestShopItemLike(!v.isSelected(), itemAdEntity.getId());
                } else {
                    LoginFragment fragment = new LoginFragment();
                    if (!abruptlyKill) {
                        fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                if (UserSession.getInstance().isLoggedOnAccount()) {
                                    pageNo = 1;
                                    doRequest(new RetrieveShopItemAdsAction(caseEntity.getId(), selectedBannerId, latitude, longitude, pageNo, pageSize));
                                }
                            }
                        });
                    }
                }
            } else if (v.getId() == R.id.btn_follow_img) {
                if (caseEntity != null) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        doRequest(new LikeDcImgAction(caseEntity.getFrames().get(viewPager.getCurrentItem()).getId(), !v.isSelected()));
                    } else {
                        LoginFragment fragment = new LoginFragment();
                        if (!abruptlyKill) {
                            fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(final DialogInterface dialog) {
                                    if (UserSession.getInstance().isLoggedOnAccount()) {
                                        doRequest(new LikeDcImgAction(caseEntity.getFrames().get(viewPager.getCurrentItem()).getId(), !v.isSelected()));
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (v.getId() == R.id.btn_shop) {
                // shopEntity is filled by the designer-state result, and openShopInfo returns at
                // once while it is still null.
                openShopInfo(shopEntity, "作品详情");
            } else if (v.getId() == R.id.stub_shop) {
                ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
                openShopInfo(shopEntity, "作品图片广告位");
            } else if (v.getId() == R.id.btn_comment) {
                openComments();
            } else if (v.getId() == R.id.btn_case_follow) {
                toggleFavorite(!caseFollowButton.isSelected());
            } else if (v.getId() == R.id.btn_thumb) {
                // Animates from the full photo back to its grid thumbnail. It stops when the page
                // view is missing or the overlay is already animating. thumbAnimating and
                // animPageIndex are set before loadImg so that its ready callback can show the
                // overlay.
                if (caseEntity != null) {
                    ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
                    if (imageDotLayout == null) {
                        return;
                    }
                    if (animImageView.isDoingAnim()) {
                        return;
                    }
                    final SmoothImageView thumbAnimView = animImageView;
                    thumbAnimating = true;
                    animPageIndex = viewPager.getCurrentItem();
                    loadImg(caseEntity.getFrames().get(viewPager.getCurrentItem()).getImageUrl());
                    int currentIndex = viewPager.getCurrentItem();
                    ImageView childAt = (ImageView) imageGrid.getChildAt(currentIndex);
                    RectF displayRect = imageDotLayout.getPhotoView().getDisplayRect();
                    // A zoomed photo makes the overlay start from PhotoView's displayed rect and
                    // scale; an unzoomed one uses the fitted-image scale from computeScaleOffset.
                    if (imageDotLayout.getPhotoView().getScale() != 1f) {
                        thumbAnimView.setFollowPhotoView(true);
                        thumbAnimView.setPhotoViewRect(displayRect);
                        thumbAnimView.setScaleOffset(imageDotLayout.getPhotoView().getScale());
                    } else {
                        thumbAnimView.setScaleOffset(computeScaleOffset(caseEntity.getFrames().get(currentIndex).getWidth(),
                                caseEntity.getFrames().get(currentIndex).getHeight(), MLApplication.screenWidth, rootHeight));
                    }
                    thumbAnimView.invalidate();
                    int[] location = new int[2];
                    childAt.getLocationOnScreen(location);
                    // Scrolls the grid so the target thumbnail is fully visible, and shifts the
                    // overlay's end point by the same amount. For example, at density 3, with the
                    // thumbnail at y 1900, size 330 and rootHeight 2000: 1900 + 330 - 2000 + 30 =
                    // 260, so the grid scrolls by 260 and the target y becomes 1640. A thumbnail
                    // above the title gives a negative value and scrolls the other way.
                    int excessHeight = 0;
                    if (location[1] + gridImageSize > rootHeight) {
                        excessHeight = location[1] + gridImageSize - rootHeight + SystemUtils.dp2px(10f);
                        contentScrollView.scrollBy(0, excessHeight);
                    } else if (location[1] < titleView.getBottom()) {
                        excessHeight = location[1] - titleView.getBottom();
                        contentScrollView.scrollBy(0, excessHeight);
                    }
                    thumbAnimView.setOriginalInfo(gridImageSize, gridImageSize, location[0], location[1] -
                            excessHeight);

                    lastPhotoView = imageDotLayout.getPhotoView();
                    // A fully visible dot layer is hidden during the transition and remembered, so
                    // the magnify completion can restore it.
                    if (imageDotLayout.getDotContainer().getVisibility() == View.VISIBLE && imageDotLayout.getDotContainer().getAlpha() == 1f) {
                        lastDotContainer = imageDotLayout.getDotContainer();
                        lastDotContainer.setAlpha(0f);
                    }

                    // The avatar's Y is captured once, so each onTransform step adds to a fixed
                    // base. As the value goes from 0 to 1, the operation panel moves from 296dp to
                    // 360dp and the avatar drops by 64dp. On completion the overlay and pager are
                    // hidden, leaving the grid visible.
                    float avatarY = avatarView.getTranslationY();
                    thumbAnimView.setOnTransformListener(new SmoothImageView.TransformListener() {
                        @Override
                        public void onTransformStart(final int mode) {
                            topOpView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onTransformComplete(final int mode) {
                            thumbAnimView.setFollowPhotoView(false);
                            thumbAnimating = false;
                            thumbAnimView.setVisibility(View.INVISIBLE);
                            viewPager.setVisibility(View.INVISIBLE);
                            thumbButton.setVisibility(View.GONE);
                            favTopImageButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onTransform(final float value) {
                            thumbStub.setAlpha(value);
                            topOpView.setAlpha(value);
                            opPanel.setTranslationY(SystemUtils.dp2px(296f) + SystemUtils.dp2px(64f) * value);
                            avatarView.setTranslationY(avatarY + SystemUtils.dp2px(64f) * value);
                            thumbButton.setAlpha(1 - value);
                            favTopImageButton.setAlpha(1 - value);
                        }
                    });
                    thumbAnimView.transformOut();
                }
            } else if (v.getId() == R.id.img) {
                // Jumps the pager to the tapped index without animation, then magnifies the
                // thumbnail into the full photo. animPageIndex is taken after the jump so it
                // matches the page loadImg checks.
                if (caseEntity != null) {
                    int index = (Integer) v.getTag(R.id.data_1);
                    viewPager.setCurrentItem(index, false);
                    animPageIndex = viewPager.getCurrentItem();
                    ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
                    Log.d("CaseDetailPagerFragment", "onClick img : imageDotLayout: " + imageDotLayout);
                    if (imageDotLayout == null) {
                        return;
                    }
                    if (animImageView.isDoingAnim()) {
                        return;
                    }
                    ImageView childAt = (ImageView) imageGrid.getChildAt(index);
                    Log.d("CaseDetailPagerFragment", "onClick img : magnify perform ");
                    magnifyAnimating = true;
                    loadImg(caseEntity.getFrames().get(viewPager.getCurrentItem()).getImageUrl());
                    RectF displayRect = imageDotLayout.getPhotoView().getDisplayRect();
                    Log.d("CaseDetailPagerFragment", "onClick: photoview getDisplayRect: " + displayRect);
                    if (imageDotLayout.getPhotoView().getScale() != 1f) {
                        animImageView.setFollowPhotoView(true);
                        animImageView.setPhotoViewRect(displayRect);
                        animImageView.setScaleOffset(imageDotLayout.getPhotoView().getScale());
                    } else {
                        animImageView.setScaleOffset(computeScaleOffset(caseEntity.getFrames().get(index).getWidth(),
                                caseEntity.getFrames().get(index).getHeight(), MLApplication.screenWidth, rootHeight));
                    }
                    animImageView.invalidate();
                    int[] location = new int[2];
                    childAt.getLocationOnScreen(location);
                    animImageView.setOriginalInfo(gridImageSize, gridImageSize, location[0],
                            location[1]);
                    // Shows again a photo hidden by an earlier transition on a different page, so
                    // that page is not left blank.
                    if (lastPhotoView != null &&
                            lastPhotoView != imageDotLayout.getPhotoView()) {
                        lastPhotoView.setVisibility(View.VISIBLE);
                    }

                    if (imageDotLayout.getDotContainer().getVisibility() == View.VISIBLE &&
                            imageDotLayout.getDotContainer().getAlpha() == 1f) {
                        imageDotLayout.getDotContainer().setAlpha(0f);
                        dotContainerHidden = true;
                    }

                    animImageView.transformIn();
                    Log.d("CaseDetailPagerFragment", "onClick: mSmoothImageView: " + "transformIn");
                    // The reverse of the thumbnail motion: the operation panel rises from its full
                    // height by 64dp and the avatar rises by 64dp as the value goes from 0 to 1.
                    float avatarY = avatarView.getTranslationY();
                    animImageView.setOnTransformListener(new SmoothImageView.TransformListener() {
                        @Override
                        public void onTransformStart(final int mode) {
                            thumbButton.setVisibility(View.VISIBLE);
                            favTopImageButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onTransformComplete(final int mode) {
                            magnifyAnimating = false;
                            animImageView.setFollowPhotoView(false);
                            animImageView.setVisibility(View.INVISIBLE);
                            topOpView.setVisibility(View.INVISIBLE);
                            // Restores the dot layer this magnify hid, then any layer the
                            // thumbnail transition hid: on another page it is shown again if still
                            // faded, and on this page it is shown and forgotten.
                            if (dotContainerHidden) {
                                imageDotLayout.getDotContainer().setAlpha(1f);
                                dotContainerHidden = false;
                            }
                            if (lastDotContainer != null && lastDotContainer != imageDotLayout.getDotContainer() && lastDotContainer.getVisibility() ==
                                    View.VISIBLE && lastDotContainer.getAlpha() == 0f) {
                                lastDotContainer.setAlpha(1f);
                            }
                            if (lastDotContainer == imageDotLayout.getDotContainer()) {
                                lastDotContainer.setAlpha(1f);
                                lastDotContainer = null;
                            }

                            imageDotLayout.getPhotoView().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onTransform(final float value) {
                            thumbStub.setAlpha(1 - value);
                            topOpView.setAlpha(1 - value);
                            opPanel.setTranslationY(opPanel.getHeight() - SystemUtils.dp2px(64f) * value);
                            avatarView.setTranslationY(avatarY - SystemUtils.dp2px(64f) * value);

                            thumbButton.setAlpha(value);
                            favTopImageButton.setAlpha(value);
                        }
                    });
                }
            }
        }
    };
    private FrameLayout lastDotContainer;
    /**
     * Enters full screen again when a pushed order or detail page completes, since those pages
     * were opened after leaving full screen.
     */
    private OnCompleteListener orderCompleteListener = new OnCompleteListener() {

        @Override
        public void onComplete() {
            SystemUtils.enterFullScreen(CaseDetailPagerFragment.this.getActivity().getWindow());
        }
    };

    /**
     * The operation panel rests at 296dp when scrollDownOpPanel lowers it, so any smaller
     * translation counts as raised. At density 3 the threshold is 888 px.
     */
    public boolean isPanelOpScrollUp() {
        return opPanel.getTranslationY() < SystemUtils.dp2px(296f);
    }

    private boolean isItemsPanelUp() {
        return itemsPanel.getTranslationY() < itemsPanel.getHeight();
    }

    private boolean isRoomPanelUp() {
        return roomPanel.getTranslationY() < roomPanel.getHeight();
    }

    /**
     * The current page is found by its position tag. When it is not attached, the photo counts as
     * not scrolled.
     */
    public boolean isPhotoViewScrollUp() {
        ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
        return imageDotLayout != null ? imageDotLayout.getScrollY() > 0 : false;
    }

    /**
     * Computed in refreshHeader once rootHeight is known; it stays 0 before that.
     */
    private float avatarStartY;

    /**
     * A banner must have arrived and carry a positive id. The DC_DETAIL banner decides whether the
     * group view replaces the shop button.
     */
    private boolean hasChatGroupBanner() {
        return detailBanner != null && detailBanner.getBannerId() > 0;
    }

    /**
     * Raises the operation panel and moves the avatar to full scale above its content. With a
     * group banner, the avatar sits 10dp in and is lowered by half of the group view's extra
     * height over the toolbar. At density 1, rootHeight 2000 and no banner: Y = 2000 - (448 + 20 +
     * 45) = 1487, X = 0. The arrow drawable that appears on the page counter when the animation
     * ends is cleared again by scrollDownOpPanel and resetPanelState.
     */
    public void scrollUpOpPanel() {
        if (hasChatGroupBanner()) {
            shopButton.setVisibility(View.GONE);
            friendGroupView.setVisibility(View.VISIBLE);
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShowChatGroupBanner, detailBanner.getBannerId(), "作品详情页", 1,
                    detailBanner.getGroupId());
        } else {
            shopButton.setVisibility(View.VISIBLE);
            friendGroupView.setVisibility(View.GONE);
        }

        opPanel.animate().translationY(0).setDuration(300).start();
        thumbButton.setVisibility(View.GONE);
        favTopImageButton.setVisibility(View.GONE);
        AnimatorSet as = new AnimatorSet();

        int avatarXOffset = hasChatGroupBanner() ? SystemUtils.dp2px(10f) : 0;
        ObjectAnimator posYAnim0 = ObjectAnimator.ofFloat(avatarView, "translationX", avatarXOffset);
        int offset = SystemUtils.dp2px(panelOpHeight + avatarToContentMargin + toolBarHeight);
        if (hasChatGroupBanner()) {
            offset = offset + (friendGroupView.getMeasuredHeight() - SystemUtils.dp2px(toolBarHeight)) / 2;
        }
        ObjectAnimator posYAnim1 = ObjectAnimator.ofFloat(avatarView, "translationY", rootHeight - offset);
        ObjectAnimator scaleAnim0 = ObjectAnimator.ofFloat(avatarView, "scaleX", 1f);
        ObjectAnimator scaleAnim1 = ObjectAnimator.ofFloat(avatarView, "scaleY", 1f);
        as.playTogether(posYAnim0, posYAnim1, scaleAnim0, scaleAnim1);
        as.setDuration(300).start();
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                pageCounterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_case_detail_arrow, 0);
            }
        });
        roomPanelButton.setVisibility(View.GONE);
    }

    /**
     * Scrolls the current photo up to its rect's top when that is positive, and otherwise by
     * 150dp. It also hides the thumbnail and like buttons that scrollDownPhotoView brings back.
     */
    public void scrollUpPhotoView() {
        ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
        if (imageDotLayout != null) {
            int defaultVal = SystemUtils.dp2px(150f);
            imageDotLayout.smoothScrollTo(0, imageDotLayout.getPhotoRect() != null && imageDotLayout.getPhotoRect().top > 0 ? (int) imageDotLayout
                    .getPhotoRect().top : defaultVal);
        }
        thumbButton.setVisibility(View.GONE);
        favTopImageButton.setVisibility(View.GONE);
    }

    /**
     * Ends exactly one panel height down, which is the position that checkCanScroll and
     * isItemsPanelUp treat as hidden.
     */
    private void hideItemsPanel() {
        itemsPanel.animate().translationY(itemsPanel.getHeight()).setDuration(300).start();
    }


    /**
     * Reverses scrollUpOpPanel: the panel returns to 296dp, and the avatar returns to avatarRestX
     * and avatarStartY at the reduced scale. The room button comes back, and the follow-image
     * button is hidden.
     */
    public void scrollDownOpPanel() {
        opPanel.animate().translationY(SystemUtils.dp2px(296f)).setDuration(300).start();
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator posYAnim0 = ObjectAnimator.ofFloat(avatarView, "translationX", avatarRestX);
        ObjectAnimator posYAnim1 = ObjectAnimator.ofFloat(avatarView, "translationY", avatarStartY);
        ObjectAnimator scaleAnim0 = ObjectAnimator.ofFloat(avatarView, "scaleX", 1 - avatarShrinkRatio);
        ObjectAnimator scaleAnim1 = ObjectAnimator.ofFloat(avatarView, "scaleY", 1 - avatarShrinkRatio);
        as.playTogether(posYAnim0, posYAnim1, scaleAnim0, scaleAnim1);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                pageCounterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });
        roomPanelButton.setVisibility(View.VISIBLE);
        followImgButton.setVisibility(View.GONE);
        as.setDuration(300).start();
    }

    public void scrollDownPhotoView() {
        ImageDotLayout imageDotLayout = (ImageDotLayout) viewPager.findViewWithTag(viewPager.getCurrentItem());
        if (imageDotLayout != null) {
            imageDotLayout.smoothScrollTo(0, 0);
        }
        thumbButton.setVisibility(View.VISIBLE);
        favTopImageButton.setVisibility(View.VISIBLE);
    }

    public void scrollDownRoomPanel() {
        roomPanel.animate().translationY(roomPanel.getHeight()).setDuration(300).start();
    }

    /**
     * Requires a loaded case whose frame list covers the pager's current item.
     */
    private long currentFrameId() {
        return caseEntity.getFrames().get(viewPager.getCurrentItem()).getId();
    }

    private List<AdBannerEntity> dotTags;
    /**
     * Set by the thumbnail and grid click branches and cleared in their completion callbacks. The
     * loadImg ready callback reads them to decide whether to show the overlay.
     */
    private boolean thumbAnimating;
    private boolean magnifyAnimating;
    private int animPageIndex;

    /**
     * Opens the join dialog for the page banner. Its button copies the banner's helper contact to
     * the clipboard, then opens the messaging app through WXAPIFactory when it is installed, and
     * shows a toast when it is not.
     */
    private void openChatGroupDialog(){
        ChatJoinDialogFragment dialog = ChatJoinDialogFragment.newInstance(pageBanner);
        dialog.show(getChildFragmentManager(), getClass().getSimpleName());
        dialog.setOnClickListener(()->{
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", pageBanner.getHelperWeixin()));
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
                showToastMsg("未安装微信~");
            } else {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.Request2ChatGroup, pageBanner.getGroupId());
                api.openWXApp();
            }

        });
    }

    /**
     * Does nothing when an order page is already on top, so repeated taps do not stack pages. It
     * leaves full screen before pushing the page; orderCompleteListener enters full screen again.
     * saleSummary may still be null when the summary has not arrived, and the case must have a
     * designer.
     */
    private void openConsult() {
        if ((FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment)) {
            return;
        }
        if (caseEntity != null) {
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ConsultAtDC, caseEntity.getId(), caseEntity.getDesignerId());

            SystemUtils.quitFullScreen(getActivity().getWindow());
            ShopOrderCreateFragment createFragment = ShopOrderCreateFragment.newInstance(caseEntity.getDesigner().getTitle(), saleSummary, 0);
            createFragment.setOnCompleteListener(orderCompleteListener);
            FrontController.getInstance().startFragmentEnterRight(createFragment);
        }
    }

    /**
     * Ignores a null shop. Full screen is left for the shop page and entered again when that page
     * completes.
     */
    private void openShopInfo(ShopEntity shopEntity, String fromSub) {
        if (shopEntity == null) {
            return;
        }

        SystemUtils.quitFullScreen(getActivity().getWindow());
        ShopInfoFragment f = ShopInfoFragment.newInstance(shopEntity, fromSub);
        f.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                SystemUtils.enterFullScreen(getActivity().getWindow());
            }
        });
        FrontController.getInstance().startFragmentEnterRight(f);
    }

    /**
     * Opens the item page with the current banner id and traces the click with it; a null shop is
     * ignored.
     */
    private void openShopItemDetail(ShopEntity shopEntity, long itemId) {
        if (shopEntity == null) {
            return;
        }
        SystemUtils.quitFullScreen(getActivity().getWindow());
        ShopItemDetailFragment fragment = ShopItemDetailFragment.newInstance(itemId, shopEntity, "作品广告位", selectedBannerId, 3);
        fragment.setOnCompleteListener(orderCompleteListener);
        FrontController.getInstance().startFragmentEnterRight(fragment);

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ClickShopItemAtAD, selectedBannerId, itemId);
    }

    private void requestShopItemLike(boolean isFollowed, long shopItemId) {
        if (isFollowed) {
            doRequest(new FavoriteShopItemAction(shopItemId));
        } else {
            doRequest(new CancelShopItemLikeAction(shopItemId));
        }
    }

    /**
     * When logged out, shows login and, on dismissal after a successful login, calls itself again
     * with the same value. When logged in, it sends the favourite request, broadcasts
     * ACTION_FAVORITE_CASE with the case id and new state, and records the event.
     */
    private void toggleFavorite(final boolean favorite) {
        if (caseEntity != null) {
            if (!UserSession.getInstance().isLoggedOnAccount()) {
                LoginFragment fragment = new LoginFragment();
                if (!abruptlyKill) {
                    fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                    fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                toggleFavorite(favorite);
                            }
                        }
                    });

                    UserEventRecordTask.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "案例收藏");
                }
            } else {
                doRequest(new FavoriteCaseAction(favoriteHelper, caseEntity, favorite));

                Intent intent = new Intent("ACTION_FAVORITE_CASE");
                intent.putExtra("KEY_CASE_ID", caseEntity.getId());
                intent.putExtra("KEY_FAVORITE", favorite);
                MLApplication.getInstance().sendBroadcast(intent);

                UserEventRecordTask.trace(MLApplication.token, UserEventType.fav, UserEventKeyType.type.toString(), favorite ? "fav" : "unfav", caseEntity
                        .getId());
            }
        }
    }

    public void record(long caseId) {
        doRequest(new CaseDesignOnlineLogAction(caseId));
    }

    /**
     * Branches on the action id. Each result is cast to the type that branch expects, and any
     * exception, including a failed cast, is printed and swallowed. Nothing runs once the fragment
     * is detached.
     */
    @Override
    protected void handleResult(long action, Bundle extra, HttpResponse result) {
        super.handleResult(action, extra, result);

        try {
            if (detached) {
                return;
            }
            // The tags result only sets the case follow button's selection.
            if (action == 2002L) {
                RetrieveCaseTagsAction.Result tags = (RetrieveCaseTagsAction.Result) result.result;
                setCaseFollowSelected(tags.favoriteDesigner);
            } else if (action == 2024L) {
                // After the favourite state changes, the case is fetched again with a bundle, so
                // the case-detail branch updates only the favourite count. The broadcast carries 1
                // for favourited and -1 for not.
                boolean isFavorite = (Boolean) result.result;
                int favorite = !isFavorite ? -1 : 1;
                setCaseFollowSelected(isFavorite);

                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshAll", false);
                bundle.putBoolean(CaseDetailAction.KEY_FAVORITE_COUNT, true);
                doRequest(new CaseDetailAction(caseId > 0 ? caseId : caseEntity.getId()), bundle);


                Intent intent = new Intent();
                intent.putExtra("KEY_CASE_ID", caseEntity.getId());
                intent.putExtra("KEY_FAVORITE", favorite);
                intent.setAction("ACTION_UPDATE_CASE");
                MLApplication.getInstance().sendBroadcast(intent);

                EventBus.getDefault().post(isFavorite, "tag_fav_case");

            } else if (action == 2029L) {
                CaseEntity newCaseEntity = (CaseEntity) result.result;
                // With a null extra, the fetched case replaces the current one and runs the same
                // setup chain as the entity branch of onActivityCreated. With a bundle, only the
                // counts named by its keys are copied into the existing entity.
                if (extra == null) {
                    caseEntity = newCaseEntity;
                    requestChatBanner(TChannelChatGroupBannerType.DC_PAGE);
                    requestChatBanner(TChannelChatGroupBannerType.DC_DETAIL);
                    refreshHeader();
                    initPager();
                    requestLikeStates();
                    requestDesignerAndSale();
                    recordBrowseHistory();
                } else {
                    final boolean refreshFavorite = extra.getBoolean(CaseDetailAction.KEY_FAVORITE_COUNT);
                    if (refreshFavorite) {
                        caseEntity.setFavoriteCount(newCaseEntity.getFavoriteCount());
                    }
                    final boolean refreshComment = extra.getBoolean(CaseDetailAction.KEY_COMMENT_COUNT);
                    if (refreshComment) {
                        caseEntity.setCommentCount(newCaseEntity.getCommentCount());
                    }
                }
            } else if (action == 4000L) {
                ToastUtils.getCenterToast(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
            } else if (action == 2653L) {
                // The list replaces the set of liked frame ids, and the top button is set for the
                // frame on screen.
                if (result.list != null) {
                    favoriteImageIds.clear();
                    favoriteImageIds.addAll(result.list);
                    if (currentFrameId() > 0 && favoriteImageIds.contains(currentFrameId())) {
                        favTopImageButton.setSelected(true);
                    } else {
                        favTopImageButton.setSelected(false);
                    }
                }
            } else if (action == 2654L) {
                // The returned frame ids are added to or removed from the liked set according to
                // the new state, and both like buttons take that state.
                boolean favorite = (Boolean) result.result;
                if (result.list != null) {
                    List<Long> frameIds = result.list;
                    if (favorite) {
                        favoriteImageIds.addAll(frameIds);
                    } else {
                        favoriteImageIds.removeAll(frameIds);
                    }
                }
                followImgButton.setSelected(favorite);

                favTopImageButton.setSelected(favorite);

                EventBus.getDefault().post(favorite, "tag_fav_case_img");
            } else if (action == 6051L) {
                if (result.list != null) {
                    // Shows the list again and hides the progress bar that onDotClicked showed.
                    refreshLayout.refreshComplete();
                    boolean hasMore = (Boolean) result.result;
                    List<ShopWithItemAdEntity> items = result.list;
                    boolean isEmpty = items == null || items.isEmpty();
                    refreshLayout.refreshComplete();
                    refreshLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                    // An empty page leaves the current list; otherwise the first page replaces the
                    // list and later pages are appended to it.
                    if (!isEmpty) {
                        if (pageNo == 1) {
                            shopAds.clear();
                        }
                        shopAds.addAll(items);
                        shopAdapter.notifyDataSetChanged();
                    }
                    // When the server reports no more pages, load-more is turned off and the
                    // footer says so, until a refresh turns it back on.
                    if (!hasMore) {
                        refreshLayout.setDisablePerformLoadMore(true);
                        refreshLayout.getDefaultFooter().setNoMoreData(true);
                    }
                }
            } else if (action == 6018L) {
                // Follow and unfollow results set the remembered button and post its new state;
                // nothing happens when no follow button was tapped.
                if (followedItemView != null) {
                    followedItemView.setSelected(true);
                    EventBus.getDefault().post(followedItemView.isSelected(), "tag_fav_shop_item");
                }
            } else if (action == 6019L) {
                if (followedItemView != null) {
                    followedItemView.setSelected(false);
                    EventBus.getDefault().post(followedItemView.isSelected(), "tag_fav_shop_item");
                }
            } else if (action == 6013L) {
                if (result.result != null) {
                    shopEntity = (ShopEntity) result.result;
                }
            } else if (action == 2650L) {
                if (result.result != null) {
                    saleSummary = (SaleUnitSummaryEntity) result.result;
                }
            } else if (action == 6005L) {
                // The result is sorted by banner type. A DC_DETAIL banner preloads its poster as a
                // thumbnail sized to the screen width and 960, and wires the group view's tap to
                // the join dialog. A DC_PAGE banner with a positive id replaces the page counter
                // with a button showing its title.
                ChannelChatGroupBannerEntity channelChatGroupBannerEntity = ((ChannelChatGroupBannerEntity) result.result);
                TChannelChatGroupBannerType bannerType = channelChatGroupBannerEntity.getBannerType();
                if (bannerType == TChannelChatGroupBannerType.DC_DETAIL) {
                    detailBanner = channelChatGroupBannerEntity;
                    String warmedUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig
                            (detailBanner.getJoinPosterImg(), MLApplication.screenWidth, 960));
                    GlideImageLoader.with(getContext())
                            .load(warmedUrl)
                            .preload();
                    if (hasChatGroupBanner()) {
                        friendGroupView.setSubTitle(detailBanner.getTitle());
                        friendGroupView.setOnClickListener((click) -> {
                            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewChatGroupPost, detailBanner.getGroupId(), detailBanner
                                    .getBannerId(), "作品详情页", 1);
                            UserEventSensorTrace.getInstance().trace(UserEventSensorType.CaseDetailGroup);

                            ChatJoinDialogFragment dialog = ChatJoinDialogFragment.newInstance(detailBanner);
                            dialog.show(getChildFragmentManager(), getClass().getSimpleName());
                            dialog.setOnClickListener(() -> {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setPrimaryClip(ClipData.newPlainText("text", detailBanner.getHelperWeixin()));
                                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
                                if (!api.isWXAppInstalled()) {
                                    showToastMsg("未安装微信~");
                                } else {
                                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.Request2ChatGroup, detailBanner.getGroupId());
                                    api.openWXApp();
                                }

                            });
                        });
                    }
                } else if (bannerType == TChannelChatGroupBannerType.DC_PAGE) {
                    pageBanner = channelChatGroupBannerEntity;
                    pageCounterText.setVisibility(pageBanner.getBannerId() > 0 ? View.GONE : View.VISIBLE);
                    allShopItemText.setVisibility(pageBanner.getBannerId() > 0 ? View.VISIBLE : View.GONE);
                    allShopItemText.setText(pageBanner.getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when a comment list is already on top; otherwise it opens a full-height list of
     * this case's comments and traces the view.
     */
    private void openComments() {
        if ((FrontController.getInstance().getTopFrontStub() instanceof CommentListFragment)) {
            return;
        }
        if (caseEntity != null) {
            Bundle b = new Bundle();
            b.putBoolean("KEY_FULL", true);
            CommentListFragment f = (CommentListFragment) FrontController.getInstance().startFragment(CommentListFragment.class, b,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            f.setData(this.caseEntity.getId(), SelectedMode.SELECTED);
            f.setNeedResize(true);

            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCCommentList, this.caseEntity.getId());
        }
    }

    /**
     * Guards against stacking a second designer page, and restores full screen when the pushed
     * page completes.
     */
    private void openDesignerInfo(DesignerEntity entity) {
        if ((FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            return;
        }
        SystemUtils.quitFullScreen(getActivity().getWindow());
        ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(entity, "作品详情");
        fragment.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                SystemUtils.enterFullScreen(getActivity().getWindow());
            }
        });
        FrontController.getInstance().startFragmentEnterRight(fragment);
    }

    /**
     * Opens a one-image gallery that keeps full screen, and does nothing when a gallery is already
     * on top.
     */
    private void openImageGallery(String url) {
        if ((FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            return;
        }
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setInfo(new String[]{url}, 0, null);
        fragment.notQuitFull();
        FrontController.getInstance().startFragment(fragment, 0, 0, FrontController.LaunchMode.Normal);
    }

    /**
     * Does nothing when a browser page is already on top; otherwise it opens the url with the
     * given title and hides the HTML page title.
     */
    private void openBrowser(String url, String title) {
        if ((FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment)) {
            return;
        }
        BrowserFragment fragment = new BrowserFragment();
        fragment.setData(url, title, true, false, false);
        fragment.setShowHtmlTitle(false);
        FrontController.getInstance().startFragmentEnterRight(fragment);
    }

    /**
     * When the cover is not in memory, loading starts through bitmapWorker into a detached
     * ImageView before the share dialog opens.
     */
    protected void shareCase() {

        if (caseEntity != null) {
            if (ImageDisplayConfigs.getBitmapFromMemory(caseEntity.getCoverImageUrl(), null) == null
                    && ImageDisplayConfigs.getBitmapFromMemory(caseEntity.getCoverImageUrl(), null) == null) {
                bitmapWorker.loadImage(new ImageView(mParentAct), caseEntity.getCoverImageUrl(), null);
            }
            ShareCaseDialogFragment dialog = new ShareCaseDialogFragment(caseEntity, mParentAct);
            dialog.show(getFragmentManager(), ShareCaseDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Plays the exit animation and leaves full screen unless notQuitFullScreen was called, then
     * always reports the finish as handled.
     */
    @Override
    public boolean finish() {
        animOut(rootView);
        if (keep) {
            SystemUtils.quitFullScreen(mParentAct.getWindow());
        }
        return true;
    }

    private boolean keep = true;

    public void notQuitFullScreen() {
        keep = false;
    }

    @Override
    public String getUmengPageName() {
        return "案例详情";
    }

    @Override
    protected int getParentPadding() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lists one shop's item ads inside a shop row. Each view keeps its holder in its tag, so
     * recycled views are rebound without inflating again.
     */
    class CaseShopAdapter extends BaseAdapter {
        private ShopWithItemAdEntity shopWithItemAd;

        public CaseShopAdapter(Context context, ShopWithItemAdEntity shopWithItemAdEntity) {
            this.shopWithItemAd = shopWithItemAdEntity;
        }

        @Override
        public int getCount() {
            return shopWithItemAd.getItemAdEntities().size();
        }

        @Override
        public Object getItem(int position) {
            return shopWithItemAd.getItemAdEntities().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopItemAdViewHolder holder = null;
            if (convertView == null) {
                holder = new ShopItemAdViewHolder();
                convertView = holder.build();
            } else {
                holder = (ShopItemAdViewHolder) convertView.getTag();
            }
            if (position == shopWithItemAd.getItemAdEntities().size() - 1) {
            }
            holder.refresh(shopWithItemAd.getItemAdEntities().get(position), shopWithItemAd.getShopEntity());
            return convertView;
        }

        private class ShopItemAdViewHolder {
            View rootView;
            TextView titleText;
            TextView priceText;
            View stubItemView;
            private ImageView coverImage;
            private int imageSizePx = MLApplication.getInstance().dp2px(50);

            public View build() {
                View view = View.inflate(mParentAct, R.layout.ui_item_case_shop_items, null);
                rootView = view.findViewById(R.id.btn_follow_item);
                titleText = (TextView) view.findViewById(R.id.text_item_name);
                priceText = (TextView) view.findViewById(R.id.text_item_price);
                stubItemView = view.findViewById(R.id.stub_item);
                coverImage = (ImageView) view.findViewById(R.id.image_cover);
                view.setTag(this);
                return view;
            }

            /**
             * Whole prices drop the decimals, and others keep two; a unit is appended after a
             * slash. For example, 99.0 gives "¥99", and 99.5 with the unit "set" gives
             * "¥99.50/set". It also tags the follow button and the row with their data for
             * clickListener.
             */
            public void refresh(ShopItemAdEntity adEntity, ShopEntity shopEntity) {
                titleText.setText(adEntity.getTitle());
                String priceUnitStr;
                Double price = adEntity.getPrice();
                if (price.intValue() == adEntity.getPrice()) {
                    priceUnitStr = "¥" + price.intValue();
                } else {
                    priceUnitStr = String.format("¥%.2f", price);
                }
                if (!TextUtils.isEmpty(adEntity.getUnit())) {
                    priceUnitStr += "/" + adEntity.getUnit();
                }

                priceText.setText(priceUnitStr);

                rootView.setSelected(adEntity.ifCollected);
                rootView.setTag(R.id.data, adEntity);
                rootView.setOnClickListener(clickListener);

                stubItemView.setTag(R.id.data, shopEntity);
                stubItemView.setTag(R.id.data_1, adEntity);
                stubItemView.setOnClickListener(clickListener);

                loadCover(coverImage, adEntity.getImage());
            }

            /**
             * Requests a thumbnail sized 50dp on both sides, with placeholder and error images.
             */
            private void loadCover(ImageView imageView, String url) {
                url = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig(url, imageSizePx,
                        imageSizePx));

                GlideImageLoader.with(imageView)
                        .load(url)
                        .placeholder(R.drawable.pic_default)
                        .error(R.drawable.pic_error)
                        .into(imageView);
            }
        }
    }

    /**
     * Clears each thumbnail's tags and image, then drops the grid reference.
     */
    private void clearGridViews() {

        if (imageGrid != null) {
            for (int index = 0; index < imageGrid.getChildCount(); index++) {
                ImageView child = (ImageView) imageGrid.getChildAt(index);
                child.setTag(null);
                child.setImageDrawable(null);
            }
            imageGrid = null;
        }
    }

    /**
     * Lets each photo page release its own content before the pager's children are removed and the
     * reference is dropped.
     */
    private void clearPagerViews() {
        if (viewPager != null) {
            for (int index = 0; index < viewPager.getChildCount(); index++) {
                View childAt = viewPager.getChildAt(index);
                if (childAt instanceof ImageDotLayout) {
                    Log.d("CaseDetailPagerFragment", "onDetach: clear view: " + childAt);
                    ((ImageDotLayout) childAt).clearMySelf();
                }
            }
            viewPager.removeAllViews();
            viewPager = null;
        }
    }

    private void clearAnimView() {
        if (animImageView != null) {
            animImageView.setTag(null);
            animImageView.setImageDrawable(null);
            animImageView.setOnTransformListener(null);
            animImageView = null;
        }
        if (roomTypeImage != null) {
            roomTypeImage.setImageDrawable(null);
        }
    }

    /**
     * Clears the adapter's data and the mask background, then drops both references.
     */
    private void clearPagerAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.clearData();
            pagerAdapter = null;
        }
        if (maskView != null) {
            maskView.setBackground(null);
            maskView = null;
        }
    }

    private void clearGlideMemory() {
        if (getActivity() != null) {
            GlideImageLoader.get(getActivity()).clearMemory();
        }
    }


    /**
     * Sets detached first, so network results and image callbacks arriving afterwards return
     * early. It then releases the grid, the pager, the overlay, the adapter and Glide's memory
     * cache, and drops the listeners and view references. The fragment cannot show its views again
     * after this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
        clearGridViews();
        clearPagerViews();
        clearAnimView();
        clearPagerAdapter();
        clearGlideMemory();
        lastPhotoView = null;
        dotListener = null;
        clickListener = null;
        refreshLayout = null;
        clickedDotView = null;
        locationReceiver = null;
        lastDotContainer = null;
        mParentAct = null;
        rootView = null;
    }
}
