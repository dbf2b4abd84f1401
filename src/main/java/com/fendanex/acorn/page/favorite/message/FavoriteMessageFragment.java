/*
 * Shows the favorited-message list with pull-to-refresh, load-more at the bottom and a long-press
 * menu. onActivityCreated creates the loader and adapter and starts the first fetch. Results come
 * back through handleResult, where id 9000 replaces the list and 9001 appends a page, and both
 * then update the footer and the empty tip. A pull stores its direction in pullPosition so that
 * hideProgress can close that pull later. Scrolling to the bottom asks the loader for the next
 * page unless the footer is already loading.
 */
package com.fendanex.acorn.page.favorite.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

public class FavoriteMessageFragment extends FavoriteSubFragment {
    private View rootView;
    private View emptyView;
    private PullDownView pullDownView;
    private BottomRequestMoreListView listView;
    private ProgressView footProgress;

    private FavoriteMessageLoader dataLoader;
    private FavoriteMessageAdapter adapter;

    /**
     * Direction of the pull in progress. It starts at 0 and is reset to -1 once completed, so
     * hideProgress closes a pull only after the pull listener has set a positive value.
     */
    private int pullPosition;
    private FavoriteFragment favoriteFragment;

    @Override
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_collection_message_list_view, null);

        emptyView = rootView.findViewById(R.id.empty_collect_message);
        pullDownView = (PullDownView) rootView.findViewById(R.id.message_pull_down);
        pullDownView.setOnLoadListener(loadListener);

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.message_list_view);
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // The footer's progress view also serves as the load-more busy flag, checked before
        // another page is requested.
        footProgress = (ProgressView) listView.getFootProgress().findViewById(R.id.foot_view_more_progress_view);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dataLoader = new FavoriteMessageLoader(getOperationListener());
        adapter = new FavoriteMessageAdapter(getActivity());
        listView.setAdapter(adapter);

        refreshData();
    }

    @Override
    public void refreshData() {
        // dataLoader is null until onActivityCreated, so a call made before then does nothing.
        if (dataLoader != null) {
            dataLoader.getDataFromNet();
        }
    }

    @Override
    public void hideProgress() {
        // Example: a pull with direction 1 sets pullPosition to 1, so this call completes that
        // pull and stores -1. A later call with no new pull does nothing.
        if (pullPosition > 0) {
            pullDownView.complete(pullPosition);
            pullPosition = -1;
        }
    }

    @Override
    protected void handleResult(long id, Bundle requestArgs, HttpResponse result) {
        super.handleResult(id, requestArgs, result);

        if (id == 9000L) {
            requestArgs.getInt("total_count");
            // The has_more flag is read from the request arguments, not from the response list.
            boolean hasMore = requestArgs.getBoolean("has_more");
            List<FavMessageEntity> items = (List<FavMessageEntity>) result.list;

            // setData replaces the whole list, so a refresh drops any pages loaded earlier.
            adapter.setData(items);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();

            // The footer load-more is enabled only while more pages are reported.
            listView.enableFootProgress(adapter.hasMore());
            showEmptyTip(adapter);
        } else if (id == 9001L) {
            requestArgs.getInt("total_count");
            boolean hasMore = requestArgs.getBoolean("has_more");
            List<FavMessageEntity> items = (List<FavMessageEntity>) result.list;

            adapter.addData(items);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();

            // Ends the footer spinner started in onScrollBottom, which also clears the isLoading
            // guard so the next bottom scroll can request again.
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            listView.enableFootProgress(adapter.hasMore());
            showEmptyTip(adapter);
        }
    }

    /**
     * Shows the empty view when the adapter has no rows. The list becomes INVISIBLE rather than
     * GONE, so it keeps its place in the layout.
     */
    public void showEmptyTip(BaseAdapter adapter) {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private PullDownView.OnLoadListener loadListener = new PullDownView.OnLoadListener() {
        @Override
        public void load(PullDownView pullDown, int direction) {
            pullPosition = direction;
            refreshData();
        }
    };

    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public void onScrollBottom(BottomRequestMoreListView listView, View footProgress) {
            // The footProgress parameter shadows the field, so the field is reached through the
            // outer instance. Checking isLoading stops repeated bottom scrolls from requesting the
            // same page twice.
            if (!FavoriteMessageFragment.this.footProgress.isLoading()) {
                dataLoader.getNextDataFromNet();
                // Marked as loading after the request is sent; loadingComplete in the 9001 branch
                // of handleResult clears it.
                FavoriteMessageFragment.this.footProgress.startLoading();
            }
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // ListView wraps its adapter in a HeaderViewListAdapter when headers or footers exist,
            // and this code expects that wrapper. Asking the wrapper for the item keeps the
            // position in step with any header offset.
            HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) listView.getAdapter();
            if (null != wrapperAdapter && FavoriteMessageAdapter.class
                    .isInstance(wrapperAdapter.getWrappedAdapter())) {

                FavMessageEntity messageEntity = (FavMessageEntity) wrapperAdapter.getItem(position);

                // A null item opens no menu. Returning false leaves the long press unconsumed.
                if (null != messageEntity) {
                    OperationDialogFragment dialogFragment = new OperationDialogFragment();
                    dialogFragment.setMessageEntity(messageEntity);
                    dialogFragment.show(getChildFragmentManager(), OperationDialogFragment.class.getSimpleName());
                    return true;
                }
            }

            return false;
        }
    };

    @Override
    public String getUmengPageName() {
        return "收藏消息页";
    }

    @Override
    public int getDataCount() {
        // Reports 0 until onActivityCreated has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

}
