/*
 * Shows a group's leaders as rows of avatar and nickname, drawn from the GroupMemberEntity list
 * passed to the constructor. Counts, items and positions come straight from that list.
 */
package com.fendanex.acorn.page.group.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.GroupMemberEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.ImageConfigs;

import java.util.List;

/**
 * Rows of a group's leaders: avatar and nickname. The list is the caller's.
 */
public class LeaderAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not copied: the caller keeps owning it, and its adds and removes show once the list view
     * redraws.
     */
    private final List<GroupMemberEntity> leaders;
    private final BitmapWorker bitmapWorker = ImageConfigs.initBitmapWorker();

    public LeaderAdapter(Context context, List<GroupMemberEntity> leaders) {
        this.context = context;
        this.leaders = leaders;
    }

    @Override
    public int getCount() {
        return leaders.size();
    }

    @Override
    public Object getItem(int position) {
        return leaders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a leader when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one row layout exists, so a recycled view is reused without a type check.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_group_leader, parent, false);
        // A member without a user gets null passed for both the nickname and the image address
        // instead of failing on getUser.
        UserEntity user = leaders.get(position).getUser();
        ((TextView) view.findViewById(R.id.group_leader_name)).setText(user == null ? null : user.getNickname());
        bitmapWorker.loadImage((ImageView) view.findViewById(R.id.group_leader_avatar), user == null ? null : user.getAvatarUrl(),
                ImageConfigs.getAvatarSmallBitmapConfig());
        return view;
    }
}
