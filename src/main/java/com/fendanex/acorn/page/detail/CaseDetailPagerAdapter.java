package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.tag.AdBannerEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.photo_tag.ImageDotLayout;
import com.fendanex.acorn.widget.photo_tag.RippleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo pages of the case page: one ImageDotLayout per frame, tagged with its position so the
 * fragment and the pager behaviour find it by findViewWithTag. A frame's dots are the ad banners
 * whose dcImgId is the frame's id. A tap on a photo goes to the callback first; when the callback
 * leaves it unhandled, the tap shows or hides the dots, and the pages kept alive next to it follow.
 */
public class CaseDetailPagerAdapter extends PagerAdapter {

    public interface IImageDotCallBack extends View.OnClickListener {
        void onDotClicked(RippleImageView dotView, ImageDotLayout.IconBean iconBean, int position);

        /** true when the tap was used (a panel closed or the photo scrolled back). */
        boolean onImageClick();

        void onOutSideClick(ImageView view);

        void refreshSibling(ImageDotLayout originView, int position, boolean visible);
    }

    private Context context;
    private CaseEntity caseEntity;
    private IImageDotCallBack callBack;
    private List<AdBannerEntity> dotTags;
    private boolean dotsVisible = true;

    public CaseDetailPagerAdapter(Context context, CaseEntity caseEntity, IImageDotCallBack callBack, List<AdBannerEntity> dotTags,
                                  PhotoViewPager viewPager, int startPageIndex, CaseDetailPagerFragment fragment) {
        this.context = context;
        this.caseEntity = caseEntity;
        this.callBack = callBack;
        this.dotTags = dotTags;
        // The page opened first is fetched before the pager lays out its neighbours.
        if (startPageIndex >= 0 && startPageIndex < getCount()) {
            GlideImageLoader.with(context).load(imageUrl(caseEntity.getFrames().get(startPageIndex))).preload();
        }
    }

    private String imageUrl(CaseImageEntity frame) {
        return AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getDefaultConfig(context,
                frame.getImageUrl()));
    }

    @Override
    public int getCount() {
        return caseEntity == null || caseEntity.getFrames() == null ? 0 : caseEntity.getFrames().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        CaseImageEntity frame = caseEntity.getFrames().get(position);
        final ImageDotLayout page = new ImageDotLayout(context);
        page.setTag(position);
        page.setImageSize(frame.getWidth(), frame.getHeight());
        List<ImageDotLayout.IconBean> icons = new ArrayList<>();
        if (dotTags != null) {
            for (AdBannerEntity tag : dotTags) {
                if (tag.getDcImgId() == frame.getId()) {
                    icons.add(new ImageDotLayout.IconBean(icons.size(), tag.getxPermillage(), tag.getyPermillage(), tag));
                }
            }
        }
        page.setIcons(icons);
        page.showHideDotFrame(dotsVisible);
        page.setOnIconClickListener((dotView, iconBean) -> {
            if (callBack != null) {
                callBack.onDotClicked(dotView, iconBean, position);
            }
        });
        page.getPhotoView().setOnClickListener(v -> {
            if (callBack == null || callBack.onImageClick()) {
                return;
            }
            dotsVisible = page.getDotContainer().getVisibility() != View.VISIBLE;
            page.showHideDotFrame(dotsVisible);
            page.getDotContainer().setAlpha(dotsVisible ? 1f : 0f);
            callBack.refreshSibling(page, position, dotsVisible);
        });
        page.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onOutSideClick(page.getPhotoView());
            }
        });
        GlideImageLoader.with(context).load(imageUrl(frame)).into(page.getPhotoView());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageDotLayout page = (ImageDotLayout) object;
        container.removeView(page);
        page.clearMySelf();
    }

    /** Lets go of the case and the callback when the page closes. */
    public void clearData() {
        caseEntity = null;
        callBack = null;
        dotTags = null;
        context = null;
    }
}
