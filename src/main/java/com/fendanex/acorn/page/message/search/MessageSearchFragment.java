/*
 * Runs a message search screen with two panels: a keyword history list and a list of matching chat
 * sessions. A keyboard search or a history tap goes through search(), which stores and records the
 * keyword, switches to the result panel and requests sessions. handleResult fills the shared
 * sessions list, and hideProgressById chooses between that list and the empty view. Tapping a
 * result either opens a chat at once or first requests designer data. The designer response then
 * opens the chat, after a login dialog when needed. Closing runs an exit animation, and the
 * fragment is removed when it ends.
 */
package com.fendanex.acorn.page.message.search;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.action.LoadDesignerByUserAction;
import com.fendanex.acorn.action.DesignerByUserAction;
import com.fendanex.acorn.action.ChatSessionAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.message.conversation.SessionListAdapter;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.search.KeywordAdapter;
import com.fendanex.acorn.widget.search.SearchMessageHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchFragment extends FrontController.FrontStub implements View.OnClickListener {

    private View keywordPanel;
    private ExtendedListView historyList;

    private View resultPanel;
    private BottomRequestMoreListView resultList;
    private View emptyView;

    private View rootView;

    private EditText searchEdit;
    private View clearButton;

    private View cancelButton;

    private ProgressView loadingView;

    private SoftKeyboardManager keyboardManager;

    private SearchMessageHistoryModel historyModel;
    private KeywordAdapter keywordAdapter;
    private SessionListAdapter resultAdapter;

    /**
     * Created once in onCreate and shared with resultAdapter, so results are cleared and added in
     * place.
     */
    private List<MessageSessionEntity> sessions;
    /**
     * Last searched keyword; requestSearchMessages sends it and handleResult passes it to
     * resultAdapter.
     */
    private String keyword;

    /**
     * Session ids of the last opened result. openSession stores them so openDesignerChat can use
     * them when the designer response arrives later.
     */
    private long sessionId;
    private String securitySessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.sessions = new ArrayList<MessageSessionEntity>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_message_search_panel, null);

        initViews();

        return rootView;
    }

    private void initViews() {

        keywordPanel = rootView.findViewById(R.id.search_keyword_panel);

        historyList = (ExtendedListView) rootView.findViewById(R.id.list_view_history_keyword);
        historyList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, int position) {
                // Each history row carries its keyword in the R.id.data tag. Putting it in the
                // edit box first keeps the field in step with the search that runs.
                String keyword = (String) view.getTag(R.id.data);
                searchEdit.setText(keyword);
                search(keyword);
            }
        });

        resultPanel = rootView.findViewById(R.id.search_result_panel);

        resultList = (BottomRequestMoreListView) rootView.findViewById(R.id.list_result_view);
        resultList.hideFootProgress();

        loadingView = resultList.getFootProgress();

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item is ignored, so a tap that does not map to a session does nothing.
                MessageSessionEntity entity = (MessageSessionEntity) adapterView.getAdapter().getItem(position);
                if (entity != null) {
                    openSession(entity, view);
                }
            }
        });

        emptyView = rootView.findViewById(R.id.text_empty);

        searchEdit = (EditText) rootView.findViewById(R.id.edit_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action records the search event; tapping a history
                // keyword runs search() without it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    final String keyword = v.getText().toString();

                    search(keyword);

                    keyboardManager.hideKeyboard(searchEdit);

                    UserEventRecordTask.trace(MLApplication.token, UserEventType.search);
                }

                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        clearButton = rootView.findViewById(R.id.btn_clear_text);
        clearButton.setOnClickListener(this);

        cancelButton = rootView.findViewById(R.id.btn_search_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The keyboard manager is created here, after initViews has found searchEdit; search and
        // finish both rely on it.
        this.keyboardManager = new SoftKeyboardManager(searchEdit);

        historyModel = new SearchMessageHistoryModel(getActivity());

        keywordAdapter = new KeywordAdapter(getActivity(), historyModel.getHistory());
        keywordAdapter.settOnItemClickListener(new KeywordAdapter.OnItemClickListener() {
            @Override
            public void onItemClose(View view, String keyword) {
                historyModel.remove(keyword);
                keywordAdapter.notifyDataSetChanged();
            }
        });
        historyList.setAdapter(keywordAdapter);

        resultAdapter = new SessionListAdapter(getActivity(), sessions);
        resultList.setAdapter(resultAdapter);
    }

    private void search(String keyword) {

        this.keyword = keyword;

        // The keyword is added to history, and the history adapter invalidated, before the panel
        // is hidden. As a result the history list is redrawn when the clear button brings it back.
        historyModel.putKeyword(keyword);
        keywordAdapter.notifyDataSetInvalidated();

        keyboardManager.hideKeyboard(searchEdit);

        keywordPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);

        // requestSearchMessages reads this.keyword, so the keyword must be stored first, as done
        // above.
        requestSearchMessages();

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.DoSearch, keyword);
    }

    private void openSession(MessageSessionEntity entity, View view) {

        // The participants decide the path. If the other user is a provider, a designer lookup
        // runs for that user's id. If the current user is a provider with no designer loaded, the
        // lookup runs for the current user, with the session and other user carried in the bundle.
        // Otherwise the chat opens at once.
        UserEntity oppositeUser = EntityConverter.getOtherUserEntity(entity);

        sessionId = entity.getSessionId();
        securitySessionId = entity.getSecuritySessionId();

        if (oppositeUser.isProvider()) {

            doRequest(new DesignerByUserAction(oppositeUser.getUserId()));

        } else if (UserSession.getInstance().getUser().isProvider()
                && UserSession.getInstance().getUser().getDesigner() == null) {

            Bundle args = new Bundle();
            args.putSerializable("EXTRA_MESSAGE_SESSION", entity);
            args.putSerializable("EXTRA_USER", oppositeUser);

            doRequest(new LoadDesignerByUserAction(UserSession.getInstance().getUser().getUserId()), args);

        } else {

            openOppositeUserChat(oppositeUser, entity);
        }

        // 清除未读信息
        entity.setCreatorUnreadCount(0);
        entity.setJoinerUnreadCount(0);
    }

    private void openOppositeUserChat(UserEntity oppositeUser, MessageSessionEntity entity) {

        FrontController controller = FrontController.getInstance();
        FrontController.FrontStub topFrontStub = controller.getTopFrontStub();

        // Skipped if a chat screen is already on top, so repeated taps do not stack chats. The
        // user and session ids are set on the instance that startFragment returns.
        if (!(topFrontStub instanceof OppositeUserFragment)) {
            OppositeUserFragment fragment = (OppositeUserFragment) controller.startFragment(OppositeUserFragment.class, null,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.initUser(oppositeUser);
            fragment.setSessionId(entity.getSessionId());
            fragment.setSecuritySessionId(entity.getSecuritySessionId());
            fragment.startInChat();
        }
    }

    private void openDesignerChat(DesignerEntity designer) {

        FrontController controller = FrontController.getInstance();
        FrontController.FrontStub topFrontStub = controller.getTopFrontStub();

        if (!(topFrontStub instanceof OppositeUserFragment)) {

            OppositeUserFragment fragment = (OppositeUserFragment) controller.startFragment(OppositeUserFragment.class, null,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.initDesigner(designer);
            // Uses the ids saved by openSession rather than an entity, since this runs from an
            // asynchronous response.
            fragment.setSessionId(sessionId);
            fragment.setSecuritySessionId(securitySessionId);
            fragment.startInChat();
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_search_cancel) {

            back();

        } else if (view.getId() == R.id.btn_clear_text) {

            searchEdit.setText(null);

            // Clearing the text returns to the history panel; the checks change visibility only
            // when it differs.
            if (keywordPanel.getVisibility() == View.GONE) {
                keywordPanel.setVisibility(View.VISIBLE);
            }
            if (resultPanel.getVisibility() == View.VISIBLE) {
                resultPanel.setVisibility(View.GONE);
            }
        }
    }

    private void requestSearchMessages() {

        ChatSessionAction action = new ChatSessionAction(keyword);

        doRequest(action);
    }

    @Override
    public void hideProgressById(long taskId) {
        super.hideProgressById(taskId);

        if (taskId == 4034L) {

            // For task 4034L, the list is shown only when sessions has items; otherwise the empty
            // view replaces it. For example, a keyword with no matching session shows only the
            // empty view.
            if (sessions != null && !sessions.isEmpty()) {
                resultList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle data, HttpResponse response) {
        super.handleResult(taskId, data, response);

        if (taskId == 4034L) {

            List<MessageSessionEntity> searchSessions = (List<MessageSessionEntity>) response.list;

            // sessions is cleared before adding, so each search replaces the previous results. A
            // null or empty response leaves it empty, which the empty-view check in
            // hideProgressById handles.
            sessions.clear();

            resultAdapter.setSearchText(keyword);

            if (searchSessions != null && !searchSessions.isEmpty()) {
                sessions.addAll(searchSessions);
            }

            resultAdapter.notifyDataSetChanged();

            // No further page is loaded for search results, since the request carries only the
            // keyword.
            resultList.enableFootProgress(false);

        } else if (taskId == 2617L) {

            // The response data is a designer. The null check and the getActivity check skip the
            // chat when there is no designer or the fragment has left its activity.
            final DesignerEntity designer = (DesignerEntity) response.data;

            // 如果是设计师则打开聊天界面
            if (designer != null && getActivity() != null) {

                // A logged-out user sees the login dialog first. The chat opens from its dismiss
                // listener only if login succeeded and the fragment is still attached.
                if (!UserSession.getInstance().isLoggedOnAccount()) { // 拉出登录框

                    LoginFragment dlgLogin = new LoginFragment();
                    dlgLogin.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                    dlgLogin.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (UserSession.getInstance().isLoggedOnAccount() && getActivity() != null) {

                                openDesignerChat(designer);

                                // The dismiss path records the same two events as the logged-in
                                // branch below.
                                UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), getUmengPageName(), designer.getId());
                                UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), designer.getId());
                            }
                        }
                    });

                } else {

                    openDesignerChat(designer);

                    UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), getUmengPageName(), designer.getId());
                    UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), designer.getId());
                }
            }
        }
    }

    @Override
    public String getUmengPageName() {
        // Returns null; this is the value the provider_dialog events in handleResult record as
        // their from value.
        return null;
    }

    @Override
    public boolean finish() {

        keyboardManager.hideKeyboard();

        animOut(rootView);

        return true;
    }

    @Override
    protected void animOut(View view) {

        // The fragment is removed from FrontController only when the animation ends, so it stays
        // in the stack while the animation plays.
        final Animator animator = AnimatorInflater.loadAnimator(mParentAct, R.animator.stay_to_translate);
        animator.setTarget(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(MessageSearchFragment.this);
            }
        });
        animator.start();
    }
}
