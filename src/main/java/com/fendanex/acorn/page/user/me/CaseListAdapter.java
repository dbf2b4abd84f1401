/*
 * Fills rows of ui_item_case_list from the case list. getView reuses or inflates a row, sets the
 * title, builds one description line, and starts an asynchronous cover load through Glide. Each
 * call reads the shared list afresh.
 */
package com.fendanex.acorn.page.user.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.widget.ExtendedAdapter;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;

import java.util.List;

/**
 * A plain list of cases: cover, title, and area with house type and style. The list is the
 * caller's own, refilled in place before notifyDataSetChanged.
 */
public class CaseListAdapter extends ExtendedAdapter {

    private final Context context;
    private final List<CaseEntity> cases;

    public CaseListAdapter(Context context, List<CaseEntity> cases) {
        this.context = context;
        this.cases = cases;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public CaseEntity getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the case's own id, so an id follows its case and not its position.
        return cases.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A null convertView is inflated once, and every field below is
        // overwritten on each bind so no value from a previous case remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_case_list, parent, false);
        }
        CaseEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(entity.getTitle());
        StringBuilder info = new StringBuilder();
        // The line starts with the area and the square-metre sign and adds house type and style
        // only when they are non-null, each after a full-width comma. For example, area A, type T
        // and style "x,y" give A㎡，T，x，y.
        info.append(entity.getArea()).append("㎡");
        if (entity.getHouseType() != null) {
            info.append("，").append(entity.getHouseType());
        }
        if (entity.getCategoryStyle() != null) {
            // Commas inside the style list become full-width ones, so the whole line uses a single
            // separator.
            info.append("，").append(entity.getCategoryStyle().replace(",", "，"));
        }
        ((TextView) convertView.findViewById(R.id.text_desc)).setText(info.toString());
        ImageView cover = (ImageView) convertView.findViewById(R.id.image);
        // The cover address is first resolved through the shared URL catcher with the default
        // configuration. pic_default shows until Glide delivers the image, which also covers a
        // recycled row's old picture.
        String url = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                IImageUrlCatch.AcronImageConfiguration.getDefaultConfig(context, entity.getCoverImageUrl()));
        GlideImageLoader.with(context).load(url).placeholder(R.drawable.pic_default).into(cover);
        return convertView;
    }
}
