package com.fendanex.acorn.page.casedetail;

import android.view.View;

/**
 * Callbacks between a page that opens with an image flying in from another page (the album
 * gallery, the designer page) and the page it came from.
 */
public class AlbumGalleyListeners {

    public interface Listener {
        /** The opened page has closed. */
        void onBack();

        /** The view the image at imageIndex should fly back to on close, or null for none. */
        View onPrepExit(int imageIndex);
    }
}
