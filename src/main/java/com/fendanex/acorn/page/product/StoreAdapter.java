/*
 * Turns a product's seller entries into list rows and draws them. The constructor flattens each
 * SellerProductEntity: types above 1 give one online or Taobao row, and any other type gives one
 * offline row per seller store, all sharing the product's formatted price and unit. getView binds
 * a row to a recycled view through ViewHolder. It shows the address and phone button for offline
 * rows and the online label otherwise, and the phone button carries its number as a tag for
 * phoneClickListener. ProductDetailActivity reads rows back with getItem to decide where a click
 * goes.
 */
package com.fendanex.acorn.page.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SellerProductEntity;
import com.fendanex.acorn.entity.SellerStoreEntity;
import com.fendanex.acorn.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商品列表适配器
 */
public final class StoreAdapter extends BaseAdapter {

    /**
     * 门店数据
     */
    static final class StoreEntity {
        /**
         * 门店类型
         */
        enum StoreType {
            /**
             * 线上商品
             */
            online,
            /**
             * 线下门店
             */
            offline,
            /**
             * 淘宝
             */
            taobao
        };

        /**
         * 门店ID
         */
        int id;
        /**
         * 门店名字
         */
        String name;
        /**
         * 商品价格
         */
        String price;
        /**
         * 价格对应的单位
         */
        String unit;
        /**
         * 门店类型
         */
        StoreType type;
        /**
         * 根据门店类型，可能是地址信息，也可能是一个外部链接
         */
        String link;
        /**
         * 门店电话，仅对线下门店有效
         */
        String phone;
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Flattened rows in display order; a row's index here is also its position and item id.
     */
    private List<StoreEntity> entities;

    public StoreAdapter(Context context, List<SellerProductEntity> products) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        entities = new ArrayList<StoreEntity>();

        for (int i = 0; i < products.size(); i++) {
            SellerProductEntity product = products.get(i);
            // Formatted once per product, so 9.9 becomes "￥9.90/", and copied into every row built
            // from that product.
            String price = String.format("￥%.2f/", Double.valueOf(product.getPrice()));
            if (product.getProductType() > 1) {
                // 线上甄选
                StoreEntity entity = new StoreEntity();
                entity.id = product.getId();
                entity.name = product.getName();
                entity.price = price;
                entity.unit = product.getUnit();
                // Type 3 keeps the item id as its link for the Taobao jump, while type 2 keeps the
                // product URL.
                if (product.getProductType() == 3) {
                    entity.type = StoreEntity.StoreType.taobao;
                    entity.link = product.getItemId();
                    product.getAuctionId();
                } else {
                    entity.type = StoreEntity.StoreType.online;
                    entity.link = product.getUrl();
                }

                entities.add(entity);
            } else {
                // 线下甄选
                for (int j = 0; j < product.getSellerStore().size(); j++) {
                    SellerStoreEntity store = product.getSellerStore().get(j);

                    StoreEntity entity = new StoreEntity();
                    entity.id = store.getId();
                    entity.type = StoreEntity.StoreType.offline;
                    entity.link = store.getAddress();
                    entity.name = store.getName();
                    entity.price = price;
                    entity.unit = product.getUnit();
                    entity.phone = store.getPhone();

                    entities.add(entity);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public StoreEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated, its child views are cached in a ViewHolder, and the phone
        // listener is attached once. Recycled views reuse the holder stored on their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.type_product_name);
            holder.addressText = (TextView)convertView.findViewById(R.id.type_address_text);
            holder.priceText = (TextView)convertView.findViewById(R.id.type_price_text);
            holder.unitText = (TextView)convertView.findViewById(R.id.type_unit_text);
            holder.onlineLabel = convertView.findViewById(R.id.type_online_label);
            holder.phoneButton = convertView.findViewById(R.id.type_phone_button);
            holder.phoneButton.setOnClickListener(phoneClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        StoreEntity entity = entities.get(position);
        holder.nameText.setText(entity.name);
        holder.priceText.setText(entity.price);
        holder.unitText.setText(entity.unit);

        // Each branch sets the visibility of the address, online label and phone button, so a
        // recycled row does not keep them from the row it showed before. Offline rows show the
        // store address held in link, and the phone button only for a non-empty number.
        if (entity.type == StoreEntity.StoreType.offline) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.onlineLabel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.phone)) {
                holder.phoneButton.setVisibility(View.VISIBLE);
                holder.phoneButton.setTag(entity.phone);
            } else {
                holder.phoneButton.setVisibility(View.GONE);
            }
            holder.phoneButton.setTag(entity.phone);
            holder.addressText.setText(entity.link);
        } else {
            holder.addressText.setVisibility(View.GONE);
            holder.onlineLabel.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Dials the number that getView stored on the button's tag, using the context given to the
     * constructor.
     */
    private View.OnClickListener phoneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String phone = (String)v.getTag();
            PhoneUtils.DialPhone(context, phone);
        }
    };

    /**
     * Child views of one row, kept on the row view's tag so they are looked up only when the view
     * is first inflated.
     */
    final class ViewHolder {
        TextView nameText;
        TextView addressText;
        TextView priceText;
        TextView unitText;
        View onlineLabel;
        View phoneButton;
    }

};
