/*
 * Queries the media store through a cursor loader that starts in the constructor, then groups the
 * rows in onLoadFinished and passes the folder list to the listener once per load. Each row
 * becomes an image item that is added both to the all-images list and to the folder of its parent
 * directory. Directory folders follow in the order their newest image appears. If the cursor is
 * null or no file exists, an empty list is delivered.
 */
package org.elroren.photo.imagepicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import org.elroren.photo.imagepicker.bean.ImageFolder;
import org.elroren.photo.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the device's images from the media store, newest first, and hands them over as folders:
 * all images first (全部图片), then one folder per directory. With showCamera every folder's list
 * starts with an empty item, the slot the grid draws as its camera tile. With a path only that
 * directory is loaded.
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    /**
     * Separate ids let the full query and the path query keep distinct loaders; clearLoader
     * destroys whichever one this instance started.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_CATEGORY = 1;

    /**
     * onLoadFinished looks up columns by these entries, so the order here is the order it reads
     * them.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    private final FragmentActivity activity;
    private final OnImagesLoadedListener loadedListener;
    private final boolean showCamera;
    private final int loaderId;

    /**
     * A null path loads every image; any other path limits the query to that directory prefix.
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener,
                           boolean showCamera) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        this.showCamera = showCamera;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        if (path == null) {
            loaderId = LOADER_ALL;
            // initLoader reconnects to an existing loader with the same id, so a recreated page
            // can receive the cursor it already had.
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            loaderId = LOADER_CATEGORY;
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_CATEGORY) {
            // The path plus "%" is a prefix match, so "/sdcard/DCIM" also returns
            // "/sdcard/DCIM/Camera/a.jpg" from a subdirectory.
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    MediaStore.Images.Media.DATA + " like ?", new String[]{args.getString("path") + "%"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<ImageFolder> imageFolders = new ArrayList<ImageFolder>();
        if (data != null) {
            ArrayList<ImageItem> allImages = new ArrayList<ImageItem>();
            // Insertion order is kept, and the cursor is newest first, so each folder's position
            // follows its newest image.
            Map<String, ImageFolder> folderByPath = new LinkedHashMap<String, ImageFolder>();
            while (data.moveToNext()) {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                // Rows with no path, or whose file is gone from disk, are skipped, so they don't
                // appear in any folder.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.urlPath = path;
                item.width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                item.height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                // The MIME type picks PNG, GIF or JPEG for the item.
                item.imgType = imageType(data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3])));
                allImages.add(item);

                File parent = new File(path).getParentFile();
                // A path with no parent is grouped under the empty key and given an empty name.
                String folderPath = parent == null ? "" : parent.getAbsolutePath();
                ImageFolder folder = folderByPath.get(folderPath);
                if (folder == null) {
                    folder = newFolder(parent == null ? "" : parent.getName());
                    folderByPath.put(folderPath, folder);
                }
                folder.images.add(item);
            }
            // The all-images folder is built only when at least one image was kept, and it always
            // comes first in the list.
            if (!allImages.isEmpty()) {
                ImageFolder all = newFolder("全部图片");
                all.images.addAll(allImages);
                imageFolders.add(all);
                imageFolders.addAll(folderByPath.values());
            }
        }
        if (loadedListener != null) {
            loadedListener.onImagesLoaded(imageFolders);
        }
    }

    /**
     * Every folder starts with a blank item when showCamera is set, so real images begin at index
     * 1 in that case.
     */
    private ImageFolder newFolder(String name) {
        ImageFolder folder = new ImageFolder();
        folder.name = name;
        folder.images = new ArrayList<ImageItem>();
        if (showCamera) {
            folder.images.add(new ImageItem());
        }
        return folder;
    }

    /**
     * Anything other than PNG or GIF, including a null type, counts as JPEG.
     */
    private static ImageItem.ImageType imageType(String mimeType) {
        if ("image/png".equals(mimeType)) {
            return ImageItem.ImageType.PNG;
        } else if ("image/gif".equals(mimeType)) {
            return ImageItem.ImageType.GIF;
        }
        return ImageItem.ImageType.JPEG;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /** Stops the loader when its page goes away. */
    public void clearLoader() {
        // Destroys the loader started by the constructor, whichever query it ran.
        activity.getSupportLoaderManager().destroyLoader(loaderId);
    }
}
