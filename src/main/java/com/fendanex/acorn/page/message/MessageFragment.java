/*
 * Every list request goes through doRequest, and results come back in handleResult under task id
 * 4003. A Bundle carrying "refresh" marks a reload: page resets to 1 and the list is cleared.
 * Requests without it are load-more pages, started by the scroll-bottom listener after it
 * increments page. The sessions list is shared with the adapter, which is notified after each
 * change. When a load-more fails, page steps back so the same page is asked again. Broadcasts and
 * the first onActivityCreated trigger reloads, but only while an account is signed in.
 */
package com.fendanex.acorn.page.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.MessageListRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.message.conversation.SessionListAdapter;
import com.fendanex.acorn.pm.thrift.PrivateMessageSessionType;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab of the message page: the signed-in user's sessions, 20 per page, latest message
 * first; a tap opens the chat with the other user. The notice session (system type) is not listed:
 * after each reload it goes to the complete listener, which hands it to the notice tab. New
 * messages and new sessions reload the list.
 */
public class MessageFragment extends FrontController.FrontStub implements AdapterView.OnItemClickListener {

    /** Told the notice session found by a reload (null when the user has none). */
    public interface SessionCompleteListener {
        void onComplete(MessageSessionEntity entity);
    }

    private View rootView;
    private BottomRequestMoreListView listView;
    private ProgressView loadingView;
    private SessionListAdapter adapter;
    /**
     * Passed by reference to SessionListAdapter: handleResult changes this list and then notifies
     * the adapter.
     */
    private final List<MessageSessionEntity> sessions = new ArrayList<>();
    private SessionCompleteListener onCompleteListener;
    /**
     * One-based number of the last page requested.
     */
    private int page;

    /**
     * Not final because unbind sets it to null, so a second unbind does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestRefresh();
        }
    };

    public void setOnCompleteListener(SessionCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_notice, null);
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
                // The loading check stops a second load-more while one is still out. This request
                // has no Bundle, so handleResult appends its page.
                if (!loadingView.isLoading()) {
                    loadingView.startLoading();
                    page++;
                    doRequest(new MessageListRequest(page, 20, null));
                }
            }
        });
        // Assigned after the listener is set, which is fine because the listener runs only on
        // later scrolling.
        loadingView = listView.getFootProgress();
        listView.hideFootProgress();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SessionListAdapter(mParentAct, sessions);
        // The user id is set only when signed in; handleResult sets it again after each load.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            adapter.setCurrentLoginUserId(UserSession.getInstance().getUser().getUserId());
        }
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        requestRefresh();
    }

    private void requestRefresh() {
        // Signed out, nothing is requested, and the list keeps whatever it held.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            return;
        }
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        doRequest(new MessageListRequest(page, 20, null), bundle);
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.loadingComplete(false);
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle data, HttpResponse response) {
        super.handleResult(taskId, data, response);
        if (taskId == 4003L) {
            // Load-more requests carry no Bundle, so data may be null; that counts as not a
            // refresh.
            boolean refresh = data != null && data.getBoolean("refresh", false);
            if (refresh) {
                sessions.clear();
            }
            MessageSessionEntity notice = null;
            // Only the first SYSTEM or B_SYSTEM session is kept as the notice, and any later ones
            // are dropped. Every other session is appended. Example: a page [system, chatA, chatB]
            // gives sessions [chatA, chatB] and notice = system.
            if (response.list != null) {
                for (Object item : response.list) {
                    MessageSessionEntity session = (MessageSessionEntity) item;
                    PrivateMessageSessionType type = session.getPrivateMessageType();
                    if (type == PrivateMessageSessionType.SYSTEM || type == PrivateMessageSessionType.B_SYSTEM) {
                        if (notice == null) {
                            notice = session;
                        }
                    } else {
                        sessions.add(session);
                    }
                }
            }
            adapter.setCurrentLoginUserId(UserSession.getInstance().getUser().getUserId());
            adapter.notifyDataSetChanged();
            // The footer stays enabled only when response.data is Boolean TRUE; null, false or a
            // non-Boolean disables it.
            listView.enableFootProgress(Boolean.TRUE.equals(response.data));
            // Only reloads report, so the notice comes from the first page alone, and it is null
            // when that page held none.
            if (refresh && onCompleteListener != null) {
                onCompleteListener.onComplete(notice);
            }
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle data, int status, String message) {
        super.handleNotOkay(taskId, data, status, message);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (taskId == 4003L && data != null && !data.getBoolean("refresh", false) && page > 1) page--;
    }

    @Override
    protected void handleError(long taskId, Bundle data, Exception e) {
        super.handleError(taskId, data, e);
        // Same step-back as handleNotOkay, here for a request that ended in an exception: a
        // failure on page 3 sets page to 2, and the next scroll asks for page 3 again.
        if (taskId == 4003L && data != null && !data.getBoolean("refresh", false) && page > 1) page--;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows such as the list's footer are not sessions and are ignored.
        if (!(item instanceof MessageSessionEntity)) {
            return;
        }
        MessageSessionEntity session = (MessageSessionEntity) item;
        UserEntity oppositeUser = EntityConverter.getOtherUserEntity(session);
        // When the chat page is already on top, none is opened, but the unread counts below are
        // still cleared.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            // The page is started first and configured afterwards, with startInChat as the last
            // call.
            OppositeUserFragment fragment = (OppositeUserFragment) FrontController.getInstance().startFragment(
                    OppositeUserFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
            fragment.initUser(oppositeUser);
            fragment.setSessionId(session.getSessionId());
            fragment.setSecuritySessionId(session.getSecuritySessionId());
            fragment.startInChat();
        }
        // Both sides' unread counts are cleared only in the local copy, so the badge vanishes at
        // once.
        session.setCreatorUnreadCount(0);
        session.setJoinerUnreadCount(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        filter.addAction("ACTION_CREATE_NEW_SESSION");
        filter.addAction("ACTION_LOGIN");
        // Registered on the application context; unbindBroadcastReceiver removes it from the same
        // context.
        MLApplication.getInstance().registerReceiver(receiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        if (receiver != null) {
            MLApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    public String getUmengPageName() {
        return "私信列表";
    }

    @Override
    public boolean finish() {
        // Closes through animOut on the root and always returns true.
        animOut(rootView);
        return true;
    }
}
