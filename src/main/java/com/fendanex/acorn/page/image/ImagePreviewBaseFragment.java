/*
 * Shows a list of image paths in a swipeable pager, opened at a chosen index and closed by a
 * single tap. newInstance packs the paths and start index into the arguments bundle. onViewCreated
 * finds the pager and fades the page in. onActivityCreated runs after it, reads the bundle back
 * and attaches an ImagePageAdapter. A tap on a photo calls finish, which fades the view out and
 * then removes the fragment.
 */
package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;

import java.util.ArrayList;

import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.adapter.ImagePageAdapter;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.imagepicker.view.ViewPagerFixed;

public class ImagePreviewBaseFragment extends FrontController.FrontStub{
    private static final String KEY_ITEM_POSITION = "key_item_position";
    private static final String KEY_ITEM = "key_item";
    protected View content;
    protected View topBar;
    protected int mCurrentPosition = 0;
    protected ArrayList<ImageItem> mImageItems;
    protected ImagePageAdapter mAdapter;
    protected ImagePicker imagePicker;
    protected ViewPagerFixed mViewPager;
    protected TextView mTitleCount;
    protected ArrayList<ImageItem> selectedImages;

    /**
     * Each path becomes an ImageItem whose isSelected is true only at currentPosition, so an index
     * outside the array selects nothing; items must be non-null.
     */
    public static ImagePreviewBaseFragment newInstance(int currentPosition, String[] items) {
        final Bundle args = new Bundle();
        args.putInt(KEY_ITEM_POSITION, currentPosition);

        final ArrayList<ImageItem> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            final ImageItem imageItem = new ImageItem();
            imageItem.urlPath = items[i];
            imageItem.isSelected = (i == currentPosition);
            data.add(imageItem);
        }
        // Stored as Serializable so onActivityCreated can read the same list back from the
        // arguments.
        args.putSerializable(KEY_ITEM, data);

        final ImagePreviewBaseFragment imagePreviewBaseFragment = new ImagePreviewBaseFragment();
        imagePreviewBaseFragment.setArguments(args);
        return imagePreviewBaseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_image_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        selectedImages = imagePicker.getSelectedImages();
        content = view.findViewById(R.id.content);
        mViewPager = (ViewPagerFixed) view.findViewById(R.id.viewpager);
        ObjectAnimator.ofFloat(getView(), "alpha", 0f, 1f).setDuration(300L).start();
    }

    @Override
    public boolean finish() {
        // Returns true at once; the removal waits for the 300 ms fade to end.
        final Animator alphaOutAnimator = ObjectAnimator.ofFloat(getView(), "alpha", 1f, 0f).setDuration(300L);
        alphaOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // By the time the fade ends the fragment may already be detached, leaving no
                // manager to remove it with.
                if (getFragmentManager() == null) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(ImagePreviewBaseFragment.this);
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved, where commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        alphaOutAnimator.start();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCurrentPosition = getArguments().getInt(KEY_ITEM_POSITION, 0);
        mImageItems = (ArrayList<ImageItem>) getArguments().getSerializable(KEY_ITEM);
        mAdapter = new ImagePageAdapter(getActivity(), mImageItems);

        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float x, float y) {
                onImageSingleTap();
            }
        });

        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a smooth scroll.
        mViewPager.setCurrentItem(mCurrentPosition,false);
    }

    public void onImageSingleTap() {
        this.finish();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
