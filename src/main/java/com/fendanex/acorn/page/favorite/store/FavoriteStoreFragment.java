/*
 * Lists the user's favorite stores, with pull-down refresh, a refresh button, paging on bottom
 * scroll, and opening a store page on tap. StoreDataLoader requests go out with the fragment's
 * operation listener and come back through handleResult. There, key 9000 refills storeList, key
 * 9001 appends to it, and key 6009 attaches image lists to stores already listed. storeList is the
 * list handed to DesignerAdapter, and results change it in place before notifyDataSetChanged.
 * pendingPosition holds a pull-down state, set by refreshData or the pull listener, until a 9000
 * or 9001 result completes it.
 */
package com.fendanex.acorn.page.favorite.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.store.StoreRequestAction;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.service.DesignerAdapter;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStoreFragment extends FrontController.FrontStub {

    private PullDownView pullDownView;
    private BottomRequestMoreListView listView;
    private View contentView;
    private DesignerAdapter adapter;
    private ProgressView footProgressView;
    private StoreDataLoader dataLoader;
    private List<StoreEntity> storeList;

    private View refreshButton;
    private View emptyView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The view with id refresh reloads the list through refreshData().
            if (v.getId() == R.id.refresh) {
                refreshData();
            }
        }
    };

    /**
     * Only the LOAD_PULL_DOWN position starts a refresh; any other position is ignored.
     */
    private PullDownView.OnLoadListener loadListener = new PullDownView.OnLoadListener() {
        @Override
        public void load(final PullDownView view, final int position) {
            if(position == PullDownView.LOAD_PULL_DOWN){
                pendingPosition = position;

                // 刷新数据
                refreshData();
            }
        }
    };

    /**
     * The isLoading guard stops duplicate page requests. The loadingComplete calls in the 9000 and
     * 9001 branches clear it.
     */
    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public final void onScrollBottom(BottomRequestMoreListView listView, View view) {
            if (!footProgressView.isLoading()) {
                footProgressView.startLoading();

                dataLoader.getNextDataFromNet();
            }
        }
    };
    /**
     * A value of -1 means no pull-down is waiting; handleResult completes one only when the value
     * is above 0.
     */
    private int pendingPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list's adapter is cast to the HeaderViewListAdapter wrapper. Its getItem maps
            // position to a DesignerAdapter row, and a null item ends the tap.
            HeaderViewListAdapter wrapAdapter = (HeaderViewListAdapter)listView.getAdapter();
            if (null != wrapAdapter) {
                ListAdapter adapter = wrapAdapter.getWrappedAdapter();
                if (null != adapter && DesignerAdapter.class.isInstance(adapter)) {
                    final StoreEntity item = (StoreEntity) wrapAdapter.getItem(position);
                    if (null != item) {
                        // Skips the tap when a StoreMainFragment is already on top, so repeated
                        // taps push only one store page.
                        if (!(FrontController.getInstance().getTopFrontStub() instanceof StoreMainFragment)) {
                            final StoreMainFragment storeMainFragment = (StoreMainFragment) FrontController.getInstance().startFragment(StoreMainFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
                            storeMainFragment.initStore(item);

                            // Two events are traced for the same store id: one with this page's
                            // name as the source, and one click event.
                            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.from.toString(), getUmengPageName(), (int) item.getId());
                            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) item.getId());
                        }
                    }
                }
            }
        }
    };

    /**
     * Does nothing with its argument; this list never calls back into FavoriteFragment.
     */
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_favorite_store, null);

        emptyView = contentView.findViewById(R.id.empty_view);
        pullDownView = (PullDownView) contentView.findViewById(R.id.pull_down_view);
        pullDownView.setEnablePullBottom(false);
        pullDownView.setOnLoadListener(loadListener);

        listView = (BottomRequestMoreListView) contentView.findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemClickListener(itemClickListener);
        // The footer stays hidden until a 9000 or 9001 result turns it on from has_more.
        listView.hideFootProgress();

        footProgressView = (ProgressView) (listView.getFootProgress().findViewById(R.id.foot_view_more_progress_view));
        refreshButton = contentView.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(clickListener);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dataLoader = new StoreDataLoader(getOperationListener());
        // storeList must exist before any result arrives, since handleResult clears and fills it.
        storeList = new ArrayList<>();
        adapter = new DesignerAdapter(getActivity(),storeList);
        listView.setAdapter(adapter);

        refreshData();
    }

    public void refreshData() {
        // The null check covers a refresh-button click that comes before onActivityCreated has
        // created dataLoader.
        if(dataLoader != null){
            dataLoader.getDataFromNet();
        }
        // Sets a positive value so the next 9000 or 9001 result passes the > 0 check and calls
        // complete(5). It also starts that state on pullDownView and scrolls the list back to its
        // first row.
        pendingPosition = 5;
        pullDownView.load(pendingPosition);
        listView.setSelection(0);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected final void handleResult(long key, Bundle param, HttpResponse result) {
        super.handleResult(key, param, result);
        if (key == 9000L) {
            // Unlike the product list, the pull-down is completed here in each result branch,
            // since hideProgress is empty.
            if (pendingPosition > 0) {
                pullDownView.complete(pendingPosition);
                pendingPosition = -1;
            }

            footProgressView.loadingComplete(false);

            boolean hasMore = param.getBoolean("has_more");
            param.getInt("total_count");

            // Clearing first makes a refresh replace the rows. An empty result shows emptyView and
            // hides the list with GONE.
            storeList.clear();

            List entities = result.list;
            if(entities.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                storeList.addAll(entities);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
            }else{
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            listView.enableFootProgress(hasMore);
        }else if(key == 9001L){
            if (pendingPosition > 0) {
                pullDownView.complete(pendingPosition);
                pendingPosition = -1;
            }

            footProgressView.loadingComplete(false);

            boolean hasMore = param.getBoolean("has_more");

            // Appends the new page after the rows already shown.
            List<StoreEntity> entities = (List<StoreEntity>) result.list;
            storeList.addAll(entities);
            adapter.notifyDataSetChanged();

            listView.enableFootProgress(hasMore);
        }else if(key == 6009L){
            // 刷新数据
            List<StoreRequestAction.StoreImageItem> imageList = (List<StoreRequestAction.StoreImageItem>) result.list;
            StoreEntity entity;
            // Each image item is given to the first store with the same id, and items with no
            // matching store stay in imageList. This changes result.list itself.
            for(int i = 0; i < imageList.size(); i ++){
                StoreRequestAction.StoreImageItem item = imageList.get(i);
                for(int j = 0; j < storeList.size(); j ++){
                    entity = storeList.get(j);
                    if(entity.getId() == item.getStoreId()){
                        entity.setImgs(item.getImages());
                        // After removing index i, the next item moves into slot i, so i is
                        // decremented to read it next. For example, with [A, B], A matches, is
                        // removed, i goes from 0 to -1 and then back to 0, which is now B.
                        imageList.remove(i); // 从imageList加载完成一个，移除
                        i --;
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean finish() {
        // Exit is handed to animOut on the content view, and true is returned.
        animOut(contentView);
        return true;
    }

    /**
     * With no rows the empty view shows and the list turns INVISIBLE, keeping its layout space.
     * The 9000 branch uses GONE instead.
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

    @Override
    public String getUmengPageName() {
        // This name is also passed as the source in the store-tap trace.
        return "收藏店铺(设计师)页";
    }
}
