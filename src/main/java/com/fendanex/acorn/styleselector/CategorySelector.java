/*
 * Pairs the clickable arrow with a popup container supplied later. setPopupContainer must run
 * first, because it creates menuList and the tag that toggling, showing, hiding and
 * isStyleMenuShown read; initStyleData then fills the list. menuList's tag records the target
 * state, VISIBLE or GONE. Each animation's end callback hides the container only if the tag is
 * still GONE, so a reversal started partway through an animation takes effect. A tap on a filter
 * row sets exactly one of area type, style or space type, resets the other two, and passes all
 * three to the listener.
 */
package com.fendanex.acorn.styleselector;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.event.EventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.selector.FilterItem;

import java.util.ArrayList;
import java.util.List;

/*
分类选择器，继承自ImageView.
点击后以动画显示或隐藏弹层中的分类列表（全部分类、户型、风格、空间），
选中条目后更新标题并通知 OnStyleSelectedListener.
 */
public class CategorySelector extends ImageView {
    /**
     * Shared by the arrow and the popup container, so a tap on the backdrop also closes the menu.
     */
    private View.OnClickListener toggleListener;
    private AdapterView.OnItemClickListener itemListener;
    ListView menuList;
    private CategoryAdapter adapter;
    private OnStyleSelectedListener styleListener;
    private TextView titleView;
    ViewGroup popupContainer;
    /**
     * style, roomSpaceType and roomAreaTypeId hold the current filter; at most one of them differs
     * from its reset value.
     */
    private String style = "";
    private String roomSpaceType = "";
    private int roomAreaTypeId = -1;

    private List<Object> items;
    private Activity activity;
    /**
     * Starts at 0, the AllCategory row that initStyleData highlights; taps are compared with it to
     * detect a repeat.
     */
    private int selectedIndex;

    public CategorySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        final CategorySelector selector = this;
        this.toggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false both while the container is still INVISIBLE from
                // setPopupContainer and after the hide animation has made it GONE, so in either
                // case the tap tries to open the menu.
                if (!selector.menuList.isShown()) {
                    showStyleMenu();
                    EventTracker.trace(MLApplication.token, UserEventType.Sort_Filter);
                } else {
                    hideStyleMenu();
                }
            }
        };
        itemListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 0 rows are the String headers in items and ignore taps. Other
                // positions must hold a FilterItem, or the cast below throws.
                int itemViewType = selector.adapter.getItemViewType(position);
                if (itemViewType == 0) {
                    return;
                }
                // Tapping the row that is already selected only closes the menu; the listener is
                // not called again.
                if (selector.selectedIndex == position) {
                    hideStyleMenu();
                    return;
                }
                selector.selectedIndex = position;
                selector.adapter.setSelectPosition(position);
                selector.adapter.notifyDataSetChanged();
                FilterItem item = (FilterItem) items.get(position);
                // Each branch sets one filter and resets the other two; for example, choosing a
                // style named X leaves the state at -1, X and an empty space type.
                if (item instanceof AllCategory) {
                    roomAreaTypeId = -1;
                    style = "";
                    roomSpaceType = "";
                    if (selector.titleView != null) {
                        selector.titleView.setText("全部分类");
                    }
                } else if (item instanceof RoomAreaTypeEntity) {
                    RoomAreaTypeEntity areaType = (RoomAreaTypeEntity) item;
                    roomAreaTypeId = areaType.getId();
                    style = "";
                    roomSpaceType = "";
                    if (selector.titleView != null) {
                        selector.titleView.setText(areaType.getName());
                    }
                } else if (item instanceof CategoryStyleEntity) {
                    CategoryStyleEntity styleEntity = (CategoryStyleEntity) item;
                    style = styleEntity.getName();
                    roomAreaTypeId = -1;
                    roomSpaceType = "";
                    if (selector.titleView != null) {
                        selector.titleView.setText(styleEntity.getName());
                    }
                } else if (item instanceof RoomSpaceTypeEntity) {
                    RoomSpaceTypeEntity spaceType = (RoomSpaceTypeEntity) item;
                    style = "";
                    roomAreaTypeId = -1;
                    roomSpaceType = spaceType.getName();
                    if (selector.titleView != null) {
                        selector.titleView.setText(roomSpaceType);
                    }
                }
                // The menu starts closing before the listener runs, and the listener receives all
                // three fields, including the ones just reset.
                hideStyleMenu();
                if (selector.styleListener != null) {
                    selector.styleListener.onStyleSelected(roomAreaTypeId, style, roomSpaceType);
                }

            }
        };
        // Throws ClassCastException unless the selector is created with an Activity context; the
        // activity is used to inflate the popup and to build the adapter.
        activity = (Activity) context;
        this.setOnClickListener(toggleListener);
    }

    private ValueAnimator createBackgroundAnimator(final View view, int... values) {

        // The values are alpha levels from 0 to 255 (0x00ff); each update repaints the view in
        // grey 231,231,231 at that alpha.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                //TODO 231是背景颜色
                view.setBackgroundColor(Color.argb(value, 231, 231, 231));
            }
        });

        valueAnimator.setDuration(300);
        return valueAnimator;

    }

    public void collapse() {
        hideStyleMenu();
    }

    public int getCurrentRoomAreaTypeId() {
        return roomAreaTypeId;
    }

    public String getCurrentRoomSpaceType() {
        return roomSpaceType;
    }

    public String getCurrentStyle() {
        return style;
    }

    //退出动画，隐藏弹层，隐藏样式显示区域
    public void hideStyleMenu() {
        // Marks the target state before animating, so the end callback hides the container unless
        // showStyleMenu sets the tag back to VISIBLE before the 300 ms are up.
        menuList.setTag(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators start together: the backdrop fades from alpha 255 to 0 while the list
        // fades from 1 to 0, each lasting the set's 300 ms.
        animatorSet.playTogether(createBackgroundAnimator(popupContainer, 0x00ff, 0));
        animatorSet.playTogether(ObjectAnimator.ofFloat(menuList, "alpha", 1, 0));
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (((Integer) menuList.getTag()).intValue() == View.GONE) {
                    popupContainer.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
        setImageResource(R.drawable.widget_style_cat_arr_down_selector);
    }

    //加载 全部分类、户型、风格、空间 的数据
    public void initStyleData() {
        // A flat list that mixes String headers with FilterItem rows: AllCategory sits at index 0,
        // then each header is followed by its entries, so with 3 area types the style header lands
        // at index 5.
        this.items = new ArrayList<Object>();
        this.items.add(new AllCategory());
        this.items.add("户型");
        this.items.addAll(RoomAreaTypeDao.getAll());
        this.items.add("风格");
        this.items.addAll(CategoryStyleCache.getAll());
        this.items.add("空间");
        this.items.addAll(RoomSpaceTypeDao.getAll());
        // Uses menuList, so setPopupContainer has to run before this method.
        this.adapter = new CategoryAdapter(this.items, activity);
        this.adapter.setSelectPosition(0);
        this.menuList.setAdapter(this.adapter);
    }

    public boolean isStyleMenuShown() {
        // Reports the target state from the tag rather than current visibility, so it turns false
        // as soon as hiding starts; requires setPopupContainer to have set the tag.
        return ((Integer) menuList.getTag()).intValue() != View.GONE;
    }

    public void setOnStyleSelectedListener(OnStyleSelectedListener listener) {
        this.styleListener = listener;
    }

    public void setPopupContainer(ViewGroup viewGroup) {
        popupContainer = viewGroup;
        // The popup layout is added as a child of viewGroup, and the list is then looked up inside
        // it.
        LayoutInflater.from(activity).inflate(R.layout.popup_dropdown_select_style_arr, this.popupContainer);
        this.popupContainer.setOnClickListener(toggleListener);
        // Starts INVISIBLE and becomes visible only in showStyleMenu; the hide callback later
        // makes it GONE.
        this.popupContainer.setVisibility(View.INVISIBLE);
        this.menuList = (ListView) this.popupContainer.findViewById(R.id.menu);
        this.menuList.setOnItemClickListener(this.itemListener);
        this.menuList.setTag(View.GONE);
    }

    public void setTitle(TextView textView) {
        titleView = textView;
    }

    /**
     * Resets the title, all filters and selected index without notifying the listener.
     */
    public void setToAllStyle() {
        if (titleView != null) {
            titleView.setText("全部分类");
        }
        roomAreaTypeId = -1;
        style = "";
        roomSpaceType = "";
        this.selectedIndex = 0;
    }

    //进入动画，显示弹层，显示可选的样式
    public void showStyleMenu() {
        // The menu opens only when FrontController.getInstance().isEmpty() returns true; otherwise
        // nothing changes.
        Boolean empty = FrontController.getInstance().isEmpty();
        if (!empty) {
            return;
        }
        if (!popupContainer.isShown()) {
            popupContainer.setVisibility(View.VISIBLE);
        }
        menuList.setTag(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createBackgroundAnimator(this.popupContainer, 0, 0x00ff));
        // With a single animator, playSequentially adds no ordering, so the list fade-in runs
        // alongside the backdrop animator.
        animatorSet.playSequentially(ObjectAnimator.ofFloat(menuList, "alpha", 0, 1));
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Catches a hideStyleMenu call made during this fade-in: the tag is then GONE, and
                // the container is hidden when this animation ends.
                if (((Integer) menuList.getTag()).intValue() == View.GONE) {
                    popupContainer.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
        // Shows the up arrow while the menu is open; hideStyleMenu swaps it back to the down
        // arrow.
        setImageResource(R.drawable.widget_style_cat_arr_up_selector);
    }

    /**
     * FilterItem for the first row; the click handler recognizes it by its type, and its id of -1
     * matches the area-type reset value.
     */
    public static final class AllCategory implements FilterItem {
        @Override
        public int getId() {
            return -1;
        }

        @Override
        public String getName() {
            return "全部分类";
        }
    }
}
