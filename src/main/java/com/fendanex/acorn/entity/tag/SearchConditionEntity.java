package com.fendanex.acorn.entity.tag;

import com.fendanex.acorn.selector.TagEntry;

/**
 * One row of the search filter's condition list: what it filters (name, e.g. "城市") and the
 * choice currently made for it (result, e.g. "北京"). The id is the row's place in the list.
 */
public class SearchConditionEntity implements TagEntry {
    private int id;
    private String name;
    private String result;

    public SearchConditionEntity(int id, String name, String result) {
        this.id = id;
        this.name = name;
        this.result = result;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
