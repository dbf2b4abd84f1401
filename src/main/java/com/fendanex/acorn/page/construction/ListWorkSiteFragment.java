/*
 * Shows the work sites of one service provider, identified by userId, in a pull-to-refresh list
 * whose rows open a detail page. The caller sets userId with initUserId and may pass a ready list
 * with initData before the view is built. onActivityCreated then either fetches the list or only
 * shows the count of the list it was given. handleResult refills the shared workSites list in
 * place, so the adapter built on that same list sees the new rows. Errors and not-OK replies
 * switch the page to its empty state.
 */
package com.fendanex.acorn.page.construction;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.construction.WorkSiteListRequest;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.home.worksite.WorkSiteAdapter;
import com.fendanex.acorn.page.collection.home.worksite.WorkSiteDetailFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个服务者的工地列表
 */
public class ListWorkSiteFragment extends FrontController.FrontStub
        implements PullDownView.OnLoadListener, BottomRequestMoreListView.OnScrollBottomListener {

    /**
     * 根窗口
     */
    private View rootView;

    /**
     * 返回键
     */
    private View backButton;

    /**
     * 工地标题
     */
    private TextView titleText;

    /**
     * 工地列表
     */
    private BottomRequestMoreListView listView;
    /**
     * Wraps the same workSites instance; handleResult clears and refills that list rather than
     * replacing it, so the adapter never needs rebuilding.
     */
    private WorkSiteAdapter adapter;

    /**
     * 工地列表的 empty view
     */
    private View emptyView;
    private TextView emptyText;
    /**
     * Opens the system location settings when tapped; showEmptyState hides it.
     */
    private TextView locationSettingsButton;

    /**
     * 服务者ID
     */
    private long userId;

    /**
     * 工地列表
     */
    private List<WorkSiteEntity> workSites;

    /**
     * 刷新状态对象
     */
    private PullDownView pullDownView;
    /**
     * Footer progress taken from listView; hideProgress calls loadingComplete on it after every
     * request.
     */
    private ProgressView footProgress;
    /**
     * -1 means no pull is in progress; load stores the pull direction here so hideProgress knows
     * to close the pull header.
     */
    private int pullState = -1;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base stub sets this flag, no view is built and null is returned;
        // onActivityCreated checks the same flag so it never touches the unset view fields.
        if (recreateWhenKilledBySystem) {
            return null;
        }

        rootView = inflater.inflate(R.layout.fragment_list_worksite, null);
        backButton = rootView.findViewById(R.id.btn_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ListWorkSiteFragment.this.back();
            }
        });
        this.titleText = (TextView) rootView.findViewById(R.id.text_title);
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.lv_worksites);
        listView.setOnScrollBottomListener(this);
        // Item 点击事件：打开工地详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity comes from the row view's tag, not from the adapter position; a row
                // without that tag is ignored.
                WorkSiteEntity workSiteEntity = (WorkSiteEntity) view.getTag(R.id.tag_entity);
                if (workSiteEntity == null) {
                    return;
                }
                // Skips the launch when a detail page is already on top, so a quick second tap
                // does not stack another one.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof WorkSiteDetailFragment)) {
                    WorkSiteDetailFragment wdf = (WorkSiteDetailFragment) FrontController.getInstance()
                                                                                                .startFragment(
                                                                                                        WorkSiteDetailFragment.class,
                                                                                                        null,
                                                                                                        R.anim.fade_in,
                                                                                                        R.anim.do_nothing,
                                                                                                        FrontController
                                                                                                                .LaunchMode.Normal);

                    // The new detail stub gets its entity right after startFragment returns it.
                    wdf.initData(workSiteEntity);
                }
                return;
            }
        });

        // The footer is hidden and pulling from the bottom is disabled, so the list is only
        // reloaded by a pull-down refresh.
        listView.hideFootProgress();
        pullDownView = (PullDownView) rootView.findViewById(R.id.listViewRefresher);
        pullDownView.setOnLoadListener(this);
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();

        emptyView = rootView.findViewById(R.id.view_empty_tip);
        emptyText = (TextView) rootView.findViewById(R.id.text_empty_tip);
        locationSettingsButton = (TextView) rootView.findViewById(R.id.view_map_not_location_2_click);
        locationSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 0 is used; nothing here handles the result.
                startActivityForResult(settingsIntent, 0);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        // A null list means initData was never called, so an empty list is created and fetched.
        // Otherwise the given list is shown as is: with 3 entries the title reads "全部工地(3)" and no
        // request is sent.
        if (workSites == null) {
            workSites = new ArrayList<WorkSiteEntity>();
            doRequest(new WorkSiteListRequest(userId));
        } else {
            titleText.setText(String.format("全部工地(%d)", workSites.size()));
        }

        // Built after both branches, so the adapter always wraps the list that handleResult later
        // refills.
        adapter = new WorkSiteAdapter(mParentAct, workSites);
        listView.setAdapter(adapter);
    }

    @Override protected final void handleResult(long requestId, Bundle requestData, HttpResponse responseData) {
        super.handleResult(requestId, requestData, responseData);
        // Only id 5012 with a non-null list is applied; a null list leaves the rows, title and
        // visibility unchanged.
        if (requestId == 5012L && responseData.list != null) {
            workSites.clear();
            workSites.addAll((List<WorkSiteEntity>) responseData.list);
            // An empty reply shows the empty state and keeps the previous title text.
            if (!responseData.list.isEmpty()) {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                titleText.setText(String.format("全部工地(%d)", workSites.size()));
            }
            else {
                showEmptyState();
            }
            // The footer is turned off after each refresh, as this page loads one full list with
            // no paging.
            listView.enableFootProgress(false);
            adapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Shared by empty replies, errors and not-OK replies: hides the list, shows a fixed message
     * and hides the location button.
     */
    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("您的城市暂无可看工地");
        locationSettingsButton.setVisibility(View.GONE);
    }

    /**
     * Must run before onActivityCreated to take effect. The given list is then the one cleared and
     * refilled by later responses.
     */
    public void initData(List<WorkSiteEntity> workSites) {
        this.workSites = workSites;
    }

    /**
     * Must run before onActivityCreated, which sends the first request with this id; pull
     * refreshes reuse it.
     */
    public void initUserId(long userId) {
        this.userId = userId;
    }

    @Override protected final void handleError(long requestId, Bundle requestData, Exception exception) {
        super.handleError(requestId, requestData, exception);
        showEmptyState();
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle requestData, int errorCode, String errorMsg) {
        super.handleNotOkay(requestId, requestData, errorCode, errorMsg);
        showEmptyState();
    }

    @Override public void hideProgress() {
        // The pull header is closed only when load stored a direction; resetting to -1 means a
        // later hideProgress leaves it alone.
        if (pullState > 0) {
            pullDownView.complete(pullState);
            pullState = -1;
        }

        footProgress.loadingComplete(false);
    }

    @Override public void onScrollBottom(BottomRequestMoreListView listView, View footProgress) {
        if (!this.footProgress.isLoading()) {
            this.footProgress.startLoading();
        }
    }

    /**
     * Only a pull-down refetches, with the same userId as the first load.
     */
    @Override public void load(PullDownView view, int direct) {
        if (direct == PullDownView.LOAD_PULL_DOWN) {
            pullState = direct;
            doRequest(new WorkSiteListRequest(userId));
        }
    }

    /**
     * Plays the exit animation on the root view and returns true.
     */
    @Override public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override public String getUmengPageName() {
        return "单个服务者的工地列表";
    }
}
