/*
 * Drives a filter dropdown for either room area categories or styles. Tapping this image or the
 * dimmed popup backdrop opens or closes a tag menu, tapping tags toggles a pending selection, and
 * the confirm button turns that selection into removable chips in a separate container and reports
 * it. Two lists, selectedCategories and selectedStyles, are shared by every handler, and
 * categoryMode picks which one is in play. The chips in conditionContainer hold the committed
 * state: each time the menu opens, the pending list is rebuilt from the chips' id tags, so taps
 * made without confirming are dropped. setConditionContainer must run before initData,
 * setPopupContainer before any click, and setFragment before a chip is removed.
 */
package com.fendanex.acorn.selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.page.collection.filter.FilterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件筛选控制类
 */
public class ConditionSelector extends ImageView {

    private Activity activity;

    private LayoutInflater inflater;

    private FilterFragment fragment;

    private ViewGroup conditionContainer;

    /**
     * Every TextView found in the rows of styleMenu by setPopupContainer; selection is matched to
     * them by their displayed text, not by id.
     */
    private List<TextView> tagViews = new ArrayList<TextView>();

    /**
     * Entities from allStyles are added here as FilterItem values, so the list holds the same
     * instances the lookup found.
     */
    private List<FilterItem> selectedStyles = new ArrayList<FilterItem>();

    private List<FilterItem> selectedCategories = new ArrayList<FilterItem>();

    /**
     * Loaded once by the field initializer and used only for name lookups; toggleMenuListener
     * reads the cache again rather than this copy.
     */
    private List<CategoryStyleEntity> allStyles = CategoryStyleCache.getAll();

    private List<RoomAreaTypeEntity> allCategories = RoomAreaTypeDao.getAll();

    ViewGroup popupContainer;

    private StyleSelectedListener styleListener;

    ViewGroup styleMenu;

    private View confirmButton;

    /**
     * Chooses the layout inflated, the list that clicks update and the list whose chips are shown;
     * initData and setPopupContainer both overwrite it.
     */
    private boolean categoryMode;

    public ConditionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context must be an Activity, otherwise this cast throws while the view is inflated.
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(activity);

        setOnClickListener(toggleMenuListener);
    }

    public void setFragment(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public void setConditionContainer(ViewGroup conditionContainer) {
        this.conditionContainer = conditionContainer;
    }

    /**
     * Marks one named entry as selected and builds its chip, so conditionContainer must already be
     * set. A name that matches no entity leaves the list unchanged, but a chip refresh still runs.
     */
    public void initData(String conditionName, boolean categoryMode){
        this.categoryMode = categoryMode;

        if (categoryMode){
            updateConditionSelection(conditionName, true);
        }else{
            updateStyleSelection(conditionName, true);
        }

        refreshConditionViews();
    }

    /**
     * 初始化面板容器
     */
    public void setPopupContainer(ViewGroup _popupContainer, boolean categoryMode) {
        this.popupContainer = _popupContainer;

        this.categoryMode = categoryMode;

        // 初始化筛选框视图
        LayoutInflater.from(activity).inflate(
                this.categoryMode ? R.layout.categoty_menu : R.layout.style_menu, this.popupContainer);
        // The same toggle listener is used for the backdrop, so a tap outside the menu content
        // closes it.
        this.popupContainer.setOnClickListener(toggleMenuListener);
        this.popupContainer.setVisibility(INVISIBLE);

        styleMenu = (ViewGroup) this.popupContainer.findViewById(R.id.styleMenu);
        // Only children of styleMenu that are ViewGroups count as tag rows; each child of a row is
        // cast to TextView, so a row must hold nothing else.
        for (int i = 0; i < styleMenu.getChildCount(); i++) {
            if (ViewGroup.class.isInstance(styleMenu.getChildAt(i))) {
                ViewGroup tagLine = (ViewGroup) styleMenu.getChildAt(i);
                for (int j = 0; j < tagLine.getChildCount(); j++) {
                    TextView tagView = (TextView) tagLine.getChildAt(j);
                    tagView.setOnClickListener(itemClickListener);
                    tagViews.add(tagView);
                }
            }
        }

        // The confirm button is looked up inside styleMenu, so both layouts need a view with this
        // id there.
        confirmButton = styleMenu.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(confirmListener);

    }

    public void setOnStyleSelectedListener(StyleSelectedListener _listener) {
        this.styleListener = _listener;
    }

    /**
     * 收起菜单
     */
    public void collapse(){
        hideStyleMenu();
    }

    /**
     * Finds the category whose name equals the given text, adds it to or removes it from
     * selectedCategories, then updates the first tag view with the same text. An unknown name
     * returns before any tag view is touched.
     */
    private void updateConditionSelection(String selectedCondition, boolean selected) {
        RoomAreaTypeEntity selectedCategory = null;
        for (int i = 0; i < allCategories.size(); i++) {
            RoomAreaTypeEntity category = allCategories.get(i);
            if (selectedCondition.equals(category.getName())) {
                selectedCategory = category;
                break;
            }
        }

        // Adding does not check for an existing copy; callers pass the negation of the tag's
        // current state, which keeps a tapped entry from being added twice.
        if (selectedCategory != null) {
            if (selected)
                this.selectedCategories.add(selectedCategory);
            else
                this.selectedCategories.remove(selectedCategory);
        } else {
            return;
        }

        // Stops at the first tag view whose text matches, unlike updateStyleSelection, which
        // updates every matching tag.
        for (int i = 0; i < tagViews.size(); i++) {
            TextView tagView = tagViews.get(i);
            if (tagView.getText().toString().equals(selectedCondition)) {
                if (selected) {
                    tagView.setSelected(true);
                } else {
                    tagView.setSelected(false);
                }
                break;
            }
        }

    }

    /**
     * 切换风格的选中状态
     */
    private void updateStyleSelection(String selectedStyleName, boolean selected) {
        // Works like updateConditionSelection against allStyles and selectedStyles.
        CategoryStyleEntity selectedStyle = null;
        for (int i = 0; i < allStyles.size(); i++) {
            CategoryStyleEntity brandEntity = allStyles.get(i);
            if (selectedStyleName.equals(brandEntity.getName())) {
                selectedStyle = brandEntity;
                break;
            }
        }

        if (selectedStyle != null) {
            if (selected)
                this.selectedStyles.add(selectedStyle);
            else
                this.selectedStyles.remove(selectedStyle);
        } else {
            return;
        }

        // No break here, so every tag view with this text changes state.
        for (int i = 0; i < tagViews.size(); i++) {
            TextView tagView = tagViews.get(i);
            if (tagView.getText().toString().equals(selectedStyleName)) {
                if (selected) {
                    tagView.setSelected(true);
                } else {
                    tagView.setSelected(false);
                }
            }
        }

    }

    private void refreshConditionViews() {
        // Reconciles the chips with the current list in two passes: first removing chips, then
        // adding a chip for each list item whose id no chip carries yet.
        List<FilterItem> targetCollection = categoryMode ? selectedCategories : selectedStyles;

        // 从现有筛选条件中删除没有选中的条件
        for (int i = 0; i < conditionContainer.getChildCount(); i++) {
            View view = conditionContainer.getChildAt(i);
            Integer tag = (Integer) view.getTag();
            if (!targetCollection.contains(tag)) {
                conditionContainer.removeView(view);
                // Removing a child shifts later children down one place, so the index steps back
                // to visit the child now at i.
                i--;
            }
        }

        // 向现有筛选条件中添加新选中的条件
        for (int i = 0; i < targetCollection.size(); i++) {
            FilterItem item = targetCollection.get(i);
            boolean exist = false;
            for (int j = 0; j < conditionContainer.getChildCount(); j++) {
                Integer tid = (Integer) conditionContainer.getChildAt(j).getTag();
                // The Integer tag unboxes here; each chip's tag is the item id set below, so the
                // comparison is by id.
                if (item.getId() == tid) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                String name = item.getName();
                int style = item.getId();
                // Inflated without attaching, then added last, so chips keep the order of the
                // selected list.
                View child = inflater.inflate(R.layout.style_label, conditionContainer, false);
                child.setTag(style);
                child.setOnClickListener(removeTagListener);
                TextView tagView = (TextView) child.findViewById(R.id.styleName);
                tagView.setText(name);
                conditionContainer.addView(child);
            }
        }

    }

    /**
     * The tag mirrors View visibility constants: 0 is VISIBLE, 8 is GONE. It is null until
     * showStyleMenu or hideStyleMenu has run, which counts as not shown.
     */
    public boolean isStyleMenuShown() {
        Object style = styleMenu.getTag();
        return style != null && (Integer) style != 8;
    }

    /**
     * Makes the backdrop visible, records state 0 on styleMenu, then fades the backdrop from
     * transparent to alpha 153 of 255 (about 60% black) while fading the menu in.
     */
    public void showStyleMenu() {
        if (!popupContainer.isShown()) {
            popupContainer.setVisibility(VISIBLE);
        }
        styleMenu.setTag(0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createBackgroundFadeAnimator(popupContainer, 0, 153));
        set.playSequentially(ObjectAnimator.ofFloat(styleMenu, "alpha", 0f, 1f));
        // The AnimatorSet duration applies to each child animation, so both run for 300 ms.
        set.setDuration(300);
        // The end check reads the tag at that moment: if hideStyleMenu ran during the fade-in, the
        // tag is 8 and the backdrop is hidden when this set ends.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int state = (Integer) styleMenu.getTag();
                if (state == 8)
                    popupContainer.setVisibility(GONE);
            }
        });
        set.start();
    }

    public void hideStyleMenu() {
        // Set before the animation starts so isStyleMenuShown reports false at once and a later
        // show can change it back to 0.
        styleMenu.setTag(8);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createBackgroundFadeAnimator(popupContainer, 153, 0));
        set.playTogether(ObjectAnimator.ofFloat(styleMenu, "alpha", 1f, 0f));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int state = (Integer) styleMenu.getTag();
                if (state == 8)
                    popupContainer.setVisibility(GONE);
            }
        });
        set.start();
    }

    /**
     * Animates an int alpha from from to to and paints the view black at that alpha on each frame;
     * for example a value of 76 gives Color.argb(76, 0, 0, 0).
     */
    private ValueAnimator createBackgroundFadeAnimator(final View view, int from, int to) {
        ValueAnimator colorAnimation = ValueAnimator.ofInt(from, to);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int color = (Integer) animator.getAnimatedValue();
                int bgColor = Color.argb(color, 0, 0, 0);
                view.setBackgroundColor(bgColor);
            }
        });
        colorAnimation.setDuration(300);
        return colorAnimation;
    }

    /**
     * Toggles the tapped tag: it passes the opposite of the tag's current selected state, so a
     * second tap undoes the first. Nothing is reported until confirm.
     */
    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            TextView tagView = (TextView) v;
            if (categoryMode) {
                updateConditionSelection(tagView.getText().toString(), !tagView.isSelected());
            } else {
                updateStyleSelection(tagView.getText().toString(), !tagView.isSelected());
            }
        }
    };

    private OnClickListener confirmListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Turns the pending list into chips first, then reports both lists with -1 as the
            // third argument and closes the menu.
            refreshConditionViews();
            if (styleListener != null)
                styleListener.onStyleSelected(selectedStyles, selectedCategories, -1);
            hideStyleMenu();
        }
    };

    /**
     * Removes the chip view and drops its item from the current mode's selected list. Requires
     * setFragment, because an empty row is reported to the fragment instead of the listener.
     */
    private OnClickListener removeTagListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The chip is removed before the list update, so the child count below already
            // excludes it.
            conditionContainer.removeView(view);
            Integer removedId = (Integer) view.getTag();
            List<FilterItem> targetCollection = categoryMode ? selectedCategories : selectedStyles;
            // Walks backwards so removals do not shift items not yet checked; every item with the
            // removed id is dropped.
            for (int i = targetCollection.size() - 1; i >= 0; i--) {
                if (targetCollection.get(i).getId() == removedId) {
                    targetCollection.remove(i);
                }
            }
            // When the last chip goes, only the fragment is told; otherwise the listener gets both
            // lists with 0 as the third argument.
            if (conditionContainer.getChildCount() == 0) {
                fragment.onConditionEmpty();
            } else {
                if (styleListener != null) {
                    styleListener.onStyleSelected(selectedStyles, selectedCategories, 0);
                }
            }
        }
    };

    /**
     * Opens the menu when styleMenu is not on screen, after restoring the pending selection from
     * the chips; otherwise closes it.
     */
    private OnClickListener toggleMenuListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // isShown also checks ancestors, so the INVISIBLE or GONE backdrop makes this false.
            if (!styleMenu.isShown()) {
                List<FilterItem> selectedCollection = categoryMode ? selectedCategories : selectedStyles;
                // Pending taps from an earlier unconfirmed opening are discarded here, and all tag
                // highlights are cleared.
                selectedCollection.clear();
                for (int i = 0; i < tagViews.size(); i++) {
                    tagViews.get(i).setSelected(false);
                }
                // Reads the DAO or cache again rather than the lists loaded at construction.
                List<FilterItem> allCollection = new ArrayList<FilterItem>();
                if (categoryMode) {
                    allCollection.addAll(RoomAreaTypeDao.getAll());
                } else {
                    allCollection.addAll(CategoryStyleCache.getAll());
                }
                // For each chip, the first entity whose id equals the chip's tag is added; chips
                // with no matching id add nothing.
                for (int i = 0; i < conditionContainer.getChildCount(); i++) {
                    View child = conditionContainer.getChildAt(i);
                    Integer tag = (Integer) child.getTag();
                    for (int j = 0; j < allCollection.size(); j++) {
                        if (allCollection.get(j).getId() == tag) {
                            selectedCollection.add(allCollection.get(j));
                            break;
                        }
                    }
                }

                // Highlights tags by name, so a tag whose text differs from the entity name stays
                // unselected.
                for (int i = 0; i < selectedCollection.size(); i++) {
                    FilterItem category = selectedCollection.get(i);
                    for (int j = 0; j < tagViews.size(); j++) {
                        TextView tagView = tagViews.get(j);
                        if (tagView.getText().toString().equals(category.getName())) {
                            tagView.setSelected(true);
                        }
                    }
                }

                showStyleMenu();
            } else {
                hideStyleMenu();
            }
        }
    };

}
