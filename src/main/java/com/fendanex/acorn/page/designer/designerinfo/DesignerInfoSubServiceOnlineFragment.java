/*
 * Shows a designer's ratings, sale scenes, consult scenes and a paged list of service cases, all
 * in one RecyclerView with a shared header. onActivityCreated reads the designer from the
 * arguments, creates the scene lists and header, wires refresh and load-more, and starts the
 * requests. Sale scenes come from the designer entity when it carries any; otherwise they are
 * requested. handleResult routes each reply by request id into serviceCases, saleScenes or
 * consultScenes and refreshes the matching adapter. Tapping a scene row opens a dialog or a
 * consult screen through FrontController, unless that screen is already on top.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindDesignerPaymentCommentsAction;
import com.fendanex.acorn.action.sale.FindSaleSceneByDesignerAction;
import com.fendanex.acorn.action.saleconsult.ConsultSceneList;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.SaleSceneEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.ConsultSceneEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.online.DesignServiceDialog;
import com.fendanex.acorn.page.designer.online.saleconsult.SaleConsultCreateFragment;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DesignerInfoSubServiceOnlineFragment extends DesignerInfoSubFragment
{
    private View rootView;
    private MaterialSmoothRefreshLayout refreshLayout;
    private int pageIndex = 1;
    private Handler handler;
    private View headerView;
    private TextView commentCountText;
    private StarRatingBar timeRatingBar;
    private StarRatingBar qualityRatingBar;
    private StarRatingBar attitudeRatingBar;
    private ExtendedListView customerList;
    private ExtendedListView consultList;
    private RecyclerView recyclerView;

    private DesignerEntity designer;
    private Bundle arguments;
    private List<ServiceCaseAbstractEntity> serviceCases;
    private ServiceCaseCommentAdapter serviceCaseAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;

    private List<SaleSceneEntity> saleScenes;
    private OnlineSummaryAdapter saleSceneAdapter;

    private List<ConsultSceneEntity> consultScenes;
    private OnlineSummaryAdapter consultSceneAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns no view when the base class marks a system-killed recreation. Unlike the offline
        // variant, onActivityCreated does not check this flag again.
        if (recreateWhenKilledBySystem) return null;

        rootView = inflater.inflate(R.layout.layout_designer_info_service, null);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr_root);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.ui_head_designer_info_service, null);
        customerList = (ExtendedListView) headerView.findViewById(R.id.list_customer);
        customerList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position)
            {
                // The row position indexes saleScenes directly, because customerList's adapter is
                // built on that same list.
                SaleSceneEntity scene = saleScenes.get(position);
                if (scene != null)
                    openDesignService(scene);
            }
        });

        consultList = (ExtendedListView) headerView.findViewById(R.id.list_sale_consult);
        consultList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position)
            {
                // The position indexes consultScenes directly, because consultList's adapter wraps
                // that list.
                ConsultSceneEntity scene = consultScenes.get(position);
                if (scene != null)
                    openConsultCreate(scene);
            }
        });

        commentCountText = (TextView) headerView.findViewById(R.id.text_comment_count);
        timeRatingBar = (StarRatingBar) headerView.findViewById(R.id.rating_bar_time);
        qualityRatingBar = (StarRatingBar) headerView.findViewById(R.id.rating_bar_service_quality);
        attitudeRatingBar = (StarRatingBar) headerView.findViewById(R.id.rating_bar_service_attitude);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        arguments = getArguments();

        // The designer always comes from the arguments, which replaces anything set earlier
        // through initData.
        designer = (DesignerEntity) arguments.getSerializable("key_designer");
        if (designer == null) return;

        // Both scene lists are created before initHeaderView and the adapters, so the click
        // listeners and adapters below all share these instances.
        saleScenes = new ArrayList<>();
        consultScenes = new ArrayList<>();

        initHeaderView();

        if (serviceCases == null)
            serviceCases = new ArrayList<>();

        serviceCaseAdapter =  new ServiceCaseCommentAdapter(getActivity(), serviceCases);
        wrapperAdapter = new HeaderAndFooterWrapper<>(serviceCaseAdapter);
        // The header sits in the first row of the wrapper, above the service cases.
        wrapperAdapter.addHeaderView(headerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        handler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                // A zero delay moves the request off the layout's callback and onto the next turn
                // of the main loop. The indicator is closed later, in handleResult.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh)
                        {
                            // This clears a no-more-data state left by an earlier reply, so a
                            // pull-down re-enables paging.
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                            pageIndex = 1;
                            requestServiceCases(true);
                        }
                        else {
                            // The page number moves forward before the request. No failure handler
                            // here moves it back.
                            pageIndex++;
                            requestServiceCases(false);
                        }
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        saleSceneAdapter = new OnlineSummaryAdapter<>(saleScenes);

        customerList.setAdapter(saleSceneAdapter);
        bindDesignerInfo();

        // Scenes already carried by the designer entity are shown at once. Only when there are
        // none are they requested by designer id.
        if (designer.getSaleSceneEntities() != null && !designer.getSaleSceneEntities().isEmpty())
        {
            saleScenes.clear();
            saleScenes.addAll(designer.getSaleSceneEntities());
            saleSceneAdapter.notifyDataSetChanged();
        }
        else
        {
            doRequest(new FindSaleSceneByDesignerAction(designer.getId()));
        }

        // The first page is loaded as a refresh, so its reply replaces rather than appends.
        pageIndex = 1;
        requestServiceCases(true);
        consultSceneAdapter = new OnlineSummaryAdapter<>(consultScenes);

        consultList.setAdapter(consultSceneAdapter);
        // The consult adapter is attached before this request is sent, so its reply has an adapter
        // to notify.
        doRequest(new ConsultSceneList(designer.getId()));
    }

    private void bindDesignerInfo()
    {
        if (designer == null)
        {
            return;
        }

        timeRatingBar.setRating((float) designer.getTimeRating());
        attitudeRatingBar.setRating((float) designer.getAttitudeRating());
        qualityRatingBar.setRating((float) designer.getQualityRating());
        // The localized template receives the designer's comment count through String.format.
        commentCountText.setText(String.format(MLApplication.getInstance().getString(R.string.text_designer_comment), designer.getCommentCount()));
    }

    private void requestServiceCases(boolean refresh)
    {
        Bundle extras = new Bundle();
        extras.putBoolean("refresh", refresh);
        // Each page holds 20 items. The refresh flag rides along in extras so handleResult can
        // tell a replace from an append.
        doRequest(new FindDesignerPaymentCommentsAction(designer.getId(), pageIndex, 20), extras);
    }

    /**
     * The value set here is replaced in onActivityCreated by the designer from the arguments.
     */
    public void initData(DesignerEntity designer)
    {
        this.designer = designer;
    }

    public void initData(MessageEntity message, DesignerEntity designer)
    {
        this.designer = designer;
    }

    private void openDesignService(SaleSceneEntity scene)
    {
        FrontController.FrontStub topStub = FrontController.getInstance().getTopFrontStub();
        // If a design service dialog is already on top, nothing happens, so a quick double tap
        // cannot stack two of them.
        if (topStub instanceof DesignServiceDialog) return;

        // The scene is handed to the dialog only after startFragment returns the new instance.
        DesignServiceDialog frag = (DesignServiceDialog) FrontController.getInstance().startFragment(DesignServiceDialog.class, null, 0,R.anim.stay,FrontController.LaunchMode.Normal);
        frag.setData(scene);
    }

    private void openConsultCreate(ConsultSceneEntity entity)
    {
        FrontController.FrontStub topStub = FrontController.getInstance().getTopFrontStub();
        // Returns early when a consult creation screen is already on top, so repeated taps open
        // only one.
        if (topStub instanceof SaleConsultCreateFragment) return;

        Bundle extras = new Bundle();
        extras.putLong("DESIGNER_ID", designer.getId());
        // Bundle keys match by exact string, so the space inside this key is part of the key.
        extras.putSerializable("CONSULT_SCENE _ENTITY", entity);

        SaleConsultCreateFragment frag = (SaleConsultCreateFragment) FrontController.getInstance().
                startFragment(SaleConsultCreateFragment.class, extras, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);

        // Records the consult request with the designer id and the id of the scene's sale unit
        // summary.
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.RequestConsultService,designer.getId(),entity.getSaleUnitSummary().getId());
    }

    @Override
    protected void handleResult(long id, Bundle extras, HttpResponse response)
    {
        super.handleResult(id, extras, response);

        if (id == 3031L)
        {
            List list = response.list;
            boolean refresh = extras.getBoolean("refresh", false);
            boolean hasMore = (Boolean) response.extra;


            if (list != null && serviceCases != null )
            {

                // A refresh replaces the list; a load-more appends its page. For example, two
                // pages of 20 give 40 cases.
                if (refresh)
                {
                    serviceCases.clear();

                }
                if(!hasMore)
                {
                    refreshLayout.setDisablePerformLoadMore(true);
                    refreshLayout.getDefaultFooter().setNoMoreData(true);
                }
                serviceCases.addAll(list);
                wrapperAdapter.notifyDataSetChanged();
            }
            // Here the indicator closes when the reply arrives, and load-more is disabled whenever
            // the reply reports no further pages, even if the list was null.
            refreshLayout.refreshComplete();
            refreshLayout.setDisablePerformLoadMore(!hasMore);
        }
        else if(id == 3033L)
        {
            @SuppressWarnings("unchecked")
            List<SaleSceneEntity> list = (List<SaleSceneEntity>) response.list;

            // The list is emptied before the null check, so an empty or missing reply clears the
            // sale scene rows.
            saleScenes.clear();
            if(list != null && !list.isEmpty())
            {

                saleScenes.addAll(list);

            }

            saleSceneAdapter.notifyDataSetChanged();
        }
        else if(id == 3052L)
        {
            @SuppressWarnings("unchecked")
            List<ConsultSceneEntity> list = (List<ConsultSceneEntity>) response.list;

            // Consult scenes are replaced in the same way: a null or empty reply leaves the list
            // empty.
            consultScenes.clear();
            if(list != null && !list.isEmpty())
            {

                consultScenes.addAll(list);

            }
            consultSceneAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public String getUmengPageName()
    {
        return "设计师资料页(包含服务详情)";
    }

    @Override
    public int getDataCount() {
        return 0;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setParent(DesignerInfoFragment parentFragment) {

    }

}
