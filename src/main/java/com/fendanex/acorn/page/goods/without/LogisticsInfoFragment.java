/*
 * Shows a shipment's carrier name and tracking number, read from a serialized entity under
 * "KEY_DATA" in the arguments, and lets the user copy the number or close the panel. The text
 * views are looked up in onViewCreated and filled in onActivityCreated, so they exist before the
 * arguments are applied. Close goes through back(), while finish() plays the exit animation on the
 * whole page view.
 */
package com.fendanex.acorn.page.goods.without;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.ItemOrderLogisticsEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;

public class LogisticsInfoFragment extends FrontController.FrontStub implements View.OnClickListener {

    private TextView nameText;
    private TextView numText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_logistics_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_copy).setOnClickListener(this);

        nameText = (TextView) view.findViewById(R.id.text_name);
        numText = (TextView) view.findViewById(R.id.text_num);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments or a null entity, both fields keep their layout text. The company name
        // gets a trailing colon: "X" shows as "X:".
        if (getArguments() != null) {
            ItemOrderLogisticsEntity entity = (ItemOrderLogisticsEntity) getArguments().getSerializable("KEY_DATA");

            if (entity != null) {
                nameText.setText(entity.getCompanyName() + ":");
                numText.setText(entity.getExpressNo());
            }
        }
    }

    @Override
    public boolean finish() {
        // Starts the exit animation on the whole view instead of removing the page at once.
        animOut(getView());
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            back();
        } else if (v.getId() == R.id.btn_copy) {
            // Copies the text currently shown in the number field, not the entity's value. An
            // empty field therefore shows the failure toast instead of copying.
            String copyContent = numText.getText().toString();

            if (!TextUtils.isEmpty(copyContent)) {
                SystemUtils.copyToClipboard(MLApplication.getInstance(), copyContent);
            } else {
                showToastMsg(getString(R.string.toast_copy_fail));
            }
        }
    }

}
