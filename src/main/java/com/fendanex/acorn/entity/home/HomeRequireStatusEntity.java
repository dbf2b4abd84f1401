/*
 * Copies one requirement status option, meaning its numeric id, its label and its selected flag,
 * from the Thrift record into a mutable bean.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireStatus;

public class HomeRequireStatusEntity {
    public int statusId;
    public String statusName;
    public boolean selected;


    /**
     * The argument must be non-null. The selected flag is copied as delivered, and nothing here
     * compares it with other status objects.
     */
    public HomeRequireStatusEntity(THomeRequireStatus tHomeRequireStatus) {
        this.statusId = tHomeRequireStatus.statusId;
        this.statusName = tHomeRequireStatus.statusName;
        this.selected = tHomeRequireStatus.selected;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
