/*
 * Shows the service page's list of designer stores for one city, with an online-status bar on top
 * when the signed-in user is a designer. Requests go out through doRequest and the
 * DesignerDataLoader. Their answers return to handleResult, handleError or handleNotOkay, chosen
 * by request id, which fill storeList, refresh the adapter and switch between the list and the
 * empty view. A city must be set through setCurrentCity before any list load, because every load
 * uses its id. A broadcast receiver, registered in onActivityCreated and released in onDestroy,
 * keeps the switch and header in step with login, logout and status changes sent from elsewhere.
 */
package com.fendanex.acorn.page.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerListAction;
import com.fendanex.acorn.action.SetOnlineStatusAction;
import com.fendanex.acorn.action.UserStoreAction;
import com.fendanex.acorn.action.store.StoreRequestAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.store.DesignerDataLoader;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页中的设计师列表
 */
public class DesignerServiceFragment extends BaseStub
        implements PullDownView.OnLoadListener, ListViewListenFigureMove.OnScrollBottomListener {
    private View rootView;
    private View                       listContainer;
    private PullDownView               pullDownView;
    private ListViewListenFigureMove   listView;

    private View                       headerContent;
    private View                       onlineStatusBar;
    private ImageView                  storeLogoView;
    private TextView                   storeTitleView;
    /**
     * Package-visible switch whose checked state mirrors the store's online status, as set by
     * server replies or by broadcast.
     */
    SwitchButton onlineSwitch;
    // 上部悬浮控制条的动画效果类
    private OnlineStatusAnimator       onlineStatusAnimator;

    private View                       designerHeaderView; // 上方的View
    private View                       citySelectView;
    private TextView                   designerCountText;
    private TextView                   cityNameText;
    private ProgressView               footProgress;
    private View                       emptyView;
    private TextView                   emptyText;
    private View                       emptyCityButton;
    private TextView                   emptyCityNameText;
    private DesignerAdapter            designerAdapter;
    private List<StoreEntity>          storeList;
    private DesignerDataLoader         designerDataLoader;

    /**
     * Worker used to load the store logo into storeLogoView.
     */
    private com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageHelper.initBitmapWorker();

    private CityEntity                 currentCity;    // 当前城市，或者是定位城市或者是用户选择的城市
    /**
     * When true, onActivityCreated skips the first list load; set through setIsLocating.
     */
    private boolean                    locating = false;
    private String                     storeTitle;     // 设计师的名称

    /**
     * A value of -1 means no pull-down refresh is waiting; load stores the pull state here so
     * hideProgressIfNeed can close the matching pull header when the list reply arrives.
     */
    private int                        pullDownState   = -1;

    /**
     * Parent fragment used for city selection; bindServiceFragment must run before either city
     * button is tapped.
     */
    ServiceFragment serviceFragment;
    public void bindServiceFragment(ServiceFragment serviceFragment){
        this.serviceFragment = serviceFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_designer, null);
        listContainer = rootView.findViewById(R.id.listContainer);
        // The list stays hidden until a non-empty first page arrives in handleResult.
        listContainer.setVisibility(View.GONE);

        //=========================在线开关
        onlineStatusBar = rootView.findViewById(R.id.ll_designer_online_status_bar);
        storeLogoView = (ImageView) rootView.findViewById(R.id.img_store_logo);
        storeTitleView = (TextView) rootView.findViewById(R.id.text_myorder_designer);
        onlineSwitch = (SwitchButton) rootView.findViewById(R.id.switch_designer_online_status);// 在线的开关
        onlineSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked, boolean isInTouchMode) {
                // Only changes flagged as touch mode send a status request. The switch is then
                // disabled until the 4027 reply or a failure re-enables it, so a second toggle
                // cannot start while one is in flight.
                if (isInTouchMode) {
                    DesignerServiceFragment.this.doRequest(new SetOnlineStatusAction(isChecked));
                    onlineSwitch.setEnabled(false);
                }
            }
        });

        //==============设计师列表
        pullDownView = (PullDownView) listContainer;
        // Only pull-down refresh is used here; further pages come from onScrollBottom instead.
        pullDownView.setEnablePullBottom(false);
        pullDownView.setOnLoadListener(this);
        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list);
        listView.setOnScrollBottomListener(this);
        listView.hideFootProgress();

        // Both headers are inflated here but attached to the list in onActivityCreated, before the
        // adapter is set.
        designerHeaderView = inflater.inflate(R.layout.header_designer, null);
        headerContent = designerHeaderView.findViewById(R.id.headerContent);
        citySelectView = inflater.inflate(R.layout.header_designer_city_select, null);
        citySelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceFragment.jumpToCitySelect(false, false, false);
            }
        });
        designerCountText = (TextView) citySelectView.findViewById(R.id.text_designer_count);
        cityNameText = (TextView) citySelectView.findViewById(R.id.text_city_name);
        footProgress = listView.getFootProgress();

        //==设计师为空，或者网络异常情景
        emptyView = rootView.findViewById(R.id.empty);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyCityButton = emptyView.findViewById(R.id.cityLayout);
        emptyCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceFragment.jumpToCitySelect(false, false, false);
            }
        });
        emptyCityNameText = (TextView) emptyView.findViewById(R.id.empty_cityname_text);
        //返回时恢复数据
        if (currentCity != null) {
            cityNameText.setText(currentCity.getName());
            emptyCityNameText.setText(currentCity.getName());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The animator slides the status bar as the finger moves over the list, by at most 50 dip.
        onlineStatusAnimator = new OnlineStatusAnimator(mParentAct, onlineStatusBar);
        onlineStatusAnimator.setMaxTransitionXInDIP(50);
        listView.setOnFingerMovingListener(onlineStatusAnimator.fingerMovingListener);

        designerDataLoader = new DesignerDataLoader(getOperationListener());
        listView.addHeaderView(designerHeaderView);
        listView.addHeaderView(citySelectView);
        storeList = new ArrayList<StoreEntity>();
        designerAdapter = new DesignerAdapter(getActivity(), storeList);
        listView.setAdapter(designerAdapter);

        // Header state is set before the first load so the pull header margin matches whether the
        // status bar is shown.
        refreshDesignerInfo();
        if (!locating) {
            loadDesignerList();
        }

        // The receiver is registered only after all views and the loader exist, because onReceive
        // touches the switch, the title and loadDesignerList.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DESIGNER_CHANGE_ONLINE_STATUS");
        intentFilter.addAction("ACTION_LOGOUT");
        intentFilter.addAction("ACTION_LOGIN");
        mParentAct.registerReceiver(statusReceiver, intentFilter);
    }

    /**
     * 刷新设计师在线状态
     */
    private void refreshDesignerInfo() {
        // For a designer, the bar and header are shown and the logo and title are filled from the
        // session's store. The pull header is pushed down by 50 dip, about 100 px at density 2.0,
        // so it clears the bar. Then a UserStoreAction request is sent.
        if (UserSession.getInstance().isDesigner()) {// 登录用户是设计师
            onlineStatusBar.setVisibility(View.VISIBLE);
            headerContent.setVisibility(View.VISIBLE);
            StoreEntity store = UserSession.getInstance().getUser().getStore();
            bitmapWorker.loadImage(storeLogoView, store.getLogoUrl(), ImageHelper.getAvatarBitmapConfig());
            storeTitle = store.getTitle();
            storeTitleView.setText(storeTitle);
            pullDownView.setHeaderMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            this.doRequest(new UserStoreAction());
        } else {// 登录用户不是设计师
            // Non-designers get no bar, so the margin goes back to zero.
            onlineStatusBar.setVisibility(View.GONE);
            headerContent.setVisibility(View.GONE);
            pullDownView.setHeaderMargin(0);
        }
    }

    @Override
    public void load(PullDownView view, int state) {
        // Only pull-down loads are handled, and the state is kept so the header can be closed once
        // the reply comes.
        if (state == PullDownView.LOAD_PULL_DOWN) {
            this.pullDownState = state;
            loadDesignerList();
        }
    }

    @Override
    public void hideProgress() {
    }

    public void hideProgressIfNeed() {
        // Closes a pending pull-down (any positive saved state) and resets it to -1. It always
        // ends the footer's loading state, so onScrollBottom can request again.
        if (pullDownState > 0) {
            pullDownView.complete(pullDownState);
            pullDownState = -1;
        }
        footProgress.loadingComplete(false);
    }

    void loadDesignerList() {
        // Created on demand in case this runs before onActivityCreated has built it.
        if (designerDataLoader == null) {
            designerDataLoader = new DesignerDataLoader(getOperationListener());
        }
        designerDataLoader.setCityId(currentCity.getId());
        designerDataLoader.getDataFromNet();
        // The empty view is hidden while loading; the reply handlers show it again when needed.
        emptyView.setVisibility(View.INVISIBLE);
    }

    public boolean hasNoData() {
        return designerAdapter.isEmpty();
    }

    public void showDesignerOnlineStatusBar() {
        // Does nothing until onActivityCreated has built the animator; the same holds for hide.
        if (onlineStatusAnimator != null) {
            onlineStatusAnimator.anim(true);
        }
    }

    public void hideDesignerOnlineStatusBar() {
        if (onlineStatusAnimator != null) {
            onlineStatusAnimator.anim(false);
        }
    }

    @Override
    public void onScrollBottom(View view) {
        // The footer's loading flag blocks repeated next-page requests while one is in flight;
        // hideProgressIfNeed clears it on reply.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            designerDataLoader.getNextDataFromNet();
        }
    }

    @Override
    protected final void handleResult(long requestId, Bundle responseData, HttpResponse response) {
        super.handleResult(requestId, responseData, response);
        // The 9000 reply is a fresh first page: the list is cleared and replaced, the count texts
        // are refreshed, and the view scrolls to the top.
        if (requestId == 9000L) {
            hideProgressIfNeed();
            storeList.clear();
            DesignerListAction.DesignerListResult result = (DesignerListAction.DesignerListResult) response.data;
            List<StoreEntity> stores = result.stores;
            // For example, totalCount 12 and onlineCount 3 give a header line saying there are 12
            // designers, 3 of them online.
            designerCountText.setText(String.format("共有%d位设计师，当前在线%d位。", result.totalCount, result.onlineCount));
            // The empty-view text shows the total in bold, larger, dark grey type, with <br/> line
            // breaks rendered by Html.fromHtml.
            String countText = String.format("您所在的城市共有 <b><big><font color='#4d4d4d'>%d</font></big></b> 位设计师，<br/>"
                    + "目前可能不在线，您可切换城市查看其他<br/>城市的在线设计师。", result.totalCount);
            emptyText.setText(Html.fromHtml(countText));
            if (stores.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                storeList.addAll(stores);
                designerAdapter.notifyDataSetChanged();
                listView.setSelection(0);
                Boolean hasMore = result.hasMore;
                // Paging stays on only while the reply says more pages exist.
                listView.enableFootProgress(hasMore);
            } else {
                // An empty page hides the list, shows the empty view with its city button and
                // turns paging off.
                emptyView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                listView.enableFootProgress(false);
            }
        } else if (requestId == 9001L) {
            hideProgressIfNeed();
            DesignerListAction.DesignerListResult result = (DesignerListAction.DesignerListResult) response.data;
            List<StoreEntity> stores = result.stores;
            designerCountText.setText(String.format("共有%d位设计师，当前在线%d位。", result.totalCount, result.onlineCount));
            storeList.addAll(stores);
            designerAdapter.notifyDataSetChanged();
            Boolean hasMore = result.hasMore;
            listView.enableFootProgress(hasMore);
        } else if (requestId == 6009L) {
            // Each item carries images for one store and is matched to a loaded store by id. A
            // matched item is removed and i is stepped back so the next item, which slides into
            // its slot, is not skipped. For example, with [A, B] where A matches, A is removed at
            // i=0, i becomes -1, and the loop resumes at 0 with B.
            List<?> items = response.list;
            for (int i = 0; i < items.size(); i++) {
                StoreRequestAction.StoreImageItem item = (StoreRequestAction.StoreImageItem) items.get(i);
                for (int j = 0; j < storeList.size(); j++) {
                    StoreEntity store = storeList.get(j);
                    if (store.getId() == item.getStoreId()) {
                        store.setImgs(item.getImages());
                        items.remove(i);
                        i--;
                        break;
                    }
                }
            }
            designerAdapter.notifyDataSetChanged();
        } else if (requestId == 3021L) {// 返回当前用户的在线状态
            boolean isOnline = (Boolean) response.data;
            onlineSwitch.setChecked(isOnline);
            // The title is the stored store name with an online or offline suffix.
            String title = storeTitle + (isOnline ? " (在线)" : " (离线)");
            storeTitleView.setText(title);// 显示服务商的状态：离线、在线
        } else if (requestId == 4027L) {// 设置离线、或者上线
            boolean isOnline = (Boolean) response.data;
            // The list reload below shows the new status in the list. This fragment's own receiver
            // also hears the broadcast, but it acts only if the switch differs from isOnline.
            String title = storeTitle + (isOnline ? " (在线)" : " (离线)");
            storeTitleView.setText(title);
            onlineSwitch.setEnabled(true);// 开关有效
            if (isOnline) { // 提示用户上线成功
                ToastUtils.getCenterLargeToast(mParentAct, "上线成功", Toast.LENGTH_SHORT).show();
            }
            // 重新加载列表
            loadDesignerList();
            // 发出广播
            Intent intent = new Intent("ACTION_DESIGNER_CHANGE_ONLINE_STATUS");
            intent.putExtra("KEY_IS_ONLINE", isOnline);
            mParentAct.sendBroadcast(intent);
        }
    }

    @Override
    protected final void handleError(long requestId, Bundle responseData, Exception error) {
        super.handleError(requestId, responseData, error);
        // List replies close the pull and footer progress; a failed 4027 re-enables the switch.
        if (requestId == 9000L || requestId == 9001L) {
            hideProgressIfNeed();
        } else if (requestId == 4027L) {
            // A failed status change puts the switch back.
            onlineSwitch.setEnabled(true);
            onlineSwitch.setChecked(!onlineSwitch.isChecked());
        }
        // Whatever the request id, a failure ends paging, hides the list and shows the empty view.
        listView.enableFootProgress(false);
        listContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle responseData, int errCode, String errMessage) {
        // Mirrors handleError, for replies that reach handleNotOkay with an error code and
        // message.
        super.handleNotOkay(requestId, responseData, errCode, errMessage);
        if (requestId == 9000L || requestId == 9001L) {
            hideProgressIfNeed();
        } else if (requestId == 4027L) {
            onlineSwitch.setEnabled(true);
            onlineSwitch.setChecked(!onlineSwitch.isChecked());
        }
        listView.enableFootProgress(false);
        listContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        mParentAct.unregisterReceiver(statusReceiver);
    }

    public void setCurrentCity(CityEntity city) {
        // This may run before onCreateView, so view updates are skipped while the views are null,
        // and onCreateView applies the name later. city must not be null.
        this.currentCity = city;
        if (cityNameText != null) {
            cityNameText.setText(this.currentCity.getName());
        }
        if (emptyCityNameText != null) {
            emptyCityNameText.setText(this.currentCity.getName());
        }
    }

    public CityEntity getCurrentCity() {
        return currentCity;
    }

    public void setIsLocating(boolean isLocating) {
        this.locating = isLocating;
    }

    @Override
    public String getUmengPageName() {
        return "服务:设计师";
    }

    /**
     * Reacts to status, login and logout broadcasts, including the one this fragment sends after a
     * 4027 reply.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_DESIGNER_CHANGE_ONLINE_STATUS".equals(action)) {
                // A missing extra defaults to the switch's current state and so counts as no
                // change. A real change updates the switch and the title and reloads the list.
                boolean isOnline = intent.getBooleanExtra("KEY_IS_ONLINE", onlineSwitch.isChecked());
                if (isOnline != onlineSwitch.isChecked()) {
                    onlineSwitch.setChecked(isOnline);
                    String title = storeTitle + (isOnline ? " (在线)" : " (离线)");
                    storeTitleView.setText(title);
                    loadDesignerList();
                }
            } else if ("ACTION_LOGIN".equals(action)
                    || "ACTION_LOGOUT".equals(action)) {
                // Login and logout re-run the designer check, which shows or hides the status bar.
                refreshDesignerInfo();
            }
        }
    };
}
