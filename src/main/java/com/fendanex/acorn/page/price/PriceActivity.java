/*
 * Shows a quotation editor for one case and submits it. onCreate reads the case id and image URLs
 * from the intent, requests the quotation detail and builds a sticky-header list: a square image
 * pager as the header, price rows from PriceListAdapter, and a footer with the total price, a
 * remark and the submit button. onRequestResult fills the shared GroupDataStore and the footer
 * from the loaded LeaderQuotationEntity. ScrollImageWatcher serves as both the row text watcher
 * and the list scroll listener: it sums visible row prices into group and total prices, and
 * animates a floating preview image between the header's frame and a small corner thumbnail.
 * Submitting checks every item's labor price, parses the total and sends the quotation; on the
 * success response it closes the page and flags the case detail page to refresh.
 */
package com.fendanex.acorn.page.price;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.operation.QuotationDetailRequest;
import com.fendanex.acorn.operation.SubmitQuotationRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.QuotationItemEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.widget.EditTextNoticeSelectionChanged;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.face.CirclePageIndicator;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/**
 * Listeners and adapters read views and fields that onCreate sets, and onCreate returns before
 * setting any of them when it restarts the app.
 */
public class PriceActivity extends BaseAct {
    /** 随列表滚动折叠/展开预览图片，并在价格输入变化时重算总价 */
    final class ScrollImageWatcher implements TextWatcher, AbsListView.OnScrollListener {
        /** 是否正在滚动中 */
        private boolean scrolling = false;

        /**
         * Scratch rectangle reused for the header's on-screen frame or an off-screen start frame,
         * so no Rect is allocated per scroll event.
         */
        private Rect frameRect;
        /**
         * Thumbnail target: a collapsedHeight square at the top right corner. For example, a
         * screen width of 1080 and collapsedHeight 200 give (880, 0, 1080, 200).
         */
        private Rect collapsedRect;

        /**
         * A new animator is made for each transition, and the isRunning checks keep a running
         * transition from being restarted on every scroll callback.
         */
        private Animator toHeaderAnimator;
        private Animator toFooterAnimator;

        /**
         * Must be built after onCreate has read collapsedHeight, otherwise collapsedRect has zero
         * size.
         */
        private ScrollImageWatcher() {
            frameRect = new Rect();
            collapsedRect = new Rect(MLApplication.screenWidth - collapsedHeight, 0, MLApplication.screenWidth,
                    collapsedHeight);
        }

        /**
         * Each holder gives only an end value, so ObjectAnimator starts from previewImage's
         * current left, top, right, bottom and alpha. This is why callers first place the image at
         * a start frame or leave it where a cancelled animation stopped.
         */
        private Animator createAnimator(Rect rect, float alpha) {
            final PropertyValuesHolder left = PropertyValuesHolder.ofInt("left", rect.left);
            final PropertyValuesHolder right = PropertyValuesHolder.ofInt("right", rect.right);
            final PropertyValuesHolder top = PropertyValuesHolder.ofInt("top", rect.top);
            final PropertyValuesHolder bottom = PropertyValuesHolder.ofInt("bottom", rect.bottom);
            final PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", alpha);

            return ObjectAnimator.ofPropertyValuesHolder(previewImage, left, top, right, bottom,
                    holderAlpha);
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // During touch scrolling or a fling, nothing is read back and the total field is not
            // rewritten; the flag comes from onScrollStateChanged.
            if (scrolling) return;
            // Only rows currently on screen are copied into their entities; entities of off-screen
            // rows keep whatever values they held before.
            if (listView.getChildCount() != 0) {
                for (int i = 0; i < listView.getListChildCount(); i++) {
                    // Header and footer children are not WrapperView instances and are skipped.
                    if (WrapperView.class.isInstance(listView.getListChildAt(i))) {
                        final View item = ((WrapperView) listView.getListChildAt(i)).getItem();
                        final QuotationItemEntity entity = (QuotationItemEntity) item
                                .getTag(R.id.entity);
                        // Rows whose view carries no entity tag are ignored.
                        if (entity != null) {
                            entity.setLaborPrice(PriceListAdapter.getLaborPrice(item));
                            entity.setMaterialPrice(PriceListAdapter.getMaterialCost(item));
                        }
                    }
                }
                // Recomputes every group from its items, not only the visible ones. For example,
                // items with labor 100 and 50 and material 30 and 0 give a group labor of 150, a
                // material of 30, and add 180 to the total.
                double totalPrice = 0;
                for (int i = 0; i < quotation.getGroups().size(); i++) {
                    QuotationGroupEntity group = quotation.getGroups().get(i);
                    int laborPrice = 0;
                    int materialPrice = 0;
                    for (int j = 0; j < group.getItems().size(); j++) {
                        QuotationItemEntity item = group.getItems().get(j);
                        laborPrice += item.getLaborPrice();
                        materialPrice += item.getMaterialPrice();
                    }
                    group.setLaborPrice(laborPrice);
                    group.setMaterialPrice(materialPrice);
                    totalPrice = laborPrice + totalPrice + materialPrice;
                }
                // The stored total changes only when the list has children; otherwise the existing
                // total is shown again.
                quotation.setTotalPrice(totalPrice);
            }
            // Any total typed by hand is replaced with the computed value on the next row edit.
            // Because the value is a double, it is displayed with a fraction, for example
            // "1500.0".
            totalPriceEdit.setText("" + quotation.getTotalPrice());
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Position 0 is the square header. It counts as scrolled away once less than
            // collapsedHeight of it remains visible. With a width of 1080 and a collapsedHeight of
            // 200, that is a top below -880.
            if (firstVisibleItem == 0) {
                if (view.getChildAt(0).getTop() < -(MLApplication.screenWidth - collapsedHeight)) {
                    // A height equal to collapsedHeight means the thumbnail is already collapsed.
                    if (previewImage.getHeight() != collapsedHeight) {
                        if (toHeaderAnimator == null || !toHeaderAnimator.isRunning()) {
                            // Reversing a running expand lets the collapse start from wherever the
                            // image stopped. Otherwise the image is first laid exactly over the
                            // header's visible frame, so the animation seems to lift the picture
                            // out of the header.
                            if (toFooterAnimator != null && toFooterAnimator.isRunning()) {
                                toFooterAnimator.cancel();
                            } else {
                                ViewUtils.getWindowFixedVisableDisplayFrame(frameRect, headerView,
                                        false);
                                previewImage.setLeft(frameRect.left);
                                previewImage.setTop(frameRect.top);
                                previewImage.setRight(frameRect.right);
                                previewImage.setBottom(frameRect.bottom);
                            }
                            // Shows the pager's current page in the floating image, so the
                            // thumbnail matches the page last viewed.
                            imageLoader.loadImage(previewImage, imageUrls[imagePager.getCurrentItem()], null);
                            // Shrinks to the corner and fades to half opacity in 100 ms.
                            toHeaderAnimator = createAnimator(collapsedRect, 0.5F);
                            toHeaderAnimator.setDuration(100L);
                            toHeaderAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    previewImage.setVisibility(View.VISIBLE);
                                    headerView.setVisibility(View.INVISIBLE);
                                }
                            });
                            toHeaderAnimator.start();
                        }
                    }
                } else {
                    // The header has scrolled back into range while hidden, so the thumbnail grows
                    // back over it.
                    if (headerView.getVisibility() != View.VISIBLE) {
                        if (toFooterAnimator == null || !toFooterAnimator.isRunning()) {
                            // cancel() also delivers onAnimationEnd, so cancelling a running
                            // collapse leaves the image at its current spot; otherwise the image
                            // starts from the corner square.
                            if (toHeaderAnimator != null && toHeaderAnimator.isRunning()) {
                                toHeaderAnimator.cancel();
                            } else {
                                previewImage.setLeft(collapsedRect.left);
                                previewImage.setTop(collapsedRect.top);
                                previewImage.setRight(collapsedRect.right);
                                previewImage.setBottom(collapsedRect.bottom);
                            }
                            // The target is read again from the header's current position, because
                            // the list may have moved since the collapse.
                            ViewUtils.getWindowFixedVisableDisplayFrame(frameRect, headerView, false);
                            toFooterAnimator = createAnimator(frameRect, 1.0F);
                            toFooterAnimator.setDuration(100L);
                            toFooterAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    previewImage.setVisibility(View.INVISIBLE);
                                    headerView.setVisibility(View.VISIBLE);
                                }
                            });
                            toFooterAnimator.start();
                        }
                    }
                }
            } else {
                // The header is out of the visible range entirely, for example after a fast fling.
                // The collapse branch is repeated, but starts from a frame just above the screen.
                if (previewImage.getHeight() != collapsedHeight) {
                    if (toHeaderAnimator == null || !toHeaderAnimator.isRunning()) {
                        if (toFooterAnimator != null && toFooterAnimator.isRunning()) {
                            toFooterAnimator.cancel();
                        } else {
                            // A header-sized frame ending at y = 0, so the image slides down into
                            // the corner from off-screen.
                            frameRect.set(0, -headerView.getHeight(), headerView.getWidth(), 0);
                            previewImage.setLeft(frameRect.left);
                            previewImage.setTop(frameRect.top);
                            previewImage.setRight(frameRect.right);
                            previewImage.setBottom(frameRect.bottom);
                        }
                        imageLoader.loadImage(previewImage, imageUrls[imagePager.getCurrentItem()], null);
                        toHeaderAnimator = createAnimator(collapsedRect, 0.5F);
                        toHeaderAnimator.setDuration(100L);
                        toHeaderAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                previewImage.setVisibility(View.VISIBLE);
                                headerView.setVisibility(View.INVISIBLE);
                            }
                        });
                        toHeaderAnimator.start();
                    }
                }
            }
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            // Starting a finger drag closes the soft keyboard, so a price field loses input while
            // the list moves.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                keyboardManager.hideKeyboard();
            }
            // Only the idle state clears the flag, and re-enables the recalculation in
            // afterTextChanged.
            scrolling = scrollState == SCROLL_STATE_FLING
                    || scrollState == SCROLL_STATE_TOUCH_SCROLL;
        }
    }

    /** 图片 URL 列表 */
    private String[] imageUrls;
    /** 案例 ID */
    private int caseId;
    /** LayoutInflater */
    private LayoutInflater inflater;
    /** 图片加载器 */
    private BitmapWorker imageLoader;

    /** 列表定位到输入区域时的顶部偏移 */
    private int stickyOffset = 0;
    /** 标记大图预览图片折叠后的高度 */
    private int collapsedHeight = 0;

    /** 报价单 */
    private LeaderQuotationEntity quotation;

    /** 数据存储 */
    private GroupDataStore groupStore = new GroupDataStore();

    /** 软键盘管理器 */
    private SoftKeyboardManager keyboardManager;

    /**
     * Rows are reached through getListChildAt and WrapperView.getItem, because each adapter row is
     * wrapped together with its sticky header.
     */
    private StickyListHeadersListView listView;
    /**
     * Floating copy of the header image that animates to and from the corner thumbnail. A click on
     * it opens the gallery only in its collapsed state.
     */
    private ImageView previewImage;

    // header view
    private View headerView;
    /**
     * The current pager page decides which URL the preview and the gallery show.
     */
    private ViewPager imagePager;
    private CirclePageIndicator pageIndicator;

    private ImageAdapter imageAdapter;

    // footer view
    private View footerView;
    /**
     * Shows the computed total but stays editable; submit parses whatever text it holds.
     */
    private EditText totalPriceEdit;
    private EditTextNoticeSelectionChanged remarkEdit;
    private View submitButton;

    private PriceListAdapter priceAdapter;

    private ScrollImageWatcher scrollListener;

    private LoadingDialogFragment loadingDialog;

    /**
     * Set between onPause and onResume so that hideProgress does not dismiss the dialog after
     * state may have been saved.
     */
    private boolean paused = false;

    protected final boolean isProgressEnabled() {
        return false;
    }

    protected final void onPreload() {
    }

    @Override
    protected final void onRequestResult(long requestCode, Bundle paramsBundle,
            HttpResponse entity) {
        // The detail response replaces quotation; until then quotation is null and the footer
        // stays hidden.
        if (requestCode == 2017L) {
            // init group and item data
            quotation = (LeaderQuotationEntity) entity.data;
            // With no groups, the store and adapter keep their previous data, but the footer is
            // still filled.
            if (quotation.getGroups() != null) {
                groupStore.setData(quotation.getGroups());
                priceAdapter.notifyDataSetChanged();
            }
            // The footer starts invisible in onCreate, and invisible views take no clicks, so
            // submit cannot run before a quotation exists.
            footerView.setVisibility(View.VISIBLE);
            // set remark and total price
            remarkEdit.setText(quotation.getRemark());
            remarkEdit.setOnSelectionChangedListener(selectionListener);
            totalPriceEdit.setText("" + quotation.getTotalPrice());
        } else if (requestCode == 2018L) {
            // The other response code shows success and closes this page. If the case detail page
            // is on top of the front stack, it is told to reload its quotations.
            ToastUtils.getCenterLargeToast(PriceActivity.this, "报价成功!", Toast.LENGTH_SHORT).show();
            finish();
            FrontController.FrontStub top = FrontController.getInstance().getTopFrontStub();
            if (top instanceof CaseDetailFragment) {
                ((CaseDetailFragment)top).needRefreshQuotations();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the confirmed back dialog and a successful submit, slides the page
        // out to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public String getUmengPageName() {
        return "报价页";
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The fragment manager rejects dismissing a dialog fragment after state is saved, hence
        // the paused check; onPause already dismisses the dialog itself.
        if (!paused && loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // front_container holds the gallery that openGalleryListener adds. While it is open, back
        // closes the gallery instead of asking to leave.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.front_container);
        if (fragment != null) {
            ((ImageGalleryFragment) fragment).finish();
        } else {
            new AlertDialog.Builder(PriceActivity.this).setMessage("确认返回?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();                            
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);

        // When the process was recreated after being killed, the app restarts and no field here is
        // set up.
        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(this);
            return;
        }

        // stickyOffset is the top offset used when scrolling a row or the footer into place,
        // leaving room for the sticky group header.
        stickyOffset = getResources().getDimensionPixelSize(R.dimen.sticky_header_height);
        collapsedHeight = getResources().getDimensionPixelSize(R.dimen.price_image_collapsed_height);
        inflater = LayoutInflater.from(this);
        imageLoader = BitmapWorkerFactory.initBitmapWorker();
        keyboardManager = new SoftKeyboardManager(PriceActivity.this,
                findViewById(R.id.root_view));

        // A missing extra yields case id 0 in the detail request.
        caseId = getIntent().getIntExtra("TAG_CASE_ID", 0);
        imageUrls = getIntent().getStringArrayExtra("TAG_IMAGE_URLS");

        final int leaderUserId = UserSession.getInstance().getUser().getUserId();
        final long cityId = UserSession.getInstance().getUser().getUserCityId();
        // The request starts before the list exists. onRequestResult then uses groupStore,
        // priceAdapter and the footer views.
        doRequest(new QuotationDetailRequest(leaderUserId, caseId, cityId));

        previewImage = (ImageView) findViewById(R.id.image_preview);
        previewImage.setOnClickListener(openGalleryListener);

        // init list
        listView = (StickyListHeadersListView) findViewById(R.id.price_list);
        // header view
        headerView = inflater.inflate(R.layout.price_list_header, null);
        listView.addHeaderView(headerView);
        // image
        final AbsListView.LayoutParams param = new AbsListView.LayoutParams(MLApplication.screenWidth,
                MLApplication.screenWidth);
        headerView.setLayoutParams(param);
        imagePager = (ViewPager) headerView.findViewById(R.id.pager_image);
        pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator_image);
        imageAdapter = new ImageAdapter(this, imageUrls);
        imagePager.setAdapter(imageAdapter);
        pageIndicator.setViewPager(imagePager);
        // footer view
        footerView = inflater.inflate(R.layout.price_list_footer, null);
        // Kept invisible until the detail response arrives.
        footerView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);
        // total price
        totalPriceEdit = (EditText) footerView.findViewById(R.id.total_price);
        // Both footer fields share one focus listener, which scrolls the footer so the caret line
        // sits below the sticky header.
        totalPriceEdit.setOnFocusChangeListener(focusListener);
        // remark
        remarkEdit = (EditTextNoticeSelectionChanged) footerView.findViewById(R.id.price_remark);
        remarkEdit.setOnFocusChangeListener(focusListener);
        // submit button
        submitButton = footerView.findViewById(R.id.submit);
        submitButton.setOnClickListener(submitListener);
        // create scroll listener
        scrollListener = new ScrollImageWatcher();
        // set adapter
        priceAdapter = new PriceListAdapter(this, keyboardManager, groupStore);
        // The same object watches text and scroll, which lets scrolling suppress the recalculation
        // in afterTextChanged.
        priceAdapter.setTextWatcher(scrollListener);
        priceAdapter.setListView(listView);
        listView.setAdapter(priceAdapter);
        listView.setOnScrollListener(scrollListener);

        loadingDialog = new LoadingDialogFragment(this, "报价中...", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also dismisses the loading dialog here, while dismissing is still allowed.
        paused = true;
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /** 打开图库按钮监听 */
    private View.OnClickListener openGalleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // only collapsed the image can be clicked
            if (v.getVisibility() == View.VISIBLE && v.getHeight() == collapsedHeight) {
                final ImageGalleryFragment frag = new ImageGalleryFragment();
                // The gallery starts at the pager's current index and reports the final index back
                // through galleryCallback.
                frag.setSourceImageView(null, previewImage, imageUrls,
                        imagePager.getCurrentItem(), galleryCallback);
                final FragmentManager manager = getSupportFragmentManager();
                final FragmentTransaction tansaction = manager.beginTransaction();
                tansaction.add(R.id.front_container, frag, ImageGalleryFragment.class.getSimpleName());
                // Allows state loss, so a click racing with onSaveInstanceState does not throw.
                tansaction.commitAllowingStateLoss();
            }
        }
    };

    /** 提交报价按钮监听 */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // mark visible items whose labor price is still 0
            for (int i = 0; i < listView.getListChildCount(); i++) {
                if (WrapperView.class.isInstance(listView.getListChildAt(i))) {
                    final View item = ((WrapperView) listView.getListChildAt(i)).getItem();
                    final QuotationItemEntity entity = (QuotationItemEntity) item
                            .getTag(R.id.entity);
                    if (entity != null && entity.getLaborPrice() == 0) {
                        PriceListAdapter.showLaborWarning(item);
                    }
                }
            }

            // The second pass checks every item in every group in store order and stops at the
            // first zero labor price. Groups before it get their sums updated; the rest are left
            // as they were.
            for (int i = 0; i < groupStore.getGroups().size(); i++) {
                GroupDataStore.GroupRow row = groupStore.getGroups().get(i);
                int laborPrice = 0;
                int materialPrice = 0;
                for (int j = 0; j < row.group.getItems().size(); j++) {
                    QuotationItemEntity entity = row.group.getItems().get(j);
                    final double itemLaborPrice = entity.getLaborPrice();
                    if (itemLaborPrice == 0) {
                        Toast toast = ToastUtils.getCenterLargeToast(PriceActivity.this, "人工费不能为空",
                                Toast.LENGTH_SHORT);
                        toast.show();

                        // startPosition plus the item index gives the adapter position, and +1
                        // skips the header. For example, a group starting at 4 with a failing
                        // third item (j = 2) scrolls list position 7 to stickyOffset from the top.
                        int position = row.startPosition + j;
                        listView.setSelectionFromTop(position + 1, stickyOffset);
                        // When that row already has a view, its labor field shakes now. Otherwise
                        // the adapter is told the position, so it can shake the row when the row
                        // is bound.
                        if (position + 1 >= listView.getFirstVisiblePosition()
                                && position + 1 <= listView.getLastVisiblePosition()) {
                            int childIndex = position + 1
                                    - listView.getFirstVisiblePosition();
                            WrapperView itemView = (WrapperView) listView
                                    .getListChildAt(childIndex);
                            priceAdapter.shakeLaborView(itemView.getItem());
                        } else {
                            priceAdapter.setShakeItem(position);
                        }
                        priceAdapter.showWarning();
                        return;
                    }
                    laborPrice += entity.getLaborPrice();
                    materialPrice += entity.getMaterialPrice();
                }
                row.group.setLaborPrice(laborPrice);
                row.group.setMaterialPrice(materialPrice);
            }

            // init submit data
            try {
                // An empty or malformed total stops submission. A valid one replaces the computed
                // total, so the typed value is what gets sent.
                quotation.setTotalPrice(Double.parseDouble(totalPriceEdit.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.getCenterLargeToast(PriceActivity.this, "请输入正确的总价",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The remark text is sent as is, including an empty remark.
            quotation.setRemark(remarkEdit.getText().toString());

            final UserEntity user = UserSession.getInstance().getUser();
            final int leaderUserId = user.getUserId();
            final long cityId = user.getUserCityId();
            doRequest(new SubmitQuotationRequest(quotation, leaderUserId, cityId));

            // Shown after the request is issued. hideProgress dismisses it unless the page is
            // paused.
            loadingDialog.show(getSupportFragmentManager(), "TAG_LOGIN_LOADING_DIALOG");
        }
    };

    private ImageGalleryFragment.OnBackListener galleryCallback = new ImageGalleryFragment.OnBackListener() {
        @Override
        public void onBack(final int currentIndex) {
            // Keeps the pager and the preview on the image the gallery last showed.
            imagePager.setCurrentItem(currentIndex);
            imageLoader.loadImage(previewImage, imageUrls[currentIndex], null);
        }
    };

    /**
     * Applies only to the two footer fields, and only when they gain focus.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == totalPriceEdit || v == remarkEdit) {
                if (hasFocus) {
                    EditText edit = (EditText) v;
                    // With the header at list position 0 and adapter rows after it, count + 1 is
                    // the footer's position.
                    int position = priceAdapter.getCount() + 1;
                    int top = stickyOffset;

                    final int selectionEnd = edit.getSelectionEnd();
                    final Layout layout = edit.getLayout();
                    // Moves the footer up one line height per line above the caret, so the caret's
                    // line rather than the first line lands at stickyOffset. For example, a caret
                    // on the third line with 40-pixel lines and a stickyOffset of 120 gives a top
                    // of 40.
                    final int line = selectionEnd != -1 ? layout.getLineForOffset(selectionEnd) : -1;

                    if (line > 0) {
                        top -= (line) * edit.getLineHeight();
                    }

                    listView.setSelectionFromTop(position, top);
                }
            }
        }
    };

    /**
     * Repeats the footer scroll on every caret move in the remark. Typing on a new line therefore
     * keeps that line below the sticky header.
     */
    private EditTextNoticeSelectionChanged.OnSelectionChangedListener selectionListener = new EditTextNoticeSelectionChanged.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(int start, int stop) {
            // Same as the focus listener: count + 1 is the footer's list position.
            int position = priceAdapter.getCount() + 1;
            int top = stickyOffset;

            final int selectionEnd = remarkEdit.getSelectionEnd();
            final Layout layout = remarkEdit.getLayout();
            final int line = selectionEnd != -1 ? layout.getLineForOffset(selectionEnd) : -1;

            // A caret on the first line, or no selection (-1), leaves top at stickyOffset.
            if (line > 0) {
                top -= (line) * remarkEdit.getLineHeight();
            }

            listView.setSelectionFromTop(position, top);
        }
    };
}
