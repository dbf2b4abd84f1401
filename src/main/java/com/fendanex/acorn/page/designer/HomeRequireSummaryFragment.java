package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.TopSnappedStickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.homerequire.DeleteHomeRequireImage;
import com.fendanex.acorn.action.homerequire.DeleteHomeRequireMessageContent;
import com.fendanex.acorn.action.homerequire.EditHomeRequireClassify;
import com.fendanex.acorn.action.homerequire.GetHomeRequireHouseType;
import com.fendanex.acorn.action.homerequire.GetHomeRequireNewSummary;
import com.fendanex.acorn.action.homerequire.ReadHomeRequireMessageContent;
import com.fendanex.acorn.action.homerequire.SaveHomeRequireBasicInfoAction;
import com.fendanex.acorn.action.homerequire.SaveHomeRequireMessageContent;
import com.fendanex.acorn.action.homerequire.SaveHomeRequireMessageContentAction;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.home.HomeDrawingClassifyEntity;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireAdapterHeaderEntity;
import com.fendanex.acorn.entity.home.HomeRequireBasicInfoEntity;
import com.fendanex.acorn.entity.home.HomeRequireBasicInfoExpectation;
import com.fendanex.acorn.entity.home.HomeRequireClassifyTypeEntity;
import com.fendanex.acorn.entity.home.HomeRequireImageEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.designer.home.HomeEditCommentFragment;
import com.fendanex.acorn.page.designer.home.HomeImageGalleryFragment;
import com.fendanex.acorn.page.designer.home.SearchHouseTypeFragment;
import com.fendanex.acorn.page.designer.home.adapter.HomeRequireAdapter;
import com.fendanex.acorn.page.designer.home.adapter.RequireBasicInfoDelegate;
import com.fendanex.acorn.page.designer.home.adapter.RequireExpectationDelegate;
import com.fendanex.acorn.page.designer.home.adapter.RequireHeaderDelegate;
import com.fendanex.acorn.page.designer.home.adapter.UserClassifyDelegate;
import com.fendanex.acorn.page.dialog.CancelDialogFragment;
import com.fendanex.acorn.page.dialog.OperDialogFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.thrift.THomeRequireBasicInfo;
import com.fendanex.acorn.thrift.THomeRequireImage;
import com.fendanex.acorn.thrift.THomeRequireMessageContentOpStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.util.Logger;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UploadFileControl;
import com.fendanex.acorn.util.UrlUtil;
import com.fendanex.acorn.widget.ExtendedAdapter;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.LogRecyclerView;
import com.fendanex.acorn.widget.indexbar.HomeRequireIndexBar;
import com.fendanex.acorn.widget.popup.FullScreenPopupWindow;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeRequireSummaryFragment extends BaseStub {
    LogRecyclerView recyclerView;
    // 需求表父控制器
    private MyHomeFragment parentFragment;
    // adapter元素
    private List<HomeRequireAdapterEntity> adapterItems;
    // 需求总实体
    private HomeRequireNewSummaryEntity summaryEntity;
    // 未读留言
    private List<MyHomeFragment.UnreadIndexInfo> unreadGroups;
    // 基本信息实体
    private HomeRequireBasicInfoEntity basicInfo;
    // 二级分类
    private List<HomeRequireUserClassifyEntity> subClassifies;
    // 用户分类名表
    private List<HomeRequireUserClassifyEntity> userClassifies;
    // adapter
    private RequireSummaryAdapter adapter;
    // sticky 布局
    private StickyLayoutManager layoutManager;
    // 分类头部引导
    private boolean headGuideShown = true;
    // 期望引导
    private boolean expectationGuideShown = true;
    // 基本信息、分类及图片点击
    private View.OnClickListener textClickListener = new View.OnClickListener() {
        // Views carry their data in tags: the plain tag holds an id, R.id.data holds the entity or
        // an adapter position, and R.id.list holds the list the entity belongs to.
        @Override
        public void onClick(View v) {
            // The guide flag is cleared before the row is refreshed, so the rebound row no longer
            // shows the expectation guide. Here the R.id.data tag holds that row's adapter
            // position.
            if (v.getId() == R.id.text_expectation) {
                expectationGuideShown = false;
                if (null != v.getTag(R.id.data)) {
                    adapter.notifyItemChanged((Integer) v.getTag(R.id.data));
                }
                editBasicInfo(HomeEditCommentFragment.Type.REMARK, BasicInfoType.EXPECTION,
                        (TextView) v);
            } else if (v.getId() == R.id.text_family_info) {
                editBasicInfo(HomeEditCommentFragment.Type.REMARK, BasicInfoType.FAMILYINFO,
                        (TextView) v);
            } else if (v.getId() == R.id.text_address) {
                editBasicInfo(HomeEditCommentFragment.Type.REMARK, BasicInfoType.ADDRESS,
                        (TextView) v);
            } else if (v.getId() == R.id.text_house_type) {
                // With no house type tag, -1 is requested.
                Integer houseTypeId = (Integer) v.getTag();
                int id = -1;
                if (houseTypeId != null) {
                    id = houseTypeId.intValue();
                }
                requestHouseType(id);
            } else if (v.getId() == R.id.text_children_info) {
                editBasicInfo(HomeEditCommentFragment.Type.REMARK, BasicInfoType.CHILDRENINFO,
                        (TextView) v);
            } else if (v.getId() == R.id.text_budget_info) {
                editBasicInfo(HomeEditCommentFragment.Type.REMARK, BasicInfoType.BUDGET,
                        (TextView) v);
            } else if (v.getId() == R.id.btn_add_classify) {
                Long classifyId = (Long) v.getTag();
                if (classifyId != null) {
                    openFunctionsNeeded(classifyId.longValue());
                }
                // The head guide is cleared whether or not a classify id was tagged.
                headGuideShown = false;
                if (null != v.getTag(R.id.data)) {
                    adapter.notifyItemChanged((Integer) v.getTag(R.id.data));
                }
            } else if (v.getId() == R.id.btn_delete_classify) {
                Long cid = (Long) v.getTag();
                // Only positive classify ids are deleted, and only after the confirm dialog. The
                // add list is sent empty.
                if (cid != null && cid > 0) {
                    final List<Long> ids = new ArrayList<>();
                    ids.add(cid);
                    cancelDialog.setOnDefineClickListener(new CancelDialogFragment
                            .OnDefineClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelDialog.dismiss();
                            requestDeleteClassify(ids, new ArrayList<Long>());
                        }
                    });
                    cancelDialog.show(getChildFragmentManager(),
                            CancelDialogFragment.class.getName());
                }
            } else if (v.getId() == R.id.text_title_empty) {
                Long classifyId = (Long) v.getTag();
                if (classifyId != null) {
                    openFunctionsLevelTwo(classifyId.longValue());
                }
            } else if (v.getId() == R.id.btn_catalog) {
                parentFragment.showCategory();
            } else if (v.getId() == R.id.btn_add_photo) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_UPLOAD_SOURCE", 0);
                uploadControl.showCollectImgSelect(bundle);
            } else if (v.getId() == R.id.img_hint) {
                // Uploads the hint image's path again as a new expectation image, through the same
                // flow as a picked photo with source 0.
                HomeRequireImageEntity item = (HomeRequireImageEntity) v.getTag(R.id.data);
                if (item != null) {
                    List<String> images = new ArrayList<>();
                    images.add(item.getImage());
                    appendImages(images);
                    imageUploadRequest = new ImageUploadAction(images, 1);
                    imageUploadRequest.setCancel(false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_UPLOAD_SOURCE", 0);
                    doRequest(imageUploadRequest, bundle);
                }
            } else if (v.getId() == R.id.image_photo) {
                HomeRequireImageEntity image = (HomeRequireImageEntity) v.getTag(R.id.data);
                List<HomeRequireImageEntity> list = (ArrayList<HomeRequireImageEntity>) v.getTag
                        (R.id.list);
                if (image != null && list != null && !list.isEmpty()) {
                    openRequireImageGallery(list, image);
                }
            }
        }
    };
    private ImageUploadAction imageUploadRequest;
    // 留言及留言图片长按删除
    private View.OnLongClickListener imageLongClickListener = new View
            .OnLongClickListener() {
        // A long press on a message or one of its images offers deletion. Goods list items, image
        // or goods messages that cannot be edited, and unknown types return false, which leaves
        // the press unconsumed.
        @Override
        public boolean onLongClick(View v) {
            boolean ret = true;
            if (v.getId() == R.id.image_photo) {
                final HomeRequireMessageContentImageEntity image
                        = (HomeRequireMessageContentImageEntity) v.getTag(R.id.data);
                final List<HomeRequireMessageContentImageEntity> list
                        = (ArrayList<HomeRequireMessageContentImageEntity>) v.getTag(R.id.list);
                showDeleteDialog(new OperDialogFragment.OperDialogDeleteListener() {
                    @Override
                    public void onDelete() {
                        // The image leaves the local list before the server answers. The request
                        // carries the message id and the image id.
                        if (image != null) {
                            list.remove(image);
                            requestDeleteMessageContent(image.getMessageId(), image
                                    .getId(), null);
                        }
                    }
                });
            } else {
                final HomeRequireMessageContentEntity messageContentEntity
                        = (HomeRequireMessageContentEntity) v.getTag(R.id
                        .home_require_message_content);
                THomeRequireMessageContentType type = messageContentEntity.getType();
                THomeRequireMessageContentOpStatus op = messageContentEntity.getOpStatus();
                switch (type) {
                    case TEXT:
                        final String text = messageContentEntity.getContent();
                        // A text message that cannot be edited is still shown in a read-only
                        // dialog, so the press is consumed.
                        if (op == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                            showTextDialogWithDelete(text,
                                    new OperDialogFragment.OperDialogDeleteListener() {
                                        @Override
                                        public void onDelete() {
                                            List<HomeRequireAdapterEntity> data = (List<HomeRequireAdapterEntity>)
                                                    v.getTag(R.id.data);
                                            Bundle args = new Bundle();
                                            args.putSerializable("KEY_MESSAGE_DELETE",
                                                    messageContentEntity);
                                            args.putSerializable("KEY_MESSAGE_LIST",
                                                    (ArrayList<HomeRequireAdapterEntity>) data);
                                            requestDeleteMessageContent(messageContentEntity.getId(),
                                                    0, args);
                                        }
                                    });
                        } else {
                            showTextDialog(text);
                        }
                        break;
                    case IMAGE:
                    case GOODS:
                        if (op == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                            showDeleteDialog(new OperDialogFragment.OperDialogDeleteListener() {
                                @Override
                                public void onDelete() {
                                    List<HomeRequireAdapterEntity> data = (List<HomeRequireAdapterEntity>)
                                            v.getTag(R.id.data);
                                    Bundle args = new Bundle();
                                    args.putSerializable("KEY_MESSAGE_DELETE", messageContentEntity);
                                    args.putSerializable("KEY_MESSAGE_LIST",
                                            (ArrayList<HomeRequireAdapterEntity>) data);
                                    requestDeleteMessageContent(messageContentEntity.getId(),
                                            0, args);
                                }
                            });
                        } else {
                            ret = false;
                        }
                        break;
                    case ITEM:
                        ret = false;
                        break;
                    default:
                        ret = false;
                }
            }
            return ret;
        }
    };
    /**
     * A long press on a basic info field offers to clear it. The field is set to null on the held
     * entity and the whole basic info is saved. Views not handled here return false.
     */
    private View.OnLongClickListener basicInfoLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            boolean ret = true;
            if (v.getId() == R.id.text_expectation) {
                showTextDialogWithDelete(basicInfo.getExpection(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                basicInfo.setExpection(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.text_family_info) {
                showTextDialogWithDelete(basicInfo.getFamilyInfo(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                basicInfo.setFamilyInfo(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.text_address) {
                showTextDialogWithDelete(basicInfo.getAddress(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                basicInfo.setAddress(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.text_house_type) {
                showTextDialogWithDelete(basicInfo.getHouseTypeStr(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                // Clearing the house type resets both the id, to 0, and its label.
                                basicInfo.setHouseTypeId(0);
                                basicInfo.setHouseTypeStr(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.text_children_info) {
                showTextDialogWithDelete(basicInfo.getChildrenInfo(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                basicInfo.setChildrenInfo(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.text_budget_info) {
                showTextDialogWithDelete(basicInfo.getBudget(),
                        new OperDialogFragment.OperDialogDeleteListener() {
                            @Override
                            public void onDelete() {
                                basicInfo.setBudget(null);
                                requestUpdateBasicInfo(basicInfo.getTHomeRequireBasicInfo(), new
                                        Bundle());
                            }
                        });
            } else if (v.getId() == R.id.image_photo || v.getId() == R.id.img_hint) {
                final HomeRequireImageEntity item = (HomeRequireImageEntity) v.getTag(R.id.data);
                final List<HomeRequireImageEntity> list = (ArrayList<HomeRequireImageEntity>) v
                        .getTag(R.id.list);
                showDeleteDialog(new OperDialogFragment.OperDialogDeleteListener() {
                    @Override
                    public void onDelete() {
                        if (item != null) {
                            // The image and the list it sits in travel in the extras, so the
                            // delete result can remove it from that list.
                            Bundle data = new Bundle();
                            data.putSerializable("KEY_DELETE_IMG", item);
                            data.putSerializable("KEY_LIST_IMG", (ArrayList<HomeRequireImageEntity>) list);
                            requestDeleteHomeRequireImg(item.getRequireId(), item.getId(), data);

                        }
                    }
                });
            } else {
                ret = false;
            }
            return ret;
        }
    };
    private UploadFileControl uploadControl;
    private RequireHeaderDelegate headerDelegate;
    private RequireBasicInfoDelegate basicInfoDelegate;
    private RequireExpectationDelegate classifyDelegate;
    private UserClassifyDelegate classifyItemDelegate;
    // 分类长按删除
    private View.OnLongClickListener classifyLongClickListener = new View.OnLongClickListener
            () {
        @Override
        public boolean onLongClick(View v) {
            // Only classify rows with an entity in R.id.data show the delete popup, but the press
            // is consumed either way.
            final HomeRequireUserClassifyEntity entity
                    = (HomeRequireUserClassifyEntity) v.getTag(R.id.data);
            if (entity != null) {
                SimpleHintPopupWindowUtil popupHint = (SimpleHintPopupWindowUtil) v.getTag(R
                        .id.popup);
                popupHint.show(new SimpleHintPopupWindowUtil.OnCloseListener() {
                    @Override
                    public void onCloseClick() {
                        long cid = entity.getClassifyId();
                        List<Long> ids = new ArrayList<>();
                        ids.add(cid);
                        requestDeleteClassify(ids, new ArrayList<Long>());
                    }
                });
            }
            return true;
        }
    };
    // 分类中添加备注、图片
    private View.OnClickListener classifyClickListener = new View.OnClickListener
            () {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_add_remark) {
                HomeRequireUserClassifyEntity classifyEntity
                        = (HomeRequireUserClassifyEntity) v.getTag();
                addMessageToClassify(HomeEditCommentFragment.Type.REMARK, classifyEntity);
            } else if (v.getId() == R.id.btn_add_commodity) {
                HomeRequireUserClassifyEntity classifyEntity
                        = (HomeRequireUserClassifyEntity) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_HOME_REQUIRE_USER_CLASSIFY", classifyEntity);
                // The nested adapter is kept so the upload flow can refresh the level-three list
                // once the new image message is added. Source 1 tells the upload result to save
                // that message in the classify.
                commodityAdapter = (HomeRequireAdapter) v.getTag(R.id.adapter);
                bundle.putInt("KEY_UPLOAD_SOURCE", 1);
                uploadControl.showImgSelect(bundle);
            } else if (v.getId() == R.id.text_title_level_three) {
                HomeRequireUserClassifyEntity item = (HomeRequireUserClassifyEntity) v
                        .getTag(R.id.data);
                if (item != null) {
                    openUrl(item.getClassifyDetailUrl(), null, false);
                }
            }
        }
    };
    // 留言
    private View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.text_content) {
                final HomeRequireMessageContentEntity item
                        = (HomeRequireMessageContentEntity) v.getTag(R.id.home_require_message_content);
                if (item != null) {
                    HomeEditCommentFragment.Type editType = HomeEditCommentFragment.Type.REMARK;
                    // Goods messages open the editor in link mode, and everything else opens as a
                    // plain remark.
                    if (item.getType() == THomeRequireMessageContentType.GOODS) {
                        editType = HomeEditCommentFragment.Type.LINK;
                    }
                    editMessageContent(editType, item);
                }
            } else if (v.getId() == R.id.text_commodity) {
                if (v.getTag(R.id.home_require_message_content) != null) {
                    HomeRequireMessageContentEntity item
                            = (HomeRequireMessageContentEntity) v.getTag(R.id.home_require_message_content);
                    // Goods list items open their own page by entity id, only when that id is
                    // positive. Other messages open their goods url, if one is set.
                    if (item.getType() == THomeRequireMessageContentType.ITEM) {
                        long id = item.getEntityId();
                        if (id > 0) {
                            openWithoutGoods(id, summaryEntity.getRequireId());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getGoodsUrl())) {
                            openUrl(item.getGoodsUrl(), item.getContent(), true);
                        }
                    }
                }
            } else if (v.getId() == R.id.img_photo) {
                HomeRequireMessageContentEntity item
                        = (HomeRequireMessageContentEntity) v.getTag(R.id.home_require_message_content);
                List<HomeRequireAdapterEntity> data = (List<HomeRequireAdapterEntity>) v
                        .getTag(R.id.data);
                if (item != null && data != null) {
                    openGalleryForMessage(item, data, (ExtendedAdapter) v.getTag(R.id
                            .adapter));
                }
            } else if (v.getId() == R.id.btn_reply) {
                HomeRequireMessageContentEntity item
                        = (HomeRequireMessageContentEntity) v.getTag(R.id.data);
                if (item != null) {
                    replyToMessage(item);
                }
            } else if (v.getId() == R.id.image_photo) {
                HomeRequireMessageContentImageEntity image
                        = (HomeRequireMessageContentImageEntity) v.getTag(R.id.data);
                List<HomeRequireMessageContentImageEntity> list
                        = (ArrayList<HomeRequireMessageContentImageEntity>) v.getTag(R.id.list);
                if (image != null && list != null && !list.isEmpty()) {
                    openMessageImageGallery(list, image);
                }
            } else if (v.getId() == R.id.item_without_goods) {
                HomeRequireMessageContentEntity item = (HomeRequireMessageContentEntity) v.getTag(R.id
                        .home_require_message_content);
                if (item != null) {
                    long id = item.getEntityId();
                    if (id > 0) {
                        openWithoutGoods(id, summaryEntity.getRequireId());
                    }
                }
            }
        }
    };
    // 双击全屏显示文字
    private View.OnClickListener messageDoubleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.text_content) {
                FullScreenPopupWindow fullScreenPopupWindow = new FullScreenPopupWindow();
                fullScreenPopupWindow.build(v, ((TextView) v).getText().toString());
                fullScreenPopupWindow.show(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Full screen is entered right after the popup is shown and left when the
                        // popup closes.
                        SystemUtils.quitFullScreen(getActivity().getWindow());
                    }
                });
                SystemUtils.enterFullScreen(getActivity().getWindow());
            }
        }
    };
    /**
     * Receives the picker's choice. A link opens the link editor, and the picker menu is hidden
     * 300 ms later without animation. A single photo with an empty path shows an error toast and
     * uploads nothing. Album and collect picks read their paths from extra_result_items.
     */
    private UploadFileControl.OnSelectClickListener uploadSelectListener = new UploadFileControl
            .OnSelectClickListener() {
        @Override
        public void onClick(String path, int size, UploadFileControl.Type type, final Bundle
                extraArgs) {
            if (type == UploadFileControl.Type.LINK) {
                if (uploadControl.isShowMenu()) {
                    HomeRequireUserClassifyEntity classifyEntity
                            = (HomeRequireUserClassifyEntity) extraArgs
                            .getSerializable("KEY_HOME_REQUIRE_USER_CLASSIFY");
                    addMessageToClassify(HomeEditCommentFragment.Type.LINK, classifyEntity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadControl.hideFileSelectNotAnim();
                        }
                    }, 300);
                }
            } else if (type == UploadFileControl.Type.IMG) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast("图片已损坏，或者不存在");
                } else {
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    uploadSelectedImages(paths, extraArgs);
                }
            } else if (type == UploadFileControl.Type.GALLERY) {
                ArrayList<String> paths = extraArgs.getStringArrayList("extra_result_items");
                uploadSelectedImages(paths, extraArgs);
            } else if (type == UploadFileControl.Type.COLLECT) {
                ArrayList<String> images = extraArgs.getStringArrayList("extra_result_items");
                uploadSelectedImages(images, extraArgs);
            }
        }
    };
    private View rootView;
    private HomeRequireIndexBar indexBar;
    /**
     * scrolledUp and reachedBottom are set by the scroll listener and read by
     * addOnScrollChangedListener.
     */
    private boolean scrolledUp;
    private boolean reachedBottom;
    private CancelDialogFragment cancelDialog;
    private HomeRequireAdapter commodityAdapter;
    private LoadingDialogFragment loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unreadGroups = new ArrayList<>();
        subClassifies = new ArrayList<>();
        adapterItems = new ArrayList<>();
        userClassifies = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv_require, container, false);
        recyclerView = (LogRecyclerView) rootView.findViewById(R.id.rv_require);
        return rootView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindBackKeyListener();
    }

    /**
     * The adapter and layout manager are created here, once the activity exists. parentFragment
     * must already be set through setParent, since it is used below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Five seconds after this point, the KEY_REQUIRE_GUIDE_PART preference is written as
        // false. commit writes synchronously on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).edit
                        ().putBoolean("KEY_REQUIRE_GUIDE_PART", false).commit();
            }
        }, 5000);
        uploadControl = new UploadFileControl(getActivity(), this, uploadSelectListener);
        cancelDialog = new CancelDialogFragment();
        cancelDialog.setTextTitle("确认删除？");
        adapter = new RequireSummaryAdapter(mParentAct, adapterItems);
        layoutManager = new TopSnappedStickyLayoutManager(mParentAct, adapter);
        // Sticky headers are drawn flat, without elevation.
        layoutManager.elevateHeaders(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setStickyHeaderListener(new StickyHeaderListener() {
            @Override
            public void headerAttached(View headerView, int adapterPosition) {
                View hintCatalog = headerView.findViewById(R.id.btn_catalog);
                if (hintCatalog != null) {
                    hintCatalog.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void headerDetached(View headerView, int adapterPosition) {

            }
        });
        parentFragment.setRvRequire(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the row after the first visible one decides which catalog
                // entry is shown, and only a classify row updates it. Any lookup failure, such as
                // a stale position, is ignored and leaves the catalog unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = layoutManager.findFirstVisibleItemPosition();
                    try {
                        RecyclerView.ViewHolder viewHolder = HomeRequireSummaryFragment
                                .this.recyclerView
                                .findViewHolderForLayoutPosition(index + 1);
                        if (viewHolder != null) {
                            int position = viewHolder.getAdapterPosition();
                            HomeRequireAdapterEntity entity = adapterItems.get(position);
                            if (entity instanceof HomeRequireUserClassifyEntity) {
                                parentFragment.updateCatalog((HomeRequireUserClassifyEntity)
                                        entity);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling is only tracked once the list has left the top. Reaching the end sets
                // reachedBottom, any upward move sets scrolledUp, and a downward move away from
                // the end clears reachedBottom. scrolledUp is never cleared here.
                if (recyclerView.canScrollVertically(-1)) {
                    if (!recyclerView.canScrollVertically(1)) {
                        reachedBottom = true;
                    } else if (dy < 0) {
                        scrolledUp = true;
                    } else if (dy > 0) {
                        reachedBottom = false;
                    }
                }
            }
        });
        // A summary set before the fragment was attached was not built at that time, so it is
        // built and shown here.
        if (summaryEntity != null) {
            buildAdapterItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picker results are forwarded so UploadFileControl can report the chosen files through
     * uploadSelectListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadControl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the summary and rebuilds the rows. The adapter is not notified here, so callers
     * refresh afterwards or rely on onActivityCreated.
     */
    public void setHomeRequireSummaryEntity(HomeRequireNewSummaryEntity summaryEntity) {
        this.summaryEntity = summaryEntity;
        buildAdapterItems();
    }

    @Override
    protected void handleError(long actionCode, Bundle extraData, Exception error) {
        super.handleError(actionCode, extraData, error);
        Logger.e("error", "handleError");
    }

    @Override
    protected void handleNotOkay(long actionCode, Bundle extraData, int httpCode, String errorMsg) {
        super.handleNotOkay(actionCode, extraData, httpCode, errorMsg);
        Logger.e("error", "handleNotOkay");
        // When this action fails, the rows are only redrawn from their current data.
        if (actionCode == 2702L) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void handleResult(long actionCode, Bundle extraData, HttpResponse result) {
        super.handleResult(actionCode, extraData, result);
        // Expects the extras built by the delete callers: KEY_MESSAGE_DELETE is the removed
        // message and KEY_MESSAGE_LIST is the row list that holds it. A top-level message takes
        // its replies out of the list with it, while a reply removes only itself.
        if (actionCode == 2702L) {
            if (result != null) {
                if (extraData != null) {
                    HomeRequireMessageContentEntity entity = (HomeRequireMessageContentEntity)
                            extraData.getSerializable
                                    ("KEY_MESSAGE_DELETE");
                    ArrayList<HomeRequireAdapterEntity> list = (ArrayList<HomeRequireAdapterEntity>)
                            extraData.getSerializable("KEY_MESSAGE_LIST");
                    if (entity != null && list != null && !list.isEmpty()) {
                        if (!entity.isReply()) {
                            List<HomeRequireMessageContentEntity> replies = entity
                                    .getReplyMessageContent();
                            if (replies != null && !replies.isEmpty()) {
                                list.removeAll(replies);
                            }
                        }
                        list.remove(entity);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (actionCode == 2713L) {
            basicInfo = (HomeRequireBasicInfoEntity) result.data;
            // Both positions must be looked up before the entries are replaced and before
            // summaryEntity takes the new basic info, because indexOf matches the old objects.
            int index = adapterItems.indexOf(summaryEntity.getBasicInfo());
            int indexExpectation = adapterItems.indexOf(expectationInfo);
            // The expectation row wraps the basic info, so it is rebuilt from the new object
            // rather than updated, and only if it is present.
            if (indexExpectation > -1) {
                expectationInfo = new HomeRequireBasicInfoExpectation(basicInfo);
                adapterItems.set(indexExpectation, expectationInfo);
            }
            if (index > -1) {
                adapterItems.set(index, basicInfo);
            }
            summaryEntity.setBasicInfo(basicInfo);
            adapter.notifyDataSetChanged();
            if (loadingDialog != null) {
                loadingDialog.complete();
            }
        } else if (actionCode == 2714L) {
            // These actions reload the whole summary instead of patching single rows.
            doRequest(new GetHomeRequireNewSummary(basicInfo.getRequireId()));
        } else if (actionCode == 2721L) {
            // A new summary replaces the rows and is also passed to the parent, so its anchors
            // match the new rows.
            summaryEntity = (HomeRequireNewSummaryEntity) result.data;
            if (summaryEntity != null) {
                buildAdapterItems();
                refresh(false);
                parentFragment.setHomeRequireSummaryEntity(summaryEntity);
                parentFragment.refreshAnchor();
            }
        } else if (actionCode == 2715L) {
            HomeRequireMessageContentEntity messageContent = (HomeRequireMessageContentEntity)
                    result.data;
            if (messageContent != null) {
                doRequest(new GetHomeRequireNewSummary(basicInfo.getRequireId()));
            }
        } else if (actionCode == 2601L) {
            // The upload source set by the caller decides where the returned paths go: 0 to the
            // expectation images, 1 to a new image message in a classify, 2 to an image reply.
            int uploadSource = extraData.getInt("KEY_UPLOAD_SOURCE");
            List<String> paths = (List<String>) result.dataList;
            if (uploadSource == 0) {
                THomeRequireBasicInfo expectation = basicInfo.getTHomeRequireBasicInfo();
                List<THomeRequireImage> imgs = expectation.getImages();
                List<THomeRequireImage> ups = new ArrayList<>();
                // Each image with id 0 takes the next returned path in order, and only those
                // images are sent in the update. The upload result must therefore hold one path
                // per such image, in the order they were appended. For two new images and paths
                // [a, b], the first gets a and the second gets b.
                for (THomeRequireImage img : imgs) {
                    if (img.getId() == 0) {
                        img.setImage(paths.get(0));
                        paths.remove(0);
                        ups.add(img);
                    }
                }
                expectation.setImages(ups);
                Bundle args = new Bundle();
                args.putSerializable("KEY_UPLOAD_IMG_BEFORE", (ArrayList<THomeRequireImage>) ups);
                requestUpdateBasicInfo(expectation, args);
            } else {
                if (uploadSource == 1) {
                    HomeRequireUserClassifyEntity classifyEntity
                            = (HomeRequireUserClassifyEntity) extraData
                            .getSerializable("KEY_HOME_REQUIRE_USER_CLASSIFY");
                    HomeRequireMessageContentEntity messageContentEntity
                            = (HomeRequireMessageContentEntity) extraData.getSerializable
                            ("KEY_HOME_REQUIRE_MESSAGE");
                    if (messageContentEntity != null) {
                        List<HomeRequireMessageContentImageEntity> images = messageContentEntity
                                .getImages();
                        // Mirrors uploadSelectedImages. A message built from several files carries
                        // an image list, and each entry takes the next path. A single file was
                        // stored as content and is replaced by the first path.
                        if (images != null && !images.isEmpty()) {
                            if (paths != null && images.size() > 0) {
                                for (HomeRequireMessageContentImageEntity image : images) {
                                    image.setImage(paths.get(0));
                                    paths.remove(0);
                                }
                            }
                        } else {
                            messageContentEntity.setContent(paths.get(0));
                        }
                        doRequest(new SaveHomeRequireMessageContentAction(messageContentEntity));
                        if (loadingDialog != null) {
                            loadingDialog.complete();
                        }
                    }
                } else if (uploadSource == 2) {
                    HomeRequireMessageContentEntity messageContentEntity
                            = (HomeRequireMessageContentEntity) extraData.getSerializable
                            ("KEY_HOME_REQUIRE_MESSAGE");
                    if (messageContentEntity != null) {
                        List<HomeRequireMessageContentImageEntity> images = messageContentEntity
                                .getImages();
                        if (images != null && !images.isEmpty()) {
                            if (paths != null && images.size() > 0) {
                                for (HomeRequireMessageContentImageEntity image : images) {
                                    image.setImage(paths.get(0));
                                    paths.remove(0);
                                }
                            }
                        } else {
                            messageContentEntity.setContent(paths.get(0));
                        }
                        doRequest(new SaveHomeRequireMessageContentAction(messageContentEntity));
                        if (loadingDialog != null) {
                            loadingDialog.complete();
                        }
                    }
                }
            }
        } else if (actionCode == 2717L) {
            List<RoomAreaTypeEntity> data = (List<RoomAreaTypeEntity>) result.dataList;
            if (data != null && !data.isEmpty()) {
                // result.data holds the house type id that is passed on to the search page; an
                // empty list opens nothing.
                openHouseTypeSearch(((Integer) result.data).intValue(), data);
            }
        } else if (actionCode == 2718L) {
            // When the result data is false, the unread badge is hidden on the tab and, for a
            // positive user classify id from the extras, on that catalog entry.
            if (!((Boolean) result.data).booleanValue()) {
                broadcastHideUnread();
                parentFragment.hideRequireTabUnread();
                if (extraData != null) {
                    long id = extraData.getLong("KEY_USER_CLASSIFY_ID");
                    if (id > 0) {
                        parentFragment.hideCatalogUnread(id);
                    }
                }
            }
        } else if (actionCode == 2719L) {
            HomeDrawingClassifyEntity drawingClassify = (HomeDrawingClassifyEntity) result.data;
            if (drawingClassify != null && !TextUtils.isEmpty(drawingClassify.getUrl())) {
                openUrl(drawingClassify.getUrl(), null, false);
            }
        } else if (actionCode == 2727L) {
            // Removes the deleted image from the list carried in the extras, then redraws.
            if (extraData != null) {
                HomeRequireImageEntity delete = (HomeRequireImageEntity) extraData
                        .getSerializable("KEY_DELETE_IMG");
                ArrayList<HomeRequireImageEntity> data = (ArrayList<HomeRequireImageEntity>) extraData
                        .getSerializable("KEY_LIST_IMG");
                if (data != null && !data.isEmpty() && delete != null) {
                    data.remove(delete);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (actionCode == 2728L) {
            HomeRequireMessageContentEntity messageContent = (HomeRequireMessageContentEntity)
                    result.data;
            if (messageContent != null) {
                doRequest(new GetHomeRequireNewSummary(basicInfo.getRequireId()));
            }
        }
    }

    @Override
    public void hideProgressById(long actionCode) {
        super.hideProgressById(actionCode);
        // The loading dialog is completed only while it is still attached.
        if (actionCode == 2601L) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.complete();
            }
        } else if (actionCode == 2713L || actionCode == 2715L) {
            bindBackKeyListener();
        }
    }

    public void setParent(MyHomeFragment parent) {
        this.parentFragment = parent;
    }

    /**
     * Converts a classify name to its adapter row. Rows 0 to 3 are the two fixed headers and their
     * entries. After that, each user classify adds one header row followed by its sub rows. For
     * the sub entry at index i of subClassifies whose parent sits at index p, there are p + 1
     * headers and i earlier sub rows before it, so the row is 4 + p + 1 + i. For p = 1 and i = 3
     * that gives 9. Position 0 always gives 0, and a name with no match gives 4.
     */
    public int calAnchorOffset(int position, String classifyName) {
        int offset = 0;
        if (position != 0) {
            for (int i = 0; i < subClassifies.size(); i++) {
                HomeRequireUserClassifyEntity entity = subClassifies.get(i);
                if (classifyName.equals(entity.getClassifyName())) {
                    offset = entity.getParentIndex() + 1 + i;
                    break;
                }
            }
            offset += 4;
        }
        return offset;
    }

    /**
     * Rebuilds the flat row list in a fixed order: expectation header, expectation entry, basic
     * info header, basic info entry, then a header plus its sub rows for each user classify.
     * calAnchorOffset depends on this order. It does nothing until the fragment is attached, since
     * the header names come from resources; onActivityCreated builds the rows for a summary that
     * arrived earlier.
     */
    private void buildAdapterItems() {
        if (isAdded()) {
            // adapterItems, userClassifies and subClassifies are cleared and refilled in place
            // rather than replaced, because the adapter and UserClassifyDelegate hold these same
            // list objects.
            adapterItems.clear();
            // 一级
            HomeRequireAdapterHeaderEntity expectHeader = new HomeRequireAdapterHeaderEntity();
            expectHeader.setHeaderName(getResources().getString(R.string
                    .text_expectation));
            adapterItems.add(expectHeader);
            // 二级
            expectationInfo = new HomeRequireBasicInfoExpectation(summaryEntity
                    .getBasicInfo());
            adapterItems.add(expectationInfo);
            // 一级
            HomeRequireAdapterHeaderEntity basicInfoHeader = new HomeRequireAdapterHeaderEntity();
            basicInfoHeader.setHeaderName(getResources().getString(R.string.text_basic_info));
            adapterItems.add(basicInfoHeader);
            // 二级
            HomeRequireBasicInfoEntity info = summaryEntity.getBasicInfo();
            adapterItems.add(info);
            // 用户分类列表
            userClassifies.clear();
            // Only the first classify type is shown, so the summary must carry at least one.
            HomeRequireClassifyTypeEntity typeEntity = summaryEntity
                    .getClassifyTypeEntityList().get(0);
            userClassifies.addAll(typeEntity.getUserClassifyList());

            subClassifies.clear();
            for (int i = 0; i < userClassifies.size(); i++) {
                HomeRequireUserClassifyEntity userClassifyEntity = userClassifies.get(i);
                // 一级
                HomeRequireAdapterHeaderEntity itemHeader = new HomeRequireAdapterHeaderEntity();
                itemHeader.setHeaderName(userClassifyEntity.getClassifyName());
                itemHeader.setHeadId(userClassifyEntity.getUserClassifyId());
                adapterItems.add(itemHeader);
                // 二级
                List<HomeRequireUserClassifyEntity> classifyEntities = userClassifyEntity
                        .getSubClassifyList();
                // A user classify with no sub list still gets one empty row whose only link is its
                // parent, so no header is left without a body row. This placeholder is given no
                // parent index.
                if (classifyEntities == null || classifyEntities.isEmpty()) {
                    HomeRequireUserClassifyEntity entity = new HomeRequireUserClassifyEntity();
                    entity.setParent(userClassifyEntity);
                    adapterItems.add(entity);
                    subClassifies.add(entity);
                } else {
                    for (HomeRequireUserClassifyEntity entity : userClassifyEntity
                            .getSubClassifyList()) {
                        entity.setParent(userClassifyEntity);
                        // parentIndex is the user classify's position in userClassifies, read back
                        // by calAnchorOffset.
                        entity.setParentIndex(i);
                        adapterItems.add(entity);
                        subClassifies.add(entity);
                    }
                }
            }
            // Unread groups are recomputed from scratch on every rebuild.
            unreadGroups.clear();
            refreshUnreadGroups();
            basicInfo = summaryEntity.getBasicInfo();
        }
    }

    /**
     * Returns the row index of a classify entity, or -1 when it is not among the rows.
     */
    public int indexOf(HomeRequireUserClassifyEntity entity) {
        int index = 0;
        try {
            index = adapterItems.indexOf(entity);
        } catch (Exception e) {

        }
        return index;
    }

    /**
     * The guides only show while the parent allows them. Each is then shown until its own button
     * is first tapped.
     */
    public boolean checkGuideExpectation() {
        if (parentFragment.checkShowGuide()) {
            return expectationGuideShown;
        } else {
            return false;
        }
    }

    public boolean checkGuideHead() {
        if (parentFragment.checkShowGuide()) {
            return headGuideShown;
        } else {
            return false;
        }
    }

    public void refresh(boolean bottom) {
        if (isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setIndexBar(HomeRequireIndexBar indexWindow) {
        indexBar = indexWindow;
    }

    private void
    showTextDialogWithDelete(String msg, OperDialogFragment.OperDialogDeleteListener deleteListener) {
        showOperDialog(msg, 2,
                deleteListener);
    }

    private void showTextDialog(String msg) {
        showOperDialog(msg, 0, null);
    }

    private void showDeleteDialog(OperDialogFragment.OperDialogDeleteListener
                                          deleteListener) {
        showOperDialog(null, 1,
                deleteListener);
    }

    /**
     * op 0 shows text only, 1 shows delete only, and 2 shows text with delete, matching the three
     * helpers above.
     */
    private void showOperDialog(String msg, int type, OperDialogFragment
            .OperDialogDeleteListener deleteListener) {
        OperDialogFragment fragment = new OperDialogFragment();
        fragment.setOp(type, msg);
        fragment.setOnCompleteListener(deleteListener);
        fragment.show(getChildFragmentManager(), OperDialogFragment.class.getName());
    }

    /**
     * Hides the unread badge popup and marks the message read once. This happens either when the
     * message view has scrolled to within 20 dp below the top of this fragment, or when the user
     * has scrolled up, then reached the end, and the view touches the bottom edge of the list. The
     * listener removes itself after marking, so it sends at most one read request.
     */
    public void addOnScrollChangedListener(final View v, final View
            popup, final HomeRequireMessageContentEntity message) {
        final int[] curLoc = new int[2];
        ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (popup.getVisibility() == View.VISIBLE) {
                    v.getLocationInWindow(curLoc);
                    int[] parentLoc = new int[2];
                    Rect recyclerRect = new Rect();
                    recyclerView.getLocalVisibleRect(recyclerRect);
                    if (getView() != null) {
                        getView().getLocationInWindow(parentLoc);
                        // curLoc[1] > 0 skips positions at or above the window's top edge.
                        if (curLoc[1] > 0 && curLoc[1] < parentLoc[1] + MLApplication
                                .getInstance().dp2px(20)) {
                            popup.setVisibility(View.GONE);
                            message.setUnReaded(false);
                            requestMarkRead(message);
                            v.getViewTreeObserver().removeOnScrollChangedListener(this);
                        } else if (scrolledUp && reachedBottom) {
                            Rect rect = new Rect();
                            v.getGlobalVisibleRect(rect);
                            Rect parentRect = new Rect();
                            recyclerView.getGlobalVisibleRect(parentRect);
                            if (rect.bottom >= parentRect.bottom) {
                                popup.setVisibility(View.GONE);
                                message.setUnReaded(false);
                                requestMarkRead(message);
                                v.getViewTreeObserver().removeOnScrollChangedListener(this);
                            }
                        }
                    }
                }
            }
        };
        v.getViewTreeObserver().addOnScrollChangedListener(listener);
    }

    /**
     * Runs on the main thread after a 100 ms delay. It shows the loading dialog, then builds the
     * upload for the source in extraArgs. Sources 1 and 2 put the pending message into extraArgs
     * under KEY_HOME_REQUIRE_MESSAGE so the upload result can fill in the returned paths and save
     * it.
     */
    private void uploadSelectedImages(final List<String> imageFiles, final Bundle
            extraArgs) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new LoadingDialogFragment(mParentAct, "上传中...", "上传成功");
                loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class
                        .getSimpleName());
                // 开始上传
                int uploadSource = extraArgs.getInt("KEY_UPLOAD_SOURCE");
                if (uploadSource == 0) {
                    appendImages(imageFiles);
                    imageUploadRequest = new ImageUploadAction(imageFiles, 1);
                } else if (uploadSource == 1) {
                    HomeRequireUserClassifyEntity classifyEntity
                            = (HomeRequireUserClassifyEntity) extraArgs
                            .getSerializable("KEY_HOME_REQUIRE_USER_CLASSIFY");
                    // Returning here sends no upload request.
                    if (classifyEntity == null) {
                        return;
                    }
                    List<HomeRequireAdapterEntity> composites = classifyEntity
                            .getLevelThreeComposite();
                    if (composites == null) {
                        composites = new ArrayList<>();
                    }
                    HomeRequireMessageContentEntity message = new HomeRequireMessageContentEntity();
                    message.setType(THomeRequireMessageContentType.IMAGE);
                    message.setRequireId(basicInfo.getRequireId());
                    message.setUserClassifyId(classifyEntity.getUserClassifyId());
                    // Several files go into an image list and a single file goes into content; the
                    // upload result relies on this split.
                    if (imageFiles.size() > 1) {
                        List<HomeRequireMessageContentImageEntity> images = new ArrayList<>();
                        for (String path : imageFiles) {
                            HomeRequireMessageContentImageEntity image
                                    = new HomeRequireMessageContentImageEntity();
                            image.setImage(path);
                            image.setMessageId(message.getId());
                            images.add(image);
                        }
                        message.setImages(images);
                    } else {
                        message.setContent(imageFiles.get(0));
                    }
                    // The new message is shown at once with its local paths, before the upload
                    // finishes. commodityAdapter is the nested adapter recorded when the add
                    // button was tapped.
                    composites.add(message);
                    if (commodityAdapter != null) {
                        commodityAdapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                    extraArgs.putSerializable("KEY_HOME_REQUIRE_MESSAGE", message);
                    imageUploadRequest = new ImageUploadAction(imageFiles, 1);
                } else if (uploadSource == 2) {
                    HomeRequireMessageContentEntity parentMessage
                            = (HomeRequireMessageContentEntity) extraArgs.getSerializable
                            ("KEY_PARENT_MESSAGE");
                    if (parentMessage == null) {
                        return;
                    }
                    HomeRequireMessageContentEntity message = new HomeRequireMessageContentEntity();
                    message.setType(THomeRequireMessageContentType.IMAGE);
                    message.setRequireId(basicInfo.getRequireId());
                    message.setUserClassifyId(parentMessage.getUserClassifyId());
                    // Replies always attach to the top-level message. Replying to a reply reuses
                    // that reply's pid, so threads stay one level deep.
                    if (parentMessage.getPid() > 0) {
                        message.setPid(parentMessage.getPid());
                    } else {
                        message.setPid(parentMessage.getId());
                    }
                    if (imageFiles.size() > 1) {
                        List<HomeRequireMessageContentImageEntity> images = new ArrayList<>();
                        for (String path : imageFiles) {
                            HomeRequireMessageContentImageEntity image
                                    = new HomeRequireMessageContentImageEntity();
                            image.setImage(path);
                            image.setMessageId(message.getId());
                            images.add(image);
                        }
                        message.setImages(images);
                    } else {
                        message.setContent(imageFiles.get(0));
                    }
                    extraArgs.putSerializable("KEY_HOME_REQUIRE_MESSAGE", message);
                    imageUploadRequest = new ImageUploadAction(imageFiles, 1);
                }
                imageUploadRequest.setCancel(false);
                doRequest(imageUploadRequest, extraArgs);
            }
        }, 100);
    }

    /**
     * Opens the image gallery at the tapped image, matched by id; with no match it starts at 0.
     * Does nothing if a gallery is already on top, so a double tap opens only one page.
     */
    private void openMessageImageGallery(List<HomeRequireMessageContentImageEntity> list,
                                         HomeRequireMessageContentImageEntity image) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeImageGalleryFragment)) {
            String[] imgs = new String[list.size()];
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                HomeRequireMessageContentImageEntity item = list.get(i);
                imgs[i] = item.getImage();
                if (item.getId() == image.getId()) {
                    index = i;
                }
            }
            HomeImageGalleryFragment fragment = (HomeImageGalleryFragment) FrontController
                    .getInstance().startFragment(HomeImageGalleryFragment.class, null,
                            FrontController.LaunchMode.Normal);
            fragment.setInfo(imgs, index, new HomeImageGalleryFragment.GalleryListener() {
                @Override
                public void onComplete(long messageId) {

                }

                @Override
                public void onBack() {

                }
            });
        }
    }

    /**
     * Same as openMessageImageGallery, for the basic info images.
     */
    private void openRequireImageGallery(List<HomeRequireImageEntity> list, HomeRequireImageEntity item) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeImageGalleryFragment)) {
            String[] imgs = new String[list.size()];
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                HomeRequireImageEntity image = list.get(i);
                imgs[i] = image.getImage();
                if (image.getId() == item.getId()) {
                    index = i;
                }
            }
            HomeImageGalleryFragment fragment = (HomeImageGalleryFragment) FrontController
                    .getInstance().startFragment(HomeImageGalleryFragment.class, null,
                            FrontController.LaunchMode.Normal);
            fragment.setInfo(imgs, index, new HomeImageGalleryFragment.GalleryListener() {
                @Override
                public void onComplete(long messageId) {

                }

                @Override
                public void onBack() {

                }
            });
        }
    }

    /**
     * The gallery may ask to delete the shown image message. The delete is sent 400 ms later with
     * the same extras as a long-press delete, so the result removes the message from data.
     */
    private void openGalleryForMessage(final HomeRequireMessageContentEntity entity,
                                       final List<HomeRequireAdapterEntity> data, ExtendedAdapter
                                               adapter) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeImageGalleryFragment)) {
            HomeImageGalleryFragment fragment = (HomeImageGalleryFragment) FrontController
                    .getInstance().startFragment(HomeImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(entity.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT, entity.getContent(),
                    entity.getId(), new HomeImageGalleryFragment.GalleryListener() {
                        @Override
                        public void onComplete(long id) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle args = new Bundle();
                                    args.putSerializable("KEY_MESSAGE_DELETE",
                                            entity);
                                    args.putSerializable("KEY_MESSAGE_LIST",
                                            (ArrayList<HomeRequireAdapterEntity>) data);
                                    requestDeleteMessageContent(entity.getId(), 0, args);
                                }
                            }, 400);
                        }

                        @Override
                        public void onBack() {

                        }
                    });
        }
    }

    /**
     * Decides how a url opens, after marking guideShown on the parent. With containerType -1 it
     * opens in the app with neither edit bar nor footer. For the in-app open type, the edit bar
     * and footer come from the container type. For the browser open type, an external viewer is
     * started and nothing is pushed. Any other open type keeps the caller's hasEdit and drops the
     * footer.
     */
    private void openUrl(String url, String replace, boolean hasEdit) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment)) {
            parentFragment.guideShown = true;
            String title = UrlUtil.parseUrl2Title(url);
            int containerType = UrlUtil.parseUrl2containerType(url);
            int openType = UrlUtil.parseUrl2OpenType(url);
            boolean header = false;
            boolean footer = false;
            if (containerType == -1) {
                hasEdit = header;
                footer = header;
            } else {
                if (openType == UrlUtil.OpenType.APP.getValue()) {
                    hasEdit = containerType == UrlUtil.ContainerType.HEADER_NO_SHARE.getValue();
                    footer = containerType == UrlUtil.ContainerType.FOOTER.getValue();
                } else if (openType == UrlUtil.OpenType.BROWSER.getValue()) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return;
                } else {
                    footer = header;
                }
            }
            BrowserFragment fragment = (BrowserFragment) FrontController
                    .getInstance().startFragment(BrowserFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setData(url, title, hasEdit, false, footer);
            fragment.setShowHtmlTitle(false);
        }
    }

    private void openFunctionsLevelTwo(long cid) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof FunctionsNeededFragment)) {
            FunctionsLevelTwoFragment fragment = (FunctionsLevelTwoFragment) FrontController
                    .getInstance().startFragment(FunctionsLevelTwoFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setData(cid, basicInfo.getRequireId());
            // A successful change reloads the summary so the rows pick up the new classifies.
            fragment.setOnCompleteListener(new FunctionsNeededFragment.OnCompleteListener() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        doRequest(new GetHomeRequireNewSummary(basicInfo.getRequireId()));
                    }
                }
            });
        }
    }

    private void openFunctionsNeeded(long cid) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof FunctionsNeededFragment)) {
            FunctionsNeededFragment fragment = (FunctionsNeededFragment) FrontController
                    .getInstance().startFragment(FunctionsNeededFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setData(cid, basicInfo.getRequireId());
            fragment.setOnCompleteListener(new FunctionsNeededFragment.OnCompleteListener() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        doRequest(new GetHomeRequireNewSummary(basicInfo.getRequireId()));
                    }
                }
            });
        }
    }

    private void openHouseTypeSearch(int typeId, List<RoomAreaTypeEntity> data) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SearchHouseTypeFragment)) {
            if (data != null && !data.isEmpty()) {
                SearchHouseTypeFragment fragment = (SearchHouseTypeFragment) FrontController
                        .getInstance().startFragment(SearchHouseTypeFragment.class, null, 0,
                                R.anim.stay, FrontController.LaunchMode.Normal);
                fragment.setHouseTypeId(typeId);
                fragment.setData(data);
                // The chosen house type sets both the id and the name before saving.
                fragment.setOnCompleteListener(new SearchHouseTypeFragment.OnCompleteListener() {
                    @Override
                    public void onComplete(RoomAreaTypeEntity selected) {
                        THomeRequireBasicInfo requireBasicInfo = basicInfo.getTHomeRequireBasicInfo();
                        requireBasicInfo.setHouseTypeId(selected.getId());
                        requireBasicInfo.setHouseTypeStr(selected.getName());
                        requestUpdateBasicInfo(requireBasicInfo, new Bundle());
                    }
                });
            }
        }
    }

    private void editMessageContent(final HomeEditCommentFragment.Type type, final
    HomeRequireMessageContentEntity messageEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            HomeEditCommentFragment fragment = (HomeEditCommentFragment) FrontController
                    .getInstance().startFragment(HomeEditCommentFragment.class, bundle,
                            0, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setType(type);
            if (type == HomeEditCommentFragment.Type.LINK) {
                fragment.setDefault(messageEntity.getContent(), messageEntity.getGoodsUrl(),
                        null, null, true, 0);
            } else {
                fragment.setDefault(null, messageEntity.getContent(), null, null, true, 0);
            }
            fragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    // In link mode the title goes into content and the url into goodsUrl; a
                    // remark's text replaces content.
                    if (result.type == HomeEditCommentFragment.Type.LINK) {
                        messageEntity.setContent(result.title);
                        messageEntity.setGoodsUrl(result.content);
                    } else {
                        messageEntity.setContent(result.content);
                    }
                    doRequest(new SaveHomeRequireMessageContentAction(messageEntity));
                }
            });
        }
    }

    private void addMessageToClassify(HomeEditCommentFragment.Type type, final HomeRequireUserClassifyEntity
            classifyEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            HomeEditCommentFragment fragment = (HomeEditCommentFragment) FrontController
                    .getInstance().startFragment(HomeEditCommentFragment.class, bundle,
                            0, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setType(type);
            fragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    HomeRequireMessageContentEntity entity = new
                            HomeRequireMessageContentEntity();
                    // Remarks become text messages. Links become goods messages, with the url in
                    // goodsUrl and the title in content.
                    if (result.type == HomeEditCommentFragment.Type.REMARK) {
                        entity.setType(THomeRequireMessageContentType.TEXT);
                        entity.setContent(result.content);
                    } else if (result.type == HomeEditCommentFragment.Type.LINK) {
                        entity.setType(THomeRequireMessageContentType.GOODS);
                        entity.setGoodsUrl(result.content);
                        entity.setContent(result.title);
                    }
                    entity.setUserClassifyId(classifyEntity.getUserClassifyId());
                    entity.setRequireId(basicInfo.getRequireId());
                    doRequest(new SaveHomeRequireMessageContentAction(entity));
                }
            });
        }
    }

    private void replyToMessage(final HomeRequireMessageContentEntity messageContent) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            HomeEditCommentFragment fragment = (HomeEditCommentFragment) FrontController
                    .getInstance().startFragment(HomeEditCommentFragment.class, bundle,
                            0, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setType(HomeEditCommentFragment.Type.REPLY);
            fragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    // An empty reply means an image reply: the picker opens after 200 ms with
                    // source 2 and the parent message in the extras.
                    if (TextUtils.isEmpty(result.content)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_PARENT_MESSAGE", messageContent);
                                bundle.putInt("KEY_UPLOAD_SOURCE", 2);
                                uploadControl.showImgSelect(bundle);
                            }
                        }, 200);
                    } else {
                        requestSendMessage(result.content, null, messageContent, THomeRequireMessageContentType
                                .TEXT);
                    }
                }
            });
        }
    }

    /**
     * The view's current text is passed as the value to edit, and its hint as the default. The
     * BasicInfoType value goes in through the bundle and is read back from the result extras, so
     * the result updates the field that opened the editor. Only the budget has a length limit, of
     * 16.
     */
    private void editBasicInfo(final HomeEditCommentFragment.Type type, final
    BasicInfoType basicInfoType, final TextView v) {
        int maxLength = 0;
        if (basicInfoType == BasicInfoType.BUDGET) {
            maxLength = 16;
        }
        String hint = v.getText().toString();
        String defaultStr = v.getHint().toString();
        if (!(FrontController.getInstance().getTopFrontStub() instanceof HomeEditCommentFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_type_id", basicInfoType.getValue());
            HomeEditCommentFragment fragment = (HomeEditCommentFragment) FrontController
                    .getInstance().startFragment(HomeEditCommentFragment.class, bundle,
                            0, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            fragment.setType(type);
            fragment.setNeedResize(true);
            fragment.setDefault(null, hint, null, defaultStr, false, maxLength);
            fragment.setOnCompleteListener(new HomeEditCommentFragment.OnCompleteListener() {
                @Override
                public void onComplete(HomeEditCommentFragment.EditResult result) {
                    Bundle args = result.extraArgs;
                    int value = args.getInt("key_type_id");
                    THomeRequireBasicInfo basicInfoTemp = basicInfo.getTHomeRequireBasicInfo();
                    // The house type id is only used for HOUSETYPE, which editBasicInfo is never
                    // called with.
                    BasicInfoType.getInfo(basicInfoTemp, value, 0, result.content);
                    requestUpdateBasicInfo(basicInfoTemp, new Bundle());
                }
            });
        }
    }

    private void openWithoutGoods(long id, long requireId) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            Bundle args = new Bundle();
            args.putLong("KEY_ID", id);
            args.putInt("KEY_TYPE", 0);
            args.putString("SENSOR_KEY_REFER", "需求表页");
            args.putLong("SENSOR_KEY_REFER_ID", requireId);
            WithoutGoodsFragment fragment = (WithoutGoodsFragment)
                    FrontController.getInstance().startFragment(WithoutGoodsFragment.class, args,
                            R.anim.slide_right_side_enter,
                            R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
        }
    }

    public void requestDeleteMessageContent(long id, long contentId, Bundle args) {
        doRequest(new DeleteHomeRequireMessageContent(id, contentId), args);
    }

    /**
     * The classify edit sends removals and additions in one call; callers here only remove.
     */
    private void requestDeleteClassify(List<Long> del, List<Long> add) {
        doRequest(new EditHomeRequireClassify(basicInfo.getRequireId(), del, add));
    }

    private void requestUpdateBasicInfo(THomeRequireBasicInfo expectation, Bundle args) {
        doRequest(new SaveHomeRequireBasicInfoAction(expectation), args);
    }

    /**
     * The user classify id travels in the extras so the read result can clear that catalog entry's
     * badge.
     */
    private void requestMarkRead(HomeRequireMessageContentEntity messageContent) {
        Bundle args = new Bundle();
        args.putLong("KEY_USER_CLASSIFY_ID", messageContent.getUserClassifyId());
        doRequest(new ReadHomeRequireMessageContent(messageContent.getId()), args);
    }

    private void requestHouseType(int typeId) {
        doRequest(new GetHomeRequireHouseType(typeId));
    }

    public void requestDeleteHomeRequireImg(long requireId, long imgId, Bundle data) {
        doRequest(new DeleteHomeRequireImage(requireId, imgId), data);
    }

    private void requestSendMessage(String remark, List<String> goods,
                                    HomeRequireMessageContentEntity entity,
                                    THomeRequireMessageContentType type) {
        doRequest(new SaveHomeRequireMessageContent(remark, goods, entity, type));
    }

    private void broadcastHideUnread() {
        Intent intent = new Intent("ACTION_HIDE_DESIGN_UNREAD");
        MLApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The root view must be focusable in touch mode to receive key events. Back is consumed only
     * to close an open picker menu; otherwise it passes through.
     */
    private void bindBackKeyListener() {
        if (getView() != null) {
            getView().setFocusable(true);
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean ret = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK && uploadControl != null
                            && uploadControl.isShowMenu()) {
                        uploadControl.hideFileSelect();
                        ret = true;
                    }
                    return ret;
                }
            });
        }
    }

    /**
     * Walks the level-three children of each sub classify and groups their unread messages. index
     * counts only groups that hold at least one unread message, so if the first and third
     * candidates have unread messages they get positions 0 and 1. Each unread message records the
     * same index in levelTwoPosition. The method ends by showing or hiding the tab badge on the
     * parent; with no sub classifies at all, the badge is left as it was.
     */
    private void refreshUnreadGroups() {
        if (subClassifies != null && !subClassifies.isEmpty()) {
            int index = 0;
            for (int i = 0; i < subClassifies.size(); i++) {
                HomeRequireUserClassifyEntity classify = subClassifies.get(i);
                List<HomeRequireUserClassifyEntity> levelTwos = classify.getSubClassifyList();
                if (levelTwos != null && !levelTwos.isEmpty()) {
                    for (int j = 0; j < levelTwos.size(); j++) {
                        HomeRequireUserClassifyEntity level2 = levelTwos.get(j);
                        if (level2.getLevel() == 3) {
                            List<HomeRequireMessageContentEntity> contents = level2
                                    .getContentList();
                            if (contents != null && !contents.isEmpty()) {
                                MyHomeFragment.UnreadIndexInfo unreadIndexInfo = new MyHomeFragment
                                        .UnreadIndexInfo();
                                unreadIndexInfo.position = index;
                                unreadIndexInfo.tag = subClassifies.get(i).getClassifyCode();
                                List<HomeRequireMessageContentEntity> unReads = new ArrayList<>();
                                for (int k = 0; k < contents.size(); k++) {
                                    HomeRequireMessageContentEntity content = contents
                                            .get(k);
                                    if (content.isUnReaded()) {
                                        content.levelTwoPosition = index;
                                        unReads.add(content);
                                    }
                                }
                                if (!unReads.isEmpty()) {
                                    index++;
                                    unreadIndexInfo.messages = new ArrayList<>();
                                    unreadIndexInfo.messages.addAll(unReads);
                                    unreadGroups.add(unreadIndexInfo);
                                }
                            }
                        }
                    }
                }
            }
            if (unreadGroups.isEmpty()) {
                parentFragment.hideRequireTabUnread();
            } else {
                parentFragment.showRequireTabUnread();
            }
        }
    }

    /**
     * Marks only the first message of the first group that has any. Called when the page is
     * hidden.
     */
    private void requestFirstUnreadRead() {
        if (unreadGroups != null && !unreadGroups.isEmpty()) {
            for (int i = 0; i < unreadGroups.size(); i++) {
                List<HomeRequireMessageContentEntity> messages = unreadGroups.get(i).messages;
                if (messages != null && !messages.isEmpty()) {
                    requestMarkRead(messages.get(0));
                    break;
                }
            }
        }
    }

    /**
     * Adds local entries to the expectation image list and redraws at once. The upload result
     * later fills in the server paths for images whose id is 0.
     */
    private void appendImages(List<String> paths) {
        List<HomeRequireImageEntity> images = expectationInfo.getImageList();
        if (images == null) {
            images = new ArrayList<>();
        }
        for (String path : paths) {
            HomeRequireImageEntity item = new HomeRequireImageEntity();
            item.setRequireId(basicInfo.getRequireId());
            item.setImage(path);
            images.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        bindBackKeyListener();
        if (hidden) {
            requestFirstUnreadRead();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    private HomeRequireBasicInfoExpectation expectationInfo;

    /**
     * These values are the tags that getInfo and findByValue switch on, and they must stay in step
     * with them. An unknown value leaves the info unchanged in getInfo and gives null from
     * findByValue.
     */
    public enum BasicInfoType {
        ADDRESS(0), EXPECTION(1), HOUSETYPE(2), FAMILYINFO(3), BUDGET(4), THINKING(5),
        CHILDRENINFO(6);
        private final int value;

        BasicInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Writes text into the field chosen by tag and returns the same object. houseTypeId is
         * only used for tag 2.
         */
        public static THomeRequireBasicInfo getInfo(THomeRequireBasicInfo basicInfo, int
                tag, int houseTypeId, String text) {
            switch (tag) {
                case 0:
                    basicInfo.setAddress(text);
                    break;
                case 1:
                    basicInfo.setExpection(text);
                    break;
                case 2:
                    basicInfo.setHouseTypeId(houseTypeId);
                    basicInfo.setHouseTypeStr(text);
                    break;
                case 3:
                    basicInfo.setFamilyInfo(text);
                    break;
                case 4:
                    basicInfo.setBudget(text);
                    break;
                case 5:
                    basicInfo.setThinking(text);
                    break;
                case 6:
                    basicInfo.setChildrenInfo(text);
                    break;
                default:
                    break;
            }
            return basicInfo;
        }

        public static BasicInfoType findByValue(int value) {
            switch (value) {
                case 0:
                    return ADDRESS;
                case 1:
                    return EXPECTION;
                case 2:
                    return HOUSETYPE;
                case 3:
                    return FAMILYINFO;
                case 4:
                    return BUDGET;
                case 5:
                    return THINKING;
                case 6:
                    return CHILDRENINFO;
                default:
                    return null;
            }
        }
    }

    /**
     * Rows are drawn by four delegates that share the fragment's listeners. The fragment's
     * delegate fields are set here, so they exist only after the adapter is created.
     * getAdapterData hands the sticky header manager the same row list.
     */
    public class RequireSummaryAdapter extends MultiItemTypeAdapter<HomeRequireAdapterEntity> implements StickyHeaderHandler {

        public RequireSummaryAdapter(Context context, List<HomeRequireAdapterEntity> datas) {
            super(context, datas);
            headerDelegate = new RequireHeaderDelegate();
            headerDelegate.setOnClickListener(textClickListener);
            headerDelegate.setBelong(this);
            headerDelegate.setHomeRequireSummaryFragment(HomeRequireSummaryFragment.this);
            basicInfoDelegate = new RequireBasicInfoDelegate();
            basicInfoDelegate.setOnClickListener(textClickListener);
            basicInfoDelegate.setOnLongClickListener(basicInfoLongClickListener);
            basicInfoDelegate.setHomeRequireSummaryFragment(HomeRequireSummaryFragment.this);
            classifyDelegate = new RequireExpectationDelegate();
            classifyDelegate.setOnClickListener(textClickListener);
            classifyDelegate.setOnLongClickListener(basicInfoLongClickListener);
            // The delegate gets the live subClassifies list, which is why buildAdapterItems
            // refills that list in place instead of assigning a new one.
            classifyItemDelegate = new UserClassifyDelegate(subClassifies);
            classifyItemDelegate.setHomeRequireSummaryFragment(HomeRequireSummaryFragment.this);
            classifyItemDelegate.setLevelTwoClickListener(textClickListener);
            classifyItemDelegate.setLevelFourClickListener(messageClickListener);
            classifyItemDelegate.setLevelThreeClickListener(classifyClickListener);
            classifyItemDelegate.setLevelThreeLongClickListener(classifyLongClickListener);
            classifyItemDelegate.setLevelFourDoubleClickListener(messageDoubleClickListener);
            classifyItemDelegate.setLevelFourItemLongClickListener(imageLongClickListener);
            addItemViewDelegate(headerDelegate);
            addItemViewDelegate(basicInfoDelegate);
            addItemViewDelegate(classifyDelegate);
            addItemViewDelegate(classifyItemDelegate);
        }

        @Override
        public List<?> getAdapterData() {
            return adapterItems;
        }
    }

}
