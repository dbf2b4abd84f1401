/*
 * Supplies rows for a list of case comments. Each row shows the commenter's name, text, formatted
 * time and avatar, plus a reply line with its own avatar when the comment carries a reply. getView
 * inflates a row only when no recycled view is given, and stores a CommentViewHolder in that row's
 * tag once. refresh then reads the tag back and rebinds every field on each call.
 */
package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.gardatra.facade.thrift.ReplyDecoCaseComment;

import java.util.List;

public class CaseCommentAdapter extends BaseAdapter {

    private Context                  context;
    private LayoutInflater           inflater;
    private BitmapWorker             imageLoader;
    /**
     * Kept as given, not copied; getCount, getItem and the divider check all read this same list,
     * so it must be non-null.
     */
    private List<CaseCommentEntity>  comments;

    public CaseCommentAdapter(Context context, List<CaseCommentEntity> comments) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        // This one loader is passed to every refresh call for both the avatar and the reply-avatar
        // loads.
        imageLoader = ImageDisplayConfigs.initBitmapWorker();
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public CaseCommentEntity getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows already carry their holder in the tag from this branch, so the
        // findViewById lookups run only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_case_comment, null);
            CommentViewHolder.inflate(convertView);
        }
        CaseCommentEntity commentEntity = getItem(position);
        // Every row but the last gets a divider: with 3 comments, positions 0 and 1 show it and
        // position 2 hides it.
        boolean hasDivider = position < (comments.size() - 1);
        CommentViewHolder.refresh(context, convertView, commentEntity, imageLoader,hasDivider);

        return convertView;
    }

    /**
     * Caches a row's child views; one instance lives in each row's tag, set by inflate and read
     * back by refresh.
     */
    private static class CommentViewHolder {

        ImageView avatarView;

        TextView  nameView;

        TextView  contentView;

        TextView  timeView;

        TextView  replyView;

        ImageView replyAvatarView;

        View dividerView;

        /**
         * Must run on a row view before refresh, since refresh casts that view's tag to a holder.
         */
        public static CommentViewHolder inflate(View source) {
            CommentViewHolder holder = new CommentViewHolder();
            holder.avatarView = (ImageView) source.findViewById(R.id.image_avatar);
            holder.replyView = (TextView) source.findViewById(R.id.text_reply);
            holder.replyAvatarView = (ImageView) source.findViewById(R.id.image_reply_avatar);
            holder.nameView = (TextView) source.findViewById(R.id.text_name);
            holder.contentView = (TextView) source.findViewById(R.id.text_content);
            holder.timeView = (TextView) source.findViewById(R.id.text_time);
            holder.dividerView = source.findViewById(R.id.divider_comment);
            source.setTag(holder);
            return holder;
        }

        /**
         * Rebinds every field, including the divider and reply visibility, because a recycled row
         * may still show the previous comment's state.
         */
        public static void refresh(Context context, View source, CaseCommentEntity commentEntity,
                                   BitmapWorker imageLoader,boolean hasDivider) {
            CommentViewHolder tag = (CommentViewHolder) source.getTag();
            tag.nameView.setText(commentEntity.getUserName());
            tag.contentView.setText(commentEntity.getContent());
            tag.dividerView.setVisibility(hasDivider ? View.VISIBLE : View.GONE);

            String stringTime = TimeFormatter.format(commentEntity.getCreateTime(), null);
            tag.timeView.setText(stringTime);
            // The comment's user entity must be non-null, since its avatar URL is read on every
            // bind.
            imageLoader.loadImage(tag.avatarView, commentEntity.getUserEntity().getAvatarUrl(),
                ImageDisplayConfigs.getAvatarBitmapConfig());
            ReplyDecoCaseComment replyDcComment = commentEntity.getReplyDecoCaseComment();
            if (replyDcComment != null) {
                imageLoader.loadImage(tag.replyAvatarView, commentEntity.getReplyDecoCaseComment().getUser().getAvatar(),
                    ImageDisplayConfigs.getAvatarBitmapConfig());
                tag.replyAvatarView.setVisibility(View.VISIBLE);
                tag.replyView.setVisibility(View.VISIBLE);
                // bold "designer·name" prefix, colored reply content after it
                String replyName = "设计师·" + commentEntity.getReplyDecoCaseComment().getUser().getName();
                String content = ": " + replyDcComment.getContent();
                SpannableString spanReplyName = new SpannableString(replyName + content);

                // Bold covers [0, replyName.length()) and the color covers the rest: with a
                // two-character name the prefix is 4 + 2 = 6 chars, so content ": ok" is colored
                // over [6, 10).
                spanReplyName.setSpan(new StyleSpan(Typeface.BOLD), 0, replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanReplyName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_decoration_info_condition)), replyName.length(), spanReplyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tag.replyView.setText(spanReplyName);
            } else {
                // Hiding both reply views also clears a reply left over from a recycled row.
                tag.replyAvatarView.setVisibility(View.GONE);
                tag.replyView.setVisibility(View.GONE);
            }

        }
    }
}
