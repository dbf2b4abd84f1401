/*
 * Shows a pull-to-refresh grid of inspiration entries and adds further pages as the grid is
 * scrolled to its bottom. Pull gestures and the first load call the loader's getDataFromNet, and a
 * bottom scroll calls getNextDataFromNet. Results come back through handleResult, keyed by
 * operation id, which either replaces or extends the items list that the adapter reads from.
 * hideProgress ends the pull animation using the mode saved when the pull began. The loader, list
 * and adapter are only created in onActivityCreated, so the listeners set in onCreateView depend
 * on that having run before any gesture.
 */
package com.fendanex.acorn.page.collection.home.inspiration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.inspiration.InspirationDetailFragment;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class HomeInspirationSubFragment extends BaseStub {

    private View rootView;
    private InspirationDataLoader loader;
    private List<InspirationEntity> items;
    private InspirationAdapter adapter;
    private PullDownView pullDownView;
    /**
     * Holds the mode of the latest pull gesture. It stays 0 until a pull happens, and hideProgress
     * only completes the pull view when it is positive.
     */
    private int pullMode; // 本次操作是下拉还是上啦
    private BottomRequestMoreGridView gridView;
    private ProgressView footProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_inspiration_list, null);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(new PullDownView.OnLoadListener() {
            @Override
            public void load(PullDownView view, int mode) {
                // Saving the mode lets hideProgress tell the pull view which gesture to finish
                // once the response has been handled.
                pullMode = mode;
                // Both pull directions call the same full reload; handleResult deals with whatever
                // result it produces.
                loader.getDataFromNet();

            }
        });

        gridView = (BottomRequestMoreGridView) rootView.findViewById(R.id.grid_view);
        // The footer stays hidden until a response's extra flag reports that more pages exist.
        gridView.enableFootProgress(false);// 加载完成前不显示上啦加载更多
        footProgress = gridView.getFootProgress();
        gridView.setOnScrollBottomListener(new BottomRequestMoreGridView.OnScrollBottomListener() {

            @Override
            public void onScrollBottom(BottomRequestMoreGridView grid, View footProgress) {
                // The footer's loading state acts as a guard, so repeated bottom-scroll callbacks
                // during one request do not send several next-page requests.
                if (!HomeInspirationSubFragment.this.footProgress.isLoading()) {
                    HomeInspirationSubFragment.this.footProgress.startLoading();
                    loader.getNextDataFromNet();
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is read from the parent's adapter at the reported position, and null
                // entries are ignored.
                InspirationEntity inspiration = (InspirationEntity) parent.getAdapter().getItem(position);
                if (inspiration != null) {
                    // A second detail page is not stacked when one is already on top, for example
                    // after a quick double tap.
                    if (!(FrontController.getInstance().getTopFrontStub() instanceof InspirationDetailFragment)) {
                        InspirationDetailFragment fragment = (InspirationDetailFragment) FrontController.getInstance()
                                .startFragment(InspirationDetailFragment.class,
                                        null, R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                                        FrontController.LaunchMode.Normal);
                        // The entry is passed to the detail page right after startFragment returns
                        // it.
                        fragment.setData(inspiration);
                        UserEventTracker.trace(MLApplication.token, UserEventType.inspiration_detail,
                                UserEventKeyType.from.toString(), getUmengPageName(), (int) inspiration.getId());
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The stub's operation listener is what routes the loader's results into handleResult
        // below.
        loader = new InspirationDataLoader(HomeInspirationSubFragment.class.getSimpleName(), getOperationListener());
        // The adapter holds this same list instance, so handleResult changes it in place and then
        // notifies the adapter instead of handing it a new list.
        items = new ArrayList<InspirationEntity>();
        adapter = new InspirationAdapter(mParentAct, items);
        gridView.setAdapter(adapter);

        loader.getDataFromNet();
    }

    @Override
    public void onStop() {
        super.onStop();
    	if (loader != null) {
    		if (gridView.getChildCount() == 0) {
            }
    	}
    }

    @Override
    protected final void handleResult(long operationId, Bundle arguments, HttpResponse result) {
        super.handleResult(operationId, arguments, result);
        // Ids 9000 and 9002 are handled as full reloads that clear and refill the list. Id 9001 is
        // handled as a next page that is appended.
        if (operationId == 9000L
                || operationId == 9002L) {
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            // The list is cleared even when result.list is null, so a reload that returns no list
            // empties the grid.
            items.clear();
            if (result.list != null) {
                List<InspirationEntity> list = (List<InspirationEntity>) result.list;
                if (list.size() > 0) {
                    items.addAll(list);
                }
            }
            // Invalidated is used here because the whole contents were replaced. The append branch
            // uses notifyDataSetChanged instead.
            adapter.notifyDataSetInvalidated();
            // extra carries whether another page exists, and the footer is shown or hidden to
            // match.
            Boolean hasMore = (Boolean) result.extra;
            gridView.enableFootProgress(hasMore);
        } else if (operationId == 9001L) {
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            if (result.list != null) {
                // New entries go after the existing ones, so 20 shown plus 20 returned gives 40.
                items.addAll((List<InspirationEntity>) result.list);
            }
            adapter.notifyDataSetChanged();
            Boolean hasMore = (Boolean) result.extra;
            gridView.enableFootProgress(hasMore);
        }
    }

    /**
     * 隐藏进度条对话框
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        // pullMode is still 0 during the first load, so that load's hideProgress leaves the pull
        // view alone.
        if (pullMode > 0) {
            pullDownView.complete(pullMode);
        }
    }

    @Override
    public String getUmengPageName() {
        // This name is also sent as the "from" value on detail-page tracking events.
        return "首页灵感列表页";
    }


}
