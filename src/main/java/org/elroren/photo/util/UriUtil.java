package org.elroren.photo.util;

import android.content.Context;
import android.net.Uri;

import com.fendanex.acorn.util.FileUnit;

import java.io.File;

/**
 * The file path behind an image uri from the system picker or camera.
 */
public class UriUtil {

    /** The path of the file behind uri; null when it cannot be read. */
    public static String getPath(Context context, Uri uri) {
        File file = FileUnit.getFileByUri(uri, context);
        return file == null ? null : file.getAbsolutePath();
    }
}
