/*
 * Lists the custom analytics events. Each constant carries three things: the id reported to
 * MobclickAgent, a Chinese display name, and the parameter name under which UserEventRecordTask
 * reports an object id. buildEntity also uses that parameter name to pick the target entry. An
 * empty parameter name means the event carries no object id.
 */
package com.fendanex.acorn.event;

/**
 * 用户自定义统计ID
 */
public enum UserEventType {
    filter("filter", "标签过滤",""),              // 标签过滤
    search("search", "搜索点击",""),              // 搜索点击
    subject("subject", "专题点击",""),            // 专题点击
    personal("personal", "用户个人信息",""),      // 用户个人信息
    Personal_Case("personal_case", "个人中心收藏案例", "caseId"),
    Personal_Designer("personal_designer", "个人中心关注设计师", "designerId"),
    Personal_Setting("personal_setting", "个人中心设置", ""),
    Sort_Filter("sort_filter", "分类筛选", ""),
    work_list("work_list", "本地作品",""),        // 本地作品
    work_list_all("work_list_all", "全国作品",""),        // 全国作品
    message_detail("message_detail", "消息聊天","designerId"),      // 消息聊天
    /**
     * Reported under the id "case", which differs from the constant name.
     */
    case_detail("case", "案例详情","caseId"),                     // 案例详情
    work_list_store("work_list_store", "作品入口","designerId"),     // 作品入口
    /**
     * Its parameter name is Chinese text rather than caseId, so buildEntity only treats a map key
     * spelled exactly that way as the target.
     */
    fav("fav", "关注案例","案例ID"),                       // 关注案例
    fav_designer("fav_designer", "关注设计师","designerId"),                       // 关注设计师
    case_share("case_share", "案例分享","caseId"), // 分享
    designer("designer", "设计师","designerId"),  // 设计师详情
    login_mobile("login_mobile", "手机登陆",""),   // 手机登陆
    ad_list("ad_list", "广告列表",""),            // 广告列表
    ad_detail("ad_detail", "广告详情",""),        // 广告详情
    ad_click("ad_click", "点击广告",""),          // 点击广告
    designer_store("designer_store", "店铺主页","designerId"),          // 店铺主页
    Designer_Follow("designer_follow", "关注设计师(设计师主页)", "designerId"),  // 设计师主页关注
    Designer_UnFollow("designer_unfollow", "取消关注设计师(设计师主页)", "designerId"),  // 设计师主页取消关注
    Designer_Call("designer_call", "拨打设计师电话", "designerId"),  // 设计师主页拨号
    dynamic_info("dynamic", "查看动态列表",""),      // 查看动态列表
    tab_select("tab_select", "底部Tab切换",""),      // 底部Tab切换
    /**
     * Both product events label their object id as product.
     */
    go_product_detail("go_product_detail", "商品详情页", "product"),  //前往商品详情页
    go_product_buy("go_product_buy", "商品购买", "product"),  //商品购买
    inspiration("inspiration", "灵感",""),           //灵感
    inspiration_list_store("inspiration_list_store", "灵感入口","storeId"),           //灵感入口
    inspiration_detail("inspiration_detail", "灵感详情","sparkId"),           //灵感详情
    image_tag("image_tag", "图片标签",""),           //图片标签
    design_service_detail("design_service_detail","服务详情", "serviceId"), //服务详情
    design_service_detail_letter("design_service_detail_letter", "服务详情气泡", "serviceId"), //服务详情气泡
    /**
     * Reported as "service_info"; the suffix on the constant name is not part of the id.
     */
    service_info_c("service_info", "C端项目信息", "serviceId"),  //C端项目信息
    service_appointment("service_appointment", "预约服务", "serviceId"), //预约服务
    service_appointment_pay("service_appointment_pay", "预约支付", "serviceId"), //预约支付
    service_collect_money("service_collect_money", "发起收款", "serviceId"), //发起收款
    update_demand("update_demand", "修改需求", "userId"), //修改需求
    mine_order("mine_order", "我的订单", "userId"), //我的订单
    mine_customer("mine_customer", "我的客户", "userId"), //我的客户
    cancel_order("cancel_order", "取消订单", "userId"), //取消订单
    invite_order_comment("invite_order_comment", "邀请评价", "userId"), //邀请评价
    ease_mob("ease_mob", "环信", "userId"), //环信

    community_topic_group("community_topic_group", "话题小组", "groupId"), //话题小组
    work_detail_tag("work_detail_tag", "作品详情标签", "tagId"), //作品详情标签

    design_service("design_service","设计服务详情页", "serviceId"), //设计服务详情
    service_detail("service_detail", "服务详情页", "serviceId"), //服务详情
    /**
     * Reported as "provider_service", not "provider_data".
     */
    provider_data("provider_service", "服务者资料页", "designerId"), //服务者页面
    provider_dialog("provider_dialog", "服务者聊天页", "designerId"), //服务者聊天页面

    work_site_list("work_site_list", "工地列表页", "designerId"), //工地列表页
    work_site_detail("work_site_detail", "工地详情页", "workSiteNo"), //工地详情页
    work_site_home_tab("work_site_home_tab", "首页工地列表页", ""), //首页工地列表页
    work_site_map("work_site_map", "工地地图页", ""), //工地地图页
    /**
     * Its id is "work_site_city_change", and a city id passed as the object id is labelled cityId.
     */
    work_site_city_select("work_site_city_change", "工地城市切换", "cityId"),
    /**
     * Shares the id "work_site_map" with work_site_map, so both constants are reported as the same
     * event.
     */
    work_site_detail_map("work_site_map", "工地地图页", ""), //工地地图页
    work_site_order("work_site_order", "工地预约", "workSiteNo"), //工地预约
    construction_tab("construction_tab", "施工服务列表页", ""), //施工服务列表页
    Construction_Contact("construction_contact", "联系施工队", "teamLeaderId"), //联系施工队

    /**
     * The four app install and download events label their object id as desc.
     */
    app_update_fail("app_update_fail", "应用安装失败", "desc"), //应用安装失败
    app_download_fail("app_download_fail", "应用下载失败", "desc"), //应用下载失败
    app_update_success("app_update_success", "应用安装成功", "desc"), //应用安装成功
    app_download_success("app_download_success", "应用下载成功", "desc"); //应用下载成功

    private static final String PLATFORM = "_安卓";
    /**
     * Event id passed to MobclickAgent.onEvent; it is not always the same as the constant name.
     */
    private String id;
    /**
     * Human-readable Chinese label for the event.
     */
    private String name;
    /**
     * Key for the object id in reported parameters; an empty string makes the object-id trace
     * overload skip it.
     */
    private String parameterName;

    private UserEventType(String id, String name, String parameterName) {
        this.id = id;
        this.name = name;
        this.parameterName = parameterName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParameterName() {
        return parameterName;
    }
}
