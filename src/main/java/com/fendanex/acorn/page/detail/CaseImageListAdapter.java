package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.IMGTagEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.util.SystemUtils;


/**
 * The images of a case on the older case page, one row each: the image at screen width, the
 * like button, the image's tags and its text. The image and the like button carry the row index
 * (R.id.tag_position); the like button's plain tag is the overlay the page fades after a like. A
 * tag view's tag is its IMGTagEntity. The like state shows only for a signed-in user.
 */
public class CaseImageListAdapter extends CaseImagePagerBase {

    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener tagClickListener;

    public CaseImageListAdapter(Context context, CaseEntity caseEntity, View.OnClickListener imageClickListener,
                                View.OnClickListener tagClickListener) {
        super(context, caseEntity);
        this.imageClickListener = imageClickListener;
        this.tagClickListener = tagClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_case_image, parent, false);
        }
        Item item = items.get(position);
        CaseImageEntity frame = item.frame;

        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = MLApplication.screenWidth;
        lp.height = frame.getWidth() > 0 ? (int) (MLApplication.screenWidth * (long) frame.getHeight() / frame.getWidth()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(lp);
        image.setTag(R.id.tag_position, position);
        image.setOnClickListener(imageClickListener);
        GlideImageLoader.with(context).load(frame.getImageUrl()).placeholder(R.drawable.pic_default).into(image);

        ImageView favButton = (ImageView) convertView.findViewById(R.id.image_item_fav);
        favButton.setTag(R.id.tag_position, position);
        favButton.setTag(convertView.findViewById(R.id.image_liked_toast));
        favButton.setSelected(UserSession.getInstance().isLoggedOnAccount() && item.favored);
        favButton.setOnClickListener(imageClickListener);

        ((TextView) convertView.findViewById(R.id.text_desc)).setText(frame.getDesc());

        LinearLayout tags = (LinearLayout) convertView.findViewById(R.id.stub_case_img_tags);
        tags.removeAllViews();
        if (frame.getTags() != null) {
            int pad = SystemUtils.dp2px(context, 8);
            for (IMGTagEntity tag : frame.getTags()) {
                if (TextUtils.isEmpty(tag.getName())) {
                    continue;
                }
                TextView tagView = new TextView(context);
                tagView.setPadding(pad, pad / 2, pad, pad / 2);
                tagView.setText(tag.getName());
                tagView.setTag(tag);
                tagView.setOnClickListener(tagClickListener);
                tags.addView(tagView);
            }
        }
        tags.setVisibility(tags.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
