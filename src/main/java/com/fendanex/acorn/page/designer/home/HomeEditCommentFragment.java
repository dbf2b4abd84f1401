/*
 * Shows a bottom sheet where the user enters text, plus a title for LINK, slides it in over a
 * dimming background and hands the trimmed input to an OnCompleteListener. Callers must call
 * setType and setDefault before the view is created, because onViewCreated reads the type,
 * prefills, hints and length limit once to build the form. Confirm runs validateAndSubmit, which
 * may fall back to the hint values. Cancel, a tap on the scroll area and the back key all go
 * through back(). finish() hides the keyboard and plays the reverse slide, whose end removes this
 * stub from FrontController.
 */
package com.fendanex.acorn.page.designer.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

public class HomeEditCommentFragment extends FrontController.FrontStub {
    private View rootView;
    private View slideContent;
    private View divider;
    /**
     * Measured height of the sliding panel after the first layout; it is both the start of the
     * slide-in and the end of the slide-out.
     */
    private float slideOffset;
    private View cancelButton, confirmButton;
    private Type type = Type.REMARK;
    private EditText titleEdit, contentEdit;
    private View addPhotoButton;
    private OnCompleteListener completeListener;
    private SoftKeyboardManager keyboardManager;

    /**
     * initial* values prefill the fields, while default* values serve as hints and, when
     * keepDefaults is set, as fallbacks for empty input on submit.
     */
    private String initialTitle, initialContent;
    private String defaultTitle, defaultContent;
    private boolean keepDefaults = false;
    private int maxLength;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, no view is inflated and a
        // null view is returned.
        return recreateWhenKilledBySystem ? null : inflater.inflate(R.layout.layout_my_home_comment, null);
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view.findViewById(R.id.root);
        divider = view.findViewById(R.id.divider);

        slideContent = view.findViewById(R.id.slide_content_parent);

        View scrollView = view.findViewById(R.id.scroll_view);
        // The scroll view fills the area outside the panel, so a tap there dismisses the sheet
        // like cancel does.
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
            }
        });

        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // The panel height is only known after layout, so the panel is moved down by
                    // its own height before the slide-in starts; without this, slideOffset would
                    // be 0 and nothing would slide.
                    slideOffset = slideContent.getHeight();
                    slideContent.setTranslationY(slideOffset);
                    startInitAnim();
                    // 只需在首次布局后执行一次，取新的ViewTreeObserver移除监听
                    ViewTreeObserver obs = view.getViewTreeObserver();
                    if (obs.isAlive()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeGlobalOnLayoutListener(this);
                        } else {
                            obs.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(buttonClickListener);

        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(buttonClickListener);

        titleEdit = (EditText) view.findViewById(R.id.edit_title);
        contentEdit = (EditText) view.findViewById(R.id.edit_content);

        addPhotoButton = view.findViewById(R.id.btn_add_photo);
        addPhotoButton.setVisibility(View.GONE);

        // A limit of 0 or less leaves the content field unlimited. setFilters replaces any filters
        // declared in the layout, and the title field never gets a limit.
        if (maxLength > 0) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
            contentEdit.setFilters(new InputFilter[]{lengthFilter});
        }

        // Only LINK shows the title field and divider. Every type except REPLY uses the caller's
        // hint when it is non-empty, otherwise a built-in one, and prefills any non-empty initial
        // text.
        if (type == Type.LINK) {
            titleEdit.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(defaultTitle)) {
                titleEdit.setHint(defaultTitle);
            } else {
                titleEdit.setHint("商品名称");
            }
            if (!TextUtils.isEmpty(initialTitle)) {
                titleEdit.setText(initialTitle);
            }
            if (!TextUtils.isEmpty(defaultContent)) {
                contentEdit.setHint(defaultContent);
            } else {
                contentEdit.setHint("商品链接");
            }
            if (!TextUtils.isEmpty(initialContent)) {
                contentEdit.setText(initialContent);
            }

        } else if (type == Type.IDEA) {
            titleEdit.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(defaultContent)) {
                contentEdit.setHint(defaultContent);
            } else {
                contentEdit.setHint("修改建议");
            }
            if (!TextUtils.isEmpty(initialContent)) {
                contentEdit.setText(initialContent);
            }
        } else if (type == Type.REPLY) {
            titleEdit.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // REPLY ignores the caller's prefills and hints and always starts empty with a fixed
            // hint.
            contentEdit.setHint("添加回复");
            addPhotoButton.setOnClickListener(buttonClickListener);
        } else {
            titleEdit.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(defaultContent)) {
                contentEdit.setHint(defaultContent);
            } else {
                contentEdit.setHint("添加备注");
            }
            if (!TextUtils.isEmpty(initialContent)) {
                contentEdit.setText(initialContent);
            }
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs getView(), so it cannot be created earlier; onResume and finish both rely on this
        // instance existing.
        keyboardManager = new SoftKeyboardManager(getView());
        startInitAnim();
    }

    @Override public void onResume() {
        super.onResume();
        // LINK focuses the title field first; every other type goes straight to the content field.
        if (type == Type.LINK) {
            keyboardManager.showKeyboard(titleEdit);
        } else {
            keyboardManager.showKeyboard(contentEdit);
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Only stores the values, so the call must come before onViewCreated for the form to use them.
     */
    public void setDefault(String title, String content, String hintTitle, String hintContent, boolean keepDefaults,
                           int maxLength) {
        this.initialTitle = title;
        this.initialContent = content;
        this.defaultTitle = hintTitle;
        this.defaultContent = hintContent;
        this.keepDefaults = keepDefaults;
        this.maxLength = maxLength;
    }

    /**
     * Reports only the type and the fragment arguments, with title and content left null, then
     * closes without validating anything.
     */
    private void sendAndClose() {
        if (completeListener != null) {
            EditResult editResult = new EditResult();
            editResult.type = type;
            editResult.extraArgs = getArguments();
            completeListener.onComplete(editResult);
        }
        back();
    }

    private void validateAndSubmit() {
        // Input is trimmed, so whitespace-only text counts as empty.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (type == Type.LINK) {
            // Example: keepDefaults true, the title left blank and defaultTitle "Sofa" gives title
            // "Sofa". If defaultTitle is also empty, the check below shows a toast and the sheet
            // stays open.
            if (keepDefaults) {
                if (TextUtils.isEmpty(title)) {
                    title = defaultTitle;
                }
                if (TextUtils.isEmpty(content)) {
                    content = defaultContent;
                }
            }
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请填写商品和链接内容");
                return;
            }
        } else if (type == Type.IDEA) {
            if (keepDefaults) {
                if (TextUtils.isEmpty(content)) {
                    content = defaultContent;
                }
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请填写建议");
                return;
            }
        } else if (type == Type.REPLY) {
            // REPLY gets no fallback from the defaults, even when keepDefaults is set.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请填写回复");
                return;
            }
        } else {
            if (keepDefaults) {
                if (TextUtils.isEmpty(content)) {
                    content = defaultContent;
                }
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请填写备注");
                return;
            }
        }
        // completeListener is not null-checked here; the only caller, the confirm click handler,
        // checks it first.
        EditResult editResult = new EditResult();
        editResult.type = type;
        editResult.title = title;
        editResult.content = content;
        editResult.extraArgs = getArguments();
        // The listener is called before back(), so it runs while this fragment's views are still
        // in place.
        completeListener.onComplete(editResult);
        back();
    }

    public boolean onBackPressed() {
        // back() is called and false is returned.
        back();
        return false;
    }

    @Override public String getUmengPageName() {
        return "我的家编辑页面";
    }

    public void startInitAnim() {
        // Both animators share one 300 ms set, so the panel slide and the fade to a translucent
        // black background finish together.
        ObjectAnimator inXAnim = ObjectAnimator.ofFloat(slideContent, "translationY",
                                                        new float[]{slideOffset, 0});
        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(rootView, "backgroundColor",
                                                          new int[]{0, 0x99000000});
        // ofInt would interpolate the packed colour as a plain integer and mix its channels;
        // ArgbEvaluator blends alpha, red, green and blue separately.
        bgColorAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(inXAnim, bgColorAnim);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }

    public void startOutAnim(View view) {
        // Mirrors startInitAnim: the given view slides back down by slideOffset while the dim
        // background fades to transparent.
        ObjectAnimator outXAnim = ObjectAnimator.ofFloat(view, "translationY",
                                                         new float[]{0, slideOffset});
        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(rootView, "backgroundColor",
                                                          new int[]{0x99000000, 0});
        bgColorAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outXAnim, bgColorAnim);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The stub is removed from FrontController only after the slide-out ends, so the
                // animation stays visible until then.
                FrontController.getInstance()
                               .removeFrontStub(HomeEditCommentFragment.this, true);
            }
        });
        set.start();
    }

    @Override protected void back() {
        super.back();
    }

    @Override public boolean finish() {
        // Hides the keyboard first so it does not cover the closing animation. Returning true
        // tells the caller this stub handles its own removal.
        keyboardManager.hideKeyboard();
        animOut(slideContent);
        return true;
    }

    @Override protected void animOut(View view) {
        startOutAnim(view);
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_confirm) {
                if (v.getId() == R.id.btn_confirm) {
                    // With no listener registered, confirm does nothing at all: it neither
                    // validates nor closes.
                    if (completeListener != null) {
                        validateAndSubmit();
                    }
                } else {
                    back();
                }
            } else if (v.getId() == R.id.btn_add_photo) {
                // The add-photo button gets this listener only for REPLY, and onViewCreated sets
                // it to GONE.
                sendAndClose();
            }
        }
    };


    public enum Type {REMARK, LINK, IDEA, REPLY}


    public void setOnCompleteListener(OnCompleteListener l) {
        completeListener = l;
    }

    public interface OnCompleteListener {
        public void onComplete(EditResult result);
    }

    /**
     * Non-static inner class, so each instance also holds a reference to the fragment that created
     * it.
     */
    public class EditResult {
        public Type type;
        public String title;
        public String content;
        public Bundle extraArgs;
    }

}
