/*
 * Connects ShopCommentFragment's annotated fields and its click handler to views in the inflated
 * layout, and undoes this in unbind. The constructor finds each required view by id, casts it, and
 * assigns it onto the target's fields. It also installs debouncing click listeners on the back and
 * confirm views, both routed to onViewClicked. The fragment keeps this object as its Unbinder and
 * calls unbind from onDestroyView. unbind may run only once.
 */
package com.fendanex.acorn.page.order.comment.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.DraggableStarRatingBar;

public class ShopCommentFragment_ViewBinding implements Unbinder {

    private ShopCommentFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View btnBackView;

    private View btnConfirmView;

    public ShopCommentFragment_ViewBinding(final ShopCommentFragment target, View view) {
        this.target = target;

        // findRequiredView fails with the given description if the layout lacks this id.
        View view1 = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view1, R.id.btn_back, "field 'btnBack'", TextView.class);
        btnBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field 'ratingBar'", DraggableStarRatingBar.class);
        target.editComment = Utils.findRequiredViewAsType(view, R.id.edit_comment, "field 'editComment'", EditText.class);
        target.textContent = Utils.findRequiredViewAsType(view, R.id.text_content, "field 'textContent'", TextView.class);
        // Confirm has no field in the fragment, only a click handler.
        View view3 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCommentFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.ratingBar = null;
        target.editComment = null;
        target.textContent = null;

        // Clearing the listeners drops the anonymous classes that hold the fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }

}
