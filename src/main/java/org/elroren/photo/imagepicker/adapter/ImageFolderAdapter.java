/*
 * Adapts the picker's folder list to a list view. refreshData swaps in a new list, and
 * setSelectIndex moves the checkmark; each triggers a redraw only when something changed. getView
 * works out each row's image count and cover from the folder's items, allowing for the camera
 * slot.
 */
package org.elroren.photo.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.glide.GlideImageLoader;

import org.elroren.photo.imagepicker.bean.ImageFolder;
import org.elroren.photo.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the picker's folder list: cover (the newest image), name and number of images,
 * the selected folder checked. With showCamera each folder's first item is the camera slot, which
 * is neither cover nor counted.
 */
public class ImageFolderAdapter extends BaseAdapter {
    private final Activity activity;
    private final boolean showCamera;
    private List<ImageFolder> imageFolders;
    /**
     * Index of the checked row; it starts on the first folder, which is the all-images folder when
     * the list comes from the image loader.
     */
    private int selectIndex = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
        // A null list is replaced with an empty one so that getCount and getItem never see null.
        this.imageFolders = folders != null ? folders : new ArrayList<ImageFolder>();
    }

    public void refreshData(List<ImageFolder> folders) {
        imageFolders = folders != null ? folders : new ArrayList<ImageFolder>();
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        // Redraws only when the index actually changes.
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return imageFolders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return imageFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field below is set again, including clearing the
        // cover.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ui_item_image_folder, parent, false);
        }
        ImageFolder folder = getItem(position);
        int first = showCamera ? 1 : 0;
        // With showCamera a folder of 10 items shows 9 images; Math.max keeps a folder that holds
        // only the camera slot at 0.
        int count = folder.images == null ? 0 : Math.max(0, folder.images.size() - first);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.text_count)).setText(activity.getString(R.string.image_folder_count, count));
        ImageView cover = (ImageView) convertView.findViewById(R.id.image_cover);
        if (count > 0) {
            // The first real item is the cover; with the loader's newest-first order that is the
            // newest image.
            ImageItem coverItem = folder.images.get(first);
            GlideImageLoader.with(activity).load(new File(coverItem.urlPath)).into(cover);
        } else {
            // The cover is cleared so that a recycled row doesn't keep another folder's picture.
            cover.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the checkmark's space, so rows line up whether or not
        // they are selected.
        convertView.findViewById(R.id.image_selected).setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
