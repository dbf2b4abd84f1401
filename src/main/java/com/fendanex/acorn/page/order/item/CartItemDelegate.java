/*
 * Binds one cart entry row: selection checkbox, quantity controls, photo, names, price, and
 * whether the item can be bought. Each clickable child gets the shared click listener plus a tag
 * under R.id.data holding the entry, so one listener can tell which entry and which control was
 * tapped. Items that cannot be bought hide the checkbox, show a mask and disable the quantity
 * controls, and only the entry flagged as the first such item shows the can-not-buy header stub.
 * The delivery description on the last row is toggled only after setParent has supplied the
 * adapter; with no parent, that view keeps whatever state the recycled row had.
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

public class CartItemDelegate implements ItemViewDelegate<CartProviderAdapter.Selectable> {

  /**
   * Used only to convert the 60dp thumbnail size to pixels.
   */
  private Context context;
  private View.OnClickListener clickListener;
  private MultiItemTypeAdapter parent;

  /**
   * The listener may be null; the checkbox then gets none, while the other controls are given
   * null.
   */
  public CartItemDelegate(Context context, View.OnClickListener clickListener) {
    this.context = context;
    this.clickListener = clickListener;
  }

  /**
   * Needed for the last-row check in convert, which compares the position against the parent's
   * item count.
   */
  public void setParent(MultiItemTypeAdapter parent) {
    this.parent = parent;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.ui_item_cart;
  }

  @Override
  public boolean isForViewType(CartProviderAdapter.Selectable item, int position) {
    return item instanceof ItemCartEntity;
  }

  @Override
  public void convert(ViewHolder holder, final CartProviderAdapter.Selectable item, int position) {
    // The cast holds because isForViewType only accepts ItemCartEntity.
    ItemCartEntity baseItem = (ItemCartEntity) item;
    ItemSkuEntity skuEntity = baseItem.getSku();
    holder.getConvertView().setTag(R.id.data, baseItem);
    ImageView imageView = holder.getView(R.id.checkbox_item_cart);
    // The checkbox carries the Selectable itself, so the listener can flip its selection directly.
    holder.setTag(R.id.checkbox_item_cart, R.id.data, item);
    if (clickListener != null) {
      imageView.setOnClickListener(clickListener);
    }
    imageView.setSelected(item.getSelected());
    TextView inputNum = holder.getView(R.id.text_num);
    inputNum.setTag(R.id.data, baseItem);
    inputNum.setText(baseItem.getCount() + "");
    inputNum.setOnClickListener(clickListener);

    holder.setOnClickListener(R.id.text_minus, clickListener);
    holder.setTag(R.id.text_minus, R.id.data, baseItem);
    holder.setOnClickListener(R.id.text_add, clickListener);
    holder.setTag(R.id.text_add, R.id.data, baseItem);

    CustomDisplayConfig config = new CustomDisplayConfig();

    config.setBitmapHeight(SystemUtils.dp2px(context, 60));
    config.setBitmapWidth(SystemUtils.dp2px(context, 60));
    config.setRawUrl(true);
    ImageView photoView = holder.getView(R.id.img_photo);
    // Assumes the SKU has at least one image; an empty list makes get(0) throw.
    ImageDisplayConfigs.initBitmapWorker().loadImage(photoView, baseItem.getSku().getImages().get(0), config);
    holder.setText(R.id.text_item_name, skuEntity.getName());
    holder.setText(R.id.text_item_sub_name, skuEntity.getSubName());
    holder.setText(R.id.text_item_property_name, skuEntity.getPropertiesName());
    // Locale.US fixes '.' as the decimal separator so the ".00" check below works; e.g. 12.5 gives
    // "¥12.50" and stays, while 12.0 gives "¥12.00" and is trimmed to "¥12".
    String result = String.format(Locale.US, "¥%.2f", skuEntity.getPrice());
    if (result.endsWith(".00")) {
      result = result.substring(0, result.length() - 3);
    }
    holder.setText(R.id.text_price, result);

    boolean canBuy = skuEntity.isCanBuy();
    if (canBuy) {
      holder.setVisible(R.id.checkbox_item_cart, true);
      holder.setVisible(R.id.stub_can_not_buy, false);
      if (parent != null)
        if (position == parent.getItemCount() - 1) {//是否显示最后一个商品的配送说明
          holder.setVisible(R.id.text_desc, true);
          holder.setText(R.id.text_desc, skuEntity.getDescription());
        } else {
          holder.setVisible(R.id.text_desc, false);
        }
    } else {
      // createCombineData sets this flag only on the first unbuyable item collected, so the header
      // appears once above that group.
      if (baseItem.isFirstCanNotBuy()) {
        holder.setVisible(R.id.stub_can_not_buy, true);
      } else {
        holder.setVisible(R.id.stub_can_not_buy, false);
      }
      holder.setVisible(R.id.checkbox_item_cart, false);
    }

    holder.setOnClickListener(R.id.btn_clear_can_not_buy, clickListener);
    if (!canBuy) {
      holder.setVisible(R.id.img_mask, true);
      setButtonState(holder, R.id.text_add, false);
      setButtonState(holder, R.id.text_minus, false);
      setButtonState(holder, R.id.text_num, false);
    } else {
      holder.setVisible(R.id.img_mask, false);
      // A count of 1 disables minus, so the quantity cannot be lowered below one from this row.
      if ((baseItem.getCount() + "").equals("1")) {
        setButtonState(holder, R.id.text_minus, false);
        setButtonState(holder, R.id.text_add, true);
      } else {
        setButtonState(holder, R.id.text_add, true);
        setButtonState(holder, R.id.text_minus, true);
        setButtonState(holder, R.id.text_num, true);
      }
    }


  }

  /**
   * Greys out and disables a control, or restores the dark text colour and enables it; colour and
   * enabled state always change together.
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
