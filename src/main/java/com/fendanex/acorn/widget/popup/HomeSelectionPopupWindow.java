/*
 * A full-screen filter dropdown that lists one group of home-selection options: house types, room
 * spaces or styles. setData stores the three current selections and, by type, rebuilds the shared
 * mData list and a fresh adapter. showAsDropDown then sizes the window to the space under the
 * anchor and picks its background from how much of that space the list fills. The constructor
 * inflates the view first, so recyclerView exists before setData needs it.
 */
package com.fendanex.acorn.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fendanex.acorn.R;
import com.fendanex.acorn.adapter.HomeSelectionAdapter;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.HomeSelectionType;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.Logger;
import com.fendanex.acorn.util.OsUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectionPopupWindow extends PopupWindow {


    private RecyclerView recyclerView;
    private HomeSelectionAdapter mAdapter;
    private Context context;
    /**
     * One list reused for every option group; each init method clears it before refilling, so it
     * holds only the latest group.
     */
    private List<Object> mData = new ArrayList<>();
    private TagEntry houseType, roomSpace, style;
    private List<TagEntry> mListHoseType;
    private List<TagEntry> mListRoomSpace;
    private List<TagEntry> mListStyle;
    private ConstraintLayout container;


    public HomeSelectionPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Builds the house-type group: a leading entry with id 0 named "全部", then every entry from
     * RoomAreaTypeDao, and hands the result to a new adapter.
     */
    private void initHouseType() {
        mData.clear();
        mListHoseType = new ArrayList<>();
        RoomAreaTypeEntity roomAreaTypeEntity = new RoomAreaTypeEntity();
        roomAreaTypeEntity.setId(0);
        roomAreaTypeEntity.setName("全部");
        mListHoseType.add(roomAreaTypeEntity);
        mListHoseType.addAll(RoomAreaTypeDao.getAll());
        mData.addAll(mListHoseType);
        initAdapter();
    }


    /**
     * Same shape as the house-type group, using RoomSpaceTypeDao after the id-0 "全部" entry.
     */
    private void initRoomSpace() {
        mData.clear();
        mListRoomSpace = new ArrayList<>();
        RoomSpaceTypeEntity roomSpaceType = new RoomSpaceTypeEntity();
        roomSpaceType.setId(0);
        roomSpaceType.setName("全部");
        mListRoomSpace.add(roomSpaceType);
        mListRoomSpace.addAll(RoomSpaceTypeDao.getAll());
        mData.addAll(mListRoomSpace);
        initAdapter();

    }

    /**
     * Same shape again, with CategoryStyleCache supplying the entries after the id-0 "全部" entry.
     */
    private void initStyle() {
        mData.clear();
        mListStyle = new ArrayList<>();
        CategoryStyleEntity categoryStyleEntity = new CategoryStyleEntity();
        categoryStyleEntity.setId(0);
        categoryStyleEntity.setName("全部");
        mListStyle.add(categoryStyleEntity);
        mListStyle.addAll(CategoryStyleCache.getAll());
        mData.addAll(mListStyle);
        initAdapter();

    }

    /**
     * 初始化最外层数据
     */
    public void setData(HomeSelectionType homeSelectionType, TagEntry houseType, TagEntry roomSpace, TagEntry style) {
        // Selections are stored before the switch because initAdapter passes them to the new
        // adapter.
        this.houseType = houseType;
        this.roomSpace = roomSpace;
        this.style = style;
        switch (homeSelectionType) {
            //户型
            case ROOM_TYPE:
                initHouseType();
                break;

            //空间
            case ROOM_AREA:
                initRoomSpace();
                break;
            //风格
            case ROOM_STYLE:
                initStyle();
                break;
            // Any other type leaves mData and the current adapter unchanged.
            default:

                break;
        }
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_selection_popupwindow, null);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        container = contentView.findViewById(R.id.container);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(false);


    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created on each call, carrying the current selections, instead of
        // updating the existing one.
        mAdapter = new HomeSelectionAdapter(context, mData, houseType, roomSpace, style);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content height comes from an Activity, so with any other context the window is not
        // shown.
        if (getContentView().getContext() instanceof Activity) {
            Activity mActivity = (Activity) getContentView().getContext();
            int screenHeight = OsUtils.getContentHeight(mActivity);

            int[] location = new int[2];
            //获取在当前屏幕内的绝对坐标
            anchor.getLocationOnScreen(location);
            // Space below the anchor: for example, a content height of 1800 with the anchor top at
            // 200 and an anchor 100 tall leaves 1500 px.
            int height = screenHeight - location[1] - anchor.getHeight();

            // Measuring with 0,0 (unspecified) gives the list's natural height, unconstrained by
            // the window.
            recyclerView.measure(0, 0);
            int anHeight = recyclerView.getMeasuredHeight();
            Logger.LogI(this.getClass().getSimpleName(), "real screeen height is " + OsUtils.getScreenHeight(mActivity));
            Logger.LogI(this.getClass().getSimpleName(), "screeen height is " + screenHeight);
            Logger.LogI(this.getClass().getSimpleName(), "location height is " + location[1]);
            Logger.LogI(this.getClass().getSimpleName(), "anchor height is " + anchor.getHeight());
            Logger.LogI(this.getClass().getSimpleName(), "content height is " + recyclerView.getMeasuredHeight());
            Logger.LogI(this.getClass().getSimpleName(), "max height is " + height);
            Logger.LogI(this.getClass().getSimpleName(), "second height is " + (height - dp2px(context, 100)));

            // With density 3, 100 dp is 300 px, so with 1500 px of space a list 1 to 1199 px tall
            // gets the half-transparent black background; an empty or taller list gets opaque
            // white.
            if (anHeight > 0 && anHeight < height - dp2px(context, 100)) {
                container.setBackgroundColor(Color.parseColor("#80000000"));
            } else {
                container.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }
            // Caps the window to the space below the anchor so it does not run past the bottom of
            // the content area.
            setHeight(screenHeight - location[1] - anchor.getHeight());
            super.showAsDropDown(anchor);
        }
    }

    /**
     * Rounds to the nearest pixel: 100 dp at density 2.625 gives 262.5 + 0.5, truncated to 263.
     */
    public static int dp2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);

    }


}
