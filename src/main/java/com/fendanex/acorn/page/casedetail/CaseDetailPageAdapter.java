/*
 * Supplies the case detail pager with frames.size() + 2 pages. Position 0 is the quotation page,
 * positions 1 to frames.size() are product pages with one per case frame, and the last position is
 * the cover page with the favorite controls. The quotation view is built once in the constructor,
 * and the cover view is built on first use. Product page wrappers are queued when destroyed and
 * refilled for the next middle position. Every page view is tagged with its position under
 * R.id.view_position. instantiateItem, getItemPosition and CaseDetailViewPager.getCurrentView all
 * rely on that tag. setInvalidPosition marks one page to be dropped by getItemPosition.
 */
package com.fendanex.acorn.page.casedetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.page.detail.CaseDetailFragment;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CaseDetailPageAdapter extends PagerAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    private int padding;
    private CaseEntity caseEntity;
    private List<CaseImageEntity> frames;
    private Bitmap coverBitmap;

    private View firstView;
    private View favoriteView;

    private CoverPage coverPage;

    private ProductPage productPage;
    private QuotationPage quotationPage;

    /**
     * POSITION_UNCHANGED means no page is pending removal. Any other value is the position
     * getItemPosition should drop.
     */
    private int invalidPosition = POSITION_UNCHANGED;

    /**
     * Holds only product page wrappers. The first and last views are kept in their own fields and
     * never queued.
     */
    private  Queue<View> recycledViews = new LinkedList<>();

    public CaseDetailPageAdapter(Activity activity, CaseDetailFragment fragment, CaseEntity aCase) {
        this.activity = activity;
        // Horizontal padding per side is half the difference between screenWidth / 0.6 and
        // screenWidth. A 1080-pixel screen gives roughly 720 extra, so about 360 on each side.
        this.padding = (int) ((float) (MLApplication.screenWidth / 0.6f) - MLApplication.screenWidth) / 2;
        this.inflater = LayoutInflater.from(activity);
        this.bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
        this.caseEntity = aCase;
        this.frames = aCase.getFrames();

        //product page
        productPage = new ProductPage(inflater, activity, fragment, this.bitmapWorker);
        productPage.setCase(caseEntity);

        //quotation page
        quotationPage = new QuotationPage(inflater, activity, fragment, this.bitmapWorker);
        quotationPage.setCase(caseEntity);
        // Built eagerly and reused for position 0 on every instantiation, so the quotation page
        // keeps its state across page changes.
        firstView = wrapInLayout(quotationPage.createPageView());

        //cover page
        coverPage = new CoverPage(inflater, fragment, activity, bitmapWorker);
        coverPage.setCase(caseEntity);
    }

    /**
     * Every page gets the same side padding. With null content, an empty padded frame is returned.
     */
    private FrameLayout wrapInLayout(View content) {
        FrameLayout layout = new FrameLayout(activity);

        layout.setPadding(padding, 0, padding, 0);

        if(content != null) {
            layout.addView(content, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        return layout;

    }

    public void addQuotations(List<LeaderQuotationEntity> quotations) {
        this.quotationPage.addQuotations(quotations);
    }

    /**
     * Foot progress is enabled before clearing, so the refreshed empty list shows the loading
     * footer.
     */
    public void clearQuotations() {
        this.quotationPage.enableFootProgress(true);
        this.quotationPage.clearQuotations();
        this.quotationPage.refreshQuotations();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // Only middle positions are recycled. The quotation and cover views are reused through
        // their fields instead.
        if (position < getCount() - 1 && position > 0) {
            recycledViews.offer(view);
        }
    }

    public void enableFirstPageFootProgress(boolean enable) {
        this.quotationPage.enableFootProgress(enable);
    }

    @Override
    public int getCount() {
        // Two fixed pages plus one per frame, so a case with no frames still has 2 pages.
        return frames.size() + 2;
    }

    public Rect getFirstPageAvatarLocation() {
        return null;
    }

    public View getFirstPageAvatarView() {
        return null;
    }

    public View getFirstView() {
        return firstView;
    }

    /**
     * With invalidPosition 2, the view tagged 2 returns POSITION_NONE and clears the pending mark.
     * A view tagged 3 checked while the mark is set is retagged 2 and reported at 2, and views at
     * lower positions stay unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // The tag is set in instantiateItem, and a view without it throws NullPointerException on
        // unboxing.
        int currPos = (Integer) view.getTag(R.id.view_position);

        if (invalidPosition == currPos) {
            invalidPosition = POSITION_UNCHANGED;
            return POSITION_NONE;
        }
        if (invalidPosition != POSITION_UNCHANGED && currPos > invalidPosition) {
            currPos--;
            view.setTag(R.id.view_position, currPos);
            return currPos;
        }

        return POSITION_UNCHANGED;
    }

    public void hideFavoriteProgressBar() {
        if (favoriteView != null) {
            favoriteView.findViewById(R.id.favorite).setVisibility(View.VISIBLE);
            favoriteView.findViewById(R.id.favorite_progress_bar).setVisibility(View.GONE);
        }
        // The cover page is updated even when favoriteView has not been built yet.
        coverPage.setFavoriteProgressBarVisible(false);
    }

    public void hideFirstPageFootProgress() {
        this.quotationPage.hideFirstPageFootProgress();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            view = firstView;
        }
        else if (position < getCount() - 1) {
            // Reuses a queued wrapper when one exists, otherwise inflates a new product page
            // inside a padded frame.
            view = recycledViews.poll();
            if(view == null) {
                view = wrapInLayout(productPage.createPageView());
            }

            // Page positions are one ahead of frame indices: position 1 shows frame 0.
            CaseImageEntity frame = frames.get(position - 1);
            // Child 0 is the content view added by wrapInLayout.
            View content = ((ViewGroup) view).getChildAt(0);
            productPage.inflaterPageView(content, frame, position);

        }
        else {
            if (favoriteView == null) {
                // Built on first demand with whatever coverBitmap holds at that moment. A later
                // setCoverBitmap does not rebuild this view.
                favoriteView = wrapInLayout(coverPage.createPageView(coverBitmap));
            }
            view = favoriteView;
        }

        view.setTag(R.id.view_position, position);
        // Keeps container children in position order by comparing against the first child's tag.
        // With children tagged 3 and 4, position 2 is inserted at index 0 and position 5 is
        // appended, and an empty container compares against 0.
        int pos = container.getChildCount() > 0 ? ((Integer) container.getChildAt(0).getTag(R.id.view_position)) : 0;
        container.addView(view, position > pos ? container.getChildCount() : 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void noQuotations() {
        this.quotationPage.noQuotations();
    }

    public void refreshQuotations() {
        this.quotationPage.refreshQuotations();
    }

    /**
     * Product pages are refreshed only when refreshAppearance is true, but the quotation page is
     * refreshed on every call.
     */
    public void refreshView(ViewGroup container, boolean refreshAppearance) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);

            // 刷新View
            if (view != firstView && view != favoriteView && refreshAppearance) {
                // Unwraps the padded frame to reach the product content. Its position is read from
                // the wrapper's tag, not the content's.
                view = ((ViewGroup) view).getChildAt(0);
                int position = (Integer) container.getChildAt(i).getTag(R.id.view_position);
                productPage.refresh(view, position);
            }

            if (view == firstView) {
                this.quotationPage.refreshQuotations();
            }
        }
    }


    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;
    }

    /**
     * Products go to the product pages. The net error flag is set before quotations are added so
     * the quotation page can show the right state.
     */
    public void setData(List<CaseProductEntity> products, List<LeaderQuotationEntity> quotations, boolean netError) {
        this.productPage.setProducts(products);

        this.quotationPage.setNetError(netError);
        this.quotationPage.addQuotations(quotations);
    }

    /**
     * Updates the cover view only once it exists. The cover page state is updated in either case.
     */
    public void setFavorite(boolean favorite) {
        if (favoriteView != null) {
            favoriteView.findViewById(R.id.action_favorite).setSelected(favorite);
            ((TextView) favoriteView.findViewById(R.id.favorite_text)).setText(favorite ? "已收藏" : "收藏这套案例");
        }
        coverPage.setFavorite(favorite);
    }

    /**
     * Read and cleared by getItemPosition once the view at this position is reported as removed.
     */
    public void setInvalidPosition(int invalidPosition) {
        this.invalidPosition = invalidPosition;
    }

    public void showFavoriteProgressBar() {
        if (favoriteView != null) {
            favoriteView.findViewById(R.id.favorite).setVisibility(View.GONE);
            favoriteView.findViewById(R.id.favorite_progress_bar).setVisibility(View.VISIBLE);
        }
        coverPage.setFavoriteProgressBarVisible(true);
    }
}
