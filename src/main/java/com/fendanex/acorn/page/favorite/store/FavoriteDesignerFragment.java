/*
 * Lists the designers the user follows, with a pull-down refresh, loading more when the list
 * reaches its bottom, and an empty tip when nothing is followed. A FavoriteDesignerLoader sends
 * the requests. In handleResult, id 9000 replaces the rows and 9001 appends to them. The designers
 * list is shared with the adapter, so this class edits that list in place and then notifies.
 * refreshData runs on start, on a pull-down and on the ACTION_UPDATE_STORE broadcast, and tapping
 * a row opens that designer's profile.
 */
package com.fendanex.acorn.page.favorite.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDesignerFragment extends FrontController.FrontStub  {

    //shown when the favorite list is empty
    private View emptyTipView;

    private long cursorId = -1;
    private int page = 1;
    /**
     * Pull-down refresh type waiting to be completed when the next list result arrives; -1 means
     * none is pending.
     */
    private int refreshState = -1;

    private PullDownView pullDownView;
    private BottomRequestMoreListView listView;
    private ProgressView footProgress;
    private View emptyView;
    private FavoriteDesignerLoader loader;
    private View backButton;

    private List<DesignerEntity> designers;

    private FavoriteFragment favoriteFragment;

    private DesignerListAdapter adapter;

    public void setFavoriteFragment(FavoriteFragment fragment){
        this.favoriteFragment = fragment;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_back){
                back();
            }
        }
    };

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Only this action is registered in bindBroadcastReceiver, and it reloads the first
            // page.
            if (action.equals("ACTION_UPDATE_STORE")) {

                FavoriteDesignerFragment.this.refreshData();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // emptyView is the root of the whole layout: it holds the list, the empty tip and the back
        // button, and it is what finish animates out.
        emptyView = inflater.inflate(R.layout.layout_collection_store_list_view, null);
        emptyTipView = emptyView.findViewById(R.id.empty_collect_store);
        pullDownView = (PullDownView) emptyView.findViewById(R.id.store_pull_down);
        // Pulling at the bottom is turned off; further pages come from the list's scroll-bottom
        // listener instead.
        pullDownView.setEnablePullBottom(false);
        pullDownView.setOnLoadListener(pullDownListener);
        listView = (BottomRequestMoreListView) emptyView.findViewById(R.id.store_list_view);
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemClickListener(itemClickListener);
        // The footer spinner stays hidden until a result enables it with the has-more flag.
        listView.hideFootProgress();
        footProgress = (ProgressView) listView.getFootProgress().findViewById(R.id.foot_view_more_progress_view);

        backButton = emptyView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(backClickListener);

        return emptyView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until this line runs, loader is null and refreshData sends no request.
        loader = new FavoriteDesignerLoader(getOperationListener());
        // The same list object goes to the adapter; handleResult edits it in place and then calls
        // notifyDataSetChanged.
        this.designers = new ArrayList<DesignerEntity>();
        this.adapter = new DesignerListAdapter(getActivity(), designers);

        listView.setAdapter(adapter);

        refreshData();
    }

    public void refreshData() {
        if (loader != null) {
            loader.getDataFromNet();
        }
        // Marks a pull-down of type 5 as running so that handleResult completes it once data
        // arrives.
        this.refreshState = 5;
        pullDownView.load(5);
        listView.setSelection(0);
    }

    @Override
    protected void unbindBroadcastReceiver() {
        if(updateReceiver != null){
            // Unregisters from the application object it was registered on, then nulls the field
            // so a second unbind does nothing.
            MLApplication.getInstance().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    protected void bindBroadcastReceiver() {

        IntentFilter iFilter = new IntentFilter();

        iFilter.addAction("ACTION_UPDATE_STORE");

        MLApplication.getInstance().registerReceiver(updateReceiver, iFilter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void handleResult(long id, Bundle in, HttpResponse data) {
        super.handleResult(id, in, data);
        if (id == 9000L) {
            // Closes the pull-down indicator only when a refresh started it, then clears the
            // pending state.
            if (refreshState > 0) {
                pullDownView.complete(refreshState);
                refreshState = -1;
            }
            // Ends the footer load so the scroll-bottom listener can request another page.
            footProgress.loadingComplete(false);
            boolean hasMore = in.getBoolean("has_more");
            designers.clear();
            List<DesignerEntity> newList = (List<DesignerEntity>) data.list;
            // An empty result hides the list and shows the empty tip; otherwise the new rows
            // replace the old ones and the list scrolls to the top.
            if (newList.size() > 0) {
                emptyTipView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                this.designers.addAll(newList);
                listView.setSelection(0);
            } else {
                emptyTipView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // The footer is offered only while the has_more flag in the bundle is true.
            listView.enableFootProgress(hasMore);
        } else if (id == 9001L) {
            if (refreshState > 0) {
                pullDownView.complete(refreshState);
                refreshState = -1;
            }
            footProgress.loadingComplete(false);
            boolean hasMore = in.getBoolean("has_more");
            // Rows from the next page are appended after those already shown.
            this.designers.addAll(data.list);
            adapter.notifyDataSetChanged();
            listView.enableFootProgress(hasMore);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public String getUmengPageName() {
        return "收藏店铺(设计师)页";
    }

    @Override
    public boolean finish() {
        animOut(emptyView);
        return true;
    }

    private PullDownView.OnLoadListener pullDownListener = new PullDownView.OnLoadListener() {
        @Override
        public void load(PullDownView view, int type) {
            if (type == PullDownView.LOAD_PULL_DOWN) {
                // Only a pull from the top reloads; the cursor is set back to -1 and refreshData
                // asks for the first page.
                cursorId = -1;
                refreshState = type;
                refreshData();
            }
        }
    };

    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public void onScrollBottom(BottomRequestMoreListView listView, View view) {
            // While a footer load is still running, reaching the bottom again sends no second
            // request.
            if(!footProgress.isLoading()) {
                footProgress.startLoading();
                loader.getNextDataFromNet();
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast relies on the list wrapping its adapter for the footer; reading the item
            // through the wrapper keeps positions aligned with any header rows.
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listView.getAdapter();

            if (headerAdapter != null && DesignerListAdapter.class.isInstance(headerAdapter.getWrappedAdapter())) {
                DesignerEntity designerEntity = (DesignerEntity) headerAdapter.getItem(position);
                // A row with no data object yields null and is ignored.
                if (designerEntity != null) {
                    openDesignerProfile(designerEntity);
                }
            }
        }
    };

    private void openDesignerProfile(DesignerEntity designerEntity){
        // Opens the profile only when one is not already on top, so a double tap doesn't push two
        // copies.
        if(!(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance(designerEntity, ""));
        }
    }

    public void showEmptyTip(BaseAdapter adapter){
        // Unlike the empty case in handleResult, here the list is made INVISIBLE and keeps its
        // layout space.
        if (adapter.getCount() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
