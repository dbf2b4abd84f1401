/*
 * Binds one provider group row: its checkbox, logo, a dimming mask, and a nested list of the
 * group's entries drawn by RegionAdapter. The mask is shown when some group in the parent adapter
 * has itself or one of its entries selected but this group has neither. setParent must be called
 * before any bind, because convert reads the parent's data without a null check. The click and
 * item-click listeners are handed on to the nested adapter, so taps inside a group reach the same
 * handlers as the outer list.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemCartGroupByProviderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.List;

public class ProviderItemDelegate implements ItemViewDelegate<CartProviderAdapter.Selectable>{
  private Context context;
  private View.OnClickListener clickListener;
  private MultiItemTypeAdapter.OnItemClickListener itemClickListener;
  /**
   * Holds the whole cart list, scanned on every bind to decide whether this group is dimmed.
   */
  private CartProviderAdapter parent;
  public ProviderItemDelegate(Context context,View.OnClickListener clickListener,MultiItemTypeAdapter.OnItemClickListener itemClickListener){
    this.context = context;
    this.clickListener = clickListener;
    this.itemClickListener = itemClickListener;
  }
  public void setParent(CartProviderAdapter parent) {
    this.parent = parent;
  }
  @Override
  public int getItemViewLayoutId() {
    return R.layout.ui_item_provider;
  }

  @Override
  public boolean isForViewType(CartProviderAdapter.Selectable item, int position) {
    return item instanceof ItemCartGroupByProviderEntity;
  }

  @Override
  public void convert(ViewHolder holder, CartProviderAdapter.Selectable item, int position) {
    ItemCartGroupByProviderEntity itemCartGroupByProviderEntity = (ItemCartGroupByProviderEntity) item;
    ImageView imageView = holder.getView(R.id.checkbox_provider);
    if(clickListener != null)
      imageView.setOnClickListener(clickListener);
    // The tag holds the group, so the checkbox handler can toggle it together with its entries.
    holder.setTag(R.id.checkbox_provider, R.id.data, itemCartGroupByProviderEntity);
    imageView.setSelected(item.getSelected());
    // true when no provider and none of its items is selected
    boolean itemNoCheck = true;
    // Unbuyable single rows are skipped below; only group rows count toward a selection.
    List<CartProviderAdapter.Selectable> allItems = parent.getData();
    for(CartProviderAdapter.Selectable selectable : allItems ){
      if(!(selectable instanceof ItemCartGroupByProviderEntity)) continue;
      ItemCartGroupByProviderEntity providerGroup = (ItemCartGroupByProviderEntity)selectable;
      if(selectable.getSelected()||providerGroup.isChildSelected()){
        itemNoCheck = false;
        break;
      }

    }
    if(!itemNoCheck){
      // E.g. group A selected and group B not: B is masked, A is not; when nothing is selected, no
      // group is masked.
      if(item.getSelected() ||((ItemCartGroupByProviderEntity)item).isChildSelected()){
        //需要移除masknoCheck
        holder.setVisible(R.id.mask,false);
      }else {
        //添加maskNoCheck
        holder.setVisible(R.id.mask,true);
      }
    } else {
      //无需添加maskNoCheck
      holder.setVisible(R.id.mask,false);
    }

    RecyclerView recyclerView = holder.getView(R.id.list_item_cart);
    // A new layout manager is created each time the row is bound, so a recycled row never keeps
    // the previous group's.
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    ImageView imgProvider = holder.getView(R.id.img_provider);
    // The logo is scaled to a width of 74dp.
    ImageDisplayConfigs.initBitmapWorker().loadImage(imgProvider,itemCartGroupByProviderEntity.getProvider().getLogo() ,ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(SystemUtils.dp2px(context,74)));
    // The raw List cast lets the group's ItemCartEntity list be passed where RegionAdapter's
    // constructor expects its own element type.
    RegionAdapter regionAdapter = new RegionAdapter(context,(List) itemCartGroupByProviderEntity.getItemCartList(),clickListener);
    regionAdapter.setOnItemClickListener(itemClickListener);
    recyclerView.setAdapter(regionAdapter);
    regionAdapter.notifyDataSetChanged();
  }
}
