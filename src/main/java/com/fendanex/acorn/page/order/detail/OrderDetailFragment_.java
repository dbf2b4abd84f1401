/*
 * A subclass that gives OrderDetailFragment its view. It inflates fragment_orderdetail, binds
 * every view field by id, attaches click listeners to the action methods and finally calls
 * initViews. The order matters: onCreate registers this instance on its own notifier, onCreateView
 * stores rootView_, and onViewCreated fires the notifier. This means onViewChanged runs only once
 * findViewById can reach the new view. The nested builder creates instances and passes their
 * arguments.
 */
package com.fendanex.acorn.page.order.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.widget.StarRatingBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailFragment_
  extends OrderDetailFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Non-null only between onCreateView and onDestroyView. findViewById depends on this.
   */
  private View rootView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier so the registration attaches to it rather than to
    // whichever notifier is current. The previous one is restored afterwards so other
    // registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final View findViewById(int id) {
    // Before onCreateView or after onDestroyView, a lookup returns null instead of throwing.
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the base class takes priority. Otherwise the layout is inflated without
    // attaching, because the fragment's container attaches the returned view.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_orderdetail, container, false);
    }
    return rootView_;
  }

  @Override
  public final void onDestroyView() {
    // Cleared before the base teardown, so later lookups return null rather than reaching the old
    // view.
    rootView_ = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the base setup finishes, which runs onViewChanged with this instance as the view
    // source.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static OrderDetailFragmentBuilder builder() {
    return new OrderDetailFragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each cast must match the view type in the layout, or it throws ClassCastException.
    pendingContainer = ((View) hasViews.findViewById(R.id.order_detail_pending_container));
    // The result of this lookup, and of the footer lookup, is discarded, so no field is bound.
    hasViews.findViewById(R.id.order_detail_header);
    measureSection = ((View) hasViews.findViewById(R.id.order_detail_container_measure));
    measureActualAmount = ((TextView) hasViews.findViewById(R.id.order_detail_measure_amount));
    designArea = ((TextView) hasViews.findViewById(R.id.order_scheme_acreage));
    contactMobile = ((TextView) hasViews.findViewById(R.id.order_detail_phone));
    contractRemark = ((TextView) hasViews.findViewById(R.id.order_scheme_reason));
    measureInfoLayout = ((View) hasViews.findViewById(R.id.order_detail_survey));
    statusTitle = ((TextView) hasViews.findViewById(R.id.order_detail_status));
    storeButton = ((View) hasViews.findViewById(R.id.enter_store));
    pendingAmount = ((TextView) hasViews.findViewById(R.id.order_detail_pending_money));
    hasViews.findViewById(R.id.order_detail_footer);
    commentButton = ((View) hasViews.findViewById(R.id.order_detail_comment));
    helpButton = ((View) hasViews.findViewById(R.id.order_detail_help));
    flowContainer = ((View) hasViews.findViewById(R.id.order_detail_flow_container));
    saleUnitContainer = ((View) hasViews.findViewById(R.id.order_detail_container_sale_unit));
    commentContent = ((TextView) hasViews.findViewById(R.id.order_detail_evaluation));
    backButton = ((View) hasViews.findViewById(R.id.order_detail_back));
    saleUnitIcon = ((ImageView) hasViews.findViewById(R.id.order_detail_staff_icon));
    measurePayStatus = ((TextView) hasViews.findViewById(R.id.order_detail_measure_price));
    cancelReason = ((TextView) hasViews.findViewById(R.id.order_detail_cancel_reason));
    contractActualAmount = ((TextView) hasViews.findViewById(R.id.order_scheme_money));
    cancelReasonContainer = ((View) hasViews.findViewById(R.id.order_detail_cancel_reason_container));
    fulfillingTypeLabel = ((TextView) hasViews.findViewById(R.id.order_detail_fulfilling_type));
    serviceAddress = ((TextView) hasViews.findViewById(R.id.order_detail_addr));
    flowPathView = ((OrderFlowPathView) hasViews.findViewById(R.id.order_detail_flow));
    createTime = ((TextView) hasViews.findViewById(R.id.order_detail_order_time));
    contractSection = ((View) hasViews.findViewById(R.id.order_detail_contract_layout));
    contactButton = ((View) hasViews.findViewById(R.id.contact_designer));
    contentLayout = ((View) hasViews.findViewById(R.id.order_detail_container));
    measureRefundButton = ((TextView) hasViews.findViewById(R.id.order_detail_refund));
    afterSaleButton = ((TextView) hasViews.findViewById(R.id.order_detail_after_sale));
    orderNo = ((TextView) hasViews.findViewById(R.id.order_detail_order_number));
    cancelButton = ((TextView) hasViews.findViewById(R.id.order_detail_cancel));
    descriptionContainer = ((ViewGroup) hasViews.findViewById(R.id.order_detail_desc_container));
    contactName = ((TextView) hasViews.findViewById(R.id.order_detail_contact_person));
    measureAmount = ((TextView) hasViews.findViewById(R.id.order_detail_survey_money));
    measureTime = ((TextView) hasViews.findViewById(R.id.order_detail_survey_time));
    contractPayStatus = ((TextView) hasViews.findViewById(R.id.order_scheme_price));
    designPriceText = ((TextView) hasViews.findViewById(R.id.order_detail_design_price));
    scrollView = ((ScrollView) hasViews.findViewById(R.id.scroll));
    contractOriginalAmount = ((TextView) hasViews.findViewById(R.id.order_scheme_money_line));
    commentContainer = ((View) hasViews.findViewById(R.id.order_detail_comment_layout));
    saleUnitRole = ((TextView) hasViews.findViewById(R.id.order_detail_staff_role));
    ratingBar = ((StarRatingBar) hasViews.findViewById(R.id.order_detail_star));
    // A listener is attached only when its view was found. A layout without that id leaves the
    // action unreachable without failing.
    if (contactButton != null) {
      contactButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.contactDesigner();
        }

      }
      );
    }
    if (storeButton != null) {
      storeButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.visitStore();
        }

      }
      );
    }
    if (commentButton != null) {
      commentButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.comment();
        }

      }
      );
    }
    View view_;
    // The pay and back views have no fields, so a reused local holds each one while its listener
    // is attached.
    view_ = ((View) hasViews.findViewById(R.id.order_detail_pay));
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.pay();
        }

      }
      );
    }
    if (helpButton != null) {
      helpButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.help();
        }

      }
      );
    }
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.cancel();
        }

      }
      );
    }
    if (measureRefundButton != null) {
      measureRefundButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.refundMeasureCost();
        }

      }
      );
    }
    if (afterSaleButton != null) {
      afterSaleButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.requestAfterSaleService();
        }

      }
      );
    }
    view_ = ((View) hasViews.findViewById(R.id.acb_left));
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.clickBack();
        }

      }
      );
    }
    if (saleUnitContainer != null) {
      saleUnitContainer.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OrderDetailFragment_.this.jumpToSaleUnit();
        }

      }
      );
    }
    // Called last, after every field is assigned. Because it dereferences order through
    // refreshViews, setData must have been called before the view was created.
    initViews();
  }

  /**
   * build() always returns an OrderDetailFragment_, typed as the base class.
   */
  public final static class OrderDetailFragmentBuilder
      extends FragmentBuilder<OrderDetailFragment_.OrderDetailFragmentBuilder, OrderDetailFragment>
  {


    @Override
    public final OrderDetailFragment build() {
      OrderDetailFragment_ fragment_ = new OrderDetailFragment_();
      // Hands the builder's accumulated args to the fragment as its arguments. No arguments are
      // added in this file.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
