/*
 * Shows a case's images in a swipeable pager, with a strip of product thumbnails for the current
 * image; tapping a thumbnail opens that product's detail page. setInfo must be called before
 * onActivityCreated, because the pager adapter, the start page and the first thumbnail strip all
 * read items and startIndex. Each page is a GalleryFragment that loads its image through the same
 * bitmapWorker the thumbnails use, with a display config flagged for super-large bitmaps. On
 * finish, the exit animation runs and then the listener is told which page was showing.
 */
package com.fendanex.acorn.page.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.diegocarloslima.byakugallery.lib.GalleryViewPager;
import com.diegocarloslima.byakugallery.lib.TouchImageView;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.product.ProductEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.product.ProductDetailFragment;
import com.fendanex.acorn.widget.FragmentPagerAdapter;

import java.util.List;

public class CaseGalleryViewPagerFragment extends FrontController.FrontStub {

    /**
     * Images from setInfo, indexed the same way as pager positions.
     */
    private List<CaseDetailData.ImageItem> items;
    private CaseImageTestGalleryFragment.OnBackListener listener;
    private int startIndex;
    private View rootView;
    private GalleryViewPager pager;
    /**
     * One worker per instance, passed to the pager adapter, so pages and thumbnails share it.
     */
    private com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageHelper.initBitmapWorker();
    private View thumbnailArea;
    private LinearLayout thumbnailLayout;
    /**
     * 60dp in pixels. It is set in onActivityCreated before any thumbnail is created.
     */
    private int thumbSize;

    public void setInfo(List<CaseDetailData.ImageItem> items, int startIndex, CaseImageTestGalleryFragment.OnBackListener listener) {
        this.items = items;
        this.startIndex = startIndex;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_case_gallery_view_pager, null);
        pager = (GalleryViewPager) rootView.findViewById(R.id.gallery_view_pager);
        // Only one page on each side of the current page is kept alive, which limits how many
        // large images are held at once.
        pager.setOffscreenPageLimit(1);
        thumbnailArea = rootView.findViewById(R.id.thumbnail_area);
        thumbnailLayout = (LinearLayout) rootView.findViewById(R.id.thumbnail_layout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a screen with density 2.0 this gives 120 px. The int cast truncates any fraction.
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, getResources().getDisplayMetrics());

        pager.setAdapter(new GalleryPagerAdapter(bitmapWorker));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Each page change rebuilds the strip from the new image's products.
				CaseDetailData.ImageItem item = items.get(position);
				showThumbnails(item.products);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
        // The explicit showThumbnails call below covers cases where no selection event fires, such
        // as startIndex 0, which is already the current item.
        pager.setCurrentItem(startIndex);
        CaseDetailData.ImageItem item = items.get(startIndex);
        showThumbnails(item.products);
    }

    private void showThumbnails(List<ProductEntity> thumbnails) {
        // Null or empty products hide the whole area and return early, leaving the old thumbnails
        // hidden rather than removed.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            thumbnailArea.setVisibility(View.VISIBLE);
        } else {
            thumbnailArea.setVisibility(View.GONE);
            return;
        }

        ImageView iv;
        int i;
        for (i = 0; i < thumbnails.size(); i++) {
            ProductEntity info = thumbnails.get(i);

            // Existing ImageViews are reused by index, and new ones are made only past the current
            // child count. Going from 3 products to 5 reuses 3 and adds 2; going from 5 to 2
            // reuses 2 and the loop below removes 3.
            if (i < thumbnailLayout.getChildCount()) {
                iv = (ImageView) thumbnailLayout.getChildAt(i);
            } else {
                iv = new ImageView(getActivity());
                iv.setOnClickListener(thumbClickListener);
                LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(thumbSize,
                        thumbSize);
                thumbnailLayout.addView(iv, ivlp);
            }
            Object lp = iv.getLayoutParams();
            iv.setTag(R.id.viewpager_index_tag, true);
            bitmapWorker.loadImage(iv, info.getImage(), ImageHelper.getProductThumbnailCoverConfig());
            // The product is stored as the view's tag; thumbClickListener reads it back.
            iv.setTag(info);
        }

        // Removing from the end means the indices still to be removed do not shift during the
        // loop.
        for (i = thumbnailLayout.getChildCount() - 1; i >= thumbnails.size(); i--) {
            thumbnailLayout.removeViewAt(i);
        }
    }

    @Override
    public boolean finish() {
    	// The listener is called only after the exit animation finishes, with the page that was
    	// showing.
    	animOut(rootView, new Runnable() {
			
    		@Override
			public void run() {
				if ( listener != null ) {
					listener.onBack(pager.getCurrentItem());
				}
			}
		});
    	return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Built on the child fragment manager, so the page fragments are nested inside this stub.
     */
    final class GalleryPagerAdapter extends FragmentPagerAdapter {

        private  CaseGalleryViewPagerFragment fragment;
        private com.azu.bitmapworker.core.BitmapWorker bitmapWorker;
        private CustomDisplayConfig displayConfig;

        GalleryPagerAdapter(com.azu.bitmapworker.core.BitmapWorker bitmapWorker) {
            super(CaseGalleryViewPagerFragment.this.getChildFragmentManager());
            this.fragment = CaseGalleryViewPagerFragment.this;
            this.bitmapWorker = bitmapWorker;
            displayConfig = new CustomDisplayConfig();
            displayConfig.setSuperLargeBitmap(true); // 超大尺寸
           }

        @Override
        public int getCount() {
            // The count is read from the outer fragment's items on each call, so the pager
            // reflects the list as it stands at that moment.
            return fragment.items.size();
        }

        @Override
        public Fragment getItem(int position) {
            CaseDetailData.ImageItem item = items.get(position);
            return GalleryFragment.getInstance(item, bitmapWorker, displayConfig);
        }

    }


    /**
     * One pager page. getInstance hands it the item, worker and config through init, and its image
     * is loaded when its view is created.
     */
    public static final class GalleryFragment extends Fragment {

        private CaseDetailData.ImageItem item;
        private com.azu.bitmapworker.core.BitmapWorker bitmapWorker;
        private com.azu.bitmapworker.core.DisplayConfig displayConfig;

        public static GalleryFragment getInstance(CaseDetailData.ImageItem item, com.azu.bitmapworker.core.BitmapWorker bitmapWorker,
                com.azu.bitmapworker.core.DisplayConfig displayConfig) {
            GalleryFragment f = new GalleryFragment();
            f.init(item, bitmapWorker, displayConfig);
            return f;
        }

        public final void init(CaseDetailData.ImageItem item,
                com.azu.bitmapworker.core.BitmapWorker bitmapWorker, com.azu.bitmapworker.core.DisplayConfig displayConfig) {
            this.item = item;
            this.bitmapWorker = bitmapWorker;
            this.displayConfig = displayConfig;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.item_gallery_pager, null);
            TouchImageView imageView = (TouchImageView) view.findViewById(R.id.image_view);
            // The progress bar is attached to the image view under progress_bar_tag before the
            // load starts.
            imageView.setTag(R.id.progress_bar_tag, (ProgressBar) view.findViewById(R.id.progress_bar));
            bitmapWorker.loadImage(imageView, item.imageUrl, displayConfig);
            return view;
        }

    }

    private View.OnClickListener thumbClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ProductEntity item = (ProductEntity) v.getTag();
            // A second product page is not stacked when one is already on top.
            if (!(FrontController.getInstance().getTopFrontStub() instanceof ProductDetailFragment)) {
                ProductDetailFragment fragment = (ProductDetailFragment) FrontController.getInstance().startFragment(
                        ProductDetailFragment.class,
                        null, R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                        FrontController.LaunchMode.Normal);
                fragment.setData(item);
                // "decoCaseDetail" is sent as the fixed "from" value, and the product id is cast
                // to int.
                UserEventTracker.trace(MLApplication.token, UserEventType.go_product_detail,
                        UserEventKeyType.from.toString(), "decoCaseDetail", (int) item.getProductId());
            }
        }
    };
}
