/*
 * Builds a full-width case card: a cover image at a fixed 750:520 ratio, a title or a quoted room
 * description, favorite and browse counts, and a row of tags. `setData` binds a case and redraws
 * only when a different object is passed. `refresh` then fills the text and image and rebuilds the
 * tags. The chosen `FilterType` decides which tags appear: the house type, the comma-separated
 * styles, both, or none. Tag clicks pass through `clickForwarder`, which reads the listener at
 * click time.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreWorkCardView extends LinearLayout {
    final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    /**
     * Example: a 1080px-wide screen gives an image height of 1080 * 520 / 750 = 748px after
     * truncation.
     */
    final int cardImageHeight = (int) (screenWidth * 520f / 750f);
    private ScaleImageView albumImage;
    private View stubCard;
    private TextView subContentText;
    private TextView titleText;
    private TextView collectCountText;
    private TextView browseCountText;
    private ViewGroup tagsContainer;
    private ViewGroup countContainer;
    /**
     * Stays zero until `addTags` first runs, which uses that zero as the signal to compute all
     * three tag sizes.
     */
    private int tagPadding;
    private int tagSpacing;
    private int tagHeight;
    private CaseEntity caseEntity;
    private BitmapWorker bitmapWorker;
    private BitmapDisplayConfig avatarConfig;
    boolean isCityClickEnable = false;
    private FilterType filterType = FilterType.All;
    private View.OnClickListener tagClickListener;

    /**
     * The avatar config is loaded before the views are built so it is ready before any data is
     * bound.
     */
    public StoreWorkCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAvatarConfig();
        initViews();
    }

    private void loadAvatarConfig() {
        avatarConfig = ImageDisplayConfigs.getAvatarBitmapConfig();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ui_store_work_card, this);
        setOrientation(VERTICAL);
        albumImage = (ScaleImageView) findViewById(R.id.image_album);
        albumImage.getLayoutParams().width = screenWidth;
        albumImage.getLayoutParams().height = cardImageHeight;

        subContentText = (TextView) findViewById(R.id.text_sub_content);
        titleText = (TextView) findViewById(R.id.text_title);
        collectCountText = (TextView) findViewById(R.id.text_collect_count);
        browseCountText = (TextView) findViewById(R.id.text_browse_count);
        tagsContainer = (ViewGroup) findViewById(R.id.tags_container);
        countContainer = (ViewGroup) findViewById(R.id.container_count);

        // The cast requires the count container's parent to be a FrameLayout; the margin places
        // the counts 15dp below the image inside that frame.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) countContainer.getLayoutParams();
        params.topMargin = cardImageHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        stubCard = findViewById(R.id.stub_card);
        stubCard.getLayoutParams().width = screenWidth;
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setIsCityClickEnable(boolean isEnable) {
        this.isCityClickEnable = isEnable;
    }

    /**
     * The check is by reference, so a changed field on the same object is not redrawn until
     * `refresh` is called directly.
     */
    public void setData(CaseEntity entity) {
        if (entity != caseEntity) {
            caseEntity = entity;
            refresh();
        }
    }

    public void setOnTagClickListener(OnClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    /**
     * Requires `setData` to have bound a case first; `caseEntity` starts out null.
     */
    public void refresh() {
        // A non-negative start page selects one frame, whose description replaces the title and
        // whose image replaces the cover below.
        if (caseEntity.getRoomSpaceStartPage() >= 0) {
            // 引号只替换描述内的，开头的“保持不变
            String content = "“" + caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage()).getDesc()
                    .replace("“", "‘").replace("”", "’");
            subContentText.setText(content);
            subContentText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            String title = caseEntity.getTitle();
            int mSquareIndex = caseEntity.getTitle().indexOf("m²");
            // Drops everything up to and including "m²": a title "120m² Loft" shows as " Loft". A
            // match at index 0 leaves the title unchanged.
            if (mSquareIndex > 0) {
                title =
                        title.substring(mSquareIndex + "m²".length());
            }
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            subContentText.setVisibility(View.GONE);
        }
        collectCountText.setText(caseEntity.getFavoriteCount() + "收藏");
        browseCountText.setText(caseEntity.getClickCount() + "浏览");

        if (caseEntity.getRoomSpaceStartPage() >= 0) {
            bitmapWorker.loadImage(albumImage, albumImage, caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage()).getImageUrl(), null);
        } else {
            bitmapWorker.loadImage(albumImage, albumImage, caseEntity.getCoverImageUrl(), null);
        }
        if (filterType == FilterType.None) {
            tagsContainer.setVisibility(View.GONE);
        } else {
            tagsContainer.setVisibility(View.VISIBLE);
            addTags();
        }
        addTags();
    }

    /**
     * Rebuilds the tags from scratch each call, so repeated refreshes do not pile up tags.
     */
    private void addTags() {
        tagsContainer.removeAllViews();
        if (tagPadding == 0) {
            tagPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            // Zero dp, so tags are spaced only by each one's right padding.
            tagSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            tagHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        }
        // Copies the DAO result into a plain `TagEntry` list so the loops below can read it
        // through one element type.
        List<TagEntry> roomAreaTypes = new ArrayList<>();
        List<? extends TagEntry> roomAreaTypesAll = RoomAreaTypeDao.getAll();
        roomAreaTypes.addAll(roomAreaTypesAll);
        if (filterType == FilterType.All) {
            for (int i = 0; i < roomAreaTypes.size(); i++) {
                // Takes only the first room-area type whose id matches; when none matches, no
                // house-type tag is added.
                if (roomAreaTypes.get(i).getId() == caseEntity.getHouseTypeId()) {
                    addTag(roomAreaTypes.get(i).getName(), false, true, true);
                    break;
                }
            }
            // Styles are stored as one comma-separated string: "Modern,Nordic" yields the two tags
            // "Modern" and "Nordic".
            String[] strTypes = caseEntity.getCategoryStyle().split(",");
            for (int i = 0; i < strTypes.length; i++) {
                addTag(strTypes[i], false, false, true);
            }
        } else if (filterType == FilterType.HouseType) {
            for (int i = 0; i < roomAreaTypes.size(); i++) {
                if (roomAreaTypes.get(i).getId() == caseEntity.getHouseTypeId()) {
                    addTag(roomAreaTypes.get(i).getName(), false, true, true);
                    // Returns after the first match, so at most one tag is added in this mode.
                    return;
                }
            }
        } else if (filterType == FilterType.Style) {
            String[] strTypes = caseEntity.getCategoryStyle().split(",");
            for (int i = 0; i < strTypes.length; i++) {
                addTag(strTypes[i], false, false, true);
            }
        }
    }

    private void addTag(String tagName, boolean isCityType, boolean isHouseType, boolean leftMargin) {
        TextView textView = new TextView(getContext());
        textView.setPadding(0, 0, tagPadding, 0);
        textView.setGravity(Gravity.CENTER);
        // The plain tag holds the name, and the keyed tags carry the house and city flags, so a
        // click listener can tell which kind of tag was tapped.
        textView.setTag(tagName);
        textView.setTag(R.id.is_house_type, isHouseType);
        textView.setTag(R.id.is_city_type, isCityType);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(getResources().getColor(R.color.font_light_gray));
        textView.setText(tagName);
        // The click handler is only attached when a listener already exists, so a listener set
        // later reaches only tags built afterwards.
        if (tagClickListener != null) {
            textView.setOnClickListener(clickForwarder);
        }
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight);
        if (leftMargin) {
            params.leftMargin = tagSpacing;
        }
        tagsContainer.addView(textView, params);
    }

    public void onBack() {
        ((MainActivity) getContext()).refreshMainStub();
    }

    public View onPrepExit(int pageIdx) {
        // Returns the cover image whatever page index is passed.
        return albumImage;
    }

    public static enum FilterType {
        HouseType,
        Style,
        None,
        All
    }

    private OnClickListener clickForwarder = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tagClickListener != null) {
                tagClickListener.onClick(v);
            }
        }
    };
}
