/*
 * Shows a list of sale consultations fetched by a UserSaleConsultList request, with
 * pull-to-refresh; each row shows a title, content, category and status badge. onActivityCreated
 * sets up the refresh layout and adapter, then starts a refresh. The refresh posts the request,
 * and handleResult either replaces the list with the response or shows the empty view. Tapping a
 * row clears its unread flag and opens SaleConsultDetailPrivateFragment. That page's completion
 * callback either reloads everything, or swaps in the updated consult and forwards it to this
 * fragment's own OnCompleteListener.
 */
package com.fendanex.acorn.page.designer.online.saleconsult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.UserSaleConsultList;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.MyHomeStubFragment;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailPrivateFragment;
import com.fendanex.acorn.thrift.TSaleConsultStatus;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class SaleConsult4CustomerFragment extends FrontController.FrontStub {

    private MaterialSmoothRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private List<SaleConsultEntity> consults;

    private CommonAdapter<SaleConsultEntity> consultAdapter;

    private View backButton;

    private View emptyView;

    private View rootView;

    /**
     * Created with no arguments, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    private OnCompleteListener completeListener;

    /**
     * Badge backgrounds by index: 0 for unread, 1 for WAITING, 2 for CANCEL or REJECT, 3 for
     * CONSULTING, as used in bindConsult. Reordering the array changes which colour each state
     * gets.
     */
    private static final int[] backgroundRes = {R.drawable.corner_15_red, R.drawable.corner_15_black,
            R.drawable.corner_15_999, R.drawable.corner_15_3cbea0_solid};

    /**
     * Dispatches on the view id. Views carry their data in tags: the entity as the plain tag and
     * the row position under R.id.data.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.stub_item_home_require) {
                HomeRequireEntity requireEntity = (HomeRequireEntity) v.getTag();
                openHomeRequire(requireEntity);
            } else if (v.getId() == R.id.stub_item_sale_consult) {
                SaleConsultEntity consult = (SaleConsultEntity) v.getTag();
                if (consult != null) {
                    // The unread flag is read before it is cleared, so the detail page still
                    // learns the consult was unread while the row is rebound without the new-reply
                    // badge.
                    boolean isUnRead = consult.isIfUnRead();
                    consult.setIfUnRead(false);
                    int position = (int) v.getTag(R.id.data);
                    consultAdapter.notifyItemChanged(position);
                    openConsultDetail(position, consult, isUnRead);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is built when recreateWhenKilledBySystem is set; the views inflated here are the
        // ones every later setup step uses.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_sale_consult_4_c_list, null);
            refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sale_consults);
            emptyView = rootView.findViewById(R.id.stub_empty);
            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(clickListener);
            return rootView;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Order matters: initRefresh registers the refresh listener that autoRefresh triggers, and
        // initAdapter creates consults before any response can reach handleResult.
        if (savedState == null) {
            initRefresh();
            initAdapter();
            refreshLayout.autoRefresh();
        }
    }

    private void openConsultDetail(final int position, SaleConsultEntity consult, boolean isUnRead) {
        // Skips opening when a detail page is already on top, so a quick second tap does not stack
        // two of them.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailPrivateFragment)) {
            SaleConsultDetailPrivateFragment fragment = (SaleConsultDetailPrivateFragment)
                    FrontController.getInstance().startFragment(SaleConsultDetailPrivateFragment.class,
                            null,
                            R.anim.slide_right_side_enter,
                            R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            fragment.setSaleConsult(consult, false, isUnRead);
            fragment.setOnCompleteListener(new SaleConsultDetailPrivateFragment.SaleConsultCompleteListener() {
                @Override
                public void onComplete() {
                    // A completion without a consult reloads the whole list from the server.
                    loadConsults();
                }

                @Override
                public void onComplete(SaleConsultEntity updatedConsult) {
                    // Replaces the row at the position captured when the page opened. If set
                    // throws, for example because a reload has shrunk the list, the exception is
                    // ignored and the outer listener is still told.
                    try {
                        consults.set(position, updatedConsult);
                        consultAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    if (completeListener != null) {
                        completeListener.onComplete(position, updatedConsult);
                    }
                }
            });
        }
    }

    private void openHomeRequire(HomeRequireEntity requireEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment)) {
            MyHomeStubFragment fragment = (MyHomeStubFragment)
                    FrontController.getInstance().startFragment(MyHomeStubFragment.class, null, R.anim.slide_right_side_enter,
                            R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setFromMessage();
            fragment.update(requireEntity);
        }
    }

    private void initAdapter() {
        consults = new ArrayList<>();
        consultAdapter = new CommonAdapter<SaleConsultEntity>(getActivity(), R.layout.ui_item_consult,
                consults) {

            @Override
            protected void convert(ViewHolder holder, SaleConsultEntity o, int position) {
                bindConsult(holder, o, position);
            }

            protected void bindConsult(final ViewHolder holder, final SaleConsultEntity entity, int position) {
                // holder.getAdapterPosition() is read at click time rather than using the bound
                // position, so the index follows rows that have moved since binding.
                holder.itemView.setOnClickListener(view -> {
                    boolean isUnRead = entity.isIfUnRead();
                    entity.setIfUnRead(false);
                    consultAdapter.notifyItemChanged(holder.getAdapterPosition());
                    openConsultDetail(holder.getAdapterPosition(), entity, isUnRead);
                });
                holder.setText(R.id.text_title, entity.getConsultTitle());

                holder.setText(R.id.text_content, entity.getContent());
                String categoryStr = entity.getCategoryName();
                // TextUtils.isEmpty also covers null. A category named Kitchen shows as #Kitchen;
                // a missing one clears the text so a recycled row shows nothing.
                if (!TextUtils.isEmpty(categoryStr)) {
                    holder.setText(R.id.text_category, String.format("#%s", categoryStr));
                } else {
                    holder.setText(R.id.text_category, "");
                }
                TSaleConsultStatus status = entity.getStatus();
                TextView statusText = (TextView) holder.getView(R.id.text_status);
                // Unread takes precedence over status: an unread consult shows the new-reply badge
                // whatever its status. A null status hides the badge with INVISIBLE, which keeps
                // its space in the layout.
                if (entity.isIfUnRead()) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("新回复");
                    statusText.setBackgroundResource(backgroundRes[0]);
                } else if (status == null) {
                    statusText.setVisibility(View.INVISIBLE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    switch (status) {
                        case CANCEL:
                        case REJECT:
                            statusText.setText("已退款");
                            statusText.setBackgroundResource(backgroundRes[2]);
                            break;
                        case WAITING:
                            statusText.setText("等待回答");
                            statusText.setBackgroundResource(backgroundRes[1]);
                            break;
                        case CONSULTING:
                            statusText.setText("咨询中");
                            statusText.setBackgroundResource(backgroundRes[3]);
                            break;
                    }
                }
            }
        };
        recyclerView.setAdapter(consultAdapter);
    }

    private void initRefresh() {
        // Load-more is enabled as a gesture, but setDisablePerformLoadMore(true) stops it from
        // firing. The footer stays hidden until a non-empty result arrives.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(false);
        refreshLayout.setDisablePerformLoadMore(true);
        refreshLayout.getDefaultFooter().setNoMoreData(false);
        refreshLayout.getDefaultFooter().setVisibility(View.INVISIBLE);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Each refresh hides the footer and empty view, then posts the request to the
                // handler, so it starts on a later pass of the handler's looper rather than inside
                // the refresh callback.
                refreshLayout.getDefaultFooter().setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
                handler.post(() -> loadConsults());
            }
        });
        refreshLayout.setLoadMoreScrollTargetView(recyclerView);
    }

    private void loadConsults() {
        UserSaleConsultList userNoProjectSaleConsultList = new UserSaleConsultList();
        doRequest(userNoProjectSaleConsultList);
    }

    @Override
    protected void handleResult(long id, Bundle requestSession, HttpResponse response) {
        super.handleResult(id, requestSession, response);
        // 3037: id of the consult list request
        if (id == 3037L) {
            // refreshComplete is called on success, not-okay and error alike, so the refresh
            // indicator stops whatever the outcome of this request id.
            refreshLayout.refreshComplete();
            List<SaleConsultEntity> list = response.list;
            if (list != null && !list.isEmpty()) {
                // The list is replaced rather than appended. The footer is then marked as having
                // no more data and load-more stays disabled, so the whole list comes from this one
                // response.
                consults.clear();
                consults.addAll(list);
                consultAdapter.notifyDataSetChanged();
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.getDefaultFooter().setVisibility(View.VISIBLE);
            } else {
                // On a null or empty response, consults keeps its old entries; only the list view
                // is hidden behind the empty view.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle requestSession, int errorCode, String message) {
        super.handleNotOkay(id, requestSession, errorCode, message);
        if (id == 3037L) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long id, Bundle requestSession, Exception e) {
        super.handleError(id, requestSession, e);
        if (id == 3037L) {
            refreshLayout.refreshComplete();
        }
    }


    /**
     * The listener receives the position and updated consult whenever a detail page opened from
     * this list reports an update.
     */
    public void setOnCompleteListener(OnCompleteListener l) {
        this.completeListener = l;
    }

    public interface OnCompleteListener {
        void onComplete(int position, SaleConsultEntity consult);
    }

    @Override
    public String getUmengPageName() {
        return "用户我的单个咨询列表";
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

}
