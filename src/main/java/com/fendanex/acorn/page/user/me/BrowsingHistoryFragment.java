/*
 * Shows the user's browsing history as a list loaded 20 records per page, opens the case or
 * requirement-summary detail behind a tapped record, and deletes single records or the whole
 * history. Requests go out through doRequest, most with a Bundle of context. Replies come back to
 * handleResult, handleNotOkay or handleError, keyed by request id, and those handlers read the
 * Bundle back. The histories list backs the adapter, and each change to it is followed by
 * notifyDataSetChanged and updateEmptyView. dataChanged records whether anything was deleted or
 * opened, and finish hands it to the OnCompleteListener before animating out.
 */
package com.fendanex.acorn.page.user.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.BrowserHistoryAction;
import com.fendanex.acorn.action.CaseDetailAction;
import com.fendanex.acorn.action.DeleteUserEventAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequirePublicSummary;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicSummaryEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.designer.display.OnlineServiceDisplayFragment;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.dialog.CancelDialogFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the back and clear buttons, list taps, PullDownView loads and the
 * list's scroll-to-bottom event, so all of those callbacks are methods of this class.
 */
public class BrowsingHistoryFragment extends FrontController.FrontStub implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullDownView.OnLoadListener, ListViewListenFigureMove.OnScrollBottomListener {

    /**
     * Receives dataChanged when the fragment finishes, so the opener can tell whether a record was
     * deleted or a detail page was opened.
     */
    public interface OnCompleteListener {
        void onComplete(boolean dataChanged);
    }

    private View rootView;

    private ListViewListenFigureMove listView;

    private PullDownView pullDownView;

    private ProgressView footProgress;

    private BrowsingHistoryAdapter adapter;

    private OnCompleteListener completeListener;

    /**
     * One-based page number sent with BrowserHistoryAction; onScrollBottom raises it before a
     * load-more request, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * -1 means no pull refresh is pending; load stores the PullDownView state here so
     * hideProgressIfNeed can complete it once the page arrives.
     */
    private int pullRefreshState = -1;

    private CancelDialogFragment cancelDialog;

    /**
     * Row view of the last tapped item; a single-record delete reply animates this view and resets
     * its holder.
     */
    private View clickedView;

    private List<BrowserHistoryEntity> histories;

    /**
     * Set when a delete reply arrives or a detail page is opened, and reported to the listener by
     * finish.
     */
    private boolean dataChanged = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view
        // here.
        rootView = inflater.inflate(R.layout.layout_browsing_history, null);
        initViews();
        return rootView;
    }

    private void initViews(){
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_clean).setOnClickListener(this);
        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list_view);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        // Both pull directions are off, so more pages come from the list footer through
        // onScrollBottom rather than from PullDownView.
        pullDownView.setEnablePullTop(false);
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();
        listView.setOnScrollBottomListener(this);
        // The footer stays hidden until a page reply calls enableFootProgress.
        listView.hideFootProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The confirm button sends DeleteUserEventAction without a Bundle, and the delete branch
        // of handleResult clears the whole list when data is null.
        cancelDialog = new CancelDialogFragment();
        cancelDialog.setTextTitle("确认清除？");
        cancelDialog.setOnDefineClickListener(v -> {
            doRequest(new DeleteUserEventAction());
            cancelDialog.dismiss();
        });
        histories = new ArrayList<>();
        // The adapter is built on histories, and the reply handlers change histories and then call
        // notifyDataSetChanged.
        adapter = new BrowsingHistoryAdapter(histories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first page is sent as a refresh, so its reply replaces the list contents.
        requestHistory(true);
    }

    /**
     * Asks for page number page with 20 records. The refresh flag tells the reply handler whether
     * to clear histories first, and tells the failure handlers whether to roll page back.
     */
    private void requestHistory(boolean refresh){
        Bundle bd = new Bundle();
        bd.putBoolean("refresh", refresh);
        doRequest(new BrowserHistoryAction(page, 20), bd);
    }

    /**
     * The history id and list index travel in the Bundle so that, if no case comes back,
     * handleResult can delete the stale record at that index.
     */
    private void requestCaseDetail(long projectId, int id, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("browser_history_id", id);
        bundle.putInt("index", index);
        doRequest(new CaseDetailAction(projectId), bundle);
    }

    private void requestRequirePublicDetail(long projectId, int id, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("browser_history_id", id);
        bundle.putInt("index", index);
        doRequest(new GetHomeRequirePublicSummary(projectId), bundle);
    }

    /**
     * Passing an index makes the delete reply animate out and remove one row rather than clear the
     * list.
     */
    private void deleteHistory(int historyId, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        doRequest(new DeleteUserEventAction(historyId), bundle);
    }

    /**
     * With no rows, the clear button is disabled and unclickable and the empty view replaces the
     * list; otherwise the reverse.
     */
    private void updateEmptyView() {
        if (adapter.getCount() == 0) {
            rootView.findViewById(R.id.btn_clean).setEnabled(false);
            rootView.findViewById(R.id.btn_clean).setClickable(false);
            rootView.findViewById(R.id.empty_browsing).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.btn_clean).setEnabled(true);
            rootView.findViewById(R.id.btn_clean).setClickable(true);
            rootView.findViewById(R.id.empty_browsing).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle data, HttpResponse operation) {
        super.handleResult(requestId, data, operation);
        if (requestId == 8020L) {
            // delete result: a single record when an index is given, otherwise everything
            if ((int)operation.result > -1) {
                if (data != null){
                    final int index = data.getInt("index", -1);
                    if (index > -1) {
                        // The row is animated out first, and histories.remove(index) waits for
                        // onAnimationEnd. For example, a tap on position 3 removes element 3 of
                        // histories only after the animation ends.
                        adapter.deleteCell(clickedView.findViewById(R.id.stub_item), new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                histories.remove(index);
                                BrowsingHistoryAdapter.ItemHolder itemHolder = (BrowsingHistoryAdapter.ItemHolder) clickedView.getTag();
                                // The delete animation changed this row view, so needInflate is
                                // set on its holder before notifyDataSetChanged redraws the list.
                                itemHolder.needInflate = true;
                                adapter.notifyDataSetChanged();
                                updateEmptyView();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                } else {
                    histories.clear();
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            }
            // Set for any delete reply, even one whose result is below zero.
            dataChanged = true;
        } else if (requestId == 8021L) {
            // one page of browsing history, result holds the total count
            hideProgressIfNeed();
            final List<BrowserHistoryEntity> datas = operation.list;
            // An empty or missing page turns the footer off. On a refresh the old rows are then
            // left as they are, because histories is only cleared when the page has data.
            if (datas == null || datas.isEmpty()) {
                listView.enableFootProgress(false);
            } else {
                boolean isRefresh = data.getBoolean("refresh", false);
                if (isRefresh) {
                    histories.clear();
                }
                long maxCount = (long) operation.result;
                adapter.setMaxCount(maxCount);
                histories.addAll(datas);
                adapter.notifyDataSetChanged();
                // The footer stays on while fewer rows are loaded than the total. For example,
                // with maxCount 45, two pages give 40 rows and the footer stays on; the third page
                // brings 45 and turns it off.
                listView.enableFootProgress(histories.size() != maxCount);
            }
            updateEmptyView();
        } else if (requestId == 2029L) {
            // With no CaseEntity in the reply, the record is deleted when both its id and index
            // were sent, and a toast is shown; otherwise the case opens.
            final CaseEntity caseEntity = (CaseEntity) operation.result;
            if (caseEntity == null) {
                final int historyId = data.getInt("browser_history_id", -1);
                final int index = data.getInt("index", -1);
                if (historyId > -1 && index > -1) {
                    deleteHistory(historyId, index);
                }
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "该作品可能已下架", Toast.LENGTH_SHORT).show();
            } else {
                openCaseDetail(caseEntity);
            }
        } else if (requestId == 2726L) {
            // Same handling as the case branch, with a HomeRequirePublicSummaryEntity and the
            // requirement detail page.
            final HomeRequirePublicSummaryEntity homeRequirePublicSummaryEntity = (HomeRequirePublicSummaryEntity) operation.result;
            if (homeRequirePublicSummaryEntity == null) {
                final int historyId = data.getInt("browser_history_id", -1);
                final int index = data.getInt("index", -1);
                if (historyId > -1 && index > -1) {
                    deleteHistory(historyId, index);
                }
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "该实录可能已下架", Toast.LENGTH_SHORT).show();

            } else {
                openRequirePublicDetail(homeRequirePublicSummaryEntity);
            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle data, int status, String message) {
        super.handleNotOkay(requestId, data, status, message);
        // Only a failed load-more rolls back; a refresh, or page 1, keeps page as it is. Footer
        // loading is ended so the next scroll retries the same page. For example, if page 3 fails,
        // page drops back to 2 and the next scroll asks for 3 again.
        if (requestId == 8021L && data != null && !data.getBoolean("refresh", false) && page > 1) {
            footProgress.loadingComplete(false);
            page--;
        }
    }

    @Override
    protected void handleError(long requestId, Bundle data, Exception e) {
        super.handleError(requestId, data, e);
        // Same rollback as handleNotOkay, for a request that threw instead of returning a failing
        // status.
        if (requestId == 8021L && data != null && !data.getBoolean("refresh", false) && page > 1) {
            footProgress.loadingComplete(false);
            page--;
        }
    }

    @Override
    public boolean finish() {
        // The listener hears dataChanged before animOut runs; a null listener is skipped.
        if (completeListener != null) {
            completeListener.onComplete(dataChanged);
        }
        this.animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "浏览记录页";
    }

    /**
     * Completes a pending pull refresh with the state that load saved, and resets it to -1 so it
     * is completed only once. It always ends footer loading, so the next scroll to the bottom can
     * ask for another page.
     */
    public void hideProgressIfNeed() {
        if (pullRefreshState > 0) {
            pullDownView.complete(pullRefreshState);
            pullRefreshState = -1;
        }

        footProgress.loadingComplete(false);
    }

    @Override
    public void load(PullDownView view, int state) {
        // Only a pull-down restarts from page 1 as a refresh; other states do nothing.
        if (state == PullDownView.LOAD_PULL_DOWN) {
            this.pullRefreshState = state;
            this.page = 1;
            requestHistory(true);
        }

    }

    @Override
    public void onScrollBottom(View v) {
        // The loading guard keeps page from advancing twice while a request is pending.
        // hideProgressIfNeed ends the loading when the page arrives; a failure ends it and takes
        // page back.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            page++;
            requestHistory(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if(v.getId() == R.id.btn_clean) {
            // Shown only while attached, because the child fragment manager is used.
            if (!isDetached()) {
                cancelDialog.show(getChildFragmentManager(), CancelDialogFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept for the delete animation in handleResult.
        clickedView = view;
        final BrowserHistoryEntity browserHistoryEntity = (BrowserHistoryEntity) parent.getItemAtPosition(position);
        if (browserHistoryEntity != null) {
            // The record's table name picks the action. Case records fetch the case,
            // require_public records fetch the summary, and any other record with positive project
            // and designer ids is deleted at once. A record without a positive project id does
            // nothing.
            if ("case_entity".equals(browserHistoryEntity.getTableName())) {
                if (browserHistoryEntity.getProjectId() > 0) {
                    requestCaseDetail(browserHistoryEntity.getProjectId(), browserHistoryEntity.getId(), position);
                }
            } else if ("require_public".equals(browserHistoryEntity.getTableName())) {
                if (browserHistoryEntity.getProjectId() > 0) {
                    requestRequirePublicDetail(browserHistoryEntity.getProjectId(), browserHistoryEntity.getId(), (int)id);
                }
            } else {
                if (browserHistoryEntity.getProjectId() > 0 && browserHistoryEntity.getDesignerId() > 0) {
                    deleteHistory(browserHistoryEntity.getId(), position);
                }
            }
        }
    }

    private void openCaseDetail(CaseEntity caseEntity) {
        // Does nothing if a CaseDetailPagerFragment is already on top, so a second reply cannot
        // stack another. initData is called on the fragment that startFragment returns.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.MY_HISTORY.getValue());
            CaseDetailPagerFragment caseDetailPagerFragment = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, bundle,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
            caseDetailPagerFragment.initData(caseEntity);
            dataChanged = true;
        }
    }

    private void openRequirePublicDetail(HomeRequirePublicSummaryEntity entity) {
        // Same top-of-stack check as openCaseDetail; the entity goes in as a Serializable under
        // KEY_DATA.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OnlineServiceDisplayFragment)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_DATA", entity);
            OnlineServiceDisplayFragment f = (OnlineServiceDisplayFragment) FrontController.getInstance()
                    .startFragment(OnlineServiceDisplayFragment.class, bundle,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            dataChanged = true;

        }
    }

    /**
     * A null listener is allowed, and finish then skips the callback.
     */
    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
