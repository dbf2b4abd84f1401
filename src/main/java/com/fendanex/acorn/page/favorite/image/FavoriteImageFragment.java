/*
 * Shows the user's favorite image groups in a grid with a header, always reloaded as a whole
 * without paging. refreshData is called on creation, on a top pull and from updateList, and sends
 * one group-list request once the views are ready and an account is logged on. handleResult
 * replaces groupList and keeps the flat image list that came in the same response. A click on an
 * image inside a group comes back through the adapter's listener. The fragment then finds that
 * image in the flat list and opens the gallery at its index.
 */
package com.fendanex.acorn.page.favorite.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.favorite.FavoriteImageGroupList;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteImageFragment extends FavoriteSubFragment implements FavoriteImageGroupAdapter.ItemClickListener,
        BottomRequestMoreGridView.OnScrollBottomListener {

    private FavoriteImageGroupAdapter adapter;

    private List<FavoriteImageGroupEntity> groupList;
    /**
     * Flat list of every image from the latest response; the gallery is opened over this list
     * instead of a single group.
     */
    private List<SearchImgEntity> imgList;

    private FavoriteFragment favoriteFragment;

    private BottomRequestMoreGridView gridView;

    private ProgressView footProgress;

    private PullDownView pullDownView;
    private ImageView emptyImage;

    /**
     * Turns true only after the adapter is attached, so refreshData called before
     * onActivityCreated sends nothing.
     */
    private boolean ready = false;

    /**
     * Pull type to complete in hideProgress; 0 at first, and -1 once completed.
     */
    private int pullPosition;

    private View rootView;

    @Override
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_favorite_image_group, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        gridView = (BottomRequestMoreGridView) rootView.findViewById(R.id.grid_view);
        gridView.setOnScrollBottomListener(this);

        // The spinner is looked up by id inside the footer view that the grid returns.
        footProgress = (ProgressView) gridView.getFootProgress().findViewById(R.id.foot_view_more_progress_view);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(new PullDownView.OnLoadListener() {
            @Override
            public void load(PullDownView view, int type) {
                pullPosition = type;
                refreshData();
            }
        });
        // Only the top pull refreshes, because every group arrives in one response.
        pullDownView.setEnablePullBottom(false);

        emptyImage = (ImageView) rootView.findViewById(R.id.empty_collect_image);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        groupList = new ArrayList<FavoriteImageGroupEntity>();
        adapter = new FavoriteImageGroupAdapter(getActivity(), groupList);

        View headView = LayoutInflater.from(mParentAct).inflate(R.layout.ui_collection_image_header, null);
        gridView.addHeaderView(headView);
        gridView.setAdapter(adapter);
        // Set only after setAdapter, so handleResult always has a list and an adapter to fill.
        ready = true;

        adapter.setOnItemClickListener(this);

        refreshData();
    }

    @Override
    public void refreshData() {
        // Also skips the request while the fragment is being removed.
        if (!ready || isRemoving())
            return;

        if (UserSession.getInstance().isLoggedOnAccount()) {
            doRequest(new FavoriteImageGroupList());
        }
    }

    @Override
    protected void handleResult(long id, Bundle extras, HttpResponse response) {
        super.handleResult(id, extras, response);
        if (id == 7002) {
            // One response carries both the groups and the flat image list, so the two stay
            // consistent.
            FavoriteImageGroupList.FavoriteGroupsData data = (FavoriteImageGroupList.FavoriteGroupsData) response.data;
            imgList = data.images;
            List<FavoriteImageGroupEntity> tmpGroupList = data.groups;
            if (tmpGroupList != null && !tmpGroupList.isEmpty()) {
                gridView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                // Once groups arrive, the footer is hidden and load-more is disabled, since there
                // are no further pages.
                gridView.getFootView().findViewById(R.id.ui_footer).setVisibility(View.GONE);
                if (footProgress.isLoading())
                    footProgress.loadingComplete(true);

                groupList.clear();
                groupList.addAll(tmpGroupList);
                adapter.notifyDataSetChanged();
                gridView.enableFootProgress(false);
            } else {
                // On an empty result the grid is hidden and groupList is emptied.
                gridView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                groupList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position, int imgPosition, SearchImgEntity entity) {
        if (imgList != null && imgList.size() > 0) {
            // indexOf compares with equals and gives -1 when the entity is not in imgList; that
            // index becomes the gallery's selection.
            int currentPosition = imgList.indexOf(entity);
            openGallery((ArrayList<SearchImgEntity>) imgList, currentPosition, 1, false);
        }
    }

    private void openGallery(ArrayList<SearchImgEntity> imgList, int currentPosition, int currentPage, boolean hasMore) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof FavoriteImageGalleryFragment)) {
            Bundle data = new Bundle();
            // The gallery reads these keys; the page is always 1 and hasMore is false because the
            // full list is already loaded.
            data.putParcelableArrayList("imgList", imgList);
            data.putInt("selection", currentPosition);
            data.putInt("currentPage", currentPage);
            data.putBoolean("hasMore", hasMore);

            FavoriteImageGalleryFragment fragment = (FavoriteImageGalleryFragment)
                    FrontController.getInstance().startFragment(FavoriteImageGalleryFragment.class, data, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreGridView whichContainer, View view) {
        // Only starts the footer spinner; no request is sent, and a later non-empty result stops
        // it.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
        }
    }

    @Override
    public void hideProgress() {
        // Completes only a pull started from the pull-down view, then sets pullPosition to -1.
        if (pullPosition > 0) {
            pullDownView.complete(pullPosition);
            pullPosition = -1;
        }
    }

    @Override
    public int getDataCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public String getUmengPageName() {
        return "收藏图片子页";
    }

    /**
     * 收藏图片列表更新
     *
     * @param imageUpdate 是否图片更新
     */
    public void updateList(boolean imageUpdate) {
        // Skips the reload when the fragment is not attached; refreshData then applies its own
        // ready check.
        if (!isAdded() || isDetached())
            return;

        refreshData();
    }

}
