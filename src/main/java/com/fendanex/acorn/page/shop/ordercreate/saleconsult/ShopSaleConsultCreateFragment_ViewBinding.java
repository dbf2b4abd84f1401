/*
 * Connects the consult form's views to the fragment's fields and routes its three buttons to
 * onViewClicked. The constructor looks up each view in the inflated layout. unbind reverses this
 * by nulling the fields and detaching the listeners, so the fragment must not use bound views
 * after it.
 */
package com.fendanex.acorn.page.shop.ordercreate.saleconsult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class ShopSaleConsultCreateFragment_ViewBinding implements Unbinder {
    private ShopSaleConsultCreateFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields are cleared.
     */
    private View btnBackView;
    private View btnAddPhotoView;
    private View btnConfirmView;

    public ShopSaleConsultCreateFragment_ViewBinding(final ShopSaleConsultCreateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
        btnBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto' and method 'onViewClicked'");
        target.btnAddPhoto = Utils.castView(view, R.id.btn_add_photo, "field 'btnAddPhoto'", TextView.class);
        btnAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.listPhoto = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'listPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ShopSaleConsultCreateFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.mEditTitle = null;
        target.editContent = null;
        target.textCount = null;
        target.btnAddPhoto = null;
        target.listPhoto = null;
        target.btnConfirm = null;
        target.progressBar = null;

        // Clearing the listeners means the views no longer hold the fragment through these
        // anonymous classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAddPhotoView.setOnClickListener(null);
        btnAddPhotoView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
