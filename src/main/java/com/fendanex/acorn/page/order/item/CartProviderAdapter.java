/*
 * Holds the cart list for a RecyclerView, in which provider group rows come first and all items
 * that cannot be bought follow as single rows. The two delegates pick the row type by class:
 * groups go to ProviderItemDelegate, single entries go to CartItemDelegate. createCombineData
 * builds this list from the server groups, and refreshIndex renumbers entry and group positions
 * after the list has changed. Both work on the mData list inherited from MultiItemTypeAdapter.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.goods.ItemCartGroupByProviderEntity;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class CartProviderAdapter extends MultiItemTypeAdapter<CartProviderAdapter.Selectable> {
    /**
     * Implemented by both group and entry rows, so the checkbox handler can toggle either kind.
     */
    public static interface Selectable {
        public void setSelected(boolean selected);
        public boolean getSelected();
    }
    public CartProviderAdapter(Context context, List<Selectable> datas,
                               View.OnClickListener clickListener, OnItemClickListener itemClickListener) {
        super(context, datas);

        ProviderItemDelegate providerItemDelegate = new ProviderItemDelegate(context, clickListener,itemClickListener);
        providerItemDelegate.setParent(this);
        addItemViewDelegate(providerItemDelegate);
        addItemViewDelegate(new CartItemDelegate(context, clickListener));
    }

    /**
     * Mutates the incoming groups: unbuyable entries are removed from their group's list and
     * appended to canNotBuyData, and a group left with no buyable entries is dropped. If
     * canNotBuyData already holds items, no new entry is flagged as first.
     */
    public void createCombineData(List<ItemCartGroupByProviderEntity> responeInfo, List<Selectable> canNotBuyData) {
        mData.clear();
        for (int i = 0; i < responeInfo.size(); i++) {
            boolean noneBuyable = true;
            ItemCartGroupByProviderEntity itemCartGroupByProviderEntity = responeInfo.get(i);
            for (int j = 0; j < itemCartGroupByProviderEntity.getItemCartList().size(); j++) {
                ItemCartEntity itemCartEntity = itemCartGroupByProviderEntity.getItemCartList().get(j);
                // This is the group's position in responeInfo, which differs from its position in
                // mData once an earlier group is dropped; refreshIndex resets it to the mData
                // position.
                itemCartEntity.setParentIndex(i);
                if (!itemCartEntity.getSku().isCanBuy()) {
                    itemCartGroupByProviderEntity.getItemCartList().remove(itemCartEntity);
                    // Removal shifts later entries down one slot, so j steps back to visit the
                    // entry now at the same index.
                    j--;
                    if (canNotBuyData.isEmpty()) {
                        itemCartEntity.setFirstCanNotBuy(true);
                    }
                    canNotBuyData.add(itemCartEntity);
                } else {
                    // Earlier unbuyable entries are already removed, so this is the entry's index
                    // among buyable ones; e.g. [A unbuyable, B buyable] gives B index 0.
                    itemCartEntity.setIndex(itemCartGroupByProviderEntity.getItemCartList().indexOf(itemCartEntity));
                    noneBuyable = false;
                }
            }
            if (!noneBuyable) {
                mData.add(itemCartGroupByProviderEntity);
            }
        }
        mData.addAll(canNotBuyData);
        Log.d("ItemShopCa", "createCombineData: "+mData);
    }

    /**
     * Walks only group rows, setting each entry's index to its slot in the group and parentIndex
     * to the group's slot in mData; unbuyable single rows keep their old values.
     */
    public void refreshIndex() {
        for (int i = 0; i < mData.size(); i++) {
            Selectable itemCartGroupByProviderEntity = mData.get(i);
            if (itemCartGroupByProviderEntity instanceof  ItemCartGroupByProviderEntity) {
              ItemCartGroupByProviderEntity mItemCartGroupByProviderEntity = (ItemCartGroupByProviderEntity) itemCartGroupByProviderEntity;
              for (int j = 0; j < mItemCartGroupByProviderEntity.getItemCartList().size(); j++) {
                  ItemCartEntity itemCartEntity = mItemCartGroupByProviderEntity.getItemCartList().get(j);
                  itemCartEntity.setIndex(j);
                  itemCartEntity.setParentIndex(i);
              }
            }

        }
    }
}
