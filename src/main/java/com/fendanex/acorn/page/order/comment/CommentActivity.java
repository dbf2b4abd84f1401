/*
 * Shows the review screen for one order and, once the review is in, hands a refreshed order back
 * to the caller. newIntent packs the order and a type, and onCreate uses the type to pick which
 * fragment goes into R.id.container. A reported result starts a fetch of the order by its number,
 * and a response with id 3017 ends the activity with RESULT_OK and that order. The activity always
 * closes through the overridden finish, so its exit plays the slide-out animation.
 */
package com.fendanex.acorn.page.order.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindOrderAction;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.order.comment.shop.ShopCommentFragment;
import com.fendanex.acorn.util.ToastUtils;

public class CommentActivity extends BaseAct {

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Callers should build the launch intent here, since onCreate reads these same keys. The
     * position also goes back to the caller unchanged, because the result intent is this same
     * launch intent.
     */
    public static Intent newIntent(Activity activity, OrderEntity order, int index, int type) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_order", order);
        intent.putExtra("key_position", index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_stub);

        // A missing type reads as 0. Type 0 is the only case the switch handles, so any other
        // value leaves the stub layout empty.
        int type = getIntent().getIntExtra("key_type", 0);
        OrderEntity entity = (OrderEntity) getIntent().getSerializableExtra("key_order");

        switch (type) {
            case 0: {
                showCommentFragment(entity);
                break;
            }
        }
    }

    private void loadOrder(String orderNo) {
        doRequest(new FindOrderAction(orderNo));
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse httpResponse) {
        super.handleResult(requestId, bundle, httpResponse);

        // The order in the response overwrites key_order on the launch intent. The intent, which
        // still holds the type and position, goes back as the result, so the caller gets its own
        // keys plus the refreshed order.
        if (requestId == 3017L) {
            OrderEntity order = (OrderEntity) httpResponse.data;

            Intent intent = getIntent();
            intent.putExtra("key_order", order);

            setResult(RESULT_OK, intent);

            ToastUtils.showToast("评价成功");
            finish();
        }
    }

    private void showCommentFragment(OrderEntity order) {
        // After the activity is recreated, the fragment manager has already put the old fragment
        // back in the container. Reusing it avoids adding a second copy on top of the first.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        boolean restored = existing instanceof ShopCommentFragment;
        ShopCommentFragment fragment = restored ? (ShopCommentFragment) existing
                : ShopCommentFragment.newInstance(order);
        if (!restored) {
            fragment.setParentPadding(0);
        }

        // The listener is set again even on a restored fragment, because a restored fragment does
        // not keep listener objects across recreation.
        fragment.setOnCompleteListener(new ShopCommentFragment.OnCompleteListener() {
            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onResult(OrderCommentEntity result) {
                loadOrder(result.getOrderNo());
            }
        });

        if (!restored) {
            addFragment(fragment);
        }
    }

    /**
     * commitAllowingStateLoss does not throw if the commit happens after the activity state was
     * saved. The trade-off is that such a commit can be lost on restore.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // The transition must be set right after super.finish so the slide replaces the default
        // exit animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
