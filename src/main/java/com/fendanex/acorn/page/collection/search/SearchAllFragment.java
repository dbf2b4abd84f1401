/*
 * Shows all cases, with subjects mixed in, in a card list that loads more pages as the user
 * scrolls. initData creates the data cache controller, starts the first refresh and allocates the
 * two lists. The adapter is bound either there or in onActivityCreated, depending on which runs
 * second. Results come back through handleResult: id 9000 replaces everything, and id 9001 appends
 * a page of cases. Reaching the bottom asks for the next page, and hideProgress resets the footer
 * and any pending pull-down.
 */
package com.fendanex.acorn.page.collection.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AllCaseAction;
import com.fendanex.acorn.cache.SearchCaseDataCacheController;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.CardListView;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.filter.FilterFragment;
import com.fendanex.acorn.page.collection.home.HomeListAdapter;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends FrontController.FrontStub implements View.OnClickListener,
        CardListView.OnScrollBottomListener,
        PullDownView.OnPullDownLoadListener {

    private View rootView;
    private PullDownView pullDownView;
    private HomeListAdapter adapter;

    private List<CaseEntityWithFavoriteState> cases;
    private List<SubjectEntity> subjects;

    private CardListView cardListView;
    private ProgressView footProgress;
    private View backButton;

    /**
     * This is null until initData runs, and onScrollBottom and load both dereference it.
     */
    private SearchCaseDataCacheController dataCache;

    /**
     * -1 means no pull-down refresh is waiting. load() stores the mode, and hideProgress passes it
     * to pullDownView.complete and then resets it to -1.
     */
    private int pendingRefreshMode = -1;

    public SearchAllFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = inflater.inflate(R.layout.search_all_case_fragment, null);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pulldownView);
        // The pull-down gesture is turned off, but this fragment is still registered as the load
        // listener.
        pullDownView.setEnablePullDown(false);
        pullDownView.setOnLoadListener(this);

        cardListView = (CardListView) rootView.findViewById(R.id.list_view);
        backButton = rootView.findViewById(R.id.header_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // This is cached for onScrollBottom and hideProgress, so the view must exist before either
        // of them runs.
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
        // A non-null dataCache means initData already ran while no activity was attached. Binding
        // here covers that order, and initData covers the other one.
        if (dataCache != null) {
            bindAdapter();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initData() {
        dataCache = new SearchCaseDataCacheController(
                getOperationListener());

        // The refresh is sent before the lists below exist. handleResult clears and fills these
        // same list instances, which the adapter shares.
        dataCache.refreshAllCaseDataFromNet();


        cases = new ArrayList<CaseEntityWithFavoriteState>();
        subjects = new ArrayList<SubjectEntity>();

        // When an activity is already attached, bind now. Otherwise onActivityCreated binds,
        // because dataCache is non-null by then.
        if (mParentAct != null) {
            bindAdapter();
        }
    }

    private void bindAdapter() {
        // The adapter shares the cases and subjects lists by reference, gets a new empty third
        // list, and routes tag taps to tagClickListener.
        adapter = new HomeListAdapter(cases, subjects, new ArrayList<Object>(), tagClickListener);
        cardListView.setAdapter(adapter);
        // The footer stays hidden until a result reports whether more pages exist.
        cardListView.hideFootProgress();
    }


    @Override
    protected final void handleResult(long method, Bundle bundle,
                           HttpResponse result) {
        // This is the full refresh. Both lists are cleared before the null check, so a null result
        // leaves them empty and the adapter is not notified.
        if (method == 9000L)
        {
            cases.clear();
            subjects.clear();
            AllCaseAction.AllCaseResult dataResult = (AllCaseAction.AllCaseResult) result.data;
            if (dataResult == null) {
                return;
            }
            if (dataResult.cases != null)
               cases.addAll(dataResult.cases);
            // Subjects are added only from this refresh branch, and only when the result holds at
            // least one.
            if (dataResult.subjects != null && !dataResult.subjects.isEmpty())
                subjects.addAll(dataResult.subjects);
            if(dataResult.position!=null){
                adapter.setPosition(dataResult.position);
            }
            // The arrange flag is true for this refresh and false for the appended page below.
            adapter.arrangeCompositeData(true);
            cardListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The footer keeps loading more only while the server reports hasMore.
            cardListView.enableFootProgress(dataResult.hasMore);
        }
        else if (method== 9001L)
        {
            AllCaseAction.AllCaseResult dataResult = (AllCaseAction.AllCaseResult) result.data;

            // A missing result or an empty page turns the footer off and stops further paging. The
            // existing rows are kept.
            if (dataResult == null || dataResult.cases == null|| dataResult.cases.isEmpty()) {
                cardListView.enableFootProgress(false);
                return;
            }

            // New cases are appended after the current ones, and subjects are left unchanged.
            cases.addAll(dataResult.cases);
            adapter.arrangeCompositeData(false);
            adapter.notifyDataSetChanged();
            cardListView.enableFootProgress(dataResult.hasMore);
        }

    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tag taps are ignored while a FilterFragment is the top page.
            if (!(FrontController.getInstance().getTopFrontStub() instanceof FilterFragment)) {
                TextView tv = (TextView) v;
                String tagText = (String) tv.getTag();
                // The tapped TextView must carry Boolean values under both tag keys. A missing one
                // throws when it is unboxed.
                boolean isEssence = ((Boolean) tv.getTag(R.id.tag_is_essence)).booleanValue();
                boolean isDesigner = ((Boolean) tv.getTag(R.id.tag_is_designer)).booleanValue();
                SearchByTagFragment fragment = (SearchByTagFragment) FrontController.getInstance().startFragment(
                        SearchByTagFragment.class,
                        null,
                        R.anim.push_left_in,
                        R.anim.push_left_out,
                        FrontController.LaunchMode.Normal);
                // The two calls differ only in the last argument: false for designer tags, the
                // negated essence flag otherwise.
                if (isDesigner) {
                    fragment.initData(tagText, 0, false, false);
                } else {
                    fragment.initData(tagText, 0, false, !isEssence);
                }
            }
        }
    };


    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!FrontController.getInstance().isEmpty())
            return;
    }


    @Override
    public void hideProgress() {
        // Only a positive stored mode is completed, so hiding progress after a normal page load
        // leaves the pull-down view alone.
        if(pendingRefreshMode > 0) {
            pullDownView.complete(pendingRefreshMode);
            pendingRefreshMode = -1;
        }

        // The footer is reset every time progress is hidden. This also clears the loading state
        // that onScrollBottom checks.
        footProgress.loadingComplete(false);
    }

    @Override
    public void onScrollBottom(View view) {
        // This check blocks a second next-page request while one is still loading. startLoading
        // sets that state, and loadingComplete in hideProgress clears it.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();

            // initData must have run, because dataCache is dereferenced here.
            dataCache.getNextPageOfAllCaseDataFromNet();
        }
    }

    @Override
    public String getUmengPageName() {
        return "搜索全部作品页";
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    /**
     * 下拉加载回调
     */
    @Override
    public void load(PullDownView view, int mode) {
        // Only the pull-down mode triggers a refresh, and any other mode is ignored. The refresh
        // then arrives as result 9000 and replaces both lists.
        if(mode == PullDownView.LOAD_PULL_DOWN) {
            pendingRefreshMode = mode;
            dataCache.refreshAllCaseDataFromNet();
        }
    }
}
