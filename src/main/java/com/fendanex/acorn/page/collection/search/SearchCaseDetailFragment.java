/*
 * Shows one case image reached from search, with its tags, description, designer and cover, plus
 * like, share and navigation buttons. setData must supply the id before onActivityCreated, which
 * starts the case load and, for a logged-in user, the like-state load only when the id is
 * positive. handleResult chains the replies: the loaded case is searched for the frame whose id
 * equals that id, the frame's designer is fetched next, and only that designer reply fills the
 * views. The like button starts from the first like-state reply and is toggled by like requests.
 */
package com.fendanex.acorn.page.collection.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionRetrieveSearchCaseImgLikeState;
import com.fendanex.acorn.action.ActionRetrieveCase;
import com.fendanex.acorn.action.LikeDcImgAction;
import com.fendanex.acorn.action.CountFavDcImgAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.detail.ShareCaseImageDialogFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.inspiration.tag.InspirationCaseImgCompoundListFindByTagFragment;
import com.fendanex.acorn.styleselector.CardTagsLayout;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.selector.TagSelector;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCaseDetailFragment extends FrontController.FrontStub {
    private long caseId;
    /**
     * Index into the case's frames, set by findCurrentFrame. bindCaseData reads the image and
     * description through it, and it is passed on as the case's start page.
     */
    private int framePosition;
    private CaseImageEntity currentFrame;
    private CaseEntity caseEntity;

    private CardTagsLayout tagsLayout;
    private TagSelector tagAdapter;
    private BitmapWorker bitmapWorker;

    private ImageView toastLikeImage;
    private ImageView favImage;
    private ImageView storeLogoImage;
    private ImageView coverImage;
    private TextView storeNameText;
    private TextView caseTitleText;
    private TextView contentText;

    /**
     * Must be called before onActivityCreated, because the id is read only there to decide whether
     * any loading starts.
     */
    public void setData(long caseId) {
        this.caseId = caseId;
    }

    private View likeButton;
    private View shareButton;
    private View likeProgressBar;
    private View storeButton;
    private View caseButton;
    private View backButton;
    private View rootView;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                back();
            } else if (v == storeButton) {
                openDesignerStore();
            } else if (v == likeButton) {
                // The request asks for the opposite of what the button shows, so a selected button
                // sends an unlike.
                boolean fav = !likeButton.isSelected();
                requestLikeCase(fav);
            } else if (v == caseButton) {
                openCaseDetail();
            } else if (v==shareButton) {
                shareCase();
            }
        }
    };

    private View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each tag view carries its TagEntry as its view tag, set by the TagSelector it came
            // from; views with no entry are ignored.
            TagEntry tag = (TagEntry) v.getTag();
            if (tag != null) {
                openTagSearch(tag);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the views are found and the click listeners attached here. The tag layout and image
        // loader are set up in onActivityCreated, which therefore runs before any network reply
        // can reach bindCaseData.
        rootView = inflater.inflate(R.layout.layout_case_detail_search, null);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        likeButton = rootView.findViewById(R.id.btn_like);
        likeButton.setOnClickListener(clickListener);
        shareButton = rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(clickListener);

        likeProgressBar = rootView.findViewById(R.id.progress_bar_like);
        storeButton = rootView.findViewById(R.id.btn_store);
        storeButton.setOnClickListener(clickListener);

        caseButton = rootView.findViewById(R.id.btn_case);
        caseButton.setOnClickListener(clickListener);

        toastLikeImage = (ImageView) rootView.findViewById(R.id.image_toast_like);
        favImage = (ImageView) rootView.findViewById(R.id.image_fav);
        storeLogoImage = (ImageView) rootView.findViewById(R.id.image_store_logo);
        coverImage = (ImageView) rootView.findViewById(R.id.image_case_cover);
        storeNameText = (TextView) rootView.findViewById(R.id.text_store_name);
        caseTitleText = (TextView) rootView.findViewById(R.id.text_case_title);
        contentText = (TextView) rootView.findViewById(R.id.text_content);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        tagsLayout = (CardTagsLayout) rootView.findViewById(R.id.stub_tags);
        tagAdapter = new TagSelector(mParentAct, tagsLayout);
        tagAdapter.setMarginByDIP(15);
        tagAdapter.setTagResId(R.layout.ui_inspiration_detail_tag);
        tagAdapter.setOnTagClickListener(tagClickListener);
        // A zero or negative id, for example when setData was never called, leaves the page empty
        // with no requests sent.
        if (caseId>0) {
            loadCase();
            loadLikeState();
        }
    }

    /**
     * Runs only from the designer reply in handleResult, once caseEntity, currentFrame and the
     * designer are all set. The main image and the description come from the frame at
     * framePosition, and the tags come from currentFrame.
     */
    private void bindCaseData() {
        bitmapWorker.loadImage(favImage, caseEntity.getFrames().get(framePosition).getImageUrl(), ImageDisplayConfigs.getInspirationBitmapConfig());
        // Tags that are null or empty hide the whole tag row instead of leaving an empty strip.
        if (currentFrame.getTags()!=null&&!currentFrame.getTags().isEmpty()) {
            tagsLayout.setVisibility(View.VISIBLE);
            tagAdapter.setData(currentFrame.getTags());
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        tagAdapter.setData(currentFrame.getTags());

        DesignerEntity designer = caseEntity.getDesigner();
        bitmapWorker.loadImage(storeLogoImage, designer.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        storeNameText.setText(designer.getTitle());

        if (TextUtils.isEmpty(caseEntity.getFrames().get(framePosition).getDesc())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(stripWhitespace(caseEntity.getFrames().get(framePosition).getDesc()));
        }

        bitmapWorker.loadImage(coverImage, caseEntity.getCoverImageUrl(), ImageDisplayConfigs.getDefaultBitmapDisplayConfig());
        // The title is wrapped in the corner brackets used for titles, so a title of "A" shows as
        // 《A》.
        caseTitleText.setText("《" + caseEntity.getTitle() + "》");
    }

    private void openCaseDetail() {
        // Not opening the detail page when it is already on top stops a second tap from stacking a
        // duplicate copy; before the case has loaded the tap does nothing.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            if (caseEntity != null) {
                Bundle data = new Bundle();

                data.putInt("KEY_CLICK_REFER", ClickRefer.DC_IMG_DETAIL.getValue());
                // initData is called on the instance returned by startFragment, so the case
                // reaches the new page right after it is created, not through the arguments
                // bundle.
                CaseDetailPagerFragment fragment = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, data, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
                fragment.initData(caseEntity);
                UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "案例图片列表", caseEntity.getId());
                UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, caseEntity.getId(), "图片收藏页");
            }
        }
    }

    private void loadLikeState() {
        // Logged-out users send neither request, and the like button then keeps whatever
        // visibility the layout gives it.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            doRequest(new ActionRetrieveSearchCaseImgLikeState(caseId));
            doRequest(new CountFavDcImgAction(caseId));
        }
    }

    @Override
    protected void handleResult(long key, Bundle param, HttpResponse response) {
        super.handleResult(key, param, response);
        // The reply to a like request carries the new state as a Boolean. The button is set to it,
        // the count is requested again and a favorite-update broadcast is sent with index -1 and
        // fav false.
        if (key == 2654L) {
            boolean isLike = (Boolean) response.content;
            likeButton.setSelected(isLike);
            doRequest(new CountFavDcImgAction(caseId));
            Intent intent = new Intent("ACTION_UPDATE_FAVORITE_IMAGE");
            intent.putExtra("index", -1);
            intent.putExtra("fav", false);
            MLApplication.getInstance().sendBroadcast(intent);
        } else if (key == 2653L) {
            ArrayList<CaseImageEntity> designers = (ArrayList<CaseImageEntity>) response.list;
            if (designers != null && !designers.isEmpty()) {
                likeButton.setSelected(true);
            } else {
                likeButton.setSelected(false);
            }
            likeButton.setVisibility(View.VISIBLE);
        } else if (key == 2655L) {
            ((Integer) response.content).intValue();
        } else if (key == 2652L) {
            if (response.content != null) {
                caseEntity = (CaseEntity) response.content;
                currentFrame = findCurrentFrame();
                if (currentFrame != null) {
                    doRequest(new LoadDesignerByIdAction(caseEntity.getDesignerId()));
                }
            }
        } else if (key == 2608L) {
            if (response.content != null&&caseEntity!=null) {
                DesignerEntity designer = (DesignerEntity) response.content;
                caseEntity.setDesigner(designer);
                bindCaseData();
            }
        }
    }

    private void loadCase() {
        ActionRetrieveCase action = new ActionRetrieveCase(caseId);
        doRequest(action);
    }

    /**
     * The id from setData is compared with each frame's id. On a match framePosition is set, the
     * case's start page is set to that index and the loop stops. With no match, image holds the
     * last frame checked, or null for an empty frame list, and framePosition keeps its earlier
     * value.
     */
    private CaseImageEntity findCurrentFrame() {
        CaseImageEntity image = null;
        if (caseEntity != null) {
            for (int i = 0; i < caseEntity.getFrames().size(); i++) {
                image = caseEntity.getFrames().get(i);
                if (image.getId() == caseId) {
                    framePosition = i;
                    caseEntity.setRoomSpaceStartPage(framePosition);
                    break;
                }
            }
            return image;
        } else {
            return null;
        }
    }

    private void openDesignerStore() {
        // Same top-of-stack guard as openCaseDetail. Nothing happens until the designer reply has
        // attached a designer to the case.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            if (caseEntity != null) {
                DesignerEntity designer = caseEntity.getDesigner();
                if (designer != null) {
                    FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance(designer, ""));
                    UserEventRecordTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), designer.getId() + "");
                    // The designer id is cast to int for the counting trace, while the record
                    // trace receives it as a string.
                    UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designer.getId());
                }
            }
        }
    }

    private void openTagSearch(TagEntry tag) {
        // The tag goes both into the arguments bundle and onto the started instance through
        // setInspirationTag.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof InspirationCaseImgCompoundListFindByTagFragment)) {
            if (tag != null) {
                Bundle args = new Bundle();
                args.putSerializable("key_tag_entry", tag);
                InspirationCaseImgCompoundListFindByTagFragment fragment = (InspirationCaseImgCompoundListFindByTagFragment) FrontController
                        .getInstance().startFragment(InspirationCaseImgCompoundListFindByTagFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
                fragment.setInspirationTag(tag);
                UserEventRecordTask.trace(MLApplication.token, UserEventType.image_tag, UserEventKeyType.type.toString(),
                        tag.getName());
                UserEventRecordTask.trace(MLApplication.token, UserEventType.image_tag);
            }
        }
    }

    /**
     * Removes every whitespace character, including inner ones: "a b\nc" becomes "abc". Null input
     * gives an empty string, which TextUtils.isEmpty treats the same as a missing description.
     */
    private String stripWhitespace(String input) {
        String output = "";
        if (input != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(input);
            output = m.replaceAll("");
        }
        return output;
    }

    /**
     * 收藏该图片
     * <br>
     * 传入为true 则收藏 false 则取消收藏
     */
    public void requestLikeCase(final boolean isFav) {
        // When logged out, no like is sent. Closing the login dialog after a successful login only
        // reloads the like state and count, so the user has to tap again to like.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment dialogFragment = new LoginFragment();
            dialogFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        loadLikeState();
                    }
                }
            });
        } else {
            // A like is sent only after the case has loaded. Its reply then updates the button
            // through handleResult, and the button is not changed optimistically.
            if (caseEntity != null) {
                doRequest(new LikeDcImgAction(caseId, isFav));
            }

        }
    }



    private void shareCase() {
        // Returns when recreateWhenKilledBySystem is set, and otherwise shares only when the host
        // activity is present and both the frame and the case have loaded.
        if (recreateWhenKilledBySystem ) {
            return;
        }
        //确认分享的activity没有被回收
        if (mParentAct != null) {

            if (currentFrame !=null&&caseEntity!=null) {
                ShareCaseImageDialogFragment fragment = new ShareCaseImageDialogFragment(currentFrame, caseEntity.getTitle(),
                        mParentAct);
                fragment.show(getChildFragmentManager(), ShareCaseImageDialogFragment.class.getName());
            }
        }
    }

    @Override
    public boolean finish() {
        // Returns true after starting the exit animation on the root view, so this page handles
        // its own closing.
        animOut(this.rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "搜索案例图片详情";
    }

}
