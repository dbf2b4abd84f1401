/*
 * A vertical card showing one CaseEntity: a cover image, a store avatar, either a quoted frame
 * description or a trimmed title with counts, and a row of tags picked by filterType. The
 * constructor sizes the cover and stats row from the screen width and places the avatar on the
 * cover's lower edge. setData stores the entity and calls refresh, which rebuilds text, images and
 * tags, so setFilterType only takes effect at the next refresh. A click on the cover opens a
 * detail page and a click on the avatar opens a message dialog; each is traced with
 * UserEventTracker, and neither happens while a detail page is already on top. setTransition
 * shifts the cover vertically.
 */
package com.fendanex.acorn.page.collection.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.home.subject.SubjectListFragment;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.dialog.MessageDialogFragment;
import com.fendanex.acorn.page.store.StoreMainFragment;
import com.fendanex.acorn.selector.FilterItem;
import com.fendanex.acorn.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class FilterCardView extends LinearLayout implements View.OnClickListener {
    private FilterType filterType = FilterType.None;
    private CaseEntity caseEntity;
    private ScaleImageView coverImage;
    private View coverContainer;
    private TextView descText;
    private TextView favoriteText;
    private TextView shareText;
    private ViewGroup tagContainer;
    private ImageView avatarImage;
    private TextView titleText;
    private TextView consultText;
    private View statsLayout;
    private int screenWidth;
    /**
     * Cover height at a 520:750 ratio of screen width; a 1080px width gives 748.8, truncated to
     * 748.
     */
    private int coverHeight;
    private int tagPadding;
    private int tagLeftMargin;
    private int tagHeight;
    private BitmapConfig avatarConfig = BitmapHelper.getAvatarBitmapConfig();

    private BitmapWorker bitmapWorker;
    /**
     * Maximum vertical travel of the cover in setTransition: one tenth of
     * MLApplication.screenHeight.
     */
    private int transitionDistance;

    public FilterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        coverHeight = (int) (screenWidth * 520f / 750f);
        transitionDistance = MLApplication.screenHeight / 10;

        inflate(getContext(), R.layout.item_collection_filter_card, this);
        setOrientation(LinearLayout.VERTICAL);
        coverImage = ((ScaleImageView) findViewById(R.id.filter_card_container));
        coverImage.setOnClickListener(this);
        // The layout params are changed in place in the constructor, before any layout pass, so
        // the new size applies at the first layout.
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = coverHeight;

        coverContainer = findViewById(R.id.card_stats_and_tag_container_id);
        descText = ((TextView) findViewById(R.id.filter_card_desc_text_id));
        titleText = ((TextView) findViewById(R.id.text_title_id));
        favoriteText = ((TextView) findViewById(R.id.text_fav_id));
        shareText = ((TextView) findViewById(R.id.text_share_id));
        tagContainer = ((ViewGroup) findViewById(R.id.ll_tags_id));
        statsLayout = findViewById(R.id.item_filter_card_stats);
        statsLayout.getLayoutParams().width = screenWidth;
        avatarImage = ((ImageView) findViewById(R.id.avatar_iv_id));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        // Centers the avatar on the cover's bottom edge. With a coverHeight of 748 and an avatar
        // height of 120, the top margin is 688.
        lp.topMargin = (coverHeight - lp.height / 2);
        avatarImage.setOnClickListener(this);
        consultText = ((TextView) findViewById(R.id.text_chat_id));
        bitmapWorker = BitmapHelper.initBitmapWorker();
    }

    public void setData(CaseEntity entity, int position) {
        // refresh runs even when the same entity is passed again, so the card is always redrawn.
        if (entity != caseEntity) {
            caseEntity = entity;
        }
        refresh();
    }

    public void setFilterType(FilterType type) {
        filterType = type;
    }

    public int getLayoutHeight() {
        // The result is screen width × 0.625 plus 100dp, whatever the content. A 1080px width at
        // density 3 gives 675 + 300 = 975.
        int h = (int) (getResources().getDisplayMetrics().widthPixels * 0.625f);
        h += (int) (2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                .getDisplayMetrics()));
        return h;
    }

    public void refresh() {
        // A non-negative RoomSpaceStartPage selects frame mode, and its value is used as an index
        // into getFrames. The description gets a leading left double quotation mark, and the curly
        // double quotes inside it become single ones.
        if (caseEntity.getRoomSpaceStartPage() >= 0) {
            String text =
                    "\u201c" + caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage())
                            .getDesc().replace("\u201c", "\u2018").replace("\u201d", "\u2019");
            descText.setText(text);
            descText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            coverContainer.setVisibility(View.GONE);
        } else {
            String title = caseEntity.getTitle();
            // drop everything up to and including the area unit
            int index = caseEntity.getTitle().indexOf("m\u00b2");
            // The check is index > 0, so a title that starts with the unit is left whole.
            // Otherwise index + 2 skips the two unit characters: "89m²modern" has its unit at
            // index 2 and becomes "modern".
            if (index > 0) {
                title = title.substring(index + 2);
            }
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            descText.setVisibility(View.GONE);
            coverContainer.setVisibility(View.VISIBLE);
            favoriteText.setText(caseEntity.getFavoriteCount() + "收藏");
            shareText.setText(caseEntity.getShareCount() + "转发");
            consultText.setText(caseEntity.getStore().getChatCount() + "人咨询");
        }

        // The avatar is only loaded when the entity has a store.
        if (caseEntity.getStore() != null) {
            bitmapWorker.loadImage(avatarImage, caseEntity.getStore().getLogoUrl(), avatarConfig);
        }
        // Uses the same test as the text branch, so the cover image always matches the mode shown.
        if (caseEntity.getRoomSpaceStartPage() >= 0) {
            bitmapWorker.loadImage(coverImage, coverImage,
                    caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage()).getImageUrl(),
                    null);
        } else {
            bitmapWorker.loadImage(coverImage, coverImage, caseEntity.getCoverImageUrl(), null);
        }

        // ALL hides the tag row and skips addTags; every other type rebuilds the tags.
        if (filterType == FilterType.ALL) {
            tagContainer.setVisibility(View.GONE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            addTags();
        }
    }

    private void addTags() {
        // Clearing first means a card refreshed with new data does not pile up tags.
        tagContainer.removeAllViews();
        // A tagPadding of 0 marks that sizes are not yet computed. Since 10dp is never 0, the
        // conversion runs once per view.
        if (tagPadding == 0) {
            tagPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            tagLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                    getResources().getDisplayMetrics());
            tagHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                    getResources().getDisplayMetrics());
        }
        List<FilterItem> roomAreaTypes = new ArrayList<FilterItem>();
        // The city tag is always added first, ahead of any type-specific tags.
        addTag(caseEntity.getStore().getCity(), true, false, false);

        roomAreaTypes.addAll(RoomAreaTypeDao.getAll());
        // None adds the house type and then each style. HouseType adds only styles, and Style adds
        // only the house type. City falls through both branches and shows only the city.
        if (filterType == FilterType.None) {
            int i = 0;
            while (i < roomAreaTypes.size()) {
                // Only the first RoomAreaTypeDao match is used; with no match, no house-type tag is
                // added.
                if (roomAreaTypes.get(i).getId() == caseEntity.getHouseTypeId()) {
                    addTag(roomAreaTypes.get(i).getName(), false, true, true);
                    break;
                }
                i++;
            }
            // split(",") drops trailing empty parts; an empty style string still yields one
            // element and therefore one tag.
            String[] styles = caseEntity.getCategoryStyle().split(",");
            i = 0;
            while (i < styles.length) {
                addTag(styles[i], false, false, true);
                i++;
            }
            return;
        }
        if (filterType == FilterType.HouseType) {
            String[] styles = caseEntity.getCategoryStyle().split(",");
            int i = 0;
            while (i < styles.length) {
                addTag(styles[i], false, false, true);
                i++;
            }
        } else if (filterType == FilterType.Style) {
            int i = 0;
            while (i < roomAreaTypes.size()) {
                if (roomAreaTypes.get(i).getId() == caseEntity.getHouseTypeId()) {
                    addTag(roomAreaTypes.get(i).getName(), false, true, true);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Besides the text, each tag stores its text as the default view tag and isHouseType and
     * isCity under their own keys for later readers. showMarginLeft applies tagLeftMargin.
     */
    private void addTag(String text, boolean isCity, boolean isHouseType, boolean showMarginLeft) {
        TextView textView = new TextView(getContext());
        textView.setPadding(tagPadding, 0, tagPadding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(text);
        textView.setTag(R.id.tag_is_house_type_color, isHouseType);
        textView.setTag(R.id.tag_is_city, isCity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(getResources().getColor(R.color.primary_text_color));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, tagHeight);
        if (showMarginLeft) {
            lp.leftMargin = tagLeftMargin;
        }
        tagContainer.addView(textView, lp);
    }

    public void setTransition(float transition) {
        // A transition of 0.5 leaves the cover in place. With a screen height of 1920, the
        // distance is 192, so 0 moves the cover by -96 and 1 moves it by +96.
        float distance = (transition - 0.5f) * transitionDistance;
        coverImage.setTranslationY(distance);
    }

    public void onBack() {
        ((MainActivity) getContext()).refreshMainStub();
    }

    public View onPrepExit(int param) {
        // Returns the cover whatever param is.
        return coverImage;
    }

    @Override
    public void onClick(View v) {
        // Ignores both clicks while a CaseDetailFragment is the top screen, so repeated taps do
        // not stack detail pages.
        if (!(FrontController.getInstance()
                .getTopFrontStub() instanceof CaseDetailFragment)) {
            if (v == coverImage) {
                CaseDetailFragment detailFragment =
                        (CaseDetailFragment) FrontController.getInstance()
                                .startFragment(CaseDetailFragment.class, null,
                                        R.anim.tran_slide_enter_right,
                                        R.anim.tran_slide_exit_left_half,
                                        FrontController.LaunchMode.Normal);
                detailFragment.initData(caseEntity);
                // Only a start page above 0 is passed on, shifted by one: a start page of 3
                // becomes 4. A start page of 0 or below leaves the detail page's default.
                if (caseEntity.getRoomSpaceStartPage() > 0) {
                    detailFragment.setStartPageIndex(caseEntity.getRoomSpaceStartPage() + 1);
                }
                SubjectListFragment.class.isInstance(
                        FrontController.getInstance().getTopFrontStub());
                UserEventTracker.trace(MLApplication.token, UserEventType.case_detail,
                        UserEventKeyType.click.toString(), caseEntity.getId());
            } else if (v == avatarImage) {
                if (!(FrontController.getInstance()
                        .getTopFrontStub() instanceof StoreMainFragment)) {
                    MessageDialogFragment msgFragment =
                            (MessageDialogFragment) FrontController.getInstance()
                                    .startFragment(MessageDialogFragment.class, null,
                                            R.anim.tran_slide_enter_right,
                                            R.anim.tran_slide_exit_left_half,
                                            FrontController.LaunchMode.Normal);
                    msgFragment.setStore(caseEntity.getStore());
                    // The store id is narrowed to int for the tracker.
                    UserEventTracker.trace(MLApplication.token, UserEventType.message_detail,
                            UserEventKeyType.click.toString(), (int) caseEntity.getStore().getId());
                }
            }
        }
    }

    /**
     * Nearby mode drops the avatar 82dp below the cover's edge; otherwise it sits centered on that
     * edge. In both cases consultText is placed 15dp below the avatar's bottom. The margins are
     * changed in place without a layout request.
     */
    public void adjustCityNearBy(boolean isNearBy) {
        FrameLayout.LayoutParams lp;
        if (isNearBy) {
            lp = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
            lp.topMargin = coverHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, getResources().getDisplayMetrics()) - lp.height / 2;
            FrameLayout.LayoutParams consultLp = (FrameLayout.LayoutParams) consultText.getLayoutParams();
            consultLp.topMargin = lp.height + lp.topMargin + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        } else {
            lp = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
            lp.topMargin = coverHeight - lp.height / 2;
            FrameLayout.LayoutParams consultLp = (FrameLayout.LayoutParams) consultText.getLayoutParams();
            consultLp.topMargin = lp.height + lp.topMargin + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        }
    }




    /**
     * Selects which tags addTags builds; ALL hides the tag row entirely.
     */
    public enum FilterType {
        HouseType,
        Style,
        City,
        None,
        ALL,
    }
}
