/*
 * Shows the contact and complaint details of one payment order: its avatar, a tappable phone
 * number and, when the order carries complaint info, the creation time, memo and reason. The host
 * hands over the order with init and the launching fragment with setParentFragment. Both must come
 * before onActivityCreated and the first tap, because the views are only filled there and dialing
 * goes through that parent. Tapping the phone opens the dialer, and finish plays the exit
 * animation on the root view.
 */
package com.fendanex.acorn.page.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;

public class UserSaleInfoFragment extends FrontController.FrontStub implements View.OnClickListener {
    private View rootView;
    private TextView phoneView;
    private TextView createTimeView;
    private TextView memoView;
    private TextView reasonView;
    private ImageView avatarView;
    private View complaintLayout;//投诉原因布局
    /**
     * Only used to start the dial intent in onClick, so it must be set through setParentFragment
     * before the phone number can be tapped.
     */
    private OppositeUserFragment parentFragment;

    /**
     * Set by init; while it is null, onActivityCreated leaves every view exactly as inflated.
     */
    private PaymentOrderEntity paymentOrder;

    private BitmapWorker bitmapWorker;

    public void setParentFragment(OppositeUserFragment fragment) {
        parentFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_sale_info, null);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_image);
        phoneView = (TextView) rootView.findViewById(R.id.phone);
        rootView.findViewById(R.id.city);
        rootView.findViewById(R.id.address);
        rootView.findViewById(R.id.decoration_size);
        rootView.findViewById(R.id.decoration_address);
        rootView.findViewById(R.id.decoration_budget);
        createTimeView = (TextView) rootView.findViewById(R.id.time);
        memoView = (TextView) rootView.findViewById(R.id.complain_note);
        reasonView = (TextView) rootView.findViewById(R.id.complain_reason);
        complaintLayout = rootView.findViewById(R.id.complain_layout);
        phoneView.setOnClickListener(this);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceData) {
        super.onActivityCreated(savedInstanceData);

        // A fresh image worker is obtained each time the activity is created, and it is also the
        // second condition for filling any view below.
        bitmapWorker = ImageHelper.initBitmapWorker();
        // Nothing is filled unless both the order and the image worker exist, so a missing worker
        // also leaves the phone and complaint views empty.
        if (paymentOrder != null && bitmapWorker != null) {
            bitmapWorker.loadImage(avatarView, paymentOrder.getAvatar(), ImageHelper.getAvatarBitmapConfig());
            phoneView.setText(paymentOrder.getPhone());
            ServiceCaseComplainInfoEntity complainInfoEntity = paymentOrder.getServiceCaseComplainInfoEntity();
            // Without complaint info the whole complaint block is hidden, which is why time, memo
            // and reason are only written when it is shown.
            if (complainInfoEntity == null) {
                complaintLayout.setVisibility(View.GONE);
            } else {
                complaintLayout.setVisibility(View.VISIBLE);
                // The creation time is printed as its raw value, not as a formatted date; a value
                // of 1500 shows as "1500".
                createTimeView.setText(String.valueOf(paymentOrder.getCreateTime()));
                memoView.setText(paymentOrder.getMemo());
                reasonView.setText(String.format("投诉原因：%s", complainInfoEntity.getReason()));
            }
        }
    }

    public void init(PaymentOrderEntity paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                // The number is read back from the view, so the dialer gets whatever the order put
                // there, trimmed; a blank or all-space text makes the tap do nothing.
                String phoneNumber = phoneView.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // ACTION_DIAL only opens the dialer with the number prefilled; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    parentFragment.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean finish() {
        // Closing runs the exit animation on the view inflated in onCreateView, so finish relies
        // on onCreateView having run.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
