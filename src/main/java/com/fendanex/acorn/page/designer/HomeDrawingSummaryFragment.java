package com.fendanex.acorn.page.designer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.brandongogetap.stickyheaders.TopSnappedStickyLayoutManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.homerequire.DeleteHomeRequireMessageContent;
import com.fendanex.acorn.action.homerequire.SaveHomeRequireMessageContentAction;
import com.fendanex.acorn.entity.home.HomeRequireClassifyTypeEntity;
import com.fendanex.acorn.entity.home.HomeRequireMarkerEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.entity.home.StickyHeaderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.designer.home.HomeEditCommentFragment;
import com.fendanex.acorn.page.designer.home.HomeImageGalleryFragment;
import com.fendanex.acorn.page.designer.home.adapter.DrawingSummaryAdapter;
import com.fendanex.acorn.page.dialog.BottomSheetDialogFragment;
import com.fendanex.acorn.page.dialog.OperDialogFragment;
import com.fendanex.acorn.page.dialog.UploadFileDialogFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.thrift.THomeRequireMessageContentOpStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.util.Logger;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.UrlUtil;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.indexbar.HomeRequireIndexBar;
import com.fendanex.acorn.widget.popup.FullScreenPopupWindow;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDrawingSummaryFragment extends BaseStub {
    private View emptyTipView;
    private RecyclerView recyclerView;
    private HomeRequireIndexBar indexBar;

    private DrawingSummaryAdapter adapter;
    private MyHomeFragment parentFragment;
    private List<HomeRequireUserClassifyEntity> userClassifies;
    private List<HomeRequireMarkerEntity> drawingItems;
    private HomeRequireNewSummaryEntity summaryEntity;
    private boolean scrolledToBottom, scrolledUp;
    private ImageUploadAction uploadAction;
    private LoadingDialogFragment loadingDialog;

    public DrawingSummaryAdapter.OnItemActionListener adapterListener = new DrawingSummaryAdapter.OnItemActionListener() {
        @Override
        public void onPhotoAdd(final HomeRequireUserClassifyEntity userClassify) {
            final UploadFileDialogFragment dialog = UploadFileDialogFragment.newInstance(2, null);
            dialog.setOnSelectClickListener(new UploadFileDialogFragment.OnSelectClickListener() {

                @Override
                public void onClick(final List<String> imgUrls, final int which) {
                    // 首先关闭弹窗
                    if (null != dialog.getDialog() && dialog.getDialog().isShowing()) {
                        dialog.dismissAllowingStateLoss();
                    }

                    loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());
                    // which 为 0 时直接发送，否则先上传图片
                    if (which == 0) {
                        sendImageMessage(imgUrls, userClassify, 0x01);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_MESSAGE_TYPE", 0x01);
                        bundle.putSerializable("KEY_USER_CLASSIFY", userClassify);
                        uploadAction = new ImageUploadAction(imgUrls, 0x01);
                        uploadAction.setCancel(false);
                        doRequest(uploadAction, bundle);
                    }
                }
            });
            dialog.show(getChildFragmentManager(), BottomSheetDialogFragment.class.getName());
        }

        @Override
        public void onIdeaUpdateClick(HomeRequireUserClassifyEntity userClassify) {
            editIdea(userClassify);
        }

        @Override
        public void onUpdateMessageClick(List<HomeRequireMessageContentEntity> entityList, HomeRequireMessageContentEntity entity) {
            editMessageContent((ArrayList<HomeRequireMessageContentEntity>) entityList, entity);
        }

        @Override
        public void onLargeImageClick(String imageUrl) {
            openLargeImage(imageUrl);
        }

        @Override
        public void onLargeImageClick(HomeRequireMessageContentImageEntity imageEntity, ArrayList<HomeRequireMessageContentImageEntity> imageList) {
            openImageGallery(imageList, imageEntity);
        }

        @Override
        public void onDeleteImageClick(View anchor, final HomeRequireMessageContentImageEntity image, final ArrayList<HomeRequireMessageContentImageEntity> imageList) {
            SimpleHintPopupWindowUtil popupWindowUtil = (SimpleHintPopupWindowUtil) anchor.getTag(R.id.popup);
            popupWindowUtil.show(new SimpleHintPopupWindowUtil.OnCloseListener() {
                @Override
                public void onCloseClick() {
                    if (image != null) {
                        imageList.remove(image);
                        requestDeleteMessageContent(image.getMessageId(), image.getId(), null);
                    }
                }
            });
        }

        @Override
        public void onLongClick(final List<HomeRequireMessageContentEntity> entityList, final HomeRequireMessageContentEntity entity) {
            THomeRequireMessageContentType contentType = entity.getType();
            THomeRequireMessageContentOpStatus opStatus = entity.getOpStatus();
            switch (contentType) {
                case TEXT:
                    String text = entity.getContent();
                    if (opStatus == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                        showOperDialogWithDelete(text, new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                requestDeleteMessageContent(entity, (ArrayList<HomeRequireMessageContentEntity>) entityList);
                            }
                        });
                    } else {
                        showContentDialog(text);
                    }
                    break;
                case IMAGE:
                case GOODS:
                    if (opStatus == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                        showDeleteDialog(new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                requestDeleteMessageContent(entity, (ArrayList<HomeRequireMessageContentEntity>) entityList);
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public void onJumpToWithoutGoods(HomeRequireMessageContentEntity goodsEntity) {
            if (goodsEntity != null) {
                long entityId = goodsEntity.getEntityId();
                if (entityId > 0) {
                    openWithoutGoods(entityId, summaryEntity.getRequireId());
                }
            }
        }

        @Override
        public void onJumpToGoodsWebView(HomeRequireMessageContentEntity goodsEntity) {
            openUrl(goodsEntity.getGoodsUrl(), goodsEntity.getContent(), true);
        }

        @Override
        public void onDoubleClick(View view, HomeRequireMessageContentEntity entity) {
            FullScreenPopupWindow fullScreenPopupWindow = new FullScreenPopupWindow();
            fullScreenPopupWindow.build(view, entity.getContent());
            fullScreenPopupWindow.show(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SystemUtils.quitFullScreen(getActivity().getWindow());
                }
            });
            SystemUtils.enterFullScreen(getActivity().getWindow());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawingItems = new ArrayList<>();
        userClassifies = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_drawing_stub, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyTipView = view.findViewById(R.id.stub_empty_tip);
        indexBar = (HomeRequireIndexBar) view.findViewById(R.id.index_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadingDialog = new LoadingDialogFragment(mParentAct, "上传中...", "上传成功");
        recyclerView.setHasFixedSize(true);
        adapter = new DrawingSummaryAdapter(getActivity(), drawingItems, adapterListener, this);
        TopSnappedStickyLayoutManager layoutManager = new TopSnappedStickyLayoutManager(mParentAct, adapter);
        layoutManager.elevateHeaders(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshItems();
        refresh(false);
        updateUnreadState();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(1) && !unreadGroups.isEmpty()) {
                    for (MyHomeFragment.UnreadIndexInfo unreadIndexInfo : unreadGroups) {
                        if (unreadIndexInfo.messages == null || unreadIndexInfo.messages.isEmpty()) {
                            continue;
                        }
                        for (HomeRequireMessageContentEntity entity : unreadIndexInfo.messages) {
                            entity.setUnReaded(false);
                            parentFragment.requestReadMessageContent(entity.getId());
                        }
                    }
                    unreadGroups.clear();
                    refreshItems();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!recyclerView.canScrollVertically(-1)) {
                    Logger.LogD("onScrolled", "onScrolledToTop");
                } else if (!recyclerView.canScrollVertically(1)) {
                    Logger.LogD("onScrolled", "onScrolledUp()");
                    scrolledUp = true;
                } else if (dy < 0) {
                    Logger.LogD("onScrolled", "onScrolledToBottom()");
                    scrolledToBottom = true;
                } else if (dy > 0) {
                    Logger.LogD("onScrolled", "onScrolledDown()");
                    scrolledUp = false;
                }
            }
        });
    }

    public HomeRequireIndexBar getIndexBar() {
        return indexBar;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setParent(MyHomeFragment parent) {
        parentFragment = parent;
    }

    @Override
    protected void handleResult(long actionId, Bundle action, HttpResponse result) {
        super.handleResult(actionId, action, result);

        if (actionId == 2715L) {
            HomeRequireMessageContentEntity itemEntity = (HomeRequireMessageContentEntity) result.data;
            // 根据标记区分添加还是更新
            if (action.getInt("KEY_MESSAGE_TYPE") == 0x01) {
                HomeRequireUserClassifyEntity classifyEntity = (HomeRequireUserClassifyEntity) action.getSerializable("KEY_MESSAGE_ENTITY");
                List<HomeRequireMessageContentEntity> list = classifyEntity.getContentList();
                if (list == null) {
                    list = new ArrayList<>();
                    classifyEntity.setContentList(list);
                }
                list.add(itemEntity);
                if (loadingDialog != null && loadingDialog.isAdded() && loadingDialog.isShow()) {
                    loadingDialog.complete();
                }
            } else if (action.getInt("KEY_MESSAGE_TYPE") == 0x02) {
                HomeRequireMessageContentEntity oldItemEntity = (HomeRequireMessageContentEntity) action.getSerializable("KEY_MESSAGE_DELETE");
                List<HomeRequireMessageContentEntity> list = (List<HomeRequireMessageContentEntity>) action.getSerializable("KEY_MESSAGE_LIST");
                int index = list.indexOf(oldItemEntity);
                list.set(index, itemEntity);
            }
            adapter.notifyDataSetChanged();
        } else if (actionId == 2702L) {
            if (action != null) {
                try {
                    HomeRequireMessageContentEntity itemEntity = (HomeRequireMessageContentEntity) action.getSerializable("KEY_MESSAGE_DELETE");
                    List<HomeRequireMessageContentEntity> list = (List<HomeRequireMessageContentEntity>) action.getSerializable("KEY_MESSAGE_LIST");
                    list.remove(itemEntity);
                } catch (Exception e) {
                }
            }
            adapter.notifyDataSetChanged();
        } else if (actionId == 2601L) {
            if (action != null) {
                List<String> imgKeys = result.dataList;
                boolean cancel = action.getBoolean("isCancel");
                if (imgKeys != null && !imgKeys.isEmpty() && !cancel) {
                    int msgType = action.getInt("KEY_MESSAGE_TYPE");
                    HomeRequireUserClassifyEntity userClassifyEntity = (HomeRequireUserClassifyEntity) action.getSerializable("KEY_USER_CLASSIFY");
                    if (userClassifyEntity != null) {
                        sendImageMessage(imgKeys, userClassifyEntity, msgType);
                    }
                }
            }
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle action, int resultCode, String resultText) {
        super.handleNotOkay(actionId, action, resultCode, resultText);
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        setEmptyTipVisible(adapter != null && adapter.getItemCount() > 0);
    }

    @Override
    protected void handleError(long actionId, Bundle action, Exception e) {
        super.handleError(actionId, action, e);
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        setEmptyTipVisible(adapter != null && adapter.getItemCount() > 0);
    }

    public int calAnchorOffset(int mAnchorType, String anchorClassify) {
        int anchorIndex = 0;
        if (mAnchorType != 0) {
            int index = 0;
            for (HomeRequireUserClassifyEntity entity : userClassifies) {
                if (anchorClassify.equals(entity.getClassifyName())) {
                    anchorIndex = index;
                    break;
                }
                index++;
            }
            anchorIndex = anchorIndex * 2 + 1;
        }
        return anchorIndex;
    }

    private void setEmptyTipVisible(boolean noEmpty) {
        emptyTipView.setVisibility(noEmpty ? View.GONE : View.VISIBLE);
    }

    private void showOperDialogWithDelete(String content, OperDialogFragment.OperDialogDeleteListener listener) {
        showOperDialog(content, 2, listener);
    }

    private void showContentDialog(String content) {
        showOperDialog(content, 0, null);
    }

    private void showDeleteDialog(OperDialogFragment.OperDialogDeleteListener listener) {
        showOperDialog(null, 1, listener);
    }

    private void showOperDialog(String content, int type, OperDialogFragment.OperDialogDeleteListener listener) {
        OperDialogFragment fragment = new OperDialogFragment();
        fragment.setOp(type, content);
        fragment.setOnCompleteListener(listener);
        fragment.show(getChildFragmentManager(), OperDialogFragment.class.getName());
    }

    /**
     * 查看大图
     *
     * @param entityList 图片列表
     */
    private void openImageGallery(List<HomeRequireMessageContentImageEntity> entityList, HomeRequireMessageContentImageEntity item) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeImageGalleryFragment)) {
            String[] picList = new String[entityList.size()];
            int position = 0;
            for (int i = 0; i < entityList.size(); i++) {
                HomeRequireMessageContentImageEntity item_ = entityList.get(i);
                picList[i] = item_.getImage();
                if (item_.getId() == item.getId()) {
                    position = i;
                }
            }
            HomeImageGalleryFragment fragment = (HomeImageGalleryFragment) FrontController.getInstance().startFragment(HomeImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(picList, position, new HomeImageGalleryFragment.GalleryListener() {
                @Override
                public void onComplete(long designId) {
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    private void openUrl(String url, String htmlTitle, boolean isShowTitle) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment)) {
            parentFragment.guideShown = true;
            String title = UrlUtil.parseUrl2Title(url);
            int containerType = UrlUtil.parseUrl2containerType(url);
            int openType = UrlUtil.parseUrl2OpenType(url);

            boolean topVisible = false;
            boolean bottomVisible = false;
            if (containerType == -1) {
                isShowTitle = false;
            } else if (openType == UrlUtil.OpenType.APP.getValue()) {
                isShowTitle = containerType == UrlUtil.ContainerType.HEADER_NO_SHARE.getValue();
                bottomVisible = containerType == UrlUtil.ContainerType.FOOTER.getValue();
            } else if (openType == UrlUtil.OpenType.BROWSER.getValue()) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return;
            }

            BrowserFragment fragment = (BrowserFragment) FrontController.getInstance()
                    .startFragment(BrowserFragment.class
                            , null
                            , R.anim.slide_right_side_enter
                            , R.anim.stay
                            , FrontController.LaunchMode.Normal);
            fragment.setData(url, title, isShowTitle, topVisible, bottomVisible);
            fragment.setShowHtmlTitle(false);
        }
    }

    private void openWithoutGoods(long entityId, long requireId) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_ID", entityId);
            bundle.putString("SENSOR_KEY_REFER", "需求表页");
            bundle.putLong("SENSOR_KEY_REFER_ID", requireId);
            FrontController.getInstance().startFragment(
                    WithoutGoodsFragment.class
                    , bundle
                    , R.anim.slide_right_side_enter
                    , R.anim.slide_right_side_exit
                    , FrontController.LaunchMode.Normal);

        }
    }

    private void openLargeImage(String imageUrl) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeImageGalleryFragment)) {
            HomeImageGalleryFragment fragment = (HomeImageGalleryFragment) FrontController.getInstance().startFragment(HomeImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(false, imageUrl, 0L, null);
        }
    }

    private void editIdea(HomeRequireUserClassifyEntity classifyEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_MESSAGE_TYPE", 0x01);
            HomeEditCommentFragment editCommentFragment = (HomeEditCommentFragment) FrontController.getInstance().startFragment(HomeEditCommentFragment.class, bundle
                    , 0, R.anim.stay, FrontController.LaunchMode.Normal);
            editCommentFragment.setType(HomeEditCommentFragment.Type.REMARK);
            editCommentFragment.setDefault(null, null, null, "修改建议", false, 0);
            editCommentFragment.setType(HomeEditCommentFragment.Type.IDEA);
            editCommentFragment.setNeedResize(true);
            editCommentFragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    HomeRequireMessageContentEntity contentEntity = new HomeRequireMessageContentEntity();
                    if (result.type == HomeEditCommentFragment.Type.IDEA) {
                        contentEntity.setType(THomeRequireMessageContentType.TEXT);
                        contentEntity.setContent(result.content);
                    }
                    contentEntity.setUserClassifyId(classifyEntity.getUserClassifyId());
                    contentEntity.setRequireId(summaryEntity.getRequireId());
                    bundle.putSerializable("KEY_MESSAGE_ENTITY", classifyEntity);
                    doRequest(new SaveHomeRequireMessageContentAction(contentEntity), bundle);
                }
            });
        }
    }

    private void editMessageContent(ArrayList<HomeRequireMessageContentEntity> entityList, HomeRequireMessageContentEntity entity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_MESSAGE_TYPE", 0x02);
            bundle.putSerializable("KEY_MESSAGE_LIST", entityList);
            bundle.putSerializable("KEY_MESSAGE_DELETE", entity);
            HomeEditCommentFragment editCommentFragment = (HomeEditCommentFragment) FrontController.getInstance().startFragment(HomeEditCommentFragment.class, bundle
                    , 0, R.anim.stay, FrontController.LaunchMode.Normal);
            editCommentFragment.setDefault(null, entity.getContent(), null, null, true, 0);
            editCommentFragment.setType(HomeEditCommentFragment.Type.IDEA);
            editCommentFragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    entity.setContent(result.content);
                    doRequest(new SaveHomeRequireMessageContentAction(entity), bundle);
                }
            });
        }
    }

    @Override
    public String getUmengPageName() {
        return "图纸";
    }

    public void setHomeRequireSummaryEntity(HomeRequireNewSummaryEntity summaryEntity) {
        this.summaryEntity = summaryEntity;
        refreshItems();
    }

    public void requestDeleteMessageContent(
            long entityId
            , long entityContentId
            , Bundle bundle) {
        doRequest(new DeleteHomeRequireMessageContent(entityId, entityContentId), bundle);
    }

    public void requestDeleteMessageContent(
            HomeRequireMessageContentEntity contentEntity
            , ArrayList<HomeRequireMessageContentEntity> dataList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MESSAGE_DELETE", contentEntity);
        bundle.putSerializable("KEY_MESSAGE_LIST", dataList);
        doRequest(new DeleteHomeRequireMessageContent(contentEntity.getId(), 0L), bundle);
    }

    private void sendImageMessage(List<String> imgKeys, HomeRequireUserClassifyEntity userClassifyEntity, int type) {
        HomeRequireMessageContentEntity contentEntity = new HomeRequireMessageContentEntity();
        contentEntity.setType(THomeRequireMessageContentType.IMAGE);
        List<HomeRequireMessageContentImageEntity> imageEntityList = new ArrayList<>();
        for (String imgUrl : imgKeys) {
            HomeRequireMessageContentImageEntity itemEntity = new HomeRequireMessageContentImageEntity();
            itemEntity.setImage(imgUrl);
            itemEntity.setMessageId(contentEntity.getId());
            imageEntityList.add(itemEntity);
        }
        contentEntity.setImages(imageEntityList);
        contentEntity.setUserClassifyId(userClassifyEntity.getUserClassifyId());
        contentEntity.setRequireId(summaryEntity.getRequireId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MESSAGE_ENTITY", userClassifyEntity);
        bundle.putInt("KEY_MESSAGE_TYPE", type);
        doRequest(new SaveHomeRequireMessageContentAction(contentEntity), bundle);
    }

    private void refreshItems() {
        if (isAdded() && summaryEntity != null) {
            parentFragment.updateDrawingBar();
            drawingItems.clear();
            List<HomeRequireClassifyTypeEntity> typeEntityList = summaryEntity.getClassifyTypeEntityList();
            List<HomeRequireUserClassifyEntity> classifyEntityList = typeEntityList.get(1).getUserClassifyList();
            userClassifies.clear();
            for (int i = 0; i < classifyEntityList.size(); i++) {
                HomeRequireUserClassifyEntity classifyEntity = classifyEntityList.get(i);
                StickyHeaderEntity headerEntity = new StickyHeaderEntity(
                        classifyEntity.getClassifyName(), classifyEntity.getUserClassifyId());
                drawingItems.add(headerEntity);
                classifyEntity.setParentIndex(i);
                drawingItems.add(classifyEntity);
                userClassifies.add(classifyEntity);
            }
            updateUnreadState();
        }
    }

    public void addOnScrollChangedListener(final View anchorView, final View listView, final HomeRequireMessageContentEntity unreadEntity) {
        anchorView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            int[] location = new int[2];

            @Override
            public void onScrollChanged() {
                if (parentFragment.checkUnreadMessage(HomeDrawingSummaryFragment.this, recyclerView, anchorView, listView, unreadEntity, location, scrolledToBottom, scrolledUp))
                    anchorView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        });
    }

    public void refresh(boolean isSmoothToTop) {
        if (isAdded()) {
            adapter.notifyDataSetChanged();
            if (isSmoothToTop) {
                recyclerView.smoothScrollToPosition(0);
            }
            setEmptyTipVisible(adapter.getItemCount() > 0);
        }
    }

    private void updateUnreadState() {
        // 初始化小圆点
        unreadGroups.clear();
        if (userClassifies != null && !userClassifies.isEmpty()) {
            for (int i = 0; i < userClassifies.size(); i++) {
                HomeRequireUserClassifyEntity userClassifyEntity = userClassifies.get(i);
                List<HomeRequireMessageContentEntity> contentEntityList = userClassifyEntity.getContentList();
                if (contentEntityList == null || contentEntityList.isEmpty()) {
                    continue;
                }
                MyHomeFragment.UnreadIndexInfo indexInfo = new MyHomeFragment.UnreadIndexInfo();
                indexInfo.tag = userClassifyEntity.getClassifyCode();
                indexInfo.position = i;
                List<HomeRequireMessageContentEntity> unreadMessageEntityList = new ArrayList<>();
                for (HomeRequireMessageContentEntity messageContentEntity : contentEntityList) {
                    if (messageContentEntity.isUnReaded()) {
                        unreadMessageEntityList.add(messageContentEntity);
                    }
                }
                indexInfo.messages = unreadMessageEntityList;
                if (!indexInfo.messages.isEmpty()) {
                    unreadGroups.add(indexInfo);
                }
            }
            if (unreadGroups.isEmpty()) {
                parentFragment.hideDrawTabUnread();
            } else {
                parentFragment.showDrawTabUnread();
            }
        }
    }

    private List<MyHomeFragment.UnreadIndexInfo> unreadGroups = new ArrayList<>();

    public MyHomeFragment.UnreadIndexInfo isIndexUnread(int index, HomeRequireMessageContentEntity unreadEntity) {
        if (index < 0) {
            return null;
        }
        if (unreadGroups == null || unreadGroups.isEmpty()) {
            return null;
        }
        MyHomeFragment.UnreadIndexInfo info = unreadGroups.get(index);
        if (info.messages != null && !info.messages.isEmpty()) {
            info.messages.remove(unreadEntity);
        }
        // 该分组仍有未读消息时返回 null
        if (info.messages != null && !info.messages.isEmpty()) {
            return null;
        }
        return info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadAction != null) {
            uploadAction.setCancel(true);
        }
    }
}
