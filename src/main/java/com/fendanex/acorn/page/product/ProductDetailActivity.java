/*
 * Shows one product, passed in the intent under TAG_PRODUCT, with its title, image, a
 * type-specific info block, a list of seller rows built by StoreAdapter, and its comments.
 * onCreate fills the views from that product and starts two comment requests at once.
 * onRequestResult sorts the replies by their tag: the 2004 reply overrides the 8001 one, and a
 * 2000 reply rebuilds the seller list. Click listeners open the comment editor (after login if
 * needed), the city selector, a browser page or the Taobao app, or dial a phone. onActivityResult
 * takes back a posted comment (code 100) or a city change (code 101), which requests the case's
 * products again. The product field is shared by all of these and is replaced when a 2000 reply
 * carries a matching id.
 */
package com.fendanex.acorn.page.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.common.ui.util.ActionBarUtils;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.acorn.event.EventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.operation.CaseImageOperation;
import com.fendanex.acorn.operation.CaseProductOperation;
import com.fendanex.acorn.operation.ProductCommentOperation;
import com.fendanex.acorn.page.browser.BrowserActivity;
import com.fendanex.acorn.page.comment.CommentActivity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.setting.CitySelectorActivity;
import com.fendanex.acorn.action.CaseProductCommentsRequest;
import com.fendanex.acorn.action.CaseProductsRequest;
import com.fendanex.acorn.action.ProductCommentsRequest;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SystemBarTintManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.TaobaoUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ItemClickListener;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ScrollViewExScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends BaseAct {

    /**
     * The product being shown. It is read from the intent in onCreate and swapped for the entry
     * with the same id when a 2000 reply arrives, so the listeners read whichever copy is current.
     */
    CaseProductEntity product;
    private ScrollViewExScrollListener scrollView;
    private StoreAdapter storeAdapter = null;
    /**
     * City id in effect when the seller list was last loaded; onActivityResult compares it with
     * the session's city to decide whether to reload.
     */
    private long cityId;
    private ExtendedListView commentListView;
    /**
     * Set once the 2004 comment reply has been shown, so an 8001 reply arriving later cannot
     * overwrite it.
     */
    private boolean commentsLoaded = false;
    private CaseProductOperation caseRequest;
    private ProductCommentAdapter commentAdapter;
    /**
     * Backing list for commentAdapter; showComments refills it and onActivityResult prepends newly
     * posted comments.
     */
    private List<ProductCommentEntity> comments;
    private ExtendedListView sellerListView;
    private View commentLayout;
    private ImageView productImage;
    private ProductCommentOperation mApiRequest;
    private TextView commentCountText;
    private TextView titleText;
    private TextView cityText;
    private View cityLayout;
    private ProgressView commentProgress, sellerProgress;
    private ViewGroup typeInfoLayout;
    private View emptyStoreView, buyButton;
    private View backButton;

    /**
     * Opens the comment editor with the case, product and image ids under request code 100, so the
     * posted comment comes back through onActivityResult.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (UserSession.getInstance().isLoggedOnAccount()) {
                Intent intent = new Intent(ProductDetailActivity.this, CommentActivity.class);
                intent.putExtra("KEY_CASE_ID", product.getCaseId());
                intent.putExtra("KEY_PRODUCT_ID", product.getId());
                intent.putExtra("KEY_IMAGE_ID", product.getCaseImageId());
                intent.putExtra("KEY_COMMENT_TYPE", CommentActivity.CommentType.CommentProduct.toString());
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
            }
            else {
                // When not logged in, the login dialog is shown first. The editor opens only if
                // the session is logged in once the dialog closes; dismissing it without logging
                // in does nothing.
                LoginFragment loginDialog = new LoginFragment();
                loginDialog.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
                loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            Intent intent = new Intent(ProductDetailActivity.this, CommentActivity.class);
                            intent.putExtra("KEY_CASE_ID", product.getCaseId());
                            intent.putExtra("KEY_PRODUCT_ID", product.getId());
                            intent.putExtra("KEY_IMAGE_ID", product.getCaseImageId());
                            intent.putExtra("KEY_COMMENT_TYPE",
                                    CommentActivity.CommentType.CommentProduct.toString());
                            startActivityForResult(intent, 100);
                            overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
                        }
                    }
                });
            }
        }
    };

    /**
     * Request code 101 lets onActivityResult check whether the user's city changed.
     */
    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Intent cityIntent = new Intent(ProductDetailActivity.this, CitySelectorActivity.class);
            startActivityForResult(cityIntent, 101);
            overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ProductDetailActivity.this.finish();
        }
    };

    /**
     * 处理购买按钮的点击事件（线上链接或淘宝）
     */
    private View.OnClickListener buyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Product types 0 and 1 have no buy action. Type 2 opens its online URL in the in-app
            // browser, and type 3 goes to Taobao by item id.
            if (product.getProductType() > 1) {
                if (product.getProductType() == 2) {
                    Intent intent = new Intent(ProductDetailActivity.this, BrowserActivity.class);
                    intent.putExtra("KEY_URL", product.getOnlineUrl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
                } else if (product.getProductType() == 3) {
                    // With the Taobao app installed, the app link is tried first and the method
                    // stops if the jump succeeded. Otherwise, or without the app, it falls through
                    // to the Taobao web page in the browser.
                    if (TaobaoUtils.isTaobaoAppInstalled()) {
                        // 尝试前往淘宝
                        boolean jumped = TaobaoUtils.jumpToTaobao(ProductDetailActivity.this,
                                TaobaoUtils.getTaobaoAppUrl(product.getItemId()));
                        overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
                        if (jumped) {
                            return;
                        }
                    }
                    // This is the fallback path. The buy event is traced only here, after the
                    // browser page opens, and not when the app jump returns early.
                    Intent intent = new Intent(ProductDetailActivity.this, BrowserActivity.class);
                    intent.putExtra("KEY_URL", TaobaoUtils.getTaobaoPageUrl(product.getItemId()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);

                    // trace
                    EventTracker.trace(MLApplication.token, UserEventType.go_product_buy, product.getId());
                }
            }
        }
    };

    private View.OnClickListener phoneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The number was put on the button's tag in onCreate, and only when it was non-empty.
            String phone = (String) v.getTag();
            PhoneUtils.DialPhone(ProductDetailActivity.this, phone);
        }
    };

    @Override
    public void finish() {
        // The exit animation is set after finishing, so every close, including the back button,
        // plays the same transition.
        super.finish();
        overridePendingTransition(R.anim.comment_anim_out, R.anim.slide_right_side_exit);
    }

    private ItemClickListener storeItemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(ViewGroup lv, View convertView, int position) {
            // Online rows open their link in the browser. Taobao rows treat the link as an item
            // id, trying the app and then the web page the same way the buy button does. Offline
            // rows ignore the click.
            StoreAdapter.StoreEntity entity = storeAdapter.getItem(position);
            if (entity.type == StoreAdapter.StoreEntity.StoreType.online) {
                Intent intent = new Intent(ProductDetailActivity.this, BrowserActivity.class);
                intent.putExtra("KEY_URL", entity.link);
                startActivity(intent);
                overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
            } else if (entity.type == StoreAdapter.StoreEntity.StoreType.taobao) {
                if (TaobaoUtils.isTaobaoAppInstalled()) {
                    // 尝试前往淘宝
                    boolean jumped = TaobaoUtils.jumpToTaobao(ProductDetailActivity.this,
                            TaobaoUtils.getTaobaoAppUrl(entity.link));
                    overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);
                    if (jumped) {
                        return;
                    }
                }
                Intent intent = new Intent(ProductDetailActivity.this, BrowserActivity.class);
                intent.putExtra("KEY_URL", TaobaoUtils.getTaobaoPageUrl(entity.link));
                startActivity(intent);
                overridePendingTransition(R.anim.comment_anim_in, R.anim.comment_anim_out);

                // trace
                EventTracker.trace(MLApplication.token, UserEventType.go_product_buy, entity.id);
            }
        }
    };

    /**
     * 展示评论内容
     */
    private void showComments(List<ProductCommentEntity> list) {
        // 展示评论列表
        if (list != null) {
            // For example, a list of 7 comments shows "(7)".
            commentCountText.setText("(" + list.size() + ")");

            // The list is refilled in place and the adapter is told to redraw.
            comments.clear();
            comments.addAll(list);
            commentAdapter.notifyDataSetChanged();
        }
        else {
            // On a null list only the count is reset; comments already on screen stay.
            commentCountText.setText("(0)");
        }
    }

    private void showSellerProducts() {
        // A null or empty seller list shows the empty-store layout instead. Otherwise a new
        // StoreAdapter is built from the current product, replacing any earlier one.
        if (product.getSellerProducts() != null && !product.getSellerProducts().isEmpty()) {
            storeAdapter = new StoreAdapter(this, product.getSellerProducts());
            sellerListView.setAdapter(storeAdapter);
            emptyStoreView.setVisibility(View.GONE);
            sellerListView.setVisibility(View.VISIBLE);
        } else {
            // 显示空集页
            emptyStoreView.setVisibility(View.VISIBLE);
            sellerListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onRequestResult(long when, Bundle data, HttpResponse result) {
        // Reply carrying a case's product list: the entry whose id matches the shown product
        // becomes the new product, and the seller list is redrawn. If no id matches, the old
        // product stays and its sellers are drawn again.
        if (when == 2000L) {
            @SuppressWarnings("unchecked")
            List<CaseProductEntity> list = (List<CaseProductEntity>)result.extraData;

            // 查找对应的产品数据
            final int productId = product.getId();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == productId) {
                    product = list.get(i);
                    break;
                }
            }

            // 展示数据
            showSellerProducts();
        } else if (when == 8001L) {
            // Shown only if the 2004 reply has not come yet. If 8001 arrives first, it is shown
            // and later replaced by 2004; if 2004 arrives first, 8001 is dropped.
            if (!commentsLoaded) {
                @SuppressWarnings("unchecked")
                List<ProductCommentEntity> list = (List<ProductCommentEntity>)result.data;
                showComments(list);
            }
        } else if (when == 2004L) {
            // The flag is set before showing, so any 8001 reply arriving afterwards is ignored.
            commentsLoaded = true;

            @SuppressWarnings("unchecked")
            List<ProductCommentEntity> list = (List<ProductCommentEntity>)result.data;
            showComments(list);
        }
    }

    private ImageWorker mWorker;

    /**
     * Makes the window immersive, with status and navigation bars tinted in the top-bar colour and
     * dark status icons. It also hides the back button and pads the bottom of the scroll view by
     * the action bar height.
     */
    protected final void setupSystemBar() {
        com.diegocarloslima.byakugallery.lib.StatusBarHelper.setImmersedWindow(getWindow(), true);

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);

        com.diegocarloslima.byakugallery.lib.StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);
        tintManager.setTintColor(getResources().getColor(R.color.top_bar_bg));

        findViewById(R.id.back_button).setVisibility(View.GONE);
        findViewById(R.id.scrollView).setPadding(0, 0, 0,
                ActionBarUtils.getActionBarHeight(this, getActionBar()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail);

        // When the system has recreated this screen after killing it, the app is restarted
        // instead, and none of the fields below get set.
        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(ProductDetailActivity.this);
        } else {
            scrollView = (ScrollViewExScrollListener)findViewById(R.id.scrollView);
            scrollView.scrollTo(0, 0);

            // Remembers the session city so a later return from the city selector can tell whether
            // it changed.
            cityId = UserSession.getInstance().getUser().getUserCityId();
            // The product must be passed under TAG_PRODUCT, because its getters are used right
            // below.
            product = (CaseProductEntity)getIntent().getSerializableExtra("TAG_PRODUCT");

            mWorker = BitmapWorkerFactory.initBitmapWorker();

            mApiRequest = new ProductCommentOperation();
            caseRequest = new CaseProductOperation();

            CaseImageOperation caseImageOperation = new CaseImageOperation();
            titleText = (TextView)findViewById(R.id.product_title);
            productImage = (ImageView)findViewById(R.id.product_img);
            typeInfoLayout = (ViewGroup)findViewById(R.id.type_info_layout);

            buyButton = findViewById(R.id.buy_button);
            sellerListView = (ExtendedListView)findViewById(R.id.listView);
            sellerListView.setOnItemClickListener(storeItemClickListener);
            buyButton.setOnClickListener(buyClickListener);
            commentListView = (ExtendedListView)findViewById(R.id.comment_listView);
            emptyStoreView = findViewById(R.id.empty_store_layout);

            commentCountText = (TextView)findViewById(R.id.comment_count);
            commentLayout = findViewById(R.id.comment_layout);
            commentLayout.setOnClickListener(loginClickListener);
            commentProgress = (ProgressView)findViewById(R.id.comment_progress);

            sellerProgress = (ProgressView)findViewById(R.id.store_progress);

            backButton = findViewById(R.id.back_button);
            backButton.setOnClickListener(backClickListener);

            cityText = (TextView)findViewById(R.id.store_city);
            cityLayout = findViewById(R.id.store_city_layout);
            cityText.setOnClickListener(cityClickListener);
            cityLayout.setOnClickListener(cityClickListener);

            // 显示内容
            titleText.setText(product.getBrand() + product.getName());
            mWorker.loadImage(productImage, product.getImageUrl(),
                    BitmapWorkerFactory.getDefaultBitmapDisplayConfig());

            // Type 0 shows no info block. Type 1 shows brand plus name, the address, and a phone
            // button when a number exists. Any other type shows the name only, with the online
            // label.
            if (product.getProductType() == 0) {
                typeInfoLayout.setVisibility(View.GONE);
            } else {
                typeInfoLayout.setVisibility(View.VISIBLE);
                TextView nameText = (TextView)typeInfoLayout.findViewById(R.id.type_product_name);
                TextView addressText = (TextView)typeInfoLayout.findViewById(R.id.type_address_text);
                TextView priceText = (TextView)typeInfoLayout.findViewById(R.id.type_price_text);
                TextView unitText = (TextView)typeInfoLayout.findViewById(R.id.type_unit_text);
                View phoneButton = typeInfoLayout.findViewById(R.id.type_phone_button);
                phoneButton.setOnClickListener(phoneClickListener);
                View onlineLabel = typeInfoLayout.findViewById(R.id.type_online_label);

                if (product.getProductType() == 1) {
                    // 线下甄选
                    nameText.setText(product.getBrand() + product.getName());
                    addressText.setText(product.getAddress());
                    if (!TextUtils.isEmpty(product.getPhone())) {
                        phoneButton.setVisibility(View.VISIBLE);
                        phoneButton.setTag(product.getPhone());
                    } else {
                        phoneButton.setVisibility(View.GONE);
                    }
                    onlineLabel.setVisibility(View.GONE);
                } else {
                    // 线上甄选
                    nameText.setText(product.getName());
                    phoneButton.setVisibility(View.GONE);
                    phoneButton.setTag(null);
                    onlineLabel.setVisibility(View.VISIBLE);
                }

                // For example, a price of 12.5 shows as "￥12.50/", followed by the unit text.
                priceText.setText(String.format("￥%.2f/", Double.valueOf(product.getPrice())));
                unitText.setText(product.getUnit());
            }

            final String cityName = UserSession.getInstance().getUser().getUserCityName();
            cityText.setText(cityName);

            // 根据需要展示的产品信息，替换门店列表
            showSellerProducts();

            // 展示评论信息
            comments = new ArrayList<ProductCommentEntity>();
            // The adapter is created over the empty list first; showComments and onActivityResult
            // fill that list later.
            commentAdapter = new ProductCommentAdapter(this, comments);
            commentListView.setAdapter(commentAdapter);

            // 获取数据
            commentsLoaded = false;
            // The comment spinner stays visible until hideProgress stops it.
            commentProgress.setVisibility(View.VISIBLE);
            commentProgress.startLoading();

            // Both comment requests run at once. onRequestResult decides which result stays on
            // screen.
            doRequest(new ProductCommentsRequest(mApiRequest, product.getId()));
            doRequest(new CaseProductCommentsRequest(mApiRequest, product.getCaseId(), product.getId(), 1, 100));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A comment returned from the editor goes to the top of the list, and the count follows
        // the list size, so 4 comments become "(5)". A result with no data changes nothing.
        if (requestCode == 100) {
            if (data != null) {
                ProductCommentEntity commentEntity = (ProductCommentEntity)data
                        .getSerializableExtra("KEY_RESP_COMMENT");

                // 添加到评论列表
                comments.add(0, commentEntity);
                commentAdapter.notifyDataSetChanged();
                commentCountText.setText("(" + comments.size() + ")");
            }
        } else if (requestCode == 101) {
            // 城市选择返回，判断是否需要更换当前显示的商家列表
            final long id = UserSession.getInstance().getUser().getUserCityId();
            // Sellers are reloaded only when the city actually changed. The seller spinner is
            // shown, the old adapter and rows are dropped, and the case's products are requested;
            // the reply comes back through onRequestResult.
            if (cityId != id) {
                cityId = id;
                final String cityName = UserSession.getInstance().getUser().getUserCityName();
                cityText.setText(cityName);

                // 刷新
                sellerProgress.setVisibility(View.VISIBLE);
                sellerProgress.startLoading();
                storeAdapter = null;
                sellerListView.removeAllViews();

                doRequest(new CaseProductsRequest(product.getCaseId(), caseRequest));
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return "商品详情页";
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Stops one spinner per call: the comment spinner if it is showing, otherwise the seller
        // spinner.
        if(commentProgress.getVisibility() == View.VISIBLE){
        	commentProgress.loadingComplete(true);
        	commentProgress.setVisibility(View.GONE);
        }
        else if(sellerProgress.getVisibility() == View.VISIBLE){
        	sellerProgress.loadingComplete(true);
        	sellerProgress.setVisibility(View.GONE);
        }
    }
}
