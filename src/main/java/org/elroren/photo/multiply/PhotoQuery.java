/*
 * Opens a cursor over all images in the shared external media store, newest first, with a fixed
 * set of columns.
 */
package org.elroren.photo.multiply;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoQuery {
    public static final String[] projection = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.PICASA_ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    };

    public static final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static Cursor openPhotosCursor(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        // With no selection every image row matches, and date_added desc puts the latest additions
        // first; ContentResolver.query may return null, which LoadImagesTask checks.
        return cr.query(uri, projection, null, null, "date_added desc");
    }
}
