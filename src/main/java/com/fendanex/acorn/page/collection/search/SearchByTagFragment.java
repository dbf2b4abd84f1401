/*
 * Shows a pull-to-refresh list of cases found by a tag, a keyword or the with-product filter, and
 * keeps their favorite state current. One of the two init methods must run first. It sets the
 * title and filter ids, starts a first-page request through a SearchCasePresenter, and creates the
 * list the adapter shows, building the adapter at once or later in onActivityCreated. Responses
 * come back through handleResult, keyed by request tag: the first page replaces the list, a next
 * page appends to it, and a favorite toggle updates the tapped card. Pull-down reloads page one,
 * reaching the bottom fetches the next page, and a registered broadcast applies favorite changes
 * it carries.
 */
package com.fendanex.acorn.page.collection.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FavoriteCaseAction;
import com.fendanex.acorn.action.ActionSearchCases;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.home.HomeCardView;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 按标签搜索作品的页面
 * </p>
 */
public class SearchByTagFragment extends FrontController.FrontStub
    implements View.OnClickListener, PullDownView.LoadListener, ListViewListenFigureMove.OnScrollBottomListener {

    private MainActivity activity;

    /**
     * Created by either init method and null until one runs, which onActivityCreated checks before
     * building the adapter; every refresh and next-page request goes through it.
     */
    private SearchCasePresenter dataLoader;

    private ListViewListenFigureMove listView;
    private View backButton;
    private TextView titleView;
    private View rootView;
    /**
     * Set by load to the pull-down load type and reset to -1 by hideProgress; only a positive
     * value makes hideProgress tell pullDownView that the pull-down finished.
     */
    private int pendingPage = -1;

    /**
     * The list handed to the adapter; each change to it is followed by notifyDataSetChanged, and
     * it stays null until an init method creates it.
     */
    private List<CaseEntityWithFavoriteState> cases;
    private SearchCaseAdapter adapter;
    private PullDownView pullDownView;
    /**
     * The card whose favorite was last tapped; updateFavoriteState reads its tag and child views
     * when the 2024 response arrives.
     */
    private View selectedItemView;

    /**
     * Passed into every FavoriteCaseAction this fragment sends.
     */
    private CaseFavoriteDao tagState = new CaseFavoriteDao();
    private ProgressView footProgress;

    private String title; // 标签名称

    private int categoryId; // 空间分类ID 
    private List<Integer> styleIds = new ArrayList<Integer>(); // 风格分类ID
    private List<Integer> spaceIds = new ArrayList<Integer>(); // 空间分类ID

    private String keyword;

    /**
     * Sent with every refresh, so reloads keep the with-product filter that
     * initDataSearchCaseWithProduct switches on.
     */
    private boolean isWithProduct = false;
    private boolean isSpaceTag;// 是否为空间标签

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private View.OnClickListener favClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A card's favorite tap hands over the card itself, the row updateFavoriteState reads.
            selectedItemView = v;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When recreateWhenKilledBySystem is set, onCreateView built no views, so this stops
        // before touching listView.
        if (recreateWhenKilledBySystem) return;
        activity = (MainActivity) getActivity();

        listView.setOnScrollBottomListener(this);

        // An init method that ran before a parent activity existed skipped setupAdapter, so the
        // adapter is built here instead.
        if (dataLoader != null) setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view in the recreated state, matching the early return in onActivityCreated.
        if (recreateWhenKilledBySystem) return null;

        rootView = inflater.inflate(R.layout.layout_search_by_tag, null);

        titleView = (TextView) rootView.findViewById(R.id.text_title);
        // title must already be set by an init method; otherwise the text reads #null.
        titleView.setText("#" + title);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        // Bottom pull is off because paging comes from the list's scroll-bottom callback,
        // onScrollBottom.
        pullDownView.setEnablePullBottom(false);
        pullDownView.setOnLoadListener(this);

        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list_view);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_home_header_empty, null);
        // The header is added before setupAdapter sets the adapter, since older ListView versions
        // reject headers added after setAdapter.
        listView.addHeaderView(headerView);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        footProgress = listView.getFootProgress();
        // The footer shows loading until hideProgress calls loadingComplete, and onScrollBottom
        // checks this same state before starting a next-page request.
        footProgress.startLoading();
        return rootView;
    }

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_CASE");
        // Registered on the application object, so unbindBroadcastReceiver must unregister it
        // there too.
        MLApplication.getInstance().registerReceiver(favoriteReceiver, filter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {

        if (favoriteReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(favoriteReceiver);
            // Clearing the field makes a second unbind skip unregisterReceiver for a receiver that
            // is no longer registered.
            favoriteReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    /************************ 处理收藏状态的广播 **********************************/

    private BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("ACTION_UPDATE_CASE".equals(intent.getAction())) {

                // KEY_FAVORITE is a signed change to the favorite count; a zero change has nothing
                // to apply, so the broadcast is ignored.
                int favoriteDelta = intent.getIntExtra("KEY_FAVORITE", 0);
                long caseId = intent.getLongExtra("KEY_CASE_ID", -1);
                if (favoriteDelta == 0) {
                    return;
                }

                // Only the first case with the matching id is updated. For example, a count of 10
                // with a delta of -1 becomes 9 and the case is marked not favorited, while a delta
                // of +1 marks it favorited.
                for (int i = 0; i < cases.size(); ++i) {

                    if (cases.get(i).getCaseEntity().getId() != caseId) continue;

                    if (favoriteDelta != 0) {
                        cases.get(i).setHasFav(favoriteDelta > 0);
                        int count = cases.get(i).getCaseEntity().getFavoriteCount();
                        cases.get(i).getCaseEntity().setFavoriteCount((count + favoriteDelta));
                    }

                    break;
                }

                // No notifyDataSetChanged follows the data change, so the visible rows are scanned
                // instead: any FrameLayout row whose first child is a HomeCardView is checked, and
                // the card showing caseId is refreshed.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    final View v = listView.getChildAt(i);
                    if (!(v instanceof FrameLayout)) continue;
                    final FrameLayout frameLayout = (FrameLayout) v;
                    if (frameLayout.getChildCount() < 1) continue;
                    if (!HomeCardView.class.isInstance(frameLayout.getChildAt(0))) continue;
                    final HomeCardView cardView = (HomeCardView) frameLayout.getChildAt(0);
                    if (cardView.getCaseId() == caseId) {
                        cardView.refresh();
                        break;
                    }

                }
                return;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 带商品的
    public void initDataSearchCaseWithProduct() {
        // Fixed title for the with-product list, with an empty keyword and categoryId set to -1.
        title = "\u5e26\u5546\u54c1\u7684\u4f5c\u54c1";
        keyword = "";
        categoryId = -1;

        // Both id lists are cleared so that ids from an earlier initData call do not narrow this
        // search.
        spaceIds.clear();
        styleIds.clear();
        isSpaceTag = false;
        isWithProduct = true;

        // A new presenter is built on each init and immediately requests the first page with the
        // current filter.
        dataLoader = new SearchCasePresenter(getOperationListener());
        dataLoader.refreshDataFromNetByTag(categoryId, styleIds, spaceIds, isWithProduct);
        cases = new ArrayList<CaseEntityWithFavoriteState>();
        // Without a parent activity the adapter cannot be built yet, so onActivityCreated builds
        // it later.
        if (null != mParentAct) {
            setupAdapter();
        }
    }

    // 根据点击的标签进行作品搜索
    public void initData(String title, int categoryId, boolean isKeyword, boolean isSpaceTag) {
        this.title = title;
        keyword = "";
        this.categoryId = categoryId;
        this.isSpaceTag = isSpaceTag;

        // A keyword search keeps the title as keyword and replaces the passed categoryId with a
        // lookup by name. Otherwise the title is looked up as a space or style id, which is added
        // only when the lookup returns zero or more.
        if (isKeyword) {
            keyword = title;
            this.categoryId = RoomSpaceTypeDao.findIdByName(title);
        } else if (this.isSpaceTag) {
            int id = CategoryStyleCache.findIdByName(title);

            if (id >= 0) spaceIds.add(id);
        } else {
            int id = RoomAreaTypeDao.findIdByName(title);

            if (id >= 0) styleIds.add(id);
        }

        // Resets the with-product filter that initDataSearchCaseWithProduct may have turned on.
        isWithProduct = false;

        dataLoader = new SearchCasePresenter(getOperationListener());
        dataLoader.refreshDataFromNetByTag(this.categoryId, styleIds, spaceIds, isWithProduct);
        cases = new ArrayList<CaseEntityWithFavoriteState>();
        if (null != mParentAct) {
            setupAdapter();
        }

    }

    private void setupAdapter() {
        // A fresh adapter over cases, given favClickListener so that a favorite tap records the
        // tapped card.
        adapter = new SearchCaseAdapter(mParentAct, cases, favClickListener);
        listView.setAdapter(adapter);

        // The footer stays hidden until the first response calls enableFootProgress.
        listView.hideFootProgress();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(long tag, Bundle data, HttpResponse response) {

        // Tag 9000 is the first page. The list is emptied and redrawn before the result is
        // checked, so a response of another type leaves an empty list.
        if (tag == 9000L) {
            cases.clear();
            adapter.notifyDataSetChanged();
            if (response.result instanceof ActionSearchCases.SearchCasesResult) {
                ActionSearchCases.SearchCasesResult result = (ActionSearchCases.SearchCasesResult) response.result;
                if (result != null && result.cases != null && !result.cases.isEmpty()) {
                    cases.clear();
                    cases.addAll(result.cases);
                    adapter.notifyDataSetChanged();

                    // hasMore decides whether the footer keeps offering another page.
                    listView.enableFootProgress(result.hasMore);
                    UserEventRecordTask.trace(MLApplication.token, UserEventType.work_list);
                } else {
                    // 若第一页数据就为空，设置footview为无更多
                    listView.enableFootProgress(false);
            }
            }
        } else if (tag == 9001L) {
            // Tag 9001 is a next page, and its results are appended. An empty page turns the
            // footer's next-page state off.
            if (response.result instanceof ActionSearchCases.SearchCasesResult) {
                ActionSearchCases.SearchCasesResult result = (ActionSearchCases.SearchCasesResult) response.result;
                if (result != null && result.cases != null && !result.cases.isEmpty()) {
                    cases.addAll(result.cases);
                    adapter.notifyDataSetChanged();
                    listView.enableFootProgress(result.hasMore);
                } else {
                    listView.enableFootProgress(false);
            }
        }
        } else if (tag == 2024L) {
            // Tag 2024 is the favorite toggle; its result is unboxed as whether the case is now
            // favorited.
            updateFavoriteState((Boolean) response.result);
        }

    }

    private void updateFavoriteState(boolean isAdd) {

        // Works on the card stored by favClickListener, whose tag holds its case. For example, a
        // count of 5 becomes 6 when added and 4 when removed. The count text and selection state
        // are updated, and the edit and progress views that requestFavoriteCase swapped are
        // restored.
        CaseEntityWithFavoriteState itemContent = (CaseEntityWithFavoriteState) selectedItemView.getTag();
        itemContent.setHasFav(isAdd);

        View editView = selectedItemView.findViewById(R.id.text_favorite);
        View progressbar = selectedItemView.findViewById(R.id.progress_bar_favorite);

        // 更新收藏数目
        TextView text_collect_count = (TextView) selectedItemView.findViewById(R.id.text_collect_count);

        int favoriteCount = isAdd ? itemContent.getCaseEntity().getFavoriteCount() + 1 : itemContent.getCaseEntity()
            .getFavoriteCount() - 1;

        itemContent.getCaseEntity().setFavoriteCount(favoriteCount);

        text_collect_count.setText(favoriteCount + "");

        editView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        selectedItemView.setSelected(isAdd);
    }

    public void requestFavoriteCase(CaseEntity entity, boolean add, View editView, View progressbar) {

        // Without a login, a login dialog is shown instead of the request. If the user is logged
        // in when it closes, page one reloads so favorite states match the account; the tap itself
        // is not resent.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment fragment = new LoginFragment();
            fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");

            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        dataLoader.refreshDataFromNetByTag(categoryId, styleIds, spaceIds, isWithProduct);
                    }
                }
            });
            UserEventRecordTask.trace(MLApplication.token, UserEventType.login_mobile,
                UserEventKeyType.from.toString(), "\u6848\u4f8b\u6536\u85cf");

            return;
        }

        // The edit view is hidden and the progress view shown until updateFavoriteState swaps them
        // back on the 2024 response.
        FavoriteCaseAction action = new FavoriteCaseAction(tagState, entity, add);
        doRequest(action);
        editView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);

        UserEventRecordTask.trace(MLApplication.token,
            UserEventType.fav,
            UserEventKeyType.type.toString(),
            add ? "fav" : "unfav", entity.getId());
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {

        if (FrontController.getInstance().isEmpty() == false) {
            return;
        }

    }

    @Override
    public void hideProgress() {
        // Completes a pending pull-down and always ends the footer loading, which lets
        // onScrollBottom request again.
        if (pendingPage > 0) {
            pullDownView.complete(pendingPage);
            pendingPage = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void onScrollBottom(View v) {
        // The loading check keeps repeated bottom events from sending overlapping next-page
        // requests.
        if (footProgress.isLoading() == false) {
            footProgress.startLoading();
            dataLoader.getNextPageDataFromNetByTag();
        }
    }

    @Override
    public String getUmengPageName() {
        return "\u641c\u7d22\u6807\u7b7e\u9875";
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public void load(PullDownView view, int loadType) {
        // Only a pull-down reloads; its load type is kept in pendingPage so hideProgress can
        // complete the pull-down.
        if (loadType == PullDownView.LOAD_PULL_DOWN) {
            pendingPage = loadType;
            dataLoader.refreshDataFromNetByTag(categoryId, styleIds, spaceIds, isWithProduct);
        }
    }
}
