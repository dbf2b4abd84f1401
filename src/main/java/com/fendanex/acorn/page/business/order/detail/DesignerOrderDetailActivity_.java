/*
 * Binds the order detail layout's views into the fields of DesignerOrderDetailActivity and wires
 * their clicks and text edits to base-class methods. onCreate installs its own view-change
 * notifier and registers this activity on it while the base class initializes, then sets the
 * content view. Each setContentView overload notifies that notifier, which calls onViewChanged to
 * look up the views, attach listeners and finally call initViews(). The nested IntentBuilder
 * starts the activity from a Context, a platform Fragment or a support Fragment, and sends a
 * result back to whichever one launched it.
 */
package com.fendanex.acorn.page.business.order.detail;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.widget.StarRatingBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DesignerOrderDetailActivity_ extends DesignerOrderDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * This notifier belongs to the instance and keeps the registered listener after onCreate
   * restores the previous static notifier, so later setContentView calls still reach
   * onViewChanged.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Route view-changed notifications to this activity while the base class is created
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Registration goes to whichever notifier is currently installed, so it must come after the
    // replace above; registering earlier would attach this activity to the previous notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    // Restoring the saved notifier keeps this activity's notifier from staying installed after
    // creation, where it would also collect listeners registered by other objects.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout only after super.onCreate means the view fields are still unbound while
    // the base class's onCreate runs, unless that method sets content itself through the overrides
    // below.
    setContentView(2130903074);
  }

  @Override
  public View findViewById(int id)
  {
    // Plain delegation that satisfies the findViewById method of HasViews, so onViewChanged can
    // look views up through this activity.
    return super.findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every content change runs onViewChanged again, so fields, listeners and initViews() always
    // follow the newest view tree; the two overloads below do the same.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * The three factories differ only in who launches: startForResult returns its result to the
   * Context path of ActivityIntentBuilder, to the platform Fragment, or to the support Fragment.
   */
  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intent(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }

  public static IntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Very old platform versions do not dispatch the back key to onBackPressed()
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // A lookup yields null when the current layout has no view with that id, and a cast throws if
    // the view has a different type; fields for missing views stay null, which is why each
    // listener below is attached only after a null check.
    this.buyerNameText = ((TextView)hasViews.findViewById(2131427557));
    this.buyerAvatarView = ((ImageView)hasViews.findViewById(2131427556));
    this.payAmountText = ((TextView)hasViews.findViewById(2131427568));
    this.measurePayStatusText = ((TextView)hasViews.findViewById(2131427569));
    this.commentSection = hasViews.findViewById(2131427588);
    this.buyerInfoRow = hasViews.findViewById(2131427555);
    this.payStatusText = ((TextView)hasViews.findViewById(2131427583));
    this.amountChangeRow = hasViews.findViewById(2131427582);
    this.launchSignButton = hasViews.findViewById(2131427601);
    this.scrollView = ((ScrollView)hasViews.findViewById(2131427549));
    this.descriptionContainer = ((ViewGroup)hasViews.findViewById(2131427560));
    hasViews.findViewById(2131427594);
    this.bottomDivider = hasViews.findViewById(2131427586);
    this.measureOrderRow = hasViews.findViewById(2131427567);
    this.completeServiceButton = hasViews.findViewById(2131427603);
    this.customInfoPanel = hasViews.findViewById(2131427559);
    this.actionDivider = hasViews.findViewById(2131427597);
    this.actionContainer = hasViews.findViewById(2131427598);
    this.amountRow = hasViews.findViewById(2131427579);
    this.flowPathView = ((OrderFlowPathView)hasViews.findViewById(2131427551));
    this.expandArrow = ((ImageView)hasViews.findViewById(2131427558));
    this.goDesignButton = hasViews.findViewById(2131427602);
    this.timeArrowIcon = ((ImageView)hasViews.findViewById(2131427573));
    this.actualAmountEdit = ((EditText)hasViews.findViewById(2131427580));
    this.contactHintText = ((TextView)hasViews.findViewById(2131427587));
    this.remarkEdit = ((EditText)hasViews.findViewById(2131427584));
    this.commentText = ((TextView)hasViews.findViewById(2131427590));
    this.confirmTimeRow = hasViews.findViewById(2131427575);
    this.contactNameText = ((TextView)hasViews.findViewById(2131427562));
    this.orderNoText = ((TextView)hasViews.findViewById(2131427596));
    hasViews.findViewById(2131427585);
    this.measureTimeValueText = ((TextView)hasViews.findViewById(2131427592));
    this.rootView = hasViews.findViewById(2131427476);
    this.createTimeText = ((TextView)hasViews.findViewById(2131427595));
    this.cancelInfoContainer = hasViews.findViewById(2131427552);
    this.unitPriceText = ((TextView)hasViews.findViewById(2131427566));
    this.ratingBar = ((StarRatingBar)hasViews.findViewById(2131427589));
    this.originalAmountText = ((TextView)hasViews.findViewById(2131427581));
    this.sectionTitleText = ((TextView)hasViews.findViewById(2131427565));
    this.acceptButton = hasViews.findViewById(2131427599);
    this.cancelDetailText = ((TextView)hasViews.findViewById(2131427554));
    this.measureTimeText = ((TextView)hasViews.findViewById(2131427572));
    this.measureTimeLabelText = ((TextView)hasViews.findViewById(2131427571));
    this.statusTitleText = ((TextView)hasViews.findViewById(2131427449));
    this.confirmTimeButton = hasViews.findViewById(2131427570);
    this.areaEdit = ((EditText)hasViews.findViewById(2131427577));
    this.contactMobileText = ((TextView)hasViews.findViewById(2131427563));
    this.serviceAddressText = ((TextView)hasViews.findViewById(2131427561));
    this.measureConfirmTimeText = ((TextView)hasViews.findViewById(2131427593));
    this.measureTimeHint = hasViews.findViewById(2131427574);
    this.progressContainer = hasViews.findViewById(2131427550);
    this.contractSection = hasViews.findViewById(2131427576);
    this.completeMeasureButton = hasViews.findViewById(2131427600);
    this.measureSection = hasViews.findViewById(2131427591);
    this.cancelReasonText = ((TextView)hasViews.findViewById(2131427553));
    // The listeners hold no state of their own, and each click forwards to the named base-class
    // method, so changing an action means changing that method.
    if (this.acceptButton != null)
      this.acceptButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.confirm();
        }
      });
    if (this.launchSignButton != null)
      this.launchSignButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.completeMeasureGoDesign();
        }
      });
    if (this.actionDivider != null)
      this.actionDivider.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.help();
        }
      });
    // The back view is not kept in a field; it is looked up only so that back() can be attached to
    // it.
    View backView = hasViews.findViewById(2131427448);
    if (backView != null)
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.back();
        }
      });
    if (this.goDesignButton != null)
      this.goDesignButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.createDesignOrder();
        }
      });
    if (this.amountChangeRow != null)
      this.amountChangeRow.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.changeAmount();
        }
      });
    if (this.buyerInfoRow != null)
      this.buyerInfoRow.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.stretchCustomInfo();
        }
      });
    if (this.confirmTimeButton != null)
      this.confirmTimeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.selectMeasureTime();
        }
      });
    if (this.completeServiceButton != null)
      this.completeServiceButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.completeService();
        }
      });
    if (this.bottomDivider != null)
      this.bottomDivider.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.callCustom();
        }
      });
    if (this.completeMeasureButton != null)
      this.completeMeasureButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DesignerOrderDetailActivity_.this.completeMeasureNoDesign();
        }
      });
    // This uses the same id as areaEdit; the final local lets the watcher pass that view to
    // onInputAreaTextChanged after every edit, including text set from code.
    final TextView areaText = (TextView)hasViews.findViewById(2131427577);
    if (areaText != null)
    {
      areaText.addTextChangedListener(new TextWatcher()
      {
        @Override
        public final void afterTextChanged(Editable editable)
        {
          DesignerOrderDetailActivity_.this.onInputAreaTextChanged(areaText);
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after)
        {
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count)
        {
        }
      });
    }
    // This uses the same id as actualAmountEdit; as with the area field, only afterTextChanged
    // forwards anything, and the other two callbacks stay empty.
    final TextView actualAmountText = (TextView)hasViews.findViewById(2131427580);
    if (actualAmountText != null)
    {
      actualAmountText.addTextChangedListener(new TextWatcher()
      {
        @Override
        public final void afterTextChanged(Editable editable)
        {
          DesignerOrderDetailActivity_.this.onInputActualAmountChanged(actualAmountText);
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after)
        {
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count)
        {
        }
      });
    }
    // initViews() runs last, after every field is bound and every listener attached, so it can
    // rely on them; it runs again on each later setContentView.
    initViews();
  }

  /**
   * Builds the launch intent for this activity; at most one of the two fragment fields is set, by
   * whichever constructor was used.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
  {
    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;

    public IntentBuilder(Context context)
    {
      super(context, DesignerOrderDetailActivity_.class);
    }

    public IntentBuilder(Fragment fragment)
    {
      // The fragment's host activity supplies the context, so the fragment must be attached when
      // the builder is created.
      super(fragment.getActivity(), DesignerOrderDetailActivity_.class);
      this.fragment_ = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), DesignerOrderDetailActivity_.class);
      this.supportFragment_ = fragment;
    }

    @Override
    public final void startForResult(int requestCode)
    {
      // The support fragment is tried first, then the platform fragment, so the result goes to
      // that fragment's onActivityResult; with neither set, the base builder starts the activity
      // from its context.
      if (this.supportFragment_ != null)
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, requestCode);
      else
        super.startForResult(requestCode);
    }
  }
}
