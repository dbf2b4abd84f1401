/*
 * Shows the profile page of a shop professional, which is either a designer-type member (designer,
 * shop or influencer) or an industry expert, with a collapsing header, a follow button and tabbed
 * content pages. onCreateView inflates the layout, onViewCreated binds the views and the app-bar
 * listener, and onActivityCreated reads the arguments and starts the first server requests. Every
 * reply comes back through handleResult, which dispatches on the return code, stores entities in
 * shared fields and starts follow-up requests. The reply that carries an ExpertEntity decides
 * whether the designer layout or the expert layout is built. The follow button is disabled while a
 * request is pending and is re-enabled by a result or by a failure.
 */
package com.fendanex.acorn.page.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CheckFollowIndustryExpertAction;
import com.fendanex.acorn.action.DesignerCaseListAction;
import com.fendanex.acorn.action.FollowUserAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.ChannelChatGroupBannerAction;
import com.fendanex.acorn.action.shop.CaseListAction;
import com.fendanex.acorn.action.shop.DesignerStatAction;
import com.fendanex.acorn.action.shop.FavoriteAction;
import com.fendanex.acorn.action.shop.LikeDesignerAction;
import com.fendanex.acorn.action.shop.RetrieveDesignerStateAction;
import com.fendanex.acorn.action.shop.ShopMemberProAction;
import com.fendanex.acorn.action.shop.UnlikeDesignerAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.entity.shop.ExpertEntity;
import com.fendanex.acorn.entity.shop.IndustryExpertEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemWithProfessionalRecommendEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.designer.ShareShopProDialogFragment;
import com.fendanex.acorn.page.designer.designerinfo.DesignerInfoSubWorkFragment;
import com.fendanex.acorn.page.designer.online.DesignerIntroDialog;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.shop.expert.ExpertInfoFragment;
import com.fendanex.acorn.page.shop.like.LikeShopItemFragment;
import com.fendanex.acorn.page.shop.saleconsult.SaleConsultPublicFragment;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ViewPagerAdapter;
import com.fendanex.acorn.widget.dialog.ChatJoinDialogFragment;
import com.fendanex.acorn.widget.group.FriendsGroupView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerType;
import com.fendanex.gardatra.facade.thrift.TExpertType;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ShopProfessorInfoFragment extends FrontController.FrontStub {

  /**
   * Region list shared by all instances. It is loaded from the disk cache by the first onCreate
   * that finds it null, and bindExpertInfo uses it to turn an expert's city id into a name.
   */
  private static ArrayList<RegionEntity> cityList;
  private View rootView;
  private AppBarLayout appBar;
  private ExTabLayout tabLayout;
  private ViewPager viewPager;
  /**
   * Cases shown by the work page. The list is created in onCreate, handed to
   * workFragment.initData, and then cleared and refilled in place when a case-list reply arrives.
   */
  private List<CaseEntity> caseList;
  private List<String> tabTitles;

  /**
   * Last vertical offset of the app bar. It lets the listener skip animation work when the offset
   * has not changed.
   */
  private int lastOffset;
  private CollapsingToolbarLayout collapsingToolbar;
  private View stubAnimView;
  private ImageView avatarView;
  private TextView nameView;
  private TextView cityView;
  private TextView statisticsView;
  private TextView workTab;
  private ImageView followButton;
  private TextView descButton;
  private FriendsGroupView groupView;

  private OnCompleteListener onCompleteListener;

  private DesignerInfoSubWorkFragment workFragment;
  private SaleConsultPublicFragment consultFragment;
  private ExpertInfoFragment expertFragment;

  private DesignerEntity designer;
  private IndustryExpertEntity industryExpert;
  private ShopMemberProEntity shopMemberPro;
  private ChannelChatGroupBannerEntity channelBanner;
  private ShopEntity shop;

  private BitmapWorker bitmapWorker;

  /**
   * Pixel positions for the header animation, filled lazily from dp values by initAnimOffsets.
   * Each field is recomputed only while it is still zero.
   */
  private int startY;
  private int endY;
  private int startX;
  private int endX;

  /**
   * Vertical pixel range for the avatar animation, filled lazily by initTabOffsets.
   */
  private int subStartY;
  private int subEndY;

  /**
   * Handles every clickable view bound in bindViews. The description and shop buttons load their
   * data on a tap when it is missing; the reply only stores it, so the page opens on a later tap.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.btn_back:
          back();
          break;
        case R.id.btn_desc:
          if (designer != null) {
            if (shopMemberPro == null) {
              // The 6011 reply only sets shopMemberPro, so this tap fetches the data and a second
              // tap shows the intro.
              doRequest(new ShopMemberProAction(designer.getContactUserId()));
            } else {
              showDesignerIntro();
            }
          }
          break;
        case R.id.btn_follow:
          // Once a request is sent, the button stays disabled until a follow result calls
          // setFollowState, or a failure for a follow request re-enables it in handleNotOkay or
          // handleError.
          followButton.setEnabled(false);
          // The designer check comes first, so an expert's follow path runs only while no designer
          // is loaded.
          if (designer != null) { //设计师、商家、达人
            toggleFollow(followButton.isSelected());
          } else if (industryExpert != null) { //专家
            requestFollow(industryExpert.getUserId(), followButton.isSelected());
          } else {
            // With neither entity loaded no request goes out, so the button is enabled again here
            // or it would stay disabled.
            followButton.setEnabled(true);
          }
          break;
        case R.id.btn_share:
          shareShopPro();
          break;
        case R.id.btn_shop:
          if (shop != null) {
            showShopInfo();
          } else {
            if (designer != null) {
              loadShopInfo(designer.getContactUserId());
            }
          }
          break;
        case R.id.img_avatar:
          if (designer != null) {
            showAvatarImage(designer.getAvatar());
          }
          break;
      }
    }
  };

  /**
   * Opens the page from an already loaded designer. onActivityCreated then uses its contact user
   * id for the first requests.
   */
  public static ShopProfessorInfoFragment newInstance(DesignerEntity designerEntity, String refer) {
    Bundle b = new Bundle();
    b.putSerializable("key_designer", designerEntity);
    b.putString("key_refer", refer);
    ShopProfessorInfoFragment fragment = new ShopProfessorInfoFragment();
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Opens the page by designer id. In onActivityCreated a positive id takes precedence over any
   * user id, and the page is loaded from the id first.
   */
  public static ShopProfessorInfoFragment newInstance(long designerId, String refer) {
    Bundle b = new Bundle();
    b.putSerializable("key_designer_id", designerId);
    b.putBoolean("key_is_coupon", false);
    b.putString("key_refer", refer);
    ShopProfessorInfoFragment fragment = new ShopProfessorInfoFragment();
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Opens the page by user id, which onActivityCreated uses directly for stats, shop and banner
   * requests unless a designer entity overrides it.
   */
  public static ShopProfessorInfoFragment newInstance4User(long userId, boolean isCoupon,
      String refer) {
    Bundle b = new Bundle();
    b.putSerializable("key_user_id", userId);
    b.putBoolean("key_is_coupon", isCoupon);
    b.putString("key_refer", refer);
    ShopProfessorInfoFragment fragment = new ShopProfessorInfoFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    caseList = new ArrayList<>();

    if (cityList == null) {
      cityList = (ArrayList) ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.CITY_LIST).obj;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When the inherited flag is set, no view is created, and Android does not call onViewCreated
    // for a null view.
    if (!recreateWhenKilledBySystem) {
      rootView = inflater.inflate(R.layout.layout_shop_professor_info, null);
      return rootView;
    }
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tabLayout = (ExTabLayout) rootView.findViewById(R.id.tab_layout);
    viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
    bindViews();
    initAppBarListener();

    // The page-change listener is registered, but each of its callbacks has an empty body.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void initAppBarListener() {
    // The expanded state has offset 0 and the fully collapsed state has offset -totalScrollRange.
    // progress is therefore 1 when expanded and 0 when collapsed; for example, range 300 and
    // offset -150 give 150/300 = 0.5.
    appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
      float progress =
          Math.abs(appBarLayout.getTotalScrollRange() + verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
      if (verticalOffset != lastOffset) {
        updateCollapseAnim(stubAnimView, appBar, progress);
        updateTabAnim(avatarView, appBar, progress);
      }
      lastOffset = verticalOffset;
    });
  }

  /**
   * Moves and scales the header block between its expanded and collapsed positions and fades the
   * secondary texts with progress. The name fades only when a group banner is shown.
   */
  private void updateCollapseAnim(View view, View parent, float progress) {
    initAnimOffsets(view, parent);

    statisticsView.setAlpha(progress);
    cityView.setAlpha(progress);
    descButton.setAlpha(progress);
    if (hasGroupBanner()) {
      nameView.setAlpha(progress);
    }

    float scale = 0.65f;
    // The scale runs from 1 at progress 1 down to 0.65 at progress 0; at progress 0.5 it is 1 -
    // 0.35 * 0.5 = 0.825.
    float realScale = 1f - (1f - scale) * (1f - progress);
    view.setPivotX(0f);
    view.setPivotY(0f);
    view.setScaleX(realScale);
    view.setScaleY(realScale);

    // x moves from startX (140dp) when expanded to endX (65dp) when collapsed, and y moves from
    // 15dp to 10dp. At progress 0.5 that gives x = 102.5dp and y = 12.5dp.
    float offsetX = (endX - startX) * (1f - progress);
    float offsetY = (startY - endY) * (1f - progress);
    view.setX((float) startX + offsetX);
    view.setY((float) startY - offsetY);
  }

  /**
   * Applies the same interpolation to the avatar: the scale goes from 1 to 0.35 and y from 15dp to
   * 0dp. The avatar fades only while a group banner is present.
   */
  private void updateTabAnim(View view, View parent, float progress) {
    initTabOffsets(view, parent);
    float scale = 0.35f;
    float realScale = 1f - (1f - scale) * (1f - progress);
    view.setPivotX(0f);
    view.setPivotY(0f);
    view.setScaleX(realScale);
    view.setScaleY(realScale);

    float offsetY = (subStartY - subEndY) * (1f - progress);
    view.setY((float) subStartY - offsetY);

    if (hasGroupBanner()) {
      view.setAlpha(progress);
    }
  }

  /**
   * Converts the fixed dp anchors to pixels on first use and caches them in fields, so later
   * frames skip the conversion.
   */
  private void initAnimOffsets(View view, View parent) {
    if (startY == 0) {
      startY = SystemUtils.dp2px(15);
    }
    if (endY == 0) {
      endY = SystemUtils.dp2px(10);
    }
    if (startX == 0) {
      startX = SystemUtils.dp2px(140);
    }
    if (endX == 0) {
      endX = SystemUtils.dp2px(65);
    }
  }

  private void initTabOffsets(View view, View parent) {
    if (subStartY == 0) {
      subStartY = SystemUtils.dp2px(15);
    }
    if (subEndY == 0) {
      subEndY = SystemUtils.dp2px(0);
    }
  }

  /**
   * Finds the header views and attaches the shared click listener to the back, description, share,
   * shop, follow and avatar views. It must run before any reply arrives, because handleResult
   * writes into these fields.
   */
  private void bindViews() {
    collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingToolbarLayout);

    rootView.findViewById(R.id.btn_back).setOnClickListener(clickListener);

    descButton = (TextView) rootView.findViewById(R.id.btn_desc);
    descButton.setOnClickListener(clickListener);

    rootView.findViewById(R.id.btn_share).setOnClickListener(clickListener);

    TextView shopButton = (TextView) rootView.findViewById(R.id.btn_shop);
    shopButton.setOnClickListener(clickListener);

    followButton = (ImageView) rootView.findViewById(R.id.btn_follow);
    followButton.setOnClickListener(clickListener);

    appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
    stubAnimView = rootView.findViewById(R.id.stub_anim);

    LinearLayout stubTabView = (LinearLayout) rootView.findViewById(R.id.stub_tab);

    avatarView = (ImageView) rootView.findViewById(R.id.img_avatar);
    avatarView.setOnClickListener(clickListener);
    nameView = (TextView) rootView.findViewById(R.id.text_name);
    cityView = (TextView) rootView.findViewById(R.id.text_city);
    statisticsView = (TextView) rootView.findViewById(R.id.text_statistics);
    groupView = (FriendsGroupView) rootView.findViewById(R.id.friend_group_view);

    shopButton.setText("Ta的店铺");
  }

  /**
   * Needs tabTitles and a ViewPager adapter already set. Each tab gets a custom view whose title
   * is taken from tabTitles at the same index.
   */
  private void setupTabs() {
    tabLayout.setupWithViewPager(viewPager);
    for (int i = 0; i < tabTitles.size(); i++) {
      tabLayout.getTabAt(i).setCustomView(getTabView(i));
    }
  }

  //设置tab
  public View getTabView(int position) {
    View v = LayoutInflater.from(getActivity())
        .inflate(R.layout.ui_tab_shop_pro, null);
    TextView tv = (TextView) v.findViewById(R.id.text_tab);
    tv.setText(tabTitles.get(position));
    if ("作品".equals(tabTitles.get(position))) {
      workTab = tv;
    }
    return v;
  }


  /**
   * Builds the designer pages. When the liked-item list is non-empty a liked-items page is placed
   * first, giving three pages; otherwise there are two. The title list and the fragment array must
   * stay in the same order, because getTabView labels tabs by index.
   */
  private void setupDesignerPages(List<ShopItemWithProfessionalRecommendEntity> entities) {
    workFragment = new DesignerInfoSubWorkFragment();
    workFragment.initData(caseList);
    workFragment.setParentStub(this);
    consultFragment = SaleConsultPublicFragment.newInstance(designer.getContactUserId(), designer.getTitle());
    consultFragment.setParentStub(this);
    ViewPagerAdapter adapter;
    if (entities != null && !entities.isEmpty()) {
      tabTitles = Arrays.asList("喜欢的商品", "作品", "问答");
      LikeShopItemFragment fragment =
          LikeShopItemFragment.newInstance(designer.getContactUserId(), (ArrayList) entities);
      fragment.setParentStub(this);
      adapter = new ViewPagerAdapter(getChildFragmentManager(),
          new Fragment[]{fragment, workFragment, consultFragment});
    } else {
      tabTitles = Arrays.asList("作品", "问答");
      adapter = new ViewPagerAdapter(getChildFragmentManager(),
          new Fragment[]{workFragment, consultFragment});
    }
    viewPager.setAdapter(adapter);
    // A limit of 2 keeps every page alive, since there are at most three.
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setupWithViewPager(viewPager);


  }

  /**
   * Builds the two expert pages, an intro page and a Q&A page, in the same order as their titles.
   */
  private void setupExpertPages() {
    expertFragment = ExpertInfoFragment.newInstance(industryExpert);
    expertFragment.setParentStub(this);
    consultFragment = SaleConsultPublicFragment.newInstance(industryExpert.getUserId(), industryExpert.getName());
    consultFragment.setParentStub(this);
    tabTitles = Arrays.asList("简介", "问答");
    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),
        new Fragment[]{expertFragment, consultFragment});
    viewPager.setAdapter(adapter);
    viewPager.setOffscreenPageLimit(2);
    tabLayout.setupWithViewPager(viewPager);
  }

  public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
    this.onCompleteListener = onCompleteListener;
  }

  /**
   * Runs the exit animation first and then notifies the completion listener, if one was set.
   * Returning true reports that the close was handled here.
   */
  @Override public boolean finish() {
    animOut(getView());

    if (onCompleteListener != null) {
      onCompleteListener.onComplete();
    }
    return true;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (!recreateWhenKilledBySystem) {
      bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
      initPopup();

      Bundle bundle = getArguments();
      designer = (DesignerEntity) bundle.getSerializable("key_designer");

      // A positive designer id comes first and loads the designer before anything else. Otherwise
      // the user id comes from the designer entity when one was passed, or else from key_user_id,
      // and a missing id ends with a toast and no requests.
      long designerId = bundle.getLong("key_designer_id");
      long userId = bundle.getLong("key_user_id");
      if (designerId > 0) {
        loadDesignerInfo(designerId);
      } else {
        if (designer != null) {
          userId = designer.getContactUserId();
        }
        if (userId <= 0) {
          showToastMsg("信息丢失，请退出重试");
        } else {
          loadDesignerStats(userId);
          loadShopInfo(userId);
          loadGroupBanner(userId);
        }
      }
    }
  }

  //如今一直没用到
  private void initPopup() {
    View popView = View.inflate(mParentAct, R.layout.layout_designer_desc, null);
    View backView = popView.findViewById(R.id.stub_pop);
    backView.setOnClickListener(clickListener);
    PopupWindow mPopupWindow =
        new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    mPopupWindow.setClippingEnabled(false);
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable());
  }

  /**
   * followed is the button's current selected state: true sends an unlike and false sends a like.
   * A logged-out user gets the login dialog first, and closing it retries when login succeeded or
   * re-enables the button when it did not.
   */
  private void toggleFollow(boolean followed) {
    if (!UserSession.getInstance().isLoggedOnAccount()) {
      LoginFragment loginFragment = new LoginFragment();
      loginFragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
      loginFragment.setOnDismissListener(dialog -> {
        if (UserSession.getInstance().isLoggedOnAccount()) toggleFollow(followed);
        else followButton.setEnabled(true);
      });
    } else {
      if (designer != null) {
        // Following yourself is refused on the client, with a toast, and the button is enabled
        // again.
        if (designer.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
          ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己！", Toast.LENGTH_SHORT).show();
          followButton.setEnabled(true);
        } else if (!followed) {
          UserEventSensorTrace.getInstance()
              .trace(UserEventSensorType.likeShopPro, designer.getId(), "LIKE");
          likeDesigner(designer.getContactUserId());
        } else {
          UserEventSensorTrace.getInstance()
              .trace(UserEventSensorType.likeShopPro, designer.getId(), "DISLIKE");
          unlikeDesigner(designer.getContactUserId());
        }
      }
    }
  }

  //刷新作品数量
  private void updateWorkCount() {
    if (workTab != null) {
      int count = designer.getCaseCount();
      if (count != 0) {
        String str = String.valueOf(count);
        if (count > 99) {
          str = "99+";
        }
        str = String.format(MLApplication.getInstance()
            .getResources()
            .getString(R.string.text_design_online_work_count), str);
        int start = str.lastIndexOf("(");
        int end = str.length();
        workTab.setText(str);
        StringUtils.highLightAndSize(workTab, start, end, R.style.text_font_gray_15sp);
      }
    }
  }

  //群聊链接
  private void loadGroupBanner(long contactUserId) {
    TGetChannelChatGroupBannerTypeReq req = new TGetChannelChatGroupBannerTypeReq();
    req.setDesignerUserId(contactUserId);
    req.setBannerType(TChannelChatGroupBannerType.DESIGNER);
    doRequest(new ChannelChatGroupBannerAction(req));
  }

  private void loadDesignerInfo(long designerId) {
    doRequest(new LoadDesignerByIdAction(designerId));
  }

  private void loadDesignerStats(long userId) {
    doRequest(new DesignerStatAction(userId));
  }

  private void likeDesigner(long designerId) {
    doRequest(new LikeDesignerAction(designerId));
  }

  private void unlikeDesigner(long designerId) {
    doRequest(new UnlikeDesignerAction(designerId));
  }

  public void initData(DesignerEntity designerEntity) {
    designer = designerEntity;
  }

  public void initData(MessageEntity messageEntity, DesignerEntity designerEntity) {
    designer = designerEntity;
  }

  /**
   * Common end point of every follow-state reply. It shows the state and enables the button again.
   */
  private void setFollowState(boolean isFollowing) {
    followButton.setSelected(isFollowing);
    followButton.setEnabled(true);
  }

  private void loadCaseList(long userId) {
    // Requests page 1 with 20 cases. The 2011 handler sets the case count from this list's size,
    // so the shown count reflects at most one page.
    doRequest(new CaseListAction(userId, 1, 20));
  }

  private void loadShopInfo(long userId) {
    doRequest(new RetrieveDesignerStateAction(userId));
  }

  //分享店铺
  public void shareShopPro() {
    if (industryExpert != null) { //专家
      ShareShopProDialogFragment dialog = ShareShopProDialogFragment.newInstance(industryExpert);
      dialog.show(getChildFragmentManager(), ShareShopProDialogFragment.class.getSimpleName());
    } else if (shopMemberPro != null) {
      ShareShopProDialogFragment dialog = ShareShopProDialogFragment.newInstance(shopMemberPro);
      dialog.show(getChildFragmentManager(), ShareShopProDialogFragment.class.getSimpleName());
    }
  }

  //即时通讯入口
  public void jumpToChat(DesignerEntity designerEntity) {
    // When the fragment has arguments, that same Bundle is reused and gets KEY_CONSULT_REFER
    // added, so the page's own arguments change too.
    Bundle bundle = new Bundle();
    if (getArguments() != null) {
      bundle = getArguments();
    }
    bundle.putString("KEY_CONSULT_REFER", "商家主页");
    OppositeUserFragment fragment =
        (OppositeUserFragment) FrontController.getInstance()
            .startFragment(OppositeUserFragment.class, bundle, R.anim.slide_right_side_enter,
                R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
    fragment.initDesigner(designerEntity);
    fragment.startInChat();
    // The entity id is narrowed to int for both event trackers.
    UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog,
        UserEventKeyType.from.toString(), "服务详情页", (int) designerEntity.getId());
    UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store,
        UserEventKeyType.click.toString(), (int) designerEntity.getId());
  }

  //大图展示
  private void showAvatarImage(String url) {
    // Returns early when the gallery is already the top page, so repeated taps do not stack
    // copies. The same guard is used by the intro and shop pages below.
    if (FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment) return;
    ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance()
        .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
    fragment.setInfo(new String[]{url}, 0, null);
  }

  private void showDesignerIntro() {
    if (FrontController.getInstance().getTopFrontStub() instanceof DesignerIntroDialog) return;
    if (designer == null) return;
    Bundle params = new Bundle();
    params.putSerializable("key_designer", designer);
    FrontController.getInstance()
        .startFragment(DesignerIntroDialog.class, params, 0, R.anim.stay,
            FrontController.LaunchMode.Normal);
  }

  private void showShopInfo() {
    if (FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment) return;
    FrontController.getInstance()
        .startFragmentEnterRight(
            ShopInfoFragment.newInstance(shop, "专家主页"));
  }

  /**
   * Only failures of the three follow-related requests re-enable the follow button. Other failures
   * leave it as it is.
   */
  @Override protected void handleNotOkay(long returnCode, Bundle args, int errorCode,
      String errorMessage) {
    super.handleNotOkay(returnCode, args, errorCode, errorMessage);
    if (returnCode == 6008L
        || returnCode == 6009L
        || returnCode == 6027L) {
      followButton.setEnabled(true);
    }
  }

  @Override protected void handleError(long returnCode, Bundle args, Exception e) {
    super.handleError(returnCode, args, e);
    if (returnCode == 6008L
        || returnCode == 6009L
        || returnCode == 6027L) {
      followButton.setEnabled(true);
    }
  }

  @SuppressWarnings("unchecked") @Override protected void handleResult(long returnCode, Bundle args,
      com.chonwhite.httpoperation.HttpResponse result) {
    super.handleResult(returnCode, args, result);
    // Replies that arrive after the fragment has lost its activity or been detached are dropped
    // before any view is touched.
    if (getActivity() == null || isDetached()) return;
    if (returnCode == 2622L) {
      // This reply and the 6010 reply carry the follow state as a Boolean in result.data.
      boolean isFollow = (boolean) result.data;
      setFollowState(isFollow);
    } else if (returnCode == 6010L) {
      boolean isFollow = (boolean) result.data;
      setFollowState(isFollow);
    } else if (returnCode == 6009L
        || returnCode == 6008L) { //关注/取关 设计师
      // The direction comes from the return code itself: 6008 means followed and 6009 means
      // unfollowed. The collector count is adjusted by one locally, and the new state is posted on
      // the EventBus so other screens can update.
      boolean isFollow = returnCode == 6008L;
      if (shopMemberPro != null) {
        if (isFollow) {
          shopMemberPro.setCollecterCount(shopMemberPro.getCollecterCount() + 1);
        } else {
          shopMemberPro.setCollecterCount(shopMemberPro.getCollecterCount() - 1);
        }
      }
      setFollowState(isFollow);
      EventBus.getDefault().post(isFollow, "tag_fav_shop_pro");

    } else if (returnCode == 6027L) { //关注/取关 专家
      // Expert follow replies carry the resulting state in result.data and are broadcast under
      // their own EventBus tag.
      boolean isFollowed = (boolean) result.data;
      setFollowState(isFollowed);
      EventBus.getDefault().post(isFollowed, "tag_fav_user_expert");
    } else if (returnCode
        == 2011L) { //最多能显示20张作品
      List<CaseEntity> entities = result.list;
      boolean isEmpty = entities == null || entities.isEmpty();
      // An empty or null list keeps the previous cases and count, but the work page and tab label
      // are still refreshed.
      if (!isEmpty) {
        designer.setCaseCount(entities.size());
        caseList.clear();
        caseList.addAll(entities);
      }
      if (workFragment != null) {
        workFragment.refresh(caseList);
      }
      updateWorkCount();
    } else if (returnCode == 4038L) {
      List<ShopItemWithProfessionalRecommendEntity> entities = result.list;
      // The liked-item reply builds the designer tabs. A null or empty list gives the two-tab
      // layout.
      if (designer != null) {
        onWorksLoaded(entities);
      }
    } else if (returnCode == 6011L) {
      shopMemberPro = (ShopMemberProEntity) result.data;
    } else if (returnCode == 6013L) { //店铺信息
      shop = (ShopEntity) result.data;
    } else if (returnCode == 2620L) { // 专家信息
      ExpertEntity entity = (ExpertEntity) result.data;
      TExpertType type = entity.getExpertType();
      // A null expert type leaves the page unchanged. The designer branch binds the header and
      // requests more data, while the expert branch builds its pages at once.
      if (type != null) {
        switch (type) {
          case DESIGNER:
            designer = entity.getDesigner();
            onDesignerLoaded(designer);
            traceViewShopPro();
            break;
          case INDUSTRY_EXPERT:
            industryExpert = entity.getIndustryExpert();
            onExpertLoaded(industryExpert);
            traceViewExpertInfo();
            break;
        }
        // The designer's case list is fetched after the type switch, because designer may have
        // been set by the DESIGNER branch.
        if (designer != null) {
          loadCaseList(designer.getContactUserId());
        } else if (industryExpert != null) {
        }
      }
    } else if (returnCode == 2608L) { //设计师信息
      designer = (DesignerEntity) result.data;
      // A designer without a positive contact user id cannot be looked up further, so only a toast
      // is shown.
      if (designer.getContactUserId() <= 0) {
        ToastUtils.showToast("该专家信息缺失");
      } else {
        loadDesignerStats(designer.getContactUserId());
        loadShopInfo(designer.getContactUserId());
        loadGroupBanner(designer.getContactUserId());
      }
    } else if (returnCode == 6005L) {
      channelBanner = (ChannelChatGroupBannerEntity) result.data;
      // The banner is shown only for a positive banner id. This is the same test used by
      // hasGroupBanner, which also controls the header fades.
      if (channelBanner != null && channelBanner.getBannerId() > 0) {
        groupView.setVisibility(View.VISIBLE);
        groupView.setSubTitle(channelBanner.getTitle());
        groupView.setTitle(channelBanner.getSubTitle());
        groupView.setImageId(channelBanner.getGroupAvatar());
        String imgUrl = AcronImageUrlCatcher.getInstance()
            .getDownloadUrl(
                IImageUrlCatch.AcronImageConfiguration.getThumbConfig(channelBanner.getJoinPosterImg(),
                    MLApplication.screenWidth, 960));
        // Preloads the join poster thumbnail, sized to the screen width and 960, before the banner
        // is tapped.
        GlideImageLoader.with(getContext()).load(imgUrl).preload();
        groupView.setOnClickListener(v -> {
          UserEventSensorTrace.getInstance()
              .trace(UserEventSensorType.ViewChatGroupPost, channelBanner.getGroupId(),
                  channelBanner.getBannerId(), "设计师主页", 1);
          UserEventSensorTrace.getInstance().trace(UserEventSensorType.DesignerGroup);
          ChatJoinDialogFragment chatDialogFragment =
              ChatJoinDialogFragment.newInstance(channelBanner);
          chatDialogFragment.show(getChildFragmentManager(), this.getClass().getSimpleName());
          // The dialog callback copies the helper's WeChat id to the clipboard and then opens
          // WeChat, or shows a toast when WeChat is not installed.
          chatDialogFragment.setOnClickListener(() -> {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", channelBanner.getHelperWeixin()));
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
              showToastMsg("未安装微信~");
            } else {
              api.openWXApp();
            }
          });
        });
        UserEventSensorTrace.getInstance()
            .trace(UserEventSensorType.ShowChatGroupBanner, channelBanner.getBannerId(), "设计师主页",
                1, channelBanner.getGroupId());
        // Raises the collapsed minimum height of the toolbar to 65dp while the banner is shown.
        collapsingToolbar.setMinimumHeight(SystemUtils.dp2px(65));
      } else {
        groupView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Records the view event only when the page was opened with a non-empty referrer. It reads
   * designer fields, so it runs after designer has been set.
   */
  private void traceViewShopPro() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      String refer = bundle.getString("key_refer");
      if (!TextUtils.isEmpty(refer)) {
        UserEventSensorTrace.getInstance()
            .trace(UserEventSensorType.ViewShopProInfo, designer.getId(), designer.getTitle(),
                refer);
      }
    }
  }

  private void traceViewExpertInfo() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      String refer = bundle.getString("key_refer");
      if (!TextUtils.isEmpty(refer)) {
        UserEventSensorTrace.getInstance()
            .trace(UserEventSensorType.ViewExpertInfo, industryExpert.getUserId(),
                industryExpert.getName(), refer);
      }
    }
  }

  //头像、名字、粉丝数量、所在区等
  private void bindDesignerInfo() {
    if (designer != null) {
      bitmapWorker.loadImage(avatarView, designer.getAvatar(),
          ImageDisplayConfigs.getAvatarBitmapConfig());
      nameView.setText(designer.getTitle());
      cityView.setText(designer.getCity());
      statisticsView.setText(
          String.format(MLApplication.getInstance().getString(R.string.text_pro_fans),
              designer.getFollowerCount()));
    }
  }

  /**
   * Order matters here: the pages set tabTitles and the adapter, setupTabs then creates the tab
   * views and captures the work tab, and only after that can updateWorkCount label it.
   */
  private void onWorksLoaded(List<ShopItemWithProfessionalRecommendEntity> entities) {
    setupDesignerPages(entities);
    setupTabs();
    updateWorkCount();
  }

  /**
   * Experts have no statistics line. Their city name is looked up in the cached region list by id,
   * and without a match or a list the city text stays unchanged.
   */
  private void bindExpertInfo() {
    if (industryExpert != null) {
      bitmapWorker.loadImage(avatarView, industryExpert.getAvatar(),
          ImageDisplayConfigs.getAvatarBitmapConfig());
      nameView.setText(industryExpert.getName());
      statisticsView.setVisibility(View.INVISIBLE);

      if (cityList == null || cityList.isEmpty()) return;
      for (RegionEntity regionEntity : cityList) {
        if (regionEntity.getId() == industryExpert.getCityId()) {
          cityView.setText(regionEntity.getName());
          break;
        }
      }
    }
  }

  /**
   * needFollowed receives the follow button's current selected state. A logged-out user sees the
   * login dialog first, and the button is re-enabled if the dialog closes without a login.
   */
  private void requestFollow(long userId, boolean needFollowed) {
    if (!UserSession.getInstance().isLoggedOnAccount()) {
      LoginFragment loginFragment = new LoginFragment();
      loginFragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
      loginFragment.setOnDismissListener(dialog -> {
        if (UserSession.getInstance().isLoggedOnAccount()) {
          doRequest(new FollowUserAction(userId, false));
        } else {
          followButton.setEnabled(true);
        }
      });
    } else {  //用户已登录
      doRequest(new FollowUserAction(userId, needFollowed));
    }
  }

  /**
   * The follow state is asked for only when logged in. Otherwise the button keeps its default
   * unselected state.
   */
  private void loadFavorite(long userId) {
    if (UserSession.getInstance().isLoggedOnAccount()) {
      doRequest(new FavoriteAction(userId));
    }
  }

  private void loadExpertFavorite(long userId) {
    if (UserSession.getInstance().isLoggedOnAccount()) {
      doRequest(new CheckFollowIndustryExpertAction(userId));
    }
  }

  /**
   * Shows the description button and binds the header, then requests the member profile, the
   * designer case list and, when logged in, the follow state. The tabs are built later, when the
   * liked-item reply arrives.
   */
  private void onDesignerLoaded(DesignerEntity entity) {
    descButton.setVisibility(View.VISIBLE);
    bindDesignerInfo();
    doRequest(new ShopMemberProAction(entity.getContactUserId()));
    doRequest(new DesignerCaseListAction(entity));
    loadFavorite(entity.getContactUserId());
  }

  /**
   * Experts have no description button. Their pages and tabs are built at once, before the
   * follow-state reply arrives.
   */
  private void onExpertLoaded(IndustryExpertEntity entity) {
    descButton.setVisibility(View.GONE);
    bindExpertInfo();
    setupExpertPages();
    setupTabs();
    loadExpertFavorite(entity.getUserId());
  }

  private boolean hasGroupBanner() {
    return channelBanner != null && channelBanner.getBannerId() > 0;
  }

  /**
   * Returns the page name reported to the analytics library.
   */
  @Override public String getUmengPageName() {
    return "专家首页";
  }
}
