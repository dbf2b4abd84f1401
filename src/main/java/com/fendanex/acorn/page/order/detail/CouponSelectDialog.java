/*
 * Bottom sheet that loads the coupons for a user id, lists them with single-choice selection, and
 * returns the chosen coupon to an OnResultListener inside a Message. initView binds the views,
 * sets a linear layout, builds the adapter over the coupons list and then sends the request.
 * handleResult refills that list for page 6058 and toggles the empty view. Selection is tracked in
 * two places: the adapter's selectedPosition for highlighting, and selectedCoupon for the result.
 * The confirm click refuses to continue until a coupon has been tapped.
 */
package com.fendanex.acorn.page.order.detail;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.OnResultListener;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.GetUserCouponsAction;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.dialog.BaseBottomSheetFragment;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponSelectDialog extends BaseBottomSheetFragment {

    /**
     * Adds a "- ¥" prefix, grouping and at most two decimals, with locale separators. For example,
     * 1234.5 becomes "- ¥1,234.5" and 10 becomes "- ¥10".
     */
    private static NumberFormat priceFormat = new DecimalFormat("- ¥,###.##");

    @BindView(R.id.recycler_coupon)
    RecyclerView mRecyclerCoupon;
    @BindView(R.id.empty_coupon)
    View mEmptyCoupon;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    Unbinder unbinder;
    private long userId;

    private CommonAdapter<CouponEntity> couponAdapter;
    /**
     * The same list instance is given to the adapter, so clearing and refilling it and then
     * notifying refreshes the rows.
     */
    private List<CouponEntity> coupons;
    private OnResultListener resultListener;
    /**
     * Null until a row is tapped. The confirm click checks it.
     */
    private CouponEntity selectedCoupon;

    public static CouponSelectDialog newInstance(long ExpertUserId) {
        Bundle args = new Bundle();
        // requestCoupons reads the id back with this same key.
        args.putLong("key_exprot_user_id", ExpertUserId);
        CouponSelectDialog fragment = new CouponSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_coupon_select;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // init recycler
        mRecyclerCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before the request, because handleResult writes into coupons.
        initAdapter();
        requestCoupons();
    }

    private void requestCoupons() {
        userId = getArguments().getLong("key_exprot_user_id");
        // Bundle.getLong returns 0 for a missing key, so a missing id lands here. In that case no
        // request is sent and the list stays empty.
        if (userId <= 0) {
            ToastUtils.showToast("数据丢失，退出重试");
            return;
        }
        doRequest(new GetUserCouponsAction(userId));
    }

    private void initAdapter() {
        coupons = new ArrayList<>();
        couponAdapter = new CommonAdapter<CouponEntity>(getActivity(), R.layout.ui_item_coupon_select, coupons) {

            // -1 means nothing is selected. The value lives inside this adapter instance.
            private int selectedPosition = -1;

            @Override
            protected void convert(ViewHolder holder, CouponEntity couponEntity, int position) {
                bindCoupon(holder, couponEntity, position);
            }

            protected void bindCoupon(ViewHolder holder, CouponEntity coupon, int position) {
                // price
                if (coupon.getConsultNewExpertCoupon() != null) {
                    holder.setText(R.id.text_price, priceFormat.format(coupon.getConsultNewExpertCoupon().getAmount()));
                } else {
                    holder.setText(R.id.text_price,"");
                }
                // select
                holder.itemView.setSelected(selectedPosition == holder.getAdapterPosition());
                // Example: with row 0 selected, tapping row 2 stores its coupon and highlights row
                // 2. It then looks up row 0's holder. If row 0 is on screen it is un-highlighted
                // directly; if it is off screen or none was selected, everything is rebound.
                // Tapping the already-selected row does nothing, so a selection can't be cleared.
                holder.itemView.setOnClickListener(v -> {
                    if (selectedPosition != holder.getAdapterPosition()) {
                        selectedCoupon = coupon;
                        holder.itemView.setSelected(true);
                        // Must run before selectedPosition is overwritten, since it needs the old
                        // position.
                        RecyclerView.ViewHolder lastSelected = mRecyclerCoupon.findViewHolderForAdapterPosition(selectedPosition);
                        selectedPosition = holder.getAdapterPosition();
                        if (lastSelected == null) {
                            couponAdapter.notifyDataSetChanged();
                        } else {
                            lastSelected.itemView.setSelected(false);
                        }
                    }
                });
            }
        };
        mRecyclerCoupon.setAdapter(couponAdapter);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void handleResult(long page, Bundle arg, HttpResponse hr) {
        super.handleResult(page, arg, hr);
        // The response can arrive after the dialog has left its activity. In that case the views
        // are not touched.
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (page == 6058L) {
            // For this page id, hr.list is taken to be a list of CouponEntity.
            List<CouponEntity> entities = (List<CouponEntity>) hr.list;
            coupons.clear();
            coupons.addAll(entities);
            if (coupons.isEmpty()) {
                mEmptyCoupon.setVisibility(View.VISIBLE);
            } else {
                mEmptyCoupon.setVisibility(View.GONE);
            }
            couponAdapter.notifyDataSetChanged();
        }
    }

    public void setOnResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the caller's listener when the fragment is destroyed.
        resultListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (selectedCoupon == null) {
            ToastUtils.showToast("请选择优惠券");
            return;
        }
        if (resultListener != null) {
            // The chosen coupon is carried in msg.obj.
            Message msg = new Message();
            msg.obj = selectedCoupon;
            resultListener.onResult(msg);
        }
    }
}
