/*
 * Paged list of topics for one tag. After initTopicTag (and optionally initTopicGroup), the page
 * loads page 1 with 20 topics per page; a pull-down reloads from page 1, and scrolling to the
 * bottom loads the next page. Results arrive under code 6009, and a "refresh" flag in the bundle
 * decides whether they replace the list or are appended to it. pageIndex is static, so all
 * instances share it; it is reset to 1 on each first load and pull-down, and a failed load-more
 * steps it back.
 */
package com.fendanex.acorn.page.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.community.LoadTopicListAction;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.entity.community.TopicGroupEntity;
import com.fendanex.acorn.entity.community.TopicTagEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class ListTopicFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener,
        ListViewListenFigureMove.OnScrollBottomListener {

    private View rootView;

    private View backButton;
    private TextView titleText;

    /**
     * Passed on to the detail page when an item is clicked; may be null.
     */
    private TopicGroupEntity topicGroup;
    /**
     * Must be set before onActivityCreated: without it nothing loads, and both requestTopics and
     * the 6009 branch dereference it.
     */
    private TopicTagEntity topicTag;

    /**
     * Holds the last page requested. onScrollBottom advances it before each load-more request,
     * and a failed load-more steps it back.
     */
    private static int pageIndex = 1;
    private PullDownView pullDownView;
    private ListViewListenFigureMove listView;
    private View headerView;
    private ProgressView footProgress;
    private TextView headerCountText;

    private List<TopicEntity> topics;

    private TopicAdapter adapter;

    /**
     * Code of the pull-down indicator that is waiting to be completed, or -1 when none is pending.
     */
    private int pendingRefreshCode = -1;


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == backButton) {
                back();
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // getItemAtPosition accounts for the header row, so the clicked position maps to the
            // right topic.
            TopicEntity topicEntity = (TopicEntity) parent.getItemAtPosition(position);

            if (topicEntity != null) {

                if (!(FrontController.getInstance().getTopFrontStub()
                        instanceof TopicDetailFragment)) {
                    TopicDetailFragment topicDetailFragment = (TopicDetailFragment)
                            FrontController.getInstance().startFragment(TopicDetailFragment.class,
                                    null, R.anim.topic_enter,
                                    R.anim.topic_exit,
                                    FrontController.LaunchMode.Normal);
                    topicDetailFragment.initTopic(topicEntity);
                    topicDetailFragment.initTopicGroup(topicGroup);

                }
            }
        }
    };

    public ListTopicFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic_detail, null);

        backButton = rootView.findViewById(R.id.iv_header_left);
        backButton.setOnClickListener(backClickListener);

        titleText = (TextView) rootView.findViewById(R.id.tv_title);

        headerView = inflater.inflate(R.layout.view_topic_list_header, null);

        headerCountText = (TextView) headerView.findViewById(R.id.tv_header_title);

        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.lv_topic);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pullDownView);
        pullDownView.setOnLoadListener(this);
        // Pull-up at the bottom is turned off; load-more comes only from onScrollBottom.
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();

        listView.setOnScrollBottomListener(this);
        listView.hideFootProgress();

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is not selectable, so clicks on it do not reach itemClickListener.
        listView.addHeaderView(headerView, null, false);

        topics = new ArrayList<TopicEntity>();
        adapter = new TopicAdapter(mParentAct, topics);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        if (topicTag != null) {
            titleText.setText(topicTag.getName());
            pendingRefreshCode = 5;

            // Shows the pull indicator for the first load, and the code 5 is kept in
            // pendingRefreshCode so that hideProgressIfNeed can complete it.
            pullDownView.load(5);

            // the page counter is shared between instances, so start again from the first page
            pageIndex = 1;
            requestTopics(true);
        }

    }


    public void initTopicTag(TopicTagEntity tag) {
        this.topicTag = tag;
    }

    public void initTopicGroup(TopicGroupEntity topicGroup) {
        this.topicGroup = topicGroup;
    }

    private void requestTopics(boolean refresh) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", refresh);

        // Asks for the page in pageIndex with 20 topics per page; for example, the third load-more
        // after a refresh asks for page 4.
        LoadTopicListAction loadTopicListAction = new LoadTopicListAction(topicTag.getId(), pageIndex, 20);
        doRequest(loadTopicListAction, bundle);
    }

    @Override
    protected void handleResult(long nRequestCode, Bundle rBundle, HttpResponse response) {
        super.handleResult(nRequestCode, rBundle, response);
        if (nRequestCode == 6009L) {
            hideProgressIfNeed();
            LoadTopicListAction.TopicListResult result = (LoadTopicListAction.TopicListResult) response.data;
            headerCountText.setText(String.format("%d个包含%s的话题",
                    result.totalCount, topicTag.getName()));
            List<TopicEntity> topicEntities = result.topics;

            // An empty page leaves the list and the foot progress as they were, so a refresh that
            // returns nothing keeps the old topics on screen.
            if (topicEntities != null && !topicEntities.isEmpty()) {

                boolean refresh = rBundle.getBoolean("refresh");

                if (refresh) {
                    topics.clear();
                }
                topics.addAll(topicEntities);

                adapter.notifyDataSetChanged();

                // The foot progress is enabled only when the result reports more pages.
                listView.enableFootProgress(result.hasMore);
            }

        }

    }


    @Override
    protected void handleError(long nRequestCode, Bundle rBundle, Exception e) {
        super.handleError(nRequestCode, rBundle, e);
        hideProgressIfNeed();
        // Only load-more failures undo the increment, since a refresh has already set pageIndex to
        // 1; for example, if page 3 fails, the index returns to 2 so the next scroll asks for 3
        // again.
        if (nRequestCode == 6009L && !rBundle.getBoolean("refresh", false)) {
            pageIndex--;
        }
    }

    @Override
    protected void handleNotOkay(long nRequestCode, Bundle rBundle, int errorCode, String errorMsg) {
        super.handleNotOkay(nRequestCode, rBundle, errorCode, errorMsg);
        hideProgressIfNeed();
        if (nRequestCode == 6009L && !rBundle.getBoolean("refresh", false)) {
            pageIndex--;
        }
    }


    public void hideProgressIfNeed() {

        // Only a pending pull-down indicator is completed, and it is cleared afterwards so that
        // later results don't complete it twice.
        if (pendingRefreshCode > 0) {
            pullDownView.complete(pendingRefreshCode);
            pendingRefreshCode = -1;
        }

        footProgress.loadingComplete(false);
    }

    @Override
    public String getUmengPageName() {
        return "话题列表";
    }


    @Override
    public void load(PullDownView view, int code) {
        // Only the pull-down code starts a reload; any other code is ignored.
        if (code == PullDownView.LOAD_PULL_DOWN) {

            pendingRefreshCode = code;
            pageIndex = 1;

            requestTopics(true);
        }
    }

    @Override
    public void onScrollBottom(View view) {
        // The isLoading guard keeps repeated bottom events from requesting several pages at once.
        if (footProgress.isLoading()) {
            return;
        }
        footProgress.startLoading();
        pageIndex++;


        requestTopics(false);
    }


    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }
}
