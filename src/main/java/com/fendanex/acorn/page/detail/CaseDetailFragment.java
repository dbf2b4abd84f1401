/*
 * Shows one design case as a scrolling list of its images, with a header of the case's summary and
 * a footer about its designer, their services and their other cases. The case arrives either as an
 * entity through initData(CaseEntity) or as an id through initData(int); in the id case
 * onActivityCreated requests it and the 2029 branch of handleResult binds it. Each user action
 * (liking an image, favouriting, commenting, opening the designer) issues a doRequest, and
 * handleResult dispatches every reply by its numeric id to update fields and views. Broadcasts
 * keep counts in step with other screens in both directions, and caseEntity is the state nearly
 * every handler reads, so most paths assume it is already set.
 */
package com.fendanex.acorn.page.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CaseDesignerRequest;
import com.fendanex.acorn.action.CaseDetailRequest;
import com.fendanex.acorn.action.CaseFavoriteStatusRequest;
import com.fendanex.acorn.action.ActionRetrieveSearchCaseImgLikeState;
import com.fendanex.acorn.action.DesignerCaseListRequest;
import com.fendanex.acorn.action.DesignerInfoRequest;
import com.fendanex.acorn.action.FavoriteCaseAction;
import com.fendanex.acorn.action.LikeDcImgAction;
import com.fendanex.acorn.action.SaveBrowserHistoryAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.comment.CommentListFragment;
import com.fendanex.acorn.page.construction.ProviderServiceDetailFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.user.me.CaseListAdapter;
import com.fendanex.acorn.page.inspiration.tag.InspirationCaseImgCompoundListFindByTagFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ItemClickListener;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;
import com.fendanex.acorn.widget.dialog.SimulateDialog;
import com.fendanex.acorn.widget.listener.DoubleClickListener;
import com.fendanex.gardatra.facade.thrift.SelectedMode;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailFragment extends FrontController.FrontStub {
    /**
     * Shared with saleUnitAdapter, which holds this same list; the 2019 branch clears and refills
     * it in place and then notifies the adapter, so the field must not be reassigned.
     */
    private List<SaleUnitSummaryEntity> saleUnits = new ArrayList();
    private SaleUnitListAdapter saleUnitAdapter;
    private CaseListAdapter caseAdapter;
    /**
     * Held by caseAdapter in the same way; the 2039 branch replaces its contents in place.
     */
    private List<CaseEntity> relatedCases = new ArrayList();

    private ImageView providerAvatarView;

    private ImageView footerAvatarView;
    private ImageView headerAvatarView;
    /**
     * Stays 0 unless initData(int) set it; the refresh requests use it in place of caseEntity's id
     * only when it is above zero.
     */
    private int caseIdArg;
    CaseEntity caseEntity;
    private TextView designerTitleView;
    private TextView designerCityView;
    private TextView designerDescriptionView;
    private ExtendedListView saleUnitList;
    private ExtendedListView caseList;
    ResetHeaderFooterListView listView;
    private View footerView;
    private View headerView;
    private View contentView;
    private TextView headerDesignerName;
    private TextView moreWorksLabel;
    private View caseListContainer;
    private View titleBar;
    private View commentButton;
    private View roomTypeButton;
    private View consultButton;
    private View commentListButton;
    private View providerButton;
    private TextView statsText;
    private View shareButton;
    private View favoriteButton;

    private CaseDetailRoomTypeDialog roomTypeDialog;
    private ImageView roomTypeImageView;
    private TextView roomTypeDescriptionView;
    private SimulateDialog.ServiceControl serviceControl;
    /**
     * When true, makeO2ODialog returns false, so the avatar, provider and consult buttons open no
     * designer page.
     */
    private boolean isOwnerView = false;
    /** Set by needRefreshQuotations; onAppearToTop then fetches the case again. */
    private boolean refreshOnAppear = false;

    /**
     * Besides storing the case, stamps the designer with this case as the last one browsed and
     * writes the designer through designerDao, so this must run before the page binds. A negative
     * room-space start page keeps the current scrollPosition (default -1, meaning no initial
     * scroll).
     */
    public void initData(CaseEntity targetCase) {
        this.caseEntity = targetCase;
        DesignerEntity designer = caseEntity.getDesigner();
        if (designer != null) {
            designer.setLastBrowseCaseId(caseEntity.getId());
            designerDao.createOrUpdate(caseEntity.getDesigner());
        }


        if (targetCase.getRoomSpaceStartPage() >= 0) {
            scrollPosition = targetCase.getRoomSpaceStartPage();
        }
    }

    /**
     * Only records the id; caseEntity stays null, so onActivityCreated requests the case instead
     * of binding it.
     */
    public void initData(int caseId) {
        this.caseIdArg = caseId;
    }

    /** The case tapped in a list (user centre); this page opens without an animation from the tapped views. */
    public void init(View sourceView, ImageView sourceImage, CaseEntity targetCase) {
        // The two views are not used; this is the same as initData(targetCase).
        initData(targetCase);
    }

    public long getCaseId() {
        // Before an id-only page has received its case, this returns caseIdArg; after that, the
        // entity's id.
        return caseEntity != null ? caseEntity.getId() : caseIdArg;
    }


    public void setIsOwnerView(boolean isOwnerView) {
        this.isOwnerView = isOwnerView;
    }

    /** The adapter of the case's images; a variant of the page supplies its own. */
    protected CaseImagePagerBase createAdapter(CaseEntity aCase) {
        // The adapter gets both click listeners, so likes, gallery opening and tag navigation for
        // each image row are handled by the listeners below.
        return new CaseImageListAdapter(MLApplication.getInstance(), aCase, imageClickListener, tagClickListener);
    }

    /** Told which image the page shows after the full-screen gallery closed on it. */
    protected void onPageChanged(int position) {
    }

    /** Told when the case's favourite state is known or changed. */
    protected void onFavoriteChanged(boolean favorite) {
    }

    /** The image row the list opens at (as initData does with the case's room-space page). */
    public void setStartPageIndex(int startPageIndex) {
        // Read only by bindImageList, so it takes effect when set before the case is bound.
        this.scrollPosition = startPageIndex;
    }

    /**
     * Registered in bindBroadcastReceiver for the two actions handled here; it runs whenever the
     * page is bound, so caseEntity must already be set when a comment update arrives.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new comment: tells other screens the count is one higher than the local value,
            // then refetches the case with the refresh-comment flag so the 2029 branch copies the
            // server's comment count without rebinding the page.
            if (action.equals("ACTION_UPDATE_COMMENT")) {
                Intent updateIntent = new Intent();
                updateIntent.putExtra("KEY_CASE_ID", caseEntity.getId());
                updateIntent.putExtra("KEY_COMMENT_COUNT", caseEntity.getCommentCount() + 1);
                updateIntent.setAction("ACTION_UPDATE_CASE");
                MLApplication.getInstance().sendBroadcast(updateIntent);
                Bundle bundle = new Bundle();
                bundle.putBoolean(CaseDetailRequest.KEY_REFRESH_COMMENT, true);
                doRequest(new CaseDetailRequest(caseIdArg > 0 ? caseIdArg : caseEntity.getId()), bundle);
            } else if ("ACTION_UPDATE_FAVORITE_IMAGE".equals(action)) {
                // A negative or absent index is ignored; the 2654 branch below broadcasts this
                // action with index -1 precisely so this page does not act on its own broadcast.
                int pos = intent.getIntExtra("index", -1);
                if (imageAdapter != null && pos >= 0) {
                    imageAdapter.refreshFav(pos, intent.getBooleanExtra("fav", false));
                }
            }
        }
    };
    protected CaseImagePagerBase imageAdapter;

    /**
     * Clicks on image rows. The favourite icon carries the row index under R.id.tag_position and,
     * as its plain tag, the view that fades out as a liked notice; a click on any other ImageView
     * opens the full-screen gallery at that row.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int id = v.getId();
                if (id == R.id.image_item_fav) {
                    // A logged-out user gets the login dialog, and the like is applied only if
                    // they are logged in when it closes; if the page was recreated after being
                    // killed, no dialog is shown and the click does nothing.
                    if (!UserSession.getInstance().isLoggedOnAccount()) {
                        LoginFragment dialog = new LoginFragment();
                        if(!recreateWhenKilledBySystem) {
                            dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (UserSession.getInstance().isLoggedOnAccount()) {
                                        int index = (Integer) v.getTag(R.id.tag_position);
                                        View tview = (View) v.getTag();
                                        // The notice plays only when going from not liked to
                                        // liked, because the selected state is checked before the
                                        // toggle below.
                                        if (!v.isSelected()) {
                                            showLikedToast(tview);
                                        }
                                        // The icon is toggled at once, before the server answers,
                                        // and the request sends the new state; the bundle's index
                                        // lets the 2654 branch find the row again.
                                        v.setSelected(!v.isSelected());
                                        CaseImageListAdapter.Item item = imageAdapter.getItem(index);
                                        if (item != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("index", index);
                                            doRequest(new LikeDcImgAction(item.imageId, v.isSelected()), bundle);
                                            if (caseEntity != null && v.isSelected()) {
                                                UserEventSensorTrace.getInstance().trace(UserEventSensorType.LikeDCImage, caseEntity.getId(),
                                                        item.imageId, "作品详情页");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // Same steps as the logged-in path inside the dismiss listener above.
                        int index = (Integer) v.getTag(R.id.tag_position);
                        View tview = (View) v.getTag();
                        if (!v.isSelected()) {
                            showLikedToast(tview);
                        }
                        v.setSelected(!v.isSelected());
                        CaseImageListAdapter.Item item = imageAdapter.getItem(index);
                        if (item != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", index);
                            doRequest(new LikeDcImgAction(item.imageId, v.isSelected()), bundle);
                            if (caseEntity != null && v.isSelected()) {
                                UserEventSensorTrace.getInstance().trace(UserEventSensorType.LikeDCImage, caseEntity.getId(),
                                        item.imageId, "作品详情页");
                            }
                        }
                    }
                } else {
                    int index = (Integer) v.getTag(R.id.tag_position);
                    // The gallery gets the adapter's frames, the image URLs and the start index;
                    // imageBackListener brings the list to the last viewed image when it returns.
                    CaseImageGalleryFragment fragment = (CaseImageGalleryFragment) FrontController.getInstance()
                            .startFragment(CaseImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
                    fragment.setCaseFrames(imageAdapter.getData());
                    fragment.setCase(caseEntity);
                    fragment.setInfo(imageAdapter.getImageUrls(), index, imageBackListener);
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCImage, caseEntity.getId());
                }
            }
        }
    };


    /**
     * Maps the gallery's image index to a list position by adding the header count, and scrolls
     * only when that row is off screen. Example: one header, index 5 gives position 6; with first
     * visible 2 and 3 children shown (rows 2 to 4), 6 is outside, so the list jumps to row 6.
     */
    CaseImageGalleryFragment.OnBackListener imageBackListener = new CaseImageGalleryFragment.OnBackListener() {
        @Override
        public void onBack(int index) {
            int first = listView.getFirstVisiblePosition();
            int visibleCnt = listView.getChildCount();
            int pos = index + listView.getHeaderViewsCount();
            if (pos < first || pos >= (first + visibleCnt)) {
                listView.setSelectionFromTop(pos, 0);
            }
            onPageChanged(index);
        }
    };

    /**
     * -1 means no start row; otherwise the image index, before adding the header count, to open
     * at.
     */
    private int scrollPosition = -1;


    /**
     * Opens the tag's inspiration list unless that list is already the top page, which stops
     * repeated taps from stacking copies; a view without a tag is ignored.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagEntry tag = (TagEntry) v.getTag();
            if (!(FrontController.getInstance().getTopFrontStub() instanceof InspirationCaseImgCompoundListFindByTagFragment)
                    && tag != null) {

                InspirationCaseImgCompoundListFindByTagFragment fragment = (InspirationCaseImgCompoundListFindByTagFragment)
                        FrontController.getInstance().startFragment(InspirationCaseImgCompoundListFindByTagFragment.class,
                                null, R.anim.slide_in_right, R.anim.slide_out_none, FrontController.LaunchMode.Normal);

                fragment.setInspirationTag(tag);

                // Each tag tap records several tracker events (with and without the tag's name and
                // id) plus a sensor trace, which reads caseEntity and so needs the case bound.
                UserEventTracker.trace(MLApplication.token, UserEventType.image_tag, UserEventKeyType.type.toString(), tag.getName());
                UserEventTracker.trace(MLApplication.token, UserEventType.image_tag);
                UserEventTracker.trace(MLApplication.token, UserEventType.work_detail_tag, UserEventKeyType.type.toString(),
                        tag.getName(), tag.getId());
                UserEventTracker.trace(MLApplication.token, UserEventType.work_detail_tag);
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCTag, caseEntity.getId(), tag.getName());

            }
        }
    };

    private BitmapWorker bitmapWorker;
    /**
     * Dispatches by view id. Favouriting asks for the opposite of the button's current state, but
     * the button itself changes only when the 2024 reply arrives.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.titlebar_action_button) {
                back();
            } else if (v.getId() == R.id.case_detail_room_type_button) {
                // Opening is skipped while the room-type panel is already shown; closing goes
                // through serviceControl or finish.
                if (!roomTypeDialog.isShown()) {
                    roomTypeDialog.animIn(true);
                }
            } else if (v.getId() == R.id.case_detail_comment_list_button) {
                // Not opened when a comment list is already on top or the case has not loaded yet.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof CommentListFragment)
                        && caseEntity != null) {

                    CommentListFragment fragment = (CommentListFragment)
                            FrontController.getInstance().startFragment(CommentListFragment.class, null,
                                    R.anim.slide_in_right, R.anim.slide_out_none, FrontController.LaunchMode.Normal);
                    fragment.setData(caseEntity.getId(), SelectedMode.SELECTED);

                    UserEventSensorTrace.getInstance()
                            .trace(UserEventSensorType.ViewDCCommentList, caseEntity.getId());
                }

            } else if (v.getId() == R.id.favorite_button) {
                requestFavoriteCase(!favoriteButton.isSelected());

            } else if (v.getId() == R.id.case_detail_share_button) {
                shareCase();

            } else if ((v.getId() == R.id.service_header_avatar)
                    || (v.getId() == R.id.provider_avatar)
                    || (v.getId() == R.id.provider_avatar_layout)) {
                // Avatars and the provider row all open the designer's page without chat; the
                // sensor trace is recorded only when a designer is known, even if no page opened.
                openDesignerPage(false, null);
                if (caseEntity != null && caseEntity.getDesigner() != null) {
                    UserEventSensorTrace.getInstance()
                            .trace(UserEventSensorType.ViewProviderPage, caseEntity.getDesigner().getId(),
                                    "作品详情页");
                }
            } else if (v.getId() == R.id.consult_button) {
                openDesignerPage(true, "作品详情页");
            }
        }

    };
    private CaseFavoriteDao favoriteHelper;
    private DesignerDao designerDao;

    /**
     * True only when this is not the owner's view, no designer page is already on top, and the
     * case and its designer are both loaded; every designer page opening goes through this check.
     */
    private boolean makeO2ODialog() {
        if (!isOwnerView && !(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)
                && caseEntity != null && caseEntity.getDesigner() != null) {
            return true;
        }
        return false;
    }

    /**
     * Arguments are set on the fragment after startFragment returns it; inChat also calls
     * startInChat and records the given refer string, while the non-chat path records a fixed
     * refer. Both trace events cast the designer id to int.
     */
    private void openDesignerPage(boolean inChat, String refer) {
        if (makeO2ODialog()) {
            Bundle bundle = new Bundle();

            OppositeUserFragment fragment = (OppositeUserFragment) FrontController
                    .getInstance().startFragment(OppositeUserFragment.class, null,
                            R.anim.slide_in_right, R.anim.slide_out_none,
                            FrontController.LaunchMode.Normal);

            fragment.initDesigner(caseEntity.getDesigner());
            if (inChat) {
                bundle.putString("KEY_CONSULT_REFER", refer);

                fragment.startInChat();
            } else {
                bundle.putString("KEY_CONSULT_REFER", "商家主页");
            }
            fragment.setArguments(bundle);

            UserEventTracker.trace(MLApplication.token,
                    UserEventType.provider_dialog, UserEventKeyType.from.toString(),
                    getUmengPageName(), (int) caseEntity.getDesigner().getId());
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store,
                    UserEventKeyType.click.toString(),  (int) caseEntity.getDesigner().getId());
        }
    }

    /**
     * Builds a history record stamped with the current time and the case's id, cover and title;
     * needs caseEntity non-null, which both callers ensure by binding first.
     */
    private void saveBrowseHistory() {
        BrowserHistoryEntity browserHistoryEntity = new BrowserHistoryEntity();
        browserHistoryEntity.setLastTime(System.currentTimeMillis());
        browserHistoryEntity.setProjectId(caseEntity.getId());
        browserHistoryEntity.setImg(caseEntity.getCoverImageUrl());
        browserHistoryEntity.setTitle(caseEntity.getTitle());
        browserHistoryEntity.setTableName("case_entity");
        doRequest(new SaveBrowserHistoryAction(browserHistoryEntity));
    }

    public CaseDetailFragment() {
        // The image worker and both DAOs are created with the fragment, so they exist before any
        // view or reply handler runs.
        bitmapWorker = ImageHelper.initBitmapWorker();
        favoriteHelper = new CaseFavoriteDao();
        designerDao = new DesignerDao();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system killed and recreated the page, no view is built; onActivityCreated,
        // shareCase and the login paths check the same flag so they never touch the missing views.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        contentView = inflater.inflate(R.layout.fragment_case_detail, null);
        listView = (ResetHeaderFooterListView) contentView.findViewById(R.id.case_detail_listview);
        headerView = inflater.inflate(R.layout.header_case_detail, null);
        // The case header is list header 0, which is why image indexes are offset by
        // getHeaderViewsCount wherever they become list positions.
        listView.addHeaderView(headerView);
        footerView = inflater.inflate(R.layout.footer_service_header, null);
        // The designer footer is added as not selectable, so taps on it reach only the child views
        // given listeners here.
        listView.addFooterView(footerView, null, false);
        providerButton = footerView.findViewById(R.id.provider_avatar_layout);
        providerButton.setOnClickListener(buttonClickListener);
        designerTitleView = (TextView) footerView.findViewById(R.id.designer_title_txt);
        designerCityView = (TextView) footerView.findViewById(R.id.designer_city_txt);
        footerAvatarView = (ImageView) footerView.findViewById(R.id.provider_avatar);
        footerAvatarView.setOnClickListener(buttonClickListener);
        designerDescriptionView = (TextView) footerView.findViewById(R.id.designer_description_txt);
        saleUnitList = (ExtendedListView) footerView.findViewById(R.id.provider_service_list);
        moreWorksLabel = (TextView) footerView.findViewById(R.id.case_detail_provider_more_work_label);
        caseListContainer = footerView.findViewById(R.id.case_detail_provider_more_work_layout);
        caseList = (ExtendedListView) footerView.findViewById(R.id.case_detail_provider_more_work_list);
        titleBar = contentView.findViewById(R.id.titlebar_root);
        // double tap on the title bar scrolls back to the top
        titleBar.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });
        // This title-bar button's listener calls back().
        commentButton = contentView.findViewById(R.id.titlebar_action_button);
        commentButton.setOnClickListener(buttonClickListener);
        statsText = (TextView) contentView.findViewById(R.id.case_detail_stats);
        roomTypeButton = contentView.findViewById(R.id.case_detail_room_type_button);
        roomTypeButton.setOnClickListener(buttonClickListener);
        commentListButton = contentView.findViewById(R.id.case_detail_comment_list_button);
        commentListButton.setOnClickListener(buttonClickListener);
        favoriteButton = contentView.findViewById(R.id.favorite_button);
        shareButton = contentView.findViewById(R.id.case_detail_share_button);
        favoriteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.case_detail_provider_bg);
        providerAvatarView = (ImageView) contentView.findViewById(R.id.case_detail_provider_avatar);
        consultButton = contentView.findViewById(R.id.consult_button);
        consultButton.setOnClickListener(buttonClickListener);
        // The room-type panel's image and description views are found here and filled in
        // bindDesignerInfo.
        roomTypeDialog = (CaseDetailRoomTypeDialog) contentView.findViewById(R.id.case_detail_room_type_dialog);
        roomTypeImageView = (ImageView) roomTypeDialog.findViewById(R.id.case_detail_room_type_image);
        roomTypeDescriptionView = (TextView) roomTypeDialog.findViewById(R.id.designer_description_txt);
        return contentView;
    }

    /**
     * Also stores the header's designer name and avatar views, which bindDesignerHeader uses, so
     * this must run before bindDesignerInfo. The summary joins area with ㎡, the house type cut to
     * its first four characters, each comma-separated style and the designer's city with a
     * full-width comma. Example: area 90, a six-character house type and styles "Modern,Nordic"
     * give "90㎡，<first 4 chars>，Modern，Nordic，<city>".
     */
    private void bindHeaderInfo(View headerView) {
        TextView title = (TextView) headerView.findViewById(R.id.case_detail_title);
        TextView description = (TextView) headerView.findViewById(R.id.case_detail_description);
        headerDesignerName = (TextView) headerView.findViewById(R.id.case_detail_provider_more_work_label);
        headerAvatarView = (ImageView) headerView.findViewById(R.id.service_header_avatar);
        headerAvatarView.setOnClickListener(buttonClickListener);
        title.setText(caseEntity.getTitle());
        StringBuilder summary = new StringBuilder();
        summary.append(caseEntity.getArea() + "㎡");
        if(!TextUtils.isEmpty(caseEntity.getHouseType())){
            String houseType;
            houseType = caseEntity.getHouseType();
            if (caseEntity.getHouseType().length() > 4) {
                houseType = houseType.substring(0, 4);
            }
            summary.append("，" + houseType);
        }
        String categoryStyle = caseEntity.getCategoryStyle();
        if (categoryStyle != null && !TextUtils.isEmpty(categoryStyle)) {
            String[] items = caseEntity.getCategoryStyle().split(",");
            for (int i = 0; i < items.length; i++) {
                summary.append("，" + items[i]);
            }
        }
        if (caseEntity.getDesigner() != null && !TextUtils.isEmpty(caseEntity.getDesigner().getCity())) {
            summary.append("，" + caseEntity.getDesigner().getCity());
        }
        description.setText(summary.toString());
    }

    /**
     * The room-type image and description are always bound. With no designer on the case, only a
     * designer request is made and the avatar, footer, stats and label are left as they are; the
     * 3030 branch then sets the designer and binds the header.
     */
    private void bindDesignerInfo() {
        ImageHelper.initPNGBitmapWorker().loadImage(roomTypeImageView, caseEntity.getRoomTypeImage(),
                ImageHelper.getAlignWidthBitmapConfig());
        roomTypeDescriptionView.setText(caseEntity.getDescription());
        if (caseEntity.getDesigner() == null) {
            doRequest(new DesignerInfoRequest(caseEntity.getDesignerId()));
        } else {
            bindDesignerHeader();
            bitmapWorker.loadImage(providerAvatarView, caseEntity.getDesigner().getAvatar(),
                    ImageHelper.getAvatarBitmapConfig());
            bitmapWorker.loadImage(footerAvatarView, caseEntity.getDesigner().getAvatar(),
                    ImageHelper.getAvatarBitmapConfig());
            designerTitleView.setText(caseEntity.getDesigner().getTitle());
            designerCityView.setText(caseEntity.getDesigner().getCity());
            designerDescriptionView.setText(caseEntity.getDesigner().getDescription());
            // Both counts go through formatCount, so values above 1000 show in thousands.
            statsText.setText(formatCount(caseEntity.getClickCount()) + " 浏览 · "
                    + formatCount(caseEntity.getFavoriteCount()) + " 收藏");
            moreWorksLabel.setText("更多" + caseEntity.getDesigner().getTitle() + "的作品");
        }
    }

    /**
     * Wires the two footer lists, then binds the case if it was handed in or requests it by id.
     * The bind order matters: header first (it finds views the designer header uses), then
     * designer, images, related requests, history.
     */
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        if(!recreateWhenKilledBySystem) {
            saleUnitAdapter = new SaleUnitListAdapter(mParentAct, saleUnits);
            saleUnitList.setAdapter(saleUnitAdapter);
            saleUnitList.setOnItemClickListener(new ItemClickListener() {

                @Override
                public void onItemClick(ViewGroup parent, View child, int position) {
                    SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) saleUnitAdapter.getItem(position);
                    if (entity != null) {
                        // Does not open a second service page when one is already on top.
                        if (!(FrontController.getInstance().getTopFrontStub() instanceof ProviderServiceDetailFragment)) {
                            Bundle args = new Bundle();
                            args.putString("KEY_VIEWDESIGN_AND_CONSTRUCT_SERVICE", "作品详情页");
                            ProviderServiceDetailFragment fragment = (ProviderServiceDetailFragment) FrontController
                                    .getInstance().startFragment(ProviderServiceDetailFragment.class, args,
                                            R.anim.slide_in_right, R.anim.slide_out_none,
                                            FrontController.LaunchMode.Normal);
                            // The service page gets the current designer, which may be null if the
                            // 3030 reply has not arrived.
                            fragment.initData(entity, caseEntity.getDesigner());
                            fragment.hidePrivateMessage();
                        }
                    }
                }
            });
            caseAdapter = new CaseListAdapter(mParentAct, relatedCases);
            caseList.setAdapter(caseAdapter);
            caseList.setOnItemClickListener(new ItemClickListener() {

                @Override
                public void onItemClick(ViewGroup parent, View child, int position) {
                    CaseEntity selectCase = caseAdapter.getItem(position);

                    // A related case opens another instance of this same page, handed the entity
                    // so it binds without a request.
                    CaseDetailFragment fragment = (CaseDetailFragment) FrontController.getInstance().startFragment(
                            CaseDetailFragment.class, null, R.anim.slide_in_right, R.anim.slide_out_none,
                            FrontController.LaunchMode.Normal);

                    fragment.initData(selectCase);
                    UserEventSensorTrace.getInstance()
                            .trace(UserEventSensorType.ViewDC, selectCase.getId(), "作品详情页");

                }
            });
            if (caseEntity != null) {
                bindHeaderInfo(headerView);
                bindDesignerInfo();
                bindImageList();
                loadRelatedData();
                saveBrowseHistory();
            } else {
                // With only an id, everything above is deferred to the 2029 branch, which runs it
                // with null arguments.
                doRequest(new CaseDetailRequest(caseIdArg));
            }

            // Handles taps inside the room-type panel: the title block and caption close it, and
            // the room-type image opens a one-image gallery unless a gallery is already on top.
            serviceControl = new SimulateDialog.ServiceControl() {

                @Override
                public void onServiceCall(View callButton) {
                    if (callButton.getId() == R.id.title_action_block) {
                        if (roomTypeDialog.isShown()) {
                            roomTypeDialog.animOut();
                        }
                    } else if (callButton.getId() == R.id.caption_layout) {
                        if (roomTypeDialog.isShown()) {
                            roomTypeDialog.animOut();
                        }
                    } else if (callButton.getId() == R.id.case_detail_room_type_image) {
                        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)
                                && caseEntity != null) {

                            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance()
                                    .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
                            fragment.setImageInfo(new String[]{caseEntity.getRoomTypeImage()}, 0, null);
                        }
                    }
                }
            };
            roomTypeDialog.setServiceControl(serviceControl);
            // Tells other screens a case was viewed each time the page is created.
            Intent intent = new Intent("ACTION_VIEW_CASE");
            new SoftKeyboardManager(contentView);
            MLApplication.getInstance().sendBroadcast(intent);
        }
    }

    public void onResume() {
        super.onResume();
    }
    /**
     * Whenever the page returns to the top, a pending quotation refresh becomes one case request;
     * the flag is cleared first so each needRefreshQuotations call gives one refetch, and the
     * bundle makes the 2029 branch copy the favourite and comment counts.
     */
    public void onAppearToTop() {
        super.onAppearToTop();
        if (refreshOnAppear) {
            refreshOnAppear = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean(CaseDetailRequest.KEY_REFRESH_FAVORITE, true);
            bundle.putBoolean(CaseDetailRequest.KEY_REFRESH_COMMENT, true);
            doRequest(new CaseDetailRequest(caseIdArg > 0 ? caseIdArg : caseEntity.getId()), bundle);
        }
    }

    /**
     * A quotation for this case was submitted or deleted on another screen (PriceActivity,
     * QuotationDetailActivity). This page lists no quotations; it fetches the case again when it
     * is back on top and takes its counts.
     */
    public void needRefreshQuotations() {
        refreshOnAppear = true;
    }

    /**
     * Fetches the favourite state and the designer's other cases every time; the services request
     * needs the designer entity, so it is made here only if the designer is known.
     */
    private void loadRelatedData() {
        doRequest(new CaseFavoriteStatusRequest(caseEntity.getId()));
        doRequest(new DesignerCaseListRequest(caseEntity.getDesignerId(), 0, 200));
        // Without the designer yet, the 3030 result asks for its services.
        if (caseEntity.getDesigner() != null) {
            doRequest(new CaseDesignerRequest(caseEntity.getId(), caseEntity.getDesigner()));
        }
    }

    /**
     * The list opens at scrollPosition plus the header count. Like states are then requested for
     * every frame id at once, and the 2653 branch marks the returned ids on the adapter.
     */
    private void bindImageList() {
        imageAdapter = createAdapter(caseEntity);
        listView.setAdapter(imageAdapter);
        if (scrollPosition >= 0) {
            listView.setSelectionFromTop(scrollPosition + listView.getHeaderViewsCount(), 0);
        }
        List<CaseImageEntity> frames = caseEntity.getFrames();
        List<Long> ids = new ArrayList<>();
        for (CaseImageEntity entity : frames) {
            ids.add(entity.getId());
        }
        doRequest(new ActionRetrieveSearchCaseImgLikeState(ids.toArray(new Long[ids.size()])));
    }

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_COMMENT");
        intentFilter.addAction("ACTION_UPDATE_FAVORITE_IMAGE");
        MLApplication.getInstance().registerReceiver(actionReceiver, intentFilter);
        super.bindBroadcastReceiver();
    }
    @Override
    protected void unbindBroadcastReceiver() {
        // The receiver is unregistered once and the field nulled, so a second unbind does not
        // unregister again.
        if (actionReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }


    @SuppressWarnings("unchecked")
    @Override
    protected final void handleResult(long id, Bundle arguments, HttpResponse result) {
        super.handleResult(id, arguments, result);

        // A case reply without arguments is the first load and runs the full bind sequence. With a
        // bundle it is a refresh: only the counts its flags name are copied into the existing
        // caseEntity, and only the favourite count updates the stats text.
        if (id == 2029L) {
            CaseEntity entity = (CaseEntity) result.data;
            if (arguments == null) {
                caseEntity = entity;
                bindHeaderInfo(headerView);
                bindDesignerInfo();
                bindImageList();
                loadRelatedData();
                saveBrowseHistory();
            } else {
                if (arguments.getBoolean(CaseDetailRequest.KEY_REFRESH_FAVORITE)) {
                    caseEntity.setFavoriteCount(entity.getFavoriteCount());
                    statsText.setText(formatCount(caseEntity.getClickCount()) + " 浏览 · "
                            + formatCount(caseEntity.getFavoriteCount()) + " 收藏");
                }
                if (arguments.getBoolean(CaseDetailRequest.KEY_REFRESH_COMMENT)) {
                    caseEntity.setCommentCount(entity.getCommentCount());
                }
            }
        } else if (id == 2039L) {// 相关案例
            List<CaseEntity> caseEntities = (List<CaseEntity>) result.list;
            // An empty or null list hides the other-works section instead of showing a blank list.
            if (caseEntities != null && caseEntities.size() > 0) {
                caseListContainer.setVisibility(View.VISIBLE);
                relatedCases.clear();
                relatedCases.addAll(caseEntities);
                caseAdapter.notifyDataSetChanged();
            } else {
                caseListContainer.setVisibility(View.GONE);
            }
        } else if (id == 2002L) {// 收藏状态
            CaseFavoriteStatusRequest.Result status = (CaseFavoriteStatusRequest.Result) result.data;
            // Sets the favourite button and fires onFavoriteChanged.
            setFavoriteSelected(status.favorite);
        } else if (id == 4000L) {
            ToastUtils.getCenterToast(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
        } else if (id == 2653L) {
            // The reply lists the liked image ids; the adapter marks them.
            List<Long> images = (List<Long>) result.list;
            imageAdapter.refreshFavs(images);
        } else if (id == 2654L) {
            // Only replies with a bundle from the like click are handled. The broadcast carries
            // index -1, which this page's receiver ignores, and the row's state is then set from
            // the server's result rather than from the optimistic toggle.
            if (arguments != null) {
                Intent intent = new Intent("ACTION_UPDATE_FAVORITE_IMAGE");
                intent.putExtra("index", -1);
                intent.putExtra("fav", false);
                MLApplication.getInstance().sendBroadcast(intent);
                int index = arguments.getInt("index", -1);
                if (index >= 0) {
                    imageAdapter.refreshFav(index, (Boolean) result.result);
                }
            }
        } else if (id == 2024L) {// 收藏
            // 获取最新统计数据
            boolean isFav = (Boolean) result.data;
            // The new state becomes +1 or -1 for other screens. The case is then refetched with
            // the favourite flag so the 2029 branch updates the favourite count from the server
            // instead of adding diff locally.
            int diff = isFav ? 1 : -1;
            setFavoriteSelected(isFav);
            Bundle bundle = new Bundle();
            bundle.putBoolean("refreshAll", false);
            bundle.putBoolean(CaseDetailRequest.KEY_REFRESH_FAVORITE, true);
            doRequest(new CaseDetailRequest(caseIdArg > 0 ? caseIdArg : caseEntity.getId()), bundle);
            // Broadcast
            Intent intent = new Intent();
            intent.putExtra("KEY_CASE_ID", caseEntity.getId());
            intent.putExtra("KEY_FAVORITE", diff);
            intent.setAction("ACTION_UPDATE_CASE");
            MLApplication.getInstance().sendBroadcast(intent);
        } else if (id == 2019L) {// 服务列表
            List<SaleUnitSummaryEntity> data = (List<SaleUnitSummaryEntity>) result.list;
            // The service list is replaced, not appended, so repeated replies do not duplicate
            // entries.
            saleUnits.clear();
            saleUnits.addAll(data);
            saleUnitAdapter.notifyDataSetChanged();
        } else if (id == 3030L) {
            // The designer is only now known: the header is bound and the services request that
            // loadRelatedData skipped is made.
            caseEntity.setDesigner((DesignerEntity) result.data);
            bindDesignerHeader();
            doRequest(new CaseDesignerRequest(caseEntity.getId(), caseEntity.getDesigner()));
        }
    }

    /**
     * Counts up to 1000 print as they are; larger ones are divided by 1000, floored to one
     * decimal, and a trailing ".0" is dropped before adding "k". Example: 1500 gives "1.5k", 2050
     * floors to "2.0" and becomes "2k", while 1000 stays "1000".
     */
    private static String formatCount(int count) {

        if (count > 1000) {
            DecimalFormat df = new DecimalFormat(".0");
            df.setRoundingMode(RoundingMode.FLOOR);
            String num = df.format(count / (float) 1000);
            int index = df.format(count / (float) 1000).indexOf(".0");
            if (index != -1) {
                num = num.substring(0, index);
            }
            num = num + "k";
            return num;
        } else {
            return count + "";
        }

    }

    /**
     * Every favourite state change goes through here so a variant of the page learns of it through
     * onFavoriteChanged.
     */
    private void setFavoriteSelected(boolean selected) {
        favoriteButton.setSelected(selected);
        onFavoriteChanged(selected);
    }

    /**
     * Needs the designer set and the header views found by bindHeaderInfo; an empty avatar URL
     * leaves the header avatar unloaded.
     */
    private void bindDesignerHeader() {
        DesignerEntity designer = caseEntity.getDesigner();
        if (!TextUtils.isEmpty(designer.getAvatar())) {
            bitmapWorker
                    .loadImage(headerAvatarView, designer.getAvatar(), ImageHelper.getAvatarBitmapConfig());
        }

        headerDesignerName.setText(designer.getTitle());
    }

    public void showLikedToast(final View tview) {
        // Fades the given view from opaque to clear over 1.5 seconds, showing it when the fade
        // starts and removing it from layout when it ends.
        Animator animator = ObjectAnimator.ofFloat(tview, "alpha", 1.0f, 0.0f).setDuration(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animation) {
                tview.setVisibility(View.GONE);
            }

            public final void onAnimationStart(Animator animation) {
                tview.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Does nothing until the case has loaded. A logged-out user gets the login dialog and, if
     * logged in when it closes, the same call is repeated with the same requested state.
     */
    public void requestFavoriteCase(final boolean isSelect) {
        if (caseEntity != null) {
            if (!UserSession.getInstance().isLoggedOnAccount()) {
                LoginFragment dialog = new LoginFragment();
                if(!recreateWhenKilledBySystem) {
                    dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                requestFavoriteCase(isSelect);
                            }
                        }
                    });
                    UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "案例收藏");
                }
            } else {

                // The ACTION_FAVORITE_CASE broadcast goes out with the requested state before the
                // server answers; the counted update broadcast follows later from the 2024 branch.
                doRequest(new FavoriteCaseAction(
                        favoriteHelper, caseEntity, isSelect));
                Intent favoriteIntent = new Intent("ACTION_FAVORITE_CASE");
                favoriteIntent.putExtra("KEY_CASE_ID", caseEntity.getId());
                favoriteIntent.putExtra("KEY_FAVORITE", isSelect);
                MLApplication.getInstance().sendBroadcast(favoriteIntent);
                UserEventTracker.trace(MLApplication.token, UserEventType.fav, UserEventKeyType.type.toString(), isSelect ? "fav" : "unfav",
                        caseEntity.getId());


            }
        }
    }

    /**
     * If the cover is not in the memory cache, it is loaded into a throwaway ImageView to start
     * fetching it; the share dialog opens right away either way.
     */
    protected final void shareCase() {
        if (caseEntity != null) {

            Bitmap bmp = ImageHelper.getBitmapFromMemory(caseEntity.getCoverImageUrl(), null);

            if (bmp == null) {
                bmp = ImageHelper.getBitmapFromMemory(caseEntity.getCoverImageUrl(), null);
            }

            // preload the cover image so the share dialog can use it
            if (bmp == null) {
                ImageView view = new ImageView(mParentAct);
                bitmapWorker.loadImage(view, caseEntity.getCoverImageUrl(), null);

            }

            ShareCaseDialogFragment shareFragment = new ShareCaseDialogFragment(caseEntity, mParentAct);
            if(!recreateWhenKilledBySystem) {
                shareFragment.show(getFragmentManager(), ShareCaseDialogFragment.class.getSimpleName());
            }
        }

    }

    @Override
    public boolean finish() {
        // While the room-type panel is open, back only closes it and returns false so the page
        // stays.
        if (roomTypeDialog.isShown()) {
            roomTypeDialog.animOut();
            return false;
        }
        // Otherwise the page listener, if any, is told before the exit animation.
        if (albumGalleyListener != null) {
            albumGalleyListener.onBack();
        }
        animOut(contentView);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getUmengPageName() {
        // Also sent as the page name in the designer page trace event in openDesignerPage.
        return "案例详情";
    }

    /** Told when this page closes (the old designer page opens cases with it). */
    private com.fendanex.acorn.page.casedetail.AlbumGalleyListeners.Listener albumGalleyListener;

    /**
     * Only finish calls the listener, so it must be set before the page closes.
     */
    public void setAlbumGalleyListener(com.fendanex.acorn.page.casedetail.AlbumGalleyListeners.Listener albumGalleyListener) {
        this.albumGalleyListener = albumGalleyListener;
    }

}
