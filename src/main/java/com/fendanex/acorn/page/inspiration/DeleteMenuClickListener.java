/*
 * Handles taps on the fragment's popup menu. Button 200, the delete entry the fragment adds, opens
 * a yes/no dialog whose positive button runs DeleteConfirmClickListener, and every tap hides the
 * menu.
 */
package com.fendanex.acorn.page.inspiration;

import android.app.AlertDialog;
import android.view.View;

final class DeleteMenuClickListener implements View.OnClickListener {
    /**
     * Package-visible so DeleteConfirmClickListener can reach the fragment's selectedItem,
     * doRequest and deleteDialog.
     */
    final InspirationListFragment fragment;

    DeleteMenuClickListener(InspirationListFragment fragmentParam) {
        fragment = fragmentParam;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getId() == 200) {
            new AlertDialog.Builder(fragment.getActivity()).setMessage("确定删除?")
                    .setPositiveButton("确认", new DeleteConfirmClickListener(this))
                    .setNegativeButton("取消", null).show();
        }
        fragment.popupMenu.hideMenu();
    }
}
