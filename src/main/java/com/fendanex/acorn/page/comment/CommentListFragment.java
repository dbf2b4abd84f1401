/*
 * Pages one case's comments into a list shared with a CaseCommentAdapter, and lets a logged-in
 * user post a new comment. The first page is requested with a "refresh" flag in the bundle, while
 * a scroll to the bottom advances page and requests the next page without it. handleResult uses
 * that flag to decide whether to clear the list before appending. A failed non-refresh page
 * request steps page back, so the next scroll retries the same page, and a posted comment comes
 * back as a single entity.
 */
package com.fendanex.acorn.page.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AddCaseCommentAction;
import com.fendanex.acorn.action.CaseCommentListAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseCommentAdapter;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.gardatra.facade.thrift.SelectedMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one case, newest first, 20 a page (more load at the bottom), with a box to add
 * one. Opened from the case pages, which call setData before the page loads. With KEY_FULL the
 * page leaves the case page's full-screen mode while it shows and gives it back on closing.
 * An empty comment gets 请输入评论; a sent one gets 评论成功, goes to the top of the list (the list
 * holds the designer's selected comments, which a new one is not yet) and is announced with
 * ACTION_UPDATE_COMMENT.
 */
public class CommentListFragment extends FrontController.FrontStub {

    private static final int PAGE_SIZE = 20;

    private long caseId;
    private SelectedMode selectedMode;
    private int page = 1;
    /**
     * The adapter is built on this same list object, so the list is changed in place and the
     * adapter is then notified; assigning a new list would cut it off from the adapter.
     */
    private final List<CaseCommentEntity> comments = new ArrayList<>();
    private CaseCommentAdapter adapter;
    private BottomRequestMoreListView listView;
    private EditText inputView;
    /**
     * Read from the "KEY_FULL" argument in onCreateView, and used both to leave full screen in
     * onActivityCreated and to enter it again in onDestroyView, so the two steps always match.
     */
    private boolean full;

    public void setData(long caseId, SelectedMode selectedMode) {
        this.caseId = caseId;
        this.selectedMode = selectedMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_case_comment_list, container, false);
        full = getArguments() != null && getArguments().getBoolean("KEY_FULL", false);
        listView = (BottomRequestMoreListView) root.findViewById(R.id.comment_list);
        adapter = new CaseCommentAdapter(getActivity(), comments);
        listView.setAdapter(adapter);
        // page is incremented before the request, so it names the page in flight, and
        // handleNotOkay or handleError undo the increment on failure. No "refresh" bundle is sent
        // here, which is what makes the result an append.
        listView.setOnScrollBottomListener((list, footer) -> {
            page++;
            doRequest(new CaseCommentListAction(caseId, page, PAGE_SIZE, selectedMode));
        });
        inputView = (EditText) root.findViewById(R.id.comment_input);
        root.findViewById(R.id.submit).setOnClickListener(v -> sendComment());
        root.findViewById(R.id.btn_back).setOnClickListener(v -> back());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (full) {
            SystemUtils.quitFullScreen(getActivity().getWindow());
        }
        // caseId and selectedMode go straight into this first request, so setData must already
        // have run.
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        if (full && getActivity() != null) {
            SystemUtils.enterFullScreen(getActivity().getWindow());
        }
        super.onDestroyView();
    }

    private void loadFirstPage() {
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        doRequest(new CaseCommentListAction(caseId, page, PAGE_SIZE, selectedMode), bundle);
    }

    private void sendComment() {
        String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getCenterLargeToast(getActivity(), "请输入评论", Toast.LENGTH_SHORT).show();
            return;
        }
        // Emptiness is checked before login, so an empty box shows the prompt even when logged
        // out; a logged-out user gets the login dialog and the typed text stays in the box.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            new LoginFragment().show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            return;
        }
        doRequest(new AddCaseCommentAction(caseId, content));
    }

    @Override
    protected void handleResult(long action, Bundle extra, HttpResponse result) {
        super.handleResult(action, extra, result);
        if (action == 2004L) {
            List<CaseCommentEntity> pageComments = result.list;
            if (extra != null && extra.getBoolean("refresh", false)) {
                comments.clear();
            }
            comments.addAll(pageComments);
            // The footer loader stays on only when the page came back full: with PAGE_SIZE 20, a
            // page of 20 allows another scroll request, while a page of 19 or fewer ends loading.
            listView.enableFootProgress(pageComments.size() >= PAGE_SIZE);
            adapter.notifyDataSetChanged();
        } else if (action == 2005L) {
            // The created comment is read from result.result rather than result.list, and it is
            // prepended instead of reloading the first page.
            comments.add(0, (CaseCommentEntity) result.result);
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            inputView.setText("");
            onCloseKeyboard();
            ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "评论成功", Toast.LENGTH_SHORT).show();
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_UPDATE_COMMENT"));
        }
    }

    @Override
    protected void handleNotOkay(long action, Bundle extra, int status, String message) {
        super.handleNotOkay(action, extra, status, message);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (action == 2004L && extra != null && !extra.getBoolean("refresh", false) && page > 1) page--;
    }

    @Override
    protected void handleError(long action, Bundle extra, Exception e) {
        super.handleError(action, extra, e);
        // The rule is the same as in handleNotOkay: only non-refresh page loads step back, and
        // page never drops below 1.
        if (action == 2004L && extra != null && !extra.getBoolean("refresh", false) && page > 1) page--;
    }

    @Override
    public String getUmengPageName() {
        return "案例评论";
    }
}
