/*
 * Works like the review activity, but as a stub that lives in a host controller and places the
 * review fragment in its own child container. The arguments carry the order and a type, and only
 * type 0 leads to a review fragment being shown. When the child finishes, the stub steps back
 * instead of returning a result, and its own finish animates its view out.
 */
package com.fendanex.acorn.page.order.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.comment.shop.ShopCommentFragment;

public class CommentStubFragment extends FrontController.FrontStub {

    @Override
    public String getUmengPageName() {
        return null;
    }

    public static CommentStubFragment newInstance(OrderEntity order, int type) {
        Bundle extras = new Bundle();
        extras.putInt("key_type", type);
        extras.putSerializable("key_order", order);

        CommentStubFragment fragment = new CommentStubFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_comment_stub, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInt gives 0 when the key is missing, so arguments without a type still show the shop
        // review.
        int type = getArguments().getInt("key_type");
        OrderEntity entity = (OrderEntity) getArguments().getSerializable("key_order");

        switch (type) {
            case 0: {
                showShopComment(entity);
                break;
            }
        }
    }

    private void showShopComment(OrderEntity entity) {
        // On restore, the child fragment manager already holds the previous review fragment, so
        // that instance is reused and only rebound.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.container);
        final ShopCommentFragment fragment = existing instanceof ShopCommentFragment
                ? (ShopCommentFragment) existing : ShopCommentFragment.newInstance(entity);
        // The parent stub and the listener are set again on every pass, because a restored child
        // does not keep these references.
        fragment.setParentStub(this);

        fragment.setOnCompleteListener(new ShopCommentFragment.OnCompleteListener() {
            @Override
            public void onFinish() {
                back();
            }

            @Override
            public void onResult(OrderCommentEntity result) {

            }
        });

        // Only a new instance differs from existing by reference, so a restored fragment is not
        // added a second time.
        if (fragment != existing) {
            addChildFragment(fragment);
        }
    }

    private void addChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }
}
