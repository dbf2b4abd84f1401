/*
 * getView binds one InspirationImage to a recycled row. Because a reused row still holds the last
 * item's state, every visible part is reset on each bind. Clicks go to the three listeners given
 * to the constructor, and those listeners find their item through the view tags set here. The
 * items list is held by reference and read on every call, so the caller changes it and then
 * notifies the adapter.
 */
package com.fendanex.acorn.page.inspiration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.acorn.entity.inspiration.InspirationImage;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.styleselector.CardTagsLayout;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;

import java.util.List;

/**
 * Rows of a store's inspiration list: the photo (double tap likes it), the memo, the tags, the
 * like button with its count and, in edit mode, the options button. The like and options buttons
 * carry their InspirationImage as view tag; the photo carries the row under tag_base and the item
 * under tag_cacheView; each tag view carries its TagEntry.
 */
public class InspirationAdapter extends BaseAdapter {
    private final Context context;
    private final List<InspirationImage> items;
    private final View.OnClickListener itemClickListener;
    private final OnDoubleClickListener doubleClickListener;
    private final View.OnClickListener tagClickListener;
    /**
     * Created once per adapter and shared by every row's image load.
     */
    private final BitmapWorker bitmapWorker;
    /**
     * Only ever switched on, and read at bind time: rows already on screen show the options button
     * after the next re-bind.
     */
    private boolean editMode;

    public InspirationAdapter(Context context, List<InspirationImage> items, View.OnClickListener itemClickListener,
                              OnDoubleClickListener doubleClickListener, View.OnClickListener tagClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.doubleClickListener = doubleClickListener;
        this.tagClickListener = tagClickListener;
        this.bitmapWorker = ImageHelper.initBitmapWorker();
    }

    /** Shows each row's options button (delete), for the store's own list. */
    public void inEditMode() {
        editMode = true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InspirationImage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the inspiration entity ids.
        return items.get(position).getInspirationEntity().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_store_inspiration, parent, false);
        }
        InspirationImage item = getItem(position);
        InspirationEntity inspiration = item.getInspirationEntity();

        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // Row and item ride on the image, so the double-click listener can tell which row was
        // tapped.
        image.setTag(R.id.tag_base, convertView);
        image.setTag(R.id.tag_cacheView, item);
        image.setOnClickListener(doubleClickListener);
        bitmapWorker.loadImage(image, inspiration.getImgUrl(), ImageHelper.getInspirationBitmapConfig());
        // Reset on every bind, since a recycled row may have left it showing.
        convertView.findViewById(R.id.inspiration_heart).setVisibility(View.GONE);

        TextView content = (TextView) convertView.findViewById(R.id.contentView);
        String text = inspiration.getContent();
        // A null or empty memo hides the text view, so the empty row takes no space.
        content.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        content.setText(text);

        CardTagsLayout tagsLayout = (CardTagsLayout) convertView.findViewById(R.id.inspiration_tags);
        // A recycled row still holds the previous item's tag views. Without clearing them, an item
        // with 1 tag after one with 3 would show all 4.
        tagsLayout.removeAllViews();
        for (TagEntry tag : inspiration.getTags()) {
            TextView tagView = new TextView(context);
            tagView.setText("#" + tag.getName());
            tagView.setPadding(0, 0, 20, 0);
            tagView.setTag(tag);
            tagView.setOnClickListener(tagClickListener);
            tagsLayout.addView(tagView);
        }
        tagsLayout.setVisibility(inspiration.getTags().isEmpty() ? View.GONE : View.VISIBLE);

        View likeView = convertView.findViewById(R.id.like_op);
        likeView.setTag(item);
        likeView.setOnClickListener(itemClickListener);
        // Selection mirrors the like state. The icon is shown and the progress hidden, undoing any
        // in-flight state left on a recycled row.
        likeView.setSelected(item.isHasLike());
        likeView.findViewById(R.id.like_icon).setVisibility(View.VISIBLE);
        likeView.findViewById(R.id.request_progress).setVisibility(View.GONE);
        ((TextView) likeView.findViewById(R.id.like_count)).setText(inspiration.getLikeCount() + "");

        View options = convertView.findViewById(R.id.inspiration_options);
        options.setTag(item);
        options.setOnClickListener(itemClickListener);
        // Hidden unless inEditMode was called.
        options.setVisibility(editMode ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
