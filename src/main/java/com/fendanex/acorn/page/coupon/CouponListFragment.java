/*
 * Shows the coupons of one status in a pull-to-refresh list. The status travels in the arguments
 * Bundle from newInstance, and each refresh reads it back and sends a FindUserCouponListAction
 * through doRequest. handleResult then copies the returned list into couponList, sets the refresh
 * layout's state, hands the list to CouponAdapter and posts the count on the event bus under the
 * "CouponCount" tag. Views are bound in onCreateView, wired in onViewCreated and unbound in
 * onDestroyView. Apart from the base handling, handleNotOkay and handleError only end the refresh.
 */
package com.fendanex.acorn.page.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.sale.FindUserCouponListAction;
import com.fendanex.acorn.adapter.CouponAdapter;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.fendanex.acorn.event.WfCouponStatusCount;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.gardatra.shopfacade.thrift.WFCouponStatus;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;

public class CouponListFragment extends FrontController.FrontStub{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr)
    MaterialSmoothRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private CouponAdapter couponAdapter;
    /**
     * One list instance is kept for the fragment's life, cleared and refilled on each result, and
     * the same instance is passed to the adapter.
     */
    private List<CouponEntity> couponList = new ArrayList<>();


    /**
     * Read from the arguments on every request so postCouponCount can tag the count with it; it
     * stays null until the first refresh begins.
     */
    private WFCouponStatus status;

    /**
     * The status is stored under "couponStatus" in the arguments, so it is kept when the system
     * recreates the fragment; requestCoupons reads it back with the same key.
     */
    public static CouponListFragment newInstance(WFCouponStatus status) {
        Bundle args = new Bundle();
        args.putSerializable("couponStatus", status);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run after initRecyclerView, because autoRefresh at the end starts a request and its
     * result calls couponAdapter.setData.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableKeepRefreshView(true);
        // With load-more disabled, every refresh fetches the whole list for this status and
        // replaces what is shown.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableFooterDrawerStyle(true);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                requestCoupons();
            }

            @Override
            public void onRefreshComplete(boolean isSuccess) {
            }

        });
        // Starts the first load without a user pull; the listener above then calls requestCoupons.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        couponAdapter = new CouponAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(couponAdapter);
    }

    private void requestCoupons() {
        // getArguments is non-null only when the fragment was built through newInstance.
        status = (WFCouponStatus) getArguments().getSerializable("couponStatus");
        FindUserCouponListAction action = new FindUserCouponListAction(status);
        doRequest(action);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void handleResult(long requestCode, Bundle bundle, HttpResponse response) {
        super.handleResult(requestCode, bundle, response);
        // Only the response with request code 3058 is treated as the coupon list; any other code
        // gets just the base handling.
        if (requestCode == 3058L) {
            List<CouponEntity> r_couponList = (List<CouponEntity>) response.list;
            // Clearing before copying means a null list in the response leaves an empty list, not
            // the coupons from the previous refresh.
            couponList.clear();
            if (r_couponList != null) {
                couponList.addAll(r_couponList);
            }
            // An empty result selects state 2 and re-lays out view 2 of the refresh layout,
            // otherwise state 0; for example 0 coupons gives state 2 and 5 coupons gives state 0.
            if (couponList == null || couponList.size() == 0) {
                mRefreshLayout.getView(2).requestLayout();
                mRefreshLayout.setState(2);
            } else {
                mRefreshLayout.setState(0);
            }
            // The count goes out before the adapter is updated; postCouponCount skips a count of
            // 0, so the tab then keeps the last number it showed.
            postCouponCount(status, couponList.size());
            couponAdapter.setData(couponList);
            // Ends the refresh that onRefreshBegin started, on the success path; the failure
            // handlers below do the same.
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Posts under the "CouponCount" tag that MyCouponFragment.getCouponCount subscribes to; a zero
     * count sends nothing.
     */
    private void postCouponCount(WFCouponStatus status, int count) {
        if (count != 0) {
            WfCouponStatusCount couponStatusCount = new WfCouponStatusCount(status, count);
            EventBus.getDefault().post(couponStatusCount, "CouponCount");
        }
    }

    @Override
    protected void handleNotOkay(long requestCode, Bundle resultData, int what, String errMsg) {
        super.handleNotOkay(requestCode, resultData, what, errMsg);
        // The null check covers a failure that arrives after onDestroyView has cleared the bound
        // views.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long requestCode, Bundle bundle, Exception ex) {
        super.handleError(requestCode, bundle, ex);
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binder throws.
        unbinder.unbind();
    }
}
