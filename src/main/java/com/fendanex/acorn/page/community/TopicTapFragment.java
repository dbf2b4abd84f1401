/*
 * Shows a paged list of topics, 20 per request, either the owner's or the others', as chosen
 * through setOwnerFlag. Each TopicListRequest carries a Bundle whose "refresh" flag comes back in
 * the result handlers: true replaces the list and false appends to it. A pull-down runs
 * refreshData, which restarts at page 1. Reaching the list bottom runs refreshNextPageData and
 * starts the footer spinner, and a failed next page steps the counter back so the same page is
 * asked for again. Tapping a row opens TopicDetailFragment with that topic.
 */
package com.fendanex.acorn.page.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.community.TopicListRequest;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题子Tab（顶部子tab），可复用的Fragment
 */
public class TopicTapFragment extends TopicSubTabFragment implements BottomRequestMoreListView.OnScrollBottomListener {

    /**
     * 1-based page of the last request; raised before a next-page request and lowered again when
     * that request fails.
     */
    private int page = 1;
    private int pageSize = 20; // 分页大小
    private PullDownView pullDownView;
    /**
     * State handed over by the pull-down view and passed back to its complete call in
     * hideProgress; it is -1 after that, and only values above 0 count as pending.
     */
    private int loadState;

    /**
     * Shared with the adapter: handleResult changes this list in place and then notifies the
     * adapter.
     */
    private List<TopicEntity> topics;

    private TopicAdapter adapter;
    private BottomRequestMoreListView listView;
    private ProgressView loadingProgress;
    private ImageView emptyView;

    private View rootView;

    private boolean ownerFlag = true;
    /**
     * Read only in onCreateView, so setOwnerFlag changes the empty image only if it is called
     * before the view is created.
     */
    private int emptyImageRes = R.drawable.img1768;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_topic_list, null);
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.topic_listview);
        listView.setOnScrollBottomListener(this);
        loadingProgress = listView.getFootProgress();

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(new PullDownView.OnLoadListener() {
            @Override
            public void load(PullDownView view, int state) {
                TopicTapFragment.this.loadState = state;
                refreshData();
            }
        });
        // Paging comes from onScrollBottom rather than from pulling at the bottom.
        pullDownView.setEnablePullBottom(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicEntity topic = (TopicEntity) parent.getItemAtPosition(position);
                // The header row added in onActivityCreated has no data item, so tapping it yields
                // null and is ignored.
                if (topic == null) {
                    return;
                }
                // Opens nothing when a topic detail page is already the top fragment, so repeated
                // taps do not stack detail pages.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicDetailFragment)) {
                    TopicDetailFragment fragment = (TopicDetailFragment) FrontController.getInstance()
                            .startFragment(TopicDetailFragment.class, null,
                                    R.anim.push_left_in, R.anim.zoom_exit,
                                    FrontController.LaunchMode.Normal);
                    fragment.initTopic(topic);
                }
            }
        });
        emptyView = (ImageView) rootView.findViewById(R.id.empty_icon);
        emptyView.setImageResource(emptyImageRes);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        topics = new ArrayList<>();
        adapter = new TopicAdapter(getActivity(), topics);

        View headerView = LayoutInflater.from(mParentAct).inflate(R.layout.item_topic_header, null);
        // Added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    @Override
    public int getDataCount() {
        // Returns 0 until onActivityCreated creates the adapter; the list header is not part of
        // the adapter's count.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void refreshData() {
        // Resets paging before asking for page 1; the "refresh" flag makes handleResult clear the
        // old list.
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        doRequest(new TopicListRequest(ownerFlag, page, pageSize), bundle);
    }

    public void refreshNextPageData() {
        page += 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", false);
        doRequest(new TopicListRequest(ownerFlag, page, pageSize), bundle);
    }

    @Override
    public void hideProgress() {
        // Completes the pull-down only once per pull, since loadState drops to -1 right after.
        if (loadState > 0) {
            pullDownView.complete(loadState);
            loadState = -1;
        }
    }

    @Override
    public void setFavoriteFragment(MineTopicFragment favoriteTabFragment) {

    }

    public void setOwnerFlag(boolean ownerFlag) {
        this.ownerFlag = ownerFlag;
        // 更改空数据图片
        if (ownerFlag) {
            emptyImageRes = R.drawable.img1764;
        } else {
            emptyImageRes = R.drawable.img1768;
        }
    }

    @Override
    protected final void handleResult(long requestId, Bundle resultData, HttpResponse response) {
        // The base class sees every result; the steps below act only on request id 6010.
        super.handleResult(requestId, resultData, response);
        // 话题列表请求
        if (requestId == 6010L) {

            // 停止加载动画
            if (loadingProgress.isLoading()) {
                loadingProgress.loadingComplete(true);
            }

            List<TopicEntity> resultTopics = response.resultList;
            // A null or empty result on a refresh shows the empty image and hides the list; on a
            // next page the loaded topics stay shown.
            if (resultTopics != null && !resultTopics.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // 首次加载或下拉刷新，清除数据列表
                if (resultData.getBoolean("refresh", true)) {
                    topics.clear();
                }
                topics.addAll(resultTopics);
                adapter.notifyDataSetChanged();
            } else if (resultData.getBoolean("refresh", true)) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // response.extra decides whether the footer may ask for more pages after this result.
            listView.enableFootProgress((Boolean) response.extra);
        }
    }

    @Override
    protected final void handleError(long requestId, Bundle resultData, Exception exception) {
        super.handleError(requestId, resultData, exception);
        // Only a failed next page undoes its page step. For example, page 3 fails, page goes back
        // to 2, and the next bottom scroll asks for 3 again; a failed refresh leaves page at 1.
        if (requestId == 6010L && !resultData.getBoolean("refresh", true)) {
            if (loadingProgress.isLoading()) {
                loadingProgress.loadingComplete(true);
            }
            page -= 1;
        }
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle resultData, int status, String message) {
        super.handleNotOkay(requestId, resultData, status, message);
        // Same rollback as handleError, here for a response with a not-okay status.
        if (requestId == 6010L && !resultData.getBoolean("refresh", true)) {
            if (loadingProgress.isLoading()) {
                loadingProgress.loadingComplete(true);
            }
            page -= 1;
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View view) {
        // The spinner doubles as an in-flight flag: while it runs, further bottom scrolls send no
        // request.
        if (!loadingProgress.isLoading()) {
            refreshNextPageData();
            loadingProgress.startLoading();
        }

    }

    @Override
    public String getUmengPageName() {

        return "我发起的话题";
    }
}
