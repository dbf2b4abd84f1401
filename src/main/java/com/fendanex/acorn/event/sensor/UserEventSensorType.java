/*
 * Lists the analytics events the app reports, each with the event id to send and the names of its
 * properties in order. A caller looks up a constant and pairs its getParameterName entries
 * position by position with the values it traces, so the order of names is part of each event's
 * contract.
 */
package com.fendanex.acorn.event.sensor;

/**
 * 神策统计事件：事件名 + 事件属性名（与 UserEventSensorTrace.trace 的参数一一对应）
 */
public enum UserEventSensorType {
    ViewDC("ViewDC", "dcId", "refer"),
    ViewDCList("ViewDCList", "city", "houseType", "area", "style"),
    ViewDCImage("ViewDCImage", "dcId"),
    ViewDCBanner("ViewDCBanner", "dcId", "bannerId"),
    ViewDCTag("ViewDCTag", "dcId", "tagName"),
    ViewDCCommentList("ViewDCCommentList", "dcId"),
    LikeDC("LikeDC", "dcId", "likeType"),
    LikeDCImage("LikeDCImage", "dcId", "imageId", "refer"),
    ShareDC("ShareDC", "dcId", "shareChannel"),
    CaptureScreenAtDC("CaptureScreenAtDC", "dcId", "imageId"),
    ConsultAtDC("ConsultAtDC", "dcId", "providerId"),
    /**
     * Constants given no property names get an empty array from the varargs, never null.
     */
    CaseDetailGroup("CaseDetailGroup"),
    DesignerGroup("DesignerGroup"),
    ClickBanner("ClickBanner", "bannerTitle", "categoryName"),
    ClickShopItemAtAD("ClickShopItemAtAD", "bannerId", "shopItemId"),
    /**
     * The same identifiers appear in different orders across events: ClickShopItemAtDC sends dcId
     * then shopItemId, while LikeShopItemAtDC sends shopItemId then dcId, so values must follow
     * each constant's own order.
     */
    ClickShopItemAtDC("ClickShopItemAtDC", "dcId", "shopItemId"),
    LikeShopItemAtDC("LikeShopItemAtDC", "shopItemId", "dcId", "likeType"),
    /**
     * Lower-case constants such as this one and likeShopItem keep the same spelling in their id.
     */
    likeShopItemAtAD("likeShopItemAtAD", "shopItemId", "bannerId", "likeType"),
    ViewAllADItemAtDC("ViewAllADItemAtDC", "dcId"),
    DoSearch("DoSearch", "keyword"),
    LaunchSearchPanel("LaunchSearchPanel", "refer"),
    PayOrder("PayOrder", "saleUnitId", "providerId", "orderNo", "serviceCaseId", "refer"),
    PlaceOrder("PlaceOrder", "saleUnitId", "providerId", "refer"),
    Request2ChatGroup("Request2ChatGroup", "groupId"),
    ShowChatGroupBanner("ShowChatGroupBanner", "bannerId", "refer", "position", "groupId"),
    ViewChatGroupPost("ViewChatGroupPost", "groupId", "bannerId", "refer", "position"),
    RequestConsultService("RequestConsultService", "providerId", "saleUnitId"),
    SendMessage("SendMessage", "toUserId", "messageType", "result"),
    SwitchCity("SwitchCity", "city", "refer"),
    /**
     * The id, not the constant name, is what gets sent: VIEWQA sends "ViewQA", so name() would
     * give a different event.
     */
    VIEWQA("ViewQA", "qaId", "refer"),
    VIEWQALISTBYCATEGORY("ViewQAListByCategory", "category", "subCategory"),
    VIEWSHOPLISTBYFILTER("ViewShopListByFilter", "city", "category", "region"),
    ViewDesignService("ViewDesignService", "saleUnitId", "providerId", "refer"),
    ViewExpertInfo("ViewExpertInfo", "expertId", "expertName", "refer"),
    ViewMall("ViewMall", "mallId", "mallName", "refer"),
    ViewMessageList("ViewMessageList", "refer"),
    ViewNotificationList("ViewNotificationList"),
    ViewProviderDCList("ViewProviderDCList", "providerId"),
    ViewProviderPage("ViewProviderPage", "providerId", "refer"),
    ViewShopCategory("ViewShopCategory", "categoryName", "refer"),
    ViewShopSubCategory("ViewShopSubCategory", "categoryName"),
    ViewShopItemInfo("ViewShopItemInfo", "shopId", "shopItemId", "shopItemName", "refer"),
    ViewShopProInfo("ViewShopProInfo", "shopProId", "shopProName", "refer"),
    ViewShopReview("ViewShopReview", "shopId"),
    likeShopItem("likeShopItem", "shopItemId", "likeType"),
    likeShopPro("likeShopPro", "shopProId", "likeType");

    private final String id;
    private final String[] parameterName;

    UserEventSensorType(String id, String... parameterName) {
        this.id = id;
        this.parameterName = parameterName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the array the constant holds, shared by every caller; writing into it changes the
     * names for all later traces.
     */
    public String[] getParameterName() {
        return parameterName;
    }
}
