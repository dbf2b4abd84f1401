/*
 * Runs an avatar pick for a fragment in three steps. show opens ChooserDialog, the choice makes
 * start launch the camera or the gallery from the host fragment, and the host passes its
 * onActivityResult arguments to handleResult. handleResult takes the camera thumbnail or decodes
 * the picked content URI through the context. It then crops the picture square and scales it
 * before the listener gets it. The dialog reaches this object only through a plain field set in
 * show.
 */
package org.elroren.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.InputStream;

/**
 * Lets a fragment pick an avatar: a small chooser (camera or gallery) started from the host
 * fragment, whose onActivityResult hands the result to {@link #handleResult}; the picked picture
 * reaches the listener as a square bitmap.
 */
public class AvatarSelector4Fragment {

    public interface OnResultListener {
        void onResult(Bitmap avatar);
    }

    /**
     * The host's onActivityResult receives these codes, since start launches through the fragment.
     * handleResult ignores any other code.
     */
    static final int REQUEST_CAMERA = 0x3101;
    static final int REQUEST_GALLERY = 0x3102;
    private static final int AVATAR_SIZE = 240;

    private final Fragment host;
    private final OnResultListener listener;
    private final Context context;

    public AvatarSelector4Fragment(Fragment host, OnResultListener listener, Context context) {
        this.host = host;
        this.listener = listener;
        this.context = context;
    }

    /** For a host that is attached already: its activity resolves the picked pictures. */
    public AvatarSelector4Fragment(Fragment host, OnResultListener listener) {
        // getActivity is null when the host is not attached. decode then fails inside its try and
        // yields null, so no result is delivered.
        this(host, listener, host.getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        ChooserDialog dialog = new ChooserDialog();
        dialog.selector = this;
        dialog.show(manager, tag);
    }

    void start(int request) {
        Intent intent = request == REQUEST_CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        host.startActivityForResult(intent, request);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        Bitmap picked = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // ACTION_IMAGE_CAPTURE without an output URI returns a small Bitmap under the extra
            // named data. A camera result without extras falls through to the URI branch instead.
            picked = (Bitmap) data.getExtras().get("data");
        } else if (data.getData() != null) {
            picked = decode(data.getData());
        }
        if (picked != null && listener != null) {
            listener.onResult(square(picked));
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            // Any exception while opening, decoding or closing gives null, and BitmapFactory also
            // returns null for data it cannot decode. Either way a bad pick ends with no callback.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The centre square of the picture, scaled to the avatar size. */
    private static Bitmap square(Bitmap src) {
        int side = Math.min(src.getWidth(), src.getHeight());
        // Example: a 400 by 300 picture gives side 300 and offsets 50 and 0, so the middle 300 by
        // 300 is cut out and scaled to 240 by 240 with filtering.
        Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(crop, AVATAR_SIZE, AVATAR_SIZE, true);
    }

    /** The camera / gallery choice. */
    public static class ChooserDialog extends DialogFragment {
        AvatarSelector4Fragment selector;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // When the platform recreates this fragment, for example on rotation, it uses the
            // no-argument constructor and selector is null. The dialog then turns itself off and
            // closes instead of showing a choice that could reach nothing.
            if (selector == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            return new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first item starts the camera request, and any other item starts
                            // the gallery request.
                            selector.start(which == 0 ? REQUEST_CAMERA : REQUEST_GALLERY);
                        }
                    }).create();
        }
    }
}
