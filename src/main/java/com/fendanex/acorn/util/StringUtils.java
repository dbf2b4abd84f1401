/*
 * Helpers that build styled text for a TextView and that measure or reshape strings. The highlight
 * and image methods copy the view's current text as a plain string, attach colour, appearance or
 * image spans over given ranges, and set the result back, so any spans already on the view are
 * replaced. autoSplitText and getTextWidth measure with a Paint to wrap or size text, while trim
 * and length work on plain strings.
 */
package com.fendanex.acorn.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.widget.image.CenterAlignImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private StringUtils() {
    }

    public static void highLight(TextView textView, int start, int end, int color) {
        // Returns silently for a missing view, empty text or no context. Otherwise start and end
        // must lie within the text, and color is a colour resource id resolved through the view's
        // resources.
        if (null == textView || TextUtils.isEmpty(textView.getText().toString()) || null == textView.getContext())
            return;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                textView.getText().toString());
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(textView.getContext().getResources().getColor(color)),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Uses the same guards as the single-range version and builds the spans in getSpannable.
     */
    public static void highLight(TextView textView, int[][] indexes, int color) {
        if (null == textView || TextUtils.isEmpty(textView.getText().toString()) || null == textView.getContext())
            return;
        textView.setText(getSpannable(textView, indexes, color));
    }

    /**
     * Has no guards of its own, so textView must be non-null and have a context. Each indexes
     * entry is a {start, end} pair: {{0, 2}, {5, 7}} colours characters 0-1 and 5-6, with a new
     * span created for each pair.
     */
    public static SpannableStringBuilder getSpannable(TextView textView, int[][] indexes, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                textView.getText().toString());
        for (int[] index : indexes) {
            int start = index[0];
            int end = index[1];
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(textView.getContext().getResources().getColor(color)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * highlightStyle is a style resource whose text appearance, such as size and colour, is
     * applied to the start-to-end range.
     */
    public static void highLightAndSize(TextView textView, int start, int end, int highlightStyle) {
        if (null == textView || TextUtils.isEmpty(textView.getText().toString()) || null == textView.getContext())
            return;
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(textView.getContext(), highlightStyle);
        spannableString.setSpan(textAppearanceSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Appends a space and a placeholder token to contentStr, then covers each match of the token
     * with an image span built from drawableID and the application context, so the picture appears
     * after the text. A token already inside contentStr also becomes an image.
     */
    public static void insertDrawable(TextView textView, String contentStr, int drawableID) {
        if (null == textView || TextUtils.isEmpty(contentStr)) return;

        String ranker = contentStr + " &图片&";
        SpannableStringBuilder ssSpannableStringBuilder = new SpannableStringBuilder(ranker);

        Pattern pattern = Pattern.compile("&图片&");
        Matcher matcher = pattern.matcher(ranker);
        while (matcher.find()) {
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(
                    MLApplication.getInstance(),
                    drawableID);
            ssSpannableStringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssSpannableStringBuilder);
    }

    /**
     * Rounds each character's width up to a whole pixel before summing, so widths 3.2 and 4.0 give
     * 4 + 4 = 8. A null or empty str gives 0 without touching paint.
     */
    public static int getTextWidth(Paint paint, String str) {
        int width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }

    /**
     * Every output line is terminated with "\n" and the final one is removed, so trailing line
     * breaks are kept. Empty rawText gives "". "\r" is stripped first so CRLF input splits like
     * LF.
     */
    public static String autoSplitText(TextView tv, int maxWidth, String rawText) {
        Paint tvPaint = tv.getPaint();
        float mMaxTextLineWidth = maxWidth;

        String destText = "";

        float textPaddingWidth = 0;
        // The limit of -1 keeps trailing empty strings, so blank lines survive and each gets its
        // own line break.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n", -1);
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= mMaxTextLineWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                destText += rawTextLine;
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测试，超过最大宽度则添加换行符
                textPaddingWidth = 0;
                int index = 0;
                while (index != rawTextLine.length()) {
                    char tempChar = rawTextLine.charAt(index);
                    float charWidth = tvPaint.measureText(String.valueOf(tempChar));
                    textPaddingWidth += charWidth;

                    // 单个字符已超过最大宽度时也要放入当前行，否则会无限换行
                    if (textPaddingWidth <= mMaxTextLineWidth || textPaddingWidth == charWidth) {
                        destText += tempChar;
                    } else {
                        destText += "\n";

                        textPaddingWidth = 0;
                        // Stepping back cancels the increment that follows, so the overflowing
                        // character is measured again as the first of the new line. With width 10
                        // and every char 4 wide, "abcd" becomes "ab\ncd".
                        index--;
                    }
                    index++;
                }
            }
            destText += "\n";
        }

        // 把结尾多余的\n去掉
        if (destText.length() > 0) {
            destText = destText.substring(0, destText.length() - 1);
        }

        return destText;
    }

    /**
     * Each pass drops one leading character when content starts with seperator and cuts at the
     * last occurrence when it ends with it, repeating while either still holds: trim(",,a,", ",")
     * gives ",a", then "a".
     */
    public static String trim(String content, String seperator) {
        boolean isStartWithSep = false;
        boolean isEndWithSep = false;
        do {
            content = content.substring(content.indexOf(seperator) == 0 ? 1 : 0,
                    content.lastIndexOf(seperator) + 1 == content.length() ? content.lastIndexOf(seperator) : content.length());
            isStartWithSep = (content.indexOf(seperator) == 0);
            isEndWithSep = (content.lastIndexOf(seperator) + 1 == content.length());
        } while (isStartWithSep || isEndWithSep);
        return content;
    }

    /** True for a null or empty string. */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * value must be non-null. Characters matching the range pattern count 2 and all others count
     * 1, so two ASCII letters plus one such character give 4.
     */
    public static int length(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
}
