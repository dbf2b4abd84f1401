/*
 * Builds the chat-list row model for one private-message session from the thrift session object.
 * It flattens the session's last message into preview text, media type, two timestamps and one
 * optional entity for each kind of attached info (order, case, helper, comment, design service,
 * home requirement, package and scene service, shop item). The constructor leaves id,
 * hashBusiness, agentUserId and designerAndAgent at their defaults, so callers fill them through
 * setters afterwards. isChatTargetDisable picks the mute flag of the party opposite a given user.
 * equals and hashCode cover every field, so two entries for the same session match only while
 * their counts, times and setter-filled fields also match.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.home.HomeRequireMessageInfoEntity;
import com.fendanex.acorn.entity.order.OrderCommentMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SalePackageServiseMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleSceneServiseMessageInfoEntity;
import com.fendanex.acorn.pm.thrift.DecoCaseMessageInfo;
import com.fendanex.acorn.pm.thrift.HelperMessageInfo;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.pm.thrift.MessageSessionPM;
import com.fendanex.acorn.pm.thrift.OrderMessageInfo;
import com.fendanex.acorn.pm.thrift.PrivateMessageScene;
import com.fendanex.acorn.pm.thrift.PrivateMessageSessionType;
import com.fendanex.acorn.pm.thrift.THomeRequireMessageInfo;
import com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo;
import com.fendanex.acorn.pm.thrift.TOrderCommentMessageInfo;
import com.fendanex.acorn.pm.thrift.TSalePackageServiseMessageInfo;
import com.fendanex.acorn.pm.thrift.TSaleSceneServiseMessageInfo;
import com.fendanex.acorn.pm.thrift.TShopItemMessageInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * 聊天列表 model
 */
public class MessageSessionEntity implements Serializable {
    /**
     * Left at 0 by the constructor and set only through setId; the server's session id goes into
     * sessionId instead.
     */
    private long id;
    private long sessionId;
    /**
     * Built in the constructor and never reassigned, since neither participant has a setter;
     * isChatTargetDisable relies on creator being non-null.
     */
    private UserEntity creator;
    private UserEntity joiner;
    /**
     * Unread counts are kept separately for each participant, so a reader must pick the count that
     * belongs to the current user.
     */
    private int creatorUnreadCount;
    private int joinerUnreadCount;
    private String content;
    private MediaTypePM mediaType;
    private long readTime;                            //最后一次读取消息时间
    private long createTime;                          //显示给用户的消息显示时间

    /**
     * This field and the attachment fields below stay null unless the session's last message
     * carried that kind of info. Each one is checked on its own, so more than one can be set at
     * once.
     */
    private OrderMessageInfoEntity orderMessageInfo;  //订单信息
    private CaseMessageInfoEntity caseMessageInfo;    //案例信息
    private HelperMessageEntity helperMessageInfo;
    /**
     * Both mute flags are read through isChatTargetDisable, which returns the flag of the party
     * opposite the given user.
     */
    private boolean isJoinerDisable;                  //加入者被禁言
    private boolean isCreatorDisable;                 //创建者被禁言
    /**
     * Copied from the thrift session in the constructor and has no setter, so it stays fixed
     * afterwards.
     */
    private String securitySessionId;                 //私聊session Id
    /**
     * Not filled by the constructor; stays false until setHashBusiness is called.
     */
    private boolean hashBusiness;
    /**
     * Not filled by the constructor; stays 0 until setAgentUserId is called.
     */
    private long agentUserId;                         //经纪人用户id

    /**
     * @see com.fendanex.acorn.pm.thrift.PrivateMessageSessionType
     * 私聊类型
     */
    private PrivateMessageSessionType privateMessageType;

    /**
     * @see PrivateMessageScene
     * 该会话处于哪个场景
     */
    private PrivateMessageScene privateMessageScene;

    private OrderCommentMessageInfoEntity orderCommentMessageInfo;    //评论信息
    private NewDesignServiceMessageInfoEntity newDesignServiceMessageInfo;    //新家居装修服务
    private HomeRequireMessageInfoEntity homeRequireMessageInfoEntity;    //装修需求消息
    private SalePackageServiseMessageInfoEntity salePackageServiseMessageInfoEntity;    //套内售前
    private SaleSceneServiseMessageInfoEntity saleSceneServiseMessageInfoEntity;    //单场景售前
    private ShopItemMessageInfoEntity shopItemMessageInfo;    //店铺商品信息
    /**
     * Not derived from the thrift session; stays null until setDesignerAndAgent is called.
     */
    private DesignerAndAgentEntity designerAndAgent;

    /**
     * Copies fields out of the thrift session. The last message and its content are dereferenced
     * without checks, so both must be present, or a NullPointerException is thrown before any
     * attachment is read.
     */
    public MessageSessionEntity(MessageSessionPM messageSession) {
        this.sessionId = messageSession.getId();
        // Both participants are wrapped unconditionally, so creator and joiner are never null
        // references after construction.
        this.creator = new UserEntity(messageSession.getCreater());
        this.joiner = new UserEntity(messageSession.getJoiner());
        this.creatorUnreadCount = messageSession.getCreaterUnreadCount();
        this.joinerUnreadCount = messageSession.getJoinerUnreadCount();
        // Text and media type come from the last message's content, so the row reflects the most
        // recent message rather than any session-level data.
        this.content = messageSession.getLastMessage().getContent().getContent();
        this.mediaType = messageSession.getLastMessage().getContent().getMediaTypePM();
        // readTime is taken from the last message itself, while createTime below comes from its
        // content object; the two are separate timestamps.
        this.readTime = messageSession.getLastMessage().getReadTime();
        this.createTime = messageSession.getLastMessage().getContent().getCreateTime();
        // Each optional attachment follows the same pattern: it is read from the last message and
        // wrapped only when present, leaving the field null otherwise.
        OrderMessageInfo orderMessageInfo = messageSession.getLastMessage().getOrderMessageInfo();
        if (orderMessageInfo != null) {
            this.orderMessageInfo = new OrderMessageInfoEntity(orderMessageInfo);
        }
        DecoCaseMessageInfo decoCaseMessageInfo = messageSession.getLastMessage().getDecoCaseMessageInfo();
        if (decoCaseMessageInfo != null) {
            this.caseMessageInfo = new CaseMessageInfoEntity(decoCaseMessageInfo);
        }
        HelperMessageInfo helperMessageInfo = messageSession.getLastMessage().getHelperMessageInfo();
        if (helperMessageInfo != null) {
            this.helperMessageInfo = new HelperMessageEntity(helperMessageInfo);
        }
        TOrderCommentMessageInfo orderCommentMessageInfo = messageSession.getLastMessage().getOrderCommentMessageInfo();
        if (orderCommentMessageInfo != null) {
            this.orderCommentMessageInfo = new OrderCommentMessageInfoEntity(orderCommentMessageInfo);
        }

        TNewDesignServiseMessageInfo newDesignServiseMessageInfo = messageSession.getLastMessage().getNewDesignServiseMessageInfo();
        if (newDesignServiseMessageInfo != null) {
            this.newDesignServiceMessageInfo = new NewDesignServiceMessageInfoEntity(newDesignServiseMessageInfo);
        }
        THomeRequireMessageInfo homeRequireMessageInfo = messageSession.getLastMessage().getHomeRequireMessageInfo();
        if (homeRequireMessageInfo != null) {
            this.homeRequireMessageInfoEntity = new HomeRequireMessageInfoEntity(homeRequireMessageInfo);
        }
        TSalePackageServiseMessageInfo packageServiseMessageInfo = messageSession.getLastMessage().getSalePackageServiseMessageInfo();
        if (packageServiseMessageInfo != null) {
            this.salePackageServiseMessageInfoEntity = new SalePackageServiseMessageInfoEntity(packageServiseMessageInfo);
        }
        TSaleSceneServiseMessageInfo sceneServiseMessageInfo = messageSession.getLastMessage().getSaleSceneServiseMessageInfo();
        if (sceneServiseMessageInfo != null) {
            this.saleSceneServiseMessageInfoEntity = new SaleSceneServiseMessageInfoEntity(sceneServiseMessageInfo);
        }
        TShopItemMessageInfo shopItemMessageInfo = messageSession.getLastMessage().getShopItemMessageInfo();
        if (shopItemMessageInfo != null) {
            this.shopItemMessageInfo = new ShopItemMessageInfoEntity(shopItemMessageInfo);
        }

        // The mute flags, the secure session id, and the type and scene values are taken from the
        // session itself rather than from its last message.
        this.isJoinerDisable = messageSession.isIsJoinerDisable();
        this.isCreatorDisable = messageSession.isIsCreaterDisable();
        this.securitySessionId = messageSession.getSecuritySessionId();
        this.privateMessageType = messageSession.getPrivateMessageSessionType();
        this.privateMessageScene = messageSession.getPrivateMessageScene();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public UserEntity getCreator() {
        return creator;
    }

    public UserEntity getJoiner() {
        return joiner;
    }

    public int getCreatorUnreadCount() {
        return creatorUnreadCount;
    }

    public void setCreatorUnreadCount(int creatorUnreadCount) {
        this.creatorUnreadCount = creatorUnreadCount;
    }

    public int getJoinerUnreadCount() {
        return joinerUnreadCount;
    }

    public void setJoinerUnreadCount(int joinerUnreadCount) {
        this.joinerUnreadCount = joinerUnreadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MediaTypePM getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaTypePM mediaTypePM) {
        this.mediaType = mediaTypePM;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public OrderMessageInfoEntity getOrderMessageInfo() {
        return orderMessageInfo;
    }

    public void setOrderMessageInfo(OrderMessageInfoEntity orderMessageInfo) {
        this.orderMessageInfo = orderMessageInfo;
    }

    public CaseMessageInfoEntity getCaseMessageInfo() {
        return caseMessageInfo;
    }

    public void setCaseMessageInfo(CaseMessageInfoEntity caseMessageInfo) {
        this.caseMessageInfo = caseMessageInfo;
    }

    public HelperMessageEntity getHelperMessageInfo() {
        return helperMessageInfo;
    }

    public void setHelperMessageInfo(HelperMessageEntity helperMessageInfo) {
        this.helperMessageInfo = helperMessageInfo;
    }

    /**
     * Returns the mute flag of the other participant from userId's point of view. If userId equals
     * the creator's id, the joiner's flag is returned; for any other id, whether it is the joiner
     * or not, the creator's flag is returned. For example, with creator id 7,
     * isChatTargetDisable(7) yields isJoinerDisable and isChatTargetDisable(9) yields
     * isCreatorDisable.
     */
    public boolean isChatTargetDisable(int userId) {
        if (userId == creator.getUserId()) {
            return isJoinerDisable;
        } else {
            return isCreatorDisable;
        }
    }

    public String getSecuritySessionId() {
        return securitySessionId;
    }

    public PrivateMessageSessionType getPrivateMessageType() {
        return privateMessageType;
    }

    public void setPrivateMessageType(PrivateMessageSessionType type) {
        this.privateMessageType = type;
    }

    public PrivateMessageScene getPrivateMessageScene() {
        return privateMessageScene;
    }

    public void setPrivateMessageScene(PrivateMessageScene privateMessageScene) {
        this.privateMessageScene = privateMessageScene;
    }

    public boolean isHashBusiness() {
        return hashBusiness;
    }

    public void setHashBusiness(boolean hashBusiness) {
        this.hashBusiness = hashBusiness;
    }

    public OrderCommentMessageInfoEntity getOrderCommentMessageInfo() {
        return orderCommentMessageInfo;
    }

    public void setOrderCommentMessageInfo(OrderCommentMessageInfoEntity orderCommentMessageInfo) {
        this.orderCommentMessageInfo = orderCommentMessageInfo;
    }

    public NewDesignServiceMessageInfoEntity getNewDesignServiceMessageInfo() {
        return newDesignServiceMessageInfo;
    }

    public void setNewDesignServiceMessageInfo(NewDesignServiceMessageInfoEntity newDesignServiceMessageInfo) {
        this.newDesignServiceMessageInfo = newDesignServiceMessageInfo;
    }

    public HomeRequireMessageInfoEntity getHomeRequireMessageInfoEntity() {
        return homeRequireMessageInfoEntity;
    }

    public void setHomeRequireMessageInfoEntity(HomeRequireMessageInfoEntity homeRequireMessageInfoEntity) {
        this.homeRequireMessageInfoEntity = homeRequireMessageInfoEntity;
    }

    public DesignerAndAgentEntity getDesignerAndAgent() {
        return designerAndAgent;
    }

    public void setDesignerAndAgent(DesignerAndAgentEntity designerAndAgent) {
        this.designerAndAgent = designerAndAgent;
    }

    public long getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(long agentUserId) {
        this.agentUserId = agentUserId;
    }

    public SalePackageServiseMessageInfoEntity getSalePackageServiseMessageInfoEntity() {
        return salePackageServiseMessageInfoEntity;
    }

    public void setSalePackageServiseMessageInfoEntity(SalePackageServiseMessageInfoEntity salePackageServiseMessageInfoEntity) {
        this.salePackageServiseMessageInfoEntity = salePackageServiseMessageInfoEntity;
    }

    public SaleSceneServiseMessageInfoEntity getSaleSceneServiseMessageInfoEntity() {
        return saleSceneServiseMessageInfoEntity;
    }

    public void setSaleSceneServiseMessageInfoEntity(SaleSceneServiseMessageInfoEntity saleSceneServiseMessageInfoEntity) {
        this.saleSceneServiseMessageInfoEntity = saleSceneServiseMessageInfoEntity;
    }

    public ShopItemMessageInfoEntity getShopItemMessageInfo() {
        return shopItemMessageInfo;
    }

    public void setShopItemMessageInfo(ShopItemMessageInfoEntity shopItemMessageInfo) {
        this.shopItemMessageInfo = shopItemMessageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageSessionEntity that = (MessageSessionEntity) o;
        // Compares all 27 fields, including unread counts and timestamps. Two entities for the
        // same session therefore differ once either one holds newer counts or a later message.
        return id == that.id &&
                sessionId == that.sessionId &&
                creatorUnreadCount == that.creatorUnreadCount &&
                joinerUnreadCount == that.joinerUnreadCount &&
                readTime == that.readTime &&
                createTime == that.createTime &&
                isJoinerDisable == that.isJoinerDisable &&
                isCreatorDisable == that.isCreatorDisable &&
                hashBusiness == that.hashBusiness &&
                agentUserId == that.agentUserId &&
                Objects.equals(creator, that.creator) &&
                Objects.equals(joiner, that.joiner) &&
                Objects.equals(content, that.content) &&
                mediaType == that.mediaType &&
                Objects.equals(securitySessionId, that.securitySessionId) &&
                Objects.equals(orderMessageInfo, that.orderMessageInfo) &&
                Objects.equals(caseMessageInfo, that.caseMessageInfo) &&
                Objects.equals(helperMessageInfo, that.helperMessageInfo) &&
                privateMessageType == that.privateMessageType &&
                privateMessageScene == that.privateMessageScene &&
                Objects.equals(orderCommentMessageInfo, that.orderCommentMessageInfo) &&
                Objects.equals(newDesignServiceMessageInfo, that.newDesignServiceMessageInfo) &&
                Objects.equals(homeRequireMessageInfoEntity, that.homeRequireMessageInfoEntity) &&
                Objects.equals(salePackageServiseMessageInfoEntity, that.salePackageServiseMessageInfoEntity) &&
                Objects.equals(saleSceneServiseMessageInfoEntity, that.saleSceneServiseMessageInfoEntity) &&
                Objects.equals(shopItemMessageInfo, that.shopItemMessageInfo) &&
                Objects.equals(designerAndAgent, that.designerAndAgent);
    }

    @Override
    public int hashCode() {
        // Hashes the same 27 fields that equals compares, so equal objects get equal hashes.
        // Because setters change those fields, an entity's hash changes if it is modified while
        // held in a hash-based collection.
        return Objects.hash(id, sessionId, creator, joiner, creatorUnreadCount, joinerUnreadCount, content, mediaType, readTime, createTime, isJoinerDisable, isCreatorDisable, securitySessionId, orderMessageInfo, caseMessageInfo, helperMessageInfo, privateMessageType, privateMessageScene, orderCommentMessageInfo, newDesignServiceMessageInfo, homeRequireMessageInfoEntity, salePackageServiseMessageInfoEntity, saleSceneServiseMessageInfoEntity, shopItemMessageInfo, hashBusiness, designerAndAgent, agentUserId);
    }
}
