/*
 * Feeds a list view with one header row, built from a case entity's room-type image, description
 * and title, followed by one row per frame of that case. refreshData rebuilds the rows as
 * DetailItem values. getView inflates or reuses a row view, keeps its child views in an
 * ItemViewHolder stored as the view's tag, and bindViewHolder fills in the image, description,
 * favourite button, tag chips and product thumbnails. Favourite state is kept on the DetailItem
 * objects and changed through refreshFavs, refreshFav or refreshFavBtn. Image and favourite-button
 * clicks pass through clickProxy to the outer listener, while tag and product clicks go straight
 * to their own listeners with the data attached as view tags.
 */
package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.IMGTagEntity;
import com.fendanex.acorn.entity.order.ItemSkuEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailAdapter extends BaseAdapter {

    /**
     * Data for one row. The header constructor sets id to -1 and leaves the tag and product lists
     * null, so bindViewHolder hides both containers for the header row.
     */
    public class DetailItem {
        long id;
        String title;
        String desc;
        String imageUrl;
        int width;
        int height;
        boolean favored;
        boolean isHeader;
        List<String> tagNames;
        List<Long> tagIds;
        List<ItemSkuEntity> skuItems;

        public DetailItem(CaseImageEntity entity, String title) {
            id = entity.getId();
            imageUrl = entity.getImageUrl();
            desc = entity.getDesc();
            width = entity.getWidth();
            height = entity.getHeight();
            isHeader = false;
            this.title = title;
            this.tagNames = entity.getTagNames();
            this.tagIds = entity.getTagIds();
            this.skuItems = entity.getSkuItems();
        }

        public void setFav(boolean favored) {
            this.favored = favored;
        }

        public DetailItem(boolean isHeader, String imageUrl, String desc, int width, int height, String title) {
            id = -1;
            this.isHeader = isHeader;
            this.imageUrl = imageUrl;
            this.desc = desc;
            this.width = width;
            this.height = height;
            this.title = title;
        }
    }

    /**
     * Only the image and the collect button receive the click listener here. Tag chips and product
     * thumbnails are created per bind and get their listeners in bindViewHolder.
     */
    private class ItemViewHolder {
        public ItemViewHolder(View baseView, View.OnClickListener clickListener) {
            descView = (TextView) baseView.findViewById(R.id.text_desc);
            likedToast = baseView.findViewById(R.id.image_liked_toast);
            image = (ImageView) baseView.findViewById(R.id.image);
            image.setOnClickListener(clickListener);
            collectButton = baseView.findViewById(R.id.btn_collect_img);
            collectButton.setOnClickListener(clickListener);
            tagsContainer = (LinearLayout) baseView.findViewById(R.id.stub_case_img_tags);
            loadingView = baseView.findViewById(R.id.default_loading);
            itemsContainer = (LinearLayout) baseView.findViewById(R.id.stub_items);
        }

        TextView descView;
        ImageView image;
        View likedToast;
        View collectButton;
        LinearLayout tagsContainer;
        LinearLayout itemsContainer;
        View loadingView;
    }

    private Context context;
    private List<DetailItem> items;
    private BitmapWorker bitmapWorker;
    private LayoutInflater inflater;
    private CaseEntity caseEntity;
    private View.OnClickListener clickListener, tagClickListener, skuClickListener;

    /**
     * refreshData only builds the items and reads none of the listener fields, so assigning the
     * listeners after it changes nothing.
     */
    public CaseDetailAdapter(Context context, CaseEntity entity, View.OnClickListener clickListener, View.OnClickListener tagClickListener, View.OnClickListener skuClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.caseEntity = entity;
        items = new ArrayList<>();
        refreshData();
        this.clickListener = clickListener;
        this.tagClickListener = tagClickListener;
        this.skuClickListener = skuClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DetailItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshData or reordering.
        return position;
    }

    /**
     * The header is included at index 0, so index i of the array matches adapter position i.
     */
    public String[] getImageUrls() {
        String[] imgs = new String[items.size()];
        for (int i = 0; i < items.size(); i++)
            imgs[i] = items.get(i).imageUrl;
        return imgs;
    }

    public List<DetailItem> getData() {
        return items;
    }

    /**
     * The header is always the first item, and a null frame list leaves only the header. This
     * method does not call notifyDataSetChanged, so a caller refreshing later must notify the view
     * itself.
     */
    public void refreshData() {
        items.clear();
        // add header item
        items.add(new DetailItem(true, caseEntity.getRoomTypeImage(), caseEntity.getDescription(),
                caseEntity.getRoomTypeWidth(), caseEntity.getRoomTypeHeight(), caseEntity.getTitle()));
        // items
        if (caseEntity.getFrames() != null) {
            for (int i = 0; i < caseEntity.getFrames().size(); ++i) {
                items.add(new DetailItem(caseEntity.getFrames().get(i), caseEntity.getTitle()));
            }
        }
    }

    /**
     * Each row whose id equals any of the given ids is marked favoured. Rows are never unmarked
     * here, and the header's id of -1 matches only a -1 in the list. A null or empty list returns
     * without notifying the view.
     */
    public void refreshFavs(List<Long> favIds) {
        if (null == favIds || favIds.isEmpty()) return;
        for (int index = 0; index < favIds.size(); index++) {
            for (int i = 0; i < items.size(); i++) {
                if (favIds.get(index) == items.get(i).id) {
                    items.get(i).favored = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新Fav
     *
     * @param id
     */
    public void refreshFav(int id, boolean fav) {
        // id is used as a list position here, not as a DetailItem id. Positions at or past the end
        // are ignored.
        if (id < items.size()) {
            items.get(id).favored = fav;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_detail_case, null);
            holder = new ItemViewHolder(convertView, clickProxy);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position, getItem(position));
        // Rows differ in image height, so a reused view is asked to lay out again after binding.
        convertView.requestLayout();
        return convertView;
    }

    private void bindViewHolder(ItemViewHolder holder, int position, DetailItem item) {
        holder.descView.setText(item.desc);
        holder.image.setTag(R.id.item_position, position);
        // While logged out the button always shows unselected, whatever the stored favourite flag
        // is.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            holder.collectButton.setSelected(false);
        } else {
            holder.collectButton.setSelected(item.favored);
        }
        if (item.isHeader) {
            holder.collectButton.setVisibility(View.GONE);
        } else {
            holder.collectButton.setVisibility(View.VISIBLE);
        }
        holder.collectButton.setTag(R.id.item_position, position);
        // The keyed tag and the plain tag are separate slots, so a click listener can read both
        // the position and the liked-toast view from the button.
        holder.collectButton.setTag(holder.likedToast);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.width = MLApplication.screenWidth;
        // The ratio is computed in float, e.g. 1080 * 800 / 1200 = 720. A width of 0 or less falls
        // back to wrap content.
        layoutParams.height = item.width > 0
                ? (int) (MLApplication.screenWidth * (float) item.height / item.width)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The header is decoded as ARGB_8888 (4 bytes per pixel, with alpha); frame images use
        // RGB_565 (2 bytes per pixel, no alpha), which halves their memory.
        if (item.isHeader)
            bitmapWorker.loadImage(holder.image, item.imageUrl,
                    ImageDisplayConfigs.getAlignWidthNotLoadingBitmapConfig(Bitmap.Config.ARGB_8888));
        else
            bitmapWorker.loadImage(holder.image, item.imageUrl,
                    ImageDisplayConfigs.getAlignWidthNotLoadingBitmapConfig(Bitmap.Config.RGB_565));

        // 初始化标签列表
        if (item.tagNames != null && !item.tagNames.isEmpty()) {
            holder.tagsContainer.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous item's chips, so they are cleared before new
            // ones are added.
            holder.tagsContainer.removeAllViews();
            for (int i = 0; i < item.tagNames.size(); i++) {
                // A skipped empty name keeps its index, so margins and tag ids stay tied to the
                // original position i.
                if (TextUtils.isEmpty(item.tagNames.get(i))) {
                    continue;
                }
                TextView tv = new TextView(context);
                int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, context.getResources().getDisplayMetrics());
                int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
                tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With three tags: tag 0 gets 20dp left and 10dp right, tag 1 gets 10dp right, and
                // tag 2 gets no margins. A single tag takes the first branch only.
                if (i == 0) {
                    lp.setMargins(paddingLeft, 0, margin, 0);
                } else if (i < item.tagNames.size() - 1) {
                    lp.setMargins(0, 0, margin, 0);
                }
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(R.drawable.corner_32_white);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tv.setTextColor(context.getResources().getColor(R.color.hex_3b3b3b));
                tv.getPaint().setFakeBoldText(true);
                tv.setText(item.tagNames.get(i));
                // tagIds is read with the same index as tagNames, so it must hold at least as many
                // entries as there are non-empty names up to the last one.
                IMGTagEntity tagEntity = new IMGTagEntity(item.tagIds.get(i), item.tagNames.get(i) + "") {
                };
                tv.setTag(tagEntity);
                tv.setOnClickListener(tagClickListener);
                holder.tagsContainer.addView(tv);
            }
        } else {
            holder.tagsContainer.setVisibility(View.GONE);
        }

        // 初始化 关联商品
        if (item.skuItems != null && !item.skuItems.isEmpty()) {
            holder.itemsContainer.setVisibility(View.VISIBLE);
            holder.itemsContainer.removeAllViews();
            // Each thumbnail is an 80dp square with a 20dp left margin, and the last one also gets
            // 20dp on the right. For three products this gives 20, 80, 20, 80, 20, 80, 20 dp
            // across the row.
            for (int i = 0; i < item.skuItems.size(); i++) {
                int margin = SystemUtils.dp2px(context, 20);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SystemUtils.dp2px(context, 80), SystemUtils.dp2px(context, 80));
                lp.setMargins(margin, 0, 0, 0);
                if (i == item.skuItems.size() - 1) {
                    lp.setMargins(margin, 0, margin, 0);
                }
                imageView.setLayoutParams(lp);
                // The product entity rides on the view under R.id.data, so skuClickListener can
                // tell which product was tapped.
                imageView.setTag(R.id.data, item.skuItems.get(i));
                imageView.setOnClickListener(skuClickListener);
                holder.itemsContainer.addView(imageView);
                CustomDisplayConfig config = new CustomDisplayConfig();
                config.setBitmapHeight(SystemUtils.dp2px(context, 80));
                config.setBitmapWidth(SystemUtils.dp2px(context, 80));
                config.setRawUrl(true);
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, item.skuItems.get(i).getSkuImg(), config);
            }
        } else {
            holder.itemsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Checking for null at click time lets the adapter be created without a listener, and the
     * listener field is read when a click happens, not when the holder is built.
     */
    private View.OnClickListener clickProxy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onClick(v);
        }
    };


    private void bindFavState(View convertView, DetailItem item) {
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        holder.collectButton.setSelected(item.favored);
    }

    /**
     * The position is shifted down by one before lookup, so position 1 reads the header at index
     * 0. convertView must be a row made by getView, because its tag is cast to ItemViewHolder.
     */
    public void refreshFavBtn(View convertView, int position) {
        bindFavState(convertView, getItem(position - 1));
    }

}
