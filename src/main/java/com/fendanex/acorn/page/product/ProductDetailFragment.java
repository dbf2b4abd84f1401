/*
 * Shows one product's detail screen: image, title, price, description, buy button, favorite toggle
 * and share, plus an optional strip of related products. A caller supplies data through one of
 * three setData forms: ids only, a ProductEntity case record, or a Product together with its
 * sibling list. onActivityCreated requests the case's products when no list was given, then binds
 * whatever is already known. When the list arrives, excludeCurrent finds the current product in
 * it, fills the views where needed and returns the rest for the related strip. Tapping a related
 * image opens another instance of this fragment, with its strip hidden. Favoriting needs a login
 * and shows a progress bar until the server answers.
 */
package com.fendanex.acorn.page.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CaseRequest;
import com.fendanex.acorn.action.FavoriteProductRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.product.Product;
import com.fendanex.acorn.entity.product.ProductEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.store.ShareStoreDialogFragment;
import com.fendanex.acorn.util.TaobaoUtils;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailFragment extends FrontController.FrontStub {

	private View rootView;
	private View backView;
	private View favoriteView;
	private View shareView;
	private ProgressBar progressBar;
	private Button buyButton;
	private TextView titleView;
	private TextView priceView;
	private TextView descView;
	ImageView productImage;
	private ProductEntity caseData;
	private List<Product> products;
	private Product product;
	private ProductSummaryImageGroup imageGroup;
	private BitmapWorker bitmapWorker;
	private View relativeView;
	private boolean showRelative;
	private long productId;
	private long caseId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the flag is set, no view is built, and onActivityCreated also returns early, so no
		// request is sent.
		if (recreateWhenKilledBySystem)
			return null;
		rootView = inflater.inflate(R.layout.detail_product, null);

		productImage = (ImageView) rootView.findViewById(R.id.product_image);
		// Makes the image square. After the first layout pass the height is set to the measured
		// width (for example, 720 wide gives 720 high), and the listener then removes itself so it
		// runs only once.
		final ViewTreeObserver viewTreeObserver = productImage
				.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							int width = productImage.getWidth();
							ViewGroup.LayoutParams params = productImage
									.getLayoutParams();
							params.height = width;
							productImage.requestLayout();

							ViewTreeObserver obs = productImage
									.getViewTreeObserver();
							// removeOnGlobalLayoutListener exists from API 16; older devices need
							// the earlier method name.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								obs.removeOnGlobalLayoutListener(this);
							} else {
								obs.removeGlobalOnLayoutListener(this);
							}
						}
					});
		}
		backView = rootView.findViewById(R.id.btn_back);
		favoriteView = rootView.findViewById(R.id.favorite_btn);
		shareView = rootView.findViewById(R.id.share_btn);

		// All four buttons share one listener, which dispatches on the view id.
		shareView.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		favoriteView.setOnClickListener(clickListener);
		progressBar = (ProgressBar) rootView.findViewById(R.id.favorite_wait);
		buyButton = (Button) rootView.findViewById(R.id.button_buy);

		buyButton.setOnClickListener(clickListener);

		titleView = (TextView) rootView.findViewById(R.id.title);
		priceView = (TextView) rootView.findViewById(R.id.price);
		descView = (TextView) rootView.findViewById(R.id.desc);
		relativeView = rootView.findViewById(R.id.container_relative_product);
		imageGroup = (ProductSummaryImageGroup) rootView
				.findViewById(R.id.relative_product_image_group);
		imageGroup.setOnImageClickListener(imageClickListener);
		bitmapWorker = ImageHelper.initBitmapWorker();
		// Without arguments, or without this key, the related strip stays hidden.
		if (getArguments() != null) {
			showRelative = getArguments().getBoolean(
					"showRelativeProducts", false);
		}
		if (showRelative) {
			relativeView.setVisibility(View.VISIBLE);
		} else {
			relativeView.setVisibility(View.GONE);
		}
		return rootView;
	}

	/**
	 * Ids only: the product itself is found later in excludeCurrent by matching productId once the
	 * case's product list arrives.
	 */
	public void setData(long productId, long caseId) {
		this.productId = productId;
		this.caseId = caseId;
	}

	/**
	 * caseData must be non-null here because its case id is read at once; it also takes priority
	 * over product in binding and favoriting.
	 */
	public void setData(ProductEntity caseData) {
		this.caseData = caseData;
		this.caseId = this.caseData.getCaseId();
	}

	/**
	 * A non-null products list makes onActivityCreated skip the case request.
	 */
	public void setData(Product product, List<Product> products, long caseId) {
		this.product = product;
		this.products = products;
		this.caseId = caseId;
	}

	/**
	 * With caseData, only the image, title and price are set here; the buy button, description and
	 * favorite state are filled in excludeCurrent when the list arrives. With neither caseData nor
	 * product, nothing is bound.
	 */
	private void bindProduct() {
		if (caseData != null) {
			bitmapWorker.loadImage(productImage, caseData.getImage(),
					ImageHelper.getDefaultBitmapDisplayConfig());
			titleView.setText(caseData.getTitle());
			priceView.setText("￥" + caseData.getPrice());
		} else if (product != null) {
			bitmapWorker.loadImage(productImage, product.getImageId(),
					ImageHelper.getDefaultBitmapDisplayConfig());
			titleView.setText(product.getTitle());
			priceView.setText("￥" + product.getPrice());
			// A status above 0 means the product can be bought; for example, status 0 disables the
			// button and shows the off-shelf label.
			buyButton.setEnabled(product.getStatus() > 0);
			buyButton.setText(product.getStatus() > 0 ? "去购买" : "已下架");
			if (!TextUtils.isEmpty(product.getDesc())) {
				descView.setVisibility(View.VISIBLE);
				descView.setText(product.getDesc());
			} else {
				descView.setVisibility(View.GONE);
			}
			// The strip is given the list without the current product.
			if (showRelative && products != null) {
				imageGroup.setData(excludeCurrent(products), bitmapWorker);
			}
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				back();
			} else if (v.getId() == R.id.favorite_btn) {
				// Asks for the opposite of the current selected state, so each tap toggles the
				// favorite.
				requestFavoriteProduct(favoriteView.isSelected() == false);
			} else if (v.getId() == R.id.share_btn) {
				ShareProductDialogFragment fragment = new ShareProductDialogFragment(
						product, caseId, mParentAct);
				fragment.show(getChildFragmentManager(),
						ShareStoreDialogFragment.class.getSimpleName());
			} else if (v.getId() == R.id.button_buy) {
				// Does nothing until a product is resolved, since the buy call and event both need
				// its ids.
				if (product != null) {
					TaobaoUtils.sdkShowItemDetail(mParentAct,
							product.getAuctionId());
					UserEventTracker
							.trace(MLApplication.token,
									UserEventType.go_product_buy,
									UserEventKeyType.click.toString(),
									"" + product .getId());
				}
			}
		}
	};

	private ProductSummaryImageGroup.ImageClickListener imageClickListener = new ProductSummaryImageGroup.ImageClickListener() {
		@Override
		public void onImageClick(ProductSummaryImageGroup parent,
				android.widget.ImageView iv, List<Product> pList,
				int clickIndex) {
			// clickIndex indexes pList, the list the strip shows, which already excludes the
			// current product.
			Product clickProduct = pList.get(clickIndex);
			Bundle bundle = new Bundle();
			bundle.putBoolean("showRelativeProducts", false);
			ProductDetailFragment fragment = (ProductDetailFragment) FrontController
					.getInstance().startFragment(
							ProductDetailFragment.class,
							bundle,
							R.anim.slide_in_right_100,
							R.anim.slide_out_left_fade_to_30per,
							FrontController.LaunchMode.Normal);
			// Passes the full products list, so the new instance skips the case request and
			// removes the clicked product from its own list.
			fragment.setData(clickProduct, products, caseId);

			HashMap<String, String> props = UserEventTracker
					.createEmptyProps();
			// The product id is recorded as an int string in the event properties.
			props.put(UserEventType.go_product_detail.getParameterName(), ""
					+ (int) clickProduct.getId());
			props.put(UserEventKeyType.from.toString(), "productDetail");
			props.put("productTitle", clickProduct.getTitle());
			UserEventTracker.trace(MLApplication.token,
					UserEventType.go_product_detail, props);
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (recreateWhenKilledBySystem)
			return;
		// Only the ids-only and caseData forms lack a list, so only they trigger the case request.
		if (products == null) {
			doRequest(new CaseRequest(caseId));
		}
		bindProduct();
	}

	@Override
	protected final void handleResult(long actionId, Bundle param,
			HttpResponse result) {
		super.handleResult(actionId, param, result);
		if (actionId == 5001L) {
			// A null or empty list is ignored, and the views keep what bindProduct set.
			if (result.list != null&&result.list.size() > 0) {
				products = (List<Product>)result.list;
				// Besides giving the strip its data, excludeCurrent may fill the main views as a
				// side effect.
				imageGroup.setData(excludeCurrent(products), bitmapWorker);
			}
		} else if (actionId == 5003L) {
			// Restores the button that requestFavoriteProduct hid behind the progress bar.
			favoriteView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			// result.value is the new favorite state; the broadcast lets other screens refresh
			// their favorite lists.
			boolean fav = (Boolean) result.value;
			ToastUtils.getCenterLargeToast(mParentAct,
					fav ? "已收藏商品" : "已取消收藏", Toast.LENGTH_SHORT)
					.show();
			favoriteView.setSelected(fav);
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FAVORITE_PRODUCT");
			getActivity().sendBroadcast(intent);
		}
	}

	// Returns the list without the current product, picking the current product from it when it is not set yet.
	private List<Product> excludeCurrent(List<Product> products) {
		// Works on a copy so the caller's list is not changed. Because nothing is removed before a
		// match, index i in the copy still refers to the same product as in products.
		List<Product> relative = new ArrayList<Product>();
		relative.addAll(products);
		for (int i = 0; i < products.size(); i++) {
			// In case mode the match is by the case's product id, and every view is filled from
			// the matching product, including the favorite state.
			if (caseData != null) {
				if (caseData.getProductId() == products.get(i).getId()) {
					product = products.get(i);
					titleView.setText(product.getTitle());
					priceView.setText("￥" + product.getPrice());
					bitmapWorker.loadImage(productImage, products.get(i)
							.getImageId(), ImageHelper
							.getDefaultBitmapDisplayConfig());
					buyButton.setEnabled(product.getStatus() > 0);
					buyButton.setText(product.getStatus() > 0 ? "去购买"
							: "已下架");
					favoriteView.setSelected(product.isFav());
					if (!TextUtils.isEmpty(product.getDesc())) {
						descView.setVisibility(View.VISIBLE);
						descView.setText(product.getDesc());
					} else {
						descView.setVisibility(View.GONE);
					}
					relative.remove(i);
					return relative;
				}
			} else {
				// A product that is already set is only removed from the copy.
				if (product != null && product.getId() == products.get(i).getId()) {
					relative.remove(i);
					return relative;
				} else if (productId == products.get(i).getId()) {
					product = products.get(i);
					relative.remove(i);
					bindProduct();
					return relative;
				}
			}
		}
		// When no product matches, the full copy is returned.
		return relative;
	}

	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}

	@Override
	public String getUmengPageName() {
		return "商品详情页";
	}

	public void requestFavoriteProduct(final boolean favorite) {
		// When the user is not logged in, a login dialog is shown; the same request is retried
		// after it closes, but only if the user is logged in by then.
		if (!UserSession.getInstance().isLoggedOnAccount()) {
			LoginFragment dialogFragment = new LoginFragment();
			dialogFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
			dialogFragment
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (UserSession.getInstance().isLoggedOnAccount()) {
								requestFavoriteProduct(favorite);
							}
						}
					});
		} else {
			// The case's product id takes priority. If neither caseData nor product is set, the
			// method returns before the views are touched.
			if (caseData != null) {
				doRequest(new FavoriteProductRequest(caseData.getProductId(),
						caseId, favorite));
			} else {
				if (product != null) {
					doRequest(new FavoriteProductRequest(product.getId(),
							caseId, favorite));
				} else {
					return;
				}
			}
			// The favorite button stays hidden behind the progress bar until the result reaches
			// handleResult.
			favoriteView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

}
