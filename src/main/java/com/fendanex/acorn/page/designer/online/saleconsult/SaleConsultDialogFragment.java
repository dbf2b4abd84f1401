/*
 * Builds the dialog's arguments from a consult text, putting title, content and explanation under
 * the base class's keys.
 */
package com.fendanex.acorn.page.designer.online.saleconsult;

import android.os.Bundle;

import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultTextEntity;
import com.fendanex.acorn.widget.dialog.CommDialogFragment;

/**
 * The consult scene's explanation (title, content, explanation) in the full-screen text dialog of
 * CommDialogFragment.
 */
public class SaleConsultDialogFragment extends CommDialogFragment {

    public static SaleConsultDialogFragment newInstance(SaleConsultTextEntity text) {
        Bundle args = new Bundle();
        // A null text still yields a dialog, but its bundle holds none of the three keys.
        if (text != null) {
            args.putString(KEY_TITLE, text.getTitle());
            args.putString(KEY_CONTENT, text.getContent());
            args.putString(KEY_EXPLAIN, text.getExplain());
        }
        SaleConsultDialogFragment fragment = new SaleConsultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
