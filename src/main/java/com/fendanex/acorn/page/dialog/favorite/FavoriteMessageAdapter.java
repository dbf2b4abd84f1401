/*
 * Shows favourited chat messages in two row layouts. getItemViewType maps image messages to type 1
 * and everything else to type 0, and a getViewTypeCount of 2 lets the list recycle each row only
 * into a view of the same layout. When no view is recycled, getView inflates the layout for the
 * row's type; getHolder then attaches or reuses a MessageViewHolder in the view's tag, and build
 * fills it from the FavMessageEntity. Rows are added through addData and removed with clearData,
 * and the caller triggers the redraw.
 */
package com.fendanex.acorn.page.dialog.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class FavoriteMessageAdapter extends BaseAdapter {
	private boolean moreAvailable;
	private Context context;
	private LayoutInflater inflater;
	private BitmapWorker bitmapWorker;
	private List<FavMessageEntity> items;
	private int thumbMinSide;
	private int thumbMaxSide;
	
	public FavoriteMessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
		items = new ArrayList<FavMessageEntity>();
		
		// Pixel bounds read from dimension resources and passed to ImageUtils to size image
		// thumbnails.
		thumbMinSide = context.getResources().getDimensionPixelSize(R.dimen.topic_thumbnail_min_side);
		thumbMaxSide = context.getResources().getDimensionPixelSize(R.dimen.topic_thumbnail_max_side);
	}

	@Override
    public int getCount() {
	    return items.size();
    }

	@Override
    public FavMessageEntity getItem(int position) {
	    return items.get(position);
    }

	@Override
    public long getItemId(int position) {
	    // Every row reports id 0, so ids cannot tell rows apart.
	    return 0;
    }
	
	@Override
	public int getItemViewType(int position) {
		FavMessageEntity entity = getItem(position);
		return entity.getMessage().getMediaType() == MediaTypePM.IMAGE ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides which layout is inflated; the switch handles only 0 and 1, the two
		// values getItemViewType returns.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.ui_item_favorite_message_text, null);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.ui_item_favorite_message_image, null);
				break;
			}
		}
		MessageViewHolder holder = getHolder(convertView);
		holder.build(getItem(position));
	    return convertView;
    }
	
	/**
	 * The holder is created on the first use of a view and cached in its tag, so the id lookups
	 * run once per inflated view.
	 */
	public MessageViewHolder getHolder(View convertView) {
		MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new MessageViewHolder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}
	
	public void setHasMore(boolean hasMore) {
		moreAvailable = hasMore;
	}
	
	public boolean hasMore() {
		return moreAvailable;
	}
	
	public void clearData() {
		items.clear();
	}
	
	public void addData(List<FavMessageEntity> dataset) {
		items.addAll(dataset);
	}

	private class MessageViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		ImageView imageContentView;
		
		/**
		 * Looks up all five ids in either layout; build then uses only the content view that
		 * matches the message type.
		 */
		public MessageViewHolder(View convertView) {
			avatarView = (ImageView) convertView.findViewById(R.id.image_avatar);
			nameView = (TextView) convertView.findViewById(R.id.text_name);
			timeView = (TextView) convertView.findViewById(R.id.text_time);
			contentView = (TextView) convertView.findViewById(R.id.text_content);
			imageContentView = (ImageView) convertView.findViewById(R.id.image_content);
		}
		public void build(FavMessageEntity entity) {
			// The time shown comes from the favourite record's getFavTime, not from the message
			// itself.
			long timestamp = entity.getFavTime();
			timeView.setText(TimeFormatter.format(timestamp));
			MessageEntity message = entity.getMessage();
			nameView.setText(message.getSendUserName());
			
			bitmapWorker.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
			// Image rows resize the image view from the message's stored width and height, within
			// the min and max side bounds, by writing straight into its existing layout params
			// before loading. The view's tag then carries the URL and those dimensions in an
			// ImageInfoEntity.
			if (message.getMediaType() == MediaTypePM.IMAGE) {
				// 调整大小位置
				CustomDisplayConfig config = ImageUtils.calculateDisplayConfig(message.getImageWidth(), message.getImageHeight(), thumbMaxSide, thumbMinSide);
				ViewGroup.LayoutParams lp = ImageUtils.calculateImageViewSize(message.getImageWidth(), message.getImageHeight(), thumbMaxSide, thumbMinSide);
				imageContentView.getLayoutParams().width = lp.width;
				imageContentView.getLayoutParams().height = lp.height;
				bitmapWorker.loadImage(imageContentView, message.getContent(), config);
				ImageInfoEntity info = new ImageInfoEntity(message.getContent(), message.getImageWidth(), message.getImageHeight());
				imageContentView.setTag(info);
			} else {
				contentView.setText(message.getContent());
			}
		}
	}
	
}
