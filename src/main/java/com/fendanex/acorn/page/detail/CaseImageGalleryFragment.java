/*
 * Adds a white caption with the case title and image count at the bottom of the gallery's root
 * view. setCase() and setCaseFrames() must be called before the view is created, because
 * onCreateView() reads them only once.
 */
package com.fendanex.acorn.page.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.util.SystemUtils;

import java.util.List;

/**
 * The full-screen images of one case (the older case page): the image gallery with the case's
 * title and its number of images as a caption at the bottom.
 */
public class CaseImageGalleryFragment extends ImageGalleryFragment {

    /**
     * Used only to count the images for the caption.
     */
    private List<CaseImageEntity> caseFrames;
    private CaseEntity caseEntity;

    public void setCaseFrames(List<CaseImageEntity> caseFrames) {
        this.caseFrames = caseFrames;
    }

    public void setCase(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The caption is added only when the root is a FrameLayout, which the bottom-gravity
        // layout params need, and a case is set; otherwise the root is returned unchanged.
        if (root instanceof FrameLayout && caseEntity != null) {
            TextView caption = new TextView(inflater.getContext());
            int pad = SystemUtils.dp2px(12);
            caption.setPadding(pad, pad, pad, pad);
            caption.setTextColor(Color.WHITE);
            // For a title "Loft" with 5 frames this gives "Loft（5张）"; a null frame list leaves the
            // title alone, and an empty one adds "（0张）".
            caption.setText(caseEntity.getTitle() + (caseFrames != null ? "（" + caseFrames.size() + "张）" : ""));
            ((FrameLayout) root).addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return root;
    }
}
