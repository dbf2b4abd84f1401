/*
 * Shows one designer's single-question sale consults in a pull-to-refresh list and opens a private
 * detail page when a row is tapped. onActivityCreated reads the designer id from the arguments,
 * then sets up the refresh layout, whose auto-refresh starts the first load, and then the adapter.
 * Every load fetches the whole list in one request, and handleResult replaces the shared entities
 * list or shows the empty view. A tap clears the row's unread flag, redraws that row and opens the
 * detail page. The detail page's completion callbacks either reload everything or replace the
 * entity at the tapped position.
 */
package com.fendanex.acorn.page.designer.online.saleconsult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.DesignerSaleConsultList;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.online.saleconsult.adapter.SaleConsultItemDelegate;
import com.fendanex.acorn.page.designer.online.saleconsult.adapter.SaleConsultMultiTypeAdapter;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailPrivateFragment;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class SaleConsult4DesignerFragment extends FrontController.FrontStub {

    private View rootView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MaterialSmoothRefreshLayout refreshLayout;
    private SaleConsultMultiTypeAdapter adapter;
    /**
     * Handed to the adapter's constructor and only changed in place (clear/addAll/set), never
     * reassigned, so each change must be followed by a notify call on the adapter.
     */
    private List entities = new ArrayList();

    private View emptyView;
    private Handler handler = new Handler();
    private long designerId;
    private View backButton;
    /**
     * Shared by the back button and, through the item delegate, by every list row, so it branches
     * on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_back) {
                back();
            } else if (id == R.id.stub_item_sale_consult) {
                SaleConsultEntity entity = (SaleConsultEntity) view.getTag();
                if (entity != null) {
                    // The unread flag is read before it is cleared, so the detail page still gets
                    // the value the row had when it was tapped.
                    boolean isUnRead = entity.isIfUnRead();
                    entity.setIfUnRead(false);
                    // Row position stored on the view under R.id.data and unboxed here. It is
                    // captured so the detail callback can write back to the same index later.
                    int position = (int) view.getTag(R.id.data);
                    adapter.notifyItemChanged(position);
                    openConsultDetail(position, entity, isUnRead);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class flags a system-killed recreation, no view is built, and
        // onActivityCreated returns early too, so no field here is touched.
        if (recreateWhenKilledBySystem) {
            return null;
        }

        rootView = inflater.inflate(R.layout.layout_sale_consult_4_c_list, null);
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        titleView.setText("单个问题咨询");
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sale_consults);
        emptyView = rootView.findViewById(R.id.stub_empty);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        designerId = getArguments().getLong("DESIGNER_ID");
        setupRefresh();
        setupAdapter();
    }

    private void openConsultDetail(final int position, SaleConsultEntity entity, boolean isUnRead) {
        // Does nothing if a private detail page is already on top, so a quick second tap cannot
        // stack two detail pages.
        if (FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailPrivateFragment) {
            return;
        }

        SaleConsultDetailPrivateFragment fragment = (SaleConsultDetailPrivateFragment) FrontController.getInstance()
                .startFragment(SaleConsultDetailPrivateFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        fragment.setSaleConsult(entity, true, isUnRead);
        fragment.setOnCompleteListener(new SaleConsultDetailPrivateFragment.SaleConsultCompleteListener() {
            @Override
            public void onComplete() {
                // The no-argument completion reloads the whole list from the server.
                loadConsults();
            }

            @Override
            public void onComplete(SaleConsultEntity entity) {
                try {
                    // Overwrites the row that was tapped. If a reload has since shrunk the list
                    // below that index, set throws and the catch leaves the list unchanged.
                    entities.set(position, entity);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }

    private void setupAdapter() {
        // Only one delegate is registered, so every row uses the sale-consult item layout.
        SaleConsultItemDelegate itemDelegate = new SaleConsultItemDelegate(false);
        itemDelegate.setOnClickListener(clickListener);
        List<ItemViewDelegate> delegates = new ArrayList<>();
        delegates.add(itemDelegate);
        adapter = new SaleConsultMultiTypeAdapter(mParentAct, entities, delegates);
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    private void setupRefresh() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();

        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(false);
        refreshLayout.setDisablePerformLoadMore(false);

        // Until the first result arrives, the footer is not in no-more state and stays invisible.
        refreshLayout.getDefaultFooter().setNoMoreData(false);
        refreshLayout.getDefaultFooter().setVisibility(View.INVISIBLE);

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                emptyView.setVisibility(View.GONE);
                // The request runs on a later turn of the message loop, after setupAdapter (called
                // right after setupRefresh) has created the adapter that handleResult will notify.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadConsults();
                    }
                });
            }
        });

        refreshLayout.setLoadMoreScrollTargetView(recyclerView);
        refreshLayout.autoRefresh();
    }

    private void loadConsults() {
        doRequest(new DesignerSaleConsultList(designerId));
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);

        // Only this request id updates the list. Other ids reach the base class alone.
        if (requestId == 3038L) {
            // Stops the refresh indicator before the result is checked, so it stops whether or not
            // the list is empty.
            refreshLayout.refreshComplete();

            if (response.list != null && !response.list.isEmpty()) {
                this.entities.clear();
                this.entities.addAll(response.list);
                adapter.notifyDataSetChanged();

                // The list comes in one unpaged response, so after data arrives load-more is
                // switched off and the footer shows no more data.
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);

                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.getDefaultFooter().setVisibility(View.VISIBLE);

            } else {
                // On an empty result, the rows already held in entities are left as they are and
                // only hidden.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle bundle, int errorCode, String msg) {
        super.handleNotOkay(requestId, bundle, errorCode, msg);

        if (requestId == 3038L) {
            // A failed request only stops the indicator. The list and its visibility stay as they
            // were.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long requestId, Bundle bundle, Exception error) {
        super.handleError(requestId, bundle, error);

        if (requestId == 3038L) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public String getUmengPageName() {
        return "设计师我的单个咨询列表";
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }
}
