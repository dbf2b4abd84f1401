/*
 * Binds one entry row for the order screen: quantity controls, photo, names and price, with no
 * selection and no purchasable check. The minus, add and count views get the shared click listener
 * and a tag under R.id.data holding the entry, so one listener can identify the row and the
 * control. The delivery description is shown only on the last row, and only after setParent has
 * supplied the adapter whose item count it compares against. The minus control is greyed out and
 * disabled when the count is 1, while add and count stay enabled.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.Locale;

public class OrderCartItemDelegate implements ItemViewDelegate<ItemCartEntity> {
  private Context context;
  private View.OnClickListener clickListener;
  private MultiItemTypeAdapter parent;

  public OrderCartItemDelegate(Context context, View.OnClickListener clickListener){
    this.context = context;
    this.clickListener = clickListener;
  }
  public void setParent(MultiItemTypeAdapter parent){
    this.parent = parent;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.ui_item_cart_order;
  }

  @Override
  public boolean isForViewType(ItemCartEntity item, int position) {
    // With the generic type already ItemCartEntity, this is false only for a null item.
    return item instanceof ItemCartEntity;
  }

  @Override
  public void convert(ViewHolder holder, ItemCartEntity item, int position) {
    ItemSkuEntity skuEntity = item.getSku();
    holder.getConvertView().setTag(R.id.data, item);
    TextView inputNum = holder.getView(R.id.text_num);
    inputNum.setTag(R.id.data, item);
    inputNum.setText(item.getCount() + "");
    inputNum.setOnClickListener(clickListener);
    // Without a parent the description view keeps whatever visibility the recycled row had.
    if (parent != null)
      if (position == parent.getItemCount() - 1)
      {//是否显示最后一个商品的配送说明
        holder.setVisible(R.id.text_desc, true);
        holder.setText(R.id.text_desc, skuEntity.getDescription());
      }
      else
      {
        holder.setVisible(R.id.text_desc, false);
      }
    holder.setOnClickListener(R.id.text_minus, clickListener);
    holder.setTag(R.id.text_minus, R.id.data, item);
    holder.setOnClickListener(R.id.text_add, clickListener);
    holder.setTag(R.id.text_add, R.id.data, item);

    CustomDisplayConfig config = new CustomDisplayConfig();

    config.setBitmapHeight(SystemUtils.dp2px(context, 60));
    config.setBitmapWidth(SystemUtils.dp2px(context, 60));
    config.setRawUrl(true);
    ImageView photoView = holder.getView(R.id.img_photo);
    // Assumes the SKU has at least one image; an empty list makes get(0) throw.
    ImageDisplayConfigs.initBitmapWorker().loadImage(photoView, item.getSku().getImages().get(0), config);
    holder.setText(R.id.text_item_name, skuEntity.getName());
    holder.setText(R.id.text_item_sub_name, skuEntity.getSubName());
    holder.setText(R.id.text_item_property_name, skuEntity.getPropertiesName());
    // Locale.US keeps '.' as the separator, so 8.0 formats as "¥8.00" and is trimmed to "¥8",
    // while 8.25 stays "¥8.25".
    String result = String.format(Locale.US, "¥%.2f", skuEntity.getPrice());
    if (result.endsWith(".00")) {
      result = result.substring(0, result.length() - 3);
    }
    holder.setText(R.id.text_price, result);
    // Compares the count as text; only an exact 1 disables minus, which keeps the quantity from
    // going below one.
    if ((item.getCount() + "").equals("1")) {
      setButtonState(holder, R.id.text_minus, false);
    } else {
      setButtonState(holder, R.id.text_minus, true);
    }
    setButtonState(holder, R.id.text_num, true);
    setButtonState(holder, R.id.text_add, true);
  }

  /**
   * Greys out and disables a control, or restores the dark text colour and enables it.
   */
  private void setButtonState(ViewHolder holder, int id, boolean state) {
    if (state) {
      holder.setTextColor(id, MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray));
    } else {
      holder.setTextColor(id, MLApplication.getInstance().getResources().getColor(R.color.bg_product_sold_out));
    }
    holder.setEnable(id, state);
  }
}
