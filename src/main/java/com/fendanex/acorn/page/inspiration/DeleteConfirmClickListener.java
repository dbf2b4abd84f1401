/*
 * Runs when the user confirms a delete. It sends a DeleteInspirationAction through the fragment's
 * doRequest and shows the fragment's deleteDialog, which handleResult completes when it gets
 * result 6006.
 */
package com.fendanex.acorn.page.inspiration;

import android.content.DialogInterface;

import com.fendanex.acorn.action.inspiration.DeleteInspirationAction;
import com.fendanex.acorn.widget.LoadingDialogFragment;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    private DeleteMenuClickListener menuListener;

    DeleteConfirmClickListener(DeleteMenuClickListener listener) {
        menuListener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The id comes from the fragment's selectedItem at the moment of confirming, not from when
        // the menu was opened.
        menuListener.fragment.doRequest(new DeleteInspirationAction(menuListener.fragment.selectedItem.getInspirationEntity().getId()));
        menuListener.fragment.deleteDialog.show(menuListener.fragment.getChildFragmentManager(),
                LoadingDialogFragment.class.getName());
    }
}
