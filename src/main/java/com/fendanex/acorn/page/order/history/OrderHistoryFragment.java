/*
 * Shows a paged list of the user's payment orders, asking for ten orders per request.
 * onActivityCreated creates the adapter and loads page 1 as a reload. Scrolling to the bottom
 * loads the next page and appends it. The two registered broadcasts restart the list from page 1.
 * Results with id 3015 reach handleResult, which replaces or extends the rows, updates the footer
 * loader and switches between the list and the empty image. The failure handlers step currentPage
 * back after a failed load-more. currentPage tracks the page last asked for; the adapter's start
 * page records the page last appended.
 */
package com.fendanex.acorn.page.order.history;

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
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.PaymentOrderHistoryAction;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

public class OrderHistoryFragment extends FrontController.FrontStub {
	private View rootView;
	private BottomRequestMoreListView listView;
	private ProgressView footProgress;
	private OrderHistoryAdapter adapter;
	/**
	 * currentPage goes up before each load-more request and comes back down when that request
	 * fails.
	 */
	private int currentPage = 1;
	private ImageView emptyImage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = null;
        // When the inherited recreate flag is set, no view is built and null is returned;
        // onActivityCreated checks the same flag, so it never touches the uninflated listView.
        if(!recreateWhenKilledBySystem){
        	rootView = inflater.inflate(R.layout.layout_order_history, null);
        	rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
        	
            listView = (BottomRequestMoreListView)rootView.findViewById(R.id.list_view);
            footProgress = listView.getFootProgress();
            listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
                @Override
                public void onScrollBottom(BottomRequestMoreListView listView, View v) {
                    // The footer's loading state stops a second request and a second page
                    // increment while one page is still in flight; handleResult clears it, and a
                    // failure clears it and takes the increment back.
                    if (!footProgress.isLoading()) {
                    	// The page number is not put in the request bundle, so the result and
                    	// failure handlers read this field to learn which page was asked for.
                    	currentPage++;
                        footProgress.startLoading();
                        requestData(currentPage, false);
                    }
                    int startPage = adapter.getStartPage() + 1;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openPaymentDetail(adapter.getItem(position));
				}
			});
            emptyImage = (ImageView) rootView.findViewById(R.id.image_empty);
        	ret = rootView;
        }        

		return ret;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(!recreateWhenKilledBySystem){
	        // The adapter exists only from this point, which is why the broadcast receiver returns
	        // early while it is null.
	        adapter = new OrderHistoryAdapter(mParentAct);
	        listView.setAdapter(adapter);
	        // The first load is a reload, so handleResult clears the rows instead of recording a
	        // start page.
	        requestData(adapter.getStartPage(), true);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            // Broadcasts that arrive before onActivityCreated has built the adapter are ignored.
            if (adapter == null)
                return;
            String action = intent.getAction();
            if ("ACTION_RECEIVE_NEW_MESSAGE".equals(action)) {
                MessageEntity messageEntity = (MessageEntity)intent.getSerializableExtra("KEY_MESSAGE_DATA");
                // Only new-message broadcasts whose push type is 3 restart the list; other push
                // types are ignored.
                if (messageEntity.getPushType() == 3){
                    // Resetting both counters to 1 means a later scroll continues from page 2
                    // after the reload.
                    adapter.resetStartPage();
                    currentPage = adapter.getStartPage();
                    requestData(adapter.getStartPage(), true);
                }
            }else if ("ACTION_UPDATE_ORDER_LIST".equals(action)) {             	
            	adapter.resetStartPage();
            	currentPage = adapter.getStartPage();
            	requestData(adapter.getStartPage(), true);
            }

        }
    };
    @Override
    public void bindBroadcastReceiver(){
        IntentFilter intent = new IntentFilter();
        intent.addAction("ACTION_UPDATE_ORDER_LIST");
        intent.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        // The receiver is registered on the application, so it keeps receiving until
        // unbindBroadcastReceiver removes it.
        MLApplication.getInstance().registerReceiver(receiver, intent);
        super.bindBroadcastReceiver();
    }

    @Override
    public void unbindBroadcastReceiver(){
        if(receiver != null){
            // Setting the field to null makes a second unbind skip the call, because unregistering
            // the same receiver twice throws IllegalArgumentException.
            MLApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    public void requestData(int startPage, boolean reload) {
        Bundle bundle = new Bundle();
        // The reload flag goes out in the bundle and comes back as extraData in handleResult,
        // handleNotOkay and handleError, which use it to choose between replacing the rows and
        // appending to them.
        bundle.putBoolean("refresh",reload);
        // Each request asks for ten orders, starting at the given page.
        PaymentOrderHistoryAction action = new PaymentOrderHistoryAction(startPage, 10);
        this.doRequest(action, bundle);
        // 从网络获取订单分页数据
    }
    public void showEmptyTip(){
    	// Hides the list and shows the empty image when the adapter has no rows, and the reverse
    	// otherwise.
    	if(adapter.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
		}
    }
    
	@Override
	protected void handleResult(long resultId, Bundle extraData, HttpResponse response) {
		super.handleResult(resultId, extraData, response);
		if(resultId == 3015L){
            // A reload clears the old rows before the new ones are added, so the new page replaces
            // them; a load-more records currentPage as the last page appended.
            if (extraData != null && extraData.getBoolean("refresh", false)){
                adapter.clearData();
            }else{
                adapter.setStartPage(currentPage);
            }

            boolean hasmore = (Boolean) response.data;
            if(response.list != null){
                List<PaymentOrderEntity> list = null;
                list = (List<PaymentOrderEntity>)response.list;
                adapter.addData(list);                                
            }
            adapter.setHasMore(hasmore);
            adapter.notifyDataSetChanged();
            // The footer is only loading on the load-more path, because reloads never call
            // startLoading.
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            // When the server reports no more pages, the bottom loader is turned off, so further
            // scrolling stops asking for pages.
            listView.enableFootProgress(hasmore);
            showEmptyTip();
		}
	}
	@Override
	protected void handleNotOkay(long resultId, Bundle extraData, int status, String message) {
		super.handleNotOkay(resultId, extraData, status, message);
		// Rollback applies only to failed load-more requests past page 1: if page 3 fails,
		// currentPage drops back to 2, so the next scroll asks for page 3 again. A failed reload
		// leaves the counter and the rows as they are.
		if (resultId == 3015L && extraData != null && !extraData.getBoolean("refresh", false) && currentPage > 1) {
			footProgress.loadingComplete(true);
			currentPage--;
		}
	}

	@Override
	protected void handleError(long resultId, Bundle extraData, Exception e) {
		super.handleError(resultId, extraData, e);
		// Exceptions are handled the same way as non-OK responses, so a thrown request error also
		// frees the footer and steps the page back.
		if (resultId == 3015L && extraData != null && !extraData.getBoolean("refresh", false) && currentPage > 1) {
			footProgress.loadingComplete(true);
			currentPage--;
		}
	}

	/**
	 * 打开订单支付详情页
	 */
	private void openPaymentDetail(PaymentOrderEntity entity) {
		FrontController controller = FrontController.getInstance();
		FrontController.FrontStub top = controller.getTopFrontStub();
		// If a payment detail page is already on top, the tap is ignored, so repeated taps do not
		// stack copies of it.
		if (top instanceof MiniServiceOrderDetailPaymentFragment) {
			return;
		}
		MiniServiceOrderDetailPaymentFragment fragment = (MiniServiceOrderDetailPaymentFragment) FrontController
				.getInstance().startFragment(
						MiniServiceOrderDetailPaymentFragment.class,
						null,
						R.anim.slide_right_side_enter,
						R.anim.stay,
						FrontController.LaunchMode.Normal);
		// The order and the history style are set on the instance that startFragment returned.
		fragment.setData(entity);
		fragment.setUIStyle(MiniServiceOrderDetailPaymentFragment.UIStyle.HISTORY);
	}
	@Override
	public boolean finish() {
		// The screen leaves through the exit animation, and returning true reports that finish was
		// handled.
		animOut(rootView);
        return true;
	}
	@Override
	public String getUmengPageName() {
		return "历史订单";
	}
	
	
}
