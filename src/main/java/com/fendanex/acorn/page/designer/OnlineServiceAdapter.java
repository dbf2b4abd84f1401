/*
 * Multi-item-type recycler adapter over online service entities that also acts as a sticky-header
 * handler by exposing its data list. The constructor passes the list to the base adapter and keeps
 * the same reference for getAdapterData. It also registers a designer delegate that carries the
 * given click listener.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.view.View;

import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class OnlineServiceAdapter extends MultiItemTypeAdapter<OnlineServiceAdapterEntity> implements com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler {

    private List<OnlineServiceAdapterEntity> data;

    public OnlineServiceAdapter(
            Context context, List<OnlineServiceAdapterEntity> data, View.OnClickListener itemClickListener) {

        super(context, data);

        // Same reference as the base adapter's, so sticky-header lookups see the same items as the
        // rows.
        this.data = data;


        DesignerServiceDelegate designerDelegate = new DesignerServiceDelegate();
        designerDelegate.setOnItemClickListener(itemClickListener);
        HomeRequireDelegate requirement = new HomeRequireDelegate();
        requirement.setOnItemClickListener(itemClickListener);
        // only the designer delegate is registered
        addItemViewDelegate(designerDelegate);
    }

    @Override
    public List<?> getAdapterData() {
        // Returned by reference, not copied.
        return data;
    }
}
