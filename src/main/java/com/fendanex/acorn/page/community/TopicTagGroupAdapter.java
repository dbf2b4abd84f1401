/*
 * Lists tag groups for a new topic, one row per group, and rebuilds each row's tag cells from the
 * group's tags on every bind. Each cell's click listener captures the row position and the tag
 * index and passes both to the TagClickListener, which is read at click time. updateTagStatus
 * reaches into a row that is already bound and re-enables the text of one cell, so the caller can
 * undo a disabled state without rebinding the row.
 */
package com.fendanex.acorn.page.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.community.TopicTagEntity;
import com.fendanex.acorn.entity.community.TopicTagGroupEntity;

import java.util.List;

/**
 * Rows of tag groups for a new topic: the group's name and its tags as cells. A cell is a layout
 * whose first child is the tag's text and whose tag is the TopicTagEntity; a tap on it goes to
 * the TagClickListener with the group's and the tag's positions. The city group ("城市") also
 * offers more cities.
 */
public class TopicTagGroupAdapter extends BaseAdapter {

    public interface TagClickListener {
        /**
         * groupPosition indexes the adapter's groups and tagPosition indexes that group's tags, so
         * groups.get(groupPosition).getTopicTags().get(tagPosition) is the entity also held as
         * tagView's tag.
         */
        void onTagClick(View tagView, int groupPosition, int tagPosition);
    }

    private static final String CITY_GROUP_NAME = "城市";

    private final Context context;
    private final List<TopicTagGroupEntity> groups;
    private TagClickListener tagClickListener;
    private View.OnClickListener moreCityClickListener;

    public TopicTagGroupAdapter(Context context, List<TopicTagGroupEntity> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnMoreCityClickListener(View.OnClickListener listener) {
        this.moreCityClickListener = listener;
    }

    /** Makes the tag cell at tagPosition of a group row selectable again. */
    public void updateTagStatus(View groupView, int tagPosition) {
        ViewGroup tagsLayout = (ViewGroup) groupView.findViewById(R.id.community_tag_group_tags);
        // A position past the row's cells is ignored, and so is a view that has no tag area.
        if (tagsLayout != null && tagPosition < tagsLayout.getChildCount()) {
            ((ViewGroup) tagsLayout.getChildAt(tagPosition)).getChildAt(0).setEnabled(true);
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_community_tag_group, parent, false);
        TopicTagGroupEntity group = groups.get(position);
        ((TextView) view.findViewById(R.id.community_tag_group_name)).setText(group.getName());

        ViewGroup tagsLayout = (ViewGroup) view.findViewById(R.id.community_tag_group_tags);
        // A recycled row still holds the previous group's cells, so they are removed before this
        // group's cells are inflated; a group with null tags then shows no cells at all.
        tagsLayout.removeAllViews();
        List<TopicTagEntity> tags = group.getTopicTags();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.item_community_tag, tagsLayout, false);
                ((TextView) tagView.findViewById(R.id.community_tag_name)).setText(tags.get(i).getName());
                tagView.setTag(tags.get(i));
                // Copied into a final local so that each cell's listener keeps its own index
                // rather than the loop counter.
                final int tagPosition = i;
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagClickListener != null) {
                            tagClickListener.onTagClick(v, position, tagPosition);
                        }
                    }
                });
                tagsLayout.addView(tagView);
            }
        }

        View moreCity = view.findViewById(R.id.community_tag_group_more_city);
        // The more-cities button shows only on the row whose name is exactly "城市". It is hidden on
        // every other row, including recycled rows that showed it before.
        moreCity.setVisibility(CITY_GROUP_NAME.equals(group.getName()) ? View.VISIBLE : View.GONE);
        moreCity.setOnClickListener(moreCityClickListener);
        return view;
    }
}
