/*
 * Final step of posting a liked item. It shows an 80 dp thumbnail of the picture and takes a
 * comment. On submit it broadcasts ACTION_CLOSE_CHOICE_PAGE, then ACTION_UPLOAD_GOODS carrying the
 * comment, image path and label list, and goes back. The path and labels arrive in the arguments
 * under URL_KEY and LIST_TAG_KEY. Comment length is counted in CheckStringLengthUtils units with a
 * cap of 400. LengthLimitFilter trims input to fit and updates a counter that shows half the units
 * out of 200.
 */
package com.fendanex.acorn.page.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.CheckStringLengthUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkLabel;

import java.util.ArrayList;

/**
 * 描述：喜欢的物品提交页面
 */

public class GoodsSubmitFragment extends FrontController.FrontStub {

    private View rootView;
    private ImageView goodsImage;
    private EditText commentEdit;
    private View backButton;
    private View submitButton;
    private TextView maxCountText;
    private String imageUrl;
    public static String URL_KEY = "url";
    public static String LIST_TAG_KEY = "KEY_LIST_TAG";
    private ArrayList<GoodsSparkLabel> sparkLabels;
    private static int DEFAULT_MAX_LENGTH = 200;
    /**
     * The cap is in length units: 400, which is twice the 200 shown to the user.
     */
    private static int MAX_CHAR_LENGTH = DEFAULT_MAX_LENGTH * 2;
    /**
     * 软键盘管理类
     */
    private SoftKeyboardManager keyboardManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the page is recreated after the process was killed, no view is built and
        // onActivityCreated returns early.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_goods_submit, null);
            goodsImage = (ImageView) rootView.findViewById(R.id.img_goods);
            commentEdit = (EditText) rootView.findViewById(R.id.edit_comment);

            // 按 CheckStringLengthUtils 计算的长度限制输入
            commentEdit.setFilters(new InputFilter[]{new LengthLimitFilter(MAX_CHAR_LENGTH)});
            maxCountText = (TextView) rootView.findViewById(R.id.text_max);
            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(clickListener);
            submitButton = rootView.findViewById(R.id.btn_submit);
            submitButton.setOnClickListener(clickListener);
            return rootView;
        }

        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        keyboardManager = new SoftKeyboardManager(rootView);

        // The keyboard is shown 100 ms later rather than straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardManager.showKeyboard(commentEdit);
            }
        }, 100);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks this key, sparkLabels stays null and is sent as null in the
            // upload intent.
            sparkLabels = (ArrayList<GoodsSparkLabel>) bundle.getSerializable(LIST_TAG_KEY);
            imageUrl = bundle.getString(URL_KEY);
            if (imageUrl != null) {
                // 80 dp converted to pixels, for example 240 px at 3x density, used as the decode
                // size for the thumbnail.
                int DEFAULT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                        MLApplication.getInstance().getResources().getDisplayMetrics());
                ImageDisplayConfigs.getAppropriateByPathOrUrl(imageUrl).loadImage(goodsImage, imageUrl,
                        ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(DEFAULT_SIZE, DEFAULT_SIZE));
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return "喜欢的物品提交页面";
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_submit) {
                if (keyboardManager.isKeyboardShown()) {
                    keyboardManager.hideKeyboard();
                }
                String comment = commentEdit.getText().toString();
                // Submit does nothing unless there is both a comment and an image path.
                if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(imageUrl)) {
                    // The close broadcast is sent before the upload broadcast.
                    MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_CHOICE_PAGE"));
                    Intent intent = new Intent("ACTION_UPLOAD_GOODS");
                    intent.putExtra("KEY_GOODS_COMMENT", comment);
                    intent.putExtra("KEY_GOODS_URL", imageUrl);
                    intent.putExtra("KEY_GOODS_SPARK_LIST_TAG", sparkLabels);
                    MLApplication.getInstance().sendBroadcast(intent);
                    back();
                }
            } else if (view.getId() == R.id.btn_back) {
                if (keyboardManager.isKeyboardShown()) {
                    keyboardManager.hideKeyboard();
                }
                back();
            }
        }
    };

    /**
     * Limits the EditText by CheckStringLengthUtils units rather than by chars. keep is the room
     * left once the replaced span is taken out. If no room is left, the input is dropped. If it
     * all fits, it is accepted unchanged (null) and the counter is updated. Otherwise the source
     * is cut to the longest prefix that still fits.
     */
    private class LengthLimitFilter implements InputFilter {

        private final int maxLength;

        public LengthLimitFilter(int max) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int mstart, int mend, Spanned dest, int dstart, int dend) {
            int oldStringLength = CheckStringLengthUtils.getStringLength(dest.subSequence(dstart, dend).toString());
            int newStringLength = CheckStringLengthUtils.getStringLength(source.subSequence(mstart, mend).toString());
            int curStringLength = CheckStringLengthUtils.getStringLength(dest.toString());
            // For example, with the cap at 400 and the text at 398 units, replacing nothing leaves
            // keep at 2.
            int keep = maxLength - (curStringLength - oldStringLength);
            if (keep <= 0) {
                return "";
            } else if (keep >= newStringLength) {
                if (mstart < mend) {
                    // For an insert the counter shows half of (current - replaced + inserted), rounded.
                    // For 101 + 2 = 103 that is 51.5, which rounds to "52/200".
                    double result = Math.round(
                            (curStringLength - oldStringLength + newStringLength)
                                    / 2.0);
                    maxCountText.setText((int) result + "/" + maxLength / 2);
                } else if (dend > dstart) {
                    double result = Math.round((CheckStringLengthUtils.getStringLength(dest.toString()) - oldStringLength)
                            / 2.0);
                    maxCountText.setText((int) result + "/" + maxLength / 2);
                }
                return null;
            } else {
                // Turn the room left in length units into a char count of the source.
                int chars = 0;
                // Grows the prefix one char at a time while its measured length stays within keep.
                // For example, keep 2 with a source of 2-unit chars stops after one char.
                while (mstart + chars < mend && CheckStringLengthUtils.getStringLength(
                        source.subSequence(mstart, mstart + chars + 1).toString()) <= keep) {
                    chars++;
                }
                keep = chars;
                if (keep == 0) {
                    return "";
                }
                // If the cut would end on a high surrogate, that char is dropped so half a
                // surrogate pair is never inserted. If the only char kept is one, nothing is
                // inserted.
                if (Character.isHighSurrogate(source.charAt(mstart + keep - 1))) {
                    if (mstart + keep - 1 == mstart) {
                        return "";
                    } else {
                        keep -= 1;
                        // A trimmed insert fills the box, so the counter shows the maximum,
                        // 200/200.
                        maxCountText.setText(maxLength / 2 + "/" + maxLength / 2);
                        return source.subSequence(mstart, mstart + keep);
                    }
                }
                maxCountText.setText(maxLength / 2 + "/" + maxLength / 2);
                return source.subSequence(mstart, mstart + keep);
            }
        }

        public int getMax() {
            return maxLength;
        }
    }

    @Override
    public boolean finish() {
        // Slides the page out; true tells the caller the finish was handled.
        animOut(rootView);
        return true;
    }

}
