/*
 * Grid adapter for picker image items. The camera delegate takes position 0 and the gallery
 * delegate takes every other position. selectedIndex starts at -1 and is only stored and returned
 * here.
 */
package com.fendanex.acorn.page.goods;

import android.content.Context;

import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

import org.elroren.photo.imagepicker.bean.ImageItem;

public class ImageItemAdapter extends MultiItemTypeAdapter<ImageItem> {

    public ImageItemAdapter(Context context, List<ImageItem> datas) {
        super(context, datas);
        addItemViewDelegate(new CameraAddItemDelegate());
        addItemViewDelegate(new GalleryImageDelegate());
    }

    private int selectedIndex = -1;

    public int getSelect() {
        return selectedIndex;
    }

    public void setSelect(int select) {
        this.selectedIndex = select;
    }


}
