/*
 * Shows a goods label's name, optional brand and price over a blurred copy of a picture, and
 * animates itself in and out. setBitmap blurs the given bitmap into the background and setData
 * fills the text. show and hide run the two animators. When hide ends, the view is removed from
 * its parent and the blurred bitmap is recycled.
 */
package com.fendanex.acorn.widget.image.tag;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instabug.library.logging.InstabugLog;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.util.BlurUtil;

import java.lang.ref.SoftReference;
import java.util.Locale;

public class SparkTagInfoView extends FrameLayout {

    private View mRootView;
    /**
     * Blurred background bitmap, owned by this view and recycled when hide finishes.
     */
    private SoftReference<Bitmap> blurBmp;

    private TextView mTextName;
    private TextView mTextBrand;
    private TextView mTextPrice;
    private View mStubBrand;
    private View flView;

    private GoodsSparkLabelEntity goodsSparkLabel;

    public SparkTagInfoView(Context context) {
        this(context, null);
    }

    public SparkTagInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkTagInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_goods_spark_info, this, true);
        initView();
    }

    private void initView() {
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextBrand = (TextView) findViewById(R.id.text_brand);
        mTextPrice = (TextView) findViewById(R.id.text_price);
        mStubBrand = findViewById(R.id.stub_brand);
        flView = findViewById(R.id.fl_background);
    }

    /**
     * Skipped when the background frame is not in the inflated layout.
     */
    public void setBitmap(final SoftReference<Bitmap> blurBmp) {
        if (flView != null) {
            setBackground(blurBmp);
        }
    }

    /**
     * Does nothing for a null or cleared reference. The blur uses radius 25. The drawable is set
     * through post, so it is applied on the UI thread, and any exception is logged instead of
     * thrown.
     */
    private void setBackground(final SoftReference<Bitmap> bmpSoft) {
        if (bmpSoft != null && bmpSoft.get() != null) {
            try {
                blurBmp = new SoftReference<>(BlurUtil.fastblur(getContext(), bmpSoft.get(), 25));
                final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp.get());
                flView.post(new Runnable() {
                    @Override
                    public void run() {
                        flView.setBackgroundDrawable(newBitmapDrawable);
                    }
                });

            } catch (Exception e) {
                InstabugLog.e("SparkTagInfoView setBackground error: " + e.toString());
            }

        }

    }

    /**
     * A null item leaves the view unchanged. The brand row is hidden when the brand is empty, and
     * %d needs an integral price. The entity is kept as the view's tag.
     */
    public void setData(GoodsSparkLabelEntity item) {
        if (item != null) {
            mTextName.setText(item.getName());

            if (!TextUtils.isEmpty(item.getBrand())) {
                mStubBrand.setVisibility(VISIBLE);
                mTextBrand.setText(item.getBrand());
            } else {
                mStubBrand.setVisibility(GONE);
            }

            mTextPrice.setText(String.format(Locale.getDefault(), "¥ %d", item.getPrice()));
            setTag(item);
        }
    }

    Animator animatorShow;
    /**
     * The animator is loaded once and reused, and a call while it runs does not restart it.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (animatorShow == null) {
            animatorShow = AnimatorInflater.loadAnimator(getContext(), R.animator.stay);
        }
        if (!animatorShow.isRunning()) {
            animatorShow.setTarget(this);
            animatorShow.start();
        }

    }
    Animator animatorHide;

    /**
     * Listeners are cleared before each start, so only one end handler runs. The parent must be a
     * FrameLayout for the cast. The background is cleared before the bitmap is recycled, so the
     * view no longer draws it.
     */
    public void hide() {
        if (animatorHide == null) {
            animatorHide = AnimatorInflater.loadAnimator(getContext(), R.animator.stay_to_translate);
        }
        if (!animatorHide.isRunning()) {
            animatorHide.setTarget(this);
            animatorHide.removeAllListeners();
            animatorHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(View.GONE);
                    FrameLayout layout = (FrameLayout) getParent();
                    if (layout != null) {
                        layout.removeView(SparkTagInfoView.this);
                    }

                    if (blurBmp != null && blurBmp.get() != null && !blurBmp.get().isRecycled()) {
                        flView.setBackgroundDrawable(null);
                        blurBmp.get().recycle();
                        blurBmp = null;
                    }

                }
            });
            animatorHide.start();
        }
    }

}
