/*
 * Wraps a Thrift banner response as a Serializable object that holds one banner type and the list
 * of banners converted to ChannelChatGroupBannerEntity. A null response leaves both fields null.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBanner;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerResponse;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerType;

import java.io.Serializable;
import java.util.List;

public class ChannelChatGroupBannerResponseEntity implements Serializable {
    private TChannelChatGroupBannerType bannerType;
    private List<ChannelChatGroupBannerEntity> bannerList;

    public ChannelChatGroupBannerResponseEntity(TChannelChatGroupBannerResponse tChannelChatGroupBannerResponse) {
        if (tChannelChatGroupBannerResponse != null) {
            this.bannerType = tChannelChatGroupBannerResponse.getBannerType();
            // EntityConverter receives the Thrift list together with the source and target classes
            // and returns the converted list. What it gives back for a null or empty list is
            // decided inside the converter.
            this.bannerList = EntityConverter.convertToResultList(tChannelChatGroupBannerResponse.getBannerList(), TChannelChatGroupBanner.class, ChannelChatGroupBannerEntity.class);
        }
    }

    public TChannelChatGroupBannerType getBannerType() {
        return bannerType;
    }

    public void setBannerType(TChannelChatGroupBannerType bannerType) {
        this.bannerType = bannerType;
    }

    public List<ChannelChatGroupBannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ChannelChatGroupBannerEntity> bannerList) {
        this.bannerList = bannerList;
    }
}
