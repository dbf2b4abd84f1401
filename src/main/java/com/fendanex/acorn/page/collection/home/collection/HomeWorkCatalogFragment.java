/*
 * Shows three tag lists, house type, room space and style, each led by an id-0 "全部" entry meaning
 * no filter, and sends the chosen set out over EventBus. The lists are filled in onActivityCreated
 * from RoomAreaTypeDao, RoomSpaceTypeDao and CategoryStyleCache, and each gets a TagEntryAdapter
 * whose curPos marks the highlighted tag. Taps move the highlight and set the matching selected
 * field; confirm posts a CategoryChangeEntity with the three fields, and cancel posts a close
 * event. Other code can restore an earlier choice with setLastSelection or reload the lists with
 * refreshData.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CategoryChangeEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeWorkCatalogFragment extends BaseStub {
    private TagFlowLayout houseTypeLayout;
    private TagFlowLayout roomSpaceLayout;
    private TagFlowLayout styleLayout;

    /**
     * Null means no filter for that list, both for the "全部" entry and before any choice; these are
     * what confirm posts.
     */
    private TagEntry selectedHouseType;
    private TagEntry selectedRoomSpace;
    private TagEntry selectedStyle;

    /**
     * Created once in onCreate and refilled in place by the load methods, never replaced.
     */
    private List<TagEntry> houseTypes;
    private List<TagEntry> roomSpaces;
    private List<TagEntry> roomStyles;

    private TagEntryAdapter houseTypeAdapter;
    private TagEntryAdapter roomSpaceAdapter;
    private TagEntryAdapter styleAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseTypes = new ArrayList<>();
        roomSpaces = new ArrayList<>();
        roomStyles = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root of the layout file are not
        // applied.
        return inflater.inflate(R.layout.layout_home_work_catalog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        houseTypeLayout = (TagFlowLayout) view.findViewById(R.id.list_house_type);
        roomSpaceLayout = (TagFlowLayout) view.findViewById(R.id.list_room_space);
        styleLayout = (TagFlowLayout) view.findViewById(R.id.list_style);
        // Both buttons share onClick, which branches on the view id.
        view.findViewById(R.id.btn_confirm).setOnClickListener(this::onClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onClick);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each list is loaded before its adapter is built, and curPos starts at 0, so "全部" is
        // highlighted first.
        loadHouseTypes();
        houseTypeAdapter = new TagEntryAdapter(houseTypes);
        houseTypeLayout.setAdapter(houseTypeAdapter);

        loadRoomSpaces();
        roomSpaceAdapter = new TagEntryAdapter(roomSpaces);
        roomSpaceLayout.setAdapter(roomSpaceAdapter);

        loadRoomStyles();
        styleAdapter = new TagEntryAdapter(roomStyles);
        styleLayout.setAdapter(styleAdapter);

    }

    /**
     * Clearing first keeps repeated loads from piling up entries; position 0 is always the id-0
     * entry, which shownEntry and the tap handler treat as no filter.
     */
    private void loadHouseTypes() {
        houseTypes.clear();
        RoomAreaTypeEntity roomAreaTypeEntity = new RoomAreaTypeEntity();
        roomAreaTypeEntity.setId(0);

        //所有户型
        roomAreaTypeEntity.setName("全部");
        houseTypes.add(roomAreaTypeEntity);
        houseTypes.addAll(RoomAreaTypeDao.getAll());
    }

    private void loadRoomSpaces() {
        roomSpaces.clear();
        RoomSpaceTypeEntity roomSpaceTypeEntity = new RoomSpaceTypeEntity();
        roomSpaceTypeEntity.setId(0);
        //所有空间
        roomSpaceTypeEntity.setName("全部");
        roomSpaces.add(roomSpaceTypeEntity);
        roomSpaces.addAll(RoomSpaceTypeDao.getAll());
    }

    private void loadRoomStyles() {
        roomStyles.clear();
        CategoryStyleEntity categoryStyleEntity = new CategoryStyleEntity();
        categoryStyleEntity.setId(0);
        //所有风格
        categoryStyleEntity.setName("全部");
        roomStyles.add(categoryStyleEntity);
        roomStyles.addAll(CategoryStyleCache.getAll());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://confirm
                // Posts the fields as they are; with nothing picked, all three are null.
                EventBus.getDefault().post(new CategoryChangeEntity(selectedHouseType, selectedRoomSpace, selectedStyle));
                break;

            case R.id.btn_cancel://cancel
                // Only the tag matters for this event; the posted object is a bare Object.
                EventBus.getDefault().post(new Object(), "tag_close_right_category");
                break;
        }
    }

    /**
     * 设置上次选择的分类
     */
    public void setLastSelection(TagEntry houseType, TagEntry roomSpaceEntry, TagEntry styleEntry) {
        // This needs the adapters from onActivityCreated. It moves the highlight and then sets the
        // selected fields to the highlighted entries, so confirm posts what is shown.
        if (houseType == null) {
            houseTypeAdapter.setCurPos(0);
            houseTypeAdapter.notifyDataChanged();
        } else {
            // A non-null entry missing from the list leaves curPos as it was, so the old highlight
            // stays. Example: refreshData resets curPos to 0 first, so a style no longer listed
            // ends up as "全部" and a null field.
            updateAdapter(houseType, houseTypeAdapter);
        }

        if (roomSpaceEntry == null) {
            roomSpaceAdapter.setCurPos(0);
            roomSpaceAdapter.notifyDataChanged();
        } else {
            updateAdapter(roomSpaceEntry, roomSpaceAdapter);
        }

        if (styleEntry == null) {
            styleAdapter.setCurPos(0);
            styleAdapter.notifyDataChanged();
        } else {
            updateAdapter(styleEntry, styleAdapter);
        }
        selectedHouseType = shownEntry(houseTypeAdapter);
        selectedRoomSpace = shownEntry(roomSpaceAdapter);
        selectedStyle = shownEntry(styleAdapter);
    }

    public void updateAdapter(TagEntry tagEntry, TagEntryAdapter tagEntryAdapter) {
        for (int i = 0; i < tagEntryAdapter.getCount(); i++) {
            TagEntry entry = tagEntryAdapter.getItem(i);
            // Matches on both id and name and takes the first hit; with no hit nothing changes.
            if (entry.getId() == tagEntry.getId() && entry.getName().equals(tagEntry.getName())) {
                tagEntryAdapter.setCurPos(i);
                tagEntryAdapter.notifyDataChanged();
                break;
            }
        }
    }

    private TagEntry shownEntry(TagEntryAdapter adapter) {
        // Position 0 is the "全部" entry, mapped to null just as the tap handler does for id 0.
        return adapter.curPos == 0 ? null : adapter.getItem(adapter.curPos);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // This is skipped while the fragment is detached. curPos is reset and the current choice
        // is matched again in the reloaded lists.
        if (isAdded() && getActivity() != null) {
            loadHouseTypes();
            houseTypeAdapter.setCurPos(0);
            houseTypeAdapter.notifyDataChanged();

            loadRoomSpaces();
            roomSpaceAdapter.setCurPos(0);
            roomSpaceAdapter.notifyDataChanged();

            loadRoomStyles();
            styleAdapter.setCurPos(0);
            styleAdapter.notifyDataChanged();
            setLastSelection(selectedHouseType, selectedRoomSpace, selectedStyle);
        }
    }

    /**
     * One adapter class serves all three lists; a tap works out which field to set from the
     * entry's class.
     */
    class TagEntryAdapter extends TagAdapter<TagEntry> {
        /**
         * Index of the highlighted tag; set by taps, setCurPos and updateAdapter, and read by
         * shownEntry.
         */
        private int curPos = 0;
        /**
         * The TextView now shown as selected, so a tap on another tag can switch its state off. It
         * is set in getView for the view at curPos, and notifyDataChanged makes the layout call
         * getView again.
         */
        private TextView selectedView;

        public TagEntryAdapter(List<TagEntry> datas) {
            super(datas);
        }

        public void setCurPos(int pos) {
            this.curPos = pos;
        }

        @Override
        public View getView(final FlowLayout parent, final int position, final TagEntry t) {

            View tagView = View.inflate(parent.getContext(), R.layout.ui_item_work_category, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gaps of 10dp to the right and 15dp below each tag.
            layoutParams.rightMargin = MLApplication.getInstance().dp2px(10);
            layoutParams.bottomMargin = MLApplication.getInstance().dp2px(15);
            tagView.setLayoutParams(layoutParams);
            final TextView textView = (TextView) tagView.findViewById(R.id.text_tag);
            textView.setText(t.getName());

            textView.setOnClickListener(view -> {
                // Tapping the tag that is already highlighted still sets the field below.
                if (textView != selectedView) {
                    selectedView.setSelected(false);
                    textView.setSelected(true);
                    selectedView = textView;
                    curPos = position;
                }
                // The entry's class decides which field changes; an id of 0, the "全部" entry,
                // clears it to null.
                if (t instanceof RoomAreaTypeEntity) {
                    //户型
                    selectedHouseType = t;
                    if (t.getId() == 0) {
                        selectedHouseType = null;
                    }
                } else if (t instanceof RoomSpaceTypeEntity) {
                    //空间
                    selectedRoomSpace = t;
                    if (t.getId() == 0) {
                        selectedRoomSpace = null;
                    }
                } else if (t instanceof CategoryStyleEntity) {
                    //风格
                    selectedStyle = t;
                    if (t.getId() == 0) {
                        selectedStyle = null;
                    }
                }
            });
            if (curPos == position) {
                selectedView = textView;
            }
            // Every rebuilt view takes its selected state from curPos, which keeps the highlight
            // after notifyDataChanged.
            textView.setSelected(curPos == position);
            return tagView;
        }
    }

    @Override
    public String getUmengPageName() {
        return "首页案例筛选目录页";
    }
}
