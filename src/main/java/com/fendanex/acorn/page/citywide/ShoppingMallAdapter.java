/*
 * Feeds a RecyclerView with a mixed list of shop-item rows: still images, videos, count headers,
 * buyer comments and professional recommendations. getItemViewType maps each object's class to a
 * small int, and for ShopItemImageEntity it also checks the image type. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder hands the raw object to that
 * holder's bind. The list is held by reference and only read here, so the owner changes it through
 * setData or getData and must notify the adapter itself. Each video holder owns a player, which is
 * paused whenever its row is detached from the window.
 */
package com.fendanex.acorn.page.citywide;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.entity.shop.CommentEntity;
import com.fendanex.acorn.entity.shop.ShopItemImageEntity;
import com.fendanex.acorn.entity.shop.ShopItemProfessionalRecommendEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ExpandTextView;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.gardatra.shopfacade.thrift.WFShopItemImageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingMallAdapter extends RecyclerView.Adapter<ViewHolder> {

  /**
   * Each entry must be one of the four entity classes handled in getItemViewType. Anything else is
   * routed to the count row, whose bind casts it to CommentEntity.
   */
  private List<Object> items;
  /**
   * Target width for images and video covers: the screen width less 35dp of margin. Being static,
   * it is computed once, when the class is initialised, from whatever screenWidth holds at that
   * moment.
   */
  private static final int imageWidth = MLApplication.screenWidth - SystemUtils.dp2px(35.0F);
  /**
   * Shared by every comment row; it formats with the default locale and time zone.
   */
  private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

  public ShoppingMallAdapter() {
    items = new ArrayList<>();
  }
  /**
   * Keeps the caller's list itself, without copying it or notifying the adapter, so the caller
   * must call a notify method afterwards. Passing null makes getItemCount throw.
   */
  public void setData(List<Object> data) {
    this.items = data;
  }

  public List<Object> getData() {
    return items;
  }

  @Override
  public int getItemViewType(int position) {
    // Codes are 0 for a still image, 1 for a video, 2 for a buyer comment, 4 for a professional
    // recommendation and 3 for everything else. onCreateViewHolder relies on the same numbers.
    Object item = items.get(position);
    if (item instanceof ShopItemImageEntity) {
      if (((ShopItemImageEntity) item).getType() == WFShopItemImageType.VIDEO) {
        return 1;
      }
      return 0;
    } else if (item instanceof OrderCommentEntity) {
      return 2;
    } else if (item instanceof ShopItemProfessionalRecommendEntity) {
      return 4;
    } else {
      return 3;
    }
  }


  @Override
  public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView;
    BaseItemHolder viewHolder;

    // The final else serves code 4, so any unexpected code also gets a recommendation holder.
    if (viewType == 0) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ui_item_shop_item_img, parent, false);
      viewHolder = new ImageItemHolder(itemView);
    } else if (viewType == 1) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ui_item_shop_item_video, parent, false);
      viewHolder = new VideoItemHolder(itemView);
    } else if (viewType == 3) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ui_item_shop_item_count, parent, false);
      viewHolder = new CountItemHolder(itemView);
    } else if (viewType == 2) {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ui_item_shop_item_comment, parent, false);
      viewHolder = new CommentItemHolder(itemView);
    } else {
      itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ui_item_shop_designer_comment, parent, false);
      viewHolder = new DesignerCommentHolder(itemView);
    }

    return viewHolder;
  }

  /**
   * The holder is used raw, so the cast from Object to the holder's entity type happens inside
   * bind. A mismatched item fails there with a ClassCastException.
   */
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ((BaseItemHolder) holder).bind(items.get(position));
  }

  @Override
  public void onViewAttachedToWindow(ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);

    // Pauses playback when a video row scrolls off-screen or is removed, and shows the play button
    // again so the user can resume later.
    if (holder instanceof VideoItemHolder) {
      ((VideoItemHolder) holder).bePause();
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Common base holder: each subclass binds one entity type, and the constructor passes the
   * application instance, not the parent's context, to ViewHolder along with the view.
   */
  static abstract class BaseItemHolder<T> extends ViewHolder {
    public BaseItemHolder(View view) {
      super(MLApplication.getInstance(), view);
    }

    abstract void bind(T item);
  }

  static class ImageItemHolder extends BaseItemHolder<ShopItemImageEntity> {
    private ImageView imageView;

    public ImageItemHolder(View view) {
      super(view);
      imageView = (ImageView) view.findViewById(R.id.img_photo);
    }

    @Override
    void bind(ShopItemImageEntity item) {
      ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, item.getImage(),
          ImageDisplayConfigs.getCustomerAlignWidthBitmap(imageWidth));
    }
  }

  static class VideoItemHolder extends BaseItemHolder<ShopItemImageEntity> {
    /**
     * Built in bind from the item's video field and read by beReady. It keeps the previous item's
     * value until the next bind.
     */
    private String videoUrl;
    private View controlStub;
    ImageView coverView;
    ImageView playButton;
    PLVideoTextureView videoView;

    public VideoItemHolder(View view) {
      super(view);
      videoView = (PLVideoTextureView) view.findViewById(R.id.player);
      videoView.setDisplayAspectRatio(2);
      coverView = (ImageView) view.findViewById(R.id.imageCover);
      playButton = (ImageView) view.findViewById(R.id.btn_control);
      controlStub = view.findViewById(R.id.stub_control);
    }

    /**
     * Shows and reloads the cover, then hands the path to the player. The play controls appear
     * only once the player reports PREPARED, so the button cannot be tapped before then.
     */
    public void beReady(final ShopItemImageEntity item) {
      coverView.setVisibility(View.VISIBLE);
      ImageDisplayConfigs.initBitmapWorker().loadImage(coverView, item.getImage(),
          ImageDisplayConfigs.getCustomerAlignWidthBitmap(imageWidth));
      videoView.setOnPreparedListener(player -> {
        if (videoView.getPlayerState() == PlayerState.PREPARED) {
          controlStub.setVisibility(View.VISIBLE);
          playButton.setVisibility(View.VISIBLE);
          playButton.setImageResource(R.drawable.videoplay);
        }
      });
      SystemClock.currentThreadTimeMillis();
      videoView.setVideoPath(videoUrl);
      SystemClock.currentThreadTimeMillis();
    }

    /**
     * Called from onViewDetachedFromWindow. It does not touch the cover, so the cover keeps
     * whatever visibility it had.
     */
    public void bePause() {
      videoView.pause();
      playButton.setVisibility(View.VISIBLE);
    }

    @Override
    void bind(ShopItemImageEntity item) {
      // the url must be set before beReady hands it to the player
      videoUrl = "https://video.mall.example/" + item.getVideo();
      beReady(item);

      // Sizes the cover to the item's aspect ratio at the margin-reduced screen width. Float
      // division keeps the fraction: for example, height 1280, width 720 and 975 px available give
      // 1.777… × 975, which truncates to 1733 px.
      if (item.getImage() != null && item.getWidth() != 0 && item.getHeight() != 0) {
        int height = item.getHeight();
        int w = item.getWidth();
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        int vidioHeight = 0;

        vidioHeight = (int) (height * 1.0f / w * (MLApplication.screenWidth - SystemUtils.dp2px(35.0F)));
        layoutParams.height = vidioHeight;
        coverView.setLayoutParams(layoutParams);
      } else if (item.getImage() == null) {
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        int vidioHeight = 0;

        vidioHeight = (int) (1280 * 1.0f / 720 * (MLApplication.screenWidth - SystemUtils.dp2px(35.0F)));
        layoutParams.height = vidioHeight;
        coverView.setLayoutParams(layoutParams);
      }

      // The listeners are replaced on every bind, so a recycled holder does not keep the previous
      // item's callbacks.
      controlStub.setOnClickListener(playToggleListener);

      // When playback ends, the play icon is shown again, and the COMPLETED state lets either the
      // button or the stub restart playback.
      videoView.setOnCompletionListener(new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
          playButton.setVisibility(View.VISIBLE);
          playButton.setImageResource(R.drawable.videoplay);
        }
      });

      playButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Accepts every state from PREPARED onward. The cover is hidden on the first start;
          // later starts find it already gone.
          if (videoView.getPlayerState() == PlayerState.PREPARED ||
              videoView.getPlayerState() == PlayerState.COMPLETED ||
              videoView.getPlayerState() == PlayerState.PAUSED ||
              videoView.getPlayerState() == PlayerState.PLAYING) {
            playButton.setVisibility(View.GONE);
            videoView.start();
            if (coverView.getVisibility() ==  View.VISIBLE) {
              coverView.setVisibility(View.GONE);
            }
          }
        }
      });
    }

    /**
     * Tap on the video area: it pauses while PLAYING, resumes from PAUSED or COMPLETED, and does
     * nothing in any other state, such as before preparation.
     */
    View.OnClickListener playToggleListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (videoView.getPlayerState() == PlayerState.PLAYING) {
          videoView.pause();
          playButton.setVisibility(View.VISIBLE);
        } else if (videoView.getPlayerState() == PlayerState.PAUSED ||
            videoView.getPlayerState() == PlayerState.COMPLETED) {
          videoView.start();
          playButton.setVisibility(View.GONE);
        }
      }
    };
  }

  static class CountItemHolder extends BaseItemHolder<CommentEntity> {
    TextView countView;

    public CountItemHolder(View view) {
      super(view);
      countView = (TextView) view.findViewById(R.id.text_count);
    }

    @Override
    void bind(final CommentEntity item) {
      // %d needs an integer count. For example, type "good" with count 12 gives "good (12)".
      countView.setText(String.format("%s (%d)", item.getCommentType(), item.getCount()));
    }
  }

  static class CommentItemHolder extends BaseItemHolder<OrderCommentEntity> {
    TextView nameView;
    TextView contentView;
    TextView titleView;
    TextView timeView;
    TextView replyView;
    ImageView avatarView;
    StarRatingBar ratingBar;

    public CommentItemHolder(View view) {
      super(view);
      nameView = (TextView) view.findViewById(R.id.text_name);
      contentView = (TextView) view.findViewById(R.id.text_content);
      titleView = (TextView) view.findViewById(R.id.text_title);
      timeView = (TextView) view.findViewById(R.id.text_time);
      replyView = (TextView) view.findViewById(R.id.text_reply);
      ratingBar = (StarRatingBar) view.findViewById(R.id.star_rating_bar);
      avatarView = (ImageView) view.findViewById(R.id.image_avatar);
    }

    @Override
    void bind(final OrderCommentEntity item) {
      nameView.setText(item.getUserName());
      contentView.setText(item.getContent());
      // The reply line is hidden when the reply is null or empty, so a recycled holder does not
      // show another comment's reply.
      if (!TextUtils.isEmpty(item.getReply())) {
        replyView.setText(String.format("卖家回复：%s", item.getReply()));
        replyView.setVisibility(View.VISIBLE);
      } else {
        replyView.setVisibility(View.GONE);
      }
      // createTime is read as epoch milliseconds and shown as year-month-day hour:minute.
      timeView.setText(dateFormat.format(new Date(item.getCreateTime())));
      ratingBar.setRating(item.getRating());

      ImageDisplayConfigs.initBitmapWorker().loadImage(avatarView, item.getUserAvatar(),
          ImageDisplayConfigs.getAvatarBitmapConfig());
    }
  }

  static class DesignerCommentHolder extends BaseItemHolder<ShopItemProfessionalRecommendEntity> {
    AppCompatImageView avatarView;
    TextView designerNameView;
    ExpandTextView expandableContentView;
    TextView switchView;

    public DesignerCommentHolder(View view) {
      super(view);
      avatarView = (AppCompatImageView) view.findViewById(R.id.image_avatar);
      designerNameView = (TextView) view.findViewById(R.id.text_designer_name);
      expandableContentView = (ExpandTextView) view.findViewById(R.id.expandableTextView);
      switchView = (TextView) view.findViewById(R.id.text_switch);
    }

    @Override
    void bind(final ShopItemProfessionalRecommendEntity item) {
      designerNameView.setText(item.getShopMemberName());
      // Flips the current expanded state; the callback passed to setText then updates the switch
      // label and icon.
      switchView.setOnClickListener(view -> {
        boolean isExpanded = expandableContentView.isExpanded();
        expandableContentView.setChanged(!isExpanded);
      });
      expandableContentView.setMaxLineCount(5);
      // The callback drives the switch: onExpand and onCollapse each set their own label and arrow
      // icon and show the switch, while onLoss hides it.
      expandableContentView.setText(item.getContent(), false, new ExpandTextView.Callback() {
        @Override
        public void onExpand() {
          switchView.setText("收起");
          Drawable drawable = MLApplication.getInstance().getDrawable(R.drawable.icon_takeuparrow);
          // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
          // to its minimum dimensions first.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          switchView.setCompoundDrawables(null, null, drawable, null);
          switchView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCollapse() {
          switchView.setText("展开");
          Drawable drawable = MLApplication.getInstance().getDrawable(R.drawable.icon_openarrow);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          switchView.setCompoundDrawables(null, null, drawable, null);
          switchView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoss() {
          switchView.setVisibility(View.GONE);
        }
      });

      ImageDisplayConfigs.initBitmapWorker().loadImage(avatarView, item.getShopMemberAvatar(),
          ImageDisplayConfigs.getAvatarBitmapConfig());
    }
  }
}
