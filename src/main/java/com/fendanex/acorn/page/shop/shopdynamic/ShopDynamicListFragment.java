/*
 * Shows one shop post as a list header above its paged comments, with liking, posting a comment
 * and deleting one's own comment. Started with a post and its shop, it binds them at once and asks
 * for comments. Started with only an id, it asks the presenter to find the post by id, and
 * getDynamicIdSuccess then requests the comments. User actions go to the DynamicPresenter, and the
 * presenter reports back through the DynamicView methods, which update the comment adapter, the
 * header views and the refresh layout. The fragment is registered with EventBus from onCreate to
 * onDestroy so a login event reloads the post.
 */
package com.fendanex.acorn.page.shop.shopdynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.shop.ShopDynamicCommentEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.shop.shopdynamic.presenter.DynamicPresenter;
import com.fendanex.acorn.page.shop.shopdynamic.presenter.impl.DynamicPresenterImpl;
import com.fendanex.acorn.page.shop.shopdynamic.view.DynamicView;
import com.fendanex.acorn.util.RecyclerItemUtil;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.TextWatcherAdapter;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.GridLayoutManagerWrapper;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;
import com.zyyoona7.popup.EasyPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShopDynamicListFragment extends FrontController.FrontStub implements DynamicView {

  @BindView(R.id.list_dynamic) RecyclerView listDynamic;
  @BindView(R.id.refresh_layout) MaterialSmoothRefreshLayout refreshLayout;
  @BindView(R.id.edit_message) EditText editMessage;
  @BindView(R.id.text_send) TextView textSend;

  TextView shopNameView;
  TextView shopAddressView;
  TextView contentView;
  TextView timeView;
  TextView commentCountView;
  TextView likeCountView;
  View likeIcon;
  View unlikeIcon;
  View likeButton;
  RecyclerView imageList;

  private HeaderAndFooterWrapper headerAdapter;
  private CommonAdapter<String> imageAdapter;
  private CommonAdapter<ShopDynamicCommentEntity> commentAdapter;
  private SoftKeyboardManager keyboardManager;

  private EasyPopup deleteDialog;
  /**
   * Raw screen coordinates of the last finger-down on a comment row, read when the delete popup is
   * placed.
   */
  private int touchX;
  private int touchY;

  /**
   * Used only for the post's own time; comment rows go through TimeFormatter instead.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  /**
   * 90dp converted to pixels once, then used as both width and height of each thumbnail load.
   */
  private int imageSize = SystemUtils.dp2px(90f);
  private DynamicPresenter presenter;
  Unbinder unbinder;
  View headerView;
  /**
   * Stays 0 when the fragment was built from entities, because getLong returns 0 for a missing
   * key.
   */
  private long dynamicId = 0;

  /**
   * Both parcelables must be non-null for onActivityCreated to bind the post at once instead of
   * looking it up by id.
   */
  public static ShopDynamicListFragment newInstance(ShopDynamicEntity entity, ShopEntity shop) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("key_shop_dynamic", entity);
    bundle.putParcelable("key_shop", shop);
    ShopDynamicListFragment fragment = new ShopDynamicListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Only the id is stored, so the post and shop are fetched through the presenter later.
   */
  public static ShopDynamicListFragment newInstance(long dynamicId) {
    Bundle bundle = new Bundle();
    bundle.putLong("key_dynamicId", dynamicId);
    ShopDynamicListFragment fragment = new ShopDynamicListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy, so onLogin is delivered only while the fragment
    // exists.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_shop_dyanmic_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The send button is selected only when the trimmed text is non-empty, e.g. "  " leaves it
    // unselected.
    editMessage.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        if (TextUtils.isEmpty(editMessage.getText().toString().trim())) {
          textSend.setSelected(false);
        } else {
          textSend.setSelected(true);
        }
      }
    });

    // A guest who taps the input gets the login dialog and the keyboard is hidden; keyboardManager
    // is assigned below, before any tap can run this.
    editMessage.setOnClickListener(v -> {
      if (!UserSession.getInstance().isLoggedOnAccount()) {
        showLoginDialog();
        keyboardManager.hideKeyboard(editMessage);
      }
    });

    keyboardManager = new SoftKeyboardManager(editMessage);
    listDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
    refreshLayout.setEnableKeepRefreshView(true);
    refreshLayout.setDisableLoadMore(false);
    refreshLayout.setEnableFooterDrawerStyle(true);
    refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
      // isRefresh is true for a pull-down reload and false for load-more.
      @Override public void onRefreshBegin(final boolean isRefresh) {
        refreshData(isRefresh);
      }

      @Override public void onRefreshComplete(boolean isRefresh) {

      }
    });

    initPopup();
  }

  /**
   * The key chosen at creation decides the route: the id path finds the post again before each
   * comment request, and the entity path asks for comments directly.
   */
  private void refreshData(boolean isRefresh) {
    if (getArguments().containsKey("key_dynamicId")) {
      presenter.findShopDynamicById(dynamicId, isRefresh);
    } else {
      if (isRefresh) {
        presenter.requestShopDynamicComment();
      } else {
        presenter.requestNextShopDynamicComment();
      }
    }
  }

  /**
   * One popup is created and reused by every long-pressed comment; only its delete button's
   * listener changes between uses.
   */
  private void initPopup() {
    deleteDialog = EasyPopup.create()
        .setContext(getActivity())
        .setContentView(R.layout.ui_dynamic_comment_delete)
        .setFocusAndOutsideEnable(true)
        .apply();
  }

  /**
   * The presenter is created here, after the views are bound, and setupList must run before the
   * header fields are bound.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    assert getArguments() != null;
    ShopDynamicEntity dynamic = getArguments().getParcelable("key_shop_dynamic");
    ShopEntity shop = getArguments().getParcelable("key_shop");
    dynamicId = getArguments().getLong("key_dynamicId");

    presenter = new DynamicPresenterImpl(getOperationListener(), this);
    setupList();

    // The values 0 and 1 given to setActionId are passed as they are; the id path asks for the
    // post with isRefresh true.
    if (dynamic != null && shop != null) {
      setShopEntity(shop);
      refreshDynamic(dynamic);
      presenter.setData(dynamic, shop);
      presenter.setActionId(0);
      presenter.requestShopDynamicComment();
    } else {
      presenter.setActionId(1);
      presenter.findShopDynamicById(dynamicId, true);
    }
  }

  /**
   * Because of the header wrapper, adapter position 0 is the header and data index i sits at
   * position i + 1, which handleDeleteComment relies on.
   */
  private void setupList() {
    createCommentAdapter();
    headerAdapter = new HeaderAndFooterWrapper<>(commentAdapter);
    headerAdapter.addHeaderView(createHeaderView());
    listDynamic.setAdapter(headerAdapter);
  }

  private void createCommentAdapter() {
    commentAdapter = new CommonAdapter<ShopDynamicCommentEntity>(getActivity(),
        R.layout.ui_item_dynamic_comment, new ArrayList<>()) {
      @Override protected void convert(ViewHolder holder, ShopDynamicCommentEntity entity,
          int position) {
        bindComment(holder, entity, position);
      }

      protected void bindComment(ViewHolder holder, ShopDynamicCommentEntity entity, int position) {
        ImageView avatarImg = holder.itemView.findViewById(R.id.image_avatar);
        ImageDisplayConfigs.initBitmapWorker()
            .loadImage(avatarImg, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        holder.setText(R.id.text_time, TimeFormatter.format(entity.getCreateTime()));
        holder.setText(R.id.text_content, entity.getContent());
        holder.setText(R.id.text_name, entity.getUsername());

        // Returns false so the touch still reaches long-click handling; it only records where the
        // finger went down.
        holder.itemView.setOnTouchListener((v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
          }
          return false;
        });

        // Only a logged-in author of the comment gets the popup, and true consumes the long press;
        // any other user gets false and nothing is shown.
        holder.itemView.setOnLongClickListener(v -> {
          if (UserSession.getInstance().isLoggedOnAccount()
              && UserSession.getInstance().getUser().getUserId() == entity.getUserId()) {
            View deleteButton = deleteDialog.getContentView().findViewById(R.id.btn_delete);
            // Replaced on each show so the button deletes this row's comment; getAdapterPosition
            // is read at click time and counts the header.
            deleteButton.setOnClickListener(button -> {
              presenter.requestDeleteComment(entity.getId(), holder.getAdapterPosition());
              deleteDialog.dismiss();
            });
            // The popup sits 50 px left of and 150 px above the touch, e.g. a touch at (400, 900)
            // places it at (350, 750).
            deleteDialog.showAtLocation(holder.itemView, Gravity.NO_GRAVITY, touchX - 50,
                touchY - 150);
            return true;
          }
          return false;
        });
      }
    };
  }

  /**
   * Inflated against listDynamic without attaching it, and the found views are cached in fields
   * that bindDynamic, setShopEntity and the handle methods write to.
   */
  private View createHeaderView() {
    headerView = LayoutInflater.from(getActivity())
        .inflate(R.layout.ui_head_dynamic_shop, listDynamic, false);
    // The shop is read from the presenter at click time, not when the header is built.
    headerView.findViewById(R.id.btn_to_shop)
        .setOnClickListener(view -> openShop(presenter.getShop()));

    shopNameView = headerView.findViewById(R.id.text_shop_name);
    shopAddressView = headerView.findViewById(R.id.text_shop_address);
    contentView = headerView.findViewById(R.id.text_content);
    timeView = headerView.findViewById(R.id.text_time);

    likeButton = headerView.findViewById(R.id.btn_like);
    likeCountView = headerView.findViewById(R.id.text_like_count);
    likeIcon = headerView.findViewById(R.id.image_like);
    unlikeIcon = headerView.findViewById(R.id.image_un_like);

    commentCountView = headerView.findViewById(R.id.text_comment_count);

    imageList = headerView.findViewById(R.id.list_image);
    imageList.addItemDecoration(RecyclerItemUtil.getDividerItem(R.drawable.divider_default_20));

    // A grid of three columns; closeScrollVertically is called on the wrapper before it is
    // attached.
    GridLayoutManagerWrapper manager = new GridLayoutManagerWrapper(getActivity(), 3);
    manager.closeScrollVertically();
    imageList.setLayoutManager(manager);
    return headerView;
  }

  private void showLoginDialog() {
    new LoginFragment().show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
  }

  /**
   * The event string is ignored; any event with this tag makes the presenter reload the post. Keep
   * stops shrinking from removing a method that EventBus finds by reflection.
   */
  @Subscriber(tag = "tag_action_login") @android.support.annotation.Keep
  public void onLogin(String eventTarget) {
    presenter.requestFindDynamic();
  }

  /**
   * A new adapter is built on each bind, and the same list goes to the gallery so a tapped
   * position matches its index there.
   */
  private void setImages(final List<String> images) {
    imageAdapter = new CommonAdapter<String>(getActivity(), R.layout.ui_item_dynamic_image, images) {
      @Override protected void convert(ViewHolder holder, String url, final int position) {
        bindImage(holder, url, position);
      }

      protected void bindImage(ViewHolder holder, String url, final int position) {
        ImageView imageView = ((ImageView) holder.itemView.findViewById(R.id.image));
        ImageDisplayConfigs.initBitmapWorker()
            .loadImage(imageView, url, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(
                imageSize, imageSize));
        imageView.setOnClickListener(v -> openImageGallery(position, images));
      }
    };
    imageList.setAdapter(imageAdapter);
  }

  private void openImageGallery(int index, List<String> images) {
    // Skips opening when a gallery is already on top, e.g. after a quick double tap.
    if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
      ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance()
          .startFragment(ImageGalleryFragment.class, null,
              FrontController.LaunchMode.Normal);
      // Images are handed to the gallery after startFragment returns it.
      fragment.setInfo(images.toArray(), index, null);
    }
  }

  private void openShop(final ShopEntity shop) {
    if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment)) {
      FrontController.getInstance()
          .startFragmentEnterRight(ShopInfoFragment.newInstance(shop, ""));
    }
  }

  /**
   * Returning true means the fragment handles its own exit: the keyboard is hidden and the exit
   * animation runs.
   */
  @Override public boolean finish() {
    keyboardManager.hideKeyboard(editMessage);
    animOut(getView());
    return true;
  }

  @Override public String getUmengPageName() {
    return null;
  }

  /**
   * After unbind the bound view fields are null, so no view code should run after this point.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({ R.id.btn_back, R.id.text_send })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        back();
        break;
      case R.id.text_send:
        // Whitespace-only input shows a toast and sends no request.
        String content = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          showToastMsg("请正确填写内容");
          return;
        }

        presenter.requestAddShopDynamicComment(content);
        break;
    }
  }

  /**
   * Appends one page. An empty page still refreshes the list, and hasNext false turns load-more
   * off and shows the no-more footer until a reload turns it back on.
   */
  @Override public void handleAddComment(List<ShopDynamicCommentEntity> comments, boolean hasNext) {
    // Results can arrive after the fragment has left its activity, and then all view updates are
    // skipped.
    if (!isAdded() || isDetached()) return;
    if (!comments.isEmpty()) {
      commentAdapter.getData().addAll(comments);
    }
    commentAdapter.notifyDataSetChanged();
    headerAdapter.notifyDataSetChanged();
    if (!hasNext) {
      refreshLayout.setDisablePerformLoadMore(true);
      refreshLayout.getDefaultFooter().setNoMoreData(true);
    }
    refreshLayout.refreshComplete();
  }

  /**
   * Replaces the whole list. Both flags are set from hasNext, so a reload turns load-more back on
   * after an earlier last page. Scrolling to 0 shows the header.
   */
  @Override public void handleRefreshComment(List<ShopDynamicCommentEntity> commentEntities, boolean hasNext) {
    if (!isAdded() || isDetached()) return;
    keyboardManager.hideKeyboard(editMessage);
    commentAdapter.getData().clear();
    if (!commentEntities.isEmpty()) {
      commentAdapter.getData().addAll(commentEntities);
    }
    headerAdapter.notifyDataSetChanged();
    refreshLayout.setDisablePerformLoadMore(!hasNext);
    refreshLayout.getDefaultFooter().setNoMoreData(!hasNext);
    refreshLayout.refreshComplete();
    listDynamic.scrollToPosition(0);
  }

  /**
   * The count comes from the presenter's current post, not from the entity bound earlier.
   */
  @Override public void handleLikeDynamic(boolean isLike) {
    if (!isAdded() || isDetached()) return;
    likeButton.setSelected(isLike);
    if (isLike) {
      likeIcon.setVisibility(View.VISIBLE);
      unlikeIcon.setVisibility(View.INVISIBLE);
    } else {
      unlikeIcon.setVisibility(View.VISIBLE);
      likeIcon.setVisibility(View.INVISIBLE);
    }
    likeCountView.setText(String.valueOf(presenter.getShopDynamic().getLikeCount()));
  }

  /**
   * Clearing the input also fires the text watcher, and the send button is deselected here as
   * well.
   */
  @Override public void handleRefreshCount() {
    if (!isAdded() || isDetached()) return;
    commentCountView.setText(
        String.format("评论 (%d)", presenter.getShopDynamic().getCommentCount()));
    editMessage.setText("");
    textSend.setSelected(false);
  }

  @Override public void handleDeleteComment(int position) {
    if (!isAdded() || isDetached()) return;
    // position counts the header view, the data list does not
    commentAdapter.getData().remove(position - 1);
    // The adapter position is used for the removal notice, e.g. the second comment has adapter
    // position 2 and data index 1.
    headerAdapter.notifyItemRemoved(position);
  }

  @Override public void refreshDynamic(ShopDynamicEntity entity) {
    bindDynamic(entity);
  }

  /**
   * The second step of the id path: once the post is known, comments are reloaded or the next page
   * is asked for.
   */
  @Override public void getDynamicIdSuccess(boolean isRefresh) {
    if (isRefresh) {
      presenter.requestShopDynamicComment();
    } else {
      presenter.requestNextShopDynamicComment();
    }
  }

  /**
   * A null shop, or an empty name or address, leaves the earlier text in place.
   */
  @Override public void setShopEntity(ShopEntity entity) {
    if (entity == null) return;
    if (!TextUtils.isEmpty(entity.getName())) {
      shopNameView.setText(entity.getName());
    }

    if (!TextUtils.isEmpty(entity.getAddress())) {
      shopAddressView.setText(entity.getAddress());
    }
  }

  private void bindDynamic(ShopDynamicEntity entity) {
    contentView.setText(entity.getContent());
    // createTime is taken as epoch milliseconds by Date.
    timeView.setText(dateFormat.format(new Date(entity.getCreateTime())));
    commentCountView.setText(String.format("评论 (%d)", entity.getCommentCount()));
    likeCountView.setText(String.valueOf(entity.getLikeCount()));

    likeButton.setSelected(entity.isHasLike());
    // Asks for the opposite of the button's current state, e.g. a selected button sends
    // requestLike(false); handleLikeDynamic then updates the selection.
    likeButton.setOnClickListener(view -> {
      if (UserSession.getInstance().isLoggedOnAccount()) {
        boolean select = view.isSelected();
        presenter.requestLike(!select);
      } else {
        showLoginDialog();
      }
    });
    if (entity.isHasLike()) {
      likeIcon.setVisibility(View.VISIBLE);
      unlikeIcon.setVisibility(View.INVISIBLE);
    } else {
      unlikeIcon.setVisibility(View.VISIBLE);
      likeIcon.setVisibility(View.INVISIBLE);
    }

    // With no images the grid adapter is left as it was.
    if (entity.getImages() != null && !entity.getImages().isEmpty()) {
      setImages(entity.getImages());
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
