/*
 * Copies a requirement item name and its value from a Thrift FWnXRequireItem into a serializable
 * entity with getters and setters.
 */
package com.fendanex.acorn.entity.service.mini;

import com.fendanex.acorn.thrift.FWnXRequireItem;

import java.io.Serializable;

public class FWnXRequireItemEntity implements Serializable{

    /**
     * The argument has no null check, so a null input throws NullPointerException.
     */
    public FWnXRequireItemEntity(FWnXRequireItem wnXRequireItem){
        this.requireItem=wnXRequireItem.getRequireItem();
        this.requireValue=wnXRequireItem.getRequireValue();
    }

    public String getRequireItem() {
        return requireItem;
    }

    public void setRequireItem(String requireItem) {
        this.requireItem = requireItem;
    }

    public String getRequireValue() {
        return requireValue;
    }

    public void setRequireValue(String requireValue) {
        this.requireValue = requireValue;
    }

    private String requireItem;
    private String requireValue;

}
