/*
 * Connects ShopOrderDetailFragment's view fields and click handler to its inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on the target. For the five buttons it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls every
 * field and then removes those five listeners. It may run only once, since a second call throws an
 * IllegalStateException.
 */
package com.fendanex.acorn.page.order.detail;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.StarRatingBar;

public class ShopOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null on unbind, so a null here marks the binding as already released.
   */
  private ShopOrderDetailFragment target;

  /**
   * The button views are kept here so unbind can detach their listeners after the fragment's own
   * fields are nulled.
   */
  private View viewBtnBack;

  private View viewBtnItemDesc;

  private View viewBtnSellerMessage;

  private View viewBtnSellerPhone;

  private View viewBtnEvaluate;

  /**
   * Every lookup is required: if an id is missing from source or a view has the wrong type,
   * ButterKnife throws an exception whose message names the field, so the layout and the fields
   * must stay in step.
   */
  public ShopOrderDetailFragment_ViewBinding(final ShopOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Click-bound buttons are found and cast in two steps because the same view also receives a
    // listener. The description names both the field and the method so that lookup errors point at
    // both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    viewBtnBack = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind must remove it from the
        // view.
        target.onViewClicked(v);
      }
    });
    target.mImgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'mImgItem'", ImageView.class);
    target.mTextItemName = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'mTextItemName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_item_desc, "field 'mBtnItemDesc' and method 'onViewClicked'");
    target.mBtnItemDesc = Utils.castView(view, R.id.btn_item_desc, "field 'mBtnItemDesc'", TextView.class);
    viewBtnItemDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStubShopItem = Utils.findRequiredViewAsType(source, R.id.stub_shop_item, "field 'mStubShopItem'", ConstraintLayout.class);
    target.mTextUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'mTextUnit'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextRegularPrice = Utils.findRequiredViewAsType(source, R.id.text_regular_price, "field 'mTextRegularPrice'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextFee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'mTextFee'", TextView.class);
    target.mTextSellerRemark = Utils.findRequiredViewAsType(source, R.id.text_seller_remark, "field 'mTextSellerRemark'", TextView.class);
    target.mStubFee = Utils.findRequiredViewAsType(source, R.id.stub_fee, "field 'mStubFee'", LinearLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mTextRemark'", TextView.class);
    target.mImgSeller = Utils.findRequiredViewAsType(source, R.id.img_seller, "field 'mImgSeller'", ImageView.class);
    target.mTextSellerName = Utils.findRequiredViewAsType(source, R.id.text_seller_name, "field 'mTextSellerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_seller_message, "field 'mBtnSellerMessage' and method 'onViewClicked'");
    target.mBtnSellerMessage = Utils.castView(view, R.id.btn_seller_message, "field 'mBtnSellerMessage'", TextView.class);
    viewBtnSellerMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller_phone, "field 'mBtnSellerPhone' and method 'onViewClicked'");
    target.mBtnSellerPhone = Utils.castView(view, R.id.btn_seller_phone, "field 'mBtnSellerPhone'", TextView.class);
    viewBtnSellerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'mTextOrderNum'", TextView.class);
    target.mStubInflated = Utils.findRequiredViewAsType(source, R.id.stub_inflated, "field 'mStubInflated'", LinearLayout.class);
    target.mStubInfo = Utils.findRequiredViewAsType(source, R.id.stub_info, "field 'mStubInfo'", LinearLayout.class);
    target.mTextAlipayWay = Utils.findRequiredViewAsType(source, R.id.text_alipay_way, "field 'mTextAlipayWay'", TextView.class);
    target.mTextWxPay = Utils.findRequiredViewAsType(source, R.id.text_wx_pay, "field 'mTextWxPay'", TextView.class);
    target.mStarRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'mStarRatingBar'", StarRatingBar.class);
    target.mTextCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'mTextCommentTime'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    // mLine7 is typed as a plain View, so it needs no cast.
    target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'mBtnEvaluate' and method 'onViewClicked'");
    target.mBtnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'mBtnEvaluate'", TextView.class);
    viewBtnEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStubPayWay = Utils.findRequiredViewAsType(source, R.id.stub_pay_way, "field 'mStubPayWay'", FrameLayout.class);
    target.mStubEvaluate = Utils.findRequiredViewAsType(source, R.id.stub_evaluate, "field 'mStubEvaluate'", ConstraintLayout.class);
    target.mTextReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'mTextReply'", TextView.class);
    target.mTextSalePrice = Utils.findRequiredViewAsType(source, R.id.text_sale_price, "field 'mTextSalePrice'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailFragment target = this.target;
    // Guards against a second unbind, for example if onDestroyView were to run twice on the same
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even a call that fails partway marks the
    // binding as released.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy
    // while the fragment object itself lives on.
    target.mBtnBack = null;
    target.mImgItem = null;
    target.mTextItemName = null;
    target.mBtnItemDesc = null;
    target.mStubShopItem = null;
    target.mTextUnit = null;
    target.mTextTime = null;
    target.mTextRegularPrice = null;
    target.mTextStatus = null;
    target.mTextFee = null;
    target.mTextSellerRemark = null;
    target.mStubFee = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mTextAddress = null;
    target.mTextRemark = null;
    target.mImgSeller = null;
    target.mTextSellerName = null;
    target.mBtnSellerMessage = null;
    target.mBtnSellerPhone = null;
    target.mTextOrderNum = null;
    target.mStubInflated = null;
    target.mStubInfo = null;
    target.mTextAlipayWay = null;
    target.mTextWxPay = null;
    target.mStarRatingBar = null;
    target.mTextCommentTime = null;
    target.mTextContent = null;
    target.mLine7 = null;
    target.mBtnEvaluate = null;
    target.mStubPayWay = null;
    target.mStubEvaluate = null;
    target.mTextReply = null;
    target.mTextSalePrice = null;
    target.mScrollView = null;

    // Removing each listener breaks the link from the retained views back to the fragment through
    // the captured target; each kept view is then dropped.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnItemDesc.setOnClickListener(null);
    viewBtnItemDesc = null;
    viewBtnSellerMessage.setOnClickListener(null);
    viewBtnSellerMessage = null;
    viewBtnSellerPhone.setOnClickListener(null);
    viewBtnSellerPhone = null;
    viewBtnEvaluate.setOnClickListener(null);
    viewBtnEvaluate = null;
  }
}
