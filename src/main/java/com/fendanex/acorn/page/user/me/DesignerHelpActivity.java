/*
 * Displays a help screen made of four collapsible ExpandableLayout sections separated by divider
 * views. Each click, and an optional initial section id passed as the intent extra "id", goes
 * through updateDividers first and then through checkLayouts. updateDividers shows or hides the
 * dividers around the clicked section according to its isExpand state. checkLayouts passes the
 * view to every section's check and, for section two, fills a label with an inline icon. Sections
 * two to four are linked as neighbours, and sections three and four are each given the divider
 * above them as a floor.
 */
package com.fendanex.acorn.page.user.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ExpandableLayout;

public class DesignerHelpActivity extends BaseAct implements View.OnClickListener {

    // views
    private ExpandableLayout sectionOneLayout;
    private ExpandableLayout sectionTwoLayout;
    private ExpandableLayout sectionThreeLayout;
    private ExpandableLayout sectionFourLayout;

    private View             firstDividerTop;
    private View             firstDividerBottom;
    private View             secondDivider;
    private View             thirdDivider;
    private View             fourthDivider;

    private View             backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_designer_help);

        backButton = findViewById(R.id.btn_nav_back);
        backButton.setOnClickListener(this);

        firstDividerTop = findViewById(R.id.divider_top);
        firstDividerBottom = findViewById(R.id.divider_bottom);
        secondDivider = findViewById(R.id.divider_2);
        thirdDivider = findViewById(R.id.divider_3);
        fourthDivider = findViewById(R.id.divider_4);

        sectionOneLayout = (ExpandableLayout) findViewById(R.id.layout_section_1);
        sectionOneLayout.setOnClickListener(this);

        sectionTwoLayout = (ExpandableLayout) findViewById(R.id.layout_section_2);
        sectionTwoLayout.setOnClickListener(this);

        sectionThreeLayout = (ExpandableLayout) findViewById(R.id.layout_section_3);
        sectionThreeLayout.setDividerFloor(secondDivider);
        sectionThreeLayout.setOnClickListener(this);

        sectionFourLayout = (ExpandableLayout) findViewById(R.id.layout_section_4);
        sectionFourLayout.setDividerFloor(thirdDivider);
        sectionFourLayout.setOnClickListener(this);

        // Sections two, three and four form a chain (two ↔ three ↔ four) through setSubDown and
        // setSubOn. Section one is not linked to any neighbour.
        sectionTwoLayout.setSubDown(sectionThreeLayout);
        sectionThreeLayout.setSubOn(sectionTwoLayout);
        sectionThreeLayout.setSubDown(sectionFourLayout);
        sectionFourLayout.setSubOn(sectionThreeLayout);

        // getIntExtra falls back to -1, and findViewById returns null for that id, so a missing
        // extra skips the initial setup. A present id must name one of the ExpandableLayout views,
        // or the cast throws.
        ExpandableLayout layout = (ExpandableLayout) findViewById(getIntent().getIntExtra("id", -1));
        if (layout != null) {
            updateDividers(layout);
            checkLayouts(layout);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click passes through both helpers, including a click on the back button.
        // updateDividers runs first, so it reads isExpand before any section's check receives the
        // view.
        updateDividers(view);
        checkLayouts(view);

        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }

    // 当view被点击之后， 设置ExpandableLayout的状态
    private void checkLayouts(View view) {
        sectionOneLayout.check(view);

        // The icon label is rebuilt on every click of section two, whether the section is opening
        // or closing.
        if (view.getId() == R.id.layout_section_2) {
            TextView textView = (TextView) view.findViewById(R.id.text_sub_b);

            // 带图片的TextView实现, 显示带图片的标签
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            Drawable d = getResources().getDrawable(R.drawable.tog_works_pop);

            // Converts 13 dp to pixels and truncates the result to an int; at a density of 2.0 the
            // icon is 26 × 26 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
            d.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

            SpannableString tip1 = new SpannableString("在提交作品时，可以勾选 ");
            // The span covers the last character, the trailing space, so the icon is drawn in
            // place of that space and tip2 follows directly after it.
            tip1.setSpan(span, tip1.length() - 1, tip1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString tip2 = new SpannableString("该作品为示例平台独家授权，授权期限自设计作品发布之日起12个月止。");

            ssb.append(tip1);
            ssb.append(tip2);

            textView.setText(ssb);


        }

        // Sections two to four receive check only after the section-two label has been filled.
        sectionTwoLayout.check(view);
        sectionThreeLayout.check(view);
        sectionFourLayout.check(view);
    }

    // 设置可以展开的区域的分隔线
    private void updateDividers(View view) {
        // 第一个section
        if (view.getId() == R.id.layout_section_1) {
            // The top and bottom dividers of section one belong to that section alone.
            if (sectionOneLayout.isExpand()) {
                firstDividerTop.setVisibility(View.VISIBLE);
                firstDividerBottom.setVisibility(View.VISIBLE);
            } else {
                firstDividerTop.setVisibility(View.INVISIBLE);
                firstDividerBottom.setVisibility(View.INVISIBLE);
            }
        }
        // 第二个section
        else if (view.getId() == R.id.layout_section_2) {
            // secondDivider is shared by sections two and three, and thirdDivider by sections
            // three and four, so whichever section was clicked last decides their visibility.
            if (sectionTwoLayout.isExpand()) {
                secondDivider.setVisibility(View.VISIBLE);
            } else {
                secondDivider.setVisibility(View.INVISIBLE);
            }
        }
        // 第三个section
        else if (view.getId() == R.id.layout_section_3) {
            if (sectionThreeLayout.isExpand()) {
                secondDivider.setVisibility(View.VISIBLE);
                thirdDivider.setVisibility(View.VISIBLE);
            } else {
                secondDivider.setVisibility(View.INVISIBLE);
                thirdDivider.setVisibility(View.INVISIBLE);
            }
        }
        // 第四个section
        else if (view.getId() == R.id.layout_section_4) {
            if (sectionFourLayout.isExpand()) {
                thirdDivider.setVisibility(View.VISIBLE);
                fourthDivider.setVisibility(View.VISIBLE);
            } else {
                thirdDivider.setVisibility(View.INVISIBLE);
                fourthDivider.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This exit transition is applied on every finish call, including the one from the back
        // button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getUmengPageName() {
        return "设计师帮助";
    }
}
