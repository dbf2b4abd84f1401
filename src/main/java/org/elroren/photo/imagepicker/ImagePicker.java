package org.elroren.photo.imagepicker;

import android.content.Context;

import org.elroren.photo.imagepicker.bean.ImageFolder;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's shared state: the folders on offer, the one being shown, the images picked
 * so far (at most the select limit) and the pages listening to picks.
 */
public class ImagePicker {

    /** Told of each pick (isAdd true) and each drop (isAdd false). */
    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    private static ImagePicker instance;

    private int selectLimit = 9;
    private List<ImageFolder> imageFolders;
    private int currentImageFolderPosition;
    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private List<OnImageSelectedListener> listeners;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }

    public void setCurrentImageFolderPosition(int position) {
        currentImageFolderPosition = position;
    }

    /** The images of the folder being shown (empty when there is none). */
    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        if (imageFolders == null || currentImageFolderPosition >= imageFolders.size()
                || imageFolders.get(currentImageFolderPosition).images == null) {
            return new ArrayList<ImageItem>();
        }
        return imageFolders.get(currentImageFolderPosition).images;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /** Picks (isAdd) or drops the item, then tells the listeners. */
    public void addOrRemoveSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
        if (listeners != null) {
            for (OnImageSelectedListener listener : new ArrayList<OnImageSelectedListener>(listeners)) {
                listener.onImageSelected(position, item, isAdd);
            }
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<OnImageSelectedListener>();
        }
        listeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Forgets the listeners, the folders and the picks: a new pick starts from here. */
    public void clear() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (imageFolders != null) {
            imageFolders = null;
        }
        selectedImages.clear();
        currentImageFolderPosition = 0;
    }

    /** Where cropped images are written. */
    public File getCropCacheFolder(Context context) {
        File folder = new File(context.getCacheDir(), "ImagePicker/cropTemp");
        folder.mkdirs();
        return folder;
    }

    /** The shape of the crop frame the picker's crop page shows. */
    public CropImageView.Style getStyle() {
        return style;
    }
}
