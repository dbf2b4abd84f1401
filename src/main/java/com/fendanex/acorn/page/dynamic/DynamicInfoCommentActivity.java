/*
 * Shows one post with its comment list, takes a new comment or a reply to an existing one, and
 * sends thumb-up and report actions. Each onResume calls loadComments, which requests the post
 * detail. That result, handled under request id 2652, rebuilds the list header and then requests
 * the first page of comments, whose result (2643) fills the shared comments list behind the
 * adapter. All requests go through the base activity's doRequest, and their results return to
 * onRequestResult keyed by numeric request id. A reply is marked by a "回复@name：" prefix stored as
 * the input's tag, which the text watcher keeps intact. When comments changed, onPause broadcasts
 * the first three locally.
 */
package com.fendanex.acorn.page.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.operation.CancelThumbUpResponse;
import com.fendanex.acorn.operation.CommentListResponse;
import com.fendanex.acorn.operation.DynamicActionResponse;
import com.fendanex.acorn.operation.AddCommentResponse;
import com.fendanex.acorn.operation.ThumbUpResponse;
import com.fendanex.acorn.operation.TweetDetailResponse;
import com.fendanex.acorn.operation.request.AddCommentRequest;
import com.fendanex.acorn.operation.request.CancelThumbUpRequest;
import com.fendanex.acorn.operation.request.CommentListRequest;
import com.fendanex.acorn.operation.request.ReportCommentRequest;
import com.fendanex.acorn.operation.request.ThumbUpRequest;
import com.fendanex.acorn.operation.request.TweetDetailRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DynamicCommentEntity;
import com.fendanex.acorn.entity.DynamicDetailEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.group.list.TimeFormatter;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment4Activity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoCommentActivity extends BaseAct {

	private ProgressView footProgress;
	private BottomRequestMoreListView listView;
	private List<DynamicCommentEntity> comments;
	private DynamicCommentAdapter commentAdapter;
	private DynamicDetailEntity dynamicDetail;
	/**
	 * Read from the intent in onCreate, -1 when the extra is missing.
	 */
	long tweetId;

	private View headerView;
	/**
	 * Paging cursor. 0 asks for the first page, loadComments resets it, and each comment result
	 * sets it to the id of the last loaded comment.
	 */
	private long lastCommentId = 0;
	private SoftKeyboardManager keyboardManager;
	private View backButton;
	private View submitButton;
	EditText commentInput;

	/**
	 * Set only after a 2644 result; it makes onPause send the broadcast.
	 */
	private boolean commentsChanged = false;

	private ImageWorker bitmapWorker;

	private ActionMenuPopup actionMenu;

	// 100: 回复, 101: 举报
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			// Reply copies the tapped comment into replyTarget and prefills the input with the
			// prefix. The prefix is also saved as the tag, so the send path and the watcher know
			// how many leading characters to treat as the prefix.
			if (id == 100) {
				replyTarget = menuTarget;
				if (replyTarget != null) {
					String tag = "回复@" + replyTarget.getName() + "：";
					commentInput.setTag(tag);
					// Set before setText so beforeTextChanged does not treat the inserted prefix
					// as an edit inside an existing prefix.
					suppressTextWatcher = true;
					commentInput.setText(tag);
					commentInput.setSelection(tag.length());
				}
			} else if (id == 101) {
				// Sends the id of the loaded post detail, which only the 2652 result assigns.
				doRequest(new ReportCommentRequest(dynamicDetail.getId()), DynamicActionResponse.class);
			}

			actionMenu.hideMenu();
		}
	};

	/**
	 * Non-null means the next send is a reply to this comment's poster. It is cleared when the
	 * prefix is deleted and after a 2644 result.
	 */
	DynamicCommentEntity replyTarget;

	/**
	 * The comment whose row was last tapped, kept until the menu's Reply button is chosen.
	 */
	private DynamicCommentEntity menuTarget;

	private View.OnClickListener bottomClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.send) {
				// Not logged in: a login dialog is shown. On dismissal the same send steps run
				// only if login succeeded, so the typed text is kept. These steps repeat the
				// logged-in branch below and must be changed together with it.
				if (!UserSession.getInstance().isLoggedOnAccount()) {
					LoginFragment f = new LoginFragment();
					f.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
					f.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (UserSession.getInstance().isLoggedOnAccount()) {
								String comment = commentInput.getText().toString();
								String tag = (String) commentInput.getTag();
								if (tag != null) {
									// Strips the prefix, e.g. tag "回复@x：" (5 characters) and text
									// "回复@x：hi" give "hi". This relies on the watcher keeping the
									// text starting with the tag.
									comment = comment.substring(tag.length());
								}
								if (TextUtils.isEmpty(comment)) {
									ToastUtils.getCenterLargeToast(DynamicInfoCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT)
											.show();
								} else {
									if (replyTarget != null) {
										doRequest(new AddCommentRequest(comment, replyTarget.getPosterId(), tweetId),
												AddCommentResponse.class);
									} else {
										doRequest(new AddCommentRequest(comment, tweetId), AddCommentResponse.class);
									}
									if (keyboardManager.isKeyboardShown())
										keyboardManager.hideKeyboard();
								}
							}
						}
					});

					// Records that the login prompt was opened from the comment send.
					UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(),
							"comment");
				} else {
					String comment = commentInput.getText().toString();
					String tag = (String) commentInput.getTag();
					if (tag != null) {
						// Same prefix stripping as in the dismissal path above.
						comment = comment.substring(tag.length());
					}
					if (TextUtils.isEmpty(comment)) {
						ToastUtils.getCenterLargeToast(DynamicInfoCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT)
								.show();
					} else {
						// A reply also sends the target's poster id, and a plain comment sends
						// only text and post id.
						if (replyTarget != null) {
							doRequest(new AddCommentRequest(comment, replyTarget.getPosterId(), tweetId),
									AddCommentResponse.class);
						} else {
							doRequest(new AddCommentRequest(comment, tweetId), AddCommentResponse.class);
						}
						if (keyboardManager.isKeyboardShown())
							keyboardManager.hideKeyboard();
					}
				}
			} else if (v.getId() == R.id.btn_back) {
				finish();
			}
		}
	};

	/**
	 * One-shot flag. It is set just before a programmatic setText and cleared by the next
	 * beforeTextChanged, which then skips the prefix check.
	 */
	boolean suppressTextWatcher = false;
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String comment = commentInput.getText().toString();
			if (replyTarget == null) {
				// 直接写评论
				submitButton.setEnabled(!TextUtils.isEmpty(comment));
			} else {
				// 回复
				String tag = (String) commentInput.getTag();
				// Send is enabled only when something follows the prefix, e.g. a 5-character tag
				// and 5 characters of text leave it disabled, and 6 enable it.
				submitButton.setEnabled(comment.length() > tag.length());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (suppressTextWatcher) {
				suppressTextWatcher = false;
			} else if (replyTarget != null) {
				// 回复：编辑落在"回复@xxx："前缀内时，删除则取消回复，否则还原原文
				String tag = (String) commentInput.getTag();
				if (tag == null)
					return;
				// Only edits that start inside the prefix are handled. A pure deletion (count > 0,
				// after == 0) cancels the reply, and any other edit there rewrites the field with
				// s and moves the cursor to the end.
				if (start < tag.length()) {
					if (count > 0 && after == 0) {
						// The tag and replyTarget are cleared before setText, so the nested
						// watcher calls it triggers take the direct-comment path and the empty
						// text disables send.
						commentInput.setTag(null);
						replyTarget = null;
						commentInput.setText("");
					} else {
						// Keeps the rewrite from being checked again as an edit inside the prefix.
						suppressTextWatcher = true;
						commentInput.setText(s);
						commentInput.setSelection(s.length());
					}
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	private ImageGalleryFragment.OnGalleryBackListener galleryListener = new ImageGalleryFragment.OnGalleryBackListener() {

		@Override
		public void onBack(int index) {
		}
	};
	private DynamicImageGroup.OnImageClickListener imageClickListener = new DynamicImageGroup.OnImageClickListener() {

		@Override
		public void onImageClick(DynamicImageGroup grid, ImageView view, List<String> imageUrls, int index) {
			// The keyboard is hidden before the gallery opens over the page.
			if (keyboardManager.isKeyboardShown()) {
				keyboardManager.hideKeyboard();
			}
			ImageGalleryFragment4Activity f = new ImageGalleryFragment4Activity();
			List<String> urls = imageUrls;
			// The URLs are copied into an Object array, the form setInfo takes.
			Object[] imgUrls = new Object[urls.size()];
			for (int i = 0; i < urls.size(); i++) {
				imgUrls[i] = urls.get(i);
			}
			f.setInfo(imgUrls, index, galleryListener);
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.add(R.id.image_gallery_container_rl, f, ImageGalleryFragment.class.getSimpleName());
			// This commit does not throw if the activity state was already saved, at the cost of
			// the transaction possibly being lost on restore.
			t.commitAllowingStateLoss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dynamic_comment);

		bitmapWorker = BitmapHelper.initBitmapWorker();

		tweetId = getIntent().getLongExtra("KEY_TWEET_ID", -1);

		listView = (BottomRequestMoreListView) findViewById(R.id.list);
		footProgress = listView.getFootProgress();
		// Starting in the loading state makes onScrollBottom ignore the list bottom until the
		// first comment result stops the footer, so no second first-page request is sent.
		footProgress.startLoading();
		listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
			@Override
			public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
				if (!footProgress.isLoading()) {
					footProgress.startLoading();
					// Requests the next 20 comments after lastCommentId. There is no refresh flag,
					// so the result is appended.
					doRequest(new CommentListRequest(tweetId, lastCommentId, 20), CommentListResponse.class);
				}
			}
		});

		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (keyboardManager.isKeyboardShown()) {
						keyboardManager.hideKeyboard();
					}
				}
				// Returning false lets the list still scroll after the keyboard is hidden.
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
				int headerViewsCount = listView.getHeaderViewsCount();
				// getItem through the list's adapter returns null for a header added without data,
				// so tapping the post header opens no menu.
				DynamicCommentEntity entity = (DynamicCommentEntity) view.getAdapter().getItem(position);

				if (entity != null) {
					// Adapter positions include headers, e.g. with one header, list position 3 is
					// comment index 2.
					menuTarget = commentAdapter.getItem(position - headerViewsCount);
					// For comment rows only Reply is shown, and Report stays for the header's more
					// button.
					actionMenu.setMenuButtonVisibility(100, View.VISIBLE);
					actionMenu.setMenuButtonVisibility(101, View.GONE);
					actionMenu.show();
				}
			}
		});

		// 底部区域
		commentInput = (EditText) findViewById(R.id.comment);
		commentInput.addTextChangedListener(textWatcher);
		submitButton = findViewById(R.id.send);
		submitButton.setOnClickListener(bottomClickListener);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(bottomClickListener);
		keyboardManager = new SoftKeyboardManager(this, getWindow().getDecorView());
		if (getIntent().getBooleanExtra("KEY_NEED_SHOW_KEY_BOARD", false)) {
			keyboardManager.showKeyboard(commentInput);
		}

		comments = new ArrayList<DynamicCommentEntity>();
		commentAdapter = new DynamicCommentAdapter(this, comments);

		actionMenu = new ActionMenuPopup(this, menuClickListener);
		actionMenu.addMenuButton(100, "回复");
		actionMenu.addMenuButton(101, "举报");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (commentsChanged) { // 评论有变化时广播最新的几条评论
			ArrayList<DynamicCommentEntity> newData = new ArrayList<DynamicCommentEntity>();
			// Up to three entries from the front of the list, copied into a new ArrayList so the
			// broadcast does not hold a view of the live list.
			int countForBroadcast = Math.min(comments.size(), 3);
			newData.addAll(comments.subList(0, countForBroadcast));
			Intent intent = new Intent("ACTION_SEND_DYNAMIC_COMMENT");
			intent.putExtra("data", newData);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadComments();
	}

	private void loadComments() {
		// Resetting the cursor restarts paging. The refresh flag in the Bundle travels with the
		// detail request and is passed on to the comment request so its result replaces the old
		// list.
		lastCommentId = 0;
		Bundle data = new Bundle();
		data.putBoolean("refresh", true);
		doRequest(new TweetDetailRequest(tweetId), null, data, TweetDetailResponse.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Binds the header view's widgets and wires their click listeners. A new holder is built for
	 * the header on each detail result.
	 */
	final class ViewHolder {
		ImageView avatarView;
		TextView nameView;

		TextView contentView;
		DynamicImageGroup imageGroup;
		TextView timeView;
		View commentButton;
		View thumbUpButton;
		View moreButton;
		TextView thumbUpCountView;
		TextView commentCountView;

		ViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.avatar);
			nameView = (TextView) view.findViewById(R.id.name);

			contentView = (TextView) view.findViewById(R.id.content);
			imageGroup = (DynamicImageGroup) view.findViewById(R.id.image_group);
			imageGroup.setOnImageClickListener(imageClickListener);

			timeView = (TextView) view.findViewById(R.id.time);
			commentButton = view.findViewById(R.id.btn_comment);
			commentButton.setOnClickListener(actionClickListener);
			thumbUpButton = view.findViewById(R.id.thumb_up);
			thumbUpButton.setOnClickListener(actionClickListener);
			moreButton = view.findViewById(R.id.more);
			moreButton.setOnClickListener(actionClickListener);
			thumbUpCountView = (TextView) view.findViewById(R.id.thumb_up_count);
			commentCountView = (TextView) view.findViewById(R.id.comment_count);

			view.findViewById(R.id.photo_group);
			view.setTag(R.id.name, nameView);
		}
	}

	View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.thumb_up) {
				// The id comes from the tag set in the detail result, and the selected state set
				// there from isThumbUped picks cancel or add.
				long tweetId = (Long) v.getTag(R.id.view_tag_data);
				System.out.println("tweetId: " + tweetId);
				if (v.isSelected()) {
					doRequest(new CancelThumbUpRequest(tweetId), null, null, CancelThumbUpResponse.class);
				} else {
					doRequest(new ThumbUpRequest(tweetId), null, null, ThumbUpResponse.class);
				}
			} else if (v.getId() == R.id.btn_comment) {
				keyboardManager.showKeyboard(commentInput);
			} else if (v.getId() == R.id.more) {
				// The post's more button offers only Report.
				actionMenu.setMenuButtonVisibility(100, View.GONE);
				actionMenu.setMenuButtonVisibility(101, View.VISIBLE);
				actionMenu.show();
			}
		}
	};

	@Override
	protected final void onRequestResult(long requestId, Bundle data, HttpResponse result) {
		super.onRequestResult(requestId, data, result);

		if (requestId == 2652L) {
			if (result.data != null) {
				dynamicDetail = (DynamicDetailEntity) result.data;
				// The previous header is removed before this result adds it again, so the list
				// never holds two copies.
				if (listView.getHeaderViewsCount() > 0) {
					listView.removeHeaderView(headerView);
				}
				DynamicDetailEntity entity = dynamicDetail;
				// A header is inflated the first time. Later results reuse it and detach the
				// adapter around re-adding it, because older platform versions require headers to
				// be added before an adapter is set.
				if (headerView == null || headerView.getParent() == null) {
					headerView = LayoutInflater.from(DynamicInfoCommentActivity.this).inflate(
							R.layout.dynamic_item_without_separator, null);
					listView.addHeaderView(headerView);
				} else {
					listView.setAdapter(null);
					listView.resetHeaderView();
					listView.addHeaderView(headerView);
					listView.setAdapter(commentAdapter);
				}

				ViewHolder holder = new ViewHolder(headerView);
				final ImageWorker bitmapWorker = this.bitmapWorker;
				bitmapWorker.loadImage(holder.avatarView, entity.getAvatar(), BitmapHelper.getAvatarBitmapConfig());
				holder.nameView.setText(entity.getName());
				holder.contentView.setText(entity.getContent());
				if (entity.getImgs() != null && !entity.getImgs().isEmpty()) {
					holder.imageGroup.setVisibility(View.VISIBLE);
					holder.imageGroup.setData(entity.getImgs(), bitmapWorker);
				} else {
					holder.imageGroup.setVisibility(View.GONE);
				}
				if (entity.getThumbUpCount() > 0) {
					holder.thumbUpCountView.setVisibility(View.VISIBLE);
					holder.thumbUpCountView.setText(entity.getThumbUpCount() + "个赞");
				} else {
					holder.thumbUpCountView.setVisibility(View.GONE);
				}
				if (entity.getTotalComments() > 0) {
					holder.commentCountView.setVisibility(View.VISIBLE);
					holder.commentCountView.setText(entity.getTotalComments() + "条评论");
				} else {
					holder.commentCountView.setVisibility(View.GONE);
				}
				holder.timeView.setText(TimeFormatter.format(entity.getCreateTime()));
				holder.commentButton.setTag(R.id.view_tag_data, Long.valueOf(entity.getId()));
				if (entity.isThumbUped()) {
					holder.thumbUpButton.setSelected(true);
				} else {
					holder.thumbUpButton.setSelected(false);
				}
				holder.thumbUpButton.setTag(R.id.view_tag_data, Long.valueOf(entity.getId()));
				holder.moreButton.setTag(R.id.view_tag_data, entity);

				// The same Bundle is passed on, so a refresh started by loadComments reaches the
				// comment result.
				doRequest(new CommentListRequest(tweetId, lastCommentId, 20), null, data, CommentListResponse.class);
			}
		} else if (requestId == 2643L) {
			// 停止加载动画
			if (footProgress.isLoading()) {
				footProgress.loadingComplete(true);
			}
			boolean refresh = false;
			// Only requests started from loadComments carry the flag. Scroll-bottom requests have
			// none and append.
			if (data != null && data.containsKey("refresh")) {
				refresh = data.getBoolean("refresh");
			}

			// This local shadows the field, so the page result and this.comments are different
			// lists here.
			ArrayList<DynamicCommentEntity> comments = (ArrayList<DynamicCommentEntity>) result.list;

			if (refresh) {
				this.comments.clear();
			}

			if (comments == null || comments.isEmpty()) {
				listView.enableFootProgress(false);
			} else {
				this.comments.addAll(comments);
				// A full page may have more after it, e.g. 20 results keep the footer enabled and
				// 13 disable it.
				boolean footEnable = comments.size() >= 20;
				listView.enableFootProgress(footEnable);
				// The cursor becomes the id of the last comment now held, so the next page
				// continues after it.
				lastCommentId = this.comments.get(this.comments.size() - 1).getId();
			}
			// The adapter is attached on the first comment result, after the header was added.
			if (listView.getAdapter() == null) {
				listView.setAdapter(commentAdapter);
			}
			commentAdapter.notifyDataSetChanged();
		} else if (requestId == 2644L) {
			// The reply state and input are cleared and commentsChanged is set, then the whole
			// page reloads from the first comment page.
			replyTarget = null;
			commentInput.setTag(null);
			commentInput.setText("");
			commentsChanged = true;
			loadComments();
		} else if (requestId == 2649L) {
			// Thumb results reload the detail and then the comments from the first page.
			loadComments();
		} else if (requestId == 2650L) {
			loadComments();
		} else if (requestId == 2646L) {
			ToastUtils.getCenterLargeToast(DynamicInfoCommentActivity.this, "已举报", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onRequestError(long requestId, Bundle data, Exception error) {
		// A "need_login" error gets a login toast instead of the base activity's error handling.
		if ("need_login".equals(error.getMessage())) {
			ToastUtils.getCenterLargeToast(DynamicInfoCommentActivity.this, "需要登录", Toast.LENGTH_SHORT).show();
		} else {
			super.onRequestError(requestId, data, error);
		}
	}

	@Override
	public String getUmengPageName() {
		return "动态评论详情页";
	}
}
