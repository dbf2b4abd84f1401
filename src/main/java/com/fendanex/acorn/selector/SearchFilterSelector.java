/*
 * Shows the current room space type in a title view and opens the search filter page when tapped,
 * unless that page is already on top of FrontController. It also manages a dropdown ListView of
 * space types with a synthetic "全部" entry at index 0, whose show and hide animations fade a dark
 * backdrop, fade the list and rotate an optional arrow. Picking a row updates selectedIndex,
 * spaceType, the adapter highlight and the title, then passes spaceType to the listener.
 * setPopupContainer must run before initData, which sets the adapter on the list created there,
 * and setCitySelectorButton before the menu is shown or hidden.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchFilterFragment;
import com.fendanex.acorn.page.collection.search.tag.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页筛选控制类
 */
public class SearchFilterSelector extends LinearLayout {

    private Activity activity;

    private TextView titleView;

    private View cityButton;

    ViewGroup popupContainer;

    ListView styleList;

    /**
     * Defaults to 0, the "全部" row, so tapping that row before any other choice only closes the
     * menu.
     */
    private int selectedIndex;

    private StyleSelectedListener styleListener;

    private TagAdapter adapter;

    private List<RoomSpaceTypeEntity> spaceTypes;

    /**
     * 0 stands for the "全部" entry that initData puts first; any other value is a RoomSpaceTypeEntity
     * id.
     */
    private int spaceType = 0;

    private ImageView arrowView;

    public SearchFilterSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        setOnClickListener(clickListener);
    }

    public void setTitle(TextView titleView){
        this.titleView = titleView;
    }

    public TextView getTitle(){
        return titleView;
    }

    public void setCitySelectorButton(View cityButton) {
        this.cityButton = cityButton;
    }

    /**
     * 设置按钮的图标，点击时需要翻转
     */
    public void setExpandArrow(ImageView arrowView){
        this.arrowView = arrowView;
    }

    public void initData(){
        spaceTypes = new ArrayList<RoomSpaceTypeEntity>();
        // Prepended so that row 0 is "全部" with id 0, matching the default selectedIndex and
        // spaceType.
        spaceTypes.add(new RoomSpaceTypeEntity(0, "全部", "All", ""));
        spaceTypes.addAll(RoomSpaceTypeDao.getAll());

        adapter = new TagAdapter(activity, spaceTypes);
        adapter.setSelected(0);
        styleList.setAdapter(adapter);

    }

    /**
     * 初始化面板容器
     */
    public void setPopupContainer(ViewGroup _popupContainer) {
        this.popupContainer = _popupContainer;

        // 初始化筛选框视图
        LayoutInflater.from(activity).inflate(
                 R.layout.style_sort_menu, this.popupContainer);
        this.popupContainer.setOnClickListener(clickListener);
        this.popupContainer.setVisibility(INVISIBLE);

        styleList = (ListView) popupContainer.findViewById(R.id.style_list);
        styleList.setOnItemClickListener(itemClickListener);

        // Starts in the hidden state, so isStyleMenuShown never reads a null tag once this has
        // run.
        styleList.setTag(8);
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

    public boolean isStyleMenuShown() {
        // Tag 8 marks hidden and 0 marks shown, written by hideStyleMenu and showStyleMenu.
        int visible = (Integer) styleList.getTag();
        return visible != 8;
    }

    public void showStyleMenu() {
        // The menu opens only when FrontController reports empty; otherwise the call does nothing.
        if(FrontController.getInstance().isEmpty()) {
            if (!popupContainer.isShown()) {
                popupContainer.setVisibility(View.VISIBLE);
            }
            styleList.setTag(0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(createBackgroundFadeAnimator(popupContainer, 0, 153));
            set.playSequentially(ObjectAnimator.ofFloat(styleList, "alpha", 0f, 1f));
            // The arrow turns from 0 to 180 degrees with the fade, and hideStyleMenu turns it
            // back.
            if (arrowView != null){
                set.playTogether(ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f));
            }
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    int state = (Integer) styleList.getTag();
                    // If hideStyleMenu ran before this set ended, the tag is 8 and the backdrop is
                    // hidden.
                    if (state == 8)
                        popupContainer.setVisibility(GONE);
                }
            });
            set.start();
            // The city button is disabled while the menu is open, and hideStyleMenu enables it
            // again.
            cityButton.setClickable(false);
        }
    }

    public void hideStyleMenu() {
        styleList.setTag(8);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createBackgroundFadeAnimator(popupContainer, 153, 0));
        set.playTogether(ObjectAnimator.ofFloat(styleList, "alpha", 1f, 0f));
        if (arrowView != null){
            set.playTogether(ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 0f));
        }
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int state = (Integer) styleList.getTag();
                if (state == 8)
                    popupContainer.setVisibility(GONE);
            }
        });
        set.start();
        cityButton.setClickable(true);
    }

    /**
     * Same black fade as in the condition selector: the animated int is used as the alpha of a
     * black background.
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

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            //弹出筛选界面
            if(!(FrontController.getInstance().getTopFrontStub() instanceof SearchFilterFragment)){
                FrontController.getInstance().startFragment(SearchFilterFragment.class, null, R.anim.ques_2_1, R.anim.ques_1_2, FrontController.LaunchMode.Normal);
            }

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already selected only closes the menu and does not notify
            // the listener.
            if(selectedIndex == position) {
                hideStyleMenu();
            } else {
                selectedIndex = position;
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();

                FilterItem filter = spaceTypes.get(position);

                String title ="";
                // Checks id 0 first, so the "全部" row gives spaceType 0 and that title; any other
                // row uses its own id and name, for example the row at position 2 gives
                // spaceTypes.get(2)'s id.
                if(filter.getId() == 0) {
                    spaceType = 0;
                    title = "全部";
                } else if(filter instanceof  RoomSpaceTypeEntity) {
                    spaceType = ((RoomSpaceTypeEntity) filter).getId();
                    title = ((RoomSpaceTypeEntity) filter).getName();
                }

                if(titleView !=null){
                    titleView.setText(title);
                }

                // The menu starts closing before the listener is called with null lists and the
                // chosen spaceType.
                hideStyleMenu();
                if (styleListener != null){
                    styleListener.onStyleSelected(null, null, spaceType);
                }
            }
        }
    };

    public int getCurrentRoomSpaceType() {
        return spaceType;
    }


    /**
     * Resets the title, index, spaceType and the adapter highlight to the "全部" entry.
     */
    public void setToAllStyle() {
        if(titleView !=null){
            titleView.setText("全部");
        }
        selectedIndex = 0;
        spaceType = 0;
        // The adapter exists only after initData, so before that only the title and fields are
        // reset.
        if (adapter != null) {
            adapter.setSelected(0);
            adapter.notifyDataSetChanged();
        }
    }
}
