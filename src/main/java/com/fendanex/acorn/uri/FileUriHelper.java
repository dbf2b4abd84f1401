package com.fendanex.acorn.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri of a local file handed to another app (camera output, media scanner): a content:// Uri of
 * the app's FileProvider ("<package>.fileprovider", paths in res/xml/chat_file_paths.xml) from
 * Android 7 on, where file:// Uris may not leave the app; a file:// Uri before.
 */
public class FileUriHelper {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
