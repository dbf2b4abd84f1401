package com.fendanex.acorn.page.favorite.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.dialog.favorite.FavoriteCaseAdapter;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

/**
 * Favorites sub-page for works: a pull-down refresh at the top reloads the list, and scrolling to
 * the bottom fetches the next page.
 */
public class FavoriteWorkFragment extends FavoriteSubFragment {
    
    private BottomRequestMoreListView listView;
    
    private FavoriteCaseAdapter adapter;

    private CaseFavoriteDao dataSource;
    
    private FavoriteWorkLoader dataLoader;
    
    private View rootView;
    private View emptyTipView;

    private ProgressView footProgress;

    private FavoriteFragment parentFragment;

    private int refreshType;

    private PullDownView pullDownView;

    @Override
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
        // Must be set before the first full load completes, because that result calls back into
        // the parent.
        parentFragment = favoriteFragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite_work, null);
        emptyTipView = rootView.findViewById(R.id.emptyView);
        pullDownView = (PullDownView) rootView.findViewById(R.id.favorite_work_pull_down_view);
        pullDownView.setOnLoadListener(pullLoadListener);
        pullDownView.setEnablePullBottom(false);// 目前只在顶部提供竖直方向的下拉刷新
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.favorite_work_list_view);
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemClickListener(itemClickListener);
        
        // The footer spinner doubles as the in-flight flag for next-page requests.
        View loadView = listView.getFootProgress();
        footProgress = (ProgressView) loadView.findViewById(R.id.foot_view_more_progress_view);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataSource = new CaseFavoriteDao();
        dataLoader = new FavoriteWorkLoader(dataSource, getOperationListener());
        adapter = new FavoriteCaseAdapter(getActivity());
        // The header is added before setAdapter, because older list views reject headers added
        // afterwards. Every click position is therefore offset by this header.
        listView.addHeaderView(LayoutInflater.from(mParentAct).inflate(R.layout.header_favorite_work,null));
        listView.setAdapter(adapter);
        refreshData();
    }
    
    @Override
    public void refreshData() {
        // The loader is null until onActivityCreated, so calls that arrive earlier do nothing.
        if (dataLoader != null) {
            dataLoader.getDataFromNet();
        }
    }
    
    @Override
    protected final void handleResult(long taskId, Bundle arg, HttpResponse result) {
        super.handleResult(taskId, arg, result);
        
        // Task 9000 is a full load and replaces the adapter's content; task 9001 appends a page to
        // it.
        if (taskId == 9000L) {
            boolean hasMore = arg.getBoolean("has_more");
            List datas = result.list;
            adapter.setData(datas);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();
            // update list view foot progress
            listView.enableFootProgress(adapter.hasMore());
            // show or hide empty tips
            showEmptyTip(adapter);
            // update parent tip layout position
            parentFragment.refreshViews(false);
        } else if (taskId == 9001L) {
            boolean hasMore = arg.getBoolean("has_more");
            List datas = result.list;
            adapter.addData(datas);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();
            // update list view foot progress
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            listView.enableFootProgress(adapter.hasMore());
            // show or hide empty tips
            showEmptyTip(adapter);
        }
    }
    
    public void showEmptyTip(BaseAdapter adapter) {
        if (adapter.getCount()==0) {
            emptyTipView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's layout space while the empty tip shows.
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getUmengPageName() {
        return "收藏作品页";
    }
    
    @Override
    public int getDataCount() {
        // Returns 0 before the adapter exists.
        return adapter==null?0:adapter.getCount();
    }
    
    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public void onScrollBottom(BottomRequestMoreListView list, View footView) {
            // Skips the request while a page is still loading, so one bottom hit yields at most
            // one pending request.
            if (!footProgress.isLoading() ) {
                dataLoader.getNextDataFromNet();
                footProgress.startLoading();
            }
        }
    };
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Items are read through the header wrapper, so the raw position can be used as is.
            // The header row has no data, so its item is null and the click is ignored.
            HeaderViewListAdapter hAdapter = (HeaderViewListAdapter) listView.getAdapter();
            if (hAdapter != null && FavoriteCaseAdapter.class.isInstance(hAdapter.getWrappedAdapter())) {
                CollectCaseEntity item = (CollectCaseEntity) hAdapter.getItem(position);
                if (item != null) {
                    CaseEntity mCase = item.getCaseEntity();
                    CaseDetailFragment fragment = (CaseDetailFragment) FrontController
                            .getInstance().startFragment(CaseDetailFragment.class, null,
                                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                                    FrontController.LaunchMode.Normal);
                    fragment.initData(mCase);
                    UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), getUmengPageName(), mCase.getId());
                    UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), mCase.getId());
                }
            }
        }
    };

    @Override
    public void hideProgress() {
        // Only a pending pull-down (type above 0) is completed; -1 marks that none is pending.
        if (refreshType>0) {
            pullDownView.complete(refreshType);
            refreshType = -1;
        }
    }
    
    private PullDownView.OnLoadListener pullLoadListener = new PullDownView.OnLoadListener() {
        @Override
        public void load(PullDownView view, int type) {
            // The type is remembered so hideProgress can close the matching pull indicator.
            refreshType = type;
            refreshData();
        }
    };
}
