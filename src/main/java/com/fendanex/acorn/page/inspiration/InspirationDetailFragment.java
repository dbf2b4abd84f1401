package com.fendanex.acorn.page.inspiration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.inspiration.DeleteInspiration;
import com.fendanex.acorn.action.inspiration.GetInspiration;
import com.fendanex.acorn.action.inspiration.GetLikeStatus;
import com.fendanex.acorn.action.inspiration.LikeInspirationAction;
import com.fendanex.acorn.action.inspiration.ReportInspiration;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.inspiration.tag.InspirationCaseImgCompoundListFindByTagFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.styleselector.CardTagsLayout;
import com.fendanex.acorn.selector.TagSelector;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;
import com.fendanex.gardatra.sparkfacade.thrift.SparkIsLiked;

import java.util.ArrayList;

/**
 * Detail page for one inspiration. The caller passes either the full entity or only its id.
 */
public class InspirationDetailFragment extends FrontController.FrontStub {

	private View rootView;
	private View backButton;
	View likeButton;
	
	private View moreButton;
	private ImageView avatarView;
	private TextView titleView;
	private TextView contentView;
	private View likeIcon;
	private View likeLoadingView;
	private View storeView;
	private CardTagsLayout tagsLayout;
	private TagSelector tagsAdapter;
	ImageView imageView;
	ImageView likeOverlayView;
	private BitmapWorker imageLoader;
	private Handler handler;
	ActionMenuPopup moreMenu;
	LoadingDialogFragment loadingDialog;
	
	InspirationEntity inspiration;
	private long inspirationId;
	
	/**
	 * When set, this takes precedence over the id, and no fetch is made.
	 */
	public void setData(InspirationEntity inspiration) {
		this.inspiration = inspiration;
	}
	
	/**
	 * Used only when no entity was set; the entity is then fetched in onActivityCreated.
	 */
	public void setData(long inspirationId) {
		this.inspirationId = inspirationId;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_inspiration_detail, null);
		backButton = rootView.findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		likeButton = rootView.findViewById(R.id.likeButton);
		likeButton.setOnClickListener(clickListener);
		
		likeIcon = rootView.findViewById(R.id.likeIcon);
		likeLoadingView = rootView.findViewById(R.id.likeLoadingView);
		
		moreButton = rootView.findViewById(R.id.moreButton);
		moreButton.setOnClickListener(clickListener);
		storeView = rootView.findViewById(R.id.storeView);
		storeView.setOnClickListener(clickListener);
		likeOverlayView = (ImageView) rootView.findViewById(R.id.likeOverlayImageView);
		imageView = (ImageView) rootView.findViewById(R.id.imageView);
		imageView.setOnClickListener(doubleClickListener);

		avatarView = (ImageView) rootView.findViewById(R.id.avatarView);
		titleView = (TextView) rootView.findViewById(R.id.titleView);
		contentView = (TextView) rootView.findViewById(R.id.contentView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		imageLoader = ImageHelper.initBitmapWorker();
		handler = new Handler();
		tagsLayout = (CardTagsLayout) rootView.findViewById(R.id.tagsLayout);
        tagsAdapter = new TagSelector(mParentAct, tagsLayout);
        tagsAdapter.setMarginByDIP(15);
        tagsAdapter.setTagResId(R.layout.item_inspiration_tag);
        tagsAdapter.setOnTagClickListener(tagClickListener);
        
		// With an entity, the page binds at once; otherwise binding waits for the task 6012
		// result.
		if (inspiration != null) {
			bindData();
			bindMenu();
			checkLikeStatus();
		} else {
			doRequest(new GetInspiration(inspirationId));
		}
		
        // The root view takes focus so keyListener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(keyListener);
	}
	
	/**
	 * Requires inspiration and its store to be non-null.
	 */
	private void bindData() {
		imageLoader.loadImage(imageView, inspiration.getImgUrl(), ImageHelper.getInspirationBitmapConfig());

		if (inspiration.getTags()!=null && !inspiration.getTags().isEmpty()) {
			tagsLayout.setVisibility(View.VISIBLE);
			tagsAdapter.setData(inspiration.getTags());
		} else {
			tagsLayout.setVisibility(View.GONE);
		}
		StoreEntity store = inspiration.getStore();
		imageLoader.loadImage(avatarView, store.getLogoUrl(), ImageHelper.getAvatarBitmapConfig());
		titleView.setText(store.getTitle());
		if (TextUtils.isEmpty(inspiration.getContent())) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			String text = inspiration.getContent();
			// The content is wrapped in curly quotes, and a straight quote at either end is
			// replaced. For example, "nice" becomes “nice”, and nice also becomes “nice”.
			if (!text.startsWith(LEFT_DOUBLE_QUOTATION_MARK)) {
                if (text.startsWith("\"")) {
                   text = LEFT_DOUBLE_QUOTATION_MARK + text.substring(1); 
                } else {
                	text = LEFT_DOUBLE_QUOTATION_MARK + text;
                }
			}
			if (!text.endsWith(RIGHT_DOUBLE_QUOTATION_MARK)) {
                if (text.endsWith("\"")) {
                   text = text.substring(0,text.length()-1) + RIGHT_DOUBLE_QUOTATION_MARK; 
                } else {
                	text = text + RIGHT_DOUBLE_QUOTATION_MARK;
                }
			}
			contentView.setText(text);
		}
	}
	
	/**
	 * The owner gets a delete entry (id 100), while everyone else gets report (id 101). The
	 * loading dialog's texts match that action. Binding again rebuilds the menu and the dialog.
	 */
	private void bindMenu() {
		moreMenu = new ActionMenuPopup(mParentAct, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Delete asks for confirmation first, while report is sent at once. The menu
                // closes after either choice.
                if (id==100) {
                	new AlertDialog.Builder(mParentAct).setMessage("确定删除?")
                	  .setPositiveButton("确认", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									doRequest(new DeleteInspiration(inspiration.getId()));
									loadingDialog.show(getChildFragmentManager(),LoadingDialogFragment.class.getName());
								}
							}).setNegativeButton("取消", null).show();
                } else if (id==101) {
                	doRequest(new ReportInspiration(inspiration.getId()));
                	loadingDialog.show(getChildFragmentManager(),LoadingDialogFragment.class.getName());
                }
                moreMenu.hideMenu();
            }
        });
		if (UserSession.getInstance().getUser().getUserId()==inspiration.getOwnerId()) {// 是用户自己发表的
			moreMenu.addMenuButton(100, "删除", getResources().getColor(R.color.action_red));
			loadingDialog = new LoadingDialogFragment(mParentAct, "删除中...", "删除成功");
		} else {
			moreMenu.addMenuButton(101, "举报", getResources().getColor(R.color.font_dark_gray));
			loadingDialog = new LoadingDialogFragment(mParentAct, "举报中...", "举报成功");
		}
	}

	/**
	 * Like status is only queried for a logged-in account. Until the result arrives, the like
	 * button keeps its layout state.
	 */
	private void checkLikeStatus() {
		if (UserSession.getInstance().isLoggedOnAccount()) {
			doRequest(new GetLikeStatus(inspiration.getId()));
		}
	}
	
	
	
	@Override
	public String getUmengPageName() {
		return "灵感详情";
	}
	
    private static final String LEFT_DOUBLE_QUOTATION_MARK = "“";
    private static final String RIGHT_DOUBLE_QUOTATION_MARK = "”";
	
	@Override
	protected final void handleResult(long taskId, Bundle arg, com.chonwhite.httpoperation.HttpResponse result) {
		super.handleResult(taskId, arg, result);
		// The like count is adjusted locally rather than reloaded. For example, 10 becomes 11 on
		// like, and 10 becomes 9 on unlike. The broadcast lets other pages update the same
		// inspiration.
		if (taskId==6004L) {
			likeIcon.setVisibility(View.VISIBLE);
			likeLoadingView.setVisibility(View.GONE);
			boolean like = (Boolean) result.data;
			likeButton.setSelected(like);
			int likeCount = inspiration.getLikeCount();
			if (like) {
				likeCount +=1;
			} else {
				likeCount -=1;
			}
			inspiration.setLikeCount(likeCount);
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_INSPIRATION");
			intent.putExtra("KEY_INSPIRATION_ID", inspiration.getId());
			intent.putExtra("KEY_LIKE", like);
			intent.putExtra("KEY_LIKE_COUNT", likeCount);
			getActivity().sendBroadcast(intent);
		} else if (taskId==6007L) {
			// The first list element carries the like status. The like button is only made visible
			// once that status is known.
			ArrayList<?> datas = (ArrayList<?>) result.list;
			SparkIsLiked liked = (SparkIsLiked) datas.get(0);
			likeButton.setSelected(liked.isLike);
			likeButton.setVisibility(View.VISIBLE);
		} else if (taskId==6006L) {
			loadingDialog.complete();
			// Going back waits 1000 ms so the completed dialog stays readable. The deletion
			// broadcast is sent right away.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					back();
				}
			}, 1000);
			Intent intent = new Intent();
			intent.setAction("ACTION_DELETE_INSPIRATION");
			intent.putExtra("KEY_INSPIRATION_ID", inspiration.getId());
			getActivity().sendBroadcast(intent);
		} else if (taskId==6008L) {
			loadingDialog.complete();
		} else if (taskId==6012L) {
			// A null result leaves the page unbound.
			if (result.data!=null) {
				inspiration = (InspirationEntity) result.data;
				bindData();
				bindMenu();
				checkLikeStatus();
			}
		}
	}

	/**
	 * A logged-out user gets the login dialog instead. After a successful login, only the like
	 * status is refreshed; the requested like is not sent.
	 */
	public void requestLikeInspiration(boolean like) {
		if (!UserSession.getInstance().isLoggedOnAccount()) {
			LoginFragment loginDialog = new LoginFragment();
			loginDialog.show(getFragmentManager(),"TAG_LOGIN_DIALOG");
			loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (UserSession.getInstance().isLoggedOnAccount()) {
						checkLikeStatus();
					}
				}
			});
		} else {
			if (inspiration!=null) {
				doRequest(new LikeInspirationAction(inspiration.getId(), like));
				// The icon is swapped for a spinner until the task 6004 result restores it.
				likeIcon.setVisibility(View.GONE);
				likeLoadingView.setVisibility(View.VISIBLE);
			}
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v==backButton) {
				back();
			} else if (v==storeView) {
				// This avoids stacking a store page directly on another store page.
				if (inspiration==null || FrontController.getInstance().getTopFrontStub() instanceof StoreMainFragment) {
					return;
				}
				StoreEntity store = inspiration.getStore();
				StoreMainFragment fragment = (StoreMainFragment) FrontController.getInstance().
						startFragment(StoreMainFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
				fragment.initStoreId(store.getId()); // the spark names only the store's id, title and logo: the page loads the store
				UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(),store.getId()+"");
		        UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(), (int)store.getId());
			} else if (v==likeButton) {
				// The request is the opposite of the current selection, so the button toggles.
				boolean like = !likeButton.isSelected();
				requestLikeInspiration(like);
			} else if (v==moreButton && moreMenu!=null) {
				moreMenu.show();
			}
		}
	};
	
	private View.OnClickListener tagClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TagEntry tag = (TagEntry) v.getTag();
			// This avoids stacking a tag list on another tag list.
			if (FrontController.getInstance().getTopFrontStub() instanceof InspirationCaseImgCompoundListFindByTagFragment) {
				return;
			}
			InspirationCaseImgCompoundListFindByTagFragment fragment = (InspirationCaseImgCompoundListFindByTagFragment) FrontController
					.getInstance().startFragment(
							InspirationCaseImgCompoundListFindByTagFragment.class, null,
							R.anim.slide_right_side_enter,
							R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
			fragment.setInspirationTag(tag);
			UserEventTracker.trace(MLApplication.token, UserEventType.image_tag,UserEventKeyType.type.toString(),tag.getName());
	        UserEventTracker.trace(MLApplication.token, UserEventType.image_tag);
		}
	};
	
	private OnDoubleClickListener doubleClickListener = new OnDoubleClickListener() {
		
		private AnimatorSet animatorSet;
		
		@Override
		public void onDoubleClick(View v) {
			// Double-tap is ignored while the image is still loading or the overlay is still
			// animating.
			if (BitmapWorker.LoadingDrawable.class.isInstance(imageView.getDrawable()) || (animatorSet!=null && animatorSet.isRunning())) {
				return;
			}
			boolean like = likeButton.isSelected(); 
			// Double-tap only likes and never unlikes.
			if (!like) {
				like = !like;
				requestLikeInspiration(like);
				
				animatorSet = new AnimatorSet();
				// The overlay fades in over 300 ms, holds for 1000 ms, then fades out over 300 ms,
				// 1600 ms in all.
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeOverlayView, "alpha", 0,1).setDuration(300);
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeOverlayView, "alpha", 1, 0).setDuration(300);
				animator2.setStartDelay(1000);
				animatorSet.playSequentially(animator1,animator2);
				animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
				animatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						likeOverlayView.setVisibility(View.VISIBLE);
					}
					@Override
					public void onAnimationEnd(Animator animation) {
						likeOverlayView.setVisibility(View.GONE);
					}
				});
				animatorSet.start();
			}
		}
	};
	
	 /** 监控后退键 */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key release is handled. The back key is consumed just to close an open
            // menu; otherwise it passes on.
            if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
                boolean consume = false;
                if (moreMenu != null && moreMenu.isShowing) {
                    moreMenu.hideMenu();
                    consume = true;
                }
                return consume;
            }
            return false;
        }

    };

	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}
	

}
