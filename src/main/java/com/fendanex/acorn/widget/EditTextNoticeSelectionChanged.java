/*
 * EditText that forwards each selection or cursor change to an optional listener after the base
 * class has handled it.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextNoticeSelectionChanged extends EditText {

    public interface OnSelectionChangedListener {
        public void onSelectionChanged(int start, int end);
    }

    private OnSelectionChangedListener mListener;

    public EditTextNoticeSelectionChanged(Context context) {
        super(context);
    }

    public EditTextNoticeSelectionChanged(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNoticeSelectionChanged(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The start and end are passed on unchanged and are equal when there is only a cursor. The
        // null check covers changes made before a listener is set.
        if(mListener != null) mListener.onSelectionChanged(selStart, selEnd);
    }
}
