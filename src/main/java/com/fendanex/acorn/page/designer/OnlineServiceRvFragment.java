package com.fendanex.acorn.page.designer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.PagedRequireListAction;
import com.fendanex.acorn.action.UnreadCountAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequireList;
import com.fendanex.acorn.action.saleconsult.ConsultCategoryList;
import com.fendanex.acorn.action.saleconsult.PublicSaleConsultListV4;
import com.fendanex.acorn.action.saleconsult.SaleConsultTypeList;
import com.fendanex.acorn.cache.History;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ConsultCategoryEntity;
import com.fendanex.acorn.entity.goods.ItemCodeEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultTypeEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFrameFragment;
import com.fendanex.acorn.page.message.MessageSubFragment;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultCategoryFragment;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.BeNestedHoriRv;
import com.fendanex.acorn.widget.recycleview.NestedHoriRv;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import org.elroren.photo.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

@Deprecated
public class OnlineServiceRvFragment extends BaseStub implements History.HistoryCallback {

    private ArrayList<HomeRequireEntity> homeRequireList;
    private ArrayList<SaleConsultEntity> publicConsultList;

    private View rootView;
    private ImageView titleImage;
    private AppBarLayout appBarLayout;
    private ImageView bgImageView;

    private MaterialSmoothRefreshLayout refreshLayout;
    private BeNestedHoriRv recyclerView;
    private List<OnlineServiceAdapterEntity> dataList;
    private OnlineServiceAdapter adapter;

    private HeaderAndFooterWrapper headerFooterWrapper;

    private View headView;
    private GridLayout gridLayout;

    private NestedHoriRv requireRecyclerView;
    private CommonAdapter<SaleConsultEntity> requireAdapter;

    private View emptyDataView;
    private ProgressBar progressBar;

    private CollapsingToolbarLayout collapsingToolbar;

    private LinearLayout titleLayout;
    private LinearLayoutManager linearLayoutManager;

    private int page = 1;

    private Handler handler = new Handler();

    private List<SaleConsultTypeEntity> consultTypes = new ArrayList<>();
    private List<ItemCodeEntity> itemCodes = new ArrayList<>();
    private static final int cardWidth = MLApplication.getInstance().dp2px(300) - MLApplication.getInstance().dp2px(15) * 2;
    private int itemWidth;

    private CoordinatorLayout coordinatorLayout;

    private View messageButton;
    private TextView unreadText;
    private TextView unreadTextWhite;

    /**
     * init View event listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.stub_desc) {
                Long designerId = (Long) v.getTag(R.id.data);
                if (designerId != null && designerId > 0) {
                    openProfessorInfo(designerId);
                }
            } else if (v.getId() == R.id.stub_card) {
                SaleConsultEntity publicEntity = (SaleConsultEntity) v.getTag(R.id.data);
                if (publicEntity != null)
                    openSaleConsultDetail(publicEntity);
            } else if (v.getId() == R.id.item_require) {
                HomeRequireEntity requireEntity = (HomeRequireEntity) v.getTag(R.id.data);
                if (requireEntity != null) {
                    openHomeRequire(requireEntity);
                }
            } else if (v.getId() == R.id.category_stub) {
                Object entity = v.getTag(R.id.data);
                if (entity instanceof SaleConsultTypeEntity) {
                    SaleConsultTypeEntity typeEntity = (SaleConsultTypeEntity) entity;
                } else if (entity instanceof ItemCodeEntity) {
                    openWithoutGoodsFrame();
                }
            } else if (v.getId() == R.id.btn_message || v.getId() == R.id.btn_message_white) {
                openMessage();
            } else if (v.getId() == R.id.btn_jump_sale_consult) {
                // categories may not have been loaded yet
                if (consultCategories != null && !consultCategories.isEmpty()) {
                    openConsultCategory(consultCategories.get(0));
                }
            }
        }
    };
    private List<ConsultCategoryEntity> consultCategories;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeRequireList = new ArrayList<>();
        publicConsultList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_people_designer_rv, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        recyclerView = (BeNestedHoriRv) rootView.findViewById(R.id.recycler_view);
        emptyDataView = rootView.findViewById(R.id.stub_empty_data);
        emptyDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && !isDetached()) {
                    progressBar.setVisibility(View.VISIBLE);
                    requestDesignerData();
                }
            }
        });
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.stub_app);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.stub_coordinator);

        titleImage = (ImageView) appBarLayout.findViewById(R.id.image);
        bgImageView = (ImageView) appBarLayout.findViewById(R.id.image_bg);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.stub_title);
        titleLayout.setPadding(0, MLApplication.statusBarHeight, 0, 0);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbar.setMinimumHeight(SystemUtils.dp2px(MLApplication.getInstance(), 60) + MLApplication.statusBarHeight);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alphaScale = -verticalOffset * 1.0f / (SystemUtils.dp2px(MLApplication.getInstance(), 100) - MLApplication.statusBarHeight);
                Log.d(TAG, "onOffsetChanged: verticalOffset: " + verticalOffset + "alphaScale: " + alphaScale);
                titleImage.setAlpha(1 - alphaScale);
                if (verticalOffset == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setColor(getActivity(), Color.TRANSPARENT);
                }
                bgImageView.setAlpha(alphaScale);
                titleLayout.setAlpha(alphaScale);
            }
        });

        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);

        messageButton = rootView.findViewById(R.id.btn_message);
        messageButton.setOnClickListener(clickListener);

        rootView.findViewById(R.id.btn_message_white).setOnClickListener(clickListener);

        unreadText = (TextView) rootView.findViewById(R.id.text_unread);
        unreadTextWhite = (TextView) rootView.findViewById(R.id.text_unread_white);
    }

    private void initHeadView() {
        headView = View.inflate(getActivity(), R.layout.ui_head_online_service, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        gridLayout = (GridLayout) headView.findViewById(R.id.grid_layout);

        consultTypes = new ArrayList<>();

        requireRecyclerView = (NestedHoriRv) headView.findViewById(R.id.rv_require);

        headView.findViewById(R.id.btn_jump_sale_consult).setOnClickListener(clickListener);

        requireRecyclerView.setFocusableInTouchMode(false);
    }

    private void addConsultTypeViews() {
        gridLayout.setNestedScrollingEnabled(false);
        itemWidth = (MLApplication.screenWidth
                - SystemUtils.dp2px(MLApplication.getInstance(), 75)
                ) / 3;
        for (int i = 0; i < consultTypes.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.ui_item_head_sale_consult_type, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth, SystemUtils.dp2px(MLApplication.getInstance(), 35));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(params);
            layoutParams.rightMargin = (i + 1) % 3 == 0 ? 0 : (SystemUtils.dp2px(MLApplication.getInstance(), 20));
            layoutParams.bottomMargin = SystemUtils.dp2px(MLApplication.getInstance(), 10);
            view.setLayoutParams(layoutParams);
            TextView textView = (TextView) view.findViewById(R.id.text_type);
            textView.setText(consultTypes.get(i).getTypeName());
            gridLayout.addView(view);
            view.setTag(R.id.data, consultTypes.get(i));
            view.setOnClickListener(clickListener);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setSelected(false);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                        }
                        loadData(isRefresh);
                    }
                });
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
    }

    private void initRequireList() {
        linearLayoutManager = new LinearLayoutManager(mParentAct, LinearLayoutManager.HORIZONTAL, false);
        requireAdapter = new CommonAdapter(mParentAct, R.layout.layout_item_online_service_require, publicConsultList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindSaleConsult(holder, (SaleConsultEntity) o, position);
            }

            protected void bindSaleConsult(ViewHolder holder, SaleConsultEntity publicConsult, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.img_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, publicConsult.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

                // 问
                holder.setText(R.id.text_desc, publicConsult.getTitle());

                // 预期
                TextView questionView = (TextView) holder.itemView.findViewById(R.id.text_expectation);
                questionView.setFocusable(true);
                String content = '"' + publicConsult.getContent() + '"';
                questionView.setText(content);

                TextPaint paint = questionView.getPaint();
                float dotWidth = StringUtils.getTextWidth(paint, "...&" + "图片" + "&");
                float contentWidth = cardWidth * 3 - dotWidth;
                String out = TextUtils.ellipsize(content, paint, contentWidth, TextUtils.TruncateAt.END).toString();
                StringUtils.insertDrawable(questionView, out, R.drawable.icon_mine_arrow);

                holder.getConvertView().setTag(R.id.data, publicConsult);
                holder.setOnClickListener(R.id.stub_card, clickListener);

                if (position == 0) {
                    View itemView = holder.getConvertView();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    layoutParams.leftMargin = SystemUtils.dp2px(MLApplication.getInstance(), 15);
                    itemView.setLayoutParams(layoutParams);
                }
            }
        };
        requireRecyclerView.setLayoutManager(linearLayoutManager);

        requireRecyclerView.setNestedScrollingEnabled(false);
        requireRecyclerView.setAdapter(requireAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataList = new ArrayList<>();
        adapter = new OnlineServiceAdapter(mParentAct, dataList, clickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        initHeadView();

        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);

        headerFooterWrapper.addHeaderView(headView);

        recyclerView.setAdapter(headerFooterWrapper);

        initRefreshLayout();
        initRequireList();

        progressBar.setVisibility(View.VISIBLE);
        requestSaleConsultData();
        //请求设计师列表数据
        loadData(true);

        requestConsultCategories();
        refreshUnreadCount();
    }

    private void loadData(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_refresh", isRefresh);
        bundle.putSerializable("KEY_LIST_REQUIRE", homeRequireList);
        bundle.putSerializable("KEY_LIST_REQUIRE_PUBLIC", publicConsultList);
        doRequest(new PagedRequireListAction(page, 20), bundle);
    }

    private void requestConsultCategories() {
        doRequest(new SaleConsultTypeList());
    }

    private void requestDesignerData() {
        doRequest(new GetHomeRequireList());
    }

    private void requestSaleConsultData() {
        doRequest(new ConsultCategoryList());
        doRequest(new PublicSaleConsultListV4(1, 20));
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle arg, int errorCode, String errorTip) {
        super.handleNotOkay(actionId, arg, errorCode, errorTip);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (actionId == 2618L && arg != null && !arg.getBoolean("key_refresh") && page > 1) page--;
    }

    @Override
    protected void handleError(long actionId, Bundle arg, Exception e) {
        super.handleError(actionId, arg, e);
        if (actionId == 2618L && arg != null && !arg.getBoolean("key_refresh") && page > 1) page--;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleResult(long actionId, Bundle arg, HttpResponse response) {
        super.handleResult(actionId, arg, response);
        if (actionId == 4011L) { // UnreadCountAction: the message badge
            int count = (Integer) response.data;
            showOrHideUnRead(count > 0, count);
        } else if (actionId == 2618L) {
            List<OnlineServiceAdapterEntity> data = response.list;
            boolean isRefresh = arg.getBoolean("key_refresh");
            boolean isEmpty = data == null || data.isEmpty();
            boolean hasData = (Boolean) response.extra;

            refreshLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            if (!isEmpty) {
                if (isRefresh) {
                    dataList.clear();
                    dataList.addAll(data);
                } else {
                    dataList.addAll(data);
                }
                headerFooterWrapper.notifyDataSetChanged();
            }
            if (!hasData) {
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            }
        } else if (actionId == 3055L) {  //获取设计师服务数据

            if (null != response.list && !response.list.isEmpty()) {
                publicConsultList.clear();
                publicConsultList.addAll((Collection<? extends SaleConsultEntity>) response.list);
                requireAdapter.notifyDataSetChanged();
            }
        } else if (actionId == 3060L) {  //消费向导商品类型
            List<SaleConsultTypeEntity> typeEntities = response.list;
            if (null != typeEntities && !typeEntities.isEmpty()) {
                consultTypes.clear();
                consultTypes.addAll(typeEntities);
                addConsultTypeViews();
            }
        } else if (actionId == 3046L) {
            consultCategories = (List<ConsultCategoryEntity>) response.list;
        }
    }

    @Override
    public String getPageTrack() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setPageTrack(String previousPage) {

    }

    @Override
    protected int getParentPadding() {
        return 0;
    }


    private void openSaleConsultDetail(SaleConsultEntity publicEntity) {
        if (FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment)
            return;

        Bundle args = new Bundle();
        args.putBoolean("KEY_PUBLIC", false);
        SaleConsultDetailFragment detailFragment = (SaleConsultDetailFragment) FrontController.getInstance().startFragment(SaleConsultDetailFragment.class, args,
                R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
        detailFragment.setSaleConsult(publicEntity, false, false);

    }

    /**
     * 开启设计师信息页面
     *
     * @param designerId designerId
     */
    private void openProfessorInfo(long designerId) {
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)
            return;

        ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(designerId, "");
        FrontController.getInstance().startFragmentEnterRight(fragment);
    }

    private void openHomeRequire(HomeRequireEntity entity) {
        if (FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment)
            return;

        MyHomeStubFragment homeFragment = (MyHomeStubFragment) FrontController.getInstance()
                .startFragment(MyHomeStubFragment.class, null,
                        R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                        FrontController.LaunchMode.Normal);
        homeFragment.setHomeRequireList(homeRequireList);
        homeFragment.update(entity);
    }

    private void openConsultCategory(ConsultCategoryEntity consultCategory) {
        if (FrontController.getInstance().getTopFrontStub() instanceof SaleConsultCategoryFragment)
            return;
        FrontController.getInstance().startFragmentEnterRight(SaleConsultCategoryFragment.newInstance(consultCategory));
    }

    /**
     * 开启无货源加工商品流程
     */
    private void openWithoutGoodsFrame() {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            int type = UserSession.getInstance().isLoggedOnAccount()
                    && UserSession.getInstance().isDesigner() ? 2 : 0;
            Bundle args = new Bundle();
            args.putInt("KEY_TYPE", type);
            WithoutGoodsFrameFragment goodsFragment = (WithoutGoodsFrameFragment) FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class, args,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            goodsFragment.setOnCompleteListener(new CompletionListener() {
                @Override
                public boolean onComplete() {
                    return false;
                }
            });
        }
    }


    @Override
    public String getUmengPageName() {
        return "服务:设计师";
    }

    public boolean onBackPressed() {
        return false;
    }


    public void showOrHideUnRead(boolean isShow, int unreadNum) {
        if (isShow) {
            unreadText.setText(unreadNum > 99 ? "99" : "" + unreadNum);
            unreadText.setVisibility(View.VISIBLE);
            unreadTextWhite.setText(unreadNum > 99 ? "99" : "" + unreadNum);
            unreadTextWhite.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
            unreadTextWhite.setVisibility(View.GONE);
        }
    }

    public void refreshUnreadCount() {
        if (UserSession.getInstance().isLoggedOnAccount()) {
            doRequest(new UnreadCountAction());
        } else {
            showOrHideUnRead(false, 0);
        }
    }

    public void showMessageUnreadIcon(int unreadCount) {
        if (!isAdded() || isDetached()) {
            return;
        }

        showOrHideUnRead(true, unreadCount);
    }

    public void hideMessageUnreadIcon() {
        if (!isAdded() || isDetached()) {
            return;
        }
        showOrHideUnRead(false, 0);
    }


    /**
     * 打开消息列表
     */
    private void openMessage() {
        if (FrontController.getInstance().getTopFrontStub() instanceof MessageSubFragment)
            return;

        MessageSubFragment msgSubF = MessageSubFragment.newInstance();
        FrontController.getInstance().startFragmentEnterRight(msgSubF);
    }
}
