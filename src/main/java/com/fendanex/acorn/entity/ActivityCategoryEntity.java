package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TActivityCategory;

/**
 * One activity category (the category tabs of the activity page), made from a TActivityCategory.
 */
public class ActivityCategoryEntity {
    private int id;
    private String name;

    public ActivityCategoryEntity(TActivityCategory category) {
        if (category != null) {
            id = category.getId();
            name = category.getName();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
