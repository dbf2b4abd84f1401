/*
 * Shows the signed-in user's personal page: a header with avatar, nickname and city, then one list
 * that switches between saved cases, followed designers and joined groups through a shared
 * UserCenterAdapter holding all three data sets. The framework calls onCreateView, then
 * onActivityCreated, which builds the adapter, the number and tab controllers and three paged
 * loaders. Requests go out through loaders, doRequest or avatarCallback, and their replies come
 * back into handleResult keyed by a numeric type. The list footer is toggled only for the tab
 * currently shown. A broadcast receiver registered in onCreate and removed in onDestroy lets other
 * screens ask for a reload of one section.
 */
package com.fendanex.acorn.page.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapConfig;
import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.acorn.entity.GroupEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.event.EventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.operation.FavDesignerListOperation;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.operation.UserCenterDataOperation;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.casedetail.CaseDetailFragment4MZ;
import com.fendanex.acorn.widget.BottomRequestMoreListView.OnScrollBottomListener;
import com.fendanex.acorn.page.designer.DesignerMainFragment;
import com.fendanex.acorn.page.designer.DesignerMainFragment4MZ;
import com.fendanex.acorn.page.group.list.TopicListActivity;
import com.fendanex.acorn.page.setting.SettingActivity;
import com.fendanex.acorn.thrift.GroupType;
import com.fendanex.acorn.util.SmartBarController;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;
import com.smartbar.support.util.SmartBarUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.elroren.photo.AvatarSelector4Fragment;
import org.elroren.photo.callback.BitmapResultCallback;

/**
 * 个人中心
 * 
 */
public class UserCenterFragment extends BaseStub implements android.view.View.OnClickListener, OnScrollBottomListener
{
    private ImageView emptyTipImage;
    private View headerView;
    private View rootView;
    private View uploadProgress;
    private ViewGroup titleContainer;
    private BitmapResultCallback avatarCallback;
    private TextView cityView;
    private ImageView avatarImage;
    private TextView nicknameView;
    private ImageWorker imageWorker;
    private BitmapConfig avatarBitmapConfig;
    /**
     * Header views are inserted ahead of adapter rows, so list positions are offset by
     * getHeaderViewsCount.
     */
    private BottomRequestMoreListView listView;
    /**
     * Taken from listView in onCreateView; onScrollBottom uses its loading state to avoid firing a
     * second page request.
     */
    private ProgressView footProgress;
    private AdapterView.OnItemClickListener itemClickListener;
    private CollectCaseLoader collectCaseLoader;
    private GroupLoader groupLoader;
    private DesignerLoader designerLoader;
    /**
     * Holds the case, designer and group lists at once; getCurrentType decides which one is drawn
     * and which empty tip applies.
     */
    private UserCenterAdapter adapter;
    private TabBarController tabBarController;
    private AvatarSelector4Fragment avatarSelector;
    private NumberController numberController;
    private ActionReceiver actionReceiver;
    
    public UserCenterFragment()
    {
        // Sends the new bitmap with the session user's current id and nickname, so only the avatar
        // changes; the progress ring shown here is hidden again only in the type 1008 branches of
        // handleResult, handleNotOkay and handleError.
        avatarCallback = new BitmapResultCallback()
                {
                    @Override
                    public final void onResult(Bitmap avatarBitmap)
                    {
                        UserEntity user = UserSession.getInstance().getUser();
                        doRequest(new UpdateUserBasicAction(user.getUserId(), user.getNickname(),
                                avatarBitmap));
                        uploadProgress.setVisibility(View.VISIBLE);
                    }
                };
        itemClickListener = new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                    {
                        // Taps on header rows are ignored; for example, with one header, position
                        // 3 maps to adapter index 2.
                        if (position < listView.getHeaderViewsCount()) return;
                        int index = position - listView.getHeaderViewsCount();
                        Object dataObj = adapter.getItem(index);
                        if (dataObj instanceof CollectCaseEntity) {
                            CollectCaseEntity caseItem = (CollectCaseEntity) dataObj;
                            if (caseItem != null) {
                                // If a case detail is already on top of the front stack, a second
                                // one is not pushed over it.
                                if (FrontController.getInstance().getTopFrontStub() instanceof CaseDetailFragment) return;
                                CaseEntity entity = caseItem.getCaseEntity();
                                // The tagged views for this row are looked up by index and passed
                                // to the detail fragment's init together with the entity.
                                View stubView = listView.findViewWithTag("stub_case_" + index);
                                ImageView imageView = (ImageView) listView.findViewWithTag("image_case_" + index);
                                // The fragment class depends on hasSmartBar, and the result is
                                // cast to CaseDetailFragment, so both choices must share that
                                // type.
                                CaseDetailFragment stub = (CaseDetailFragment) FrontController.getInstance().startFragment((SmartBarUtils.hasSmartBar()) ? CaseDetailFragment4MZ.class : CaseDetailFragment.class,
                                                                                                                           null,
                                                                                                                           FrontController.LaunchMode.Normal);
                                stub.init(stubView, imageView, entity);
                                EventTracker.trace(MLApplication.token, UserEventType.Personal_Case);
                            }
                        }
                        else if (dataObj instanceof FollowedDesignerEntity) {
                            FollowedDesignerEntity designerItem = (FollowedDesignerEntity) dataObj;
                            if (designerItem != null) {
                                if (FrontController.getInstance().getTopFrontStub() instanceof DesignerMainFragment) return;
                                DesignerEntity entity = designerItem.getDesigner();
                                ImageView avatarImage = (ImageView) listView.findViewWithTag("avatar_" + index);
                                DesignerMainFragment stub = (DesignerMainFragment) FrontController.getInstance().startFragment((MLApplication.hasSmartBar) ? DesignerMainFragment4MZ.class : DesignerMainFragment.class,
                                                                                                                               null,
                                                                                                                               FrontController.LaunchMode.Normal);
                                stub.init(avatarImage, entity);
                                EventTracker.trace(MLApplication.token, UserEventType.Personal_Designer);
                            }
                        }
                        else {
                            // 群组
                            GroupEntity groupItem = (GroupEntity) dataObj;
                            if (groupItem != null) {
                                // The unread badge is cleared locally and the list redrawn before
                                // leaving, so the count is gone on return without a reload.
                                if (groupItem.getNoreadNum() != 0) {
                                    groupItem.setNoreadNum(0);
                                    adapter.notifyDataSetChanged();
                                }
                                Context context = getActivity();
                                Intent intent = new Intent(context, TopicListActivity.class);
                                intent.putExtra("KEY_GROUP_ID", groupItem.getId());
                                // The raw int type is turned into the GroupType enum before it
                                // goes into the intent.
                                intent.putExtra("KEY_GROUP_TYPE", GroupType.findByValue(groupItem.getType()));
                                intent.putExtra("KEY_TITLE", groupItem.getName());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
                            }
                        }
                    }
                };
    }
    
    private void openSettings()
    {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
        EventTracker.trace(MLApplication.token, UserEventType.Personal_Setting);
    }
    
    @Override
    protected final void handleNotOkay(long type, Bundle bundle, int statusCode, String error)
    {
        super.handleNotOkay(type, bundle, statusCode, error);
        // Only this type needs cleanup here: the avatar upload ring would otherwise stay visible
        // after a rejected upload.
        if (type == 1008) {
            uploadProgress.setVisibility(View.GONE);
            return;
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final void handleResult(long type, Bundle bundle, HttpResponse result)
    {
        super.handleResult(type, bundle, result);
        // Branch for a first page of saved cases: the list is replaced, and the total from
        // result.data feeds the header counter instead of the list size.
        if (type == 9000) {
            adapter.getCollectData()
                    .clear();
            Integer caseCount = (Integer) result.data;
            numberController.setCollectNum(caseCount);
            if (result.list != null) {
                adapter.getCollectData()
                        .addAll((Collection) result.list);
            }
            adapter.notifyDataSetChanged();
            showEmptyTip();
            if (result.extras != null) {
                // 没有has_more字段,默认有
                boolean hasMore = result.extras.getBoolean("has_more", true);
                adapter.setCollectCaseHasMore(hasMore);
            }
            else {
                adapter.setCollectCaseHasMore(false);
            }
            // The footer belongs to whichever tab is shown, so a reply for another tab only
            // records its has-more flag.
            if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.CollectCase) {
                listView.enableFootProgress(adapter.isCollectCaseHasMore());
            }
        }
        else if (type == 9001) {
            // Next-page branch: an empty or null page appends nothing and leaves the has-more flag
            // and footer as they were.
            if (result.list != null && !result.list.isEmpty()) {
                adapter.getCollectData()
                        .addAll((Collection) result.list);
                adapter.notifyDataSetChanged();
                if (result.extras != null) {
                    boolean hasMore = result.extras.getBoolean("has_more", true);
                    adapter.setCollectCaseHasMore(hasMore);
                }
                else {
                    adapter.setCollectCaseHasMore(false);
                }
                if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.CollectCase) {
                    listView.enableFootProgress(adapter.isCollectCaseHasMore());
                }
            }
        }
        else if (type == 8016) {
            adapter.getDesigerData()
                    .clear();
            adapter.getDesigerData()
                    .addAll((Collection) result.list);
            numberController.setDesignerNum(adapter.getDesigerData()
                    .size());
            adapter.notifyDataSetChanged();
            showEmptyTip();
        }
        else if (type == 1008) {
            // The avatar is reloaded from the session user's URL, which the session is expected to
            // hold once this reply arrives.
            UserEntity user = UserSession.getInstance()
                    .getUser();
            imageWorker.loadImage(avatarImage, user.getAvatarUrl(), avatarBitmapConfig);
            uploadProgress.setVisibility(View.GONE);
        }
        else if (type == 9005) {
            if (result.list != null && !result.list.isEmpty()) {
                adapter.getGroupData()
                        .addAll((Collection) result.list);
                adapter.notifyDataSetChanged();
                if (result.extras != null) {
                    boolean hasMore = result.extras.getBoolean("has_more", true);
                    adapter.setGroupHasMore(hasMore);
                }
                else {
                    adapter.setGroupHasMore(false);
                }
                if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.JoinGroup) {
                    listView.enableFootProgress(adapter.isGroupHasMore());
                }
            }
        }
        else if (type == 9004) {
            adapter.getGroupData()
                    .clear();
            Integer groupCount = (Integer) result.data;
            numberController.setGroupNum(groupCount);
            if (result.list != null) {
                adapter.getGroupData()
                        .addAll((Collection) result.list);
            }
            adapter.notifyDataSetChanged();
            showEmptyTip();
            if (result.extras != null) {
                boolean hasMore = result.extras.getBoolean("has_more", true);
                adapter.setGroupHasMore(hasMore);
            }
            else {
                adapter.setGroupHasMore(false);
            }
            if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.JoinGroup) {
                listView.enableFootProgress(adapter.isGroupHasMore());
            }
        }
        else if (type == 9006) {
            UserCenterDataOperation.Result resultData = (UserCenterDataOperation.Result) result.data;
            // 设计师
            adapter.getDesigerData()
                    .clear();
            if (resultData != null && resultData.designers != null) {
                adapter.getDesigerData()
                        .addAll(resultData.designers);
            }
            numberController.setDesignerNum(adapter.getDesigerData()
                    .size());
            adapter.notifyDataSetChanged();
            showEmptyTip();
            // 收藏的案例
            adapter.getCollectData()
                    .clear();
            // The count is read from resultData directly here, while the list and has-more reads
            // below check for null first.
            numberController.setCollectNum(resultData.collectCaseNum);
            if (resultData != null && resultData.collectCases != null) {
                adapter.getCollectData()
                        .addAll(resultData.collectCases);
            }
            adapter.notifyDataSetChanged();
            showEmptyTip();
            // The has-more flag comes from the combined result rather than from extras as in the
            // paged branches.
            if (resultData != null) {
                adapter.setCollectCaseHasMore(resultData.collectCaseHasMore);
            }
            else {
                adapter.setCollectCaseHasMore(false);
            }
            if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.CollectCase) {
                listView.enableFootProgress(adapter.isCollectCaseHasMore());
            }
            // 群组
            adapter.getGroupData()
                    .clear();
            numberController.setGroupNum(resultData.groupNum);
            if (resultData != null && resultData.groups != null) {
                adapter.getGroupData()
                        .addAll(resultData.groups);
            }
            adapter.notifyDataSetChanged();
            showEmptyTip();
            if (resultData != null) {
                adapter.setGroupHasMore(resultData.groupHasMore);
            }
            else {
                adapter.setGroupHasMore(false);
            }
            if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.JoinGroup) {
                listView.enableFootProgress(adapter.isGroupHasMore());
            }
        }
    }
    
    @Override
    protected final void handleError(long type, Bundle bundle, Exception exception)
    {
        super.handleError(type, bundle, exception);
        if (type == 1008) uploadProgress.setVisibility(View.GONE);
    }
    
    /**
     * Empties all three lists and resets the header counters, leaving the profile header text and
     * avatar untouched.
     */
    public void clearData()
    {
        adapter.getCollectData()
                .clear();
        adapter.getDesigerData()
                .clear();
        adapter.getGroupData()
                .clear();
        adapter.notifyDataSetChanged();
        numberController.clearNum();
    }
    
    @Override
    public String getUmengPageName()
    {
        return "用户个人中心";
    }
    
    @Override
    public void hideProgress()
    {
        footProgress.loadingComplete(false);
    }
    
    /**
     * Only the designer loader is started here; saved cases and groups are not requested by this
     * method.
     */
    public void initData(boolean fromDB)
    {
        if (!fromDB) designerLoader.getDataFromNet();
        else designerLoader.getDataFromDb();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run, so listView, headerView and rootView are available for the
        // wiring below.
        imageWorker = BitmapWorkerFactory.initBitmapWorker();
        avatarBitmapConfig = BitmapWorkerFactory.getAvatarBitmapConfig();
        listView.setOnScrollBottomListener(this);
        // 设置item点击事件，跳转
        listView.setOnItemClickListener(itemClickListener);
        // 选择头像弹出框
        avatarSelector = new AvatarSelector4Fragment(this, avatarCallback);
        // The adapter must exist before NumberController, which receives it, and before setAdapter
        // below.
        adapter = new UserCenterAdapter(getActivity(), new ArrayList(), new ArrayList(), new ArrayList());
        adapter.setOnCollectCaseClickListener(itemClickListener);
        // 数量
        int barHeight = MLApplication.getInstance()
                .getResources()
                .getDimensionPixelSize(R.dimen.bar_height);
        // NumberController gets the adapter, list and this fragment, and is bound to the fixed tab
        // bar once TabBarController exists, so this order is required.
        numberController = new NumberController(headerView.findViewById(R.id.include_head_data),
                                                adapter,
                                                listView,
                                                this,
                                                barHeight);
        // 分类栏
        tabBarController = new TabBarController(headerView,
                                                rootView.findViewById(R.id.view_bar1),
                                                numberController,
                                                barHeight);
        numberController.bind(tabBarController.getFixedBarTabController());
        // 列表
        listView.setAdapter(adapter);
        // The footer stays hidden until a reply reports more pages for the shown tab.
        listView.hideFootProgress();
        // 数据加载处理类
        collectCaseLoader = new CollectCaseLoader(getOperationListener());
        groupLoader = new GroupLoader(getOperationListener());
        designerLoader = new DesignerLoader(getOperationListener());
        // Replaces any earlier scroll listener with the tab bar's, which the tab bar uses while
        // the list scrolls.
        listView.setOnScrollListener(tabBarController.onScrollListener);
        // 适配
        SmartBarController.fitScrollableTitleHeight(mParentAct, titleContainer, null);
        SmartBarController.fitHeaderHeight(mParentAct, headerView);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded; the selector was built with avatarCallback, which is
        // where a chosen bitmap arrives.
        avatarSelector.handleResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            default:
                break;
            case R.id.ib_setting:
                openSettings();
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered on the activity context, so onDestroy must unregister it against the same
        // activity.
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter("com.fendanex.acorn.user.userCenter");
        getActivity().registerReceiver(actionReceiver, intentFilter);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout params come from whatever container the
        // fragment system places it in.
        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_user_center, null);
        titleContainer = (ViewGroup) rootView.findViewById(R.id.frame_title);
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.lv_list);
        /*** 列表HeadView ***/
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.include_user_center_header_item, null);
        /*** 初始化空提示 ***/
        emptyTipImage = (ImageView) headerView.findViewById(R.id.iv_empty_tip);
        // The header is added here, before setAdapter in onActivityCreated, since older ListView
        // versions reject addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);
        uploadProgress = headerView.findViewById(R.id.layout_progress_circle);
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        avatarImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // avatarSelector is created in onActivityCreated, so this tap only works
                        // after that callback has run.
                        avatarSelector.show(getFragmentManager(), "AVATAR_SELECTOR");
                    }
                });
        nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname);
        nicknameView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                        openSettings();
                    }
                });
        cityView = (TextView) headerView.findViewById(R.id.tv_city);
        rootView.findViewById(R.id.ib_setting)
                .setOnClickListener(this);
        footProgress = listView.getFootProgress();
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Nulling the field keeps a repeated onDestroy from unregistering twice, which would throw
        // IllegalArgumentException.
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }
    
    @Override
    public void onScrollBottom(BottomRequestMoreListView list, View view)
    {
        // Followed designers have no paging, so reaching the bottom on that tab does nothing.
        if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.FavDesigner) return;
        if (footProgress.isLoading()) return;
        // The footer is put into loading state before the request so further scroll-bottom events
        // are ignored until it finishes.
        footProgress.startLoading();
        if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.CollectCase) {
            collectCaseLoader.getNextDataFromNet();
        }
        else if (adapter.getCurrentType() == UserCenterAdapter.AdapterType.JoinGroup) {
            groupLoader.getNextDataFromNet();
        }
    }
    
    /**
     * toNet true loads from the network and false from the database (initData's fromDB is its
     * reverse), and toDB is not read.
     */
    public void refreshData(boolean toNet, boolean toDB)
    {
        initData(!toNet);
        // The header is refreshed from the session as well as the designer data.
        setUserData();
    }
    
    public void setUserData()
    {
        UserEntity userEntity = UserSession.getInstance()
                .getUser();
        cityView.setText(userEntity.getUserCityName());
        // An empty or null avatar URL shows the bundled default head instead of starting an image
        // load.
        if (TextUtils.isEmpty(userEntity.getAvatarUrl())) avatarImage.setImageResource(R.drawable.common_default_head);
        else {
            imageWorker.loadImage(avatarImage, userEntity.getAvatarUrl(), avatarBitmapConfig);
        }
        if (TextUtils.isEmpty(userEntity.getNickname())) {
            // An empty nickname shows a placeholder asking the user to set one.
            nicknameView.setText("未设置昵称");
        }
        else {
            nicknameView.setText(userEntity.getNickname());
        }
    }
    
    public void showEmptyTip()
    {
        // Hidden first so that switching to a tab with data clears a tip left by a previously
        // empty tab.
        emptyTipImage.setVisibility(View.GONE);
        switch (adapter.getCurrentType()) {
            case CollectCase:
                if (adapter.getCollectData()
                        .size() == 0) {
                    emptyTipImage.setVisibility(View.VISIBLE);
                    emptyTipImage.setImageResource(R.drawable.youhua1);
                }
                break;
            case FavDesigner:
                if (adapter.getDesigerData()
                        .size() == 0) {
                    emptyTipImage.setVisibility(View.VISIBLE);
                    emptyTipImage.setImageResource(R.drawable.shejishi1);
                }
                break;
            case JoinGroup:
                if (adapter.getGroupData()
                        .size() == 0) {
                    emptyTipImage.setVisibility(View.VISIBLE);
                    emptyTipImage.setImageResource(R.drawable.group1);
                }
                break;
        }
    }
    
    final class ActionReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // A missing extra defaults to -1, which matches no branch and so triggers nothing.
            int action = intent.getIntExtra("action", -1);
            if (action == 0) {
                // Codes 0 and 3 restart the saved-case and group loaders from the network, 1
                // requests the designer list, and 2 only redraws the header from the session.
                collectCaseLoader.getDataFromNet();
            }
            else if (action == 3) {
                groupLoader.getDataFromNet();
            }
            else if (action == 1) {
                doRequest(new FavDesignerListOperation());
            }
            else if (action == 2) {
                setUserData();
            }
        }
    }
}
