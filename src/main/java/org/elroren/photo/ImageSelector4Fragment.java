/*
 * Shows a two-item chooser for a fragment and forwards the choice to the click listener the host
 * set for it. show hands this object to ChooserDialog through a plain field. The dialog's item tap
 * calls choose, which runs the camera listener for the first item and the album listener for any
 * other.
 */
package org.elroren.photo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Lets a fragment add pictures: a small chooser (camera or album). The host gives what each
 * choice does (setOnCameraClickListener, setOnAlbumClickListener); it starts the camera or the
 * picker itself and reads the result in its own onActivityResult.
 */
public class ImageSelector4Fragment {

    private final Fragment host;
    private View.OnClickListener albumClickListener;
    private View.OnClickListener cameraClickListener;

    public ImageSelector4Fragment(Fragment host) {
        this.host = host;
    }

    public void setOnAlbumClickListener(View.OnClickListener listener) {
        this.albumClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void show(FragmentManager manager, String tag) {
        ChooserDialog dialog = new ChooserDialog();
        dialog.selector = this;
        dialog.show(manager, tag);
    }

    void choose(int which) {
        View.OnClickListener listener = which == 0 ? cameraClickListener : albumClickListener;
        if (listener != null) {
            // The host fragment's root view is passed as the clicked view, and it is null if the
            // host has no view. A choice with no listener set does nothing.
            listener.onClick(host.getView());
        }
    }

    /** The camera / album choice. */
    public static class ChooserDialog extends DialogFragment {
        ImageSelector4Fragment selector;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A dialog recreated by the platform has lost its selector, so it closes itself rather
            // than show choices that reach nothing.
            if (selector == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            return new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selector.choose(which);
                        }
                    }).create();
        }
    }
}
