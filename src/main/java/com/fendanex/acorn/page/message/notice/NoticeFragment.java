/*
 * Shows a paged notice list for one session and keeps it current. refresh() or a broadcast loads
 * page 1 with a refresh flag, and scrolling to the list bottom asks for the next page.
 * handleResult then clears or appends into the list that NoticeAdapter shares. The failure
 * handlers step the page counter back after a failed next-page load. Tapping a notice that has a
 * sale-consult id opens its detail screen, unless that screen is already on top.
 */
package com.fendanex.acorn.page.message.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.NoticeListAction;
import com.fendanex.acorn.action.MarkMessageReadAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends FrontController.FrontStub implements AdapterView.OnItemClickListener {

    protected View rootView;

    private BottomRequestMoreListView listView;
    private ProgressView loadingView;

    private NoticeAdapter adapter;
    /**
     * The same list instance is handed to NoticeAdapter, so it is only cleared and filled in
     * place, never replaced.
     */
    private List<MessageEntity> messages;

    private long sessionId;
    private int page;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("ACTION_RECEIVE_NEW_MESSAGE".equals(action)) {

                MessageEntity entity = (MessageEntity) intent.getSerializableExtra("KEY_MESSAGE_DATA");

                // Only push type 3 causes a reload; other new-message pushes are ignored here.
                if (entity.getPushType() == 3) {

                    requestRefresh();
                }

            } else if ("ACTION_LOGIN".equals(action)) {

                // A login also reloads page 1, without the sessionId check that refresh() applies.
                requestRefresh();
            }

        }
    };

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_notice, null);

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {

            @Override
            public void onScrollBottom(BottomRequestMoreListView listView, View footView) {

                // The isLoading check stops repeated bottom-scroll callbacks from sending several
                // requests while a page is loading. loadingView is read only when the callback
                // fires, after this method has assigned it below.
                if (!loadingView.isLoading()) {

                    loadingView.startLoading();

                    requestNextPage();
                }
            }
        });

        loadingView = listView.getFootProgress();
        listView.hideFootProgress();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        messages = new ArrayList<MessageEntity>();
        adapter = new NoticeAdapter(mParentAct, messages);

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    public void refresh() {

        // Does nothing unless the fragment is added and not detached, and then only for a positive
        // sessionId set through setSessionId.
        if (!isAdded() || isDetached()) return;

        if (sessionId > 0) {

            loadingView.startLoading();

            requestRefresh();

            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewNotificationList);
        }
    }

    private void requestRefresh() {

        page = 1;

        Bundle bundle = new Bundle();
        // The refresh flag goes with the request and is read back in handleResult and in the
        // failure handlers, telling them to replace the list rather than append to it.
        bundle.putBoolean("refresh", true);

        doRequest(new NoticeListAction(sessionId, page, 20), bundle);
    }

    private void requestNextPage() {

        // The page is advanced before the request. For example, after a refresh page is 1, so this
        // asks for page 2; a failure steps it back to 1, and the next scroll asks for page 2
        // again.
        page++;

        doRequest(new NoticeListAction(sessionId, page, 20));
    }

    public void markSessionRead() {

        if (sessionId > 0) {

            int userId = UserSession.getInstance().getUser().getUserId();

            // Passing null as the callback means this fragment does not handle the outcome of the
            // read mark.
            HttpRequestManager.getInstance().request(new MarkMessageReadAction(sessionId, userId), null);
        }
    }

    @Override
    public void hideProgress() {
        // Ends the footer loading state that onScrollBottom or refresh started.
        loadingView.loadingComplete(false);
    }

    @Override
    protected void handleResult(long taskId, Bundle data, HttpResponse response) {
        super.handleResult(taskId, data, response);

        if (taskId == 4019L) {

            // response.data holds the server's has-more flag and response.list holds this page of
            // messages. The local list shadows the field, hence this.messages below.
            boolean hasMore = (Boolean) response.data;
            List<MessageEntity> messages = (List<MessageEntity>) response.list;

            // A missing bundle counts as a next-page result, so its messages are appended.
            boolean refresh = data == null ? false : data.getBoolean("refresh", false);

            if (refresh) {
                this.messages.clear();
            }

            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();

            listView.enableFootProgress(hasMore);
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle data, int status, String message) {
        super.handleNotOkay(taskId, data, status, message);
        // A failed next page steps the page back, so the next one asks for the same page again.
        if (taskId == 4019L && (data == null || !data.getBoolean("refresh", false)) && page > 1) page--;
    }

    @Override
    protected void handleError(long taskId, Bundle data, Exception e) {
        super.handleError(taskId, data, e);
        // Same rollback for thrown errors. A refresh is left alone because it has already set page
        // to 1.
        if (taskId == 4019L && (data == null || !data.getBoolean("refresh", false)) && page > 1) page--;
    }

    @Override
    protected void bindBroadcastReceiver() {

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        intentFilter.addAction("ACTION_LOGIN");
        MLApplication.getInstance().registerReceiver(receiver, intentFilter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {

        // The null check and the nulling stop a second unbind from calling unregisterReceiver on a
        // receiver that is no longer registered, which Android rejects with an exception.
        if (receiver != null) {
            MLApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }

        super.unbindBroadcastReceiver();
    }

    private void openSaleConsultDetail(long saleConsultId) {

        if (saleConsultId > 0) {

            FrontController.FrontStub frontStub = FrontController.getInstance().getTopFrontStub();

            // Skips opening when the consult detail screen is already on top, so repeated taps do
            // not stack copies.
            if (!(frontStub instanceof SaleConsultDetailFragment)) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_PUBLIC", false);

                SaleConsultDetailFragment fragment = (SaleConsultDetailFragment) FrontController.getInstance().startFragment(SaleConsultDetailFragment.class,
                        bundle, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
                // The consult id is set on the instance that startFragment returns, after it has
                // been started.
                fragment.setSaleConsult(saleConsultId);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MessageEntity entity = messages.get(position);

        // This is the same condition that makes NoticeAdapter show the jump button, so only rows
        // with a visible button react to taps.
        if (entity.getSaleConsultSpreadMessageInfo() != null && entity.getSaleConsultSpreadMessageInfo().getSaleConsultId() > 0) {

            openSaleConsultDetail(entity.getSaleConsultSpreadMessageInfo().getSaleConsultId());
        }
    }

    @Override
    public String getUmengPageName() {
        return "通知列表";
    }

    public boolean hasData() {
        // False before onActivityCreated has created the adapter, and also when the list is empty.
        return adapter != null && !adapter.isEmpty();
    }

    @Override
    public boolean finish() {

        animOut(rootView);

        return true;
    }

}
