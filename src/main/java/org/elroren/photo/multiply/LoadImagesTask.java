package org.elroren.photo.multiply;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.util.AsyncTask;

public class LoadImagesTask extends AsyncTask {

    private WeakReference<Context> contextRef;
    private WeakReference<BucketsLoadedListener> listenerRef;

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast relies on execute passing a Void array.
        return queryImages((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyListener((List<Image>) result);
    }

    private LoadImagesTask(Context context, BucketsLoadedListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.listenerRef = new WeakReference<BucketsLoadedListener>(listener);
    }

    public static void execute(Context context, BucketsLoadedListener listener) {
        new LoadImagesTask(context, listener).execute(new Void[0]);
    }

    protected List<Image> queryImages(Void... param) {

        ArrayList<Image> images = new ArrayList<>();
        Context context = contextRef.get();
        if (context != null) {
            Cursor cursor = PhotoQuery.openPhotosCursor(context, PhotoQuery.contentUri);
            try {
                // A null cursor, or one with no rows, gives an empty result.
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the file path column is read; getColumnIndexOrThrow throws if it is
                    // missing, and the finally block still closes the cursor.
                    final int dataIndex =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    do {
                        String path = cursor.getString(dataIndex);
                        // In a do-while, continue jumps to the moveToNext condition, so a skipped
                        // row still advances the cursor.
                        if (path == null) continue;
                        File file = new File(path);

                        // Rows whose file is no longer on disk are left out.
                        if (!file.exists()) continue;

                        Image image = new Image();
                        image.mURIPath = "file://" + file.getAbsolutePath();
                        images.add(image);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return images;
    }

    protected void notifyListener(List<Image> results) {
        BucketsLoadedListener listener = listenerRef.get();
        if (listener != null) {
            listener.onBucketsLoaded(results);
        }
    }

    //
    // inner classes
    //

    public interface BucketsLoadedListener {
        void onBucketsLoaded(List<Image> result);
    }
}
