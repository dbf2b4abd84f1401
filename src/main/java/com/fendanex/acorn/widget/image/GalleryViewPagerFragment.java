/*
 * Shows a swipeable full-screen gallery of images, one child fragment per page, and reports the
 * page last shown when the screen closes. The caller passes the images, the first page and a back
 * listener through setInfo before the activity is created. onActivityCreated then builds a
 * GalleryAdapter over imageUrls and jumps to the chosen page. Each page is a GalleryFragment, and
 * all pages share one BitmapWorker and display config to load their image. finish runs the exit
 * animation and hands the listener the current page index.
 */
package com.fendanex.acorn.widget.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.diegocarloslima.byakugallery.lib.GalleryViewPager;
import com.diegocarloslima.byakugallery.lib.TouchImageView;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class GalleryViewPagerFragment extends FrontController.FrontStub {
    private View rootView;
    private GalleryViewPager gallery;
    /**
     * Image ids handed unchanged to the bitmap worker, one per page; the array length sets the
     * page count.
     */
    private Object[] imageUrls;
    /**
     * Page index made current when the adapter is attached; it should lie between 0 and
     * imageUrls.length - 1.
     */
    private int selection;
    private OnBackListener listener;

    /**
     * Must run before onActivityCreated, which reads all three values; a null listener is allowed
     * and simply gets no callback.
     */
    public void setInfo(Object[] imageUrls, int selection, OnBackListener listener) {
        this.imageUrls = imageUrls;
        this.selection = selection;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the layout's root that need a parent are
        // not applied.
        rootView = inflater.inflate(R.layout.gallery_view_pager, null);
        gallery = (GalleryViewPager) rootView.findViewById(R.id.gallery_view_pager_sample_gallery);
        // Keeps only one page on each side of the current one built, which limits how many large
        // bitmaps stay in memory at once.
        gallery.setOffscreenPageLimit(1);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set only after the activity exists, since it needs the child fragment
        // manager. A gallery the system restored got no setInfo, so it gets no adapter.
        if (!recreateWhenKilledBySystem) {
            gallery.setAdapter(new GalleryAdapter());
            gallery.setCurrentItem(selection);
        }
    }

    @Override
    public boolean finish() {

        // The runnable reads the current page at the moment animOut runs it, so it reports
        // whatever page the user was on when leaving.
        animOut(rootView, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBack(gallery.getCurrentItem());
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
     * Built on the child fragment manager, so its page fragments belong to this fragment and not
     * to the activity.
     */
    private final class GalleryAdapter extends FragmentPagerAdapter {
        /**
         * One worker and one display config shared by every page this adapter creates.
         */
        private BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        private CustomDisplayConfig displayConfig = new CustomDisplayConfig();

        GalleryAdapter() {
            super(getChildFragmentManager());
            // Every page loads through this same config instance, so the large-bitmap flag applies
            // to all of them.
            displayConfig.setSuperLargeBitmap(true);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, matching imageUrls.
            return GalleryFragment.getInstance(imageUrls[position], bitmapWorker, displayConfig);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }
    }

    /**
     * One page showing a single image. It needs init, normally via getInstance, before its view is
     * created; a page the system restored got no init and shows no image.
     */
    public static final class GalleryFragment extends Fragment {
        /**
         * Stay null until init runs; onCreateView uses them to start the load.
         */
        private Object imageId;
        private BitmapWorker bitmapWorker;
        private BitmapDisplayConfig bitmapDisplayConfig;

        public static GalleryFragment getInstance(Object imageId, BitmapWorker bitmapWorker,
                                                  BitmapDisplayConfig bitmapDisplayConfig) {
            GalleryFragment galleryFragment = new GalleryFragment();
            galleryFragment.init(imageId, bitmapWorker, bitmapDisplayConfig);
            return galleryFragment;
        }

        public void init(Object imageId, BitmapWorker bitmapWorker, BitmapDisplayConfig bitmapDisplayConfig) {
            this.imageId = imageId;
            this.bitmapWorker = bitmapWorker;
            this.bitmapDisplayConfig = bitmapDisplayConfig;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.gallery_view_pager_item, null);
            TouchImageView image = (TouchImageView) rootView.findViewById(R.id.gallery_view_pager_sample_item_image);

            ProgressBar prg = (ProgressBar) rootView.findViewById(R.id.gallery_view_pager_sample_item_progress);
            // Stores the progress bar on the image under the relative_progress_bar key, so code
            // that loads into this view can find the bar from the view alone.
            image.setTag(R.id.relative_progress_bar, prg);
            // A page without init has no worker, so it keeps the empty image and the spinner as
            // inflated.
            if (bitmapWorker != null) {
                bitmapWorker.loadImage(image, imageId, bitmapDisplayConfig);
            }

            return rootView;
        }
    }

    /**
     * Receives the index of the page showing when finish ran its exit runnable.
     */
    public interface OnBackListener {
        void onBack(int position);
    }
}
