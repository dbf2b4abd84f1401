/*
 * A compound view that inflates its own layout into itself once XML inflation finishes, then keeps
 * references to a thumbnail, a title, a subtitle and a jump button. Callers set the texts, switch
 * the emphasis between title and subtitle with setV2, and pass an image id, which becomes a 40dp
 * square thumbnail URL that Glide loads into the image. The child fields are assigned only in
 * onFinishInflate, so on a view built through the Context constructor the setters find them null.
 */
package com.fendanex.acorn.widget.group;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;

public class FriendsGroupView extends FrameLayout {

    /**
     * Computed once when the class loads; it is used as both the width and the height of the
     * requested thumbnail.
     */
    private static final int dp40 = SystemUtils.dp2px(40.0F);

    private TextView mTextTitle;
    private TextView mTextSubTitle;
    private ImageView mRecyclerImage;
    private TextView mBtnJump;

    public FriendsGroupView(Context context) {
        super(context);
    }

    public FriendsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, the layout's children are added under this FrameLayout after any
        // children declared in XML.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_friends_group, this, true);
        mRecyclerImage = (ImageView) findViewById(R.id.recycler_image);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextSubTitle = (TextView) findViewById(R.id.text_sub_title);
        mBtnJump = (TextView) findViewById(R.id.btn_jump);
    }

    /**
     * true makes the title 13sp bold with a darker color and the subtitle 11sp normal; false swaps
     * them, so the subtitle becomes the 13sp bold line.
     */
    public void setV2(boolean flag) {
        if (flag) {
            mTextTitle.setTextSize(13);
            mTextTitle.setTextColor(getResources().getColor(R.color.rgb_68_68_68));
            mTextTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mTextSubTitle.setTextSize(11);
            mTextSubTitle.setTextColor(getResources().getColor(R.color.hex_999));
            mTextSubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            mTextTitle.setTextSize(11);
            mTextTitle.setTextColor(getResources().getColor(R.color.text_confirm));
            mTextTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            mTextSubTitle.setTextSize(13);
            mTextSubTitle.setTextColor(getResources().getColor(R.color.rgb_68_68_68));
            mTextSubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setImageId(String imageId) {
        loadImage(imageId);
    }

    private void loadImage(String resource) {
        // The thumbnail is requested at the view's pixel size, so Glide receives an image already
        // sized for a 40dp slot.
        String imageUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                IImageUrlCatch.AcronImageConfiguration.getThumbConfig(resource, dp40, dp40));
        GlideImageLoader.with(mRecyclerImage).load(imageUrl).into(mRecyclerImage);
    }

    /**
     * Callers set the button's text or click handling on the returned view.
     */
    public TextView getBtnJumpView() {
        return mBtnJump;
    }

    public void setSubTitle(String subTitle) {
        mTextSubTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        mTextTitle.setText(title);
    }
}
