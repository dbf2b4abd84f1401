/*
 * Binds the works fragment's filter-bar views from an inflated layout and sends taps on its three
 * filter buttons to the fragment's onClick. The constructor looks up each view by id and assigns
 * it to a field on the target. It also keeps the three button views in its own fields so that
 * unbind can detach their listeners after the target's fields are cleared. unbind may run only
 * once, because it nulls the target it depends on.
 */
package com.fendanex.acorn.page.collection.home.works;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class HomeWorksRootFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs; null here means the bindings were already cleared.
     */
    private HomeWorksRootFragment target;
    /**
     * Held apart from target.btnRoomType so the listener can still be removed after unbind nulls
     * the fragment's fields.
     */
    private View viewBtnRoomType;
    private View viewBtnRoomSpace;
    private View viewBtnRoomStyle;

    public HomeWorksRootFragment_ViewBinding(final HomeWorksRootFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view is not a TextView; the quoted
        // description is used to name the field in that error.
        target.textRoomType = Utils.findRequiredViewAsType(source, R.id.text_room_type, "field 'textRoomType'", TextView.class);
        target.arrowRoomType = Utils.findRequiredViewAsType(source, R.id.arrow_room_type, "field 'arrowRoomType'", ImageView.class);
        // Looked up as a plain View first so the same instance is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_room_type, "field 'btnRoomType' and method 'onClick'");
        target.btnRoomType = Utils.castView(view, R.id.btn_room_type, "field 'btnRoomType'", LinearLayout.class);
        viewBtnRoomType = view;
        // All three buttons call the same target.onClick, so that method has to tell them apart by
        // the clicked view; the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textRoomSpace = Utils.findRequiredViewAsType(source, R.id.text_room_space, "field 'textRoomSpace'", TextView.class);
        // The field name and the layout id are spelled alike here, so renaming one means renaming
        // the other.
        target.arrowRoomSapce = Utils.findRequiredViewAsType(source, R.id.arrow_room_sapce, "field 'arrowRoomSapce'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_room_space, "field 'btnRoomSpace' and method 'onClick'");
        target.btnRoomSpace = Utils.castView(view, R.id.btn_room_space, "field 'btnRoomSpace'", LinearLayout.class);
        viewBtnRoomSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textRoomStyle = Utils.findRequiredViewAsType(source, R.id.text_room_style, "field 'textRoomStyle'", TextView.class);
        target.arrowRoomStyle = Utils.findRequiredViewAsType(source, R.id.arrow_room_style, "field 'arrowRoomStyle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_room_style, "field 'btnRoomStyle' and method 'onClick'");
        target.btnRoomStyle = Utils.castView(view, R.id.btn_room_style, "field 'btnRoomStyle'", LinearLayout.class);
        viewBtnRoomStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
        // Bound as a plain View because only its presence, not a widget type, is needed.
        target.line = Utils.findRequiredView(source, R.id.line_01, "field 'line'");
    }

    @Override
    public void unbind() {
        HomeWorksRootFragment target = this.target;
        // A second unbind fails here instead of reaching the listener fields, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRoomType = null;
        target.arrowRoomType = null;
        target.btnRoomType = null;
        target.textRoomSpace = null;
        target.arrowRoomSapce = null;
        target.btnRoomSpace = null;
        target.textRoomStyle = null;
        target.arrowRoomStyle = null;
        target.btnRoomStyle = null;
        target.layoutSelect = null;
        target.line = null;

        // Removing the listeners drops the anonymous classes that capture target, so the buttons
        // stop reaching the fragment.
        viewBtnRoomType.setOnClickListener(null);
        viewBtnRoomType = null;
        viewBtnRoomSpace.setOnClickListener(null);
        viewBtnRoomSpace = null;
        viewBtnRoomStyle.setOnClickListener(null);
        viewBtnRoomStyle = null;
    }
}
