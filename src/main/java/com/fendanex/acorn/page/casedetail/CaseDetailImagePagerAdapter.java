/*
 * Builds each row from the CaseImageEntity at its position and reuses the recycled view when there
 * is one. The data and context come from CaseImagePagerBase.
 */
package com.fendanex.acorn.page.casedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.detail.CaseImagePagerBase;

/**
 * The case images of the SmartBar variant of the case page (CaseDetailFragment4MZ), which keeps
 * the like and favourite actions in its menu: each row is only the image at screen width and its
 * text.
 */
public class CaseDetailImagePagerAdapter extends CaseImagePagerBase {

    public CaseDetailImagePagerAdapter(Context context, CaseEntity caseEntity) {
        super(context, caseEntity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_case_image, parent, false);
            // Hidden only once, at inflation; recycled rows stay hidden because binding never
            // shows this view again.
            convertView.findViewById(R.id.image_item_fav).setVisibility(View.GONE);
        }
        CaseImageEntity frame = getData().get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = MLApplication.screenWidth;
        // The height keeps the image's aspect ratio, e.g. a screen 1080 wide and a frame of
        // 800x600 give 1080*600/800 = 810. The long cast keeps the product from overflowing int,
        // and a width of 0 or less falls back to WRAP_CONTENT instead of dividing by zero.
        lp.height = frame.getWidth() > 0 ? (int) (MLApplication.screenWidth * (long) frame.getHeight() / frame.getWidth()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(lp);
        GlideImageLoader.with(context).load(frame.getImageUrl()).placeholder(R.drawable.pic_default).into(image);
        ((TextView) convertView.findViewById(R.id.text_desc)).setText(frame.getDesc());
        // Tags are hidden again on every bind, so no row of this variant ever shows them.
        convertView.findViewById(R.id.stub_case_img_tags).setVisibility(View.GONE);
        return convertView;
    }
}
