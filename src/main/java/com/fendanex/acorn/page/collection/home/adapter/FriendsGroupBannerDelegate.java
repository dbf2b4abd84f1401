/*
 * Binds a chat-group banner row. Each bind records a show event with the banner id, list position
 * and group id, then fills the FriendsGroupView's title, subtitle and group avatar. It also
 * preloads the join poster into Glide and posts the banner on EventBus when the view is tapped.
 */
package com.fendanex.acorn.page.collection.home.adapter;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.widget.group.FriendsGroupView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.simple.eventbus.EventBus;

public class FriendsGroupBannerDelegate implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_friends_group;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof ChannelChatGroupBannerEntity);
    }

    @Override
    public void convert(ViewHolder holder, Object object, int position) {
        final ChannelChatGroupBannerEntity banner = (ChannelChatGroupBannerEntity) object;
        // The trace runs on every bind, so a banner scrolled back into view is recorded again.
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShowChatGroupBanner, banner.getBannerId(), "首页列表", banner.getPosition(), banner.getGroupId());
        FriendsGroupView friendsGroupView = holder.getView(R.id.group_view);
        friendsGroupView.setSubTitle(banner.getTitle());
        friendsGroupView.setTitle(banner.getSubTitle());

        // The poster URL is built from screen width and 960 and only preloaded into Glide's cache;
        // this row never displays it.
        String url = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig(banner.getJoinPosterImg(), MLApplication.screenWidth, 960));
        GlideImageLoader.with(MLApplication.getInstance()).load(url).preload();
        friendsGroupView.setOnClickListener(v -> {
            // The banner is posted without a tag, unlike the case-row events, so subscribers match
            // on the ChannelChatGroupBannerEntity type.
            EventBus.getDefault().post(banner);
        });

        friendsGroupView.setImageId(banner.getGroupAvatar());
    }


}
