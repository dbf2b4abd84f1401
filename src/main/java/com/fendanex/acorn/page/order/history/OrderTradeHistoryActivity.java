/*
 * Lists the user's trade orders and opens the chosen one in OrderWebActivity. The list is
 * requested again in every onResume with the session id from the launch intent, so coming back
 * from an order page refreshes it. onRequestResult refills the shared orders list in place,
 * refreshes the adapter and switches between the list and the empty view.
 */
package com.fendanex.acorn.page.order.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.TradeHistoryRequest;
import com.fendanex.acorn.entity.order.TradeOrder;
import com.fendanex.acorn.page.order.detail.OrderWebActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderTradeHistoryActivity extends BaseAct {
    @Override
    public String getUmengPageName() {
        return "交易记录";
    }

    private ListView listView;
    private View emptyView;
    private List<TradeOrder> orders = new ArrayList<TradeOrder>();
    private TradeHistoryAdapter adapter;
    private String sessionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.empty_view);
        listView = (ListView)findViewById(R.id.message_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orders, the same list object the adapter was built with, so it
                // matches the row that was tapped.
                TradeOrder order = orders.get(position);
                Intent intent = new Intent(OrderTradeHistoryActivity.this,OrderWebActivity.class);
                intent.putExtra("KEY_TITLE", "");
                // The token is appended with "&", so it is added as one more parameter to the
                // trade URL's existing query.
                intent.putExtra("KEY_URL", order.getTradeUrl()+"&t="+MLApplication.token);
                intent.putExtra("KEY_STORE_ID", order.getStoreId());
                intent.putExtra("KEY_ORDER_ID", order.getOrderNo());
                intent.putExtra("KEY_SECURITY_SESSION_ID", order.getSessionSid());
                OrderTradeHistoryActivity.this.startActivity(intent);
                // Slides in from the right; OrderWebActivity's finish plays the matching
                // slide-out.
                overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            }});
        adapter = new TradeHistoryAdapter(this,orders);
        listView.setAdapter(adapter);
        // Read here because onResume, which sends the request, always runs after onCreate.
        sessionId = getIntent().getStringExtra("KEY_SESSION_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, so the list always reflects the latest server
        // state.
        doRequest(new TradeHistoryRequest(sessionId));
    }

    @Override
    protected final void onRequestResult(long actionId, Bundle param, HttpResponse result) {
        super.onRequestResult(actionId, param, result);
        if (actionId == 4013L) {
            // The list is refilled in place rather than replaced, because the adapter and the
            // click listener both read this same orders object.
            List<TradeOrder> list = (List<TradeOrder>)result.list;
            orders.clear();
            orders.addAll(list);
            adapter.notifyDataSetChanged();
            // Checked after notifyDataSetChanged, so an empty response hides the list and shows
            // the empty view.
            if (adapter.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
