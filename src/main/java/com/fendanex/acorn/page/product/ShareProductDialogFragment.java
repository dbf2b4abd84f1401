/*
 * Shows a full-screen transparent dialog that shares one product to WeChat chat, WeChat Moments or
 * Weibo, or copies its link to the clipboard. The three-argument constructor builds a share URL
 * template from the "shared" preferences. Every click fills that template with the product id and
 * dcId. One click listener serves the four option rows and the dialog's root view and chooses the
 * action by view id. A tap on the root, outside the rows, dismisses the dialog. The two WeChat
 * shares need the product's bitmap from the in-memory cache.
 */
package com.fendanex.acorn.page.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.product.Product;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.share.ShareSinaWeiboTransprentActivity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareProductDialogFragment extends BaseDialogStub {

    private View dialogView;
    private Product product;
    private String shareUrlTemplate;
    private long dcId;

    /**
     * Leaves product, dcId and shareUrlTemplate unset. Only the three-argument constructor sets
     * the fields the click listener reads.
     */
    public ShareProductDialogFragment() {
    }

    public ShareProductDialogFragment(Product product, long dcId, Activity activity) {
	this.product = product;
	this.dcId = dcId;
	// Preferences are read once here, so a domain saved later does not change the URL for this
	// instance.
	SharedPreferences preferences = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
	// The stored WebServerDomain plus a path, or else the default full URL. The {productid} and {dcid}
	// placeholders are filled in at click time.
	String webServerDomain = preferences.getString("WebServerDomain", null);
	shareUrlTemplate = webServerDomain != null ? webServerDomain + "product/{productid}&dcid={dcid}"
		: "http://www.shop.example/product?productid={productid}&dcid={dcid}";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	// When BaseDialogStub's flag is set, returns the base dialog and skips building the share view
	// and its listeners.
	if (recreateWhenKilledBySystem)
	    return super.onCreateDialog(savedInstanceState);
	dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.share_product_dialog_view, null);

	dialogView.findViewById(R.id.rlCopy).setOnClickListener(clickListener);
	dialogView.findViewById(R.id.rlShareWechat).setOnClickListener(clickListener);
	dialogView.findViewById(R.id.rlShareWechatCircle).setOnClickListener(clickListener);
	dialogView.findViewById(R.id.rlShareWeibo).setOnClickListener(clickListener);
	// The root view has no option id, so its clicks fall through to the final else and dismiss.
	dialogView.setOnClickListener(clickListener);

	Dialog dialog = new Dialog(getActivity());
	dialog.getWindow().getAttributes();
	dialog.setContentView(dialogView);

	// Together with the zero decor padding and MATCH_PARENT size below, the transparent background
	// lets the inflated layout cover the whole window, so a tap outside the rows lands on
	// dialogView.
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
	dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
	dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
	    WindowManager.LayoutParams.MATCH_PARENT);
	return dialog;
    }

    /**
     * Once found, the bitmap is kept for later clicks. While it is null, each click looks it up
     * again.
     */
    private Bitmap shareBitmap;

    private View.OnClickListener clickListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    // The bitmap comes only from the in-memory image cache. Until it is cached, a share click
	    // shows the wait toast and returns; copy and the backdrop click that dismisses still work.
	    if (shareBitmap == null)
		shareBitmap = ImageHelper.getBitmapFromMemory(product.getImageId(), null);
	    // Weibo also gets the wait toast here, even though it only passes the image id on.
	    if (shareBitmap == null && v != dialogView && v.getId() != R.id.rlCopy) {
		Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
		return;
	    }

	    // With a stored domain, product id 42 and dcId 7, the template becomes the domain followed
	    // by "product/42&dcid=7".
	    String shareUrl = shareUrlTemplate.replace("{productid}", product.getId() + "")
		    .replace("{dcid}", dcId + "");

	    if (v.getId() == R.id.rlShareWechat) {
		ShareUtils.ShareWebPageToWeixin(mParentAct, shareBitmap, product.getTitle(), product.getDesc(), shareUrl);
	    }
	    else if (v.getId() == R.id.rlShareWechatCircle) {
		ShareUtils.ShareWebPageToWeixinFriendGroup(mParentAct, shareBitmap, product.getTitle(), product.getDesc(), shareUrl);
	    }
	    else if (v.getId() == R.id.rlShareWeibo) {
		// The Weibo share runs in a separate activity, which gets the image id, URL and text as
		// extras rather than the bitmap.
		Intent intent = new Intent(mParentAct, ShareSinaWeiboTransprentActivity.class);
		intent.putExtra("coverType", ShareSinaWeiboTransprentActivity.CoverType.Default);
		intent.putExtra("coverData", product.getImageId());
		intent.putExtra("id", product.getId());
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("shareTitle", product.getTitle());
		intent.putExtra("shareDesc", product.getDesc());

		startActivity(intent);
	    }
	    else if (v.getId() == R.id.rlCopy) {
		// Copies the text as "title:url".
		SystemUtils.copyToClipboard(mParentAct, product.getTitle() + ":" + shareUrl);
	    }
	    else {
		// Reached only by the root view among the views given this listener.
		dismiss();
	    }
	}
    };

    @Override
    public String getUmengPageName() {
	return "分享商品";
    }
}
