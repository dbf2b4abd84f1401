/*
 * TextView that rewraps its own text with explicit line breaks at the padded width, then lets
 * normal measuring run on the result. This happens only when both measure specs are EXACTLY and
 * the view already has a nonzero size. Wrapping works by character, so words can be split
 * anywhere.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按控件宽度自动换行的TextView
 *
 */
public class AutoSplitTextView extends AppCompatTextView {

    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // The nonzero size checks skip the first measure before layout, so splitting starts on
        // later measures.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0 && mEnabled) {

            String newText = autoSplitText(this);
            // An empty result leaves the current text untouched.
            if (!TextUtils.isEmpty(newText)) {
                setText(newText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(final TextView tv) {
        // The text is flattened to a plain String, so any styling spans are lost.
        final String rawText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        // Carriage returns are dropped, and the -1 limit keeps trailing empty lines.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n", -1);
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // The second test lets a single character wider than the line still be placed,
                    // so the loop always advances. Example: width 100 and characters 30 wide give
                    // 30, 60, 90, then 120 fails, so a break is added and that character is
                    // retried.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Each source line gets a trailing break. The last one is removed below.
            // Empty text becomes "\n", then "".
            sbNewText.append("\n");
        }

        // Guard for the case where no break was appended.
        if (sbNewText.length() > 0) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

}
