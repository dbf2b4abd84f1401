/*
 * Offers two exits after a successful payment, both of which return to MainActivity. The intent
 * flags clear every activity above an existing MainActivity in the task, this page included, and
 * hand that instance the new intent. The view-order button also sets an action string on the
 * intent; back-home sends none.
 */
package com.fendanex.acorn.page.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.MainActivity;

public class PaySuccessActivity extends BaseAct {
    private View viewOrderButton;
    private View backHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        viewOrderButton = findViewById(R.id.button_view_order);
        viewOrderButton.setOnClickListener(clickListener);
        backHomeButton = findViewById(R.id.button_back_home);
        backHomeButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == viewOrderButton) {
                Intent intent = new Intent();
                intent.setClass(PaySuccessActivity.this, MainActivity.class);
                // CLEAR_TOP removes this page and any other screens above MainActivity. SINGLE_TOP
                // makes the existing MainActivity receive the intent in onNewIntent instead of
                // being recreated.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // This action string is the only difference between the two buttons' intents.
                intent.setAction("ACTION_VIEW_ORDER");
                startActivity(intent);
            } else if (v == backHomeButton) {
                Intent intent = new Intent();
                intent.setClass(PaySuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

}
