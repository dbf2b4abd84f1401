/*
 * Shows a paged list of cases filtered by category and by either a style or a house type, and lets
 * the user change that filter through a condition selector. initData turns the entry keyword into
 * one style or house-type id and starts the first network load through CaseCache. Results arrive
 * in handleResult: code 9000 replaces the list and code 9001 appends the next page, which is
 * requested when the list is scrolled to the bottom. setupList binds the adapter to the shared
 * cases list. It runs from initData or onActivityCreated, whichever finds the other's prerequisite
 * already in place. A broadcast receiver keeps the favorite and click counts of listed cases in
 * step when those broadcasts arrive.
 */
package com.fendanex.acorn.page.collection.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.action.CityTagCaseAction;
import com.fendanex.acorn.cache.CaseCache;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.CardListView;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.selector.ConditionSelector;
import com.fendanex.acorn.selector.FilterItem;
import com.fendanex.acorn.selector.StyleSelectedListener;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends FrontController.FrontStub implements View.OnClickListener, CardListView.OnScrollBottomListener, StyleSelectedListener {
    private PullDownView pullDownView;
    private CardListView cardListView;
    private View rootView;
    private ProgressView footProgress;
    private ViewGroup conditionContainer;
    private TextView titleView;
    private View backButton;

    // 条件选择
    private ConditionSelector conditionSelector;
    private Handler handler = new Handler();

    // list
    private List<CaseEntity> cases;
    private CaseAdapter adapter;
    private CaseCache caseCache;

    // data
    private int categoryId;
    private String title;
    /**
     * Only one of styleIds and houseTypeIds gets the keyword's id, chosen by houseMode, and the
     * other stays empty for the first request.
     */
    private List<Integer> styleIds = new ArrayList<Integer>();
    private List<Integer> houseTypeIds = new ArrayList<Integer>();
    private boolean houseMode;  // 是否按户型筛选
    private String keyword; // 标签筛选入口的关键词

    // 下拉刷新
    private int loadMode = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base stub flags a recreation after the system killed the process, no view is
        // built, and onActivityCreated and onDestroy skip their setup and teardown to match.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_filter, null);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        // Manual pull-down is off, so the pull-down view only shows loads started by
        // onStyleSelected.
        pullDownView.setEnablePullDown(false);
        cardListView = (CardListView) rootView.findViewById(R.id.card_list_view);

        titleView = (TextView) rootView.findViewById(R.id.page_title);
        // title and houseMode come from initData, so initData must run before the view is created
        // or the title is blank and the selector gets the default mode.
        titleView.setText(title);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                back();
            }
        });
        conditionContainer = (ViewGroup) rootView.findViewById(R.id.content_header);
        conditionSelector =
            (ConditionSelector) rootView.findViewById(R.id.header_condition_selector);
        conditionSelector.setPopupContainer((ViewGroup) rootView.findViewById(R.id.popup_container), houseMode);
        conditionSelector.setConditionContainer(conditionContainer);
        conditionSelector.setOnStyleSelectedListener(this);
        conditionSelector.setFragment(this);

        footProgress = cardListView.getFootProgress();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        getActivity();

        cardListView.setOnScrollBottomListener(this);
        // caseCache is set only by initData. If initData ran before mParentAct was available, the
        // list setup it skipped is done here.
        if (caseCache != null) {
            setupList();
        }

        // This registration is undone in onDestroy under the same recreation check, so registering
        // and unregistering always pair up.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FAVORITE_CASE");
        filter.addAction("ACTION_VIEW_CASE");
        mParentAct.registerReceiver(caseReceiver, filter);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (!recreateWhenKilledBySystem) {
    		mParentAct.unregisterReceiver(caseReceiver);
    	}
    }
    
    public void initData(String keyword,String title,int categoryId, boolean houseMode){
        this.keyword = keyword;
        this.title = title;
        this.categoryId = categoryId;
        this.houseMode = houseMode;
        if (houseMode) {
            // A negative id means the keyword matched no known house type, and the list of ids
            // stays empty.
            int id = RoomAreaTypeDao.findIdByName(keyword);
            if (id >= 0) {
                houseTypeIds.add(id);
            }
        } else  {
            int id = CategoryStyleCache.findIdByName(keyword);
            if (id >= 0) {
                styleIds.add(id);
            }
        }
        // The cache is given this stub's operation listener, which it reports through.
        caseCache = new CaseCache(getOperationListener());
        caseCache.refreshDataFromNet(categoryId,styleIds,houseTypeIds);
        // The adapter built in setupList holds this same list, so changes made in handleResult
        // show up after notifyDataSetChanged.
        cases = new ArrayList<CaseEntity>();
        if(mParentAct != null){
            setupList();
        }
        
    }
    
    private void setupList() {
        // The card type follows houseMode, so the adapter draws either house-type cards or style
        // cards.
        adapter = new CaseAdapter(mParentAct, cases, houseMode ? FilterCardView.FilterType.HouseType : FilterCardView.FilterType.Style);
        cardListView.setAdapter(adapter);   
        cardListView.hideFootProgress();
        conditionSelector.initData(keyword, houseMode);
    }

    @Override
    protected final void handleResult(long requestCode, Bundle data, HttpResponse result) {
        // 9000 is a first-page load. The list is replaced, and if the result is null the list ends
        // up empty and the footer loader is turned off.
        if(requestCode == 9000L){
            cases.clear();
            CityTagCaseAction.CityTagResult resultData = (CityTagCaseAction.CityTagResult) result.data;
            if (resultData != null && resultData.cases != null) {
                cases.addAll(resultData.cases);
            }
            adapter.notifyDataSetChanged();
            cardListView.enableFootProgress(resultData != null && resultData.hasMore);
        }else if(requestCode == 9001L){
            CityTagCaseAction.CityTagResult resultData = (CityTagCaseAction.CityTagResult) result.data;
            if ((resultData != null && resultData.cases != null && !resultData.cases.isEmpty())) {
                cases.addAll(resultData.cases);
                adapter.notifyDataSetChanged();
                cardListView.enableFootProgress(resultData.hasMore);
            }else{
                cardListView.enableFootProgress(false);
            }
        }
    }
    
    private BroadcastReceiver caseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();

            if ("ACTION_FAVORITE_CASE".equals(action)) {
                final int caseId = intent.getIntExtra("KEY_CASE_ID", -1);
                final boolean favorite = intent.getBooleanExtra("KEY_FAVORITE", false);
                // Ids of zero or below, including the -1 default for a missing extra, are ignored.
                if (caseId > 0) {
                    CaseEntity entity = null;
                    // The scan runs to the end of the list, so if an id appears twice, the last
                    // match is the one updated.
                    for (int i = 0; i < cases.size(); i++) {
                        if (cases.get(i).getId() == caseId) {
                            entity = cases.get(i);
                        }
                    }
                    if (entity != null) {
                        // A favorite adds one to the count and an unfavorite takes one away, and
                        // the changed entity is written back to the cache.
                        entity.setFavoriteCount(favorite ? entity.getFavoriteCount() + 1 : entity.getFavoriteCount() - 1);
                        caseCache.update(entity);
                    }
                }
            }else if ("ACTION_VIEW_CASE".equals(action)) {
                final int caseId = intent.getIntExtra("KEY_CASE_ID", -1);
                if (caseId > 0) {
                    CaseEntity entity = null;
                    for (int i = 0; i < cases.size(); i++) {
                        if (cases.get(i).getId() == caseId) {
                            entity = cases.get(i);
                        }
                    }
                    if (entity != null) {
                        entity.setClickCount(entity.getClickCount() + 1);
                        caseCache.update(entity);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (FrontController.getInstance().isEmpty()) {
        } else {
        }
    }

    public void refresh() {
        if (cardListView != null) {
            // Only the list's current child views are refreshed, and children without a
            // filter_card_view are skipped.
            for (int i = 0; i < cardListView.getChildCount(); i++) {
                FilterCardView cardView = (FilterCardView) cardListView.getChildAt(i).findViewById(R.id.filter_card_view);

                if (cardView != null) {
                    cardView.refresh();
                }
            }
        }
    }

    public boolean onBackPressed() {
        // Returning true tells the caller the back press was used to close the open menu.
        if (conditionSelector.isStyleMenuShown()) {
            conditionSelector.hideStyleMenu();

            return true;
        }
        return false;
    }

    @Override public boolean finish() {
        animOut(rootView);
        return true;
    }


    @Override public void hideProgress() {
        // A positive loadMode means a pull-down load is pending. Resetting it to -1 keeps that
        // load from being completed twice.
        if (loadMode > 0) {
            pullDownView.complete(loadMode);
            loadMode = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void onScrollBottom(View view) {
        // The footer's loading state stops a second next-page request while one is still in
        // progress.
        if (footProgress.isLoading()) {
            return;
        }
        footProgress.startLoading();
        caseCache.getNextPageDataFromNet();
    }

    public void onConditionEmpty(){
        // The check runs after 300 ms and closes the top stub only if it is still a FilterFragment
        // and isStartFinish() is false. A page that has changed or is already finishing is left
        // alone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Class<FilterFragment> clazz = FilterFragment.class;
                FrontController fc = FrontController.getInstance();

                if (clazz.isInstance(fc.getTopFrontStub()) && !fc.isStartFinish()) {
                    FrontController.getInstance().finishTopFrontStub();
                }
            }
        }, 300L);
    }

    @Override
    public String getUmengPageName() {
        return "筛选列表页";
    }

    @Override
    public void onStyleSelected(List<FilterItem> styleItems, List<FilterItem> houseTypeItems,int requestCode) {
         if (houseMode) {
             // In house mode only house-type ids are sent and styles are passed as null, and
             // outside house mode it is the other way round. initData sends an empty list for the
             // unused side instead of null.
             caseCache.refreshDataFromNet(categoryId, null,CaseCache.GetIdsFromTagEntries(houseTypeItems)); 
         } else  {
             caseCache.refreshDataFromNet(categoryId,CaseCache.GetIdsFromTagEntries(styleItems),null);
         }
         // Mode 5 shows the pull-down loader, and hideProgress completes it when the load ends.
         loadMode = 5;
         pullDownView.load(loadMode);
    }
}
