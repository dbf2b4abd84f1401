/*
 * Shows a paged list of activities for the user's current city, filtered by a horizontal category
 * strip, with a search bar, pull-to-refresh and load-more. The city comes from the session user
 * when the view is created; once the activity is created, one TGetActivityReq is built and reused
 * by every load, with its city, category and page number changed in place before each
 * ActivityPageAction. Categories are requested first, and their result starts the first activity
 * load. Replies come back through handleResult, handleError and handleNotOkay, told apart by
 * request id and by the "key_refresh" flag stored in the request args. City changes reach
 * onRefreshData4City through the "tag_update_case_list_by_city" event, which resets the filter and
 * reloads.
 */
package com.fendanex.acorn.page.exercise;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateDeviceCityAction;
import com.fendanex.acorn.action.FollowActivityAction;
import com.fendanex.acorn.action.FindActivityCategoryAction;
import com.fendanex.acorn.action.ActivityPageAction;
import com.fendanex.acorn.cache.History;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ActivityCategoryEntity;
import com.fendanex.acorn.entity.ActivityEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.image.ImageLoadHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.citywide.CityWideSearchBar;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.util.ClickUtil;
import com.fendanex.acorn.util.DividerItemUtil;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.gardatra.facade.thrift.TActivityType;
import com.fendanex.gardatra.facade.thrift.TGetActivityReq;

import java.util.ArrayList;
import java.util.List;

import log.util.Logger2;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

// 首页-活动
public class ExerciseHomeFragment extends BaseStub implements History.HistoryCallback {

    private static final int defaultMargin = SystemUtils.dp2px(20);

    /**
     * Set in onCreateView and released in onDestroyView, which calls unbind without a null check,
     * so onCreateView must have run first.
     */
    Unbinder unbinder;

    @BindView(R.id.search_bar)
    CityWideSearchBar searchBar;

    @BindView(R.id.recycler_item)
    RecyclerView recyclerItem;
    /**
     * mList backs mAdapter and is changed in place before each notify call, so it must not be
     * replaced after initActivityAdapter.
     */
    private CommonAdapter<ActivityEntity> mAdapter;
    private List<ActivityEntity> mList;

    @BindView(R.id.view_empty)
    FrameLayout viewEmpty;

    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.city_search_panel)
    FrameLayout citySearchPanel;

    /**
     * Set in onViewCreated and read in onActivityCreated for the request's city id, so that order
     * of lifecycle calls is needed; the city selector and the city event replace it later.
     */
    private CityEntity mCurrentCity;
    /**
     * Shared by every activity load: category, city and page number are changed on this one
     * object, and the error handlers roll back its page number.
     */
    private TGetActivityReq mActivityReq;

    private RecyclerView mRecyclerCategory;
    private CommonAdapter<ActivityCategoryEntity> mCategoryAdapter;
    private List<ActivityCategoryEntity> mCategoryList;
    /**
     * -1 means the "All" button is active and no strip item is highlighted; otherwise it holds the
     * adapter position of the selected category.
     */
    private int mSelectedPos = -1;

    @BindView(R.id.btn_all_category)
    TextView mBtnAllCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_home_exercise, container, false);
        // The binder fills every @BindView field from the inflated root, so those fields are
        // usable only after this call.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with "All" selected, matching mSelectedPos of -1 and the category id 0 set on the
        // first request.
        mBtnAllCategory.setSelected(true);
        mBtnAllCategory.setOnClickListener(this::onAllCategoryClick);

        recyclerItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerItem.addItemDecoration(DividerItemUtil
                .getItemDecoration(LinearLayoutManager.VERTICAL, R.drawable.divider_default_10));

        //初始化搜索栏
        searchBar.setParentStub(this);

        ViewGroup citySearchPanel = (ViewGroup) view.findViewById(R.id.city_search_panel);
        searchBar.setPopupContainer(citySearchPanel, getChildFragmentManager());
        UserEntity mUser = UserSession.getInstance().getUser();
        // Must be set here because onActivityCreated reads its id when it builds the request.
        mCurrentCity = new CityEntity(mUser.getUserCityId(), mUser.getUserCityName());
        searchBar.setCity(mCurrentCity);
        //listen
        searchBar.setOnOpListener(new CityWideSearchBar.OpListener() {
            @Override
            public void onOping() {
            }

            @Override
            public void onCity() {
                // A quick repeated tap opens no second selector.
                if (!ClickUtil.isFastClick()) {
                    jumpToRegionSelected();
                }
            }

            @Override
            public void onDouble(View v) {
                // A double action on the bar scrolls the activity list back to the top.
                recyclerItem.smoothScrollToPosition(0);
            }
        });

        mRecyclerCategory = (RecyclerView) view.findViewById(R.id.recycler_category);
        mRecyclerCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Load-more is enabled; the refresh callback's flag is passed to loadActivities, where
        // true restarts at page 1 and false asks for the next page.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                loadActivities(isRefresh);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Page 1 of 10 items for the current city, with category id 0, the same value the "All"
        // button sends.
        mActivityReq = new TGetActivityReq();
        mActivityReq.setPageNo(1);
        mActivityReq.setPageSize(10);
        mActivityReq.setCityId(mCurrentCity.getId());
        mActivityReq.setActivityCategoryId(0);

        initActivityAdapter();
        initCategoryAdapter();
        // Only categories are requested here; the first activity page is loaded when that reply
        // arrives.
        requestCategories();
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);

    }

    private void initCategoryAdapter() {
        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new CommonAdapter<ActivityCategoryEntity>(getActivity(),
                R.layout.ui_item_exerciese_category, mCategoryList) {
            @Override
            protected void convert(ViewHolder holder, ActivityCategoryEntity activityCategoryEntity, int position) {
                bindCategoryItem(holder, activityCategoryEntity, position);
            }

            protected void bindCategoryItem(ViewHolder holder, ActivityCategoryEntity entity, int position) {
                TextView textCategory = holder.getView(R.id.text_item);
                textCategory.setText(entity.getName());
                // Only the row whose position equals mSelectedPos is highlighted, so setting
                // mSelectedPos to -1 clears every row.
                textCategory.setSelected(mSelectedPos == position);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textCategory.getLayoutParams();
                // The first chip gets a 5dp left margin; the else branch resets it to 0 because
                // recycled views may keep the first chip's margin.
                if (position == 0) {
                    params.leftMargin = SystemUtils.dp2px(5);
                } else {
                    params.leftMargin = 0;
                }
                textCategory.setLayoutParams(params);

                textCategory.setOnClickListener(v -> {
                    // Tapping the chip that is already selected sends no new request; the holder's
                    // current adapter position is used for the check.
                    if (mSelectedPos != holder.getAdapterPosition()) {
                        mSelectedPos = holder.getAdapterPosition();
                        // A full refresh is needed so the previously highlighted chip is redrawn
                        // unselected.
                        mCategoryAdapter.notifyDataSetChanged();
                        mBtnAllCategory.setSelected(false);
                        // The chosen category replaces the filter, and loadActivities(true)
                        // restarts at page 1 with the progress bar shown until a reply arrives.
                        mActivityReq.setActivityCategoryId(entity.getId());
                        progressBar.setVisibility(View.VISIBLE);
                        loadActivities(true);
                    }
                });
            }
        };
        mRecyclerCategory.setAdapter(mCategoryAdapter);
    }

    /////////////////////////////////////////////////////////////////////////
    // Operation
    /////////////////////////////////////////////////////////////////////////

    private void followActivity(final int activityId, final ImageView imageFollow) {
        // Without a logged-in account only the login dialog is shown, and nothing is followed.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            final LoginFragment loginFragment = new LoginFragment();
            loginFragment.setOnDismissListener(v -> loginFragment.dismissAllowingStateLoss());
            loginFragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
        } else {
            FollowActivityAction action = new FollowActivityAction(activityId);
            doRequest(action);
            // The icon is shown as followed at once, without waiting for the reply; the entity's
            // follow flag is not changed here.
            imageFollow.setSelected(true);
        }
    }

    private void openActivityDetail(ActivityEntity entity) {
        // Keeps a second detail page from being stacked while one is already on top.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ActivityDetailFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ActivityDetailFragment.newInstance(entity));
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // MessageBox
    /////////////////////////////////////////////////////////////////////////

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public String getPageTrack() {
        // Gives, for example, "ExerciseHomeFragment/".
        return getClass().getSimpleName() + "/";
    }

    @Override
    public void setPageTrack(String s) {

    }

    public void showMessageUnreadIcon(int unreadCount) {
        // searchBar is null after the bindings are cleared in onDestroyView, so calls made after
        // that do nothing.
        if (searchBar != null) {
            searchBar.showOrHideUnRead(true, unreadCount);
        }
    }

    public void hideMessageUnreadIcon() {
        if (searchBar != null) {
            searchBar.showOrHideUnRead(false, 0);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Adapter
    /////////////////////////////////////////////////////////////////////////

    private static final int coverSize = SystemUtils.dp2px(100);
    /**
     * coverSize is the square size asked for the cover image; tagIconSize is the width asked for
     * the tag icon.
     */
    private static final int tagIconSize = SystemUtils.dp2px(54);

    private void initActivityAdapter() {
        mList = new ArrayList<>();
        mAdapter = new CommonAdapter<ActivityEntity>(getActivity(), R.layout.ui_item_home_exercise, mList) {
            @Override
            protected void convert(ViewHolder holder, ActivityEntity activityEntity, int position) {
                bindActivityItem(holder, activityEntity, position);
            }

            protected void bindActivityItem(ViewHolder holder, ActivityEntity entity, int position) {
                holder.itemView.setOnClickListener((v) -> {
                    // A row opens the detail page only when it has a non-empty click URL, even
                    // though the whole entity is passed on.
                    if (!TextUtils.isEmpty(entity.getClickUrl())) {
                        openActivityDetail(entity);
                    }
                });

                ImageView coverView = holder.getView(R.id.image_cover);
                ImageLoadHelper.loadImageWH(coverView, entity.getMainImgUrl(), coverSize, coverSize);

                holder.setText(R.id.text_title, entity.getTitle());

                holder.setText(R.id.text_count, entity.getFourthTitle());
                holder.setText(R.id.text_time, entity.getThirdTitle());
                holder.setText(R.id.text_role, entity.getSecondTitle());

                ImageView showView = holder.getView(R.id.image_icon11);
                ImageLoadHelper.loadImageW(showView, entity.getTagImgUrl(), tagIconSize);

                View view = holder.getView(R.id.default_view);
                TextView countView = holder.getView(R.id.text_count);
                RecyclerView recyclerView = holder.getView(R.id.recycler_item);
                ImageView imageNoti = holder.getView(R.id.image_noti);
                // PRE_NORMAL rows show the default view and the follow icon and hide the count and
                // avatar list; other rows do the opposite. Each branch sets all four views because
                // rows are reused across types.
                if (entity.getType() == TActivityType.PRE_NORMAL) {
                    view.setVisibility(View.VISIBLE);
                    imageNoti.setVisibility(View.VISIBLE);
                    imageNoti.setSelected(entity.isHasFollow());
                    imageNoti.setOnClickListener((v) -> {
                        // Nothing is sent for an activity that is already followed.
                        if (!entity.isHasFollow()) {
                            followActivity(entity.getId(), imageNoti);
                        }
                    });
                    countView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    imageNoti.setVisibility(View.GONE);

                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // Old avatar views and the old adapter are cleared so a reused row shows no
                    // earlier avatars when this entity's list is null or empty.
                    recyclerView.removeAllViewsInLayout();
                    recyclerView.setAdapter(null);
                    List<String> imageList = entity.getHeadImageList();
                    if (imageList != null && !imageList.isEmpty()) {
                        recyclerView.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.ui_item_image_cir_20dp, imageList) {
                            @Override
                            protected void convert(ViewHolder holder, String image, int position) {
                                bindHeadImage(holder, image, position);
                            }

                            protected void bindHeadImage(ViewHolder holder, String image, int position) {
                                ImageView imageHead = holder.getView(R.id.image_cover12);
                                BitmapDisplayConfig config = ImageDisplayConfigs.getAvatarBitmapConfig();
                                // The raw URL flag is set on the config object before it is passed
                                // to the loader.
                                config.setRawUrl(true);
                                ImageDisplayConfigs.initBitmapWorker().loadImage(imageHead, image, config);
                            }
                        });
                    }
                }
            }
        };
        recyclerItem.setAdapter(mAdapter);
    }

    /////////////////////////////////////////////////////////////////////////
    // Operation
    /////////////////////////////////////////////////////////////////////////

    public CityEntity getCurrentCity() {
        return mCurrentCity;
    }

    private void requestMessageSummary(long cityId) {
        // Sends the device UUID with the new city id.
        UpdateDeviceCityAction action = new UpdateDeviceCityAction(SystemUtils.getUUID(), cityId);
        doRequest(action);
    }

    public void jumpToRegionSelected() {
        FrontController controller = FrontController.getInstance();
        // No second selector is opened while one is the top stub.
        if (!(controller.getTopFrontStub() instanceof UserRegionSelectorFragment)) {
            UserRegionSelectorFragment frontStubRegionSelectorFragment =
                    (UserRegionSelectorFragment) controller.startFragment(
                            UserRegionSelectorFragment.class, null,
                            FrontController.LaunchMode.Normal);
            frontStubRegionSelectorFragment.setIsNeedNationwide(false);
            frontStubRegionSelectorFragment.setIsForceChoice(false);
            frontStubRegionSelectorFragment.setSelectCityCallBack(new FrontStubRegionSelectorFragment.OnRegionSelectCallback() {
                @Override
                public void onSelectCity(CityEntity cityEntity, String cityName) {
                    CityEntity city = getCurrentCity();
                    // Picking the city that is already current does nothing. Otherwise
                    // mCurrentCity is changed before the request, so the reply handler stores and
                    // posts the new city.
                    if (city == null || cityEntity.getId() != city.getId()) {
                        mCurrentCity = cityEntity;
                        requestMessageSummary(mCurrentCity.getId());
                    }
                }

                @Override
                public Object setLastChoice() {
                    // Hands the current city to the selector as the last choice.
                    return mCurrentCity;
                }
            }, R.animator.right_side_exit);
        }
    }

    /**
     * Returns true only when it closed an open search, so the caller handles back itself in every
     * other case.
     */
    public boolean onBackPressed() {
        boolean consumed = false;
        if (searchBar != null && searchBar.isSearching()) {
            searchBar.hideSearching();
            consumed = true;
        }
        return consumed;
    }

    /////////////////////////////////////////////////////////////////////////
    // CLICK
    /////////////////////////////////////////////////////////////////////////

    private void onAllCategoryClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all_category: {
                // The list always scrolls to the top; it reloads and clears the strip only if
                // "All" was not already selected.
                recyclerItem.smoothScrollToPosition(0);
                if (!v.isSelected()) {
                    mActivityReq.setActivityCategoryId(0);
                    progressBar.setVisibility(View.VISIBLE);
                    loadActivities(true);
                    resetCategorySelection();
                }
                break;
            }
        }
    }

    private void resetCategorySelection() {
        // Puts the strip back to the "All" state, matching category id 0 on the request.
        mBtnAllCategory.setSelected(true);
        mRecyclerCategory.smoothScrollToPosition(0);
        mSelectedPos = -1;
        mCategoryAdapter.notifyDataSetChanged();
    }

    /////////////////////////////////////////////////////////////////////////
    // Action/Load/Request
    /////////////////////////////////////////////////////////////////////////

    private void loadActivities(boolean refresh) {
        // A refresh restarts at page 1. Load-more raises the page before sending, and a failed
        // load-more lowers it again: from page 3 it sends 4, and a failure puts it back to 3.
        if (refresh) {
            recyclerItem.smoothScrollToPosition(0);
            mActivityReq.setPageNo(1);
        } else {
            mActivityReq.setPageNo(mActivityReq.getPageNo() + 1);
        }
        Bundle args = new Bundle();
        // Stored in the args so the reply handlers can tell a refresh from load-more.
        args.putBoolean("key_refresh", refresh);
        doRequest(new ActivityPageAction(mActivityReq), args);
    }

    private void requestCategories() {
        FindActivityCategoryAction action = new FindActivityCategoryAction();
        doRequest(action);
    }

    /////////////////////////////////////////////////////////////////////////
    // EVENT BUS
    /////////////////////////////////////////////////////////////////////////

    @Subscriber(tag = "tag_update_case_list_by_city")
    @android.support.annotation.Keep
    public void onRefreshData4City(CityEntity entity) {
        // The event may come after the fragment is gone, so views and the request are touched only
        // while it is added.
        if (isAdded() && !isDetached()) {
            mCurrentCity = entity;
            searchBar.setCity(mCurrentCity);
            mActivityReq.setCityId(mCurrentCity.getId());
            // A city change always returns the filter to all categories and reloads from page 1.
            mActivityReq.setActivityCategoryId(0);
            progressBar.setVisibility(View.VISIBLE);
            loadActivities(true);
            resetCategorySelection();
        }
    }

    @Subscriber(tag = "tag_action_login")
    @android.support.annotation.Keep
    public void onRefreshLogin(String s) {
        // A login or logout reloads the first page with the current filter.
        loadActivities(true);
    }

    @Subscriber(tag = "tag_action_logout")
    @android.support.annotation.Keep
    public void onRefeshLogout(String s) {
        loadActivities(true);
    }

    /////////////////////////////////////////////////////////////////////////
    // Http
    /////////////////////////////////////////////////////////////////////////

    @Override
    protected void handleResult(long requestId, Bundle args, HttpResponse result) {
        super.handleResult(requestId, args, result);
        // Replies that arrive after the view is destroyed or the fragment is detached are ignored.
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            if (requestId == 2606L) {
                //update user's city id
                UserSession.getInstance().getUser().setUserCityId(mCurrentCity.getId());
                UserSession.getInstance().getUser().setUserCityName(mCurrentCity.getName());
                UserSession.getInstance().saveToSharedPreference();
                MiPushUtils.replaceTopic(MLApplication.getInstance(), String.valueOf(mCurrentCity.getId()));
                EventBus.getDefault().post(mCurrentCity, "tag_update_case_list_by_city");
            } else if (requestId == 2028L) {
                List<ActivityCategoryEntity> list = (List<ActivityCategoryEntity>) result.list;
                // Categories are appended, the strip is redrawn, and then the first activity page
                // is loaded.
                mCategoryList.addAll(list);
                mCategoryAdapter.notifyDataSetChanged();
                loadActivities(true);
            } else if (requestId == 2026L) {
                progressBar.setVisibility(View.GONE);
                boolean isRefresh = args.getBoolean("key_refresh");
                // result.extra is unboxed as the has-more flag and passed to the refresh layout,
                // so it must be a non-null Boolean.
                boolean hasMore = (Boolean) result.extra;
                List<ActivityEntity> list = (List<ActivityEntity>) result.list;
                // A refresh replaces the list and shows the empty image when no rows came back.
                // Load-more appends with a range insert: 10 rows plus 10 new ones inserts at
                // position 10 with a count of 10.
                if (isRefresh) {
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    int start = mList.size();
                    int count = list.size();
                    mList.addAll(list);
                    mAdapter.notifyItemRangeInserted(start, count);
                }
                refreshLayout.complete(hasMore);
            } else if (requestId == 2029L) {
                ToastUtils.showToast("活动开始后\n示例小助手会在微信上通知你");
            }
        }
    }

    @Override
    protected void handleError(long requestId, Bundle args, Exception result) {
        super.handleError(requestId, args, result);
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            Logger2.e(result);
            if (requestId == 2026L) {
                if (!args.getBoolean("key_refresh")) {
                    // Undoes the page increase made by loadActivities, so the next load-more asks
                    // for the same page again.
                    mActivityReq.setPageNo(mActivityReq.getPageNo() - 1);
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle args, int error, String message) {
        super.handleNotOkay(requestId, args, error, message);
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            Logger2.d("handleNotOkay");

            if (requestId == 2026L) {
                if (!args.getBoolean("key_refresh")) {
                    // Same rollback as in handleError, for a reply that was not OK.
                    mActivityReq.setPageNo(mActivityReq.getPageNo() - 1);
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Function
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and then stops events that would otherwise reach views that are
        // gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void refreshScrollTop() {
        if (!isDestroyView() && getActivity() != null) {
            // Jumps to the top at once, then starts a refresh that calls back into
            // loadActivities(true).
            recyclerItem.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }
}
