/*
 * Keeps four optional tags, city, house type, space and style, and shows them on two buttons:
 * house type on one, the other three joined on the second. Either button opens the tag picker
 * seeded with all four tags and launched through the front controller; when the picker completes,
 * all four are replaced from its result, the labels are redrawn and the listener is told. reset
 * and setFilter change the tags and labels without calling the listener.
 */
package com.fendanex.acorn.page.collection.home;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.entity.tag.SearchTagCompoundEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.home.filter.HomeSearchTagFragment;
import com.fendanex.acorn.selector.TagEntry;

/**
 * Filter bar over the home case list: house type on one button, city, space and style on the
 * other. Each button opens the tag picker (HomeSearchTagFragment); a confirmed choice is kept here
 * and reported to the listener. A null tag (or the picker's "全部", id 0) means no limit.
 */
public class HomeFilterBar extends LinearLayout {

    public interface OnFilterConditionChangedListener {
        void onFilterConditionChanged();
    }

    private TextView roomAreaButton;
    private TextView conditionButton;

    /**
     * Null means no limit for that tag; these fields are the bar's only filter state.
     */
    private TagEntry city;
    private TagEntry roomArea;
    private TagEntry roomSpace;
    private TagEntry style;

    private OnFilterConditionChangedListener listener;

    public HomeFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_home_filter_bar, this);
        roomAreaButton = (TextView) findViewById(R.id.filter_room_area);
        conditionButton = (TextView) findViewById(R.id.filter_condition);
        roomAreaButton.setOnClickListener(clickListener);
        conditionButton.setOnClickListener(clickListener);
        // Drawn once at creation so the buttons show the default labels before any tag is set.
        showFilter();
    }

    public void setOnFilterConditionChangedListener(OnFilterConditionChangedListener listener) {
        this.listener = listener;
    }

    /** Back to no limit on any tag. */
    public void reset() {
        city = null;
        roomArea = null;
        roomSpace = null;
        style = null;
        // The listener is not called here; the caller decides whether to reload.
        showFilter();
    }

    /** Shows the tags of a saved query; the bar has no sort choice, so sortType is not shown. */
    public void setFilter(ActionGetCases.SortType sortType, TagEntry style, TagEntry roomArea, TagEntry roomSpace, TagEntry city) {
        this.style = style;
        this.roomArea = roomArea;
        this.roomSpace = roomSpace;
        this.city = city;
        showFilter();
    }

    public TagEntry getCurrentCity() {
        return city;
    }

    public TagEntry getRoomArea() {
        return roomArea;
    }

    public TagEntry getRoomSpace() {
        return roomSpace;
    }

    public TagEntry getStyle() {
        return style;
    }

    /** 0 when no city is chosen. */
    public int getCurrentCityId() {
        // Same 0 as the picker's "全部", so no city and "all cities" give one id.
        return city == null ? 0 : city.getId();
    }

    public String getCurrentCityName() {
        return city == null ? null : city.getName();
    }

    private void showFilter() {
        // With no house type the button shows the label "户型".
        roomAreaButton.setText(roomArea == null ? "户型" : roomArea.getName());
        StringBuilder condition = new StringBuilder();
        // Set tags are joined in order city, space, style: city "Shanghai", no space and style
        // "Modern" give "Shanghai · Modern"; with none set the label is "其他".
        for (TagEntry tag : new TagEntry[]{city, roomSpace, style}) {
            if (tag != null) {
                condition.append(condition.length() == 0 ? "" : " · ").append(tag.getName());
            }
        }
        conditionButton.setText(condition.length() == 0 ? "其他" : condition.toString());
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new picker each tap, seeded with a snapshot of all four current tags.
            HomeSearchTagFragment picker = new HomeSearchTagFragment();
            Bundle args = new Bundle();
            args.putSerializable("SEARCH_DATA_KEY", new SearchTagCompoundEntity(roomArea, city, roomSpace, style));
            picker.setArguments(args);
            // The tapped button alone decides which kind of tags the picker shows.
            picker.setTagType(v == roomAreaButton ? TagEntry.TagType.RoomArea : TagEntry.TagType.SearchCondition);
            picker.setOnCompleteListener(new HomeSearchTagFragment.OnCompleteListener() {
                @Override
                public void onComplete(SearchTagCompoundEntity searchData) {
                    // All four tags are taken from the result, also those the opened picker did
                    // not show, so the picker must hand back the tags it was seeded with.
                    roomArea = searchData.getLastRoomArea();
                    city = searchData.getCityEntity();
                    roomSpace = searchData.getLastRoomSpace();
                    style = searchData.getLastStyle();
                    showFilter();
                    if (listener != null) {
                        // The listener runs after the labels are redrawn, so it can read the new
                        // tags through the getters.
                        listener.onFilterConditionChanged();
                    }
                }
            });
            FrontController.getInstance().startFragment(picker, 0, 0, FrontController.LaunchMode.Normal);
        }
    };
}
