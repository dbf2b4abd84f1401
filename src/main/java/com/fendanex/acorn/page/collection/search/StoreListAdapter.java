package com.fendanex.acorn.page.collection.search;

import android.content.Context;

import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.page.service.DesignerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the stores found by a search (the designer rows of the service tab), filled page by page.
 */
public class StoreListAdapter extends DesignerAdapter {

    private final List<StoreEntity> stores;

    public StoreListAdapter(Context context) {
        this(context, new ArrayList<StoreEntity>());
    }

    private StoreListAdapter(Context context, List<StoreEntity> stores) {
        super(context, stores);
        this.stores = stores;
    }

    public void setData(List<StoreEntity> data) {
        stores.clear();
        stores.addAll(data);
    }

    public void addData(List<StoreEntity> data) {
        stores.addAll(data);
    }
}
