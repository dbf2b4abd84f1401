/*
 * Shows one service provider's work sites in a pull-to-refresh list whose rows open a detail page.
 * onActivityCreated binds a fresh list to the adapter and sends the first request 300 ms later
 * through a Handler. A pull-down sends the same request through load. handleResult refills the
 * shared list in place and writes the count into the title, and hideProgress closes the pull
 * header when a pull started the request.
 */
package com.fendanex.acorn.page.construction;

import android.os.Bundle;
import android.os.Handler;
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
public class ProviderWorkSiteFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener {

    private View rootView;
    private View backButton;
    private TextView titleText;
    /**
     * Footer of listView; it is disabled in onCreateView and after each response, and hideProgress
     * ends its loading state.
     */
    private ProgressView footProgress;

    /**
     * 工地列表
     */
    private BottomRequestMoreListView listView;
    /**
     * Wraps the workSites instance created in onActivityCreated; responses mutate that list in
     * place.
     */
    private WorkSiteAdapter adapter;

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
     * -1 means no pull is running; load stores the direction and hideProgress resets it after
     * closing the header.
     */
    private int pullState = -1;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_provider_worksite, null);
        backButton = rootView.findViewById(R.id.btn_title);
        // The shared listener acts only when the clicked view is backButton.
        backButton.setOnClickListener(backClickListener);
        titleText = (TextView) rootView.findViewById(R.id.text_title);

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.lv_worksites);
        // Item 点击事件：打开工地详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity is read from the adapter by position; a null item is ignored.
                WorkSiteEntity workSiteEntity = (WorkSiteEntity) parent.getItemAtPosition(position);
                if (workSiteEntity == null) {
                    return;
                }
                // Avoids stacking a second detail page when one is already on top, for example
                // after a double tap.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof WorkSiteDetailFragment)) {
                    WorkSiteDetailFragment wdf = (WorkSiteDetailFragment) FrontController.getInstance().startFragment(

                            WorkSiteDetailFragment.class, null, R.anim.fade_in, R.anim.do_nothing,

                            FrontController.LaunchMode.Normal);

                    wdf.initData(workSiteEntity);
                }
                return;
            }
        });
        listView.hideFootProgress();

        pullDownView = (PullDownView) rootView.findViewById(R.id.listViewRefresher);
        pullDownView.setOnLoadListener(this);
        pullDownView.setEnablePullBottom(false);

        // 底部进度条
        footProgress = listView.getFootProgress();
        // Paging is off; the whole list comes in one response.
        listView.enableFootProgress(false);

        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is bound to this new empty list, so every later response fills this
        // instance.
        workSites = new ArrayList<WorkSiteEntity>();

        adapter = new WorkSiteAdapter(mParentAct, workSites);
        listView.setAdapter(adapter);

        if (workSites == null || (workSites != null && workSites.isEmpty())) {
            // With the fresh list empty here, the first request is posted 300 ms later on the
            // Handler of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    requestWorkSites();
                }
            }, 300);
        }
    }

    /**
     * Must run before the delayed first request fires, since requestWorkSites reads userId when it
     * runs.
     */
    public void initUserId(long userId) {
        this.userId = userId;
    }

    public void initData(List<WorkSiteEntity> workSites) {
        this.workSites = workSites;
    }

    /**
     * Shared by the first delayed load and by pull-down refreshes.
     */
    private void requestWorkSites() {
        doRequest(new WorkSiteListRequest(userId));
    }

    @Override protected final void handleResult(long requestId, Bundle requestData, HttpResponse responseData) {
        super.handleResult(requestId, requestData, responseData);
        // Only id 5012 is applied. A null list still clears the rows; 4 entries give the title
        // "全部工地(4)", while a null or empty list gives "全部工地(0)".
        if (requestId == 5012L) {
            List<WorkSiteEntity> workSiteEntityList = (List<WorkSiteEntity>) responseData.list;
            workSites.clear();
            if (workSiteEntityList != null) {
                workSites.addAll(workSiteEntityList);
            }

            listView.enableFootProgress(false);
            adapter.notifyDataSetChanged();
            if (workSiteEntityList != null && !workSiteEntityList.isEmpty()) {

                titleText.setText(String.format("全部工地(%d)", workSiteEntityList.size()));
            }
            else {
                titleText.setText("全部工地(0)");
            }
        }
    }

    @Override public void hideProgress() {
        // Closes the pull header only when a pull-down started the request, then resets the state
        // so later calls skip it.
        if (pullState > 0) {
            pullDownView.complete(pullState);
            pullState = -1;
        }

        footProgress.loadingComplete(false);
    }

    /**
     * 返回事件点击
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v == backButton) {
                back();
            }
        }
    };

    @Override public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override public String getUmengPageName() {
        return "单个服务者提供的工地列表页";
    }

    /**
     * Only a pull-down refetches; other directions are ignored.
     */
    @Override public void load(PullDownView view, int direct) {
        if (direct == PullDownView.LOAD_PULL_DOWN) {
            pullState = direct;
            requestWorkSites();
        }
    }
}
