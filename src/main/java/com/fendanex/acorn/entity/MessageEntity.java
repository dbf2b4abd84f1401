/*
 * Represents one private message, either decoded from a JSON push payload or converted from a
 * MessagePM Thrift object, with sender, receiver, text, media details and an optional detail
 * object for each kind of message. privateMessageType decides which detail object the JSON
 * constructor fills, leaving the rest null, while the Thrift constructor can fill several at once.
 * The JSON path sets ids to -1 when a key is absent, whereas the Thrift path copies values as
 * given. After construction every field can be changed through its setter, and two of the detail
 * fields are public as well.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.goods.ItemSkuMessageInfoEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageInfoEntity;
import com.fendanex.acorn.entity.order.OrderCommentMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleConsultSpreadMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SalePackageServiseMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleSceneServiseMessageInfoEntity;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PrivateMessageTypePM;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageEntity implements Serializable
{
	private long   id;
	private long   sessionId;
	private long   readTime;
	private int    sendUserId;
	private String sendUserName;
	private String sendUserAvatar;
	private int    receiverUserId;
	private String receiverUserName;
	private String receiverUserAvatar;
	private String content;
	private MediaTypePM mediaType;
	private long createTime;
	private int imageWidth;
	private int imageHeight;
	private int audioLenght;
	/**
	 * Starts true and stays so unless the message is audio: the JSON path sets it false for
	 * untyped audio messages, and the Thrift path copies it from the content when content is
	 * present.
	 */
	private boolean hasClickForView = true;
	private PrivateMessageTypePM privateMessageType;
	private OrderMessageInfoEntity orderMessageInfo;
	private OrderCommentMessageInfoEntity orderCommentMessageInfo;
	private NewDesignServiceMessageInfoEntity newDesignServiceMessageInfo;
	private HomeRequireMessageInfoEntity homeRequireMessageInfo;
	private SaleSceneServiseMessageInfoEntity saleSceneServiseMessageInfoEntity;
	private SalePackageServiseMessageInfoEntity salePackageServiseMessageInfoEntity;
	public ItemSkuMessageInfoEntity itemSkuMessageInfo;
	private SaleConsultSpreadMessageInfoEntity saleConsultSpreadMessageInfo;
	public ShopItemMessageInfoEntity shopItemMessageInfo;

	/**
	 * 案例消息实体对象
	 */
	private CaseMessageInfoEntity caseMessageInfo;

	/**
	 * 帮手消息对象体
	 */
	private HelperMessageEntity helperMessageInfo;

	public final static int PRIVATE_MESSAGE = 1,REPLY_COMMENT = 2,TX_MESSAGE = 3;

	/**
	 * Only the JSON constructor sets this, falling back to -1 when the key is missing; the Thrift
	 * constructor leaves it 0.
	 */
	private int pushType;
	/**
	 * Leaves every field at its Java default except hasClickForView, which starts true; callers
	 * fill the rest through the setters.
	 */
	public MessageEntity()
	{

	}
	/**
	 * jsonObj must be non-null; the opt methods do not throw on missing keys, so absent id, pmsId,
	 * senderId and receiverId become -1, an absent time becomes 0 and absent strings become empty.
	 */
	public MessageEntity(JSONObject jsonObj)
	{
		this.pushType    =  jsonObj.optInt("pushType",-1);
		this.id          =  jsonObj.optLong("id",-1);
		this.sessionId   =  jsonObj.optLong("pmsId",-1);
		// No key is read for it, so readTime is -1 on every message built from JSON.
		this.readTime    =  -1;
		this.sendUserId  =  jsonObj.optInt("senderId",-1);
		this.receiverUserId  =  jsonObj.optInt("receiverId",-1);

		this.content     =  jsonObj.optString("content");
		this.createTime  =  jsonObj.optLong("time",0);
		// optInt gives 0 for a missing key; when the decoded type matches none of the constants
		// tested below, including when it is null, the media branch at the end runs instead.
		this.privateMessageType = PrivateMessageTypePM.findByValue(jsonObj
				.optInt("privateMessageType"));
		// Stored for every message, but only consulted below when no typed branch matched.
		this.mediaType = MediaTypePM.findByValue(jsonObj.optInt("mediaType"));

		// At most one detail object is built, chosen by privateMessageType; each reads its own
		// flat keys from the same top-level JSON object rather than from a nested one.
		if (privateMessageType == PrivateMessageTypePM.ORDER) {
			orderMessageInfo = new OrderMessageInfoEntity();
			orderMessageInfo.setAmount(jsonObj.optInt("amount"));
			orderMessageInfo.setFunds(jsonObj.optString("funds"));
			orderMessageInfo.setOrderStatus(jsonObj.optString("orderStatus"));
			orderMessageInfo.setOrderTitle(jsonObj.optString("orderTitle"));
			orderMessageInfo.setOrderType(jsonObj.optString("orderType"));
			orderMessageInfo.setTradeUrl(jsonObj.optString("tradeUrl"));
			orderMessageInfo.setOrderNo(jsonObj.optString("orderNo"));
		} else if (privateMessageType == PrivateMessageTypePM.DECOCASE) {
			caseMessageInfo = new CaseMessageInfoEntity();
			caseMessageInfo.setCaseId(jsonObj.optLong("decoCaseId"));
			caseMessageInfo.setPic(jsonObj.optString("pic"));
			caseMessageInfo.setDesc(jsonObj.optString("desc"));
			caseMessageInfo.setTitle(jsonObj.optString("title"));
		} else if (privateMessageType == PrivateMessageTypePM.HELPER) {
			// A helper message keeps only an image and a link URL from the payload.
			helperMessageInfo = new HelperMessageEntity();
			helperMessageInfo.setImage(jsonObj.optString("image"));
			helperMessageInfo.setUrl(jsonObj.optString("url"));
		} else if (privateMessageType == PrivateMessageTypePM.ORDERCOMMENT) {
			orderCommentMessageInfo = new OrderCommentMessageInfoEntity();
			// commentStatus is read as an int and becomes 0 when absent.
			orderCommentMessageInfo.setCommentStatus(jsonObj.optInt("commentStatus"));
			orderCommentMessageInfo.setOrderNo(jsonObj.optString("orderNo"));
			orderCommentMessageInfo.setTitle(jsonObj.optString("title"));
		}else if(privateMessageType == PrivateMessageTypePM.NEWDESIGNSERVISE){
			newDesignServiceMessageInfo = new NewDesignServiceMessageInfoEntity();
			newDesignServiceMessageInfo.setTitle(jsonObj.optString("title"));
			// The key read here is spelled serviseId, so a payload that sends serviceId instead
			// leaves the id 0.
			newDesignServiceMessageInfo.setServiceId(jsonObj.optLong("serviseId"));
			newDesignServiceMessageInfo.setLinkAddress(jsonObj.optString("linkAddress"));
		}else if(privateMessageType == PrivateMessageTypePM.HOMEREQUIRE){
			homeRequireMessageInfo = new HomeRequireMessageInfoEntity();
			homeRequireMessageInfo.setHomeRequireId(jsonObj.optLong("homeRequireId"));
			homeRequireMessageInfo.setTitle(jsonObj.optString("title"));
		}else if(privateMessageType == PrivateMessageTypePM.SALE_SCENE_SERVISE){
			// Scene and package messages each keep an id and a title; a missing id becomes 0 here,
			// not -1 as with the top-level ids.
			saleSceneServiseMessageInfoEntity = new SaleSceneServiseMessageInfoEntity();
			saleSceneServiseMessageInfoEntity.setSceneId(jsonObj.optLong("sceneId"));
			saleSceneServiseMessageInfoEntity.setTitle(jsonObj.optString("title"));
		}else if(privateMessageType == PrivateMessageTypePM.SALE_PACKAGE_SERVISE){
			salePackageServiseMessageInfoEntity = new SalePackageServiseMessageInfoEntity();
			salePackageServiseMessageInfoEntity.setSalePackageId(jsonObj.optLong("salePackageId"));
			salePackageServiseMessageInfoEntity.setTitle(jsonObj.optString("title"));
		} else if (privateMessageType == PrivateMessageTypePM.ITEM_SKU){
			itemSkuMessageInfo = new ItemSkuMessageInfoEntity();
			itemSkuMessageInfo.setSkuId(jsonObj.optLong("skuId"));
			itemSkuMessageInfo.setSkuImg(jsonObj.optString("skuImg"));
			itemSkuMessageInfo.setName(jsonObj.optString("name"));
			itemSkuMessageInfo.setDescript(jsonObj.optString("descript"));
			// optString returns a numeric JSON price as its text form, so the price stays a string
			// and is not parsed.
			itemSkuMessageInfo.setPrice(jsonObj.optString("price"));
		}else if (privateMessageType == PrivateMessageTypePM.SHOP_ITEM){

			// Built through its one-argument constructor with null, then filled key by key from
			// the payload.
			shopItemMessageInfo = new ShopItemMessageInfoEntity(null);
			shopItemMessageInfo.setShopItemId(jsonObj.optLong("shopItemId"));
			shopItemMessageInfo.setImage(jsonObj.optString("image"));
			shopItemMessageInfo.setName(jsonObj.optString("name"));
			shopItemMessageInfo.setPrice(jsonObj.optString("price"));
		}
		else
		{
			// Reached only when no typed branch matched, so typed messages keep width, height and
			// audio length at 0 and hasClickForView true; an image reads width and height,
			// defaulting to 0, and other media types read nothing more.
			if (mediaType == MediaTypePM.IMAGE) {
				// 图片
				imageWidth = jsonObj.optInt("width", 0);
				imageHeight = jsonObj.optInt("height", 0);
			} else if (mediaType == MediaTypePM.AUDIO) {
				// 语音

				audioLenght = jsonObj.optInt("audioLength", 0);
				hasClickForView = false;
			}
		}

	}

	/**
	 * privateMessage must be non-null; sender, receiver and content fields are filled only when
	 * getContent is non-null, and sender or receiver only when that part is present, so a missing
	 * part leaves its id 0 and its name and avatar null.
	 */
	public MessageEntity(MessagePM privateMessage)
	{
		this.id = privateMessage.getId();
		this.sessionId = privateMessage.getSessionId();
		// Unlike the JSON path, the read time is taken from the source.
		this.readTime = privateMessage.getReadTime();
		if(privateMessage.getContent()!=null){
			if(privateMessage.getContent().getSender()!=null){
				this.sendUserId = privateMessage.getContent().getSender().getId();
				this.sendUserName = privateMessage.getContent().getSender().getName();
				this.sendUserAvatar = privateMessage.getContent().getSender().getAvatar();
			}
			if(privateMessage.getContent().getReceiver()!=null){
				this.receiverUserId = privateMessage.getContent().getReceiver().getId();
				this.receiverUserName = privateMessage.getContent().getReceiver().getName();
				this.receiverUserAvatar = privateMessage.getContent().getReceiver().getAvatar();
			}
			this.content = privateMessage.getContent().getContent();
			this.mediaType = privateMessage.getContent().getMediaTypePM();
			this.createTime = privateMessage.getContent().getCreateTime();
			this.imageWidth = privateMessage.getContent().getWidth();
			this.imageHeight = privateMessage.getContent().getHeight();
			this.audioLenght = privateMessage.getContent().getAudioLength();
			// Copied from the source whatever the media type, unlike the JSON path, which derives
			// it from mediaType.
			this.hasClickForView = privateMessage.getContent().isHasClickForView();
		}
		// The type is copied as given; only the order, case and helper detail objects are chosen
		// by it, each built from the matching sub-object of privateMessage.
		this.privateMessageType = privateMessage.getPrivateMessageType();
		if(privateMessage.getPrivateMessageType() == PrivateMessageTypePM.ORDER){
			orderMessageInfo = new OrderMessageInfoEntity(privateMessage.getOrderMessageInfo());
		}else if(privateMessage.getPrivateMessageType() == PrivateMessageTypePM.DECOCASE){
			caseMessageInfo = new CaseMessageInfoEntity(privateMessage.getDecoCaseMessageInfo());
		}else if(privateMessage.getPrivateMessageType() == PrivateMessageTypePM.HELPER){
			helperMessageInfo = new HelperMessageEntity(privateMessage.getHelperMessageInfo());
		}
		// The remaining detail objects are built whenever their sub-object is non-null, whatever
		// the type, so one message can carry several of them; saleConsultSpreadMessageInfo is set
		// only on this path.
		if(privateMessage.getOrderCommentMessageInfo()!=null){
			orderCommentMessageInfo = new OrderCommentMessageInfoEntity(privateMessage.getOrderCommentMessageInfo());
		}
		if(privateMessage.getNewDesignServiseMessageInfo()!=null){
			this.newDesignServiceMessageInfo = new NewDesignServiceMessageInfoEntity(privateMessage.getNewDesignServiseMessageInfo());
		}
		if(privateMessage.getHomeRequireMessageInfo()!=null){
			homeRequireMessageInfo = new HomeRequireMessageInfoEntity(privateMessage.getHomeRequireMessageInfo());
		}
		if(privateMessage.getSaleSceneServiseMessageInfo()!=null){
			saleSceneServiseMessageInfoEntity = new SaleSceneServiseMessageInfoEntity(privateMessage.getSaleSceneServiseMessageInfo());
		}
		if(privateMessage.getSalePackageServiseMessageInfo()!=null){
			salePackageServiseMessageInfoEntity = new SalePackageServiseMessageInfoEntity(privateMessage.getSalePackageServiseMessageInfo());
		}
		if (privateMessage.getItemSkuMessageInfo()!= null){
			itemSkuMessageInfo = new ItemSkuMessageInfoEntity(privateMessage.getItemSkuMessageInfo());
		}
		if (privateMessage.getSaleConsultSpreadMessageInfo()!= null){
			saleConsultSpreadMessageInfo = new SaleConsultSpreadMessageInfoEntity(privateMessage.getSaleConsultSpreadMessageInfo());
		}
		if (privateMessage.getShopItemMessageInfo()!= null){
			shopItemMessageInfo = new ShopItemMessageInfoEntity(privateMessage.getShopItemMessageInfo());
		}
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public long getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(long sessionId)
	{
		this.sessionId = sessionId;
	}
	
	public long getReadTime()
	{
		return readTime;
	}
	
	public void setReadTime(long readTime)
	{
		this.readTime = readTime;
	}
	
	public int getSendUserId()
	{
		return sendUserId;
	}

	public void setSendUserId(int sendUserId)
	{
		this.sendUserId = sendUserId;
	}

	public String getSendUserName()
	{
		return sendUserName;
	}

	public void setSendUserName(String sendUserName)
	{
		this.sendUserName = sendUserName;
	}

	public String getSendUserAvatar()
	{
		return sendUserAvatar;
	}

	public void setSendUserAvatar(String sendUserAvatar)
	{
		this.sendUserAvatar = sendUserAvatar;
	}

	public int getReceiverUserId()
	{
		return receiverUserId;
	}

	public void setReceiverUserId(int receiverUserId)
	{
		this.receiverUserId = receiverUserId;
	}

	public String getReceiverUserName()
	{
		return receiverUserName;
	}

	public void setReceiverUserName(String receiverUserName)
	{
		this.receiverUserName = receiverUserName;
	}

	public String getReceiverUserAvatar()
	{
		return receiverUserAvatar;
	}

	public void setReceiverUserAvatar(String receiverUserAvatar)
	{
		this.receiverUserAvatar = receiverUserAvatar;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
	
	/**
	 * Stays 0 for any message from JSON that is not an untyped audio message.
	 */
	public int getAudioLenght()
	{
		return audioLenght;
	}
	
	public void setAudioLenght(int audioLenght)
	{
		this.audioLenght = audioLenght;
	}
	
	public MediaTypePM getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(MediaTypePM mediaType)
	{
		this.mediaType = mediaType;
	}
	
	/**
	 * Set on the JSON path only for untyped image messages, otherwise 0 there.
	 */
	public int getImageWidth()
	{
		return imageWidth;
	}
	
	public void setImageWidth(int imageWidth)
	{
		this.imageWidth = imageWidth;
	}
	
	public int getImageHeight()
	{
		return imageHeight;
	}
	
	public void setImageHeight(int imageHeight)
	{
		this.imageHeight = imageHeight;
	}
	
	public long getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}

	public int getPushType()
	{
		return pushType;
	}

	public void setPushType(int pushType)
	{
		this.pushType = pushType;
	}

	/**
	 * On the JSON path, only untyped audio messages return false here.
	 */
	public boolean isHasClickForView()
	{
		return hasClickForView;
	}

	public void setHasClickForView(boolean hasClickForView)
	{
		this.hasClickForView = hasClickForView;
	}

	public PrivateMessageTypePM getPrivateMessageType()
	{
		return privateMessageType;
	}

	public void setPrivateMessageType(PrivateMessageTypePM privateMessageType)
	{
		this.privateMessageType = privateMessageType;
	}

	public void setOrderMessageInfo(OrderMessageInfoEntity messageInfoEntity)
	{
		orderMessageInfo = messageInfoEntity;
	}

	/**
	 * Non-null only when a constructor saw the ORDER type, or after setOrderMessageInfo.
	 */
	public OrderMessageInfoEntity getOrderMessageInfo()
	{
		return orderMessageInfo;
	}

	/**
	 * 获取案例信息实体
     */
	public CaseMessageInfoEntity getCaseMessageInfo() {
		return caseMessageInfo;
	}

	/**
	 * 设置案例类型的消息对象
     */
	public void setCaseMessageInfo(CaseMessageInfoEntity caseMessageInfo) {
		this.caseMessageInfo = caseMessageInfo;
	}

	/**
	 * 获取帮手消息对象
     */
	public HelperMessageEntity getHelperMessageInfo() {
		return helperMessageInfo;
	}

	/**
	 * 设置帮手消息对象
     */
	public void setHelperMessageInfo(HelperMessageEntity helperMessageInfo) {
		this.helperMessageInfo = helperMessageInfo;
	}
	/**
	 * On the Thrift path this is filled whenever the source carries the sub-object, even when the
	 * type is not ORDERCOMMENT.
	 */
	public OrderCommentMessageInfoEntity getOrderCommentMessageInfo() {
		return orderCommentMessageInfo;
	}
	public void setOrderCommentMessageInfo(OrderCommentMessageInfoEntity orderCommentMessageInfo) {
		this.orderCommentMessageInfo = orderCommentMessageInfo;
	}


	public NewDesignServiceMessageInfoEntity getNewDesignServiceMessageInfo() {
		return newDesignServiceMessageInfo;
	}

	public void setNewDesignServiceMessageInfo(
			NewDesignServiceMessageInfoEntity newDesignServiceMessageInfo) {
		this.newDesignServiceMessageInfo = newDesignServiceMessageInfo;
	}

	public HomeRequireMessageInfoEntity getHomeRequireMessageInfo() {
		return homeRequireMessageInfo;
	}

	public void setHomeRequireMessageInfo(
			HomeRequireMessageInfoEntity homeRequireMessageInfo) {
		this.homeRequireMessageInfo = homeRequireMessageInfo;
	}

	public SaleSceneServiseMessageInfoEntity getSaleSceneServiseMessageInfoEntity() {
		return saleSceneServiseMessageInfoEntity;
	}

	public void setSaleSceneServiseMessageInfoEntity(
			SaleSceneServiseMessageInfoEntity saleSceneServiseMessageInfoEntity) {
		this.saleSceneServiseMessageInfoEntity = saleSceneServiseMessageInfoEntity;
	}

	public SalePackageServiseMessageInfoEntity getSalePackageServiseMessageInfoEntity() {
		return salePackageServiseMessageInfoEntity;
	}

	public void setSalePackageServiseMessageInfoEntity(
			SalePackageServiseMessageInfoEntity salePackageServiseMessageInfoEntity) {
		this.salePackageServiseMessageInfoEntity = salePackageServiseMessageInfoEntity;
	}
	
	public ItemSkuMessageInfoEntity getItemSkuMessageInfo() {
		return itemSkuMessageInfo;
	}
	
	public void setItemSkuMessageInfo(ItemSkuMessageInfoEntity itemSkuMessageInfo) {
		this.itemSkuMessageInfo = itemSkuMessageInfo;
	}

	/**
	 * Only the Thrift constructor or setSaleConsultSpreadMessageInfo fills this; the JSON
	 * constructor leaves it null.
	 */
	public SaleConsultSpreadMessageInfoEntity getSaleConsultSpreadMessageInfo() {
		return saleConsultSpreadMessageInfo;
	}

	public void setSaleConsultSpreadMessageInfo(SaleConsultSpreadMessageInfoEntity saleConsultSpreadMessageInfo) {
		this.saleConsultSpreadMessageInfo = saleConsultSpreadMessageInfo;
	}

	public ShopItemMessageInfoEntity getShopItemMessageInfo() {
		return shopItemMessageInfo;
	}

	public void setShopItemMessageInfo(ShopItemMessageInfoEntity shopItemMessageInfo) {
		this.shopItemMessageInfo = shopItemMessageInfo;
	}
}
