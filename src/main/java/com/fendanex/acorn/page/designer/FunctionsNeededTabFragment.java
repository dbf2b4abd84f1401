/*
 * Shows one tab's sub-classifications as a list whose rows can each be toggled on or off. The
 * parent calls setParent and setData before adding the tab, and onActivityCreated then builds the
 * adapter over that sub-list. Each toggle writes the new flag into the shared entity and calls the
 * parent's update with this tab's index, so the tab title's check mark follows. At submit the
 * parent reads the entities through getHomeRequireClassifyList, so the entity flags, not the id
 * lists, decide what gets sent.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireClassifyEntity;
import com.fendanex.acorn.page.FrontController;

import java.util.ArrayList;
import java.util.List;

public class FunctionsNeededTabFragment extends FrontController.FrontStub {

    private RecyclerView recyclerView;
    private TabClassifyAdapter adapter;

    /**
     * Filled once by collectIds when the view is created, so these lists reflect the flags as
     * loaded. Taps do not change them.
     */
    private List<Long> selectIds;
    private List<Long> unselectedIds;

    private List<HomeRequireClassifyEntity> classifyList;

    /**
     * The parent and position are set together through setParent. position is this tab's index in
     * the parent's tab list, not a row index.
     */
    private FunctionsNeededFragment parentFragment;
    private int position;

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectIds = new ArrayList<>();
        unselectedIds = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_function_needed_tab, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the adapter is built and only reads the flags, so it sees the loaded state.
        // A null or empty list leaves both id lists empty.
        collectIds();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TabClassifyAdapter(classifyList);
        recyclerView.setAdapter(adapter);

        onTabShown();
    }

    private void onTabShown() {
    }

    public void setParent(int position, FunctionsNeededFragment fragment) {
        this.position = position;
        this.parentFragment = fragment;
    }

    public void setData(List<HomeRequireClassifyEntity> classifyList) {
        // Keeps the caller's list object, so the entities here are the same ones the parent reads
        // on submit.
        this.classifyList = classifyList;
    }

    private void collectIds() {
        if (classifyList == null || classifyList.isEmpty()) {
            return;
        }

        for (HomeRequireClassifyEntity entity : classifyList) {
            if (entity.isSelected()) {
                selectIds.add(entity.getClassifyId());
            } else {
                unselectedIds.add(entity.getClassifyId());
            }
        }
    }

    public List<Long> getUnSelectedIds() {
        return unselectedIds;
    }

    public List<Long> getSelectIds() {
        return selectIds;
    }

    /**
     * Returns the live list the rows edit, which is how the parent sees the current selections.
     */
    public List<HomeRequireClassifyEntity> getHomeRequireClassifyList() {
        return classifyList;
    }

    private class TabClassifyAdapter extends RecyclerView.Adapter<TabClassifyAdapter.TabClassifyViewHolder> {

        private List<HomeRequireClassifyEntity> classifyList;

        public TabClassifyAdapter(List<HomeRequireClassifyEntity> classifyList) {
            // The adapter shares the fragment's list, so the row toggles and the parent's reads
            // work on the same entities.
            this.classifyList = classifyList;
        }

        @Override
        public TabClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabClassifyViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ui_item_functions_needed_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(TabClassifyViewHolder holder, int position) {
            holder.refresh(position, classifyList.get(position));
        }

        @Override
        public int getItemCount() {
            return classifyList.size();
        }

        class TabClassifyViewHolder extends RecyclerView.ViewHolder {

            private View rootView;
            private TextView titleView;
            private ImageView selectorView;

            public TabClassifyViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.titleView = (TextView) itemView.findViewById(R.id.text_title);
                this.selectorView = (ImageView) itemView.findViewById(R.id.image_selector);
            }

            public void refresh(int index, final HomeRequireClassifyEntity entity) {
                titleView.setText(entity.getClassifyName());
                // The selector is set again from the entity on every bind, so recycled holders do
                // not keep the previous row's state.
                selectorView.setSelected(entity.isSelected());
                selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped state is written into the shared entity before the parent is
                        // told, so update already counts this tap.
                        selectorView.setSelected(!selectorView.isSelected());
                        entity.setSelected(selectorView.isSelected());

                        if (parentFragment != null) {
                            // position here is the fragment's tab index from setParent, not the
                            // row's index, so only this tab's title is recomputed from its full
                            // sub-list.
                            parentFragment.update(position, classifyList);
                        }
                    }
                });
            }
        }
    }
}
