/*
 * Builds one list feed that interleaves cases with subject banners and renders both kinds as rows.
 * A comma-separated position spec gives the cumulative case counts after which a subject is
 * inserted. arrangeCompositeData parses the spec into per-group sizes, and combineData walks the
 * shared cases and subjects lists and appends to the items list that the superclass also displays.
 * The cursor fields caseIndex, subjectIndex, groupIndex and rowItemCount survive between calls. So
 * after more cases are appended to the same list, a call with reset false continues where the last
 * call stopped. getRowView then inflates or recycles a card row or a subject row according to
 * getItemViewType.
 */
package com.fendanex.acorn.page.collection.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.DescriptionConfigEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.page.collection.home.subject.SubjectDetailFragment;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;
import com.fendanex.gardatra.facade.thrift.ContainerType;

import java.util.List;

public class HomeListAdapter extends GPlusListAdapter implements FirstRowPaddable {

    private BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    private List<CaseEntityWithFavoriteState> cases;
    private List<SubjectEntity> subjects;

    /**
     * Cumulative case counts such as "3,7". The empty default yields no subjects at all, so every
     * case is listed plainly.
     */
    public String positionSpec = "";

    private LayoutInflater inflater;

    /**
     * The same list instance handed to the superclass; it is filled and cleared in place and never
     * reassigned.
     */
    private List<Object> items;

    private View.OnClickListener favClickListener;
    /**
     * Index in cases of the next case not yet placed into items.
     */
    private int caseIndex;
    /**
     * Index in subjects of the next subject to insert.
     */
    private int subjectIndex;

    private List<DescriptionConfigEntity> descriptionConfig;


    //位置描述转化后的描述策略
    private int[] rowOffsets;
    //当前渲染的标志
    private int groupIndex;

    /**
     * Cases added since the last subject, compared against rowOffsets[groupIndex] to decide when
     * the group is full.
     */
    private int rowItemCount = 0;

    private String filterCity;

    private boolean enabled = true;

    public void setDescriptionConfig(List<DescriptionConfigEntity> config) {
        this.descriptionConfig = config;
    }

    public List<DescriptionConfigEntity> getDescriptionConfig() {
        return descriptionConfig;
    }

    /**
     * Id of the first case found whose designer city differs from filterCity. 0 means none has
     * been found yet; while it is non-zero, no further cases are checked.
     */
    private long mismatchedCaseId = 0;

    public HomeListAdapter(List<CaseEntityWithFavoriteState> cases, List<SubjectEntity> subjects, List<Object> items, View.OnClickListener favClickListener) {
        super(MLApplication.getInstance(), new SpeedScrollListener(), items);
        this.cases = cases;
        this.subjects = subjects;
        this.favClickListener = favClickListener;
        // context here is the field inherited from GPlusListAdapter, not a constructor parameter.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        initTitleHeight();
    }


    /**
     * Defaults to the title_height dimension and can be overridden through FirstRowPaddable.
     */
    private int firstRowTopPadding;

    private void initTitleHeight() {
        firstRowTopPadding = MLApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.title_height);
    }

    @Override
    public void setFirstRowTopPadding(int topPadding) {
        firstRowTopPadding = topPadding;
    }

    /**
     * String.split on an empty spec gives one empty string, which maps to an empty array. Any
     * non-numeric entry, such as " 7" with a space, makes Integer.parseInt throw
     * NumberFormatException. The result is also stored in rowCounts.
     */
    private int[] parseRowCounts(String[] numberStrs) {
        if (numberStrs.length == 1 && numberStrs[0].equals("")) {
            rowCounts = new int[0];
        } else {
            rowCounts = new int[numberStrs.length];
            for (int i = 0; i < numberStrs.length; i++) {
                rowCounts[i] = Integer.parseInt(numberStrs[i]);
            }
        }
        return rowCounts;
    }

    private int[] rowCounts;

    @Override
    public int getCount() {
        return items.size();
    }

    public void setPosition(String position) {
        positionSpec = position;
    }


    /**
     * With reset true, all cursors and the items list are cleared so the feed is rebuilt from the
     * first case. With false, only cases past caseIndex are placed. The spec is reparsed on every
     * call, so a setPosition change applies to groups not yet filled.
     */
    public List<Object> arrangeCompositeData(boolean reset) {
        if (reset) {
            rowItemCount = 0;
            caseIndex = 0;
            subjectIndex = 0;
            groupIndex = 0;
            mismatchedCaseId = 0;
            items.clear();
        }
        String[] arr = positionSpec.split(",");
        rowCounts = parseRowCounts(arr);
        computeRowOffsets(rowCounts);
        combineData();
        return items;
    }

    /**
     * Converts cumulative counts to group sizes, so [3,7,12] becomes [3,4,5]. A non-increasing
     * spec gives a zero or negative size, and combineData then inserts that subject right after
     * the previous one with no cases between them.
     */
    private void computeRowOffsets(int[] rowCounts) {
        if (rowCounts.length == 0) {
            rowOffsets = new int[rowCounts.length];
        } else {
            int prev = rowCounts[0];
            rowOffsets = new int[rowCounts.length];
            for (int i = 0; i < rowCounts.length; i++) {
                if (i == 0) {
                    rowOffsets[i] = rowCounts[i];
                } else {
                    rowOffsets[i] = rowCounts[i] - prev;
                }

                prev = rowCounts[i];
            }
        }

    }

    /**
     * Example with spec "3,7", ten cases and two subjects: cases 0-2, subject 0, cases 3-6,
     * subject 1, and then the tail loop appends cases 7-9.
     */
    public void combineData() {

        boolean shouldBreak = false;
        boolean subjectConsumed = false;
        for (int i = groupIndex; i < rowOffsets.length; i++) {
            for (int j = caseIndex; j < cases.size(); j++) {
                // Recorded before the fullness check. When the group is full, caseIndex therefore
                // points at the case not yet added, and the next group starts there.
                caseIndex = j;
                if (rowItemCount < rowOffsets[i]) {

                    CaseEntityWithFavoriteState entity;
                    entity = cases.get(j);
                    if (mismatchedCaseId == 0 && !TextUtils.isEmpty(filterCity)) {
                        checkCityMismatch(entity.getCaseEntity());
                    }
                    items.add(cases.get(j));
                    rowItemCount++;
                    // After the last available case, caseIndex moves past the end and the outer
                    // loop stops. groupIndex and rowItemCount keep the partly filled group for the
                    // next call.
                    if (caseIndex == cases.size() - 1) {
                        caseIndex++;
                        shouldBreak = true;
                    }

                } else {
                    // Group full. This branch runs only while a case j remains, so a subject is
                    // never placed after the final case. If subjects are exhausted, groupIndex
                    // jumps to the end so the tail loop places the remaining cases without
                    // subjects.
                    if (subjectIndex == subjects.size()) {
                        subjectConsumed = true;
                        groupIndex = rowOffsets.length;
                    } else {
                        items.add(subjects.get(subjectIndex++));
                        rowItemCount = 0;
                        groupIndex++;
                    }

                    break;
                }
            }

            if (shouldBreak || subjectConsumed) {
                break;
            }
        }

        // Reached when every group is done, when subjects ran out, or when the spec has zero
        // groups. Remaining cases are appended plainly, with caseIndex advanced in step with i.
        if (groupIndex == rowOffsets.length) {
            for (int i = caseIndex; i < cases.size(); i++) {
                CaseEntityWithFavoriteState entity = cases.get(caseIndex++);
                if (mismatchedCaseId == 0 && !TextUtils.isEmpty(filterCity)) {
                    checkCityMismatch(entity.getCaseEntity());
                }
                items.add(entity);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // 0 for cases and 1 for anything else; the result must stay below getViewTypeCount's 2.
        return items.get(position) instanceof CaseEntityWithFavoriteState ? 0 : 1;
    }

    public void setCurrentFilterCity(String filterCity) {
        this.filterCity = filterCity;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position itself serves as the id.
        return id;
    }

    private class CardViewHolder {

        HomeCardView card;

    }

    private class SubjectViewHolder {

        ImageView imageView;

        TextView categoryView;

        TextView subjectIdView;

    }

    @Override
    protected View getRowView(int position, View rowView, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        // A new row is inflated and given a holder. A recycled row reuses its holder and only
        // rebinds its data.
        if (rowView == null) {
            switch (type) {
                case 0:
                    CaseEntityWithFavoriteState entity = (CaseEntityWithFavoriteState) items.get(position);
                    rowView = inflater.inflate(R.layout.ui_item_card_home, null);
                    CardViewHolder viewHolder = new CardViewHolder();
                    viewHolder.card = (HomeCardView) rowView.findViewById(R.id.card);
                    viewHolder.card.setOnButtonFavClickListener(favClickListener);
                    rowView.setTag(viewHolder);
                    viewHolder.card.setData(entity);
                    break;
                case 1:
                    rowView = inflater.inflate(R.layout.ui_item_subject, null);
                    SubjectViewHolder holder = new SubjectViewHolder();
                    holder.imageView = (ImageView) rowView.findViewById(R.id.image);
                    holder.categoryView = (TextView) rowView.findViewById(R.id.text_category);
                    holder.subjectIdView = (TextView) rowView.findViewById(R.id.text_subject_id);

                    // Cover height is screen width divided by 2.5, so 1080 px gives 432 px. It is
                    // set only at inflation, because recycled rows keep their layout params.
                    holder.imageView.getLayoutParams().height = (int) (MLApplication.screenWidth / 2.5f);

                    SubjectEntity subject = (SubjectEntity) items.get(position);
                    bitmapWorker.loadImage(holder.imageView, subject.getCoverImgUrl(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
                    holder.imageView.setOnClickListener(new SubjectClickListener(subject));

                    rowView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    int index = position;
                    CardViewHolder viewHolder = (CardViewHolder) rowView.getTag();
                    CaseEntityWithFavoriteState entity = (CaseEntityWithFavoriteState) items.get(index);

                    viewHolder.card.setData(entity);
                    break;
                case 1:
                    SubjectViewHolder holder = (SubjectViewHolder) rowView.getTag();
                    SubjectEntity subject = (SubjectEntity) items.get(position);
                    // A new listener is bound each time because the recycled row may now show a
                    // different subject.
                    holder.imageView.setOnClickListener(new SubjectClickListener(subject));

                    bitmapWorker.loadImage(holder.imageView, subject.getCoverImgUrl(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
                    break;
            }
        }

        return rowView;
    }

    private class SubjectClickListener implements View.OnClickListener {

        SubjectEntity subject;

        SubjectClickListener(SubjectEntity subject) {
            this.subject = subject;
        }

        @Override
        public void onClick(View view) {
            openSubjectDetail(subject);
        }
    }


    private void openSubjectDetail(SubjectEntity subject) {
        // Taps are ignored while a SubjectDetailFragment is already on top, so repeated taps don't
        // stack copies.
        if (FrontController.getInstance().getTopFrontStub() instanceof SubjectDetailFragment) {
            return;
        }
        // isRegister is true for any container type other than BASE.
        boolean isRegister = subject.getContainerType() != ContainerType.BASE;
        ((SubjectDetailFragment) FrontController.getInstance().startFragment(SubjectDetailFragment.class, null,
                R.anim.slide_right_side_enter,
                R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal)).initData(subject,isRegister);

        UserEventRecordTask.trace(MLApplication.token, UserEventType.subject);
    }


    private void checkCityMismatch(CaseEntity entity) {
        // Designers with a null city are never counted as mismatches.
        if (entity.getDesigner().getCity() != null && !entity.getDesigner().getCity().equals(filterCity)) {
            this.mismatchedCaseId = entity.getId();

        }
    }


}
