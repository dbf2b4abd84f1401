/*
 * Holds a fixed table of bracketed face codes and turns them into pictures. An index maps both to
 * a code and to a PNG in the assets folder chosen by screen density, while a code is found by
 * linear search over the table. parse scans a message for bracketed runs and overlays each known
 * code with an image span, and deleteText gives backspace behaviour that removes a trailing known
 * code as one unit. One shared instance is used, and its sizes are read from the application's
 * display metrics when it is first created.
 */
package com.fendanex.acorn.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;

import java.io.IOException;
import java.io.InputStream;

public class FaceManager {

    /**
     * Created lazily on the first getInstance call; the field initializers below call
     * MLApplication.getInstance(), so the application object must exist by then.
     */
    private static FaceManager instance;

    public static FaceManager getInstance() {
        if (instance == null) {
            instance = new FaceManager();
        }
        return instance;
    }

    /**
     * Table order matters: position i pairs with the asset face_(i+1), and SmileyGrid shows eight
     * entries per page, so inserting or reordering codes shifts both the pictures and the pages.
     */
    private String[] faceTexts = new String[] {
            "[微笑]", "[爱心]", "[酷]", "[坏笑]",
            "[晕]", "[哭]", "[得意]", "[OK]",
            "[不高兴]", "[奸笑]", "[呆]", "[红唇]",
            "[怒]", "[大笑]", "[眨眼]", "[贱笑]",
    };

    /**
     * Width and height given to every image span in parse: 100dp converted to pixels for this
     * screen.
     */
    private int faceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, MLApplication.getInstance().getResources().getDisplayMetrics());
    private float density = MLApplication.getInstance().getResources().getDisplayMetrics().density;

    private FaceManager() {}

    public int size() {
        return faceTexts.length;
    }

    public String getText(int index) {
        return faceTexts[index];
    }

    public Bitmap getFaceBitmap(int index) {
        String name = String.format("face_%d", index + 1);
        String path = "faces/" + name + (density == 3.0 ? "@3x.png" : "@2x.png");
        // Stays null when the asset can't be opened or decoded; parse relies on that null to leave
        // the text unstyled.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = MLApplication.getInstance().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public boolean hasFace(String txt) {
        boolean isExist = false;
        for (int i = 0; i < size(); i++) {
            String faceText = getText(i);
            if (faceText.equals(txt)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Matching is exact and case-sensitive on the whole code including brackets; an unknown code
     * returns null without touching the assets.
     */
    public Bitmap getFaceBitmap(String SpecialfaceTxt) {
        Bitmap bitmap = null;
        for (int i = 0; i < size(); i++) {
            String txt = getText(i);
            if (txt.equals(SpecialfaceTxt)) {
                bitmap = getFaceBitmap(i);
                break;
            }
        }
        return bitmap;
    }

    public void loadFace(ImageView imageView, int index) {
        imageView.setImageBitmap(getFaceBitmap(index));
        imageView.setTag(getText(index));
    }

    /**
     * The label drops the first and last characters, the brackets, while the image tag keeps the
     * full code; SmileyGrid's click handler reads that tag to report which face was picked.
     */
    public void loadFace(ImageView imageView, TextView tv, int index) {
        imageView.setImageBitmap(getFaceBitmap(index));
        String text = getText(index);
        imageView.setTag(text);
        tv.setText(text.subSequence(1, text.length() - 1));
    }

    public void loadCancelFace(ImageView imageView) {
    }

    /**
     * Returns a styled copy; the plain string is scanned while spans go on the builder, which
     * works because spans never change the text length.
     */
    public SpannableStringBuilder parse(String text) {
        SpannableStringBuilder v = new SpannableStringBuilder(text);
        int startindex = 0;
        while (true) {
            // Every branch below either breaks or moves startindex forward by at least one, so the
            // loop always ends.
            startindex = text.indexOf("[", startindex);

            if (startindex < 0) {
                break;
            }
            int endindex = text.indexOf("]", startindex);
            if (endindex < 0) {
                break;
            }
            // The length counts both brackets, so only codes of up to three inner characters
            // qualify. Example: in "[a[bc]" the first '[' pairs with the only ']' for a length of
            // 6 and is skipped, then the next pass starts at the second '[' and tests "[bc]".
            if (endindex - startindex + 1 > 5) {//判断[与]之间是否大于5个字符 如果是则不作为表情处理
                ++startindex;//跳过[
                continue;
            }
            String faceTxt = text.substring(startindex, endindex + 1);
            Bitmap bitmap = getFaceBitmap(faceTxt);

            if (bitmap != null) {
                Context context = MLApplication.getInstance();
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, faceSize, faceSize);
                // ALIGN_BOTTOM lines the image's bottom up with the line's bottom; the bounds are
                // fixed at faceSize whatever the bitmap's own size.
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

                v.setSpan(span, startindex, endindex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Resume after the closing bracket so characters inside a matched code aren't
                // scanned again.
                startindex = endindex + 1;
            } else {
                ++startindex;//跳过[
                continue;
            }

        }
        return v;
    }

    /**
     * Removes the last character, or the whole face text when the text ends with a known face.
     */
    public String deleteText(String txt) {
        // Precondition: txt is non-empty, because every branch cuts at length - 1 and an empty
        // string throws StringIndexOutOfBoundsException.
        if (txt.endsWith("]")) {
            int start = txt.lastIndexOf("[");
            int end = txt.length() - 1;
            // end - start > 5 allows up to seven characters including brackets, a wider window
            // than parse uses. Example: for "ab[OK]" start is 2 and end is 5, the code is known
            // and the result is "ab"; for "ab]" there is no '[', so only the ']' is removed.
            if (start < 0 || end - start > 5) {
                txt = txt.substring(0, txt.length() - 1);
            } else {
                String faceTxt = txt.substring(start, end + 1);
                if (hasFace(faceTxt)) {//如果为表情则一起删除
                    txt = txt.substring(0, start);
                } else {//为正常文字
                    txt = txt.substring(0, txt.length() - 1);
                }
            }
        } else {
            txt = txt.substring(0, txt.length() - 1);
        }
        return txt;
    }

}
