package com.fendanex.acorn.page.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.acorn.entity.GroupEntity;
import com.fendanex.acorn.image.BitmapWorkerFactory;

import java.util.List;

/**
 * Shows one of three lists at a time, chosen by adapterType. Switching the type changes count,
 * rows and layout together.
 */
public final class UserCenterAdapter extends BaseAdapter {

	private AdapterType adapterType = AdapterType.CollectCase;
	
	private Context context;
	
	private com.azu.bitmapworker.core.BitmapWorker imageLoader;
	private com.azu.bitmapworker.core.BitmapDisplayConfig avatarConfig;

	private List<FollowedDesignerEntity> designerData;
	private List<CollectCaseEntity> collectData;
	private List<GroupEntity> groupData;
	
	private AdapterView.OnItemClickListener collectCaseClickListener;
	private boolean collectCaseHasMore = false;
	
	private boolean groupHasMore = false;

	public UserCenterAdapter(Context context, 
			List<FollowedDesignerEntity> designerData, List<CollectCaseEntity> collectData,
			List<GroupEntity> groupData) {
		this.context = context;
		this.designerData = designerData;
		this.collectData = collectData;
		this.groupData = groupData;
		
		imageLoader = BitmapWorkerFactory.initBitmapWorker();
		avatarConfig = BitmapWorkerFactory.getAvatarBitmapConfig();
	}
	
	public final List<CollectCaseEntity> getCollectData() {
		return collectData;
	}
	
	@Override
	public final int getCount() {
		switch (adapterType) {
		case CollectCase:
			// In CollectCase mode each row holds two cases, so the count rounds up. For example, 5
			// cases give 3 rows, and the last row has one case.
			return collectData.size() % 2 > 0 ? collectData.size() / 2 + 1 : collectData.size() / 2;
		case FavDesigner:
			return designerData.size();
		case JoinGroup:
			return groupData.size();
		default:
			return 0;
		}
	}

	public final AdapterType getCurrentType() {
		return adapterType;
	}
	
	public final List<FollowedDesignerEntity> getDesigerData() {
		return designerData;
	}
	
	public final List<GroupEntity> getGroupData() {
		return groupData;
	}
	
	@Override
	public final Object getItem(int position) {
		switch (adapterType) {
		case CollectCase:
			return collectData.get(position);
		case FavDesigner:
			return designerData.get(position);
		case JoinGroup:
			return groupData.get(position);
		default:
			return collectData.get(position);
		}
	}
	
	/**
	 * Builds a throwaway row with position -1, which skips data binding. It measures the row at
	 * exactly screen width, with height at most screen height, using the layout of the current
	 * type.
	 */
	public final int getItemHeight() {
		final View v = getView(-1, null, null);
		v.measure(View.MeasureSpec.makeMeasureSpec(MLApplication.screenWidth, View.MeasureSpec.EXACTLY), 
				View.MeasureSpec.makeMeasureSpec(MLApplication.screenHeight, View.MeasureSpec.AT_MOST));
		return v.getMeasuredHeight();
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * The type follows the mode, not the position, so all rows share one layout at a time.
	 * Declaring three types makes the list recycle each layout separately, so a convertView
	 * matches the current mode.
	 */
	@Override
	public final int getItemViewType(int position) {
		switch (adapterType) {
		case CollectCase:
			return 0;
		case FavDesigner:
			return 1;
		case JoinGroup:
			return 2;
		default:
			return 0;
		}
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final int viewType = getItemViewType(position);
		View view = convertView;
		
		if (convertView == null) {
			if (viewType == 0) {
				view = LayoutInflater.from(context).inflate(R.layout.list_item_user_case_col, null);
			} else if (viewType == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.list_item_user_designer_fav, null);
			} else if (viewType == 2) {
				view = LayoutInflater.from(context).inflate(R.layout.list_item_user_join_groups, null);
			} 
		}
		
		if (viewType == 0) {
			CaseViewHolder vh = (CaseViewHolder) view.getTag();
			if (vh == null) {
				vh = new CaseViewHolder(view);
				view.setTag(vh);
			}
			
			// -1 comes from getItemHeight. Negative positions get a holder but bind no data.
			if (position >= 0) {
				// Row p covers cases 2p and 2p+1. With 5 cases, row 2 gets only index 4 and its
				// second cell is hidden.
				CollectCaseEntity firstCollect = collectData.get(position * 2), secondCollect = null;
				if (position * 2 + 1 < collectData.size()) {
					secondCollect = collectData.get(position * 2 + 1);
				}
				// The third argument is the first case's index in collectData, which ends up in
				// the view tags.
				vh.build(firstCollect.getCaseEntity(),
						(secondCollect != null) ? secondCollect.getCaseEntity() : null, 
						position * 2);
			}
		} else if (viewType == 1) {
			DesignerViewHolder vh = (DesignerViewHolder) view.getTag();
			if (vh == null) {
				vh = new DesignerViewHolder(view);
				view.setTag(vh);
			}
			
			if (position >= 0) {
				vh.build(designerData.get(position), position);
			}
		} else if (viewType == 2) {
			GroupViewHolder vh = (GroupViewHolder) view.getTag();
			if (vh == null) {
				vh = new GroupViewHolder(view);
				view.setTag(vh);
			}
			
			if (position >= 0) {
				vh.build(groupData.get(position));
			}
		}
		
		return view;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	public final boolean isCollectCaseHasMore() {
		return collectCaseHasMore;
	}
	
	public final boolean isGroupHasMore() {
		return groupHasMore;
	}
	
	public final void setAdapterType(AdapterType adapterType) {
		this.adapterType = adapterType;
	}
	
	public final void setCollectCaseHasMore(boolean hasMore) {
		collectCaseHasMore = hasMore;
	}
	
	public final void setGroupHasMore(boolean hasMore) {
		groupHasMore = hasMore;
	}

	public final void setOnCollectCaseClickListener(AdapterView.OnItemClickListener listener) {
		collectCaseClickListener = listener;
	}
	
	public enum AdapterType {
		CollectCase, FavDesigner, JoinGroup
	}
	
	final class CaseViewHolder {
		
		private View firstCaseView, secondCaseView;
		private ImageView firstCover, secondCover;
		private TextView firstTitle, secondTitle;
		
		public CaseViewHolder(View parent) {
			firstCaseView = parent.findViewById(R.id.col_case_box_1);
			firstCaseView.setOnClickListener(caseClickListener);
			
			secondCaseView = parent.findViewById(R.id.col_case_box_2);
			secondCaseView.setOnClickListener(caseClickListener);
			
			firstCover = (ImageView) parent.findViewById(R.id.col_case_cover_1);
			firstTitle = (TextView) parent.findViewById(R.id.col_case_title_1);
			
			secondCover = (ImageView) parent.findViewById(R.id.col_case_cover_2);
			secondTitle = (TextView) parent.findViewById(R.id.col_case_title_2);
			
			// 图片高度为宽度的一半
			final int width = (MLApplication.screenWidth - context.getResources()
					.getDimensionPixelOffset(R.dimen.spacing_normal) * 3);
			// For example, a screen width of 1080 and spacing of 30 give 990, so each cover is 495
			// high.
			firstCover.getLayoutParams().height = width / 2;
			secondCover.getLayoutParams().height = width / 2;
		}
		
		/**
		 * A null first case leaves the first cell as it was last bound. A missing second case
		 * hides its cell with INVISIBLE, so the cell still takes up its space.
		 */
		public final void build(CaseEntity case1, CaseEntity case2, int position) {
			if (case1 != null) {
				// The keyed tag holds the collectData index that caseClickListener reads back. The
				// plain tag is a separate slot.
				firstCaseView.setTag(R.id.tag_case, position);
				firstCaseView.setTag("stub_case_" + position);
				firstTitle.setText(case1.getTitle());
				imageLoader.loadImage(firstCover, case1.getCoverImageUrl(), null);
				firstCover.setTag("image_case_" + position);
			}
			
			if (case2 != null) {
				secondCaseView.setVisibility(View.VISIBLE);
				secondCaseView.setTag(R.id.tag_case, position + 1);
				secondCaseView.setTag("stub_case_" + (position + 1));
				secondTitle.setText(case2.getTitle());
				imageLoader.loadImage(secondCover, case2.getCoverImageUrl(), null);
				secondCover.setTag("image_case_" + (position + 1));
			} else {
				secondCaseView.setVisibility(View.INVISIBLE);
			}
			
		}
	}
	
	final class DesignerViewHolder {
		
		private ImageView avatarView;
		private TextView nameView, titleView;
		
		public DesignerViewHolder(View parent) {
			avatarView = (ImageView) parent.findViewById(R.id.designer_fav_portrait);
			nameView = (TextView) parent.findViewById(R.id.designer_fav_name);
			titleView = (TextView) parent.findViewById(R.id.designer_fav_desc);
		}
		
		public final void build(FollowedDesignerEntity data, int position) {
			avatarView.setTag("avatar_" + position);
			// An empty avatar URL shows the default avatar instead of loading an image.
			if (TextUtils.isEmpty(data.getDesigner().getAvatarUrl())) {
				avatarView.setImageResource(R.drawable.ic_default_avatar);
			} else {
				imageLoader.loadImage(avatarView, data.getDesigner().getAvatarUrl(), avatarConfig);
			}
			
			nameView.setText(data.getDesigner().getName());
			titleView.setText(data.getDesigner().getTitle());
		}
	}
	
	final class GroupViewHolder {
		
		private TextView nameView, countView;
		
		public GroupViewHolder(View parent) {
			nameView = (TextView) parent.findViewById(R.id.group_name);
			countView = (TextView) parent.findViewById(R.id.group_unread_pm_count);
		}
		
		public final void build(GroupEntity group) {
			nameView.setText(group.getName());
			// The badge is hidden only for zero unread. Any other value, negative included, is
			// shown as text.
			if (group.getNoreadNum() == 0) {
				countView.setVisibility(View.GONE);
			} else {
				countView.setVisibility(View.VISIBLE);
				countView.setText(group.getNoreadNum() + "");
			}
		}
	}
	
	private View.OnClickListener caseClickListener = new View.OnClickListener() {
		
		@Override
		public final void onClick(View v) {
			if (collectCaseClickListener != null) {
				int position = (Integer) v.getTag(R.id.tag_case);
				// Forwards the click with no AdapterView, passing the index plus one as position
				// and the bare index as id.
				collectCaseClickListener.onItemClick(null, v, position + 1, position);
			}
		}
	};
}
