/*
 * Callbacks the presenter drives: replace or append collected shop members along with a has-more
 * flag, open a designer page, and report detachment so late results are skipped.
 */
package com.fendanex.acorn.page.favorite.shoppro.view;

import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;

import java.util.List;

public interface ShopProView {
    public boolean isDetach();

    public void handleRefreshShopPro(List<ShopMemberProEntity> shopMemberProEntities,boolean hasMore);

    public void handleAddShopPro(List<ShopMemberProEntity> shopMemberProEntities,boolean hasMore);

    public void onJumpToShopProPage(DesignerEntity designerEntity) ;
}
