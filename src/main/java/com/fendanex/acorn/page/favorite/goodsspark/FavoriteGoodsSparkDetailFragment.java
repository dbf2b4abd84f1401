/*
 * Shows the detail page for one favourited goods spark. The page has a square cover image with
 * label markers on it, a description, the designer's card, and a like button. setData must supply
 * the spark before onActivityCreated, which fetches the designer and binds the spark's fields.
 * Markers are placed only after the cover's first layout. Tapping one opens an info overlay over
 * the cover. Tapping like starts an animation and a collect request; only the response flips the
 * liked state and sends a broadcast. Back, like and designer taps all go through onClick.
 */
package com.fendanex.acorn.page.favorite.goodsspark;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BaseWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.goods.CollectGoods;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.widget.image.tag.PictureTagLayout;
import com.fendanex.acorn.widget.image.tag.SparkTagInfoView;

import java.lang.ref.SoftReference;

public class FavoriteGoodsSparkDetailFragment extends FrontController.FrontStub implements View.OnClickListener {

  private PictureTagLayout tagLayout;
  private TextView descText;
  private FrameLayout tagContainer;

  private ImageView coverImage;

  private ImageView designerIcon;
  private TextView nameText;
  private TextView designerDescText;

  private ImageView likeButton;
  private ImageView likeImage;

  private View rootView;
  private GoodsSparkEntity spark;

  private AnimatorSet likeAnimator;

  private DesignerEntity designer;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.layout_favorite_goods_spark_detail, null);

    View backButton = rootView.findViewById(R.id.btn_back);
    backButton.setOnClickListener(this);

    View shareButton = rootView.findViewById(R.id.btn_share);
    shareButton.setOnClickListener(this);

    View goDesignerButton = rootView.findViewById(R.id.btn_designer);
    goDesignerButton.setOnClickListener(this);

    likeButton = (ImageView) rootView.findViewById(R.id.btn_like);
    likeButton.setOnClickListener(this);

    tagContainer = (FrameLayout) rootView.findViewById(R.id.stub_cover);

    // Setting the height to the screen width makes the cover area square. Marker positions depend
    // on this, since both axes are scaled by the width. The cast requires the container's parent
    // to be a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagContainer.getLayoutParams();
    layoutParams.height = MLApplication.screenWidth;
    tagContainer.setLayoutParams(layoutParams);

    coverImage = (ImageView) rootView.findViewById(R.id.image_cover);

    tagLayout = (PictureTagLayout) rootView.findViewById(R.id.picture_tag_layout);
    // Markers are shown read-only: they can be neither dragged nor moved.
    tagLayout.setDrag(false);
    tagLayout.setIsMoveItem(false);

    descText = (TextView) rootView.findViewById(R.id.text_goods_spark_desc);

    designerIcon = (ImageView) rootView.findViewById(R.id.image_icon);
    nameText = (TextView) rootView.findViewById(R.id.text_name);
    designerDescText = (TextView) rootView.findViewById(R.id.text_designer_desc);

    likeImage = (ImageView) rootView.findViewById(R.id.image_like);

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Both calls read spark, so setData must have been called first or they throw a
    // NullPointerException.
    requestDesignerInfo();
    bindSparkData();
  }

  private void bindSparkData() {
    ImageDisplayConfigs.getAppropriateByPathOrUrl(spark.getSparkCoverImgUrl())
            .loadImage(coverImage, spark.getSparkCoverImgUrl(), ImageDisplayConfigs.getGoodsBitmapConfig());
    descText.setText(spark.getContent());
    likeButton.setSelected(spark.isLoginLike());
    // Waits for the first layout so the markers are placed in a measured container. The listener
    // removes itself so the markers are added only once.
    coverImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        refresh(spark);
        coverImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
  }

  private void requestDesignerInfo() {
    doRequest(new LoadDesignerByIdAction(spark.getDesignerId()));
  }

  public void refresh(GoodsSparkEntity spark) {
    // Clears earlier markers so a repeated refresh does not add duplicates.
    tagLayout.removeAllViewsInLayout();

    if (spark.getGoodsSparkLabels() != null && !spark.getGoodsSparkLabels().isEmpty()) {
      addTagViews(spark);
    } else {
      // With no labels, the container's fourth child is hidden; any other child count leaves it
      // untouched because of the null check.
      View childAt = tagContainer.getChildAt(3);
      if (childAt != null) {
        childAt.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 比例换算为像素
   * @param percent 千分比
   */
  private int permillageToPixel(int percent) {
    // With a screen width of 1080, 250 gives (int)(0.25 × 1080) = 270 px. The result is truncated
    // toward zero.
    return (int) (percent / 1000f * MLApplication.screenWidth);
  }

  private void addTagViews(final GoodsSparkEntity spark) {
    for (GoodsSparkLabelEntity sparkLabelInfo : spark.getGoodsSparkLabels()) {

      // Both coordinates scale by the screen width, which matches the square container set up in
      // onCreateView.
      int left = permillageToPixel(sparkLabelInfo.getImgXPermillage());
      int top = permillageToPixel(sparkLabelInfo.getImgYPermillage());

      // The label is stored as the marker's tag so the click handler can read it back.
      tagLayout.addItemView(left, top, sparkLabelInfo, false).itemView.setTag(sparkLabelInfo);
    }

    // Restores the fourth child's visibility from the spark's show flag, which the marker click
    // handler sets and clears.
    if (spark.isShowTagInfo()) {
      View childAt = tagContainer.getChildAt(3);
      if (childAt != null) {
        childAt.setVisibility(View.VISIBLE);
      }
    } else {
      View childAt = tagContainer.getChildAt(3);
      if (childAt != null) {
        childAt.setVisibility(View.GONE);
      }
    }

    tagLayout.setOnItemClickListener(new PictureTagLayout.OnItemClickListener() {
      @Override
      public void onClick(View tag) {
        // Every tap adds a new full-size overlay to the container, filled with the label and a
        // snapshot of the cover. The snapshot is held through a SoftReference. Tapping the overlay
        // hides it and clears the show flag.
        final SparkTagInfoView tagInfoView = new SparkTagInfoView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tagContainer.addView(tagInfoView, params);
        tagInfoView.setData((GoodsSparkLabelEntity) tag.getTag());
        tagInfoView.setBitmap(new SoftReference<>(ViewUtils.convertViewQualityBitmap(coverImage, false)));
        tagInfoView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            spark.setShowTagInfo(false);
            tagInfoView.hide();
          }
        });
        tagInfoView.show();
        spark.setShowTagInfo(true);
        spark.getId();
        spark.getDesignerId();
        ((GoodsSparkLabelEntity)tag.getTag()).getId();
      }
    });

  }

  @Override
  protected void handleResult(long actionId, Bundle bundle, HttpResponse result) {
    super.handleResult(actionId, bundle, result);

    if (actionId == 2608L) {
      // The designer is stored even when null; the designer button checks for null before opening
      // the shop.
      DesignerEntity loadedDesigner = (DesignerEntity) result.data;
      designer = loadedDesigner;
      if (loadedDesigner != null) {
        ImageDisplayConfigs.getAppropriateByPathOrUrl(loadedDesigner.getAvatar())
                .loadImage(designerIcon, loadedDesigner.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        designerDescText.setText(loadedDesigner.getDescription());
        nameText.setText(loadedDesigner.getTitle());
      }

    } else if (actionId == 5017L) {
      // A true result flips both the spark's liked state and the button's selected state, so false
      // becomes true. It then broadcasts the refresh action so listeners can reload. A false
      // result changes nothing.
      boolean liked = (boolean) result.data;
      if (liked) {
        this.spark.setLoginLike(!this.spark.isLoginLike());

        likeButton.setSelected(!likeButton.isSelected());

        if (this.spark.isLoginLike()) {}

        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_FAVORITE_GOODS_SPARK"));
      }
    }
  }

  @Override
  public boolean finish() {
    // Hands the root view to animOut and returns true to report the finish as handled.
    animOut(rootView);
    return true;
  }

  @Override
  public String getUmengPageName() {
    return null;
  }

  /**
   * Must be called before onActivityCreated; nothing else sets spark.
   */
  public void setData(GoodsSparkEntity spark) {
    this.spark = spark;
  }

  private void startLikeAnimation(ImageView likeButton, boolean liked) {
    // Returns early when the drawable is a BaseWorker.DrawableBitmap, and also while an earlier
    // like animation is still running.
    boolean instance = BaseWorker.DrawableBitmap.class.isInstance(likeButton.getDrawable());
    if (instance) {
      return;
    }

    if (likeAnimator != null && likeAnimator.isRunning()) {

    } else {
      // Animates only when the spark is not yet liked, that is, when the tap adds a like.
      if (!liked) {

        likeAnimator = new AnimatorSet();

        ObjectAnimator fadeIn = ObjectAnimator
                .ofFloat(likeImage, "alpha", 0f, 1f)
                .setDuration(300);

        ObjectAnimator fadeOut = ObjectAnimator
                .ofFloat(likeImage, "alpha", 1f, 0f)
                .setDuration(300);

        // Timeline: 300 ms fade in, a 1000 ms hold, then 300 ms fade out, for 1600 ms in all.
        // likeImage is visible only during that time.
        fadeOut.setStartDelay(1000);

        likeAnimator.playSequentially(fadeIn, fadeOut);

        likeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        likeAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            likeImage.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            likeImage.setVisibility(View.GONE);
          }
        });

        likeAnimator.start();
      }
    }
  }

  private void toggleLike() {
    // The state is read before the request; it flips only when the response reaches handleResult.
    boolean liked = spark.isLoginLike();
    startLikeAnimation(likeButton, liked);

    doRequest(new CollectGoods(spark.getId()));
  }

  private void openDesignerShop(final DesignerEntity designer) {
    FrontController frontController = FrontController.getInstance();
    boolean shopProPage = frontController.getTopFrontStub() instanceof ShopProfessorInfoFragment;
    if (!shopProPage) {
      // The cast relies on startFragment returning the started instance. The designer is passed
      // through initData rather than through arguments.
      ShopProfessorInfoFragment shopProfessorInfoFragment = (ShopProfessorInfoFragment) FrontController.getInstance().startFragment(ShopProfessorInfoFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
      shopProfessorInfoFragment.initData(designer);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_back) {
      back();
    } else if (v.getId() == R.id.btn_like) {
      toggleLike();
    } else if (v.getId() == R.id.btn_designer) {
      // The designer button does nothing until the designer request has returned a non-null
      // designer.
      if (designer != null) {
        openDesignerShop(designer);
      }
    }
  }
}
