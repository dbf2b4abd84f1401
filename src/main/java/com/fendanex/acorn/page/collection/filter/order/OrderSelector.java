/*
 * Provides a compact switch between LastUpdateTime and RankIndex ordering. A label shows the
 * current order, and tapping it fades in a dimmed popup holding one item for the other order.
 * setPopupContainer must be called before setOrder or the menu methods, because it inflates the
 * popup and finds the menu item and its text. Choosing the item switches the order through
 * setOrder, fades the popup out and notifies the listener. A tag on the menu item records whether
 * a show or a hide was started last, so an animation's end callback hides the container only when
 * the last request was a hide.
 */
package com.fendanex.acorn.page.collection.filter.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.OnOrderSelectedListener;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.gardatra.facade.thrift.CollectionOrderBy;

public class OrderSelector extends FrameLayout {
    private TextView orderLabel;
    View menuView;                  // 弹窗菜单布局
    ViewGroup popupContainer;     // 弹窗区域父布局
    private Activity activity;
    private CollectionOrderBy currentOrder = CollectionOrderBy.LastUpdateTime;
    private OnOrderSelectedListener selectedListener;
    private TextView rankTextView;

    public OrderSelector(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws. The activity is used later to
        // inflate the popup.
        activity = (Activity) context;

        orderLabel = new TextView(getContext());
        orderLabel.setBackgroundResource(R.drawable.bg_order_label);
        orderLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        orderLabel.setTextColor(0xffffffff);
        orderLabel.setGravity(Gravity.CENTER);
        // This is 6 dp in pixels, and the horizontal padding is doubled with a shift. At a density
        // of 2.0 that gives 12 px top and bottom and 24 px left and right.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding << 1, padding, padding << 1, padding);

        addView(orderLabel, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        orderLabel.setText("最新");
        // The view's own tag mirrors the order shown on the label, starting at LastUpdateTime to
        // match currentOrder.
        setTag(CollectionOrderBy.LastUpdateTime);
        setOnClickListener(toggleClickListener);
    }

    public void setPopupContainer(ViewGroup popupContainer) {
        this.popupContainer = popupContainer;
        LayoutInflater inflater = LayoutInflater.from(activity);

        inflater.inflate(R.layout.popup_order_selector, this.popupContainer);
        // Tapping the dimmed area around the menu toggles the menu, which closes it when it is
        // open.
        popupContainer.setOnClickListener(toggleClickListener);

        // The container starts invisible so nothing covers the screen until the first show.
        popupContainer.setVisibility(View.INVISIBLE);

        menuView = popupContainer.findViewById(R.id.menu_order_rank);
        // The single menu item carries the order it would switch to, which is the opposite of the
        // default.
        menuView.setTag(CollectionOrderBy.RankIndex);

        rankTextView = (TextView) popupContainer.findViewById(R.id.rank_text_view);
        menuView.setOnClickListener(itemClickListener);
    }

    public void setOnSelectedListener(OnOrderSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void collapse() {
        hideStyleMenu();
    }

    public CollectionOrderBy getCurrentOrder() {
        return currentOrder;
    }

    /**
     * The label shows the chosen order, while the menu item's tag and text hold the opposite order
     * for the next tap. currentOrder is updated to the chosen order here.
     */
    public void setOrder(CollectionOrderBy order) {
        currentOrder = order;
        if (order == CollectionOrderBy.LastUpdateTime) {
            orderLabel.setText("最新");
            setTag(order);
            menuView.setTag(CollectionOrderBy.RankIndex);
            rankTextView.setText("热门");
        } else {
            orderLabel.setText("热门");
            setTag(order);
            menuView.setTag(CollectionOrderBy.LastUpdateTime);
            rankTextView.setText("最新");
        }
    }

    public boolean isStyleMenuShown() {
        // isShown is true only if the item and every ancestor, the popup container included, are
        // visible.
        return menuView.isShown();
    }

    public void showStyleMenu() {
        // The menu opens only when FrontController reports isEmpty(). Otherwise the call returns
        // without changing anything.
        if (FrontController.getInstance().isEmpty()) {
        } else {
            return;
        }

        if (!popupContainer.isShown()) {
            popupContainer.setVisibility(View.VISIBLE);
        }
        // Tag 0 marks a show as the latest request, so a hide animation that ends after this point
        // will not hide the container.
        menuView.setTag(R.id.tag_animating, 0);   // 显示动画中
        AnimatorSet collapseSet = new AnimatorSet();
        // The backdrop darkens from alpha 0x00 to 0x42 out of 0xFF black while the item fades in,
        // and the set's 300 ms duration applies to both animations.
        collapseSet.playTogether(createBackgroundAnimator(popupContainer, 0x00, 0x42));
        collapseSet.playSequentially(
            ObjectAnimator.ofFloat(menuView, "alpha", 0f, 1f));

        collapseSet.setDuration(300L);
        collapseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is hidden only if a hide was requested after this show began.
                if ((Integer) menuView.getTag(R.id.tag_animating) == View.GONE) {
                    popupContainer.setVisibility(View.GONE);
                }
            }
        });
        collapseSet.start();
    }

    public void hideStyleMenu() {
        // GONE marks a hide as the latest request. A show started before this animation ends
        // resets the tag and keeps the container visible.
        menuView.setTag(R.id.tag_animating, View.GONE);   // 隐藏动画中

        AnimatorSet collapseSet = new AnimatorSet();
        collapseSet.playTogether(createBackgroundAnimator(popupContainer, 0x42, 0x00));
        collapseSet.playTogether(ObjectAnimator.ofFloat(menuView, "alpha", 1f, 0f));
        collapseSet.setDuration(300L);
        collapseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if ((Integer) menuView.getTag(R.id.tag_animating) == View.GONE) {
                    popupContainer.setVisibility(View.GONE);
                }
            }
        });
        collapseSet.start();
    }

    private ValueAnimator createBackgroundAnimator(final View view, int ... values) {
        ValueAnimator va = ValueAnimator.ofInt(values);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated int is used as the alpha over black, so the values passed in must
                // stay within 0 to 255.
                view.setBackgroundColor(Color.argb((Integer) animation.getAnimatedValue(), 0x00, 0x00, 0x00));
            }
        });
        va.setDuration(300L);
        return va;
    }

    private OnClickListener toggleClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Whether the menu item is shown, rather than a stored flag, decides whether a tap
            // opens or closes the menu.
            if (!menuView.isShown()) {
                showStyleMenu();
            } else {
                hideStyleMenu();
            }
        }
    };

    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CollectionOrderBy tag = (CollectionOrderBy) v.getTag();
            // A tap on the order already in force only closes the menu, and the listener is not
            // called.
            if (currentOrder == tag) {
                hideStyleMenu();
            } else{
                currentOrder = tag;
                // For example, from LastUpdateTime the item is tagged RankIndex, so a tap switches
                // to RankIndex and setOrder retags the item LastUpdateTime for the next tap.
                setOrder(tag);
                hideStyleMenu();
                
                if(selectedListener != null){
                    selectedListener.onOrderSelected(currentOrder);
                }
            }
        }
    };


}
