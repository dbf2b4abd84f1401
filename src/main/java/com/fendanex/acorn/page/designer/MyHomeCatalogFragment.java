/*
 * Shows a list of catalog entries in a vertical RecyclerView and forwards a picked entry to the
 * parent fragment. The catalogList instance is shared with CatalogAdapter, so setCatalog changes
 * it in place and then asks the adapter to redraw. A selection calls parent.move and then
 * parent.closeCategory, so setParent must run before any item can be picked.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeCatalogEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.designer.home.adapter.CatalogAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHomeCatalogFragment extends BaseStub {

    private RecyclerView recyclerView;
    private List<HomeCatalogEntity> catalogList;
    private CatalogAdapter adapter;
    private MyHomeStubFragment parent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list is created here so that setCatalog can fill it before any view or adapter
        // exists.
        catalogList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.layout_my_home_catalog, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter gets this same list object, so the field must never be reassigned, or the
        // adapter would keep showing the old list.
        adapter = new CatalogAdapter(catalogList, recyclerView);
        adapter.setOnItemClickListener(new CatalogAdapter.OnSelectListener() {
            @Override
            public void onSelect(int groupPosition, HomeRequireUserClassifyEntity entity) {
                parent.move(entity);
                parent.closeCategory();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This shows any entries that setCatalog stored before the adapter existed.
        updateCatalog();
    }

    public HomeCatalogEntity index(int groupPosition) {
        return catalogList.get(groupPosition);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public void setParent(MyHomeStubFragment parent) {
        this.parent = parent;
    }

    public void setCatalog(List<HomeCatalogEntity> catalogList) {
        // Null or empty input leaves the current entries and display as they are.
        if (catalogList == null || catalogList.isEmpty()) {
            return;
        }
        this.catalogList.clear();
        this.catalogList.addAll(catalogList);
        updateCatalog();
    }

    public void notifChanged(int itemPosition) {
        // There is no isAdded check here, so this may only run after onActivityCreated has created
        // the adapter.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(itemPosition);
    }

    public void updateCatalog() {
        // While the fragment is not added, the refresh is skipped; the stored data appears once
        // onActivityCreated calls this method.
        if (isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateSelect(int id) {
        adapter.updateSelect(id);
    }
}
