/*
 * Adapts a list of message sessions to ListView rows. Each row shows the other party's avatar and
 * name, or those of the original designer when the session has a designer agent. It also shows the
 * session time, a one-line summary chosen by message kind, an unread badge and a name colour that
 * depends on the business flag. setSearchText highlights the first match in the name, and
 * setCurrentLoginUserId chooses which unread counter applies. Row views are recycled, with a
 * SessionViewHolder kept in each view's tag.
 */
package com.fendanex.acorn.page.message.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.CaseMessageInfoEntity;
import com.fendanex.acorn.entity.DesignerAndAgentEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.NewDesignServiceMessageInfoEntity;
import com.fendanex.acorn.entity.OrderMessageInfoEntity;
import com.fendanex.acorn.entity.ShopItemMessageInfoEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageInfoEntity;
import com.fendanex.acorn.entity.order.OrderCommentStatusEntity;
import com.fendanex.acorn.entity.service.online.SalePackageServiseMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleSceneServiseMessageInfoEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.util.StringUtils;

import java.util.List;

public class SessionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Only a reference to the caller's list is stored, so changes to that list show up here.
     */
    private List<MessageSessionEntity> sessions;
    private BitmapWorker imageWorker;
    private BitmapDisplayConfig avatarConfig;
    private String searchText;
    /**
     * Stays 0 until setCurrentLoginUserId is called; it is compared with the creator's id to pick
     * the unread counter.
     */
    private int  currentUserId;
    private Context context;

    public SessionListAdapter(Context context, List<MessageSessionEntity> sessions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sessions = sessions;
        this.imageWorker = ImageDisplayConfigs.initBitmapWorker();
        this.avatarConfig = ImageDisplayConfigs.getAvatarBitmapConfig();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
    public void setCurrentLoginUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public MessageSessionEntity getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row keeps its holder in its tag, so the findViewById lookups run only once
        // per inflated view.
        if (v == null) {
            v = inflater.inflate(R.layout.ui_item_letter, null);
        }
        SessionViewHolder holder = getViewHolder(v);
        holder.build(getItem(position));

        return v;
    }

    private SessionViewHolder getViewHolder(View view) {
        SessionViewHolder holder = (SessionViewHolder) view.getTag();
        if (holder == null) {
            holder = new SessionViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    private class SessionViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView unreadView;

        public SessionViewHolder(View v) {
            avatarView = (ImageView) v.findViewById(R.id.image_avatar);
            nameView = (TextView) v.findViewById(R.id.text_name);
            contentView = (TextView) v.findViewById(R.id.text_content);
            timeView = (TextView) v.findViewById(R.id.text_time);
            unreadView = (TextView) v.findViewById(R.id.text_unread_count);
        }

        private void highlightKeyword(TextView tv, String text) {
            // Returns early when there is no search text. Because build sets the name text just
            // before this call, a highlight from an earlier binding of a recycled row is already
            // gone.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(searchText)) {
                return;
            }

            // Only the first occurrence is highlighted, and the match is case-sensitive: for the
            // name "Acorn Shop" and the search "Shop", index is 6 and characters 6 to 10 are
            // coloured.
            int index = text.indexOf(searchText);
            if (index > -1) {
                StringUtils.highLight(tv, index, index + searchText.length(), R.color.rgb_68_189_160);
            }
        }

        public void build(MessageSessionEntity item) {
            UserEntity userEntity = EntityConverter.getOtherUserEntity(item);
            String name = userEntity.getUserName();
            String avatarPath = userEntity.getAvatarUrl();

            // 商家-设计师代理
            DesignerAndAgentEntity designerAndAgentEntity = item.getDesignerAndAgent();
            // The original designer's name and avatar replace the other user's only when both the
            // agent entity and its designer are present.
            if (designerAndAgentEntity != null && designerAndAgentEntity.getOriginalDesigner() != null) {
                name = designerAndAgentEntity.getOriginalDesigner().getName();
                avatarPath = designerAndAgentEntity.getOriginalDesigner().getAvatar();
            }

            imageWorker.loadImage(avatarView, avatarPath, avatarConfig);

            nameView.setText(name);

            highlightKeyword(nameView, name);

            String createTimeDesc = TimeFormatter.format(item.getCreateTime());
            timeView.setText(createTimeDesc);

            // [图片]，[语音]，[帮助] 等特殊文字信息
            if (item.getMediaType() == MediaTypePM.IMAGE) {
                // The branches are tested in order and the first match wins. Image and audio media
                // types take precedence over any attached info, and the raw content is the final
                // fallback.
                contentView.setText("[图片]");
            } else if (item.getMediaType() == MediaTypePM.AUDIO) {
                contentView.setText("[语音]");
            } else if (item.getOrderMessageInfo() != null) {
                OrderMessageInfoEntity messageInfo = item.getOrderMessageInfo();
                // The amount is printed with two decimals: an amount of 12.5 becomes "12.50元",
                // between the funds value and the order status.
                contentView.setText(String.format("[%s %.2f元] %s", messageInfo.getFunds(), messageInfo.getAmount(), messageInfo.getOrderStatus()));
            } else if (item.getCaseMessageInfo() != null) {
                CaseMessageInfoEntity messageInfo = item.getCaseMessageInfo();
                contentView.setText(String.format("[作品:%s]", messageInfo.getTitle()));
            } else if (item.getHelperMessageInfo() != null) {
                contentView.setText("[帮助]");
            } else if (item.getOrderCommentMessageInfo() != null) {
                OrderCommentStatusEntity statusEntity = item.getOrderCommentMessageInfo().getOrderCommentStatus();
                if (statusEntity != null) {
                    contentView.setText(String.format("[%s]", statusEntity.getName()));
                } else {
                    // If an order-comment message has no status, the plain content is shown as for
                    // an ordinary message.
                    contentView.setText(item.getContent());
                }
            } else if (item.getNewDesignServiceMessageInfo() != null) {

                NewDesignServiceMessageInfoEntity messageInfo = item.getNewDesignServiceMessageInfo();
                contentView.setText(String.format("[%s]", messageInfo.getTitle()));
            }else if (item.getHomeRequireMessageInfoEntity() != null) {
                HomeRequireMessageInfoEntity messageInfo = item.getHomeRequireMessageInfoEntity();
                contentView.setText(String.format("[%s]", messageInfo.getTitle()));
            }else if (item.getSaleSceneServiseMessageInfoEntity() != null) {
                SaleSceneServiseMessageInfoEntity messageInfo = item.getSaleSceneServiseMessageInfoEntity();
                contentView.setText((String.format("[%s]", messageInfo.getTitle())));
            }else if (item.getSalePackageServiseMessageInfoEntity() != null) {
                SalePackageServiseMessageInfoEntity messageInfo = item.getSalePackageServiseMessageInfoEntity();
                contentView.setText((String.format("[%s]", messageInfo.getTitle())));
            }else if(item.getShopItemMessageInfo() != null){
                ShopItemMessageInfoEntity messageInfo = item.getShopItemMessageInfo();
                contentView.setText(String.format("[%s]", messageInfo.getName()));
            }else{
                contentView.setText(item.getContent());
            }

            // 未读数
            int unreadCount = 0;

            // The creator's counter applies when the current user created the session, and the
            // joiner's counter applies otherwise. This requires getCreator() to be non-null.
            if (currentUserId == item.getCreator().getUserId()) {
                unreadCount = item.getCreatorUnreadCount();
            } else {
                unreadCount = item.getJoinerUnreadCount();
            }
            if (unreadCount > 0) {
                unreadView.setVisibility(View.VISIBLE);
                // The badge caps at two digits: 150 shows as "99+" and 7 shows as "7". A count of
                // zero or less hides the badge entirely.
                unreadView.setText(unreadCount > 99 ? "99+" : "" + unreadCount);
            } else {
                unreadView.setVisibility(View.GONE);
            }

            // 商家会话的名称使用强调色，否则为灰色
            if (item.isHashBusiness()) {
                nameView.setTextColor(contentView.getResources().getColor(R.color.text_confirm));
            } else {
                nameView.setTextColor(contentView.getResources().getColor(R.color.font_dark_gray));
            }
        }
    }
}
