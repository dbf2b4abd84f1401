/*
 * Lets the user write a complaint about the order passed in the Intent and sends it as a
 * ComplainRequest keyed by that order's number. The close button just finishes the activity. When
 * the result for request id 3007 comes back, the activity returns RESULT_OK to its caller and
 * closes.
 */
package com.fendanex.acorn.page.order.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ComplainRequest;
import com.fendanex.acorn.entity.order.OrderEntity;

public class OrderComplainAfterSaleActivity extends BaseAct {
    private OrderEntity order;
    private EditText complainEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_complain_after_sale);

        // Cast from the serializable extra; the submit handler reads its order number, so the
        // launcher must supply this extra.
        order = (OrderEntity) getIntent().getSerializableExtra("KEY_ORDER");

        complainEdit = (EditText) findViewById(R.id.edit_complain);

        findViewById(R.id.button_close).setOnClickListener(clickListener);
        findViewById(R.id.button_submit).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons are told apart by view id, so one listener serves both the submit and close
            // buttons.
            if (v.getId() == R.id.button_submit) {
                String detail = complainEdit.getText().toString();
                ComplainRequest req = new ComplainRequest(order.getOrderNo(), detail);
                doRequest(req);
            } else if (v.getId() == R.id.button_close) {
                finish();
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    protected final void handleResult(final long requestId, final Bundle ex, final HttpResponse result) {
        super.handleResult(requestId, ex, result);
        if (requestId == 3007L) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
