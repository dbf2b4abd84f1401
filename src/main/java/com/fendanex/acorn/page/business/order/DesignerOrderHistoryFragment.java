/*
 * Deprecated screen that lists a designer's order history page by page. onActivityCreated builds
 * the adapter and asks for the adapter's start page as a refresh. Each scroll to the bottom asks
 * for the page after it, with loadingNextPage blocking repeats until that page's request finishes.
 * Results for action 3009 clear the adapter on refresh or advance its start page otherwise, then
 * update the has-more state, the footer progress and the empty view. When
 * recreateWhenKilledBySystem is set, no view is built and setup is skipped.
 */
package com.fendanex.acorn.page.business.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerOrderHistoryAction;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.history.OrderHistoryAdapter;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

@Deprecated
public class DesignerOrderHistoryFragment extends FrontController.FrontStub {

    private View rootView;
    private BottomRequestMoreListView listView;
    private OrderHistoryAdapter adapter;
    private ImageView emptyView;
    /**
     * True from a bottom-scroll request until its result, failure or error comes back.
     */
    private boolean loadingNextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem)
            return null;

        // Inflated with no parent, so layout parameters from the container are not applied.
        rootView = inflater.inflate(R.layout.f_designer_order_history, null);
        View leftBtn = rootView.findViewById(R.id.left_icon);
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                back();
            }
        });

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.order_history_list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {

            @Override
            public void onScrollBottom(BottomRequestMoreListView bottomRequestMoreListView, View view) {
                // This asks for the page after the current start page. The start page only
                // advances when that result arrives, so scrolling to the bottom again before then
                // is ignored.
                if (loadingNextPage)
                    return;
                loadingNextPage = true;
                // For example, with start page 1 this asks for page 2; the start page becomes 2
                // only in handleResult.
                int nextPage = adapter.getStartPage() + 1;
                requestData(nextPage, false);
            }
        });
        // Item clicks have no effect on this screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        emptyView = (ImageView) rootView.findViewById(R.id.order_empty_tip_view);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem)
            return;

        adapter = new OrderHistoryAdapter(mParentAct);
        listView.setAdapter(adapter);
        // The first load asks for the start page itself, marked as a refresh.
        requestData(adapter.getStartPage(), true);
    }

    /**
     * The refresh flag travels in the bundle to handleResult and the failure handlers; pages hold
     * 20 items.
     */
    public void requestData(int pageIndex, boolean isRefresh) {
        Bundle b = new Bundle();
        b.putBoolean("refresh", isRefresh);
        DesignerOrderHistoryAction designerOrderHistoryAction = new DesignerOrderHistoryAction(pageIndex, 20);
        doRequest(designerOrderHistoryAction, b);
    }

    @Override
    protected final void handleResult(long actionId, Bundle b, HttpResponse result) {
        super.handleResult(actionId, b, result);

        if (actionId == 3009L) {
            boolean refresh = false;
            // A missing bundle is treated as a next page.
            if (b != null)
                refresh = b.getBoolean("refresh", false);
            if (refresh) {
                // A refresh clears the adapter and leaves both the start page and loadingNextPage
                // unchanged.
                adapter.clearData();
            } else {
                int page = adapter.getStartPage();
                adapter.setStartPage(page + 1);
                loadingNextPage = false;
            }
            // result.extra must be a Boolean; a null value throws on unboxing.
            boolean hasMore = (Boolean) result.extra;
            adapter.setHasMore(hasMore);
            adapter.setHasLoad(true);
            adapter.notifyDataSetChanged();
            // The footer progress stays on only while the server reports more pages.
            listView.enableFootProgress(adapter.hasMore());
            showEmptyTip();
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle b, int status, String message) {
        super.handleNotOkay(actionId, b, status, message);
        // A failed next page lets the next bottom scroll ask for it again.
        if (actionId == 3009L && b != null && !b.getBoolean("refresh", false))
            loadingNextPage = false;
    }

    @Override
    protected void handleError(long actionId, Bundle b, Exception e) {
        super.handleError(actionId, b, e);
        // Only a failed next page clears the guard; a failed refresh leaves it as it is.
        if (actionId == 3009L && b != null && !b.getBoolean("refresh", false))
            loadingNextPage = false;
    }

    @Override
    public boolean finish() {
        // Returns true after starting the exit animation of the root view.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Shows either the list or the empty image, never both, based on whether the adapter holds any
     * items.
     */
    public void showEmptyTip() {
        if (adapter.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
