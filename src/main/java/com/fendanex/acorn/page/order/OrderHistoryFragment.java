/*
 * Lists the user's past orders twenty at a time through an OrderHistoryAdapter that keeps the
 * current page, the more-data flag and the loaded rows. requestData sends an OrderHistoryRequest
 * and puts a "refresh" flag in the action bundle. handleResult reads that flag back to choose
 * between clearing the adapter and moving its page forward, then appends the rows and updates the
 * footer and the empty image. Scrolling to the bottom asks for the page after the adapter's
 * current one. A receiver registered in onCreate reloads from the start page when the order list
 * is updated or when a new message of push type 3 arrives. Tapping a row opens its order detail.
 */
package com.fendanex.acorn.page.order;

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
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.OrderHistoryRequest;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OrderDetailFragment;
import com.fendanex.acorn.page.order.detail.OrderDetailFragment_;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.List;

/**
 * Description: 历史订单列表
 */
public class OrderHistoryFragment extends FrontController.FrontStub {

    private OrderHistoryAdapter mAdapter;
    private BottomRequestMoreListView mListView;
    private View mContent;
    private ImageView mEmptyTipView;

    /**
     * Registered in onCreate, before onActivityCreated builds the adapter, which is why it returns
     * early while mAdapter is still null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter == null)
                return;
            String action = intent.getAction();
            if ("ACTION_RECEIVE_NEW_MESSAGE".equals(action)) {
                MessageEntity data = (MessageEntity) intent
                        .getSerializableExtra("KEY_MESSAGE_DATA");
                // Of the new-message broadcasts, only those with push type 3 trigger a reload.
                if (data.getPushType() == 3) {
                    // The page is reset before a refresh request so that later next-page requests
                    // count up from the start page again.
                    mAdapter.resetStartPage();
                    requestData(mAdapter.getStartPage(), true);
                }
            } else if ("ACTION_UPDATE_ORDER_LIST".equals(action)) {
                mAdapter.resetStartPage();
                requestData(mAdapter.getStartPage(), true);
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the system has recreated this fragment, no view is built. onActivityCreated makes
        // the same check, so it never touches the list view that was not created.
        if (recreateWhenKilledBySystem)
            return null;
        mContent = inflater.inflate(R.layout.fragment_order_history_list,
                null);
        mContent.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OrderHistoryFragment.this.back();
            }
        });
        mListView = (BottomRequestMoreListView) mContent
                .findViewById(R.id.lv_order_history);
        mListView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {

            @Override
            public void onScrollBottom(BottomRequestMoreListView lv,
                    View footView) {
                // Asks for the page after the adapter's current one, without clearing. The
                // adapter's page only moves forward when that reply is handled. For example, with
                // current page 1 this requests page 2, and the page becomes 2 once the reply
                // arrives.
                int page = mAdapter.getStartPage() + 1;
                requestData(page, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                OrderEntity orderEntity = mAdapter.getItem(position);
                if (null != orderEntity) {
                    // 进入订单详情页面
                    if (!(FrontController.getInstance()
                            .getTopFrontStub() instanceof OrderDetailFragment)) {
                        OrderDetailFragment fragment = (OrderDetailFragment) FrontController.getInstance()
                                .startFragment(OrderDetailFragment_.class, null,
                                        R.anim.slide_right_side_enter,
                                        R.anim.slide_right_side_exit,
                                        FrontController.LaunchMode.Normal);
                        // The order row is passed to the detail screen after startFragment returns
                        // it.
                        fragment.setData(orderEntity);
                    }
                }
            }
        });
        mEmptyTipView = (ImageView) mContent.findViewById(R.id.img_empty_view);
        return mContent;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem)
            return;
        mAdapter = new OrderHistoryAdapter(mParentAct);
        mListView.setAdapter(mAdapter);
        // The first load asks for the start page with refresh set, so handleResult clears before
        // adding.
        requestData(mAdapter.getStartPage(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_ORDER_LIST");
        intentFilter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is set to null after it is unregistered, so a repeated onDestroy skips
        // unregistering again.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void requestData(int page, boolean clear) {
        Bundle actionBundle = new Bundle();
        // The refresh flag comes back unchanged in handleResult's actionBundle, where it decides
        // between clearing the rows and moving the page forward.
        actionBundle.putBoolean("refresh", clear);
        // Each page holds up to 20 orders.
        OrderHistoryRequest request = new OrderHistoryRequest(page, 20);
        doRequest(request, actionBundle);
    }

    public void showEmptyTip(){
        // Called after every handled reply. It shows the empty image in place of the list when the
        // adapter holds no rows.
        if(mAdapter.isEmpty()){
            mListView.setVisibility(View.GONE);
            mEmptyTipView.setVisibility(View.VISIBLE);
        }
        else{
            mListView.setVisibility(View.VISIBLE);
            mEmptyTipView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void handleResult(long actionId, Bundle actionBundle,
            HttpResponse result) {
        super.handleResult(actionId, actionBundle, result);
        // Only replies under id 3008 are processed here. Any other id goes to the superclass
        // alone.
        if (actionId == 3008L) {
            if (null != actionBundle
                    && actionBundle.getBoolean("refresh", false)) {
                mAdapter.clearData();
            } else {
                // A reply that is not a refresh counts as the next page loaded, so the page count
                // moves up by one to match what onScrollBottom requested.
                mAdapter.setStartPage(mAdapter.getStartPage() + 1);
            }
            // result.extra carries the more-pages flag as a Boolean. It is stored in the adapter
            // and then drives the footer progress.
            boolean hasMore = (Boolean) result.extra;
            mAdapter.setHasMore(hasMore);
            mAdapter.setHasLoad(true);

            // Rows are appended after the optional clear, so a refresh shows only the new first
            // page.
            mAdapter.addData((List<OrderEntity>) result.data);
            mAdapter.notifyDataSetChanged();
            mListView.enableFootProgress(mAdapter.hasMore());

            showEmptyTip();
        }
    }

    @Override
    public boolean finish() {
        animOut(mContent);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

}
