/*
 * Full-screen popup that shows a folder list over a dimming mask, sliding the list up while the
 * mask fades in, and playing the reverse before it really closes. The constructor wires the
 * adapter and a one-shot layout listener that starts the entry animation once the list has a
 * height. Calling dismiss, or tapping the mask, runs the exit animation, and only the end of that
 * animation calls the real PopupWindow dismiss and re-arms the layout listener for the next show.
 * Item taps and the starts of the enter and exit animations are passed to optional listeners set
 * through the setters.
 */
package org.elroren.photo.imagepicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.elroren.photo.R;

public class FolderPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Optional; told when the entry animation starts and when the exit animation starts, and
     * skipped while null.
     */
    private WindowActionListener windowActionListener;
    private ItemClickListener itemClickListener;

    /**
     * Full-screen dimming view behind the list; tapping it dismisses the popup, and its alpha is
     * animated between 0 and 1.
     */
    private final View masker;
    private int margin;

    private ListView listView;

    private final ViewTreeObserver.OnGlobalLayoutListener enterListener;

    public FolderPopup(Context context, BaseAdapter adapter) {
        super(context);

        View contentView = View.inflate(context, R.layout.pop_folder, null);
        masker = contentView.findViewById(R.id.masker);
        masker.setOnClickListener(this);

        listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        setContentView(contentView);
        // Match-parent size in both directions lets the mask cover the whole window, so taps
        // outside the list land on it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focus and a background drawable let the back key and outside touches reach dismiss,
        // which routes to the animated override below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Style 0 turns off the window's own enter and exit animation so only the animators in
        // this class play.
        setAnimationStyle(0);

        // Animate in only after the first layout, when listView.getHeight() is known. The listener
        // removes itself so later layouts don't replay the entry animation, and is added again
        // after each dismiss so the next show animates in too.
        enterListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                animateIn();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(enterListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Taps are dropped while no ItemClickListener is set.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(adapterView, view, pos, id);
            }
        });
    }

    public void setWindowAction(WindowActionListener windowActionListener) {
        this.windowActionListener = windowActionListener;
    }

    @Override
    public void dismiss() {
        animateOut();
    }

    /**
     * Delegates to ListView.setSelection, which moves the list to that adapter position.
     */
    public void setSelection(int pos) {
        listView.setSelection(pos);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    private void animateIn() {
        // The mask fades in while the list rises from one list-height below its resting place; for
        // example, a 600 px tall list starts at translationY 600 and ends at 0, both in one 300 ms
        // ease-in-out set.
        ObjectAnimator masker = ObjectAnimator.ofFloat(this.masker, "alpha", 0f, 1f);

        // getHeight() is read here, which is why this runs from the layout callback and not from
        // the constructor, where it would still be 0.
        ObjectAnimator list = ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0);

        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(300);
        animator.playTogether(masker, list);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (windowActionListener != null)
                    windowActionListener.onWindowEntered();
            }
        });
        animator.start();
    }

    private void animateOut() {
        // Mirror of animateIn: the mask fades to 0 and the list slides down by its own height.
        ObjectAnimator masker = ObjectAnimator.ofFloat(this.masker, "alpha", 1f, 0f);

        ObjectAnimator list = ObjectAnimator.ofFloat(listView, "translationY", 0, listView.getHeight());

        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(300);
        animator.playTogether(masker, list);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                listView.setVisibility(View.VISIBLE);

                // Listeners hear of the exit at its start, while the popup is still on screen for
                // another 300 ms.
                if (windowActionListener != null)
                    windowActionListener.onWindowExited();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The real PopupWindow dismiss, reached through super because this class's dismiss
                // only starts the animation.
                FolderPopup.super.dismiss();
                // Removing before adding keeps a single registration, so the next show runs
                // animateIn once.
                getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(enterListener);
                getContentView().getViewTreeObserver().addOnGlobalLayoutListener(enterListener);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Callbacks tied to the starts of the entry and exit animations.
     */
    public interface WindowActionListener {
        void onWindowEntered();

        void onWindowExited();
    }

    /**
     * Receives list taps with the ListView's own arguments; pos is the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int pos, long id);
    }
}
