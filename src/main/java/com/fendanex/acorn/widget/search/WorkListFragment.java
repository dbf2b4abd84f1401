/*
 * Shows a paged list of one city's work cases, with a pull-down refresh and a footer that loads
 * the next page when the list is scrolled to the bottom. The host calls initData before the
 * fragment's activity is created, so onActivityCreated can set the title and request the first
 * page with the stored city id. Every request goes through requestData, which moves mStartPage and
 * tags the bundle with KEY_REFRESH. handleResult, handleNotOkay and handleError read that flag to
 * replace or append rows, or to undo a page step. hideProgress closes the pull-down and footer
 * spinners and swaps the list with the empty view.
 */
package com.fendanex.acorn.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CityWorkListAction;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CityDcSummaryResultEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.FrontController.FrontStub;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ListViewListenFigureMove.OnScrollBottomListener;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

public class WorkListFragment extends FrontStub implements
        PullDownView.OnLoadListener, OnScrollBottomListener {
    public static final String KEY_REFRESH = "refresh";
    /**
     * Sent as the page size with every list request.
     */
    private static final int PAGE_SIZE = 20;
    private View mRootView;
    private TextView mTextTitle;
    private PullDownView mPullDownView;
    private ListViewListenFigureMove mListView;
    private View mViewEmpty;
    private WorkListAdapter mAdapter;
    private List<CaseEntityWithFavoriteState> mData;
    private ProgressView mFootProgress;
    /**
     * Page index sent with the last request. The first request, in onActivityCreated, is a refresh
     * and resets it to 0 before anything is sent.
     */
    private int mStartPage = 1;
    /**
     * -1 means no pull-down is waiting to be completed; load stores the mode so hideProgress can
     * hand it back to complete.
     */
    private int mPullDownMode = -1;
    private long mCityId;
    private String mCityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = null;

        // When the base class flags a recreation after the system killed the process, nothing is
        // inflated and null is returned. onActivityCreated checks the same flag and skips its
        // setup, because the views that setup uses would not exist.
        if (!recreateWhenKilledBySystem) {
            mRootView = inflater.inflate(R.layout.layout_work_list, null);
            initView();
            result = mRootView;

        }

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        initListView();
        requestData(true);
    }

    /**
     * Bottom pull is turned off and the footer starts hidden. Further pages come only from
     * onScrollBottom, and only after a response with hasMore has enabled the footer.
     */
    private void initView() {
        mRootView.findViewById(R.id.btn_back).setOnClickListener(mButtonClickListener);
        mTextTitle = (TextView) mRootView.findViewById(R.id.text_title);
        mViewEmpty = mRootView.findViewById(R.id.text_empty);
        mListView = (ListViewListenFigureMove) mRootView.findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CaseEntityWithFavoriteState caseEntityWithFavoriteState = (CaseEntityWithFavoriteState) adapterView.getItemAtPosition(position);
                if (caseEntityWithFavoriteState != null && caseEntityWithFavoriteState.getCaseEntity() != null) {
                    jumpToCaseDetailPage(caseEntityWithFavoriteState.getCaseEntity());
                }
            }
        });
        mPullDownView = (PullDownView) mRootView.findViewById(R.id.pulldown);
        mPullDownView.setOnLoadListener(this);
        mPullDownView.setEnablePullBottom(false);
        mFootProgress = mListView.getFootProgress();
        mListView.setOnScrollBottomListener(this);
        mListView.enableFootProgress(false);
    }

    /**
     * Must run before onActivityCreated, because initListView shows mCityName as the title and
     * requestData sends mCityId. Without it the title is null and the id is 0.
     */
    public void initData(CityDcSummaryResultEntity cityEntity) {
        mCityId = cityEntity.getCityId();
        mCityName = cityEntity.getCityName();
    }

    /**
     * The adapter is given mData itself, so handleResult edits that list and then only needs
     * notifyDataSetChanged.
     */
    private void initListView() {
        mTextTitle.setText(mCityName);
        mData = new ArrayList<CaseEntityWithFavoriteState>();
        mAdapter = new WorkListAdapter(getActivity(), mData);
        mListView.setAdapter(mAdapter);
    }

    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                back();
            }
        }
    };

    /**
     * Does nothing while a case detail page is already on top, so a second tap cannot stack
     * another detail page. Otherwise it opens one with the search click refer, hands the case to
     * the returned instance, and records a from event and a click count for the case id.
     */
    private void jumpToCaseDetailPage(CaseEntity caseEntity){
        // 跳转案例详情
        FrontStub topFrontStub = FrontController.getInstance().getTopFrontStub();
        if(!(topFrontStub instanceof CaseDetailPagerFragment)){
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.SEARCH.getValue());
            CaseDetailPagerFragment fragment = (CaseDetailPagerFragment) FrontController
                    .getInstance()
                    .startFragment(
                            CaseDetailPagerFragment.class,
                            bundle,
                            R.anim.slide_right_side_enter,
                            R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            fragment.initData(caseEntity);
            UserEventRecordTask.trace(
                    MLApplication.token,
                    UserEventType.case_detail,
                    UserEventKeyType.from.toString(),
                    "店铺作品列表页",
                    caseEntity.getId());
            UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
        }
    }

    @Override
    protected void handleResult(long action, Bundle bundle, HttpResponse response) {
        super.handleResult(action, bundle, response);

        // Only action 2000 is handled. On a refresh the old rows are cleared before the new page
        // is appended. The footer follows response.hasMore, which is unboxed, so it must be a
        // non-null Boolean whenever rows arrive.
        if (action == 2000L) {
            List<CaseEntityWithFavoriteState> data = (List<CaseEntityWithFavoriteState>) response.data;
            // A null page leaves the list, adapter and footer as they were; an empty one only
            // hides the footer.
            if (data != null && !data.isEmpty()) {
                if (bundle.getBoolean(KEY_REFRESH)) {
                    mData.clear();
                }
                mData.addAll(data);
                mAdapter.notifyDataSetChanged();
                boolean hasMore = (Boolean) response.hasMore;
                mListView.enableFootProgress(hasMore);
            } else if (data != null) {
                mListView.enableFootProgress(false);
            }
        }
    }

    @Override
    protected void handleNotOkay(long action, Bundle bundle, int status, String message) {
        super.handleNotOkay(action, bundle, status, message);
        // Example: page 2 fails, so mStartPage returns to 1 and the next scroll-bottom asks page 2
        // again. Refreshes are not undone, and the check keeps the index from dropping below 0.
        if (action == 2000L && !bundle.getBoolean(KEY_REFRESH) && mStartPage > 0) {
            mStartPage--;
        }
    }

    @Override
    protected void handleError(long action, Bundle bundle, Exception e) {
        super.handleError(action, bundle, e);
        // Same page rollback as in handleNotOkay, for requests that ended in an exception.
        if (action == 2000L && !bundle.getBoolean(KEY_REFRESH) && mStartPage > 0) {
            mStartPage--;
        }
    }

    @Override
    public boolean finish() {
        animOut(mRootView);
        return true;
    }

    /**
     * Completes any pending pull-down with the mode that load saved and resets it to -1, then
     * stops the footer spinner. The list is shown only when the adapter has rows; with no adapter
     * yet or zero rows, the empty view takes its place.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        if (mPullDownMode > 0) {
            mPullDownView.complete(mPullDownMode);
            mPullDownMode = -1;
        }
        mFootProgress.loadingComplete(false);

        if (mAdapter != null && mAdapter.getCount() > 0) {
            mViewEmpty.setVisibility(View.GONE);
            mPullDownView.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.VISIBLE);
            mPullDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getUmengPageName() {
        return "";
    }

    /**
     * Only a pull-down triggers a refresh. Other modes are ignored, and bottom pull is disabled in
     * initView anyway.
     */
    @Override
    public void load(PullDownView view, int mode) {
        if (mode == PullDownView.LOAD_PULL_DOWN) {
            mPullDownMode = mode;
            requestData(true);
        }
    }

    @Override
    public void onScrollBottom(View view) {
        // The isLoading check drops repeated bottom events while a page is in flight, so one
        // scroll cannot request two pages.
        if (!mFootProgress.isLoading()) {
            mFootProgress.startLoading();
            requestData(false);
        }
    }

    private void requestData(boolean isRefresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, isRefresh);
        if (isRefresh) {
            // A refresh restarts at page 0 and each load-more moves one page on; a failed load-more
            // moves back. After a refresh, two scroll-bottoms request pages 1 and 2.
            mStartPage = 0;
        } else {
            mStartPage++;
        }
        // The city id is narrowed to int for the action. The bundle comes back to the result and
        // failure handlers, so they can tell a refresh from a load-more.
        doRequest(new CityWorkListAction((int) mCityId, mStartPage, PAGE_SIZE), bundle);
    }
}
