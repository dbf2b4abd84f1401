/*
 * Shows the detail page of one design service: logo, title, price summary, description, procedure
 * steps, three star ratings, a comment list and an order button. Before the activity is created,
 * callers supply through initData either a ready SaleUnitSummaryEntity or just an id. If a summary
 * was given, onActivityCreated renders it at once and fetches comments 500 ms later. Otherwise it
 * requests the summary as request 2600, then renders it and fetches comments when it arrives.
 * Comments come back as request 3027 and get a new list adapter. The order button opens
 * OrderAppointmentFragment, going through a login dialog first when no account is signed in.
 */
package com.fendanex.acorn.page.designer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SaleUnitSummaryRequest;
import com.fendanex.acorn.action.comment.FindPaymentOrderComments;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.appointment.OrderAppointmentFragment;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.StarRatingBar;

import java.util.List;

public class DesignServiceDetailFragment extends FrontController.FrontStub {
    private View rootView;
    private View stubContent;
    private TextView titleText;
    private ImageView designerImage;
    private TextView priceText;
    private TextView descText;
    private ExtendedListView procedureListView;

    private TextView commentCountText;
    private View commentStub;
    private View timeStub;
    private StarRatingBar timeRatingBar;
    private View qualityStub;
    private StarRatingBar qualityRatingBar;
    private View attitudeStub;
    private StarRatingBar attitudeRatingBar;
    private ExtendedListView commentListView;

    private View orderButton;

    /**
     * Filled from the comment response and handed to CommentAdapter.
     */
    private List<ServiceCaseAbstractEntity> serviceCases;
    /**
     * Set either by initData or by the 2600 response. Every rendering and ordering step reads it,
     * and openOrderAppointment does nothing while it is null.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    private CommentAdapter commentAdapter;
    private boolean sentByCurrentUser = false;

    private BitmapWorker bitmapWorker;

    /**
     * Read only when no summary was supplied, to request one.
     */
    private long saleUnitId;

    public void initData(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public void initData(SaleUnitSummaryEntity summaryEntity) {
        this.saleUnitSummary = summaryEntity;
    }

    private String designerName;

    public void initDesignerName(String designer) {
        this.designerName = designer;
    }

    /**
     * Compares the id with the signed-in user's id, so it expects getUser() to return a user.
     */
    public void initSendUserId(long sendUserId) {
        if (sendUserId == UserSession.getInstance().getUser().getUserId())
            sentByCurrentUser = true;
        else
            sentByCurrentUser = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When recreated after the process was killed, no view is built and null is returned.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_design_service_detail, null);
            initViews(rootView);
            return rootView;
        }

        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();

        // With a summary already in hand, the page renders immediately. The comment request is
        // delayed by 500 ms through a new Handler on the current thread.
        if (saleUnitSummary != null) {
            showSummary();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadComments();
                }
            }, 500);
        } else {
            // Without a summary, saleUnitId should have been set through initData; otherwise the
            // request carries the field default of 0.
            doRequest(new SaleUnitSummaryRequest(saleUnitId, MLApplication.token));
        }
    }

    private void loadComments() {
        // Needs saleUnitSummary to be non-null; both callers run only after it is set.
        doRequest(new FindPaymentOrderComments(saleUnitSummary.getId(), 1, 200));
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.btn_back).setOnClickListener(clickListener);

        stubContent = rootView.findViewById(R.id.stub_content);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        designerImage = (ImageView) rootView.findViewById(R.id.image_designer);
        priceText = (TextView) rootView.findViewById(R.id.text_price);
        descText = (TextView) rootView.findViewById(R.id.text_desc);
        procedureListView = (ExtendedListView) rootView.findViewById(R.id.list_view_design_procedure);

        commentCountText = (TextView) rootView.findViewById(R.id.text_comment_count);

        commentStub = rootView.findViewById(R.id.stub_comment);
        timeStub = rootView.findViewById(R.id.stub_time);
        timeRatingBar = (StarRatingBar) rootView.findViewById(R.id.rating_bar_time);
        qualityStub = rootView.findViewById(R.id.stub_quality);
        qualityRatingBar = (StarRatingBar) rootView.findViewById(R.id.rating_bar_service_quality);
        attitudeStub = rootView.findViewById(R.id.stub_attitude);
        attitudeRatingBar = (StarRatingBar) rootView
                .findViewById(R.id.rating_bar_service_attitude);

        commentListView = (ExtendedListView) rootView.findViewById(R.id.list_view_comment);

        orderButton = rootView.findViewById(R.id.btn_order);

        // Stays 0 when the button is hidden, which removes the bottom margin entirely.
        int heightInDp = 0;

        // Signed-in designers do not get the button. Everyone else, guests included, sees it and
        // gets 60 dp reserved below the content.
        if (UserSession.getInstance().isLoggedOnAccount()
                && UserSession.getInstance().isDesigner()) {
            orderButton.setVisibility(View.GONE);
        } else {
            orderButton.setVisibility(View.VISIBLE);
            heightInDp = 60;
            orderButton.setOnClickListener(clickListener);
        }

        setStubBottomMargin(heightInDp);
    }

    /**
     * Converts dp to pixels with the screen density; for example, 60 dp at density 2.0 gives 120
     * px. It then replaces the stub's layout params with new FrameLayout params of full width and
     * wrapped height, so any params set in the layout XML are discarded.
     */
    private void setStubBottomMargin(int heightInDp) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                heightInDp, getResources().getDisplayMetrics());
        params.bottomMargin = bottomMargin;

        stubContent.setLayoutParams(params);
    }

    private void showSummary() {
        bitmapWorker.loadImage(designerImage,
                saleUnitSummary.getLogoUrl(), ImageDisplayConfigs.getDesignServiceConfig());
        titleText.setText(saleUnitSummary.getTitle());
        priceText.setText(saleUnitSummary.getSummary());

        descText.setText(saleUnitSummary.getDescription());

        // String.format here formats the count with the default locale.
        commentCountText.setText(String.format("(%d条评论)", saleUnitSummary.getTotalCommentCount()));

        // The procedure list gets an adapter only when items exist. With null or empty items it
        // keeps whatever adapter it already had.
        if (saleUnitSummary.getSaleUnitItemEntitys() != null && !saleUnitSummary.getSaleUnitItemEntitys().isEmpty()) {
            DesignProcedureAdapter procedureAdapter = new DesignProcedureAdapter(getActivity(),
                    saleUnitSummary.getSaleUnitItemEntitys());
            procedureListView.setAdapter(procedureAdapter);
        }
        showRatings();
    }

    private void showRatings() {
        if (saleUnitSummary != null) {
            // A rating of zero or below is skipped, leaving that bar at its layout default.
            if (saleUnitSummary.getTimeRating() > 0) {
                timeRatingBar.setRating((float)saleUnitSummary.getTimeRating());
            }
            if (saleUnitSummary.getQualityRating() > 0) {
                qualityRatingBar.setRating((float)saleUnitSummary.getQualityRating());
            }
            if (saleUnitSummary.getAttitudeRating() > 0) {
                attitudeRatingBar.setRating((float)saleUnitSummary.getAttitudeRating());
            }
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle extras, HttpResponse result) {
        super.handleResult(requestId, extras, result);

        if (requestId == 2600L) {
            // Casts result.data without a null check, renders it, then starts the comment request.
            saleUnitSummary = (SaleUnitSummaryEntity)result.data;
            showSummary();
            loadComments();
        } else if (requestId == 3027L) {
            // A null list leaves the comment list unchanged. A non-null list gets a fresh adapter
            // each time.
            if (result.list != null) {
                serviceCases = (List<ServiceCaseAbstractEntity>)result.list;
                commentAdapter = new CommentAdapter(getActivity(), serviceCases);
                commentListView.setAdapter(commentAdapter);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                case R.id.btn_order:
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        openOrderAppointment();
                    } else {
                        LoginFragment loginFragment = new LoginFragment();
                        loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                        loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Checked again on dismiss, so closing the dialog without signing
                                // in does not open the order page.
                                if (UserSession.getInstance().isLoggedOnAccount()) {
                                    openOrderAppointment();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    private void openOrderAppointment() {
        // Ignores clicks that arrive before the summary request has returned.
        if (saleUnitSummary == null) {
            return;
        }
        // Skips when an order page is already on top, so repeated taps do not stack several of
        // them.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderAppointmentFragment)) {
            OrderAppointmentFragment orderAppointmentFragment =
                    (OrderAppointmentFragment)FrontController.getInstance()
                            .startFragment(
                                    OrderAppointmentFragment.class,
                                    null,
                                    R.anim.slide_right_side_enter,
                                    R.anim.stay,
                                    FrontController.LaunchMode.Normal);
            // These setters run after startFragment has returned the new fragment, which also
            // receives this instance.
            orderAppointmentFragment.setSaleUnitSummaryEntity(saleUnitSummary);
            orderAppointmentFragment.setDesignerName(designerName);
            orderAppointmentFragment.setDesignServiceDetailFragment(this);

            // Both traces narrow the sale unit id from long to int.
            UserEventRecordTask.trace(MLApplication.token,
                    UserEventType.service_appointment,
                    UserEventKeyType.from.toString(),
                    "预约服务",
                    (int)saleUnitSummary.getId());

            UserEventCountTask.trace(MLApplication.token,
                    UserEventType.service_appointment,
                    UserEventKeyType.click.toString(),
                    (int)saleUnitSummary.getId());
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and returns true.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "设计服务详情";
    }
}
