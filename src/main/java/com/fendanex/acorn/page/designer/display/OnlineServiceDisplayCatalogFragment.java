/*
 * Builds a side catalog for an online service display: a bold title, then rows for first-level
 * categories and for second-level categories that have content, all in one LinearLayout. The
 * parent fragment must be supplied through setParent before onActivityCreated. It provides the
 * summary data and receives page updates. Selectable second-level rows are kept in levelTwoList in
 * display order, so a row's position there is the detail index the parent scrolls to. A click
 * moves the single selection and updates the parent, and changeSelect and index let the parent
 * drive the selection back.
 */
package com.fendanex.acorn.page.designer.display;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.SonTiTextView;

import java.util.ArrayList;
import java.util.List;

public class OnlineServiceDisplayCatalogFragment extends BaseStub {
    private LinearLayout container;
    private View rootView;
    OnlineServiceDisplayFragment parentFragment;
    private List<HomeRequirePublicUserClassifyEntity> levelTwoList;
    /**
     * The one second-level row marked selected. It is null until addCategoryViews inflates the
     * first row with content, which becomes the default selection.
     */
    private View selectedView;
    /**
     * Shared by every clickable second-level row. Each row carries its category entity as its view
     * tag, and this listener reads it back.
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeRequirePublicUserClassifyEntity classify = (HomeRequirePublicUserClassifyEntity) v.getTag();
            Log.d(TAG, "onClick: entity: " + classify);

            // Clicking the row that is already selected does nothing. Clickable rows exist only
            // after addCategoryViews has set selectedView, so there is always a previous row to
            // deselect.
            if (v != selectedView) {
                selectedView.setSelected(false);
                v.setSelected(true);
                selectedView = v;

                // The tag is the same object that was added to levelTwoList, so indexOf finds the
                // row's position. The parent gets index+1 as a 1-based page number and the 0-based
                // index for scrolling: the third row gives page 3 and index 2.
                int currentIndex = levelTwoList.indexOf(classify);

                // 更新末位
                parentFragment.updateIndex(currentIndex + 1);
                // 跳转detail
                parentFragment.scrollIndex(currentIndex);
                // 收起目录
                parentFragment.closeCategory();

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root gets no layout params from a container.
        rootView = inflater.inflate(R.layout.layout_online_service_display_catalog, null);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (LinearLayout) rootView.findViewById(R.id.stub_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        levelTwoList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is built when the parent or its summary is missing. Clearing the container, the
        // list and the selection first keeps a repeated call from duplicating rows or keeping a
        // stale selection.
        if (parentFragment != null && parentFragment.getHomeRequirePublicSummaryEntity() != null) {

            List<HomeRequirePublicUserClassifyEntity> classifyEntityList = parentFragment
                    .getHomeRequirePublicSummaryEntity().getUserClassifyList();

            container.removeAllViews();
            levelTwoList.clear();
            selectedView = null;
            addTitleView();
            addCategoryViews(classifyEntityList, 1);


        }
    }

    private void addTitleView() {
        SonTiTextView textView = new SonTiTextView(mParentAct);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 30dp above and 20dp below the title, converted to pixels for the current density.
        params.setMargins(0, SystemUtils.dp2px(MLApplication.getInstance(), 30), 0, SystemUtils.dp2px(MLApplication.getInstance(), 20));
        textView.setLayoutParams(params);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setText(parentFragment.getHomeRequirePublicSummaryEntity().getHomeRequirePublic().getUserName() + "的需求");
        textView.setTextColor(getResources().getColor(R.color.rgb_68_68_68));
        textView.getPaint().setFakeBoldText(true);

        container.addView(textView);
    }

    /**
     * Depth-first walk: each entity's row is added before its children's rows, so every level-one
     * heading is followed by its level-two rows. Level 1 always gets a tagged but unclickable row.
     * Level 2 gets a clickable row only when its content count is positive. Deeper levels add no
     * view but are still recursed into. A null list adds nothing.
     */
    private void addCategoryViews(List<HomeRequirePublicUserClassifyEntity> classifyEntityList, int level) {
        LayoutInflater inflater = parentFragment.getLayoutInflater();
        if (classifyEntityList != null) {
            for (HomeRequirePublicUserClassifyEntity classifyEntity : classifyEntityList) {
                View v = null;
                if (level == 1) {
                    v = inflater.inflate(R.layout.ui_home_require_public_category_level_one, null);
                    TextView title = (TextView) v.findViewById(R.id.text_level_one_title);
                    title.setText(classifyEntity.getClassifyName());
                    v.setTag(classifyEntity);

                } else if (level == 2) {

                    if (classifyEntity.getContentNum() > 0) {
                        v = inflater.inflate(R.layout.ui_home_require_public_category_level_two, null);
                        // The first second-level row with content, in depth-first order, starts
                        // out selected.
                        if (selectedView == null) {
                            selectedView = v;
                            selectedView.setSelected(true);
                        }
                        // Identity check against the last element of this sibling list. The final
                        // level-two row under each heading gets 15dp top and 30dp bottom padding.
                        if (classifyEntity == classifyEntityList.get(classifyEntityList.size() - 1)) {
                            v.setPadding(0, SystemUtils.dp2px(MLApplication.getInstance(), 15), 0, SystemUtils.dp2px(MLApplication.getInstance(), 30));
                        }

                        TextView title = (TextView) v.findViewById(R.id.text_level_two_title);
                        TextView number = (TextView) v.findViewById(R.id.text_level_two_number);
                        title.setText("#" + classifyEntity.getClassifyName());
                        number.setText(classifyEntity.getContentNum() + "");
                        v.setTag(classifyEntity);
                        v.setOnClickListener(categoryClickListener);

                        // Only rows with content enter levelTwoList, so its positions follow the
                        // clickable rows in order.
                        levelTwoList.add(classifyEntity);

                    } else {
                        // When the last sibling has no content and therefore no row, the extra
                        // padding goes to the view most recently added to the container.
                        if (classifyEntity == classifyEntityList.get(classifyEntityList.size() - 1)) {
                            //如果最后一个二级目录，没内容，取末项
                            container.getChildAt(container.getChildCount() - 1).setPadding(0, SystemUtils.dp2px(MLApplication.getInstance(), 15), 0, SystemUtils.dp2px(MLApplication.getInstance(), 30));
                        }
                    }

                }

                if (v != null) {
                    container.addView(v);
                }

                addCategoryViews(classifyEntity.getSubClassifyList(), level + 1);
            }
        }
    }

    public List<HomeRequirePublicUserClassifyEntity> getLevelTwoList() {
        return levelTwoList;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Mirrors the page shown on the detail side. If the item already matches the selected row,
     * nothing changes. Otherwise every tagged child is scanned, level-one rows are skipped by
     * their level, the level-two row with the matching id is selected and the rest are cleared.
     * With no selected row yet, the call does nothing.
     */
    public void changeSelect(HomeRequirePublicUserClassifyEntity item) {
        if (selectedView != null) {

            if (((HomeRequirePublicUserClassifyEntity) selectedView.getTag()).getUserClassifyId() != item.getUserClassifyId()) {

                for (int i = 0; i < container.getChildCount(); i++) {
                    View childAt = container.getChildAt(i);
                    if (childAt.getTag() != null) {
                        HomeRequirePublicUserClassifyEntity tag = (HomeRequirePublicUserClassifyEntity) container.getChildAt(i).getTag();
                        if (tag.getLevel() == 2) {

                            if (tag.getUserClassifyId() == item.getUserClassifyId()) {
                                childAt.setSelected(true);
                                selectedView = childAt;
                            } else {
                                childAt.setSelected(false);
                            }

                        }
                    }

                }


            }
        }
    }

    /**
     * Clamps the index into levelTwoList before the lookup: -3 becomes 0, and with five entries 9
     * becomes 4. 0 passes through unchanged.
     */
    public HomeRequirePublicUserClassifyEntity index(int index) {
        if (index < 0) {
            index = 0;
        } else if (index > 0) {
            if (index >= levelTwoList.size()) {
                index = levelTwoList.size() - 1;
            }
        }

        return levelTwoList.get(index);
    }

    /**
     * Must run before onActivityCreated, which reads the summary from this parent.
     */
    public void setParent(OnlineServiceDisplayFragment fragment) {
        parentFragment = fragment;
    }
}
