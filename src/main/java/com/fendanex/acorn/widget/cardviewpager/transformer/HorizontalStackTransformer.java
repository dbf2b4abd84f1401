/*
 * Lays pager pages out as a stack of cards. The page at or left of position 0 shows full size.
 * Pages up to 3 to its right are shrunk, pulled back over it, shifted slightly right so their
 * edges peek out, and darkened by a mask that grows with depth. Each page's last position is kept
 * as a view tag so the mask can be stepped between whole positions. Pages beyond 3 are left
 * untouched.
 */
package com.fendanex.acorn.widget.cardviewpager.transformer;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class HorizontalStackTransformer extends HorizontalBaseTransformer {

    private Context context;
    private int viewPageHeight;
    private int viewPageWidth;


    /**
     * Sets the shrink: each step of position takes dp2px of this amount off the page width.
     */
    private int spaceBetweenFirAndSecWith = 24;

    /**
     * Sets the peek: each step of position moves the page right by dp2px of this amount.
     */
    private int spaceBetweenFirAndSecWidth = 8;

    private float maskAlpha0 = 0.0f;
    private float maskAlpha1 = 0.3f;
    private float maskAlpha2 = 0.5f;
    private float maskAlpha3 = 0.7f;

    public HorizontalStackTransformer(Context context, int pageWidth, int pageHeight) {
        this.context = context;
        this.viewPageWidth = pageWidth;
        this.viewPageHeight = pageHeight;
    }

    @Override
    protected void onTransform(View view, float position) {
        Log.d("onTransform", "index1: " + view.getTag(R.id.data) + "last position: " + view.getTag(R.id.position) + " position: " + position);
        float transLationX = 0;
        View maskView = view.findViewById(R.id.mask);
        if (position <= 0f) {
            view.setScaleX(1);
            view.setScaleY(1);

            view.setAlpha(1);
            maskView.setAlpha(maskAlpha0);
            Log.d("onTransform", "position <= 0.0f ==>" + position);
            transLationX = 0;
            view.setTranslationX(transLationX);

            // Only the front card takes clicks; stacked cards are made unclickable below.
            view.setClickable(true);
        } else if (position <= 3.0) {
            Log.d("onTransform", "position <= 2.0f ==>" + position);
            // Example: with a width of 1000 px and dp2px returning 48 at position 1, scale is 952
            // / 1000 = 0.952.
            float scale = (float) (viewPageWidth - SystemUtils.dp2px(context, (spaceBetweenFirAndSecWith * position))) / (float) viewPageWidth;

            view.setAlpha(1.0f);
            if (position == 3.0f) {
                maskView.setAlpha(maskAlpha3);
            } else if (position == 2.0f) {
                maskView.setAlpha(maskAlpha2);
            } else if (position == 1.0f) {
                maskView.setAlpha(maskAlpha1);
            } else {
                // position lies between two whole steps: move the mask alpha in proportion to the change

                Float lastPosition = (Float) view.getTag(R.id.position);
                // On the first call there is no last position, so the mask keeps whatever alpha it
                // had.
                if (lastPosition == null) {
                } else {
                    if (position != lastPosition) {

                        float deltaAlphaRange = calcDeltaAlpha(lastPosition, position);
                        Log.d("onTransform", "deltaAlphaRange: " + deltaAlphaRange);
                        if (deltaAlphaRange != 0) {
                            float maskAlpha;
                            if (deltaAlphaRange > 0) {
                                // Example: moving from 1.2 to 1.5 uses range 0.5 − 0.3 = 0.2 and
                                // adds 0.3 × 0.2 = 0.06. Moving back gives a negative range times
                                // a positive gap, so alpha falls.
                                maskAlpha = maskView.getAlpha() + (position - lastPosition) * deltaAlphaRange;
                            } else {
                                maskAlpha = maskView.getAlpha() + (lastPosition - position) * deltaAlphaRange;
                            }
                            maskView.setAlpha(maskAlpha);
                            Log.d("onTransform", "maskAlpha: " + maskAlpha);

                        }
                    }
                }
            }


            view.setClickable(false);
            view.setPivotX(viewPageWidth / 2.0f);
            view.setPivotY(viewPageHeight / 2.0f);
            view.setScaleX(scale);
            view.setScaleY(scale);

            // The first term cancels an offset of position page widths. With a centred pivot,
            // adding half of W × (1 − scale) puts the scaled right edge back on the front card's
            // right edge. The last term then moves each card right by its depth.
            transLationX = -viewPageWidth * (position) + 0.5f * viewPageWidth * (1 - scale) + position * SystemUtils.dp2px(context, spaceBetweenFirAndSecWidth);
            view.setTranslationX(transLationX);

        } else {
            // it cannot be seen
        }
        Log.d("onTransform", "pageWidth: " + view.getWidth() + "pageHeight: " + view.getHeight() + " transLationX：" + transLationX);
        // The position is saved for every branch, so the next frame always has a last position to
        // compare.
        view.setTag(R.id.position, position);
    }

    /**
     * Returns the mask change per unit of position for the segment lastPosition lies in, signed by
     * the direction of travel. A lastPosition that is whole, at or below 0, or at or above 3 gives
     * 0.
     */
    private float calcDeltaAlpha(float lastPosition, float position) {
        float deltaAlphaRange = 0f;
        if (position - lastPosition > 0) {
            if (lastPosition > 0 && lastPosition < 1) {
                deltaAlphaRange = maskAlpha1 - maskAlpha0;
            } else if (lastPosition > 1 && lastPosition < 2) {
                deltaAlphaRange = maskAlpha2 - maskAlpha1;
            } else if (lastPosition > 2 && lastPosition < 3) {
                deltaAlphaRange = maskAlpha3 - maskAlpha2;
            }

        } else {
            if (lastPosition > 0 && lastPosition < 1) {
                deltaAlphaRange = maskAlpha0 - maskAlpha1;
            } else if (lastPosition > 1 && lastPosition < 2) {
                deltaAlphaRange = maskAlpha1 - maskAlpha2;
            } else if (lastPosition > 2 && lastPosition < 3) {
                deltaAlphaRange = maskAlpha2 - maskAlpha3;
            }
        }
        return deltaAlphaRange;
    }
}
