/*
 * Shows a three-level category tree as one flat RecyclerView list that expands and collapses in
 * place. buildCatalog splits the serialized categories from "KEY_DATA" by level, marks parents
 * that have children by matching cateId to pid, and shows only level 1 at first. A tap on a row
 * calls toggleChildren, which inserts or removes that row's children in visibleItems and records
 * open branches in childrenMap. It also moves selectedPath, which the adapter receives too. Each
 * row tap reports the category name to the CatalogListener, and the search row asks it to open
 * goods search.
 */
package com.fendanex.acorn.page.goods.without;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemCatalogEntity;
import com.fendanex.acorn.entity.goods.ItemCategoryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithoutGoodsCatalogFragment extends BaseStub implements View.OnClickListener {

    private RecyclerView catalogList;

    private ArrayList<ItemCategoryEntity> categories;
    /**
     * Rows currently on screen, in display order. The list is passed to the adapter, and each
     * change here is followed by a notify call.
     */
    private List<ItemCatalogEntity> visibleItems;
    private List<ItemCatalogEntity> level1Items;
    private List<ItemCatalogEntity> level2Items;
    private List<ItemCatalogEntity> level3Items;
    /**
     * Open branches: each parent row maps to the exact child objects inserted below it. A
     * non-empty entry means a tap on that parent closes it.
     */
    private Map<ItemCatalogEntity, List<ItemCatalogEntity>> childrenMap = new HashMap<>();
    /**
     * Holds at most one item in this class, the last selected row, since updateSelectedPath drops
     * the old entry before adding. It is also passed to the adapter.
     */
    private List<ItemCatalogEntity> selectedPath = new ArrayList<>();

    private CatalogAdapter adapter;

    private CatalogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        visibleItems = new ArrayList<>();
        level1Items = new ArrayList<>();
        level2Items = new ArrayList<>();
        level3Items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_without_goods_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        catalogList = (RecyclerView) view.findViewById(R.id.list_catalog);

        view.findViewById(R.id.stub_search).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, neither the layout manager nor the adapter is set, so the list stays
        // empty.
        if (getArguments() != null) {
            categories = (ArrayList<ItemCategoryEntity>) getArguments().getSerializable("KEY_DATA");

            catalogList.setLayoutManager(new LinearLayoutManager(getActivity()));

            buildCatalog();

            adapter = new CatalogAdapter(visibleItems, selectedPath, this);
            catalogList.setAdapter(adapter);
        }
    }

    private void buildCatalog() {
        if (categories != null && !categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                ItemCategoryEntity category = categories.get(i);

                int level = category.getLevel();

                // Levels above 3 or below 1 are dropped, and input order is kept within each
                // level.
                if (level <= 3) {
                    if (level == 1) {
                        level1Items.add(new ItemCatalogEntity(category, false));
                    } else if (level == 2) {
                        level2Items.add(new ItemCatalogEntity(category, false));
                    } else if (level == 3) {
                        level3Items.add(new ItemCatalogEntity(category, false));
                    }
                }
            }


            markHasChild(level1Items, level2Items);
            markHasChild(level2Items, level3Items);

            visibleItems.addAll(level1Items);
        }
    }


    /**
     * A parent is marked when any child's pid equals its cateId; cateId 5 is marked by a child
     * with pid 5. The inner loop stops at the first match.
     */
    private void markHasChild(List<ItemCatalogEntity> parentList, List<ItemCatalogEntity> childList) {

        for (ItemCatalogEntity parent : parentList) {
            for (ItemCatalogEntity child : childList) {

                if (parent.getCategory().getCateId() == child.getCategory().getPid()) {
                    parent.setHasChild(true);
                    break;
                }
            }
        }
    }


    /**
     * Returns a new list of the items whose pid equals id, in the order they appear in list.
     */
    private List<ItemCatalogEntity> filterByParent(long id, List<ItemCatalogEntity> list) {
        List<ItemCatalogEntity> items = new ArrayList<>();

        for (ItemCatalogEntity item : list) {
            if (id == item.getCategory().getPid()) {
                items.add(item);
            }
        }

        return items;
    }


    /**
     * Opening happens when item has no entry in childrenMap. Suppose level-1 row A at position 0
     * has children B and C: they are inserted at 1–2, and childrenMap becomes {A:[B,C]}. A later
     * tap on level-1 row D inserts D's children after D, then drops A's branch, because its level
     * 2 is at least the new level 2. A tap that finds an entry closes the branch instead.
     */
    private void toggleChildren(int position, ItemCatalogEntity item, List<ItemCatalogEntity> childrenList) {
        List<ItemCatalogEntity> children = childrenMap.get(item);

        if (children == null || children.isEmpty()) {
            List<ItemCatalogEntity> chooseItems = filterByParent(item.getCategory().getCateId(), childrenList);

            if (!chooseItems.isEmpty()) {

                updateSelectedPath(position, item);

                visibleItems.addAll(position + 1, chooseItems);
                adapter.notifyItemRangeInserted(position + 1, chooseItems.size());

                // Before the new branch is recorded, open branches at the same level as the new
                // children or deeper are removed.
                if (!childrenMap.isEmpty()) {
                    Map<ItemCatalogEntity, List<ItemCatalogEntity>> removedBranches = new ArrayMap<>();

                    for (Map.Entry<ItemCatalogEntity, List<ItemCatalogEntity>> entry : childrenMap.entrySet()) {
                        List<ItemCatalogEntity> value = entry.getValue();

                        // childrenList is either level2Items or level3Items, so its first element
                        // gives the level of every candidate. It is non-empty here, because
                        // chooseItems was taken from it.
                        int currentLevel = childrenList.get(0).getCategory().getLevel();
                        int existLevel = value.get(0).getCategory().getLevel();

                        // Opening level-2 children closes every other branch of level 2 or 3, even
                        // one under another level-1 row. Opening level 3 closes only other level-3
                        // branches.
                        if (existLevel >= currentLevel) {
                            visibleItems.removeAll(value);

                            removedBranches.put(entry.getKey(), value);
                        }
                    }

                    if (!removedBranches.isEmpty()) {//存在同级需要删除的数据才更新

                        // One full refresh covers removed rows that may be scattered through the
                        // list. Keys are removed after the loop, because removing them while
                        // iterating over the HashMap's entrySet would throw
                        // ConcurrentModificationException.
                        adapter.notifyDataSetChanged();

                        for (ItemCatalogEntity key : removedBranches.keySet()) {
                            childrenMap.remove(key);
                        }
                    }
                }

                childrenMap.put(item, chooseItems);
            } else {
                // A row without children only moves the selection; nothing is inserted.
                updateSelectedPath(position, item);
            }

        } else {
            // The range notify counts the children from position + 1, where they were inserted.
            // The level cases below then refresh the whole list.
            visibleItems.removeAll(children);
            adapter.notifyItemRangeRemoved(position + 1, children.size());

            childrenMap.remove(item);

            switch (item.getCategory().getLevel()) {
                case 1:
                    // Closing a level-1 row also clears every other branch left in childrenMap,
                    // resets the open flag on those keys and their children, and takes their rows
                    // off screen.
                    updateSelectedPath(position, item);

                    for (Map.Entry<ItemCatalogEntity, List<ItemCatalogEntity>> entry : childrenMap.entrySet()) {
                        ItemCatalogEntity key = entry.getKey();

                        key.setOpen(false);

                        List<ItemCatalogEntity> list = entry.getValue();
                        for (ItemCatalogEntity e : list) {
                            e.setOpen(false);
                        }

                        visibleItems.removeAll(entry.getValue());
                    }

                    childrenMap.clear();

                    adapter.notifyDataSetChanged();
                    break;

                case 2:
                    // Closing a level-2 row also closes any other level-2 branch still in the map,
                    // along with its level-3 rows. Level-1 branches stay open.
                    updateSelectedPath(position, item);

                    List<ItemCatalogEntity> subLevel2List = new ArrayList<>();
                    for (Map.Entry<ItemCatalogEntity, List<ItemCatalogEntity>> entry : childrenMap.entrySet()) {
                        ItemCatalogEntity key = entry.getKey();

                        if (key.getCategory().getLevel() == 2) {
                            subLevel2List.add(key);

                            key.setOpen(false);

                            List<ItemCatalogEntity> list = entry.getValue();
                            for (ItemCatalogEntity e : list) {
                                e.setOpen(false);
                            }

                            visibleItems.removeAll(entry.getValue());
                        }
                    }

                    if (!subLevel2List.isEmpty()) {
                        for (ItemCatalogEntity e : subLevel2List) {
                            childrenMap.remove(e);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void updateSelectedPath(int position, ItemCatalogEntity item) {
        // A new item replaces the previous selection and triggers a redraw; tapping the row that
        // is already selected changes nothing.
        if (!selectedPath.contains(item)) {

            if (selectedPath.size() > 0) {
                selectedPath.remove(0);
                adapter.notifyDataSetChanged();
            }

            selectedPath.add(item);
        }
    }


    public void setOnCompleteListener(CatalogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_view://分类
                ItemCatalogEntity item = (ItemCatalogEntity) v.getTag(R.id.data);
                Integer position = (Integer) v.getTag(R.id.position);

                // The position tag must be non-negative. Level 1 expands from level2Items and
                // level 2 from level3Items; any other level only becomes selected. The listener
                // gets the name even when nothing expands.
                if (item != null && position != null && position > -1) {
                    if (item.getCategory().getLevel() == 1) {
                        toggleChildren(position, item, level2Items);
                    } else if (item.getCategory().getLevel() == 2) {
                        toggleChildren(position, item, level3Items);
                    } else {
                        updateSelectedPath(position, item);
                    }

                    if (listener != null) {
                        listener.onComplete(item.getCategory().getName());
                    }
                }
                break;

            case R.id.stub_search:
                if (listener != null){
                    listener.onJumpToGoodsSearch();
                }
                break;
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public interface CatalogListener {

        public void onComplete(String extra);

        public void onJumpToGoodsSearch();

    }
}
