/*
 * Adds nothing to BaseAct's creation and reports a fixed page name through getUmengPageName.
 */
package com.fendanex.acorn.page.order.comment;

import android.os.Bundle;

import com.fendanex.acorn.BaseAct;

public class AlreadyCommentOrderActivity extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUmengPageName() {
        return "订单详情-评价";
    }

}
