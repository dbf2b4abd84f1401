/*
 * Slides a panel over the page holding a tag list, with the entries, maximum and title supplied by
 * the subclass. onCreateView wires the views and listeners. onActivityCreated loads the entries,
 * ticks the last choice by id and starts the enter animation, so setLastChoices and
 * setOnCompleteListener must be called before the panel is shown. Taps toggle ticks within the
 * maximum, and confirm stays disabled while nothing is ticked. The background, close and confirm
 * all end with back(). finish runs the exit animation once, and the stub is removed from
 * FrontController when that animation ends.
 */
package com.fendanex.acorn.page.user.info.userperferences;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.user.info.UserStyleTagAdapter;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of the user's preferences (styles, house type) that slides up over the page: the user
 * ticks up to {@link #getMaxSelect()} entries and confirms; the choice goes to the listener, a
 * list for a multiple choice, the one entry for a single choice. The last choice comes ticked.
 */
public abstract class UserPreferenceBaseFragment<T extends TagEntry> extends FrontController.FrontStub {

    /** Receives the choice; a listener overrides the form its panel answers in. */
    public static abstract class OnCompleteCallback<T> {
        /**
         * Both forms do nothing by default, so a listener that overrides the wrong one for its
         * panel hears nothing. A maximum of 1 calls the single-entry form; any other maximum calls
         * the list form.
         */
        public void onComplete(List<T> selected) {
        }

        public void onComplete(T selected) {
        }
    }

    /** The same callback under the name other pages use. */
    public static abstract class OnCompleteListener<T> extends OnCompleteCallback<T> {
    }

    private static final int ANIM_DURATION = 300;

    private View panelView;
    private View backgroundView;
    private View confirmButton;
    private ListView listView;
    private List<T> tags = new ArrayList<T>();
    private UserStyleTagAdapter adapter;
    /**
     * Matched to entries by id rather than identity, so entries from an earlier load still get
     * ticked.
     */
    private List<T> lastChoices;
    private OnCompleteCallback<T> completeListener;
    private boolean closing;

    /** The entries offered. */
    protected abstract List<T> loadTags();

    /** How many entries may be ticked; 1 is a single choice. */
    protected abstract int getMaxSelect();

    /** The panel's title. */
    protected abstract int getHintRes();

    public void setLastChoices(List<T> lastChoices) {
        this.lastChoices = lastChoices;
    }

    /**
     * A null argument gives a one-element list holding null, which onActivityCreated skips.
     */
    public void setLastChoice(T lastChoice) {
        lastChoices = new ArrayList<T>();
        lastChoices.add(lastChoice);
    }

    public void setOnCompleteListener(OnCompleteCallback<T> completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.style_tag_panel, container, false);
        panelView = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_panel);
        backgroundView = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_background);
        backgroundView.setOnClickListener(clickListener);
        rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_close).setOnClickListener(clickListener);
        confirmButton = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_confirm);
        confirmButton.setOnClickListener(clickListener);
        ((TextView) rootView.findViewById(R.id.fragment_user_style_preference_hint_text)).setText(getHintRes());
        listView = (ListView) rootView.findViewById(R.id.fragment_user_style_preference_list);
        listView.setOnItemClickListener(itemClickListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tags = loadTags();
        adapter = new UserStyleTagAdapter(getActivity(), tags);
        if (lastChoices != null) {
            for (T choice : lastChoices) {
                for (int i = 0; i < tags.size(); i++) {
                    // Example: last choices with ids 2 and 5 tick the rows whose entries carry ids
                    // 2 and 5. Ids that are not offered are ignored.
                    if (choice != null && tags.get(i).getId() == choice.getId()) adapter.addSelected(i);
                }
            }
        }
        listView.setAdapter(adapter);
        updateConfirmButton();
        startAnim(true);
    }

    private void updateConfirmButton() {
        // Disabled while nothing is ticked, so confirm can only be reached with at least one entry
        // chosen.
        confirmButton.setEnabled(!adapter.getSelectData().isEmpty());
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's state is read from the view tag that getView set, not from the adapter.
            boolean isSelected = Boolean.TRUE.equals(view.getTag(R.id.fragment_tag_selector_tag_is_selected_key_id));
            if (isSelected) {
                adapter.removeSelected(position);
            } else if (getMaxSelect() == 1) {
                for (int i = 0; i < tags.size(); i++) adapter.removeSelected(i);
                adapter.addSelected(position);
            } else if (adapter.getSelectData().size() < getMaxSelect()) {
                adapter.addSelected(position);
            }
            // The redraw re-binds each row, which refreshes both the check box and the view tag.
            adapter.notifyDataSetChanged();
            updateConfirmButton();
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confirmButton && completeListener != null) {
                // The answer lists entries in the order offered, not the order picked. It scans
                // tags and keeps those found in getSelectData, which returns the same objects
                // taken from tags.
                List<T> selected = new ArrayList<T>();
                for (int i = 0; i < tags.size(); i++) {
                    if (adapter.getSelectData().contains(tags.get(i))) selected.add(tags.get(i));
                }
                if (getMaxSelect() == 1) {
                    // This would be null only if nothing were ticked, which the disabled confirm
                    // button prevents.
                    completeListener.onComplete(selected.isEmpty() ? null : selected.get(0));
                } else {
                    completeListener.onComplete(selected);
                }
            }
            // Every click here leaves the panel, whether from confirm, close or the background,
            // and with or without a listener.
            back();
        }
    };

    /** Slides the panel up and darkens the page behind it, or the reverse. */
    private void startAnim(final boolean in) {
        // The screen height starts the panel fully below view. On a 1920-pixel screen it slides
        // from 1920 to 0 when entering.
        float offset = getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator panelAnim = ObjectAnimator.ofFloat(panelView, "translationY", in ? offset : 0f, in ? 0f : offset);
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundView, "backgroundColor",
                in ? 0x00000000 : 0x99000000, in ? 0x99000000 : 0x00000000);
        // ArgbEvaluator blends each colour channel separately. Plain int interpolation of the
        // packed colour would give wrong colours between transparent and 0x99 black.
        bgAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(panelAnim, bgAnim);
        set.setDuration(ANIM_DURATION);
        if (!in) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the exit animation removes the stub, so the page leaves only after the
                    // panel has slid down.
                    FrontController.getInstance().removeFrontStub(UserPreferenceBaseFragment.this);
                }
            });
        }
        set.start();
    }

    /** Leaves by sliding the panel down; the page is removed when it is gone. */
    @Override
    public boolean finish() {
        // Before the view exists or after detaching there is nothing to animate, so it reports
        // false.
        if (panelView == null || getActivity() == null) return false;
        // The closing flag stops a second back from restarting the exit animation, and true is
        // still returned.
        if (!closing) {
            closing = true;
            startAnim(false);
        }
        return true;
    }
}
