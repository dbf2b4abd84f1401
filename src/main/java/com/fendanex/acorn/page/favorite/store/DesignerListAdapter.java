/*
 * Shows followed designers as list rows with an avatar, a name, a follower count and a
 * consultation count, and can open a chat with a designer. The adapter keeps the very list given
 * to its constructor. Callers that change that list, or call setData, change the rows and must
 * then notify the adapter. getRowView builds rows with a view holder stored in each row's tag, and
 * every refresh also tags the row with its DesignerEntity.
 */
package com.fendanex.acorn.page.favorite.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.List;

public class DesignerListAdapter extends GPlusListAdapter implements FirstRowPaddable {

    private Context context;
    private LayoutInflater inflater;

    private BitmapWorker bitmapWorker;

    private List<DesignerEntity> designers;

    public DesignerListAdapter(Context context, List<DesignerEntity> designers) {
        super(context, new SpeedScrollListener(), designers);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        this.designers = designers;
    }

    /**
     * Empties the list shared with the constructor's caller and copies newData into it; nothing is
     * notified here, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<DesignerEntity> newData) {
        this.designers.clear();
        this.designers.addAll(newData);
    }

    private boolean dirty = false;

    private int firstRowTopPadding;

    @Override
    public void setFirstRowTopPadding(int value) {
        firstRowTopPadding = value;
    }

    @Override
    public int getCount() {
        return designers.size();
    }

    @Override
    public DesignerEntity getItem(int position) {
        return designers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getRowView(int position, View view, ViewGroup viewGroup) {
        DesignerViewHolder holder;
        View rowView;
        if (view == null) {
            // Inflated against the parent for its layout parameters but not attached, because the
            // list attaches the row itself.
            rowView = inflater.inflate(R.layout.ui_item_fav_designer, viewGroup, false);
            holder = new DesignerViewHolder();
            holder.itemView = rowView;
            holder.avatarView = (ImageView) rowView.findViewById(R.id.image_avatar);
            holder.nameView = (TextView) rowView.findViewById(R.id.text_designer_name);
            holder.followedCountView = (TextView) rowView.findViewById(R.id.text_followed_count);
            holder.chatCountView = (TextView) rowView.findViewById(R.id.text_chat_count);
            rowView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // run only once per row view.
            rowView = view;
            holder = (DesignerViewHolder) view.getTag();
        }
        // A negative position skips the data binding, and the row is returned as it was.
        if (position >= 0) {
            holder.refresh(getItem(position));
        }
        return rowView;
    }

    public void jumpToChat(DesignerEntity designerEntity) {
        // Does nothing when an OppositeUserFragment is already on top, so repeated taps don't
        // stack copies of the chat page.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            OppositeUserFragment opositeUserFragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, null, R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            opositeUserFragment.initDesigner(designerEntity);
            opositeUserFragment.startInChat();
            // Records the chat start with the token, the label for followed designers and the
            // designer id cast to int.
            UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), "关注的设计师", (int) designerEntity.getId());
        }
    }

    private class DesignerViewHolder {
        View itemView;
        ImageView avatarView;
        TextView nameView;
        TextView followedCountView;
        TextView chatCountView;

        public void refresh(DesignerEntity designerEntity) {
            bitmapWorker.loadImage(avatarView, designerEntity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            nameView.setText(designerEntity.getTitle());
            followedCountView.setText("粉丝 " + designerEntity.getFollowerCount());
            chatCountView.setText("咨询 " + designerEntity.getChatCount());
            // Stores the entity under R.id.data so code that only holds the row view can reach its
            // designer.
            itemView.setTag(R.id.data, designerEntity);
        }
    }
}
