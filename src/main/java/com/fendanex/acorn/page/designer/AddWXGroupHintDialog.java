/*
 * A DialogFragment whose whole content is the inflated dialog_add_wx_group_hint layout, inflated
 * against the container without being attached to it, with no logic or state of its own.
 */
package com.fendanex.acorn.page.designer;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.fendanex.acorn.R;

/**
 * 添加微信群的提示对话框
 */
public class AddWXGroupHintDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_wx_group_hint, container, false);
        return view;
    }
}
