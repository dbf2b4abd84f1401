/*
 * Shows a paged list of users, 20 per request, fetched by GetBlackListAction, and lets each row be
 * removed through RemoveFromBlackListAction. Each request goes out through doRequest with an
 * argument Bundle. Its result comes back to handleResult, handleNotOkay or handleError by request
 * id, and the Bundle's refresh flag tells a reload from a next page. A pull-down reloads from page
 * 1, and reaching the bottom of the list asks for the next page. A removal drops the row locally
 * and then reloads from page 1.
 */
package com.fendanex.acorn.page.user.blacklist;

import android.os.Bundle;
import android.view.View;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.GetBlackListAction;
import com.fendanex.acorn.action.RemoveFromBlackListAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.List;

public class BlackListActivity extends BaseAct
        implements PullDownView.OnLoadListener {

    private PullDownView pullDownView;
    private BottomRequestMoreListView listView;

    private BlackListAdapter adapter;
    /**
     * Load type of a pull-down still waiting to be closed, or -1 when none; hideProgress hands it
     * to pullDownView.complete once progress ends and then resets it.
     */
    private int completeCount = -1;

    /**
     * 1-based page index. refreshList resets it to 1 and loadNextPage raises it before each
     * request; a failed next page puts it back.
     */
    private int page = 1;

    /**
     * Remove buttons carry the user id as their plain tag and the row index under
     * R.id.item_position, both set by the adapter on every bind; the index travels in the request
     * Bundle so handleResult can drop that row.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int uid = (Integer) v.getTag();
            int position = (Integer) v.getTag(R.id.item_position);

            Bundle args = new Bundle();
            args.putInt("position", position);
            doRequest(new RemoveFromBlackListAction(uid), args);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_black_list);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (BottomRequestMoreListView) findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom(BottomRequestMoreListView listView,
                    View contentView) {
                loadNextPage();
            }
        });

        pullDownView = (PullDownView) findViewById(R.id.pulldown);
        // Only the pull-down gesture is used; further pages come from the list's bottom-scroll
        // callback set above.
        pullDownView.setEnablePullBottom(false);
        pullDownView.setOnLoadListener(this);

        adapter = new BlackListAdapter(this, itemClickListener);

        listView.setAdapter(adapter);

        // The first request is sent as a refresh, so the adapter is cleared and filled when it
        // returns.
        refreshList();
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so a screen left open after logging out
        // is left again.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            SystemUtils.returnToUserHome(this);
        }
    }

    @Override
    public void load(PullDownView view, int type) {
        // Other load types are ignored, since pulling at the bottom is turned off in onCreate.
        if (type == PullDownView.LOAD_PULL_DOWN) {
            completeCount = type;
            refreshList();
        }
    }

    private void refreshList() {
        Bundle args = new Bundle();
        args.putBoolean("refresh", true);
        page = 1;

        doRequest(new GetBlackListAction(page, 20), args);
    }

    private void loadNextPage() {
        Bundle args = new Bundle();
        args.putBoolean("refresh", false);
        page++;
        doRequest(new GetBlackListAction(page, 20), args);
    }

    @Override
    public void hideProgress() {

        super.hideProgress();
        // Only a positive value means a pull-down is pending; the -1 default skips the call.
        if (completeCount > 0) {
            pullDownView.complete(completeCount);
            completeCount = -1;
            }
        }

    @Override
    protected void handleResult(long id, Bundle args, HttpResponse response) {
        super.handleResult(id, args, response);
        if (id == 4008L) {
            // A refresh replaces the rows and a next page appends to them; for example page 1 then
            // page 2 of 20 rows each leaves 40 rows.
            if (args.getBoolean("refresh", false)) {
                adapter.clearData();
            }
            List<UserEntity> users = (List<UserEntity>) response.data;
            adapter.addAllData(users);
            adapter.notifyDataSetChanged();

            // response.extra is read as a Boolean and switches the list's footer progress on only
            // while more pages are reported.
            boolean hasMore = (Boolean) response.extra;
            listView.enableFootProgress(hasMore);
        } else if (id == 4007L) {
            // The row is removed locally first, so it disappears before the reload below returns.
            int position = args.getInt("position");
            adapter.removeData(position);
            adapter.notifyDataSetChanged();
            // Rows shift on the server after a removal, so reload from the first page.
            refreshList();
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle args, int status, String message) {
        super.handleNotOkay(id, args, status, message);
        // Only a failed next page is rolled back, since a refresh already set page to 1, and the
        // page > 1 guard keeps it at 1 or above; for example, if page 3 fails, page returns to 2
        // and the next bottom scroll asks for 3 again.
        if (id == 4008L && !args.getBoolean("refresh", false) && page > 1) {
            page--;
        }
    }

    @Override
    protected void handleError(long id, Bundle args, Exception e) {
        super.handleError(id, args, e);
        // Same rollback as handleNotOkay, for a request that ended in an exception.
        if (id == 4008L && !args.getBoolean("refresh", false) && page > 1) {
            page--;
        }
    }

    @Override
    public String getUmengPageName() {
        return "黑名单管理";
    }
}
