/*
 * Shows, for one tag, a grid that mixes case images and inspiration images, fetched page by page
 * through a TagImgDataLoader built from the tag's name. The first load starts in
 * onActivityCreated. A pull on the PullDownView reloads the list, and scrolling to the grid's
 * bottom asks for the next page. Replies reach handleResult, which refills or extends the list
 * behind the SearchImgAdapter and turns the footer spinner on or off from the reply's more-data
 * flag. Tapping an item opens a case or inspiration detail screen through the FrontController.
 * setInspirationTag must be called before the view is created, since onCreateView and
 * onActivityCreated both read the tag's name.
 */
package com.fendanex.acorn.page.inspiration.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.search.SearchCaseDetailFragment;
import com.fendanex.acorn.page.inspiration.InspirationDetailFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.search.SearchImgAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 混合灵感图片，案例图片列表
 */
public class InspirationCaseImgCompoundListFindByTagFragment extends FrontController.FrontStub {

    /**
     * Supplies both the page title and the loader's query name; it is read, never changed, once
     * the view exists.
     */
    private TagEntry                mInspirationTag;
    private PullDownView            mPullDownView;
    private TextView                mTitleView;
    private BottomRequestMoreGridView mGridView;

    /**
     * Holds the type the pull-down view passed on its last load, so hideProgress can complete that
     * same type. It stays 0 until the first pull.
     */
    private int                     mLoadType;
    private TagImgDataLoader        mDataLoader;
    private ProgressView            mFootProgress;

    /**
     * Backing list for mImgAdapter. handleResult changes it in place and then notifies the
     * adapter, so the adapter keeps seeing the same list object.
     */
    private List<SearchImgEntity>   mImgList;
    private SearchImgAdapter        mImgAdapter;
    private View                    mRootView;

    public void setInspirationTag(TagEntry entry) {
        mInspirationTag = entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_inspiration_by_tag, null);
        mRootView.findViewById(R.id.iv_title_back).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                InspirationCaseImgCompoundListFindByTagFragment.this.back();
            }
        });
        mTitleView = (TextView) mRootView.findViewById(R.id.fragment_title);
        // A missing tag throws here, because mInspirationTag is read without a null check.
        mTitleView.setText(mInspirationTag.getName());

        mPullDownView = (PullDownView) mRootView.findViewById(R.id.pull_down_view);
        mPullDownView.setOnLoadListener(new PullDownView.OnLoadListener() {
            @Override
            public void load(PullDownView self, int type) {
                // The type is stored before reloading so the later hideProgress call can hand it
                // back to the pull-down view.
                mLoadType = type;
                mDataLoader.getDataFromNet();
            }
        });

        mGridView = (BottomRequestMoreGridView) mRootView.findViewById(R.id.gv_search_img);
        mFootProgress = mGridView.getFootProgress();
        mGridView.setOnScrollBottomListener(new BottomRequestMoreGridView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom(BottomRequestMoreGridView self, View footView) {
                // The isLoading check stops repeated bottom-scroll callbacks from sending more
                // next-page requests while one is still pending. handleResult stops the spinner
                // when any reply arrives, which re-opens this gate.
                if(!mFootProgress.isLoading()) {
                    mFootProgress.startLoading();
                    mDataLoader.getNextDataFromNet();
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the clicked position, and its type decides
                // which detail screen opens.
                SearchImgEntity entity = (SearchImgEntity) parent.getAdapter().getItem(position);
                switch(entity.getType()) {
                    // case image
                    case SearchImgEntity.TYPE_CASE:
                        // Returns without acting if a case detail screen is already on top, so a
                        // quick double tap does not stack two of them.
                        if(FrontController.getInstance().getTopFrontStub() instanceof SearchCaseDetailFragment) {
                            return;
                        }
                        SearchCaseDetailFragment caseDetailFragment = (SearchCaseDetailFragment) FrontController.getInstance().startFragment(
                                SearchCaseDetailFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                                FrontController.LaunchMode.Normal);
                        // The case image id is handed over only after startFragment returns the
                        // new fragment.
                        caseDetailFragment.setData(entity.getCaseImgId());
                        break;
                    // inspiration image
                    case SearchImgEntity.TYPE_SPARK:
                        // Same guard as the case branch, applied to the inspiration detail screen.
                        if(FrontController.getInstance().getTopFrontStub() instanceof InspirationDetailFragment) {
                            return;
                        }
                        InspirationDetailFragment inspirationDetailFragment = (InspirationDetailFragment) FrontController.getInstance().startFragment(
                                InspirationDetailFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                                FrontController.LaunchMode.Normal);
                        inspirationDetailFragment.setData(entity.getSparkId());

                        // Logs the opening of the detail screen with this page's name as its
                        // source. The spark id is narrowed to int by intValue, which keeps its low
                        // 32 bits.
                        UserEventTracker.trace(MLApplication.token, UserEventType.inspiration_detail,
                                UserEventKeyType.from.toString(), getUmengPageName(),
                                new Long(entity.getSparkId()).intValue());
                        break;
                }
            }
        });
        return mRootView;
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and returns true.
        animOut(mRootView);
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loader, list and adapter are created here, after onCreateView. The pull and scroll
        // handlers set up there call mDataLoader, so they depend on this step having run. The
        // first page is requested last, once the adapter is attached.
        mDataLoader = new TagImgDataLoader(mInspirationTag.getName(), getOperationListener());
        mImgList = new ArrayList<SearchImgEntity>();
        mImgAdapter = new SearchImgAdapter(mParentAct, mImgList);
        mGridView.setAdapter(mImgAdapter);
        mDataLoader.getDataFromNet();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void handleResult(long handlerId, Bundle actionBundle, HttpResponse result) {
        super.handleResult(handlerId, actionBundle, result);
        // Id 9000 replaces the whole list, while 9001 appends to it; both stop the footer
        // spinner first.
        if(handlerId == 9000L) {
            if(mFootProgress.isLoading()) {
                mFootProgress.loadingComplete(true);
            }
            // The list is cleared before the null check, so a reply without a list leaves the grid
            // empty instead of showing the previous items.
            mImgList.clear();
            if(result.list != null) {
                List<SearchImgEntity> dataList = (List<SearchImgEntity>) result.list;
                if(dataList.size() > 0) {
                    mImgList.addAll(dataList);
                }
            }
            mImgAdapter.notifyDataSetChanged();
            // result.extra carries the more-pages flag as a Boolean. It decides whether the footer
            // keeps offering another page.
            Boolean hasMore = (Boolean) result.extra;
            mGridView.enableFootProgress(hasMore);
        } else if(handlerId == 9001L) {
            if(mFootProgress.isLoading()) {
                mFootProgress.loadingComplete(true);
            }
            if(result.list != null) {
                // Nothing is cleared here, so the new page is placed after the items already
                // shown.
                mImgList.addAll((Collection<? extends SearchImgEntity>) result.list);
            }
            mImgAdapter.notifyDataSetChanged();
            Boolean hasMore = (Boolean) result.extra;
            mGridView.enableFootProgress(hasMore);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Only loads started by a pull carry a load type above 0, so only those are reported
        // back to the pull-down view.
        if(mLoadType > 0) {
            mPullDownView.complete(mLoadType);
        }
    }

    @Override
    public String getUmengPageName() {
        // Page name used when reporting user events, including the inspiration-detail trace in the
        // click handler.
        return "\u7075\u611f\u6848\u4f8b\u56fe\u7247\u6df7\u5408\u5217\u8868\u9875";
    }
}
