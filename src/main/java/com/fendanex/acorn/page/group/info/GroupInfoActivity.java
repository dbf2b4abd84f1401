/*
 * Shows a group's leaders and lets the current member quit the group. onCreate reads the group id
 * and the member from the Intent, wires the views and sends a GetGroupInfoRequest. Replies come
 * back through the BaseAct callbacks and are told apart by request tag, 2220 for the info load and
 * 2204 for the quit. Quitting is offered by the quit button and by an options menu item, both only
 * when the member has a user. A successful quit clears currentMember, rebuilds the menu, sets
 * result 100 and sends a broadcast.
 */
package com.fendanex.acorn.page.group.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.smartbar.support.util.SmartBarUtils;
import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.GroupInfoEntity;
import com.fendanex.acorn.entity.GroupMemberEntity;
import com.fendanex.acorn.request.GetGroupInfoRequest;
import com.fendanex.acorn.request.QuitGroupRequest;
import com.fendanex.acorn.util.SystemBarTintManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseAct {
    /**
     * Read from the Intent; it is -1 if the extra is missing, and the info request is still sent
     * with it.
     */
    private long groupId;
    private ListView memberList;
    private View backButton;
    private View quitButton;
    private TextView retryText;
    private ProgressBar progressBar;
    private View leaderPanel;
    private View emptyHint;
    private List<GroupMemberEntity> leaders;
    private LeaderAdapter leaderAdapter;
    /**
     * Null once the user has quit, or when the Intent carried no member; onPrepareOptionsMenu uses
     * it to decide whether to show the quit item.
     */
    private GroupMemberEntity currentMember;
    private GroupInfoEntity groupInfo;

    /**
     * Needs currentMember and its user to be non-null. Both callers are offered only in that
     * state.
     */
    private void quitGroup() {
        QuitGroupRequest request = new QuitGroupRequest(currentMember.getUser().getUserId(), groupId);
        doRequest(request);
    }

    @Override
    protected final void onRequestFailed(long tag, Bundle args, int error, String errorMsg) {
        // Error 2004 gets its own centered toast, "cannot quit your exclusive group", instead of
        // the base handling; every other error goes to super.
        if (error==2004){
            ToastUtils.getCenterLargeToast(this, "不可退出你的专属小组", Toast.LENGTH_SHORT).show();
        }else{
            super.onRequestFailed(tag, args, error, errorMsg);
        }
        // 2204: 退出小组请求
        if (tag == 2204L) {
            retryText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onRequestSucceeded(long tag, Bundle args, HttpResponse rawObject) {
        super.onRequestSucceeded(tag, args, rawObject);
        // 2220: 获取小组信息请求
        if (tag == 2220L) {
            // The response data is assumed to be a GroupInfoEntity for this tag.
            groupInfo = (GroupInfoEntity) rawObject.data;
            // A null or empty leader list hides the panel and shows the empty hint.
            if (groupInfo.getLeaders() == null || groupInfo.getLeaders().isEmpty()) {
                leaderPanel.setVisibility(View.GONE);
                emptyHint.setVisibility(View.VISIBLE);
            } else {
                // leaders is the same list given to the adapter in onCreate, so adding to it and
                // notifying refreshes the ListView.
                leaders.addAll(groupInfo.getLeaders());
                leaderAdapter.notifyDataSetChanged();
            }
        } else if (tag == 2204L) {
            retryText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // After quitting there is nothing left to quit: the button is hidden, and clearing
            // currentMember before invalidateOptionsMenu makes onPrepareOptionsMenu drop the menu
            // item.
            quitButton.setVisibility(View.GONE);
            currentMember=null;
            invalidateOptionsMenu();
            ToastUtils.getCenterLargeToast(this, "退出成功", Toast.LENGTH_SHORT).show();
            // Result code 100 tells the launching screen that the user left the group.
            setResult(100);
            Intent intent=new Intent();
            // Receivers registered for this action get extra "action" set to 3.
            intent.setAction("com.fendanex.acorn.user.userCenter");
            intent.putExtra("action", 3);
            sendBroadcast(intent);
        }
    }

    @Override
    protected final void onRequestException(long tag, Bundle args, Exception exception) {
        super.onRequestException(tag, args, exception);
        // A quit that throws restores the retry text and hides the spinner, as in onRequestFailed.
        if (tag == 2204L) {
            retryText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tints the status bar, asks for dark status-bar icons, hides the back button, and pads the
     * header by the status-bar height on top and the smart-bar height below.
     */
    protected final void setupSystemBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.dark_yellow_480));
        StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);
        // The back button is looked up again by id here; onCreate gives it a finish() click
        // handler.
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        findViewById(R.id.header_back).setPadding(0, MLApplication.statusBarHeight, 0, SmartBarUtils.getSmartBarHeight(this,getActionBar()));
    }

    @Override
    public String getUmengPageName() {
        return "话题小组信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_info);

        getIntent().getIntExtra("KEY_SOURCE_ID", -1);
        getIntent().getSerializableExtra("KEY_GROUP_TYPE");
        // groupId must be read before the GetGroupInfoRequest at the end of onCreate is built.
        groupId = getIntent().getLongExtra("KEY_GROUP_ID", -1L);
        currentMember = (GroupMemberEntity) getIntent().getSerializableExtra("KEY_GROUP_MEMBER");

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        quitButton = findViewById(R.id.btn_quit);
        quitButton.setOnClickListener(new View.OnClickListener() {
            // Hides the retry text and shows the spinner until a quit callback restores them.
            @Override
            public void onClick(View v) {
                retryText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                quitGroup();
            }
        });
        retryText = (TextView) findViewById(R.id.text_retry);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        memberList = (ListView) findViewById(R.id.list_group_member);
        // When both smart-bar checks pass, the button stays hidden and quitting goes through the
        // menu item from onPrepareOptionsMenu.
        if (SmartBarUtils.hasSmartBar() && MLApplication.hasSmartBar) {
            quitButton.setVisibility(View.GONE);
        }else{//用户没有加入小组时不显示退出按钮
            // The button shows only when the Intent carried a member with a user, the same
            // condition quitGroup relies on.
            if (currentMember==null||currentMember.getUser()==null){
                quitButton.setVisibility(View.GONE);
            }else{
                quitButton.setVisibility(View.VISIBLE);
            }
        }
        leaderPanel = findViewById(R.id.panel_leader);
        emptyHint = findViewById(R.id.hint_empty);

        // This list backs the adapter and starts empty; onRequestSucceeded fills it when the info
        // request returns.
        leaders = new ArrayList<GroupMemberEntity>();
        leaderAdapter = new LeaderAdapter(this, leaders);
        memberList.setAdapter(leaderAdapter);
        GetGroupInfoRequest request = new GetGroupInfoRequest(groupId);
        doRequest(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item reuses the btn_quit id. Unlike the button, this path leaves the retry text
        // and spinner alone.
        if (item.getItemId() == R.id.btn_quit) {
            quitGroup();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt on each prepare, so after invalidateOptionsMenu the quit
        // item is added only if a member with a user still exists.
        menu.clear();
        if (currentMember!=null&&currentMember.getUser()!=null)
            menu.add(Menu.NONE, R.id.btn_quit, Menu.NONE, "退出").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }
}
