/*
 * Renders one CaseEntity as a card with a picture, a text line, favorite and view counts, and a
 * row of tags; tapping the picture opens the case detail page. The picture is as wide as the
 * screen, with its height set at a 520:750 ratio. setData stores the entity and calls refresh,
 * which fills the texts, starts the image load through the BitmapWorker, and rebuilds the tags
 * through refreshTags and addTag according to the current FilterType. setFilterType does not
 * redraw, so it must be called before setData to affect the first rendering. Tag clicks are
 * forwarded to whatever listener setOnTagClickListener last set.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.ScaleImageView;

import java.util.ArrayList;

public class StoreWorkCardView extends LinearLayout implements View.OnClickListener {
	private int				screenWidth		= getResources().getDisplayMetrics().widthPixels;
	/**
	 * Example: a 1080px-wide screen gives 1080 * 520 / 750 = 748.8, which is truncated to 748px.
	 */
	private int				imageHeight		= (int)((float)screenWidth * 520F / 750F);
	private CaseEntity		caseEntity;
	/**
	 * Defaults to All, so both the house type tag and the style tags are shown until setFilterType
	 * changes it.
	 */
	private FilterType		filterType		= FilterType.All;
	private ScaleImageView	imageView;
	private TextView		descView;
	private TextView		titleView;
	private TextView		favoriteView;
	private TextView		clickView;
	private ViewGroup		tagContainer;
	private ViewGroup		contentLayout;
	private View			divider;

	private BitmapWorker	bitmapWorker;

	public static enum FilterType {
		HouseType, Style, None, All;
	}

	public StoreWorkCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageHelper.getAvatarBitmapConfig();
		inflate(getContext(), R.layout.view_store_work_card, this);
		setOrientation(VERTICAL);

		imageView = (ScaleImageView)findViewById(R.id.case_image);
		imageView.setOnClickListener(this);
		imageView.getLayoutParams().width = screenWidth;
		imageView.getLayoutParams().height = imageHeight;

		descView = (TextView)findViewById(R.id.desc);
		titleView = (TextView)findViewById(R.id.title);
		favoriteView = (TextView)findViewById(R.id.favorite_count);
		clickView = (TextView)findViewById(R.id.click_count);
		tagContainer = (ViewGroup)findViewById(R.id.tags);
		// The content block's FrameLayout top margin is then set to the image height plus 15dp, so
		// it starts just below the picture inside the shared frame.
		contentLayout = (ViewGroup)findViewById(R.id.content_layout);
		((FrameLayout.LayoutParams)contentLayout.getLayoutParams()).topMargin = imageHeight + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				15, getResources().getDisplayMetrics());
		divider = findViewById(R.id.divider);
		divider.getLayoutParams().width = screenWidth;

		bitmapWorker = ImageHelper.initBitmapWorker();
	}

	public void setFilterType(FilterType type) {
		this.filterType = type;
	}

	public void setIsCityClickEnable(boolean enable) {
		
	}

	/**
	 * The comparison is by reference, so passing the same object again skips refresh; call refresh
	 * directly to redraw an entity whose fields changed.
	 */
	public void setData(CaseEntity item) {
		if (item != caseEntity) {
			caseEntity = item;
			refresh();
		}
	}

	private View.OnClickListener	onTagClickListener;

	public void setOnTagClickListener(View.OnClickListener onTagClickListener) {
		this.onTagClickListener = onTagClickListener;
	}

	/**
	 * Reads onTagClickListener at click time, so a listener set after the tags were built still
	 * receives the clicks.
	 */
	private View.OnClickListener	listener	= new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														if (onTagClickListener != null) {
															onTagClickListener.onClick(v);
														}
													}
												};

	/**
	 * Requires setData to have run first, since every branch dereferences caseEntity.
	 */
	public void refresh() {
		// A non-negative start page selects that frame and hides the title. The frame's
		// description gets an opening curly quote in front, and any curly double quotes inside it
		// are turned into single ones.
		if (caseEntity.getRoomSpaceStartPage() >= 0) {
			String desc = "“" + caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage()).getDesc()
					.replace("“", "‘").replace("”", "’");
			descView.setText(desc);
			descView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		} else {
			String title = caseEntity.getTitle();
			// Drops everything up to and including the area unit: for "120m² Loft" the index is 3
			// and the title becomes " Loft". An index of 0 or -1 keeps the full title.
			int index = caseEntity.getTitle().indexOf("m²");
			if (index > 0) {
				title = title.substring(index + 2);
			}
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
			descView.setVisibility(View.GONE);
		}

		// Each count is shown as the number followed by a fixed label, so 12 becomes "12收藏".
		favoriteView.setText(caseEntity.getFavoriteCount() + "收藏");
		clickView.setText(caseEntity.getClickCount() + "浏览");

		// The picture follows the same choice as the text: the selected frame's image when a start
		// page is set, otherwise the cover image.
		if (caseEntity.getRoomSpaceStartPage() >= 0) {
			bitmapWorker.loadImage(imageView, imageView,
					caseEntity.getFrames().get(caseEntity.getRoomSpaceStartPage()).getImageUrl(), null);
		} else {
			bitmapWorker.loadImage(imageView, imageView, caseEntity.getCoverImageUrl(), null);
		}

		// With None the container is hidden, and refreshTags adds nothing because none of its
		// branches match.
		if (filterType == FilterType.None) {
			tagContainer.setVisibility(View.GONE);
		} else {
			tagContainer.setVisibility(View.VISIBLE);
			refreshTags();
		}

		refreshTags();
	}

	/**
	 * Pixel sizes are converted from dp on the first refreshTags call and kept afterwards.
	 */
	private int	tagHeight;
	private int	tagPaddingRight;
	private int	tagMarginLeft;

	private void refreshTags() {
		tagContainer.removeAllViews();

		// Zero marks "not yet computed". tagPaddingRight is 15dp, so it is non-zero after the
		// first pass. tagMarginLeft stays 0 because it converts 0dp.
		if (tagPaddingRight == 0) {
			tagPaddingRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
					.getDisplayMetrics());
			tagMarginLeft = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
					.getDisplayMetrics());
			tagHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources()
					.getDisplayMetrics());
		}

		// 全部数据源
		ArrayList<TagEntry> all = new ArrayList<TagEntry>();
		// All known house types are copied and searched for the entity's house type id; only the
		// first match becomes a tag.
		all.addAll(RoomAreaTypeDao.getAll());
		if (filterType == FilterType.All) {
			// 户型
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).getId() == caseEntity.getHouseTypeId()) {
					addTag(all.get(i).getName(), false, true, true);
					break;
				}
			}
			// 风格
			String[] styles = caseEntity.getCategoryStyle().split(",");
			// Each comma-separated style becomes its own tag. An empty style string still splits
			// into one empty entry, so it yields one empty tag.
			for (int i = 0; i < styles.length; i++) {
				addTag(styles[i], false, false, true);
			}
		} else if (filterType == FilterType.HouseType) {
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).getId() == caseEntity.getHouseTypeId()) {
					addTag(all.get(i).getName(), false, true, true);
					break;
				}
			}
		} else if (filterType == FilterType.Style) {
			String[] styles = caseEntity.getCategoryStyle().split(",");
			for (int i = 0; i < styles.length; i++) {
				addTag(styles[i], false, false, true);
			}
		}
	}

	/**
	 * The tag text is stored as the plain tag and the house-type flag under tag_select_type, so a
	 * click handler can read both the name and the tag kind from the clicked view.
	 */
	@SuppressWarnings("deprecation")
	private void addTag(String tagName, boolean canSelect, boolean isHouseType, boolean canFilter) {
		TextView tagView = new TextView(getContext());
		tagView.setPadding(0, 0, tagPaddingRight, 0);
		tagView.setGravity(Gravity.CENTER);
		tagView.setTag(tagName);
		tagView.setTag(R.id.tag_select_type, isHouseType);
		tagView.setTag(R.id.tag_is_child_exist, false);

		tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		tagView.getPaint().setFakeBoldText(true);
		tagView.setTextColor(getResources().getColor(R.color.theme_orange));

		tagView.setText(tagName);
		// Only clickable tags forward to the shared listener; every call in refreshTags passes
		// true.
		if (canFilter) {
			tagView.setOnClickListener(listener);
		}

		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				tagHeight);
		layoutParam.leftMargin = tagMarginLeft;

		tagContainer.addView(tagView, layoutParam);
	}

	/**
	 * Casts the context, so the card must be hosted by a MainActivity.
	 */
	public void onBack() {
		((MainActivity)getContext()).refreshMainStub();
	}

	/**
	 * Returns the picture view for the exit animation, whatever animId is passed.
	 */
	public View onPrepExit(int animId) {
		return imageView;
	}

	@Override
	public void onClick(View v) {
		if (v == imageView) {
			// Skips the tap if a detail page is already on top, so repeated taps do not stack
			// detail pages.
			if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailFragment)) {
				CaseDetailFragment caseDetailFragment = (CaseDetailFragment)FrontController.getInstance()
						.startFragment(
								CaseDetailFragment.class,
								null,
								R.anim.slide_in_from_bottom,
								R.anim.slide_out_to_top,
								com.fendanex.acorn.page.FrontController.LaunchMode.Normal);
				// The fragment receives its data only after startFragment has created it.
				caseDetailFragment.initData(caseEntity);

				// Two events are recorded each time a detail page opens: one naming this list as
				// the source, then a click event, both keyed by the case id.
				UserEventTracker.trace(MLApplication.token, UserEventType.case_detail,
						UserEventKeyType.from.toString(), "店铺作品列表页", caseEntity.getId());
				UserEventTracker.trace(MLApplication.token, UserEventType.case_detail,
						UserEventKeyType.click.toString(), caseEntity.getId());
			}
		}
	}
}
