/*
 * Shows a designer's store page: a header with avatar, name, city, statistics, rating bars,
 * description, work and goods entries and a service category list, sitting above a paged list of
 * customer comments. onActivityCreated builds the header and adapters and then fires every
 * request; handleResult sorts the responses by numeric id and updates lists, counts and the follow
 * button. Comments page through pageIndex: a pull-down resets it to 1 and replaces the list, while
 * reaching the bottom increments it and appends. The ask and follow buttons need a login, and they
 * rerun their action once the login dialog closes with a session. List scrolling tells the parent
 * fragment whether to show its title divider.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ServiceListAction;
import com.fendanex.acorn.action.DesignerCaseListAction;
import com.fendanex.acorn.action.FavDesignerAction;
import com.fendanex.acorn.action.FollowDesignerRequest;
import com.fendanex.acorn.action.StoreInfoRequest;
import com.fendanex.acorn.action.OnlineDesignInfoAction;
import com.fendanex.acorn.action.goods.GetGoodsSparkSummary;
import com.fendanex.acorn.action.order.FindDesignerPaymentCommentsAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.ServiceOrderCategorySummaryEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkSummaryEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.community.TopicImageGalleryFragment;
import com.fendanex.acorn.page.design.online.ServiceIntroduceWebFragment;
import com.fendanex.acorn.page.designer.CommentAdapter;
import com.fendanex.acorn.page.designer.DesignerWorkFragment;
import com.fendanex.acorn.page.designer.ShareDesignerDialogFragment;
import com.fendanex.acorn.page.designer.goods.DesignerRecommendGoodsFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.gardatra.facade.thrift.DesignerPageType;

import java.util.ArrayList;
import java.util.List;

public class DesignerInfoOfflineFragment extends BaseStub implements PullDownView.OnLoadListener, ListViewListenFigureMove.OnScrollBottomListener {

    /**
     * Filled from getArguments() in onActivityCreated. openWorkList also writes a refer key into
     * it and passes it on to the work and goods pages.
     */
    Bundle                                  arguments;
    private View                            rootView;
    private View                            headerView;
    private View                            operationView;

    private TextView                        followButton;
    private View                            askButton;
    private PopupWindow                     descPopup;

    /**
     * Keeps every case the designer has. Responses are appended and never cleared, and
     * openWorkList hands this same list to the work page.
     */
    private List<CaseEntity>                workCases;
    /**
     * Backing list of the comment adapter. A refreshing page replaces it and a later page appends
     * to it.
     */
    private List<ServiceCaseAbstractEntity> serviceCases;

    private ExtendedListView                customerListView;
    /**
     * Raw list shared with serviceAdapter; both category responses replace its contents in place.
     * The click handler still checks each element's type before casting.
     */
    private List                            categoryList;
    private OfflineSummaryAdapter           serviceAdapter;

    private ListViewListenFigureMove        listView;
    private BitmapWorker                    bitmapWorker;

    private PullDownView                    pullDownView;
    private ProgressView                    footProgress;

    private ImageView                       avatarView;
    private TextView                        nameView;
    private TextView                        cityView;

    private TextView                        statisticsView;
    private TextView                        workCountView;
    private TextView                        goodsCountView;
    private TextView                        descView;
    private View                            workCoverLayout;
    private View                            goodsCoverLayout;
    private ImageView                       workCoverView;
    private ImageView                       goodsCoverView;

    private StarRatingBar                   ratingTime;
    private StarRatingBar                   ratingAttitude;
    private StarRatingBar                   ratingQuality;
    private TextView                        commentCountView;

    private CommentAdapter                  workAdapter;


    /**
     * Set only through setParentFragment. While it is null the scroll listener does nothing.
     */
    private OppositeUserFragment parentFragment;



    private DesignerEntity designer;

    private long serviceId;
    /**
     * goodsCount decides whether tapping the goods entry opens the goods page. followCount is
     * moved up or down by the follow and unfollow responses.
     */
    private int goodsCount, followCount = 0;

    /**
     * One-based comment page number sent with every comment request.
     */
    private int pageIndex = 1;

    /**
     * Passed into both follow requests as their DAO.
     */
    private FollowedDesignerDao requestQueue = new FollowedDesignerDao();

    /**
     * Holds the PullDownView load type while a pull-down refresh waits for its comments; -1 means
     * nothing is pending.
     */
    private int pendingRefreshType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workCases = new ArrayList<>();
        serviceCases = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class flags recreation after the system killed the process, no view is
        // returned, so the view setup that follows never runs.
        if (!recreateWhenKilledBySystem) {
            // Inflated without a parent, so the root keeps no layout params from the container.
            rootView = inflater.inflate(R.layout.layout_designer_info_offline, null);
            return rootView;
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read again in onActivityCreated. Any designer set earlier through initData is replaced
        // by the one stored under this key.
        designer = (DesignerEntity) getArguments().getSerializable("key_designer");

        operationView = rootView.findViewById(R.id.stub_operation);

        askButton = rootView.findViewById(R.id.btn_ask);
        askButton.setOnClickListener(clickListener);

        followButton = (TextView) rootView.findViewById(R.id.btn_follow);
        followButton.setOnClickListener(clickListener);

        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list_view);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        // Bottom paging goes through onScrollBottom, not through PullDownView, so load only ever
        // sees pull-downs.
        pullDownView.setEnablePullBottom(false);


        footProgress = listView.getFootProgress();

        listView.setOnScrollBottomListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // headerView is created only in onActivityCreated, and parentFragment only through
            // setParentFragment; until both exist, scroll callbacks are ignored.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //headerview的getTop<0时显示title栏分隔线
                if (headerView == null || parentFragment == null) return;
                // Prints the header's top offset on each scroll callback, even though the message
                // text says idle.
                Log.d("DesignerInfoWithService", "onScrollStateChanged: idle"+headerView.getTop());
                if(headerView.getTop()<0){
                    parentFragment.refreshDivider(true);
                }else{
                    parentFragment.refreshDivider(false);
                }
            }
        });

        // The footer spinner stays hidden until the first comment response enables it.
        listView.hideFootProgress();

        int bottomType = 0;

        // The bottom ask and follow bar is hidden only when the logged-in user is a designer whose
        // own id equals the shown designer's id.
        if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()
                && UserSession.getInstance().getUser().getDesigner().getId() == designer.getId()) {
            operationView.setVisibility(View.GONE);
        } else {
            operationView.setVisibility(View.VISIBLE);
            // Bottom margin that keeps the list clear of the visible bar. It is assigned straight
            // to a pixel field with no dp conversion.
            bottomType = 60;
        }

        // The cast assumes the pull-down view sits inside a FrameLayout in the inflated layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pullDownView.getLayoutParams();
        layoutParams.bottomMargin = bottomType;
        pullDownView.setLayoutParams(layoutParams);

    }


    /**
     * Inflates the list header and finds its views. It must run before anything that binds header
     * data, and onActivityCreated calls it first for that reason.
     */
    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.ui_head_designer_info_offline, null);

        customerListView = (ExtendedListView) headerView.findViewById(R.id.list_customer);
        customerListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Guards against taps before any category response has filled the list.
                if (categoryList == null || categoryList.isEmpty()) {
                    return;
                }
                Object object = categoryList.get(position);
                if (!(object instanceof ServiceOrderCategorySummaryEntity)) {
                    return;
                }

                ServiceOrderCategorySummaryEntity entity = (ServiceOrderCategorySummaryEntity) object;

                // Categories without a link URL are not clickable. openServiceIntro further limits
                // this to designers whose page type is XDESIGN.
                if (TextUtils.isEmpty(entity.getLinkUrl())) {
                    return;
                }

                openServiceIntro(entity);
            }
        });

        avatarView = (ImageView) headerView.findViewById(R.id.img_avatar);
        avatarView.setOnClickListener(clickListener);

        nameView = (TextView) headerView.findViewById(R.id.text_name);
        cityView = (TextView) headerView.findViewById(R.id.text_city);

        statisticsView = (TextView) headerView.findViewById(R.id.text_statistics);
        workCountView = (TextView) headerView.findViewById(R.id.text_work_count);
        // Each count cell takes half of what is left after 55dp. With a 1080px screen at density
        // 3, 55dp is 165px, so the width is (1080 - 165) / 2 = 457 by integer division.
        int width = (MLApplication.screenWidth - SystemUtils.dp2px(getActivity(), 55.0F)) / 2;
        workCountView.getLayoutParams().width = width;
        workCountView.setOnClickListener(clickListener);
        workCoverLayout = headerView.findViewById(R.id.layout_work_cover);
        workCoverView = (ImageView) headerView.findViewById(R.id.img_work_cover);


        goodsCountView = (TextView) headerView.findViewById(R.id.text_goods_count);
        goodsCountView.setOnClickListener(clickListener);
        goodsCoverLayout = headerView.findViewById(R.id.layout_goods_cover);
        goodsCoverView = (ImageView) headerView.findViewById(R.id.img_goods_cover);

        descView = (TextView) headerView.findViewById(R.id.text_desc);
        descView.setOnClickListener(clickListener);

        commentCountView = (TextView) headerView.findViewById(R.id.text_comment_count);
        ratingTime = (StarRatingBar) headerView.findViewById(R.id.rating_bar_time);
        ratingQuality = (StarRatingBar) headerView.findViewById(R.id.rating_bar_service_quality);
        ratingAttitude = (StarRatingBar) headerView.findViewById(R.id.rating_bar_service_attitude);
    }

    public void setParentFragment(OppositeUserFragment fragment){
        parentFragment = fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so listView and pullDownView already exist when the header is
        // attached.
        super.onActivityCreated(savedInstanceState);
        //设计师资料
        arguments = getArguments();
        designer = (DesignerEntity) arguments.getSerializable("key_designer");
        if (designer == null) {
            // Without a designer nothing is built or requested, and the header views stay null.
            return;
        }

        // Must exist before serviceAdapter is built on it and before any category response clears
        // it.
        categoryList = new ArrayList();

        // header View
        initHeaderView();

        // Shows the case count carried by the entity; the case list response rebinds it later.
        bindWorkCount();

        // Starts the goods entry at 0 until the goods summary response arrives.
        showGoodsCount(0);

        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        //评论列表
        workAdapter = new CommentAdapter(mParentAct, serviceCases);
        workAdapter.setNumber(3);
        workAdapter.setOnItemImageClickListener(itemImageClickListener);
        // The header is added before setAdapter, which older ListView versions require. Passing
        // false keeps the header from being selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(workAdapter);
        //Summary
        serviceAdapter = new OfflineSummaryAdapter<>(categoryList);
        customerListView.setAdapter(serviceAdapter);

        // Binding runs after bitmapWorker is created, because bindDesigner loads the avatar
        // through it.
        bindDesigner();
        initDescPopup();
        // Requests start only after the adapters and header exist, since their responses update
        // both.
        loadDetails();
    }

    CommentAdapter.ImageItemClickListener itemImageClickListener = new CommentAdapter.ImageItemClickListener() {

        @Override
        public void onItemClick(View view, List<String> list, int position) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Copies the URL list into an array for the gallery, which opens at the tapped
            // position.
            String[] urls = list.toArray(new String[list.size()]);
            openTopicGallery(position, urls);

        }
    };

    private void initDescPopup() {
        View view = View.inflate(mParentAct, R.layout.layout_designer_desc, null);
        view.findViewById(R.id.stub_pop).setOnClickListener(clickListener);
        descPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping disabled the full-screen popup may draw outside the screen bounds, for
        // example over the status bar.
        descPopup.setClippingEnabled(false);
        descPopup.setFocusable(true);
        descPopup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // focusable popup.
        descPopup.setBackgroundDrawable(new ColorDrawable());
    }

    private void bindDesigner() {
        if (designer != null) {
            bitmapWorker.loadImage(avatarView, designer.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            nameView.setText(designer.getTitle());
            cityView.setText(designer.getCity());
            // Fills the statistics format with the follower count and the deal count, in that
            // order.
            statisticsView.setText(String.format(MLApplication.getInstance().getString(R.string.text_design_statistics), designer.getFollowerCount(), designer.getDealCount()));

            // Trims the description to three lines once the text view has been laid out.
            setMaxEcplise(descView,3,designer.getDescription());

            // 总体评价评分
            ratingTime.setRating((float) designer.getTimeRating());
            ratingAttitude.setRating((float) designer.getAttitudeRating());
            ratingQuality.setRating((float) designer.getQualityRating());
            commentCountView.setText(String.format(MLApplication.getInstance().getString(R.string.text_designer_comment), designer.getCommentCount()));

        }
    }

    /**
     * Waits for a global layout so that line breaks can be measured. The full text is set first;
     * if it wraps past num lines, it is cut and ends with "... >", where the final ">" is drawn as
     * an arrow icon. The listener removes itself, so this runs once per call.
     */
    public void setMaxEcplise(final TextView textView, final int num, final String description){



        //获取tv的ViewTreeObserver
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        //给tv的ViewTreeObserver添加一个事件监听器
        if (viewTreeObserver.isAlive()) {
            //全局的布局发生改变或者组件的可视状态发生改变的时候，我们就可以监听到
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Logs the untrimmed description each time the listener fires.
                    Log.d("DesignerInfoWithService", "onGlobalLayout: "+description);
                    //如果当前行数大于num行
                    textView.setText(description);
                    if (textView.getLineCount()>num) {
                        // Line indexes start at 0, so num-1 is the last line allowed. Its end
                        // index is measured on the full description that was just set.
                        int lineEndIndex = textView.getLayout().getLineEnd(num-1);

                        String text = description.subSequence(0, lineEndIndex-2) + "... >";

                        Log.d("DesignerInfoWithService", "text: "+text);
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                            @Override
                            public Drawable getDrawable() {
                                //在这里返回图片的Drawable对象资源。
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_desc);
                                // Fixed pixel bounds of 21 by 36 for the arrow icon, with no
                                // density scaling.
                                drawable.setBounds(0, 0, 21, 36);
                                return drawable;
                            }
                        }, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        textView.setText(spannableString);
                    }
                    //移除监听器之前首先要判断当前ViewTreeObserver是否是存活的
                    ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        //SDK16开始，api进行了调整
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches on view id; the same listener serves the bottom bar, the header and the
            // popup.
            switch (v.getId()) {
            case R.id.btn_ask:
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    // The login dialog path below reaches this same call only when the session is
                    // logged in once the dialog closes.
                    jumpToChat(designer);
                } else {
                    LoginFragment fragment = new LoginFragment();
                    fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                    fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                jumpToChat(designer);
                            }
                        }
                    });

                }
                break;
            case R.id.btn_follow:
                // A selected button means followed, so this passes true when the designer is not
                // followed yet.
                requestFollow(!followButton.isSelected());
                break;
            case R.id.img_avatar:
                if (designer != null) {
                    openImageGallery(designer.getAvatar());
                }
                break;
            case R.id.text_work_count:
                // The work page opens only when the entity reports at least one case.
                if(designer!=null&&designer.getCaseCount()>0){
                    openWorkList();
                }
                break;
            case R.id.text_goods_count:
                if (goodsCount > 0) {
                    openGoodsList();
                }
                break;
            case R.id.text_desc:// designer description
                ((TextView) descPopup.getContentView().findViewById(R.id.text_desc)).setText(designer.getDescription());
                descPopup.showAtLocation(descView, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.stub_pop:// dismiss description popup
                descPopup.dismiss();
                break;
            case R.id.stub_work:
                openWorkList();
                break;
            case R.id.stub_goods:
                openGoodsList();
                break;
            }
        }
    };

    /**
     * Runs only once a user is logged in. Otherwise it shows the login dialog and calls itself
     * again with the same argument after a login. It refuses when the designer's contact user is
     * the current user, shown by a toast telling the user they cannot follow their own studio.
     */
    private void requestFollow(final boolean follow) {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment fragment = new LoginFragment();
            fragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        requestFollow(follow);
                    }
                }
            });
            return;
        } else if (designer != null) {
            if (designer.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
                ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The branches go by the inverse of the argument. A false argument sends
            // FollowDesignerRequest and traces "unfav"; a true argument sends FavDesignerAction
            // and traces "fav".
            boolean isFollow = !follow;
            if (isFollow) {
                doRequest(new FollowDesignerRequest(requestQueue, designer));
                UserEventRecordTask.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "unfav", (int) designer.getId());

            } else {
                doRequest(new FavDesignerAction(requestQueue, designer));
                UserEventRecordTask.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "fav", (int) designer.getId());
            }


        }
    }

    /**
     * Records the raw count for the click gate while showing at most "99+". A count of 150, for
     * example, is displayed as "99+" but stored as 150.
     */
    private void showGoodsCount(int count) {
        String value = String.valueOf(count);
        goodsCount = count;
        if (count > 99) {
            value = "99+";
        }

        String text = String.format(MLApplication.getInstance().getResources().getString(R.string.text_design_offline_goods_count), value);
        // The highlighted style runs from the last occurrence of this literal to the end of the
        // formatted text.
        int index = text.lastIndexOf("喜欢的好物");
        goodsCountView.setText(text);
        StringUtils.highLightAndSize(goodsCountView, index, text.length(), R.style.text_font_gray_13sp);
    }

    /**
     * Used for pages whose type is not XDESIGN. The cover stays hidden when there are no goods and
     * becomes visible only after its image finishes loading.
     */
    private void bindGoodsSpark(final GoodsSparkSummaryEntity summary) {
        if (summary == null || summary.getCount() <= 0) {
            goodsCoverLayout.setVisibility(View.GONE);
            return;
        }
        goodsCount = summary.getCount();
        ImageDisplayConfigs.getAlignWidthBitmapConfig().setLoadFinishListener(new BitmapConfig.LoadFinishListener() {

            @Override
            public void loadFinish() {
                String value = summary.getCount() > 99 ? "99+" : "" + summary.getCount();
                // Replaces the formatted label that showGoodsCount set with the bare, capped
                // number.
                goodsCountView.setText(value);
                goodsCoverLayout.setVisibility(View.VISIBLE);
            }
        });
        bitmapWorker.loadImage(goodsCoverView, summary.getFirstSparkCoverImgUrl(), ImageDisplayConfigs.getAlignWidthBitmapConfig());
    }

    /**
     * The count is capped at "99+" for display, and only the tail starting at the last occurrence
     * of the literal is restyled.
     */
    private void bindWorkCount() {
        int caseCount = designer.getCaseCount();
        String value = String.valueOf(caseCount);
        if (caseCount > 99) {
            value = "99+";
        }

        String text = String.format(MLApplication.getInstance().getResources().getString(R.string.text_design_offline_work_count), value);
        int index = text.lastIndexOf("作品");
        workCountView.setText(text);
        StringUtils.highLightAndSize(workCountView, index, text.length(), R.style.text_font_gray_13sp);
    }

    /**
     * Callers pass true when the case response was empty. Otherwise workCases holds at least one
     * entry, which makes get(0) valid.
     */
    private void bindWorkCover(boolean isEmpty) {
        if (isEmpty) {
            workCoverLayout.setVisibility(View.GONE);
            return;
        }
        ImageDisplayConfigs.getAlignWidthBitmapConfig().setLoadFinishListener(new BitmapConfig.LoadFinishListener() {

            @Override
            public void loadFinish() {
                String value = designer.getCaseCount() > 99 ? "99+" : "" + designer.getCaseCount();
                // Replaces the formatted label that bindWorkCount set with the bare, capped
                // number.
                workCountView.setText(value);
                workCoverLayout.setVisibility(View.VISIBLE);
            }
        });
        bitmapWorker.loadImage(workCoverView, workCases.get(0).getCoverImageUrl(), ImageDisplayConfigs.getAlignWidthBitmapConfig());
    }

    private void loadDetails() {
        //最新评论
        requestServiceList(true);
        //设计师案例
        doRequest(new DesignerCaseListAction(designer));
        doRequest(new StoreInfoRequest(designer.getId()));
        doRequest(new GetGoodsSparkSummary(designer.getId()));

        // XDESIGN pages load their categories through OnlineDesignInfoAction; other page types
        // load up to 100 entries from offset 0 through ServiceListAction.
        if (designer.getPageType() == DesignerPageType.XDESIGN.getValue()) {
            doRequest(new OnlineDesignInfoAction(designer.getId()));
        } else {
            doRequest(new ServiceListAction(designer.getId(), 0, 100));
        }

    }

    /**
     * Sends the current pageIndex with a page size of 20. The refresh flag travels in the params
     * bundle that handleResult reads back.
     */
    private void requestServiceList(boolean isLoadNew) {
        Bundle params = new Bundle();
        params.putBoolean("refresh", isLoadNew);
        doRequest(new FindDesignerPaymentCommentsAction(designer.getId(), pageIndex, 20), params);
    }


    /**
     * Only the field is set. onViewCreated and onActivityCreated later overwrite it from the
     * arguments.
     */
    public void initData(DesignerEntity designer) {
        this.designer = designer;
    }

    public void initData(MessageEntity messageEntity, DesignerEntity designer) {
        // Reads the service id out of the message's design service info.
        this.serviceId = messageEntity.getNewDesignServiceMessageInfo().getServiceId();
        this.designer = designer;
    }


    private void setFollowState(boolean isFollowed) {
        // The button is made visible the first time a follow state arrives.
        if (followButton.getVisibility() == View.GONE) {
            followButton.setVisibility(View.VISIBLE);
        }
        followButton.setSelected(isFollowed);
        followButton.setText(isFollowed ? "已关注" : "关注");
    }

    public void shareStore() {
        ShareDesignerDialogFragment fragment = new ShareDesignerDialogFragment(designer);
        fragment.show(getChildFragmentManager(), ShareDesignerDialogFragment.class.getSimpleName());
    }

    private void openWorkList() {

        // Ignores the tap when the work page is already on top, so repeated taps do not stack it.
        if (FrontController.getInstance().getTopFrontStub() instanceof DesignerWorkFragment) {
            return;
        }
        if(workCases == null) return;
        if (arguments == null) {
            arguments = new Bundle();
        }

        // Writes the refer key into this fragment's own arguments bundle, which is then handed to
        // the work page.
        arguments.putString("KEY_VIEW_DC_REFER", "商家作品列表");
        DesignerWorkFragment fragment = ((DesignerWorkFragment) FrontController.getInstance().startFragment(DesignerWorkFragment.class, arguments, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal));
        fragment.initData(workCases);

        UserEventRecordTask.trace(MLApplication.token, UserEventType.work_list_store, UserEventKeyType.from.toString(), "作品入口", (int) designer.getId());
        UserEventCountTask.trace(MLApplication.token, UserEventType.work_list_store, UserEventKeyType.click.toString(), (int) designer.getId());

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewProviderDCList,designer.getId());
    }

    private void openGoodsList() {
        if (FrontController.getInstance().getTopFrontStub() instanceof DesignerRecommendGoodsFragment) {
            return;
        }
        // Passes this fragment's arguments on unchanged, and the refer key openWorkList may have
        // put there goes with them.
        DesignerRecommendGoodsFragment fragment = (DesignerRecommendGoodsFragment) FrontController.getInstance().startFragment(DesignerRecommendGoodsFragment.class, arguments, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        fragment.initDesigner(designer);
    }

    public void jumpToChat(DesignerEntity designerEntity) {
        Bundle b = new Bundle();
        // When arguments exist, that same Bundle is reused, so the refer key below is also written
        // into this fragment's arguments.
        if (getArguments() != null) {
            b = getArguments();
        }

        b.putString("KEY_CONSULT_REFER", "商家主页");

        OppositeUserFragment fragment = (OppositeUserFragment)FrontController.getInstance().startFragment(OppositeUserFragment.class,b, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        fragment.initDesigner(designerEntity);
        fragment.startInChat();

        UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), "服务详情页", (int) designerEntity.getId());
        UserEventCountTask.trace(MLApplication.token,UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designerEntity.getId());
    }

    private void openImageGallery(String url) {

        if (FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment) {
            return;
        }

        ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
        fragment.setInfo(new String[] { url }, 0, null);

    }

    private void openTopicGallery(int index, String[] urls) {

        if (FrontController.getInstance().getTopFrontStub() instanceof TopicImageGalleryFragment) {
            return;
        }

        TopicImageGalleryFragment fragment = (TopicImageGalleryFragment) FrontController.getInstance().startFragment(TopicImageGalleryFragment.class, null, 0, 0, FrontController.LaunchMode.Normal);
        fragment.setInfo(urls, index, null);

    }

    private void openServiceIntro(ServiceOrderCategorySummaryEntity entity) {

        if (FrontController.getInstance().getTopFrontStub() instanceof ServiceIntroduceWebFragment) {
            return;
        }
        // Service introductions open only for XDESIGN pages.
        if (designer == null || designer.getPageType() != DesignerPageType.XDESIGN.getValue()) {
            return;
        }

        Bundle arg = new Bundle();
        // The refer label depends on whether the category is sold as an online design.
        if (entity.getSaleUnitType() == SaleUnitType.ONLINE_DESIGN.getValue()) {
            arg.putString("KEY_CONSULT_REFER", "在线设计详情页");
        } else {
            arg.putString("KEY_CONSULT_REFER", "同城设计详情页");
        }

        ServiceIntroduceWebFragment fragment = (ServiceIntroduceWebFragment) FrontController.getInstance().startFragment(ServiceIntroduceWebFragment.class, arg, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        fragment.setData(entity.getLinkUrl(), designer);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(long id, Bundle param, HttpResponse result) {
        // The base class sees every response first; the branches below go by the request id.
        super.handleResult(id, param, result);

        if (id == 3031L) {
            hideProgressIfNeed();
            List<ServiceCaseAbstractEntity> list = (List<ServiceCaseAbstractEntity>) result.list;
            // A missing flag counts as a page append.
            boolean isTop = param.getBoolean("refresh", false);

            // An empty page leaves the list as it is, even on a refresh, so old comments stay
            // visible.
            if (list != null && !list.isEmpty()) {
                if (isTop) {
                    serviceCases.clear();
                }
                serviceCases.addAll(list);
                workAdapter.notifyDataSetChanged();
            }
            // The response value is unboxed to decide whether more pages can load from the footer.
            listView.enableFootProgress((Boolean) result.value);
        } else if (id == 5001L) {
            GoodsSparkSummaryEntity gs = (GoodsSparkSummaryEntity) result.value;
            int count = 0;
            if (gs != null && gs.getCount() > 0) {
                count = gs.getCount();
            }
            // XDESIGN pages show only a count; other page types show a cover image through
            // bindGoodsSpark, which also handles a null summary.
            if (designer.getPageType() == DesignerPageType.XDESIGN.getValue()) {
                showGoodsCount(count);
            } else {
                bindGoodsSpark(gs);
            }
        } else if (id == 2032L) {
            StoreInfoRequest.StoreFollowStatus status = (StoreInfoRequest.StoreFollowStatus) result.value;
            followCount = status.followerCount;
            System.out.println("mFollowCount "+followCount);
            // Sets the button from the server's follow flag and keeps its follower count.
            setFollowState(status.followed);
        } else if (id == 2007L || id == 2008L) {

            if (id == 2007L) {
                // 2007 counts as a follow and 2008 as an unfollow; each moves the local count by
                // one and updates the button to match.
                followCount++;
            } else {
                followCount--;
            }
            setFollowState(id == 2007L);
            // 通知商家列表更新
            Intent intent = new Intent("ACTION_UPDATE_STORE");
            MLApplication.getInstance().sendBroadcast(intent);
        } else if (id == 2011L) {
            List<CaseEntity> list = (List<CaseEntity>) result.list;
            boolean isEmpty = list == null || list.isEmpty();
            if (!isEmpty) {
                // The case count becomes the size of this response, and entries are appended to
                // any already held.
                designer.setCaseCount(list.size());
                workCases.addAll(list);
            }

            if (designer.getPageType() == DesignerPageType.XDESIGN.getValue()) {
                bindWorkCount();
            } else {
                bindWorkCover(isEmpty);
            }

        } else if (id == 3032L) {

            List<ServiceOrderCategorySummaryEntity> list = (List<ServiceOrderCategorySummaryEntity>) result.list;
            // This branch and the 2020 branch handle their list the same way, replacing the shared
            // category list and refreshing its adapter.
            categoryList.clear();
            if (list != null && !list.isEmpty()) {
                categoryList.addAll(list);
            }
            serviceAdapter.notifyDataSetChanged();
        } else if (id == 2020L) {

            List<ServiceOrderCategorySummaryEntity> list = (List<ServiceOrderCategorySummaryEntity>) result.list;
            categoryList.clear();
            if (list != null && !list.isEmpty()) {
                categoryList.addAll(list);
            }
            serviceAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void hideProgressById(long id) {
        super.hideProgressById(id);
        // After the category request finishes, the category list is hidden when the adapter has no
        // rows.
        if(id == 3032L){
            if(serviceAdapter == null || serviceAdapter.getCount() == 0){
                customerListView.setVisibility(View.GONE);
            }
            else{
                customerListView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgressIfNeed() {
        // Only a positive pending type is completed and then reset, so a response for a scroll
        // page does not end a pull-down early.
        if (pendingRefreshType > 0) {
            pullDownView.complete(pendingRefreshType);
            pendingRefreshType = -1;
        }
        // Ends the footer spinner on every comment response, which lets onScrollBottom request
        // again.
        footProgress.loadingComplete(false);
    }

    @Override
    public void load(PullDownView view, int type) {
        // Only pull-down is handled; it marks the refresh pending and restarts from page 1 so the
        // response replaces the list.
        if (type == PullDownView.LOAD_PULL_DOWN) {
            pendingRefreshType = type;
            pageIndex = 1;
            requestServiceList(true);
        }
    }

    @Override
    public void onScrollBottom(View view) {
        // While a page is loading, further bottom hits are ignored, so one page is never requested
        // twice at once. The index moves up before the request.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            pageIndex++;
            requestServiceList(false);
        }
    }

    @Override
    public String getUmengPageName() {
        return "设计师资料页(包含服务详情)";
    }

}
