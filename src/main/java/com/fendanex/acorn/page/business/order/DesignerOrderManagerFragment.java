/*
 * Designer's order list screen that reloads from the adapter's start page on every resume, every
 * return from hidden, and certain broadcasts, and loads further pages on bottom scroll. Requests
 * go out only while an account is logged on, and the refresh flag travels in the bundle. Results
 * for action 3019 clear the adapter on refresh or advance its start page otherwise, then add the
 * orders and update the footer and empty view. The broadcast receiver is registered with the
 * activity in onCreate and unregistered in onDestroy.
 */
package com.fendanex.acorn.page.business.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerOrderListAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.order.detail.OrderWebActivity;
import com.fendanex.acorn.page.order.history.OrderHistoryAdapter;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.List;

public class DesignerOrderManagerFragment extends BaseStub {

    private View rootView;

    private BottomRequestMoreListView listView;
    private ImageView emptyView;
    private OrderHistoryAdapter adapter;
    /**
     * Both actions reset the start page before asking for it, so the list reloads from its first
     * page; a new message triggers this only when its push type is 3.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_RECEIVE_NEW_MESSAGE".equals(action)) {
                // A missing message extra makes the push-type check throw NullPointerException.
                MessageEntity message = (MessageEntity) intent.getSerializableExtra("KEY_MESSAGE_DATA");
                if (message.getPushType() == 3) {
                    adapter.resetStartPage();
                    requestData(adapter.getStartPage(), true);
                }
            } else if ("ACTION_UPDATE_ORDER_LIST".equals(action)) {
                adapter.resetStartPage();
                requestData(adapter.getStartPage(), true);
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_designer_order_manager, null);

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.order_history_list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {

            @Override
            public void onScrollBottom(BottomRequestMoreListView bottomRequestMoreListView, View view) {
                // The start page advances only when a result arrives, so two bottom scrolls before
                // then both ask for the same page, and each success advances it again.
                int nextPage = adapter.getStartPage() + 1;
                requestData(nextPage, false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order's trade URL with "&t=" and the current token appended, an empty
                // title, and custom transition animations.
                PaymentOrderEntity order = adapter.getItem(position);
                Intent intent = new Intent(mParentAct, OrderWebActivity.class);
                intent.putExtra("KEY_TITLE", "");
                intent.putExtra("KEY_URL", order.getTradeUrl() + "&t=" + MLApplication.token);
                DesignerOrderManagerFragment.this.startActivity(intent);
                mParentAct.overridePendingTransition(R.anim.order_web_ani_act_in, R.anim.order_web_act_out);
            }
        });

        emptyView = (ImageView) rootView.findViewById(R.id.order_empty_tip_view);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, and onResume and onHiddenChanged use it, so the adapter must exist before
        // either of them runs.
        adapter = new OrderHistoryAdapter(mParentAct);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity, not the fragment, so unregistering must also go through
        // getActivity().
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_ORDER_LIST");
        filter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            // Cleared so that a second onDestroy does not unregister the receiver again.
            receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded pages and reloads from the start page.
        adapter.resetStartPage();
        requestData(adapter.getStartPage(), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again triggers a reload; hiding does nothing.
        if (!hidden) {

            adapter.resetStartPage();
            requestData(adapter.getStartPage(), true);
        }
    }

    public void requestData(int pageIndex, boolean isRefresh) {
        // When no account is logged on, nothing is sent and the list keeps its current contents.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            Bundle b = new Bundle();
            b.putBoolean("refresh", isRefresh);
            DesignerOrderListAction designerOrderListAction = new DesignerOrderListAction(pageIndex, 20);
            doRequest(designerOrderListAction, b);
        }
    }

    @Override
    protected final void handleResult(long actionId, Bundle b, HttpResponse result) {
        super.handleResult(actionId, b, result);

        // A missing bundle counts as a next page, which advances the start page by one.
        if (actionId == 3019L) {
            boolean refresh = false;
            if (b != null)
                refresh = b.getBoolean("refresh", false);
            if (refresh) {
                adapter.clearData();
            } else {
                int page = adapter.getStartPage();
                adapter.setStartPage(page + 1);
            }
            // result.extra must be a Boolean and result.list a List of PaymentOrderEntity; the list
            // cast is unchecked.
            boolean hasMore = (Boolean) result.extra;
            adapter.setHasMore(hasMore);
            adapter.setHasLoad(true);
            adapter.addData((List<PaymentOrderEntity>) result.list);
            adapter.notifyDataSetChanged();
            // Uses the server's flag directly, so the footer progress disappears as soon as a page
            // reports no more.
            listView.enableFootProgress(hasMore);
            showEmptyTip();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Shows either the list or the empty image, based on whether the adapter holds any orders
     * after this result.
     */
    public void showEmptyTip() {
        if (adapter.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
