/*
 * Shows the list of dynamic-message notifications. onCreate wires up the back button, the list,
 * the adapter and a loading spinner, then sends one DynamicNotifiesRequest. The base class reports
 * the outcome through onRequestSuccess or onRequestFailed, using an action id. The notifies list
 * is the same object the adapter reads, so a successful reply refills it in place before the
 * adapter is notified. Tapping a row opens DynamicInfoCommentActivity for that notification's
 * tweet id.
 */
package com.fendanex.acorn.page.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.operation.DynamicNotifiesResponse;
import com.fendanex.acorn.operation.request.DynamicNotifiesRequest;
import com.fendanex.acorn.entity.DynamicNotifyEntity;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的消息通知列表
 */
public class DynamicNotifiesActivity extends BaseAct {

    /**
     * UI
     */
    private View       backView;        // 返回
    private ListView notifyList;        // 消息列表
    private ProgressView loadingView;   // 加载视图
    /**
     * Data
     */
    List<DynamicNotifyEntity> notifies; //消息集合
    private DynamicNotifyAdapter adapter;   // list Adapter
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_notifies_layout);

        backView = findViewById(R.id.header_left);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        notifyList=(ListView)findViewById(R.id.dynamic_tweet_list);
        loadingView = (ProgressView) findViewById(R.id.loading);
        // The spinner stays visible until the request finishes, whether it succeeds or fails.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        notifies=new ArrayList<DynamicNotifyEntity>();
        adapter=new DynamicNotifyAdapter(this, notifies);
        notifyList.setAdapter(adapter);

        //ItemListener
        notifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header or footer views are added to the list here, so the click position
                // indexes notifies directly.
                DynamicNotifyEntity item=(DynamicNotifyEntity)notifies.get(position);
                Intent intent = new Intent(DynamicNotifiesActivity.this, DynamicInfoCommentActivity.class);
                intent.putExtra("KEY_TWEET_ID", item.getTweetId());
                // Opens the comment page without raising the soft keyboard.
                intent.putExtra("KEY_NEED_SHOW_KEY_BOARD",false);
                startActivity(intent);
            }
        });

        // Sent once per onCreate; the reply arrives in onRequestSuccess or onRequestFailed with
        // the matching action id.
        doRequest(new DynamicNotifiesRequest(), DynamicNotifiesResponse.class);
    }

    @Override protected void onResume() {
        super.onResume();
        System.out.println("onResume");
    }

    @Override
    protected final void onRequestSuccess(
            long actionId, Bundle bundleWhenCallDoAction, HttpResponse result) {
        super.onRequestSuccess(actionId, bundleWhenCallDoAction, result);


        // 动态消息列表请求
        if (actionId == 2653L) {
            // The isLoading check makes sure the spinner is completed and hidden only once.
            if (loadingView.isLoading()) {
                loadingView.loadingComplete(true);
                loadingView.setVisibility(View.GONE);
            }

            // Clearing before addAll means a repeated reply replaces the rows instead of appending
            // to them; a reply with null data leaves the list empty.
            notifies.clear();
            if(result.data!=null){
                // The reply's data is cast to a notification list, which relies on
                // DynamicNotifiesResponse having been passed to doRequest.
                List<DynamicNotifyEntity> tempnotifies=(List<DynamicNotifyEntity>)result.data;
                notifies.addAll(tempnotifies);
            }
            adapter.notifyDataSetChanged();

        }

    }
    @Override
    protected final void onRequestFailed(
            long actionId, Bundle bundleWhenCallDoAction, int requestStatus, String message) {
        super.onRequestFailed(actionId, bundleWhenCallDoAction, requestStatus, message);

        // On failure only the spinner is removed, and the list keeps whatever it held, which is
        // empty on the first load.
        if (actionId == 2653L && loadingView.isLoading()) {
            loadingView.loadingComplete(true);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRequestException(long actionId, Bundle bundleWhenCallDoAction, Exception ex) {
        super.onRequestException(actionId, bundleWhenCallDoAction, ex);

    }

    @Override
    public String getUmengPageName() {
        return "设计师动态消息列表页";
    }
}
