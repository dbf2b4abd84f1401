/*
 * Lists a store's payment-order comments in a paged list under a title that shows the total count.
 * onCreateView builds the view, an empty list and its adapter. initStore then creates a
 * StoreInfoLoader for the store id and requests the first page. Responses arrive in handleResult,
 * which replaces the list for request 9000 and appends for 9001. Scrolling to the bottom asks the
 * same loader for the next page.
 */
package com.fendanex.acorn.page.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.StoreCommentCountAction;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentFragment extends FrontController.FrontStub {
    private Activity activity;

    private View rootView;
    
    private TextView titleView;

    private StoreEntity store;

    private BottomRequestMoreListView listView;

    private CommentAdapter adapter;
    
    /**
     * Backs the adapter. It is changed in place and then followed by notifyDataSetChanged, so the
     * adapter must keep this same list instance.
     */
    private List<PaymentOrderCommentEntity> comments;

    /**
     * Stays null until initStore runs, so initStore must be called before the list can be scrolled
     * to its bottom.
     */
    StoreInfoLoader commentLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the fragment is rebuilt after the system killed it, no view is created and the view
        // fields below stay null.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.store_comment_all, null);
            activity = getActivity();
            
            titleView = (TextView) rootView.findViewById(R.id.store_comment_title_tv);

            listView = (BottomRequestMoreListView) rootView
                    .findViewById(R.id.storeCommentAllListView);

            listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
                @Override
                public final void onScrollBottom(
                        BottomRequestMoreListView listView, View footerView) {
                    // Loads the following page through the loader that initStore created.
                    commentLoader.getNextDataFromNet();
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                }
            });
            
            rootView.findViewById(R.id.back_btn).setOnClickListener(clickListener);
            
            comments = new ArrayList<PaymentOrderCommentEntity>();
            adapter = new CommentAdapter(activity, comments);
            listView.setAdapter(adapter);
            return rootView;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the activity again, because onCreateView sets it only on its non-recreated path.
        activity = getActivity();
    }

    public void initStore(StoreEntity store) {
        this.store = store;

        // The loader's requests report to the listener from getOperationListener().
        commentLoader = new StoreInfoLoader(this.store.getId(), getOperationListener());

        // Starts the first-page request. Calling initStore again replaces the loader and loads
        // again from the start.
        commentLoader.getDataFromNet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.back_btn) {
                back();
            }
        }
    };

    @Override
    protected final void handleResult(long reqId, Bundle extraData, HttpResponse result) {
        super.handleResult(reqId, extraData, result);
        // reqId 9000 is treated as the first page and replaces the list. A total of 0 returns
        // right after clearing and refreshing the adapter, so the title and footer are left as they were.
        if (reqId == 9000) {
            comments.clear();
            StoreCommentCountAction.CommentCountResult commentPage = (StoreCommentCountAction.CommentCountResult) result.data;
            if(commentPage.total == 0){
                adapter.notifyDataSetChanged();
                return;
            }
            // Example: a total of 12 sets the title to "评论(12)".
            titleView.setText("评论(" + commentPage.total + ")");
            comments.addAll(commentPage.comments);
            adapter.notifyDataSetChanged();
            // The footer progress is enabled only while the page reports that more results exist.
            listView.enableFootProgress(commentPage.hasMore);
        } else if (reqId == 9001) {
            StoreCommentCountAction.CommentCountResult commentPage = (StoreCommentCountAction.CommentCountResult) result.data;
            comments.addAll(commentPage.comments);
            adapter.notifyDataSetChanged();
            listView.enableFootProgress(commentPage.hasMore);
        }
    }

    @Override
    public boolean finish() {
        // Animates the root view out. True is returned in every case.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "店铺评论";
    }

}
