package com.fendanex.acorn.adapter;

import android.content.Context;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CategoryChangeEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows of the home filter popup: one tag list (house types, room spaces or styles, each led by
 * an id-0 "全部" entry). The row of the current choice is shown selected (no choice = the id-0
 * row). A tap posts the tag as a CategoryChangeEntity, in the slot of its kind; the works page
 * then closes the popup and reloads with it.
 */
public class HomeSelectionAdapter extends CommonAdapter<Object> {

    private TagEntry houseType;
    private TagEntry roomSpace;
    private TagEntry style;

    public HomeSelectionAdapter(Context context, List<Object> data, TagEntry houseType, TagEntry roomSpace, TagEntry style) {
        super(context, R.layout.ui_item_home_selection, data);
        this.houseType = houseType;
        this.roomSpace = roomSpace;
        this.style = style;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        final TagEntry entry = (TagEntry) item;
        holder.setText(R.id.text_name, entry.getName());
        boolean selected = entry.getId() == currentId(entry);
        holder.getView(R.id.text_name).setSelected(selected);
        holder.getView(R.id.img_selector).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (entry instanceof RoomAreaTypeEntity) {
                houseType = entry;
                EventBus.getDefault().post(new CategoryChangeEntity(entry, null, null));
            } else if (entry instanceof RoomSpaceTypeEntity) {
                roomSpace = entry;
                EventBus.getDefault().post(new CategoryChangeEntity(null, entry, null));
            } else if (entry instanceof CategoryStyleEntity) {
                style = entry;
                EventBus.getDefault().post(new CategoryChangeEntity(null, null, entry));
            }
            notifyDataSetChanged();
        });
    }

    /** The id of the current choice of the entry's kind; 0 when nothing is chosen. */
    private int currentId(TagEntry entry) {
        TagEntry current = null;
        if (entry instanceof RoomAreaTypeEntity) {
            current = houseType;
        } else if (entry instanceof RoomSpaceTypeEntity) {
            current = roomSpace;
        } else if (entry instanceof CategoryStyleEntity) {
            current = style;
        }
        return current == null ? 0 : current.getId();
    }
}
