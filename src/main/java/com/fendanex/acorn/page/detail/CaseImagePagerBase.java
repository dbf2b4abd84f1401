package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.widget.BaseAdapter;

import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one case as the case pages show them, one item per image with its like state;
 * the rows are drawn by the subclass (CaseImageListAdapter on the case page, the SmartBar variant's
 * CaseDetailImagePagerAdapter).
 */
public abstract class CaseImagePagerBase extends BaseAdapter {

    public static class Item {
        public final long imageId;
        final CaseImageEntity frame;
        boolean favored;

        Item(CaseImageEntity frame) {
            this.frame = frame;
            this.imageId = frame.getId();
        }
    }

    protected final Context context;
    protected final List<Item> items = new ArrayList<>();

    protected CaseImagePagerBase(Context context, CaseEntity caseEntity) {
        this.context = context;
        if (caseEntity.getFrames() != null) {
            for (CaseImageEntity frame : caseEntity.getFrames()) {
                items.add(new Item(frame));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).imageId;
    }

    public List<CaseImageEntity> getData() {
        List<CaseImageEntity> frames = new ArrayList<>();
        for (Item item : items) {
            frames.add(item.frame);
        }
        return frames;
    }

    public String[] getImageUrls() {
        String[] urls = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            urls[i] = items.get(i).frame.getImageUrl();
        }
        return urls;
    }

    /** Marks the images whose ids the server lists as liked. */
    public void refreshFavs(List<Long> favIds) {
        if (favIds == null) {
            return;
        }
        for (Item item : items) {
            item.favored = favIds.contains(item.imageId);
        }
        notifyDataSetChanged();
    }

    public void refreshFav(int index, boolean fav) {
        if (index >= 0 && index < items.size()) {
            items.get(index).favored = fav;
            notifyDataSetChanged();
        }
    }
}
