/*
 * Lets the user toggle requirement classifications for one design in a single-level list, and
 * submits the choice on confirm. After setData supplies the classification and design ids,
 * onActivityCreated fetches the list, but only for a positive classifyId. The 2712 reply fills
 * classifyList, which the adapter shares, and seeds selectedIds and unselectedIds from each item's
 * selected flag. Each tap on a row's selector moves that item's id between the two lists. Confirm
 * sends both lists with designId, and the 2714 reply reports success to the listener and closes
 * the page.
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

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.homerequire.EditHomeRequireClassify;
import com.fendanex.acorn.action.homerequire.GetHomeRequireClassify;
import com.fendanex.acorn.entity.home.HomeRequireClassifyEntity;
import com.fendanex.acorn.page.FrontController;

import java.util.ArrayList;
import java.util.List;

public class FunctionsLevelTwoFragment extends FrontController.FrontStub implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ClassifyAdapter adapter;

    /**
     * selectedIds and unselectedIds together hold each loaded classification's id once, split by
     * its current selected flag. Taps keep that split current.
     */
    private List<Long> selectedIds;
    private List<Long> unselectedIds;

    private long classifyId;
    private long designId;
    private List<HomeRequireClassifyEntity> classifyList;

    private int tabPosition;
    /**
     * When set, this parent's tab title is refreshed on each toggle. tabPosition picks which tab.
     */
    private FunctionsNeededFragment neededFragment;

    private FunctionsNeededFragment.OnCompleteListener listener;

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
        // These lists are created here so they exist before onActivityCreated hands classifyList
        // to the adapter and before any reply arrives to fill them.
        selectedIds = new ArrayList<>();
        unselectedIds = new ArrayList<>();

        classifyList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_function_level_two_needed, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClassifyAdapter(classifyList);
        recyclerView.setAdapter(adapter);

        // classifyId is 0 when setData was never called, and in that case no request is made and
        // the list stays empty.
        if (classifyId > 0) {
            requestClassifies();
        }
    }

    private void requestClassifies() {
        doRequest(new GetHomeRequireClassify(classifyId));
    }

    public void setData(long classifyId, long designId) {
        this.classifyId = classifyId;
        this.designId = designId;
    }

    @Override
    protected void handleResult(long requestId, Bundle args, HttpResponse response) {
        super.handleResult(requestId, args, response);
        if (requestId == 2712L) {
            // The list is cleared and refilled in place, not replaced, because the adapter holds
            // this same object. notifyDataSetChanged then redraws it from the new contents.
            classifyList.clear();
            List<HomeRequireClassifyEntity> tempEntities = (List<HomeRequireClassifyEntity>) response.list;
            if (tempEntities != null && !tempEntities.isEmpty()) {
                classifyList.addAll(tempEntities);
            }

            // Seeds the id lists from the server's selected flags, so a confirm with no taps still
            // sends the current state.
            collectIds();
            adapter.notifyDataSetChanged();
        } else if (requestId == 2714L) {
            if (listener != null) {
                listener.onComplete(true);
            }
            back();
        }
    }

    /**
     * Sorts each item into one of the two id lists by its flag; with A selected and B not,
     * selectedIds gets A and unselectedIds gets B.
     */
    private void collectIds() {
        if (classifyList != null && !classifyList.isEmpty()) {
            for (int i = 0; i < classifyList.size(); i++) {
                if (classifyList.get(i).isSelected()) {
                    selectedIds.add(classifyList.get(i).getClassifyId());
                } else {
                    unselectedIds.add(classifyList.get(i).getClassifyId());
                }
            }
        }
    }

    private void submitSelection(List<Long> unSelectIds, List<Long> selectIds) {
        // The unselected ids come before the selected ones, matching the order of
        // EditHomeRequireClassify's parameters.
        doRequest(new EditHomeRequireClassify(designId, unSelectIds, selectIds));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_confirm) {
            // Sends the id lists as the taps have left them; the response is handled in
            // handleResult.
            submitSelection(unselectedIds, selectedIds);
        }
    }

    public void setOnCompleteListener(FunctionsNeededFragment.OnCompleteListener listener) {
        this.listener = listener;
    }

    private class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder> {

        private List<HomeRequireClassifyEntity> classifyList;

        public ClassifyAdapter(List<HomeRequireClassifyEntity> classifyList) {
            this.classifyList = classifyList;
        }

        @Override
        public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassifyViewHolder(
                    View.inflate(parent.getContext(), R.layout.ui_item_functions_needed_tab, null));
        }

        @Override
        public void onBindViewHolder(ClassifyViewHolder holder, int position) {
            // Binding passes the entity itself, so a toggle writes straight into the shared
            // classifyList item.
            holder.refresh(position, classifyList.get(position));
        }

        @Override
        public int getItemCount() {
            return classifyList.size();
        }

        class ClassifyViewHolder extends RecyclerView.ViewHolder {

            private View rootView;
            private TextView titleView;
            private ImageView selectorView;

            public ClassifyViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.titleView = (TextView) itemView.findViewById(R.id.text_title);
                this.selectorView = (ImageView) itemView.findViewById(R.id.image_selector);
            }

            public void refresh(final int position, final HomeRequireClassifyEntity entity) {
                titleView.setText(entity.getClassifyName());
                // The selector state is set again from the entity on every bind, because a
                // recycled holder still carries the previous row's state.
                selectorView.setSelected(entity.isSelected());
                selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new state is read back from the view and written into the entity, so
                        // the view and the data agree after the tap.
                        selectorView.setSelected(!selectorView.isSelected());
                        entity.setSelected(selectorView.isSelected());

                        if (neededFragment != null) {
                            neededFragment.update(tabPosition, classifyList);
                        }

                        // Moves the id to the other list: if id 7 was unselected, a tap adds 7 to
                        // selectedIds and removes it from unselectedIds, and a second tap undoes
                        // that.
                        if (selectorView.isSelected()) {            // 选中
                            selectedIds.add(entity.getClassifyId());
                            unselectedIds.remove(entity.getClassifyId());
                        } else {    // 未选中
                            selectedIds.remove(entity.getClassifyId());
                            unselectedIds.add(entity.getClassifyId());
                        }
                    }
                });
            }
        }
    }
}
