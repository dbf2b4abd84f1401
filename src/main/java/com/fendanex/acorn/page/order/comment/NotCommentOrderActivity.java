/*
 * Shows the layout for an order that has not been commented on yet, and looks up its back and
 * order-status buttons along with a set of item image and star views by id. Unlike the
 * already-commented page, it returns null from getUmengPageName.
 */
package com.fendanex.acorn.page.order.comment;

import android.os.Bundle;
import android.view.View;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;

public class NotCommentOrderActivity extends BaseAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_comment_order);
        View backButton = findViewById(R.id.button_back);
        View orderStatusButton = findViewById(R.id.button_order_status);

        View img411 = findViewById(R.id.item_image_411);
        View img412 = findViewById(R.id.item_image_412);
        View img413 = findViewById(R.id.item_image_413);

        View img51 = findViewById(R.id.item_image_51);
        View img55 = findViewById(R.id.item_image_55);
        View img56 = findViewById(R.id.item_image_56);

        View img52 = findViewById(R.id.item_image_52);
        View img57 = findViewById(R.id.item_image_57);

        View img53 = findViewById(R.id.item_image_53);
        View img58 = findViewById(R.id.item_image_58);

        View img59 = findViewById(R.id.item_image_59);

        View star51 = findViewById(R.id.item_star_51);
        View star52 = findViewById(R.id.item_star_52);
        View star53 = findViewById(R.id.item_star_53);

        View star1 = findViewById(R.id.item_star_5_1);

    }

    @Override
    public String getUmengPageName() {
        // Returns null rather than a page name, the same as the cancel and pay-success pages.
        return null;
    }

}
