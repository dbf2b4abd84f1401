// Stand-in for kyleduo SwitchButton 1.x (com.kyleduo.switchbutton; the served 2.x has another
// listener): an on/off switch. A tap toggles it; setChecked() sets it from code. Its own listener
// is told the new state and whether the user made the change; CompoundButton's listener works too.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked, boolean fromUser);
    }

    private static final int ON_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFE5E5E5;

    private OnCheckedChangeListener listener;
    private boolean fromUser;
    private Paint paint;
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        fromUser = true;
        try {
            return super.performClick();
        } finally {
            fromUser = false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            invalidate();
            if (listener != null) {
                listener.onCheckedChanged(this, checked, fromUser);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    /**
     * Draws a fixed green or grey round track with a white thumb at one end, with no animation and
     * no colours from XML attributes. The library's switch slides its thumb and takes its colours
     * from attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? ON_COLOR : OFF_COLOR);
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        float cx = isChecked() ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
