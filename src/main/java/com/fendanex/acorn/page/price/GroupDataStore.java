package com.fendanex.acorn.page.price;

import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.QuotationItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The quotation's groups laid out as one list: the items of every group one after another, each
 * group knowing the list position of its first item.
 */
public class GroupDataStore {

    /** One group and the list position of its first item. */
    public static class GroupRow {
        public QuotationGroupEntity group;
        public int startPosition;
    }

    private List<GroupRow> groups = new ArrayList<GroupRow>();
    private int itemCount;

    public void setData(List<QuotationGroupEntity> groupEntities) {
        groups.clear();
        itemCount = 0;
        for (QuotationGroupEntity group : groupEntities) {
            GroupRow row = new GroupRow();
            row.group = group;
            row.startPosition = itemCount;
            groups.add(row);
            itemCount += group.getItems().size();
        }
    }

    public List<GroupRow> getGroups() {
        return groups;
    }

    public int getItemCount() {
        return itemCount;
    }

    /** The index in getGroups() of the group holding the item at this list position. */
    public int getGroupIndex(int position) {
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (position >= groups.get(i).startPosition) {
                return i;
            }
        }
        return -1;
    }

    public QuotationItemEntity getItem(int position) {
        GroupRow row = groups.get(getGroupIndex(position));
        return row.group.getItems().get(position - row.startPosition);
    }
}
