/*
 * Holds favourite products for a list view and draws each as a row with picture, title and price.
 * setData replaces the held list and addData appends to it; both copy the entries into the
 * adapter's own list, so rows change only through these calls.
 */
package com.fendanex.acorn.page.favorite.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.product.ProductEntity;
import com.fendanex.acorn.image.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of favorite products: picture, title and price.
 */
public class ProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    /**
     * Owned by the adapter: entries are copied in, so later edits to the list a caller passed do
     * not change the rows.
     */
    private List<ProductEntity> products = new ArrayList<>();
    private boolean hasMore;

    public ProductAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageHelper.initBitmapWorker();
    }

    public void setData(List<ProductEntity> products) {
        this.products.clear();
        // Clearing first and then going through addData gives one null rule for both:
        // setData(null) simply empties the list.
        addData(products);
    }

    public void addData(List<ProductEntity> products) {
        if (products != null) {
            this.products.addAll(products);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ProductEntity getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the product id, so an id stays with its product when pages are appended.
        return products.get(position).getProductId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one row layout exists, so any recycled view fits and is rebound in full below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_favorite_product, parent, false);
        }
        ProductEntity product = products.get(position);
        bitmapWorker.loadImage((ImageView) convertView.findViewById(R.id.product_image), product.getImage(),
                ImageHelper.getDefaultBitmapDisplayConfig());
        ((TextView) convertView.findViewById(R.id.title)).setText(product.getTitle());
        ((TextView) convertView.findViewById(R.id.price)).setText("￥" + product.getPrice());
        // Price is concatenated as returned after the yuan sign, with no number formatting.
        return convertView;
    }
}
