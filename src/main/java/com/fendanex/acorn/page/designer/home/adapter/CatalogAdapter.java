/*
 * Shows a flat list of catalog entries in a RecyclerView as three kinds of row: header, title and
 * item, chosen by each entry's runtime class. Binding wires item rows and header rows to one
 * OnSelectListener. An item click first moves the highlight through updateSelect, then reports the
 * entry's own index and classify object; a header click reports index 0 with no classify. The
 * adapter keeps the selected position itself and mirrors the select flag on the entry objects and
 * on any visible item holder, so rows bound later show the right state. It needs the RecyclerView
 * it serves in order to look up visible holders.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeCatalogEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;

import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter {

    private List<HomeCatalogEntity> catalogs;
    private RecyclerView recyclerView;
    /**
     * Adapter position of the highlighted item row; -1 means nothing has been selected yet.
     */
    private int selectedPosition = -1;
    /**
     * Receives both item and header clicks; assigned through setOnItemClickListener.
     */
    private OnSelectListener selectListener;

    public CatalogAdapter(List<HomeCatalogEntity> catalogs, RecyclerView recyclerView) {
        this.catalogs = catalogs;
        this.recyclerView = recyclerView;
    }

    /**
     * Maps the codes from getItemViewType to layouts: 2 inflates an item row, 1 a title row, and
     * any other code a header row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (2 == viewType) {
            return new CatalogItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_my_home_catalog_item, parent, false));
        } else if (1 == viewType) {
            return new CatalogTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_my_home_catalog_title, parent, false));
        } else {
            return new CatalogHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_my_home_catalog_head, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CatalogItemViewHolder) {
            ((CatalogItemViewHolder) holder).refresh((HomeCatalogEntity.CatalogItem) catalogs.get(position)).setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens rather than capturing it at bind
                    // time, so the highlight lands on the right row after rows shift.
                    updateSelect(holder.getAdapterPosition());
                    // The reported index is the one refresh cached from the entry, not the adapter
                    // position.
                    if (selectListener != null)
                        selectListener.onSelect(((CatalogItemViewHolder) holder).getIndex(), ((CatalogItemViewHolder) holder).getHomeRequireUserClassify());
                }
            });
        } else if (holder instanceof CatalogTitleViewHolder) {
            ((CatalogTitleViewHolder) holder).refresh((HomeCatalogEntity.CatalogTitle) catalogs.get(position));
        } else {
            ((CatalogHeaderViewHolder) holder).refresh((HomeCatalogEntity.CatalogHeader) catalogs.get(position)).setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Header clicks report index 0 and a null classify.
                    selectListener.onSelect(0, null);
                }
            });
        }
    }

    /**
     * Moves the highlight from the stored position to the given one. The old entry's flag is
     * cleared in the model. If its holder is on screen it is cleared directly; otherwise
     * notifyItemChanged makes the next bind read the cleared flag. The new entry's flag and holder
     * are set only when its holder is found on screen and is an item row.
     */
    public void updateSelect(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(selectedPosition);
        if (selectedPosition > -1 && catalogs.get(selectedPosition) instanceof HomeCatalogEntity.CatalogItem) {
            ((HomeCatalogEntity.CatalogItem) catalogs.get(selectedPosition)).setSelect(false);
        }
        if (selectedPosition > -1 && viewHolder != null && viewHolder instanceof CatalogItemViewHolder) {
            ((CatalogItemViewHolder) viewHolder).setSelect(false);
        } else {
            notifyItemChanged(selectedPosition);
        }
        // Stored even when the new row is off screen, so the next call still clears that position.
        selectedPosition = position;
        viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (viewHolder != null && viewHolder instanceof CatalogItemViewHolder) {
            ((CatalogItemViewHolder) viewHolder).setSelect(true);
            ((HomeCatalogEntity.CatalogItem) catalogs.get(selectedPosition)).setSelect(true);
        }
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a CatalogItem gives 2 and a CatalogTitle gives 1; anything else, such as a
        // CatalogHeader, gives 0. Both onCreateViewHolder and onBindViewHolder depend on these
        // codes.
        return catalogs.get(position) instanceof HomeCatalogEntity.CatalogItem ? 2 : catalogs.get(position) instanceof HomeCatalogEntity.CatalogTitle ? 1 : 0;
    }

    public void setOnItemClickListener(OnSelectListener l) {
        selectListener = l;
    }

    public interface OnSelectListener {
        void onSelect(int position, HomeRequireUserClassifyEntity classify);
    }

    static class CatalogHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerView;

        CatalogHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (TextView) itemView.findViewById(R.id.text_head);
        }

        public CatalogHeaderViewHolder refresh(HomeCatalogEntity.CatalogHeader header) {
            headerView.setText(header.getHeader());
            return this;
        }

        void setItemClickListener(View.OnClickListener listener) {
            headerView.setOnClickListener(listener);
        }
    }

    /**
     * Caches the bound entry's index, classify and select state, so the click handler can report
     * them without reading the list again.
     */
    static class CatalogItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, countView, newMessageView;
        private HomeRequireUserClassifyEntity classify;
        private View itemView;
        private boolean selected;
        private int index;

        public CatalogItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            countView = (TextView) itemView.findViewById(R.id.text_count);
            newMessageView = (TextView) itemView.findViewById(R.id.text_new_message);
        }

        public CatalogItemViewHolder refresh(HomeCatalogEntity.CatalogItem item) {
            index = item.getIndex();
            selected = item.isSelect();
            classify = item.getHomeRequireUserClassify();
            // The name is shown with a leading "#", for example "#Kitchen" for a classify named
            // Kitchen.
            nameView.setText(String.format("#%s", item.getHomeRequireUserClassify().getClassifyName()));
            nameView.setSelected(selected);
            int num = classify.getContentNum();
            // A zero count is drawn in the gray font color and any other count in the info color;
            // for example, 0 shows a gray "0".
            if (num == 0) {
                countView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.font_not_gray));
            } else {
                countView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
            }
            countView.setText(String.valueOf(num));
            // Unread categories hide the count and show the new-message marker instead; read ones
            // do the opposite.
            countView.setVisibility(classify.isUnRead() ? View.GONE : View.VISIBLE);
            newMessageView.setVisibility(classify.isUnRead() ? View.VISIBLE : View.GONE);
            return this;
        }

        public int getIndex() {
            return index;
        }

        public HomeRequireUserClassifyEntity getHomeRequireUserClassify() {
            return classify;
        }

        public boolean isSelect() {
            return selected;
        }

        /**
         * Changes only the holder and its name view; callers must update the entry's flag
         * themselves, as updateSelect does.
         */
        public void setSelect(boolean status) {
            selected = status;
            nameView.setSelected(selected);
        }

        void setItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    static class CatalogTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        CatalogTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_title);
        }

        public void refresh(HomeCatalogEntity.CatalogTitle title) {
            titleView.setText(title.getTitle());
        }
    }
}
