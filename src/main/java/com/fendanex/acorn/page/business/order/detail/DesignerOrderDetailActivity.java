/*
 * Shows one order to a designer and walks it through the measuring and contract steps. onCreate
 * takes the OrderEntity from the "KEY_ORDER" intent extra. initViews reads that order and the view
 * fields, so it must run after onCreate, and it fills the screen through refreshOrderViews. Each
 * action handler asks for confirmation in an AlertDialog and then sends an action through
 * doRequest. handleResult answers a state change by fetching the order again by its number and
 * re-rendering it. Besides order, the handlers share state kept in view tags: measureTimeText
 * holds the chosen visit time in milliseconds and customInfoPanel holds its measured height.
 */
package com.fendanex.acorn.page.business.order.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.azu.bitmapworker.core.ImageLoader;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CompleteMeasureNoDesignAction;
import com.fendanex.acorn.action.CompleteServiceAction;
import com.fendanex.acorn.action.ConfirmMeasureTimeAction;
import com.fendanex.acorn.action.CreateDesignOrderAction;
import com.fendanex.acorn.action.GetOrderByNoAction;
import com.fendanex.acorn.entity.order.ComplainInfoEntity;
import com.fendanex.acorn.entity.order.ContractFulfillingInfoEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.OrderRefundInfoEntity;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.page.user.me.DesignerHelpActivity;
import com.fendanex.acorn.thrift.OrderOp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
import com.fendanex.acorn.util.ExpandUtil;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.StarRatingBar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DesignerOrderDetailActivity extends BaseAct {

    /**
     * The order being rendered. handleResult replaces it with the reloaded copy, and every handler
     * reads its current fulfilling order, so it must not be null once initViews has run.
     */
    private OrderEntity order;

    /**
     * Created in initViews. changeAmount and the amountRow click listener use it to raise the
     * keyboard on actualAmountEdit.
     */
    SoftKeyboardManager keyboardManager;

    TextView sectionTitleText;

    View measureOrderRow;

    TextView payAmountText;

    TextView measurePayStatusText;

    TextView measureTimeLabelText;

    View contractSection;

    TextView unitPriceText;

    EditText areaEdit;

    View amountRow;

    EditText actualAmountEdit;

    /**
     * Drawn struck through. Its text always has the form "￥" + amount, and
     * onInputActualAmountChanged parses that text back after dropping the first character.
     */
    TextView originalAmountText;

    View amountChangeRow;

    TextView payStatusText;

    EditText remarkEdit;

    TextView statusTitleText;

    View progressContainer;

    View cancelInfoContainer;

    ScrollView scrollView;

    View rootView;
    OrderFlowPathView flowPathView;
    TextView cancelReasonText;
    TextView cancelDetailText;

    View buyerInfoRow;

    ImageView buyerAvatarView;

    TextView buyerNameText;

    ViewGroup descriptionContainer;

    TextView serviceAddressText;

    ImageView expandArrow;

    View customInfoPanel;

    TextView contactNameText;

    TextView contactMobileText;

    TextView contactHintText;

    View bottomDivider;

    View commentSection;

    StarRatingBar ratingBar;

    TextView commentText;

    View measureSection;

    TextView measureAmountText;

    TextView measureConfirmTimeText;

    TextView createTimeText;

    TextView orderNoText;

    View actionDivider;

    View actionContainer;

    View acceptButton;

    View completeMeasureButton;

    View launchSignButton;

    View goDesignButton;

    View completeServiceButton;

    View measureTimeHint;

    View confirmTimeButton;

    View confirmTimeRow;

    ImageView timeArrowIcon;

    /**
     * Its tag carries the visit time chosen in selectMeasureTime as epoch milliseconds, and
     * confirm reads that tag; a null tag means no time has been picked yet.
     */
    TextView measureTimeText;

    TextView measureTimeValueText;

    /**
     * Used only in refreshOrderViews, to load the buyer avatar into buyerAvatarView.
     */
    private ImageLoader bitmapWorker = BitmapHelper.initBitmapWorker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (OrderEntity) getIntent().getSerializableExtra(
                "KEY_ORDER");
    }

    /**
     * Formats every time on this screen as month, day, hour and minute, with no year, in the
     * default time zone.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * Sets up the keyboard hook and the struck-through style, then renders the order for the first
     * time.
     */
    public void initViews() {
        keyboardManager = new SoftKeyboardManager(this, rootView);
        // When the keyboard hides, it locks the amount field again for design-service orders in
        // contract-editing mode (areaEdit enabled). For those orders the amount stays editable
        // only between a changeAmount call and the next hide.
        keyboardManager.addAfterKeyboardHiddenRunnable(new Runnable() {
            @Override
            public void run() {
                if (areaEdit.isEnabled() && order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
                    actualAmountEdit.setEnabled(false);
                }
            }
        });
        // setFlags replaces the paint's whole flag set rather than adding one flag, so any other
        // flags the paint carried are cleared.
        originalAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        refreshOrderViews();
    }

    /**
     * Rebuilds every section from order. The header has three cases: a cancelled fulfilling order
     * takes precedence over a complaint, and only when neither applies is the flow path drawn. The
     * layout below it is chosen by fulfilling type.
     */
    private void refreshOrderViews() {

        scrollView.scrollTo(0, 0);
        statusTitleText.setText(OrderUtils.GetStatusTitleByOrder(order));

        if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.CANCEL) {
            progressContainer.setVisibility(View.GONE);
            OrderRefundInfoEntity refundEntity = order.getCurrentFulfillingOrder().getOrderRefundInfo();
            if (refundEntity != null) {
                cancelReasonText.setText("取消原因: " + refundEntity.getReason());
                // The int amount is cast to float only to satisfy %.0f, which prints it with no
                // decimals; for example 150 prints as 150.
                cancelDetailText.setText(String.format("量房费用（￥%.0f）正在结算．．．", (float)
                        order.getMeasureFulfillingOrder().getActualAmount()));
                cancelInfoContainer.setVisibility(View.VISIBLE);
            } else {
                cancelInfoContainer.setVisibility(View.GONE);
            }
        } else if (order.getComplainInfoEntity() != null) {
            progressContainer.setVisibility(View.GONE);
            ComplainInfoEntity complainEntity = order.getComplainInfoEntity();
            if (complainEntity != null) {

                // A complaint reuses the cancel views: its content goes under the cancel-reason
                // label and its op content into the detail line.
                cancelReasonText.setText("取消原因: " + complainEntity.getContent());
                cancelDetailText.setText(complainEntity.getOpContent());
                cancelInfoContainer.setVisibility(View.VISIBLE);
            } else {
                cancelInfoContainer.setVisibility(View.GONE);
            }

        } else {
            OrderUtils.SetOrderProcessByOrder(flowPathView, order);
        }
        bitmapWorker.loadImage(buyerAvatarView, order.getBuyerAvatar(), BitmapHelper.getAvatarBitmapConfig());
        buyerNameText.setText(order.getBuyerName());
        OrderUtils.FillOrderDescriptionStub(this, descriptionContainer, OrderUtils.OrderDetail2JsonString(order.getOrderDetail()));

        serviceAddressText.setText(order.getServiceAddress());
        contactNameText.setText(order.getContactName());
        contactMobileText.setText(order.getContactMobile());

        // measure the height of the custom info panel(or it will change to 0
        // dip after collapse method been called)
        if (customInfoPanel.getTag() == null) {
            ViewTreeObserver vto = customInfoPanel.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // obtain the height of custom info panel
                        int height = customInfoPanel.getHeight();
                        // Layout passes can report 0 before the panel is measured. The listener
                        // stays registered until it sees a positive height, then stores it for
                        // stretchCustomInfo, collapses the panel and turns the arrow to its
                        // collapsed angle of 180.
                        if (height > 0) {
                            customInfoPanel.setTag(height);
                            // collapse the info panel in default
                            customInfoPanel.setVisibility(View.GONE);
                            expandArrow.setRotation(180);

                            ViewTreeObserver obs = customInfoPanel
                                    .getViewTreeObserver();
                            // removeOnGlobalLayoutListener exists only from API 16; older devices
                            // need the deprecated method name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                obs.removeOnGlobalLayoutListener(this);
                            } else {
                                obs.removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                });
            }
        }

        // Type 0 gets the home-measuring layout with its visit-time row; any other type gets the
        // read-only contract layout.
        if (order.getCurrentFulfillingOrder().getFulFillingType() == 0) {
            measureOrderRow.setVisibility(View.VISIBLE);
            contractSection.setVisibility(View.GONE);
            sectionTitleText.setText("上门量房 · " + order.getSaleUnitTitle());
            unitPriceText.setVisibility(View.GONE);
            payAmountText.setText(String.format("￥%d", order.getCurrentFulfillingOrder().getActualAmount()));
            measurePayStatusText.setText(OrderUtils.GetMeasurePayStatus(order));
            // This path needs getMeasureFulfillingInfo to be non-null. A null or 0 confirm time
            // both count as "no visit time agreed yet".
            final Long measureFulfillingTime = order.getCurrentFulfillingOrder().getMeasureFulfillingInfo().getConfirmMeasureTime();
            // With an agreed time, the confirm button is disabled and the time is shown in place
            // of the picker arrow and hint.
            if (measureFulfillingTime != null && measureFulfillingTime != 0) {
                confirmTimeButton.setEnabled(false);
                measureTimeLabelText.setText("上门时间");
                measureTimeText.setText(dateFormat.format(new Date(measureFulfillingTime)));
                timeArrowIcon.setVisibility(View.GONE);
                measureTimeText.setVisibility(View.VISIBLE);
                measureTimeHint.setVisibility(View.GONE);
            } else {
                // With no agreed time, a cancelled order hides the time row and confirm button
                // entirely; otherwise the designer is offered the picker.
                if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.CANCEL) {
                    confirmTimeButton.setVisibility(View.GONE);
                    confirmTimeRow.setVisibility(View.GONE);
                } else {
                    confirmTimeButton.setVisibility(View.VISIBLE);
                    confirmTimeRow.setVisibility(View.VISIBLE);
                    confirmTimeButton.setEnabled(true);
                    measureTimeLabelText.setText("与客户约定上门时间");
                    timeArrowIcon.setVisibility(View.VISIBLE);
                    measureTimeText.setVisibility(View.GONE);
                    measureTimeHint.setVisibility(View.GONE);
                }
            }
        } else {

            measureOrderRow.setVisibility(View.GONE);
            contractSection.setVisibility(View.VISIBLE);
            sectionTitleText.setText("签订合约 · " + order.getSaleUnitTitle());

            // A price per square metre is shown only for design-service orders, because only their
            // amount is derived from the area.
            if (order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
                unitPriceText.setVisibility(View.VISIBLE);
                unitPriceText.setText(String.format("￥%d／㎡", order.getSaleUnitPrice()));
            } else {
                unitPriceText.setVisibility(View.GONE);
            }

            ContractFulfillingInfoEntity contractInfo = order.getCurrentFulfillingOrder().getDesignFulfillingInfo();
            // The stored area and amounts are shown locked here. Only completeMeasureGoDesign and
            // changeAmount enable these fields.
            areaEdit.setText("" + contractInfo.getArea());
            areaEdit.setEnabled(false);

            amountChangeRow.setVisibility(View.GONE);
            int actualAmount = order.getCurrentFulfillingOrder().getActualAmount();
            int amount = order.getCurrentFulfillingOrder().getAmount();
            actualAmountEdit.setText("" + actualAmount);
            actualAmountEdit.setEnabled(false);

            // The original amount is shown struck through only when it differs from the charged
            // one. For example, amount 12000 and actual 10000 shows "￥12000" crossed out beside
            // 10000.
            if (actualAmount == amount) {
                originalAmountText.setVisibility(View.GONE);
            } else {
                originalAmountText.setVisibility(View.VISIBLE);
                originalAmountText.setText("￥" + amount);
            }
            remarkEdit.setText(contractInfo.getRemark());
            remarkEdit.setEnabled(false);

            payStatusText.setVisibility(View.VISIBLE);
            payStatusText.setText(OrderUtils.GetContractPayStatus(order));
        }
        contactHintText.setText("联系客户");
        // On a type-0 order still in DOING with no agreed time, the contact hint asks the designer
        // to agree a time with the customer first.
        if (order.getCurrentFulfillingOrder().getFulFillingType() == 0) {
            if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DOING) {
                final Long measureFulfillingTime = order.getCurrentFulfillingOrder().getMeasureFulfillingInfo().getConfirmMeasureTime();

                if (measureFulfillingTime == null || measureFulfillingTime == 0) {
                    contactHintText.setText("请先与客户约定时间，再确认接单");
                }
            }
        }
        // The rating and comment appear only on a DONE order that carries a sale-unit comment.
        if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE && order.getSaleUnitComment() != null) {
            commentSection.setVisibility(View.VISIBLE);
            ratingBar.setRating(order.getSaleUnitComment().getRating());
            commentText.setText(order.getSaleUnitComment().getContent());
        } else {
            commentSection.setVisibility(View.GONE);
        }
        // Type 1 also shows a summary of the earlier measuring order. The measuring order and its
        // confirm time must be non-null, because new Date unboxes the Long.
        if (order.getCurrentFulfillingOrder().getFulFillingType() == 1) {
            measureSection.setVisibility(View.VISIBLE);
            measureAmountText.setText(String.format("￥%d", order.getMeasureFulfillingOrder().getActualAmount()));
            measureConfirmTimeText.setText(dateFormat.format(new Date(order.getMeasureFulfillingOrder().getMeasureFulfillingInfo().getConfirmMeasureTime())));
        } else {
            measureSection.setVisibility(View.GONE);
        }
        createTimeText.setText(dateFormat.format(new Date(order.getCreateTime())));
        orderNoText.setText(order.getOrderNo());

        // Each button appears only if the op-control map has its key with value true. The
        // containsKey test keeps get from handing null to the boolean test for a missing key.
        if (order.getOrderOpControl().containsKey(OrderOp.ACCEPT) && order.getOrderOpControl().get(OrderOp.ACCEPT)) {
            acceptButton.setVisibility(View.VISIBLE);
        } else {
            acceptButton.setVisibility(View.GONE);
        }

        if (order.getOrderOpControl().containsKey(OrderOp.COMPLE_MEASURE_NO_FORWARD) && order.getOrderOpControl().get(OrderOp.COMPLE_MEASURE_NO_FORWARD)) {
            completeMeasureButton.setVisibility(View.VISIBLE);
        } else {
            completeMeasureButton.setVisibility(View.GONE);
        }

        if (order.getOrderOpControl().containsKey(OrderOp.LAUNCH_SIGN) && order.getOrderOpControl().get(OrderOp.LAUNCH_SIGN)) {
            launchSignButton.setVisibility(View.VISIBLE);
        } else {
            launchSignButton.setVisibility(View.GONE);
        }

        if (order.getOrderOpControl().containsKey(OrderOp.COMPLETE_SERVISE) && order.getOrderOpControl().get(OrderOp.COMPLETE_SERVISE)) {
            completeServiceButton.setVisibility(View.VISIBLE);
        } else {
            completeServiceButton.setVisibility(View.GONE);
        }

        // The go-design button always starts hidden; only completeMeasureGoDesign shows it.
        goDesignButton.setVisibility(View.GONE);

        // The whole action bar is hidden when none of its buttons is visible, so no empty bar is
        // drawn.
        if (acceptButton.getVisibility() != View.VISIBLE
                && completeMeasureButton.getVisibility() != View.VISIBLE
                && launchSignButton.getVisibility() != View.VISIBLE
                && goDesignButton.getVisibility() != View.VISIBLE
                && completeServiceButton.getVisibility() != View.VISIBLE
                ) {
            actionContainer.setVisibility(View.GONE);
        } else {
            actionContainer.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Recalculates the contract price from the typed area for every unit type except construct
     * service. For example, area 85 at unit price 120 gives 10200, written both as the original
     * amount and into the editable amount. Empty or non-digit text counts as area 0. A digit
     * string beyond int range makes parseInt throw, and a very large product wraps around
     * silently.
     */
    public void onInputAreaTextChanged(TextView view) {
        if (order.getSaleUnitType() != SaleUnitType.CONSTRUCTSERVISE) {
            String editText = view.getText().toString();

            int area = 0;

            if (!TextUtils.isEmpty(editText) && TextUtils.isDigitsOnly(editText)) {
                area = Integer.parseInt(editText);
            }

            int contractPrice = area * order.getSaleUnitPrice();
            originalAmountText.setText("￥" + contractPrice);

            actualAmountEdit.setText("" + contractPrice);

            amountRow.setVisibility(View.VISIBLE);
            // Just after the recompute, the original and actual amounts are equal, so the
            // struck-through value is hidden and the change-amount row offered.
            originalAmountText.setVisibility(View.GONE);
            amountChangeRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads actualAmountEdit directly, ignoring the view argument. It shows the struck-through
     * original only while the typed amount differs from it.
     */
    public void onInputActualAmountChanged(TextView view) {
        if (order.getSaleUnitType() != SaleUnitType.CONSTRUCTSERVISE) {
            String actualAmountText = actualAmountEdit.getText().toString();

            int actualAmount = 0;

            if (!TextUtils.isEmpty(actualAmountText) && TextUtils.isDigitsOnly(actualAmountText)) {
                actualAmount = Integer.parseInt(actualAmountText);
            }

            // Assumes the text begins with a one-character currency sign, as written by
            // refreshOrderViews and onInputAreaTextChanged; for example "￥10200" becomes "10200".
            // Text that does not parse as digits counts as 0.
            String originAmountText = originalAmountText.getText().toString().substring(1);
            int originAmount = 0;

            if (!TextUtils.isEmpty(originAmountText) && TextUtils.isDigitsOnly(originAmountText)) {
                originAmount = Integer.parseInt(originAmountText);
            }

            if (actualAmount == originAmount) {
                originalAmountText.setVisibility(View.GONE);
            } else {
                originalAmountText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlocks the amount field and raises the keyboard. The runnable registered in initViews may
     * lock the field again once the keyboard hides.
     */
    public void changeAmount() {
        actualAmountEdit.setEnabled(true);
        keyboardManager.showKeyboard(actualAmountEdit);
    }

    public void back() {
        finish();
    }

    /**
     * Toggles the contact panel with a 300 ms animation, rotating the arrow from 180 to 0 when
     * expanding and back when collapsing.
     */
    public void stretchCustomInfo() {
        if (customInfoPanel.getVisibility() != View.VISIBLE) {

            // The stored height is a precondition: if the layout listener has not yet stored it,
            // the null tag fails to unbox here.
            int height = (Integer) customInfoPanel.getTag();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(
                    ExpandUtil.LinearLayout.expandWithDuration(customInfoPanel, height, 300)).with(
                    ObjectAnimator.ofFloat(expandArrow, "rotation", 180, 0)
                            .setDuration(300));

            // A duration set on the AnimatorSet overrides each child's own duration.
            animatorSet.setDuration(300);
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(
                    ExpandUtil.LinearLayout.collapseWithDuration(customInfoPanel, 300)).with(
                    ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f)
                            .setDuration(300));

            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    /**
     * Chains a date picker into a time picker, both starting at the current date and time. Fields
     * are set one by one on dateCalendar, a Calendar created once per call.
     */
    public void selectMeasureTime() {
        final Calendar dateCalendar = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is passed through unchanged. This matches the zero-based
                        // Calendar.MONTH value used to seed the picker.
                        dateCalendar.set(Calendar.YEAR, year);
                        dateCalendar.set(Calendar.MONTH, monthOfYear);
                        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        Calendar calendar = Calendar.getInstance();
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                                        // Only the hour and minute are set, so the seconds and
                                        // milliseconds from when dateCalendar was created stay in
                                        // the stored timestamp.
                                        dateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        dateCalendar.set(Calendar.MINUTE, minute);
                                        measureTimeText.setText(dateFormat.format(dateCalendar.getTime()));
                                        // Keeps the exact time for confirm, which sends these
                                        // milliseconds rather than re-parsing the shown text (the
                                        // text has no year).
                                        measureTimeText.setTag(dateCalendar.getTimeInMillis());
                                        measureTimeText.setVisibility(View.VISIBLE);
                                        timeArrowIcon.setVisibility(View.GONE);
                                        measureTimeLabelText.setText("上门时间");
                                    }
                                }, calendar
                                .get(Calendar.HOUR_OF_DAY), calendar
                                .get(Calendar.MINUTE), true);
                        // The time picker opens only after a date is chosen. Dismissing either
                        // picker leaves any earlier tag and text unchanged.
                        timePickerDialog.show(getFragmentManager(),
                                "TimepickerDialog");
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(this.getFragmentManager(), "DatepickerDialog");
        // The hint is hidden as soon as the pickers open, not after a time is chosen.
        measureTimeHint.setVisibility(View.GONE);
    }

    public void callCustom() {

        // Dials the order's contact mobile through PhoneUtils.
        PhoneUtils.DialPhone(this, order.getContactMobile());
    }

    public void help() {
        Intent intent = new Intent(this, DesignerHelpActivity.class);
        // Passes a string resource id as an int extra for the help screen.
        intent.putExtra("id", R.string.measure_order);
        startActivity(intent);
    }

    /**
     * Without a picked time it shows an alert and the hint. Otherwise it asks for confirmation,
     * showing the formatted time, and sends the current fulfilling order id with the chosen
     * milliseconds.
     */
    public void confirm() {
        final Long confrimTime = (Long) measureTimeText.getTag();
        if (confrimTime == null) {
            new AlertDialog.Builder(this).setMessage("请先与客户约定上门时间!").setPositiveButton("确认", null).show();
            measureTimeHint.setVisibility(View.VISIBLE);
        } else {
            new AlertDialog.Builder(DesignerOrderDetailActivity.this)
                    .setMessage("确认上门量房时间\n" + dateFormat.format(new Date(confrimTime)))
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doRequest(new ConfirmMeasureTimeAction(order.getCurrentFulfillingOrder().getId(), confrimTime));
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Asks the designer to confirm settling only the measuring fee. The dialog shows the measuring
     * order's actual amount, and confirming sends the current fulfilling order id.
     */
    public void completeMeasureNoDesign() {
        new AlertDialog.Builder(DesignerOrderDetailActivity.this)
                .setMessage(String.format("仅完成并结算量房服务，不再签订施工合约？（结算金额：￥%d）", order.getMeasureFulfillingOrder().getActualAmount()))
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRequest(new CompleteMeasureNoDesignAction(order.getCurrentFulfillingOrder().getId()));
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Switches the screen into contract-editing mode locally, without a request. It retitles the
     * screen, unlocks area and remark, shows the measuring summary and replaces the measure and
     * sign buttons with the go-design button.
     */
    public void completeMeasureGoDesign() {
        scrollView.scrollTo(0, 0);
        statusTitleText.setText("签订合约");
        flowPathView.setSelection(2);
        sectionTitleText.setText("签订合约 · " + order.getSaleUnitTitle());

        // For design service, the amount follows area × unit price, so tapping the amount row does
        // nothing. Other types type the amount directly, and tapping the row raises the keyboard
        // on the amount field.
        if (order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
            unitPriceText.setVisibility(View.VISIBLE);
            unitPriceText.setText(String.format("￥%d／㎡", order.getSaleUnitPrice()));
            amountRow.setOnClickListener(null);
        } else {
            unitPriceText.setVisibility(View.GONE);
            amountRow.setVisibility(View.VISIBLE);
            amountRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardManager.showKeyboard(actualAmountEdit);
                }
            });
            actualAmountEdit.setVisibility(View.VISIBLE);
            actualAmountEdit.setEnabled(true);
            originalAmountText.setVisibility(View.GONE);
            amountChangeRow.setVisibility(View.GONE);
        }
        measureOrderRow.setVisibility(View.GONE);
        payStatusText.setVisibility(View.GONE);

        areaEdit.setEnabled(true);
        remarkEdit.setEnabled(true);
        contractSection.setVisibility(View.VISIBLE);
        measureSection.setVisibility(View.VISIBLE);
        measureAmountText.setText(String.format("￥%d", order.getMeasureFulfillingOrder().getActualAmount()));
        // Needs the measuring order and its confirm time to be non-null, like the type-1 branch in
        // refreshOrderViews.
        measureConfirmTimeText.setText(dateFormat.format(new Date(order.getMeasureFulfillingOrder().getMeasureFulfillingInfo().getConfirmMeasureTime())));
        completeMeasureButton.setVisibility(View.GONE);
        launchSignButton.setVisibility(View.GONE);
        goDesignButton.setVisibility(View.VISIBLE);
    }

    /**
     * Validates the form before asking for confirmation. Area and total must both be non-empty
     * digit strings, otherwise an alert is shown and nothing is sent. Zero is accepted and the
     * remark may be empty.
     */
    public void createDesignOrder() {
        final String areaEditText = areaEdit.getText().toString();
        if (TextUtils.isEmpty(areaEditText) || !TextUtils.isDigitsOnly(areaEditText)) {
            new AlertDialog.Builder(DesignerOrderDetailActivity.this)
                    .setMessage("请输入量房面积").setPositiveButton("确认", null).show();
            return;
        }
        final int area = Integer.parseInt(areaEditText);

        final String actualAmountText = actualAmountEdit.getText().toString();
        if (TextUtils.isEmpty(actualAmountText) || !TextUtils.isDigitsOnly(actualAmountText)) {
            new AlertDialog.Builder(DesignerOrderDetailActivity.this)
                    .setMessage("请输入总价").setPositiveButton("确认", null).show();
            return;
        }
        final int actualAmount = Integer.parseInt(actualAmountText);

        final String reamrk = remarkEdit.getText().toString();

        new AlertDialog.Builder(DesignerOrderDetailActivity.this)
                .setMessage("确定签订合约，并发起收款单\n（总价：￥" + actualAmount + "）")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole order is sent with the parsed area, the total and the remark.
                        doRequest(new CreateDesignOrderAction(order, area, actualAmount, reamrk));
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Asks the designer to confirm finishing the service; the wording differs for design-service
     * orders and all other types.
     */
    public void completeService() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DesignerOrderDetailActivity.this);
        String message = "确定完成";
        if (order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
            message += "全部设计并进入结算？";
        } else {
            message += "全部施工并进入结算？";
        }
        builder.setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRequest(new CompleteServiceAction(
                                order));
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    protected final void handleResult(long action, Bundle actionArgs,
                                      HttpResponse result) {
        // The base class handles the response first; this final override then routes on the action
        // code.
        super.handleResult(action, actionArgs, result);
        // 3015 delivers the reloaded order; the others change its state and trigger a reload
        if (action == 3015L) {
            order = (OrderEntity) result.data;
            refreshOrderViews();
        } else if (action == 3012L || action == 3004L || action == 3010L || action == 3014L) {
            // The order number is taken from the order held now, before the reloaded copy arrives.
            // The broadcast lets any registered receiver refresh its own order lists.
            doRequest(new GetOrderByNoAction(order.getOrderNo()));
            sendBroadcast(new Intent("ACTION_UPDATE_DESIGNER_ORDER"));
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
