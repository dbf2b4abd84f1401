/*
 * Recycler adapter for a mixed list of section titles and sale consultation entries.
 * getItemViewType maps TitleEntity to 1 and SaleConsultEntity to 2, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder passes each item to its holder's bind. Tapping a
 * consultation row opens its detail fragment through FrontController, unless such a fragment is
 * already on top. setData replaces the list and redraws.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.TitleEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.List;

/**
 * @describe 精选问答RecyclerView的Adapter
 */
public class SaleConsultAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Public and held by reference; code that changes it directly must call notifyDataSetChanged
     * itself.
     */
    public List<Object> items;

    public void setData(List<Object> items) {
        // A null list is allowed; getItemCount then reports 0.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        Object o = this.items.get(position);
        if (o instanceof TitleEntity) {
            return 1;
        } else if (o instanceof SaleConsultEntity) {
            return 2;
        }
        // Objects of any other type get 0, which matches neither branch of onCreateViewHolder.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = null;
        if (viewType == 1) {
            viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_question_answer_list_stub, parent, false));
        } else if (viewType == 2) {
            viewHolder = new SaleConsultViewHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.layout_sale_consult_list_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The view type and the holder class come from the same instanceof test, so each holder
        // receives an item of the type its bind expects.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : items.size();
    }

    /**
     * Lets onBindViewHolder call bind without knowing the concrete holder; the base ViewHolder
     * gets the application context.
     */
    abstract static class BaseViewHolder<T> extends ViewHolder {

        public BaseViewHolder(
                View view) {
            super(MLApplication.getInstance(), view);
        }

        abstract void bind(T item);
    }

    static class TitleViewHolder extends BaseViewHolder<TitleEntity> {

        TextView mainTitleText;

        public TitleViewHolder(
                View view) {
            super(view);
            this.mainTitleText = (TextView) view.findViewById(R.id.text_main_title);
        }

        @Override
        void bind(TitleEntity item) {

            // A null item or an empty title leaves the text view as it was.
            if (item != null && !TextUtils.isEmpty(item.getMainTitle())) {
                this.mainTitleText.setText(item.getMainTitle());
            }
        }
    }

    static class SaleConsultViewHolder extends BaseViewHolder<SaleConsultEntity> {

        View rootView;
        TextView contentText;
        TextView consultTitleText;
        TextView categoryText;
        TextView nameText;

        ImageView avatarView;

        public SaleConsultViewHolder(
                View view) {
            super(view);
            this.rootView = view;
            this.contentText = (TextView) view.findViewById(R.id.text_content);
            this.consultTitleText = (TextView) view.findViewById(R.id.text_consult_title);
            this.categoryText = (TextView) view.findViewById(R.id.text_sale_category);
            this.nameText = (TextView) view.findViewById(R.id.text_name);

            this.avatarView = (ImageView) view.findViewById(R.id.img_avatar);

        }

        @Override
        void bind(final SaleConsultEntity item) {

            // Reset on every bind so the listener captures the item now bound rather than one from
            // an earlier position.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetail(item);
                }
            });
            // Each field is written when it is non-empty. Otherwise the view is cleared.
            if (item != null) {
                if (!TextUtils.isEmpty(item.getConsultTitle())) {
                    this.consultTitleText.setText(item.getConsultTitle());
                } else {
                    this.consultTitleText.setText("");
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    this.contentText.setText(item.getContent());
                } else {
                    this.contentText.setText("");
                }
                if (!TextUtils.isEmpty(item.getCategoryName())) {
                    // The category name is prefixed with "#".
                    this.categoryText.setText("#" + item.getCategoryName());
                } else {
                    this.categoryText.setText("");
                }
                if (!TextUtils.isEmpty(item.getExpertUserName())) {
                    this.nameText.setText(item.getExpertUserName());
                } else {
                    this.nameText.setText("");
                }
                if (!TextUtils.isEmpty(item.getExpertUserAvatar())) {
                    // A loader is obtained on each bind that has an avatar.
                    com.azu.bitmapworker.core.BitmapWorker worker = ImageDisplayConfigs.initBitmapWorker();
                    worker.loadImage(this.avatarView, item.getExpertUserAvatar(), ImageDisplayConfigs
                            .getAvatarBitmapConfig());
                } else {
                    this.avatarView.setImageDrawable(null);
                }
            }
        }

        private void openDetail(SaleConsultEntity item) {

            // Skips opening when a detail fragment is already on top, so a repeated tap does not
            // stack a second one.
            if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment)) {
                Bundle args = new Bundle();
                args.putBoolean("KEY_PUBLIC", false);
                SaleConsultDetailFragment fragment = new SaleConsultDetailFragment();
                fragment.setSaleConsult(item, false, false, "精选问答");
                FrontController.getInstance().startFragmentEnterRight(fragment);
            }

        }
    }

}
