/*
 * Supplies rows for a notice list. Each row shows a message's content and creation time, plus a
 * jump button shown only when the message has sale-consult info with a positive id. getView
 * inflates a row once and stores a NoticeViewHolder as the view's tag. On every call, recycled
 * rows included, it then binds the current MessageEntity through that holder. The message list is
 * held by reference, so the caller changes it in place and then notifies the adapter.
 */
package com.fendanex.acorn.page.message.notice;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    /**
     * One formatter with a month-day hour:minute pattern is shared by every row and every adapter
     * instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private LayoutInflater inflater;
    private List<MessageEntity> messages;
    private Context context;
    private int marginPx;

    public NoticeAdapter(Context context, List<MessageEntity> data) {

        inflater = LayoutInflater.from(context);

        this.context = context;

        this.messages = data;

        this.marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id given to item-click listeners carries no meaning;
        // NoticeFragment looks rows up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {

        if (itemView == null) {

            itemView = inflater.inflate(R.layout.ui_item_notice, null);

            // The holder is kept in the view's tag here, and bindViewHolder reads it back from
            // there for both fresh and recycled rows.
            NoticeViewHolder.createViewHolder(itemView);
        }

        NoticeViewHolder.bindViewHolder(itemView, getItem(position));

        return itemView;
    }

    private static class NoticeViewHolder {

        TextView contentView;
        TextView timeView;

        View jumpButton;

        public static NoticeViewHolder createViewHolder(View convertView) {

            NoticeViewHolder holder = new NoticeViewHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.text_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
            holder.jumpButton = convertView.findViewById(R.id.btn_jump);

            convertView.setTag(holder);

            return holder;
        }

        public static void bindViewHolder(View convertView, MessageEntity entity) {

            NoticeViewHolder holder = (NoticeViewHolder) convertView.getTag();

            holder.timeView.setText(TimeFormatter.format(entity.getCreateTime(), dateFormat));

            holder.contentView.setText(entity.getContent());

            // Both branches set visibility because rows are recycled: without the GONE case, a
            // reused row would keep the button from an earlier message.
            if (entity.getSaleConsultSpreadMessageInfo() != null && entity.getSaleConsultSpreadMessageInfo().getSaleConsultId() > 0) {
                holder.jumpButton.setVisibility(View.VISIBLE);
            } else {
                holder.jumpButton.setVisibility(View.GONE);
            }
        }
    }

}
