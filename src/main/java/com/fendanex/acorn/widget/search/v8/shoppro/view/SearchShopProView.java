/*
 * Callbacks the search controller drives: a first page replaces the list, later pages append, and
 * a designer result triggers navigation; breakCnt receives the more-results flag.
 */
package com.fendanex.acorn.widget.search.v8.shoppro.view;

import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;

import java.util.List;

public interface SearchShopProView {


    void handleRefreshShopPro(List<ShopMemberProEntity> list,boolean breakCnt);

    void handleAddShopPro(List<ShopMemberProEntity> list,boolean breakCnt);

    void onJumpToShopProPage(DesignerEntity entity);
}
