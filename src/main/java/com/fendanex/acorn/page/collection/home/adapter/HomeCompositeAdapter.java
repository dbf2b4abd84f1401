/*
 * Builds one list that mixes cases, subjects and chat-group banners, and registers the case,
 * subject and banner delegates that choose a row layout by item class. The comma-separated
 * position string gives the list indices where subjects go. arrangeCompositeData turns it into
 * positions, then into case counts between subjects (intervals), and combineData walks cases and
 * subjects with cursors kept in fields. Those cursors let a later call with reset false continue
 * where the last one stopped. addBannerList then inserts banners into the same arranged list.
 */
package com.fendanex.acorn.page.collection.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class HomeCompositeAdapter extends MultiItemTypeAdapter{
    /**
     * setPosition must run before arrangeCompositeData. The default empty string gives no
     * subjects, so every case is appended in order.
     */
    public String position = "";
    // 案例间隔数
    private int[] intervals;
    private List<SubjectEntity> subjects;
    // 案例数据
    private List<CaseEntityWithFavoriteState> cases;
    // 案例与专题的排列结果
    private List<Object> arrangedData;
    // 专题所在位置
    private int[] positions;

    private View.OnClickListener clickListener;

    private int itemsSinceSubject = 0; // 上一个专题之后已加入的案例数
    /**
     * caseIndex, subjectIndex and intervalIndex persist between calls and are zeroed only by a
     * reset.
     */
    private int caseIndex;
    private int subjectIndex;
    private int intervalIndex;

    public HomeCompositeAdapter(Context context, List<CaseEntityWithFavoriteState> cases,
                                List<SubjectEntity> subjects,
                                List<Object> arrangedData,final View.OnClickListener clickListener) {
        // arrangedData is handed to the base adapter and kept here as the list that arrangement
        // and banner insertion write into.
        super(context, arrangedData);
        this.cases = cases;
        this.subjects = subjects;
        this.clickListener = clickListener;
        this.arrangedData = arrangedData;
        CaseItemDelegate caseDelegate=new CaseItemDelegate();
        addItemViewDelegate(caseDelegate);
        caseDelegate.setOnClickListener(this.clickListener);
        SubjectItemDelegate subjectDelegate=new SubjectItemDelegate();
        subjectDelegate.setOnClickListener(this.clickListener);
        addItemViewDelegate(subjectDelegate);
        addItemViewDelegate(new FriendsGroupBannerDelegate());
    }

    /**
     * 解析位置信息
     */
    void parsePositions(String[] bufs) {
        // "".split(",") yields one empty string, which is read as no positions. Every other entry
        // must be a plain integer, or Integer.parseInt throws NumberFormatException.
        if (bufs.length == 1 && bufs[0].equals("")) {
            positions = new int[0];
        }
        else {
            positions = new int[bufs.length];
            for (int i = 0; i < bufs.length; i++) {
                positions[i] = Integer.parseInt(bufs[i]);
            }
        }
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 排列案例与专题数据
     * @param reset true 时清空已有数据并从头重新排列
     * @return List<Object>
     */
    public List<Object> arrangeCompositeData(boolean reset) {
        // When reset is false, the cursors are kept and only cases not yet placed get arranged.
        if (reset) {
            itemsSinceSubject = 0;
            caseIndex = 0;
            subjectIndex = 0;
            intervalIndex = 0;
            arrangedData.clear();
        }

        // The position string is parsed anew on every call, so intervalIndex stays meaningful only
        // if it has not changed since the last arrangement.
        String bufs[] = position.split(",");

        // 解析位置信息
        parsePositions(bufs);
        //计算位置区间, 以subject在case中的索引作为间隔
        computeIntervals(positions);
        //加载数据, case, subject循环展示
        combineData();
        return arrangedData;
    }


    /**
     * The first interval is the number of cases before the first subject, and each later one is
     * the number of cases between two subjects. For positions [3,5,6]: the first gives 3; 5-3-1
     * gives 1; 6-5-1 is 0, so the raw difference 1 is used. The result is [3,1,1].
     */
    private void computeIntervals(int[] arrays) {
        if (arrays.length == 0) {
            intervals = new int[arrays.length];
            return;
        }
        int value = arrays[0];
        intervals = new int[arrays.length];
        for (int i = 0; i < arrays.length; i++) {
            if (i == 0) {
                intervals[i] = arrays[i];
            }
            else {
                int interval = arrays[i] - value - 1;
                if (interval <= 0) {
                    interval = arrays[i] - value;
                }
                intervals[i] = interval;
            }
            value = arrays[i];
        }
    }

    /**
     * Trace with intervals [3,1,1], 10 cases and 2 subjects. The result is c0 c1 c2 S0 c3 S1 c4,
     * after which subjects run out and c5..c9 are appended. That leaves the subjects at list
     * indices 3 and 5.
     */
    public void combineData() {
        boolean stopFlag = false;

        for (int i = intervalIndex; i < intervals.length; i++) {
            for (int j = caseIndex; j < cases.size(); j++ ) {
                caseIndex = j;
                if (itemsSinceSubject < intervals[i]) {
                    arrangedData.add(cases.get(j));
                    itemsSinceSubject++;
                    // Once the last case is placed, caseIndex moves past the end and the loop
                    // stops with intervalIndex unchanged. A later non-reset call then resumes from
                    // caseIndex with cases added to the same list.
                    if (caseIndex == cases.size() - 1) {
                        caseIndex = j + 1;
                        Log.e("mSubjectIntervalIndex", "for1 = " + caseIndex);
                        stopFlag =true;
                    }
                }
                else {
                    // When subjects run out, intervalIndex jumps to the end so the tail loop below
                    // appends all remaining cases.
                    if (subjectIndex == subjects.size()) {
                        intervalIndex = intervals.length;
                        stopFlag = true;
                    }
                    else {
                        arrangedData.add(subjects.get(subjectIndex));
                        subjectIndex++;
                        itemsSinceSubject = 0;
                        intervalIndex++;
                    }
                    break;
                }
            }

            if (stopFlag) {
                break;
            }
        }

        if (intervalIndex == intervals.length) {
            for (int i = caseIndex; i < cases.size(); i++) {
                // The loop variable and caseIndex advance together, so caseIndex ends equal to
                // cases.size().
                CaseEntityWithFavoriteState caseEntityWithFavoriteState = cases.get(caseIndex++);
                arrangedData.add(caseEntityWithFavoriteState);
                Log.e("mSubjectIntervalIndex", "for2 = " + caseIndex);
            }
        }
        Log.e("mSubjectIntervalIndex", "mSubjectIntervalIndex = " + caseIndex);
    }

    public Object getItemByPosition(int position) {
        // This returns null for a null or empty list; otherwise an out-of-range position throws
        // from get.
        return mData == null || mData.isEmpty() ? null : mData.get(position);
    }


    /**
     * 把群聊横幅条目插入到列表中
     */
    public void addBannerList(int firstVisibleItemPosition, boolean autoRefresh, List<ChannelChatGroupBannerEntity> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        try {
            // index counts banners already handled, offset by the first visible position.
            int index = firstVisibleItemPosition;
            for (ChannelChatGroupBannerEntity banner : bannerList) {
                int p = banner.getPosition();
                // Any banner positioned above the first visible row ends the whole method,
                // including the banners after it.
                if (banner.getPosition() < firstVisibleItemPosition) {
                    return;
                }
                // After an earlier insert, or whenever the first visible position is past 0, the
                // target shifts by one. With first visible 0 and positions [2,6], banners go to
                // indices 2 and 7.
                if (index > 0) {
                    p = banner.getPosition() + 1;
                }
                // A target beyond the list end stops further inserts; a target equal to the size
                // appends.
                if (p > arrangedData.size()) {
                    break;
                }
                if (p == arrangedData.size()) {
                    arrangedData.add(banner);
                }
                else {
                    arrangedData.add(p, banner);
                }
                index++;
            }
        }
        catch (Exception e) {
        }
    }



}
