/*
 * Grid adapter that shows image thumbnails with check boxes and lets the user toggle them up to a
 * maximum, with an optional camera cell at position 0. Selection is stored in each Image's
 * mSelected flag inside the list passed in, so the owner reads the same state, and counts come
 * from scanning that list. getView tags each thumbnail with its holder and its index into the
 * image list; the shared item click listener reads both back to flip the flag, repaint the cell
 * and notify the ItemSelectionListener.
 */
package org.elroren.photo.multiply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.core.LoadConfig;

import java.util.ArrayList;

import org.elroren.photo.R;
import org.elroren.photo.util.GalleryBitmapHelper;

public class ImageGridAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private BitmapWorker imageLoader;
    private LoadConfig thumbConfig;
    private ArrayList<Image> images;
    private ItemSelectionListener listener;

    /**
     * Background shown behind a selected thumbnail; unselected cells get white.
     */
    private int selectedColor = Color.parseColor("#33b5e5");
    private int maxSelection;
    /**
     * When true, each image sits one grid position later than its list index; for example, grid
     * cell 5 shows images.get(4).
     */
    private boolean cameraEnabled;
    private View.OnClickListener cameraClickListener;

    public ImageGridAdapter(Activity activity, ItemSelectionListener listener, ArrayList<Image> images, int max) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.images = images;
        this.imageLoader = GalleryBitmapHelper.initBitmapWorker();
        this.thumbConfig = GalleryBitmapHelper.getGalleryThumbConfig(activity.getResources());
        this.maxSelection = max;
    }

    public void setOnCameraClickListener(View.OnClickListener clickListener) {
        this.cameraEnabled = true;
        this.cameraClick = clickListener;
    }

    @Override
    public int getCount() {
        // One extra cell for the camera when it is enabled.
        return cameraEnabled ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraEnabled ? images.get(position - 1) : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stops at the first selected image; an empty list gives false.
     */
    public boolean isSelectedItems() {
        boolean anySelected = false;
        for (Image image : images) {
            if (image.mSelected) {
                anySelected = true;
                break;
            }
        }
        return anySelected;
    }

    public ArrayList<Image> getSelected() {
        ArrayList<Image> selected = new ArrayList<Image>();
        // The guard skips a second full pass when nothing is selected; the result is a new list,
        // empty in that case, holding the same Image objects.
        if (isSelectedItems()) {
            for (Image image : images) {
                if (image.mSelected) {
                    selected.add(image);
                }
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        int selected = 0;
        if (isSelectedItems()) {
            for (Image image : images) {
                if (image.mSelected) {
                    selected++;
                }
            }
        }
        return selected;
    }

    public void deselectAll() {
        for (Image image : images) {
            image.mSelected = false;
        }
    }

    /**
     * pos is an index into images, already shifted past the camera cell by getView.
     */
    private void toggleSelection(ImageGridAdapter.ViewHolder vh, int pos) {
        // toggle selection
        if (images.get(pos).mSelected) {
            images.get(pos).mSelected = false;
            vh.thumb.setBackgroundColor(Color.WHITE);
            listener.onItemDeselected();
        } else {
            // The limit is checked before selecting, so with a max of 8 and 8 already chosen, a
            // further tap only shows the dialog and changes nothing.
            int currentSelected = getSelectedCount();
            if (currentSelected >= maxSelection) {
                new AlertDialog.Builder(activity).setMessage("你最多只能选择" + maxSelection + "张照片")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                // Returning here also skips the check box update, since the state is unchanged.
                return;
            } else {
                images.get(pos).mSelected = true;
                vh.thumb.setBackgroundColor(selectedColor);
                listener.onItemSelected();
            }
        }

        vh.checkBox.setChecked(images.get(pos).mSelected);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageGridAdapter.ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.azu_photo_gallery_item, null);
            holder = new ImageGridAdapter.ViewHolder();
            holder.thumb = (ImageView) view.findViewById(R.id.image_thumb);
            holder.checkBox = (CheckBox) view.findViewById(R.id.selector_thumb);
            // The thumbnail's plain tag is the holder that itemClick reads; the row view keeps it
            // too for reuse.
            holder.thumb.setTag(holder);
            view.setTag(holder);
        } else
            holder = (ImageGridAdapter.ViewHolder) view.getTag();

        // The camera cell hides the check box and shows the add drawable instead of a thumbnail.
        if (cameraEnabled && position == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.thumb.setImageResource(R.drawable.azu_photo_add);
            holder.thumb.setOnClickListener(cameraClick);
        } else {
            // Shift to the image index; the same shifted value is stored under R.id.position
            // below.
            if (cameraEnabled)
                position = position - 1;
            // A recycled view gets its image, check box and background rebound here, so it does
            // not keep the previous item's look.
            imageLoader.loadImage(holder.thumb, images.get(position).mURIPath, thumbConfig);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(images.get(position).mSelected);
            if (images.get(position).mSelected) {
                holder.thumb.setBackgroundColor(selectedColor);
            } else {
                holder.thumb.setBackgroundColor(Color.WHITE);
            }
            holder.thumb.setOnClickListener(itemClick);
        }

        // For image cells this is the index into images that itemClick passes to toggleSelection.
        holder.thumb.setTag(R.id.position, position);

        return view;
    }

    static class ViewHolder {

        ImageView thumb;
        CheckBox checkBox;
    }

    private View.OnClickListener cameraClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (cameraClickListener != null)
                cameraClickListener.onClick(view);
        }
    };

    /**
     * Shared by every image cell; the clicked view carries what it needs in its tags.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageGridAdapter.ViewHolder holder = (ImageGridAdapter.ViewHolder) view.getTag();
            int pos = (Integer) view.getTag(R.id.position);
            toggleSelection(holder, pos);
        }
    };
}
