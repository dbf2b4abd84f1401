/*
 * Holds tag views over a picture and turns touches on it into tag selection, dragging, tap-to-flip
 * and add requests. A press runs hasView to find the tag under the finger and bring it to the
 * front. Moves past CLICKRANGE go to moveView, which repositions that tag inside the layout and
 * may flip its direction at an edge. A short tap puts the tag in Edit status and, when flipping is
 * allowed, mirrors it around its point. New tags come from addItemView, which creates an invisible
 * tag, measures it with compute and places it with change. touchView and clickView carry the held
 * and last-tapped tag between touch events.
 */
package com.fendanex.acorn.widget.image.tag;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.widget.image.tag.PictureTagView.Direction;
import com.fendanex.acorn.widget.image.tag.PictureTagView.Status;

public class PictureTagLayout extends FrameLayout implements View.OnTouchListener {
    /**
     * Pixel threshold between a tap and a drag. The move check needs either axis beyond it, and the
     * tap check needs both axes below it.
     */
    private static final int CLICKRANGE = 10;
    /**
     * Press point; each later move and up event measures its distance from here.
     */
    int startX = 0;
    int startY = 0;
    /**
     * Tag's left and top at press time, recorded on ACTION_DOWN when a tag is hit.
     */
    int startTouchViewLeft = 0;
    int startTouchViewTop = 0;
    /**
     * When false, moveView leaves tags where they are and returns null.
     */
    private boolean mIsMoveItem = true;
    /**
     * Tag under the current press, chosen by hasView; cleared at each new press and when a gesture
     * ends without a tap.
     */
    private View touchView;
    /**
     * Tag last tapped into Edit status; the next press returns it to Normal before anything else.
     */
    private View clickView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemPositionChangeListener onItemPositionChangeListener;
    private OnAddViewClickListener onAddViewClickListener;
    /**
     * Decides how change applies padding and click listeners; its initial true also means init
     * registers the touch listener.
     */
    private boolean isDrag = true;
    private boolean canFlip;
    /**
     * -1 when no flip is pending, otherwise the time of the last flip; it is reset after 100 ms,
     * so a second tap inside that window does not flip again.
     */
    private long pressTime = -1;

    public PictureTagLayout(Context context) {
        this(context, null);
    }

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // init runs from the constructor, where isDrag still holds its initial true, so the touch
        // listener is always registered; setDrag does not add or remove it later.
        if (isDrag) {
            this.setOnTouchListener(this);
        }
    }

    public void setIsMoveItem(boolean mIsMoveItem) {
        this.mIsMoveItem = mIsMoveItem;
    }

    public boolean isIsMoveItem() {
        return mIsMoveItem;
    }

    public void setCanFlip(boolean canFlip) {
        this.canFlip = canFlip;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // MOVE and UP rely on startX, startY and touchView as set by the preceding DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchView = null;
                // Returning the previously tapped tag to Normal hides its soft keyboard.
                if (clickView != null) {
                    ((PictureTagView) clickView).setStatus(Status.Normal);
                    clickView = null;
                }
                startX = (int) event.getX();
                startY = (int) event.getY();
                // A hit also brings that tag to the front, through hasView.
                if (hasView(startX, startY)) {
                    startTouchViewLeft = touchView.getLeft();
                    startTouchViewTop = touchView.getTop();
                } else {
                    // A press that misses every tag is passed to the add listener with its press
                    // point, and returning false leaves the event unconsumed.
                    int endX = (int) event.getX();
                    int endY = (int) event.getY();
                    if (Math.abs(endX - startX) > CLICKRANGE && Math.abs(endY - startY) > CLICKRANGE) {

                    } else if (onAddViewClickListener != null) {
                        onAddViewClickListener.onAddClick(startX, startY, this);
                    }

                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mClickCount = 0;

                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Either axis passing CLICKRANGE counts as a drag from the press point.
                if (Math.abs(endX - startX) > CLICKRANGE || Math.abs(endY - startY) > CLICKRANGE) {
                    // moveView acts only on touchView, so moves that began off a tag change
                    // nothing.
                    moveView((int) event.getX(), (int) event.getY());
                    isMove = true;
                } else {
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                endX = (int) event.getX();
                endY = (int) event.getY();
                // A tap needs both axes under CLICKRANGE and a tag hit at press time; it puts that
                // tag into Edit status and hands it from touchView to clickView.
                if (Math.abs(endX - startX) < CLICKRANGE && Math.abs(endY - startY) < CLICKRANGE && touchView != null) {
                    ((PictureTagView) touchView).setStatus(Status.Edit);
                    clickView = touchView;
                    touchView = null;
                    // Flipping needs canFlip and no other flip in the last 100 ms.
                    if (pressTime == -1 && canFlip) {
                        pressTime = System.currentTimeMillis();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                pressTime = -1;
                            }
                        }, 100);
                        PictureTagView pictureTagView = (PictureTagView) clickView;
                        int top = clickView.getTop();
                        int left = clickView.getLeft();
                        int right = clickView.getRight();
                        // compute re-measures the tag to get the width used as the flip distance.
                        ItemViewInfo info = compute(clickView);
                        // A Right tag extends left of its point. Flipping moves its left by one
                        // measured width so the point stays put: left 100 with width 80 becomes
                        // left 180 as a Left tag. There is no flip if the result would leave the
                        // layout; the left bound is 0.
                        if (pictureTagView.getDirection() == Direction.Right) {
                            if (right + info.width > getWidth()) {
                                return false;
                            }
                            left += info.width;
                        } else {
                            if (left - info.width < 0) {
                                return false;
                            }
                            left -= info.width;
                        }
                        // Only leftMargin changes, so the tag's top and its anchor y stay the
                        // same.
                        LayoutParams lp = (LayoutParams) clickView.getLayoutParams();
                        lp.leftMargin = left;
                        clickView.setLayoutParams(lp);
                        // directionChange swaps the background and text padding to match the new
                        // direction.
                        pictureTagView
                                .setDirection(pictureTagView.getDirection() == Direction.Left ? Direction.Right : Direction.Left);
                        pictureTagView.directionChange();
                        // The listener gets the stored pointX and pointY, which the flip leaves as
                        // they were.
                        if (onItemPositionChangeListener != null) {
                            onItemPositionChangeListener.onChange(clickView, ((PictureTagView) clickView).getPointX(),
                                    ((PictureTagView) clickView).getPointY());
                        }
                    }
                    // A tap returns false whether or not the tag flipped.
                    return false;
                } else {
                    // Not a tap: the tag held by this gesture is released.
                    touchView = null;

                }
                break;
        }

        // DOWN on a tag, every MOVE and any UP that is not a tap are consumed.
        return true;
    }

    /**
     * The returned PointInfo holds the point after change has clamped it vertically, which can
     * differ from the y passed in.
     */
    public PointInfo addItemView(int x, int y, GoodsSparkLabelEntity item, boolean isLabel) {
        PictureTagView v = createTagView(x, item, isLabel);
        ItemViewInfo info = compute(v);
        return change(v, x, y, info.width, info.height, isLabel);
    }

    /**
     * For a non-label, isShowAtleft false gives Left and true gives Right. For a label, x past
     * half the layout width gives Right: x 300 in a 500-wide layout yields a tag that extends left
     * of its point. The text is the brand, or the name when the brand is empty. The tag is added
     * with wrap-content size, and change makes it visible once placed.
     */
    public PictureTagView createTagView(int x, GoodsSparkLabelEntity item, boolean isLabel) {
        PictureTagView v = null;
        if (!isLabel) {
            if (!item.isShowAtleft()) {
                v = new PictureTagView(getContext(), Direction.Left);
            } else {
                v = new PictureTagView(getContext(), Direction.Right);
            }
            v.directionChange();
        } else {
            if (x > getWidth() * 0.5) {
                v = new PictureTagView(getContext(), Direction.Right);
            } else {
                v = new PictureTagView(getContext(), Direction.Left);
            }
        }

        v.setAutoPosition(isLabel);

        TextView tv = v.getContentView();
        String brand = item.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            tv.setText(item.getBrand());
        } else {
            tv.setText(item.getName());
        }
        //初始状态隐藏
        v.setVisibility(View.INVISIBLE);
        addView(v, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        return v;
    }

    /**
     * UNSPECIFIED specs give the tag's natural size, ignoring the layout's bounds; this also
     * overwrites the view's measured size.
     */
    public ItemViewInfo compute(View view) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        return new ItemViewInfo(width, height);
    }

    /**
     * Places v so its anchor lands on (x, y) and returns the point actually used. A Right tag's
     * right edge and a Left tag's left edge sit 5 px past x. Vertically the tag is centred on y
     * and clamped inside the layout, with y moved to the clamped centre: height 40 and y 10 give
     * topMargin 0 and y 20. Padding is applied only when isDrag is false, widening the touch area,
     * and the margins shift by 10 so the content stays in place.
     */
    public PointInfo change(final View v, int x, int y, int width, int height, boolean isLabel) {
        int lp = 0;
        int tp = 0;
        int rp = 0;
        int bp = 10;
        LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
        if (isLabel) {
            if (((PictureTagView) v).getDirection() == Direction.Right) {
                // 右边，标签在左边显示
                layoutParams.leftMargin = x - width + 5;

            } else {
                layoutParams.leftMargin = x - 5;
            }
            rp = 10;
            lp = 10;
        } else {
            if (((PictureTagView) v).getDirection() == Direction.Left) {
                // 左边，标签在右边显示
                layoutParams.leftMargin = x - 5;
                if (isDrag) {
                    rp = 10;
                    lp = 10;
                } else {
                    // Left tag with dragging off: left padding only if at least 10 px lie before
                    // the tag, right padding only if 10 px remain after it. With x 200, width 100,
                    // layout width 400 and own left 0, leftMargin 195 becomes 185 with lp 10, and
                    // 400 - 295 = 105 gives rp 10.
                    int parentWidth = getWidth();
                    if (x - 5 - getLeft() < 10) {
                        lp = 0;
                    } else {
                        layoutParams.leftMargin -= 10;
                        lp = 10;
                    }
                    if (parentWidth - (x+width-5) < 10) {
                        rp = 0;
                    } else {
                        rp = 10;
                    }
                }
            } else {
                // 右边，标签在左边显示
                layoutParams.leftMargin = x - width + 5;
                if (isDrag) {
                    rp = 10;
                    lp = 10;
                } else {
                    // Same rule for a Right tag, whose room on the right is measured from x.
                    int parentWidth = getWidth();
                    if (x - width + 5 - getLeft() < 10) {
                        lp = 0;
                    } else {
                        layoutParams.leftMargin -= 10;
                        lp = 10;
                    }
                    if (parentWidth - x < 10) {
                        rp = 0;
                    } else {
                        rp = 10;
                    }
                }
            }
        }
        layoutParams.topMargin = y - height / 2;

        // A top clamp leaves no top padding and a bottom clamp no bottom padding; otherwise both
        // are 10.
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0;
            y = height / 2;
            tp = 0;
        } else if (layoutParams.topMargin + height > getHeight()) {
            layoutParams.topMargin = getHeight() - height;
            y = getHeight() - height / 2;
            tp = 10;
            bp = 0;
        } else {
            tp = 10;
        }
        if (!isDrag) {
            // Moving up by the top padding keeps the content where the margin placed it.
            if (tp > 0) {
                layoutParams.topMargin -= 10;
            }
            // 增大点击区域
            v.setLayoutParams(layoutParams);
            v.setPadding(lp, tp, rp, bp);
        } else {
            v.setLayoutParams(layoutParams);
        }
        v.setVisibility(View.VISIBLE);

        PictureTagView tag = (PictureTagView) v;
        tag.setPointX(x);
        tag.setPointY(y);
        // With dragging on, clicks are taken only by the inner label; in both cases the listeners
        // receive the whole tag v, not the clicked child.
        if (isDrag) {
            View tvPictureTagLabel = v.findViewById(R.id.tvPictureTagLabel);

            tvPictureTagLabel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clicked) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v);
                    }
                }
            });
            tvPictureTagLabel.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View clicked) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onLongClick(v);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } else {
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clicked) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v);
                    }
                }
            });
            v.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View clicked) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onLongClick(v);
                    }
                    return true;
                }
            });
        }

        return new PointInfo(x, y, v);
    }

    int mClickCount;
    private boolean isMove;

    /**
     * Makes touchView follow (x, y): a Right tag's right edge or a Left tag's left edge goes to x,
     * and the tag is centred on y. Returns null when no tag is held or moving is off.
     */
    public PointInfo moveView(int x, int y) {
        PointInfo ret = null;
        if (touchView != null && isIsMoveItem()) {
            ItemViewInfo info = compute(touchView);
            LayoutParams touchLayoutParams = (LayoutParams) touchView.getLayoutParams();
            PictureTagView pictureTagView = (PictureTagView) touchView;
            if (pictureTagView.getDirection() == Direction.Right) {
                touchLayoutParams.leftMargin = x - info.width;
            } else {
                touchLayoutParams.leftMargin = x;
            }
            touchLayoutParams.topMargin = y - info.height / 2;
            // Past the left edge the tag keeps its current left, and a Right tag flips to Left if
            // twice its width fits from there. With width 80 and left 10 in a 400-wide layout, a
            // finger at 50 gives margin -30, so the tag moves to 90 as a Left tag and x becomes
            // 90.
            if (touchLayoutParams.leftMargin < 0) {
                touchLayoutParams.leftMargin = touchView.getLeft();
                if (pictureTagView.getDirection() == Direction.Right) {
                    if (touchView.getLeft() + info.width + info.width <= getWidth()) {
                        touchLayoutParams.leftMargin = touchView.getLeft() + info.width;
                        pictureTagView.setDirection(Direction.Left);
                        pictureTagView.directionChange();
                    }
                    x = touchView.getLeft() + info.width;
                } else {
                    x = touchView.getLeft();
                }
            }
            // Mirror case at the right edge: a Left tag flips to Right if one width fits to its
            // left, and x becomes its old left, which is the flipped tag's right edge.
            if (touchLayoutParams.leftMargin + info.width > getWidth()) {
                touchLayoutParams.leftMargin = touchView.getLeft();
                if (pictureTagView.getDirection() == Direction.Right) {
                    x = touchView.getLeft() + info.width;
                } else {
                    if (touchView.getLeft() - info.width >= 0) {
                        touchLayoutParams.leftMargin = touchView.getLeft() - info.width;
                        pictureTagView.setDirection(Direction.Right);
                        pictureTagView.directionChange();
                    }
                    x = touchView.getLeft();
                }
            }
            // Vertically the tag just stops: it keeps its top, and y becomes its current centre.
            if (touchLayoutParams.topMargin < 0 || touchLayoutParams.topMargin + info.height > getHeight()) {
                touchLayoutParams.topMargin = touchView.getTop();
                y = touchView.getTop() + info.height / 2;
            }
            touchView.setLayoutParams(touchLayoutParams);
            pictureTagView.setPointX(x);
            pictureTagView.setPointY(y);

            // The listener gets the final anchor point after these clamps.
            if (onItemPositionChangeListener != null) {
                onItemPositionChangeListener.onChange(touchView, x, y);
            }
            ret = new PointInfo(x, y, touchView);
        }
        return ret;
    }

    /**
     * Natural size measured by compute.
     */
    class ItemViewInfo {
        int width;
        int height;

        public ItemViewInfo(int width, int height) {
            super();
            this.width = width;
            this.height = height;
        }

    }

    /**
     * Anchor point in layout coordinates, and the tag it belongs to.
     */
    public class PointInfo {
        public int x;
        public int y;
        public View itemView;

        public PointInfo(int x, int y, View itemView) {
            this.x = x;
            this.y = y;
            this.itemView = itemView;
        }
    }

    /**
     * Checks children in index order and takes the first hit. The hit box is the child's bounds
     * enlarged by 5 dp on each side. bringToFront changes the child order, so later
     * searches see a different order.
     */
    private boolean hasView(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            int left = (int) view.getX();
            int top = (int) view.getY();
            int right = view.getRight();
            int bottom = view.getBottom();
            int offset = MLApplication.getInstance().dp2px(5);
            Rect nowRect = new Rect(left - offset, top - offset, right + offset, bottom + offset);

            if (nowRect.contains(x, y)) {
                touchView = view;
                touchView.bringToFront();
                return true;
            }
        }
        touchView = null;
        return false;
    }

    /**
     * Holds one listener; a later call replaces it, as with the other setters.
     */
    public void addOnItemPositionChangeListener(OnItemPositionChangeListener onItemPositionChangeListener) {
        this.onItemPositionChangeListener = onItemPositionChangeListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddViewClickListener(OnAddViewClickListener onAddViewClickListener) {
        this.onAddViewClickListener = onAddViewClickListener;
    }

    public interface OnItemPositionChangeListener {
        void onChange(View view, int x, int y);
    }

    public interface OnAddViewClickListener {
        void onAddClick(int x, int y, View view);
    }

    public static interface OnItemClickListener extends OnClickListener {

        @Override
        void onClick(View v);
    }

    public static interface OnItemLongClickListener extends OnLongClickListener {

        @Override
        boolean onLongClick(View v);

    }

}
