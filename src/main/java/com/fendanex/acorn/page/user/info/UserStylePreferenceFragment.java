/*
 * A bottom sheet that lets the user pick up to three style tags from the cached category styles
 * and hand them to a listener. onCreateView inflates the panel and pushes it down by panelOffset.
 * onActivityCreated then grabs the activity, builds the adapter with any earlier choice
 * pre-marked, and slides the panel up. Item clicks toggle selection in the adapter, and the
 * confirm button stays enabled only while something is selected. Confirm passes the selected
 * StyleTag objects to the OnCompleteListener and closes. Every exit path ends in startOutAnim,
 * which removes this stub from FrontController once the slide-down finishes.
 */
package com.fendanex.acorn.page.user.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.StyleTag;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户风格喜好
 */
public class UserStylePreferenceFragment extends FrontController.FrontStub {
    /**
     * 选择完成
     */
    public static interface OnCompleteListener {
        /**
         * Receives the chosen tags in the order the adapter returns them; the list is empty if
         * none of the selected entries is a StyleTag.
         */
        void onComplete(List<StyleTag> selected);
    }

    /**
     * 根视图
     */
    private View rootView;
    /**
     * 面板
     */
    private View panelView;
    /**
     * 背景
     */
    private View backgroundView;
    /**
     * 面板位移
     */
    private float panelOffset;
    /**
     * 关闭按钮
     */
    private View closeButton;
    /**
     * 确定按钮
     */
    private View confirmButton;
    /**
     * 列表
     */
    private ListView tagListView;

    /**
     * 提示
     */
    private TextView hintText;

    private MainActivity activity;

    /**
     * 所有tag
     */
    private List<TagEntry> allTags;

    /**
     * 适配器
     */
    private UserStyleTagAdapter tagAdapter;

    /**
     * 最后一次的选择
     */
    private List<StyleTag> lastChoice;

    /**
     * 选择完成的监听
     */
    private OnCompleteListener completeListener;

    /**
     * 默认构造函数
     */
    public UserStylePreferenceFragment() {

    }

    /**
     * 设置上次的选择记录
     *
     * @param lastChoice 上次选择
     */
    public void setLastChoice(List<StyleTag> lastChoice) {
        // Must be called before onActivityCreated, because initData reads it only once to pre-mark
        // rows.
        this.lastChoice = lastChoice;
    }

    /**
     * 初始化数据变量
     */
    public void initData() {
        // Copy into a new list so the adapter's selection marks cannot change the list returned by
        // CategoryStyleCache.getAll().
        allTags = new ArrayList<TagEntry>();
        allTags.addAll(CategoryStyleCache.getAll());

        // Needs activity to be assigned first, so this only works after onActivityCreated has set
        // it.
        tagAdapter = new UserStyleTagAdapter(activity, allTags);
        // Null or empty means no rows start selected.
        if (lastChoice != null && !lastChoice.isEmpty()) {
            for (TagEntry choice : lastChoice) {
                for (int i = 0; i < allTags.size(); i++) {
                    // Matches by id rather than by object identity, so tags from an earlier
                    // session still map onto fresh cache entries; if two cache entries share an
                    // id, both get selected.
                    if (allTags.get(i).getId() == choice.getId()) {
                        tagAdapter.addSelected(i);
                    }
                }
            }
        }
        // Runs before the adapter is attached so the button already reflects any pre-selected tags
        // on first display.
        updateConfirmButton();

        tagListView.setAdapter(tagAdapter);
    }

    /**
     * Enabled iff at least one row is selected, so confirm can never deliver an empty choice from
     * the user.
     */
    private void updateConfirmButton() {
        if (tagAdapter.getSelectData().size() > 0) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the flag from the base class is set, no view is built, and onActivityCreated
        // returns early to match.
        if (recreateWhenKilledBySystem) return null;
        rootView = inflater.inflate(R.layout.style_tag_panel, null);

        //整个面板
        panelView = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_panel);

        //背景
        backgroundView = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_background);

        //屏幕高度
        int screenHeight = MLApplication.screenHeight;
        // 88 dp is the part of the screen the panel leaves uncovered once it has slid fully in.
        int spacing = 88;
        //设置面板的偏移量
        panelOffset = screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, MLApplication.getInstance().getResources().getDisplayMetrics());
        // Starts the panel shifted down by the full offset so startInAnim can slide it up to 0.
        panelView.setTranslationY(panelOffset);

        //关闭按钮，点击关闭
        closeButton = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_close);
        closeButton.setOnClickListener(clickListener);

        //确定按钮，点击确定
        confirmButton = rootView.findViewById(R.id.fragment_user_style_preference_tag_selector_confirm);
        // Starts disabled until initData has counted the pre-selected tags.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(clickListener);

        tagListView = (ListView) rootView.findViewById(R.id.fragment_user_style_preference_list);
        //列表item的点击事件
        tagListView.setOnItemClickListener(itemClickListener);

        hintText = (TextView) rootView.findViewById(R.id.fragment_user_style_preference_hint_text);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) return;
        activity = (MainActivity) getActivity();
        // Read into a local only; nothing else in this method uses it.
        SharedPreferences preferences = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        initData();
        startInAnim();
    }

    /**
     * 按钮点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //关闭按钮功能
            if (v.getId() == closeButton.getId()) {
                back();

            //确定按钮
            } else if (v.getId() == confirmButton.getId()) {
                if (completeListener != null) {
                    // Filters by instanceof because getSelectData returns a raw list whose
                    // elements are not typed as StyleTag.
                    List<StyleTag> styleTags = new ArrayList<StyleTag>();
                    List tagEntryList = tagAdapter.getSelectData();
                    for (Object tagEntry : tagEntryList) {
                        if (tagEntry instanceof StyleTag) {
                            styleTags.add((StyleTag) tagEntry);
                        }
                    }
                    //给设置的时候确定执行事件
                    completeListener.onComplete(styleTags);
                }
                // Closes on confirm even when no listener is set.
                back();
            }
        }
    };

    /**
     * 列表的条目点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selection state comes from a flag stored on the clicked item view under this key,
            // not from the adapter's list.
            final Boolean isSelected = (Boolean) view.getTag(R.id.fragment_tag_selector_tag_is_selected_key_id);
            if (!isSelected) {
                // With three tags already chosen, a click on an unselected row changes nothing,
                // but the hint below is still shown.
                int selectionLimit = 3;
                if (tagAdapter.getSelectData().size() < selectionLimit) {
                    tagAdapter.addSelected(position);
                }
            //如果选择了，删除记录
            } else {
                tagAdapter.removeSelected(position);
            }
            // The hint appears only after the first click, and later clicks keep its text
            // unchanged.
            if (!hintText.getText().toString().equals("最多只能选3个")) {
                hintText.setText("最多只能选3个");
            }
            // Redraws the rows so each view's selected marker and tag flag match the adapter again
            // before the next click.
            tagAdapter.notifyDataSetChanged();
            updateConfirmButton();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 响应Back
     *
     * @return true表示处理了
     */
    public boolean onBackPressed() {
        // Returns false whether or not back() has handled the press.
        back();
        return false;
    }

    /**
     * 返回友盟页面名称
     *
     * @return 返回友盟页面名称
     */
    @Override
    public String getUmengPageName() {
        return "需求风格标签页";
    }

    public void startInAnim() {
        //从底部向上滑入窗口
        ObjectAnimator panelTransAnim = ObjectAnimator.ofFloat(panelView, "translationY", new float[]{panelOffset, 0.0F});

        //背景由透明渐变到半透明
        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(backgroundView, "backgroundColor", new int[]{0x00000000, 0x99000000});
        // ArgbEvaluator blends each channel separately; plain int interpolation of packed colors
        // would pass through unrelated hues.
        bgColorAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(panelTransAnim, bgColorAnim);
        // The slide and the fade share the 300 ms duration and start together.
        set.setDuration(300);
        set.start();
    }

    public void startOutAnim() {
        //滑到底部
        ObjectAnimator panelTransAnim = ObjectAnimator.ofFloat(panelView, "translationY", new float[]{0.0F, panelOffset});

        //背景逐渐透明 99000000 从黑色到透明
        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(backgroundView, "backgroundColor", new int[]{0x99000000, 0x00000000});
        bgColorAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(panelTransAnim, bgColorAnim);
        set.setDuration(300);
        //动画结束后从FrontController中移除
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits for the end of the animation so the panel stays visible while it
                // slides out.
                FrontController.getInstance().removeFrontStub(UserStylePreferenceFragment.this);
            }
        });
        set.start();
    }

    @Override
    protected final void animOut(View v) {
        // Shares the exit path with finish(), so any exit plays the same slide-down before
        // removal.
        startOutAnim();
    }

    @Override
    public boolean finish() {
        //当前重写finish方法，由渐变退出动画触发
        View parent = rootView;
        startOutAnim();
        // Returns true at once, while the actual removal happens later in the animator's end
        // callback.
        return true;
    }


    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
