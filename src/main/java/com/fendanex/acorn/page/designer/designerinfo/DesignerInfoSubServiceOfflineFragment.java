/*
 * Shows a designer's rating summary, a list of comments and a paged list of service cases in one
 * scrolling RecyclerView. onCreateView inflates the layout and creates the comments list.
 * onActivityCreated reads the designer from the arguments, builds the header and adapters, wires
 * pull-to-refresh and load-more, and sends the first requests. handleResult, handleNotOkay and
 * handleError then sort replies by request id. The pageIndex field ties these steps together: the
 * refresh listener moves it forward before each request, and the failure handlers move it back.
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
import com.fendanex.acorn.action.ServiceListAction;
import com.fendanex.acorn.action.order.FindDesignerPaymentCommentsAction;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DesignerInfoSubServiceOfflineFragment extends DesignerInfoSubFragment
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
    private RecyclerView recyclerView;

    private DesignerEntity designer;
    private Bundle arguments;
    private List<ServiceCaseAbstractEntity> serviceCases;
    private ServiceCaseCommentAdapter serviceCaseAdapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    private OfflineSummaryAdapter commentAdapter;
    private List comments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // When the base class flags a system-killed recreation, no view is built, and
        // onActivityCreated returns early on the same flag.
        if (recreateWhenKilledBySystem) return null;

        rootView = inflater.inflate(R.layout.layout_designer_info_service, null);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr_root);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Created here so the list already exists when onActivityCreated wraps it in
        // commentAdapter and when a reply with id 2020 clears it.
        comments = new ArrayList<>();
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
        if (recreateWhenKilledBySystem) return;

        // The designer always comes from the arguments under "key_designer", so any value set
        // earlier through initData is replaced here.
        arguments = getArguments();

        designer = (DesignerEntity) arguments.getSerializable("key_designer");
        // Without a designer nothing is set up: no header, no adapters and no requests.
        if (designer == null) return;

        initHeaderView();

        // An existing list is kept rather than replaced, so the adapter built below works on
        // whatever the field already holds.
        if (serviceCases == null)
            serviceCases = new ArrayList<>();

        serviceCaseAdapter = new ServiceCaseCommentAdapter(getActivity(), serviceCases);
        wrapperAdapter = new HeaderAndFooterWrapper<>(serviceCaseAdapter);
        // The header takes the first row of the wrapper, so the service cases appear below the
        // ratings and the customer list.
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
                // A zero delay still posts the work to the next turn of the main loop, so the
                // requests start outside the layout's own callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isRefresh is true for a pull-down and false for a footer load-more.
                        if (isRefresh) {
                            // These undo the no-more-data state that handleResult sets when a
                            // reply reports no further pages, so load-more works again after a
                            // fresh pull.
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                            pageIndex = 1;
                            requestServiceCases(true);
                        } else {
                            // The page number is advanced before sending; if the request fails,
                            // handleNotOkay or handleError steps it back.
                            pageIndex++;
                            requestServiceCases(false);
                        }
                        // The indicator is closed right after the request is sent, not when its
                        // reply arrives.
                        refreshLayout.refreshComplete();
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        commentAdapter = new OfflineSummaryAdapter<>(comments);
        customerList.setAdapter(commentAdapter);
        bindDesignerInfo();

        doRequest(new ServiceListAction(designer.getId(),0,100));

        // The initial load asks for page 1 with refresh set, so the reply replaces the list
        // instead of appending to it.
        pageIndex = 1;
        requestServiceCases(true);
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
        // The resource string is used as a format template, and the designer's comment count is
        // filled into it.
        commentCountText.setText(String.format(MLApplication.getInstance().getString(R.string.text_designer_comment), designer.getCommentCount()));
    }

    private void requestServiceCases(boolean refresh)
    {
        Bundle extras = new Bundle();
        extras.putBoolean("refresh", refresh);
        // Each page holds 20 items. The refresh flag travels in extras so handleResult knows
        // whether to replace or append.
        doRequest(new FindDesignerPaymentCommentsAction(designer.getId(), pageIndex, 20), extras);
    }

    /**
     * onActivityCreated overwrites this with the designer from the arguments.
     */
    public void initData(DesignerEntity designer)
    {
        this.designer = designer;
    }

    public void initData(MessageEntity message, DesignerEntity designer)
    {
        this.designer = designer;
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


            // A null list leaves both the cases and the load-more state unchanged.
            if (list != null && serviceCases != null )
            {

                // On refresh the old cases are dropped first. For example, a pull-down that
                // returns 20 cases leaves exactly those 20, while a load-more adds its 20 to the
                // ones already shown.
                if (refresh)
                {
                    serviceCases.clear();

                }
                // The no-more flag stays set until the next pull-down resets it. For example, if
                // page 3 returns 5 cases with hasMore false, the list holds 45 and the footer
                // stops loading.
                if(!hasMore)
                {
                    refreshLayout.setDisablePerformLoadMore(true);
                    refreshLayout.getDefaultFooter().setNoMoreData(true);
                }
                serviceCases.addAll(list);
                // Notifying the wrapper rather than the inner adapter keeps the header row in step
                // with the data.
                wrapperAdapter.notifyDataSetChanged();
            }

        }
        else if(id == 2020L)
        {
            List list = response.list;

            // The list is cleared before the null check, so a null or empty reply leaves the
            // comment list empty.
            comments.clear();
            if(list != null && !list.isEmpty())
            {

                comments.addAll(list);

            }
            commentAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Only failed load-more pages are rolled back. Refresh requests already set pageIndex to 1,
     * and the pageIndex > 1 guard keeps it from going below 1.
     */
    @Override
    protected void handleNotOkay(long id, Bundle extras, int status, String message)
    {
        super.handleNotOkay(id, extras, status, message);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (id == 3031L && extras != null && !extras.getBoolean("refresh", false) && pageIndex > 1) pageIndex--;
    }

    @Override
    protected void handleError(long id, Bundle extras, Exception e)
    {
        super.handleError(id, extras, e);
        // Does the same for exceptions: if load-more moved pageIndex from 2 to 3 and the request
        // throws, it returns to 2, so the next pull asks for page 3 again.
        if (id == 3031L && extras != null && !extras.getBoolean("refresh", false) && pageIndex > 1) pageIndex--;
    }

    @Override
    public String getUmengPageName()
    {
        return "线下设计师资料页(包含服务详情)";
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
