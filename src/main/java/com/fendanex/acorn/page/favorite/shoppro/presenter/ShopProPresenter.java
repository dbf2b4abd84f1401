/*
 * Requests for paging through the collected shop member list and for loading one designer's
 * detail.
 */
package com.fendanex.acorn.page.favorite.shoppro.presenter;

public interface ShopProPresenter {
    public  void requestFindCollectedShopMemberPro();
    public void requestFindNextCollectedShopMemberPro();
    public void requestDesigner(long artisanId);
}
