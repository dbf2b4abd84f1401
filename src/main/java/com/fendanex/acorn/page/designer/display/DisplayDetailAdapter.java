/*
 * Renders a mixed list of display entries, picking one of three row layouts by each entry's
 * runtime type: cover entries get a two-column grid of people, catalog entries a titled vertical
 * list, and every other entry a detail row with three headings over a nested item list.
 * getItemViewType maps the entry class to 0, 1 or 2, onCreateViewHolder inflates the layout for
 * that number, and onBindViewHolder casts the entry back by holder class, so the three must stay
 * in step. The click listener, scroll target and scroll flag are static, so every adapter instance
 * and nested holder shares them, and the newest write wins. A detail row scrolls its nested list
 * to the stored position once and then clears the flag.
 */
package com.fendanex.acorn.page.designer.display;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicJoinerEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicMessageContentEntity;
import com.fendanex.acorn.entity.publichome.DisplayDetailEntity;
import com.fendanex.acorn.entity.publichome.ItemCatalogEntity;
import com.fendanex.acorn.entity.publichome.ItemCoverEntity;
import com.fendanex.acorn.entity.publichome.ItemDetailEntity;
import com.fendanex.acorn.widget.recycleview.ItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DisplayDetailAdapter extends RecyclerView.Adapter {
    private List<DisplayDetailEntity> items;
    /**
     * Static so the static holder classes can hand it to their nested adapters; one
     * setOnItemClickListener call replaces it for every instance of this adapter.
     */
    private static ItemClickListener itemListener;
    /**
     * Index in a detail row's nested item list to jump to on first bind; only values above zero
     * lead to a scroll.
     */
    private static int scrollPosition;
    /**
     * One-shot flag, cleared by the first detail row that scrolls, so later binds do not jump
     * again until a new adapter is constructed with true.
     */
    private static boolean shouldScroll;

    public DisplayDetailAdapter(List<DisplayDetailEntity> items, int scrollPosition, boolean shouldScroll) {
        this.items = items;
        // A null list becomes an empty one, so getItemCount and the bind callbacks never
        // dereference null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // Writes the shared static scroll state, overwriting what any earlier adapter instance
        // stored.
        DisplayDetailAdapter.scrollPosition = scrollPosition;
        DisplayDetailAdapter.shouldScroll = shouldScroll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The numbers match getItemViewType: 0 is cover, 1 is catalog, and any other value falls
        // to the detail layout.
        if (viewType == 0) {
            holder = new CoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_cover, parent, false));
        } else if (viewType == 1) {
            holder = new CatalogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_catalog, parent, false));
        } else {
            holder = new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type; each cast relies on the holder having
        // been created from this position's view type.
        if (holder instanceof CoverViewHolder) {
            ItemCoverEntity itemEntity = (ItemCoverEntity) items.get(position);
            ((CoverViewHolder) holder).bindCover(itemEntity);
        } else if (holder instanceof CatalogViewHolder) {
            ItemCatalogEntity itemEntity = (ItemCatalogEntity) items.get(position);
            ((CatalogViewHolder) holder).refresh(itemEntity);
        } else if (holder instanceof DetailViewHolder) {
            ItemDetailEntity itemEntity = (ItemDetailEntity) items.get(position);
            ((DetailViewHolder) holder).refresh(itemEntity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Cover entries give 0 and catalog entries 1; any other DisplayDetailEntity falls through
        // to 2, so an ItemDetailEntity yields 2.
        return items.get(position) instanceof ItemCoverEntity
                ? 0
                : items.get(position) instanceof ItemCatalogEntity
                ? 1
                : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // Nested adapters receive the listener when a row is bound, so only rows bound after this
        // call pass the new one on.
        itemListener = listener;
    }

    /**
     * Holds a two-column grid of people for a cover entry, plus a more button that shows when the
     * grid reaches its bottom.
     */
    static class CoverViewHolder extends RecyclerView.ViewHolder {
        private View moreButton;
        private ItemRecyclerView userList;
        private GridLayoutManager gridLayoutManager;

        public CoverViewHolder(View itemView) {
            super(itemView);

            userList = (ItemRecyclerView) itemView.findViewById(R.id.list_user);
            moreButton = itemView.findViewById(R.id.btn_more);
        }

        private void bindCover(final ItemCoverEntity itemCoverEntity) {
            // A fresh layout manager and adapter are built on every bind, so a recycled holder
            // never keeps the previous entry's grid state or data.
            gridLayoutManager = new GridLayoutManager(userList.getContext(), 2);
            userList.setLayoutManager(gridLayoutManager);

            final CoverAdapter adapter = new CoverAdapter(itemCoverEntity.getList(), itemListener);
            // Joiner entries take the span size reported by the joiner list at the same position,
            // so the adapter data and getJoinerList must share indices; any other entry fills both
            // columns. If a lookup throws, for example with an index past the joiner list, the
            // default span of 1 stays. A joiner reporting 1 sits half-width beside another, while
            // a non-joiner entry takes the full row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int size = 1;
                    try {
                        Object object = adapter.getData().get(position);
                        if (object instanceof HomeRequirePublicJoinerEntity) {
                            size = itemCoverEntity.getJoinerList().get(position).getSpanSize();
                        } else {
                            size = 2;
                        }
                    } catch (Exception ex) {

                    }
                    return size;
                }
            });

            userList.setAdapter(adapter);
            userList.setOnSlidListener(new ItemRecyclerView.OnSlidListener() {
                @Override
                public void onBottom() {
                    // Visibility is checked first so the view changes only when the state actually
                    // differs.
                    if (moreButton.getVisibility() != View.VISIBLE) {
                        moreButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSlidUp() {
                    if (moreButton.getVisibility() != View.GONE) {
                        moreButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void showTitle(String title) {

                }

                @Override
                public void hideTitle(String title) {

                }
            });
        }
    }

    /**
     * Shows a catalog entry's name as a title above a vertical list of its classify entries, with
     * the same bottom-triggered more button as the cover row.
     */
    static class CatalogViewHolder extends RecyclerView.ViewHolder {
        private View moreButton;
        private ItemRecyclerView itemList;
        private TextView titleText;
        private LinearLayoutManager layoutManager;

        public CatalogViewHolder(View itemView) {
            super(itemView);

            titleText = ((TextView) itemView.findViewById(R.id.text_title));
            itemList = (ItemRecyclerView) itemView.findViewById(R.id.list_item);
            moreButton = itemView.findViewById(R.id.btn_more);
        }

        public void refresh(ItemCatalogEntity itemCatalogEntity) {
            // The entry name is inserted into the fixed title pattern through %s.
            titleText.setText(String.format("%s 的需求", itemCatalogEntity.getName()));
            layoutManager = new LinearLayoutManager(itemList.getContext());
            itemList.setLayoutManager(layoutManager);

            itemList.setOnSlidListener(new ItemRecyclerView.OnSlidListener() {
                @Override
                public void onBottom() {
                    if (moreButton.getVisibility() != View.VISIBLE) {
                        moreButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSlidUp() {
                    if (moreButton.getVisibility() != View.GONE) {
                        moreButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void showTitle(String title) {

                }

                @Override
                public void hideTitle(String title) {

                }
            });

            // A new CatalogAdapter is set on each bind, so a recycled holder shows only the
            // current entry's classify list.
            itemList.setAdapter(new CatalogAdapter(itemCatalogEntity.getUserClassifyList()));
        }
    }

    /**
     * Shows a detail entry's first two headings, a nested list of its items, and a third heading
     * that follows whichever title the nested list reports while it slides.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView levelOneText;
        private TextView levelTwoText;
        private TextView levelThreeText;
        private ItemRecyclerView itemList;
        private View moreButton;
        private DetailAdapter itemAdapter;
        /**
         * The entry's position among all detail entries, compared with getTotal() - 1 to mark the
         * last one.
         */
        private int index;
        private LinearLayoutManager layoutManager;
        private RecyclerView.OnScrollListener scrollListener;

        public LinearLayoutManager getLinearLayoutManger() {
            return layoutManager;
        }

        public RecyclerView getRecyclerView() {
            return itemList;
        }

        public DetailViewHolder(View itemView) {
            super(itemView);

            levelOneText = (TextView) itemView.findViewById(R.id.text_level_two_title);
            levelTwoText = (TextView) itemView.findViewById(R.id.text_title_level_three);
            levelThreeText = (TextView) itemView.findViewById(R.id.text_title_sub_four_title);
            itemList = (ItemRecyclerView) itemView.findViewById(R.id.list_item);
            moreButton = itemView.findViewById(R.id.btn_more);
        }

        public void refresh(ItemDetailEntity itemDetailEntity) {
            // Cleared first so a recycled holder does not keep the previous entry's third heading
            // when no new one is set below.
            levelThreeText.setText("");

            levelOneText.setText(itemDetailEntity.getLevelOneTitle());
            levelTwoText.setText(String.format("#%s", itemDetailEntity.getLevelTwoTitle()));
            layoutManager = new LinearLayoutManager(itemList.getContext());
            itemList.setLayoutManager(layoutManager);
            itemAdapter = new DetailAdapter(itemDetailEntity.getItemList(), itemListener);
            itemList.setAdapter(itemAdapter);
            index = itemDetailEntity.getIndex();

            // Only the first detail row bound while the flag is true jumps, and clearing the
            // static flag stops every other detail row from repeating it. A position of 0 neither
            // scrolls nor clears the flag.
            if (shouldScroll) {
                if (scrollPosition > 0) {
                    layoutManager.scrollToPosition(scrollPosition);
                    shouldScroll = false;
                    // The heading comes from the target item: a title item gives its level-three
                    // title, a message item its parent title, written with a leading dash, so
                    // "Kitchen" shows "- Kitchen". If the position is past the item list, the
                    // lookup throws into the catch and the heading stays blank.
                    try {
                        String scrollText = null;
                        ItemDetailEntity.Item item = itemDetailEntity.getItemList().get(scrollPosition);
                        if (item instanceof ItemDetailEntity.TitleItem) {
                            scrollText = ((ItemDetailEntity.TitleItem)item).getLevelThreeTitle();
                        } else if(item instanceof ItemDetailEntity.MessageItem) {
                            scrollText = ((ItemDetailEntity.MessageItem) item).getParentTitle();
                        }

                        if (!TextUtils.isEmpty(scrollText)) {
                            levelThreeText.setText("- " + scrollText);
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            // Holders are recycled across entries, so the listener from the previous bind is
            // removed before a new one is added; otherwise each rebind would stack another
            // listener and report positions repeatedly.
            if (scrollListener != null) {
                itemList.removeOnScrollListener(scrollListener);
            }
            // On every scroll state change, reports the first visible nested position. The static
            // listener is read at call time, so a listener set after this bind is still reached.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if(itemListener != null) {
                        itemListener.onScrollTopPosition(layoutManager.findFirstVisibleItemPosition());
                    }
                }
            };
            itemList.addOnScrollListener(scrollListener);

            // INVISIBLE marks the last entry: both slid callbacks skip any change while the button
            // is INVISIBLE, so it never shows there. Other entries start GONE and toggle between
            // GONE and VISIBLE; with a total of 5, index 4 is the last.
            if (index == itemDetailEntity.getTotal() - 1) {
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }

            itemList.setOnSlidListener(new ItemRecyclerView.OnSlidListener() {
                @Override
                public void onBottom() {
                    if (moreButton.getVisibility() != View.INVISIBLE) {
                        if (moreButton.getVisibility() != View.VISIBLE) {
                            moreButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onSlidUp() {
                    if (moreButton.getVisibility() != View.INVISIBLE) {
                        if (moreButton.getVisibility() != View.GONE) {
                            moreButton.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void showTitle(String title) {
                    // Replaces the heading only when it is empty or differs from the reported
                    // title. With a non-empty heading, a null title throws on equals and the catch
                    // leaves the heading unchanged.
                    try {
                        String oldTitle = levelThreeText.getText().toString();
                        if (TextUtils.isEmpty(oldTitle)) {
                            levelThreeText.setText(title);
                        } else if (!title.equals(oldTitle)) {
                            levelThreeText.setText(title);
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void hideTitle(String title) {
                    // Clears the heading only for an empty or null title; a non-empty title leaves
                    // the current text.
                    if (TextUtils.isEmpty(title)) {
                        levelThreeText.setText("");
                    }
                }
            });
        }

        /**
         * The index stored by the most recent refresh.
         */
        public int getIndex() {
            return index;
        }
    }

    /**
     * Handed to nested CoverAdapter and DetailAdapter instances; detail rows call
     * onScrollTopPosition directly with the first visible nested position.
     */
    public interface ItemClickListener {
        public void onOpenWebView(HomeRequirePublicMessageContentEntity linkEntity);

        public void onOpenLarge(String url);

        public void onJumpToDesignerPage();

        public void onScrollTopPosition(int position);

        public void onJumpToGoodsPage(long goodsId);
    }
}
