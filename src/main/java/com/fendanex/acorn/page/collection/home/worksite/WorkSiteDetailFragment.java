/*
 * Shows one work site's details and routes the user from them to the site's map, its provider
 * service, its designer's profile or an order screen. initData must store the entity before
 * onActivityCreated, because that method fills the views once from it. A single click listener
 * dispatches every button and tab. Each navigation method first checks that the same screen is not
 * already on top of FrontController, so repeated taps do not stack it twice. Ordering requires a
 * logged-in account; otherwise a login dialog opens, and its dismiss listener retries the order.
 */
package com.fendanex.acorn.page.collection.home.worksite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.DialogInterface;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.construction.ProviderServiceDetailFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;

public class WorkSiteDetailFragment extends FrontController.FrontStub {
    /**
     * Set only through initData. While it is null, the views keep their layout defaults and the
     * avatar click does nothing.
     */
    private WorkSiteEntity    workSite;

    private View              rootView;
    private TextView          estateNameView;                   // 楼盘名称
    private TextView          workSiteNoView;                   // 工地编号
    private TextView          roomTypeView;                     // 户型面积
    private TextView          budgetView;                       // 预算
    private TextView          startTimeView;                    // 开工日期
    private TextView          endTimeView;                      // 竣工日期
    private TextView          addressView;                      // 工地地址
    private TextView          providerNameView;                 // 服务商信息
    private TextView          descView;                         // 描述
    private ImageView         avatarView;                       // 头像
    private View              backButton;
    private View              orderButton;
    private View              mapButton;
    private View              serviceButton;

    /**
     * Tabs, panels and indicators pair by their number: tabN opens panelN and marks indicatorN.
     * togglePanel depends on this pairing.
     */
    private View              tab1;
    private View              tab2;
    private View              tab3;
    private View              tab4;

    private TextView          panel1;
    private TextView          panel2;
    private TextView          panel3;
    private TextView          panel4;

    /**
     * An indicator's selected state is meant to mirror whether its panel is open. togglePanel
     * clears the others, and the click listener flips the tapped one.
     */
    private View              indicator1;
    private View              indicator2;
    private View              indicator3;
    private View              indicator4;

    /**
     * Back, order, map, service and avatar are matched by view id, and the tabs by reference to
     * the stored views. The avatar path skips the jump when workSite or its designer is null. The order, map and
     * service paths pass workSite on as is.
     */
    @SuppressWarnings("deprecation")
    private View.OnClickListener clickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (v.getId() == R.id.title_bar_go_back_btn) {
                                                        WorkSiteDetailFragment.this
                                                                .back();
                                                    } else if (v
                                                            .getId() == R.id.open_order_button) {
                                                        openOrder(workSite);
                                                    } else if (v == tab1) {
                                                        togglePanel(panel1);
                                                        // togglePanel has already closed the other panels
                                                        // and cleared their indicators, so flipping here
                                                        // keeps this indicator in step. For example, with
                                                        // panel1 open, a tab2 tap shows panel2, hides panel1
                                                        // and sets indicator1 false, then indicator2 flips
                                                        // to true.
                                                        indicator1
                                                                .setSelected(!indicator1
                                                                        .isSelected());
                                                    } else if (v == tab2) {
                                                        togglePanel(panel2);
                                                        indicator2
                                                                .setSelected(!indicator2
                                                                        .isSelected());
                                                    } else if (v == tab3) {
                                                        togglePanel(panel3);
                                                        indicator3
                                                                .setSelected(!indicator3
                                                                        .isSelected());
                                                    } else if (v == tab4) {
                                                        togglePanel(panel4);
                                                        indicator4
                                                                .setSelected(!indicator4
                                                                        .isSelected());
                                                    } else if (v.getId() == R.id.avatar) {
                                                        if (workSite != null && workSite.getDesignerEntity() != null) {
                                                            jumpToDesigner(workSite
                                                                    .getDesignerEntity());
                                                        }
                                                    } else if (v.getId() == R.id.open_map_button) {
                                                        openMap(workSite);
                                                    } else if (v.getId() == R.id.open_service_button) {
                                                        openServiceDetail(workSite);
                                                    }
                                                }
                                            };

    /**
     * Accordion toggle. It flips v between VISIBLE and GONE, then hides any other visible panel
     * and deselects its indicator, so at most one of the four is open. It leaves v's own indicator
     * to the caller.
     */
    @SuppressWarnings("deprecation")
    void togglePanel(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        // The reference comparison skips the panel just toggled, so a panel that was just opened
        // is not closed again.
        if (panel1 != v && panel1.getVisibility() == View.VISIBLE) {
            panel1.setVisibility(View.GONE);
            indicator1.setSelected(false);
        }
        if (panel2 != v && panel2.getVisibility() == View.VISIBLE) {
            panel2.setVisibility(View.GONE);
            indicator2.setSelected(false);
        }
        if (panel3 != v && panel3.getVisibility() == View.VISIBLE) {
            panel3.setVisibility(View.GONE);
            indicator3.setSelected(false);
        }
        if (panel4 != v && panel4.getVisibility() == View.VISIBLE) {
            panel4.setVisibility(View.GONE);
            indicator4.setSelected(false);
        }
    }

    /**
     * Does nothing if the order screen is already on top. When the user is logged out, it shows
     * the login dialog and defers the rest to LoginDismissListener. When logged in, it pushes the
     * order screen, hands it the site and traces the order with this page's name and the site
     * number.
     */
    void openOrder(WorkSiteEntity workSite) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WorkSiteOrderFragment)) {
            if (!UserSession.getInstance().isLoggedOnAccount()) {
                final LoginFragment f = new LoginFragment();
                f.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                // The listener captures this fragment and the site, so closing the dialog can
                // resume the same order attempt.
                f.setOnDismissListener(new LoginDismissListener(this, workSite));

            } else {
                WorkSiteOrderFragment f = (WorkSiteOrderFragment) FrontController.getInstance()
                        .startFragment(WorkSiteOrderFragment.class,
                                null,
                                R.anim.frag_enter_from_right,
                                R.anim.frag_hold,
                                FrontController.LaunchMode.Normal);
                // The site is handed to the instance that startFragment returns, right after the
                // push.
                f.initData(workSite);
                UserEventTracker.trace(MLApplication.token,
                        UserEventType.work_site_order,
                        UserEventKeyType.from.toString(),
                        getUmengPageName(),
                        workSite.getWorkSiteNo());

            }
        }
    }

    /**
     * Pushes the map screen only when it is not already on top. The map's initData reads the
     * coordinates from workSite, so this needs a non-null site.
     */
    void openMap(WorkSiteEntity workSite) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WorkSiteDetailMapFragment)) {
            WorkSiteDetailMapFragment f = (WorkSiteDetailMapFragment) FrontController.getInstance()
                    .startFragment(WorkSiteDetailMapFragment.class,
                            null,
                            R.anim.frag_enter_from_right,
                            R.anim.frag_hold,
                            FrontController.LaunchMode.Normal);
            f.initData(workSite);
            UserEventTracker.trace(MLApplication.token, UserEventType.work_site_detail_map);

        }
    }

    /**
     * Same guard and push pattern as openMap. The traced event carries this page's name and the
     * site's service id, cast from long to int.
     */
    void openServiceDetail(WorkSiteEntity workSite) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ProviderServiceDetailFragment)) {
            ProviderServiceDetailFragment f = (ProviderServiceDetailFragment) FrontController.getInstance()
                    .startFragment(ProviderServiceDetailFragment.class,
                            null,
                            R.anim.frag_enter_from_right,
                            R.anim.frag_hold,
                            FrontController.LaunchMode.Normal);
            f.initData(workSite);
            UserEventTracker.trace(MLApplication.token,
                    UserEventType.service_detail,
                    UserEventKeyType.from.toString(),
                    getUmengPageName(),
                    (int) workSite.getServiceId());
        }
    }

    /**
     * Returns null without wiring anything when recreateWhenKilledBySystem is set. Otherwise it
     * inflates the layout without a parent, looks up every view and attaches the shared
     * clickListener. Filling in the text waits for onActivityCreated, so only the order button's
     * visibility is set here.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) return null;
        rootView = inflater.inflate(R.layout.work_site_detail_layout, null);
        estateNameView = (TextView) rootView.findViewById(R.id.estate_name);
        workSiteNoView = (TextView) rootView.findViewById(R.id.work_site_no);
        roomTypeView = (TextView) rootView.findViewById(R.id.room_type);
        budgetView = (TextView) rootView.findViewById(R.id.budget);
        startTimeView = (TextView) rootView.findViewById(R.id.start_time);
        endTimeView = (TextView) rootView.findViewById(R.id.end_time);
        addressView = (TextView) rootView.findViewById(R.id.address);
        mapButton = rootView.findViewById(R.id.open_map_button);
        mapButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.work_site_divider);
        serviceButton = rootView.findViewById(R.id.open_service_button);
        providerNameView = (TextView) rootView.findViewById(R.id.provider_name);
        descView = (TextView) rootView.findViewById(R.id.desc);
        serviceButton.setOnClickListener(clickListener);
        backButton = rootView.findViewById(R.id.title_bar_go_back_btn);
        backButton.setOnClickListener(clickListener);
        orderButton = rootView.findViewById(R.id.open_order_button);
        orderButton.setOnClickListener(clickListener);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        avatarView.setOnClickListener(clickListener);

        tab1 = rootView.findViewById(R.id.tab1);
        tab1.setOnClickListener(clickListener);
        tab2 = rootView.findViewById(R.id.tab2);
        tab2.setOnClickListener(clickListener);
        tab3 = rootView.findViewById(R.id.tab3);
        tab3.setOnClickListener(clickListener);
        tab4 = rootView.findViewById(R.id.tab4);
        tab4.setOnClickListener(clickListener);

        panel1 = (TextView) rootView.findViewById(R.id.panel1);
        panel2 = (TextView) rootView.findViewById(R.id.panel2);
        panel3 = (TextView) rootView.findViewById(R.id.panel3);
        panel4 = (TextView) rootView.findViewById(R.id.panel4);

        indicator1 = rootView.findViewById(R.id.indicator1);
        indicator2 = rootView.findViewById(R.id.indicator2);
        indicator3 = rootView.findViewById(R.id.indicator3);
        indicator4 = rootView.findViewById(R.id.indicator4);

        // Designer accounts get no order button. LoginDismissListener calls this again after a
        // login, because the role may have changed.
        updateOrderButtonVisibility();
        return rootView;
    }

    /**
     * Stores the entity and nothing more. It must run before onActivityCreated, which reads the
     * site only once.
     */
    public void initData(WorkSiteEntity workSite) {
        this.workSite = workSite;
    }

    /**
     * Touches orderButton, so it is only valid after onCreateView has run.
     */
    final void updateOrderButtonVisibility() {
        if (UserSession.getInstance().isDesigner()) {
            orderButton.setVisibility(View.GONE);
        } else {
            orderButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Skips all binding on a system recreate. Otherwise it fills the views only when both the site
     * and its designer are non-null; if either is missing, every field keeps its layout default.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) return;
        if (workSite != null && workSite.getDesignerEntity() != null) {
            ImageConfigs.initBitmapWorker().loadImage(avatarView,
                    workSite.getDesignerEntity().getAvatar(),
                    ImageConfigs.getAvatarBitmapConfig());
            estateNameView.setText(workSite.getEstateName());
            // %d needs an integral site number; for example, 1024 renders as "#1024".
            workSiteNoView.setText(String.format("#%d", workSite.getWorkSiteNo()));
            // Room type and area are joined with a space and a square-metre suffix; for example,
            // type "A" with area 90 gives "A 90m²".
            roomTypeView.setText(String.format("%s %sm²", workSite.getRoomType(), workSite.getArea()));
            // The construction method's name is followed by the budget and a 万 unit. This needs
            // getConstructionMethods() to be non-null.
            budgetView.setText(String.format("%s %s万",
                    workSite.getConstructionMethods().getName(),
                    workSite.getBudget()));
            startTimeView.setText(String.format("开工日期：%s", workSite.getStartTime()));
            endTimeView.setText(String.format("预计完工：%s", workSite.getEndTime()));
            // TextUtils.isEmpty covers both null and "", and in either case the address row
            // collapses rather than showing a blank line.
            if (TextUtils.isEmpty(workSite.getAddress())) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(workSite.getAddress());
            }
            providerNameView.setText(workSite.getProviderName());
            descView.setText(workSite.getDesc());
        }
    }

    /**
     * Plays the exit animation on rootView and reports true to the caller.
     */
    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This name is passed as the "from" value in the events traced by openOrder, openServiceDetail
     * and jumpToDesigner.
     */
    @Override
    public String getUmengPageName() {
        return "工地详情";
    }

    /**
     * Pushes the designer's profile only when one is not already on top. It then traces two
     * events: a provider view tagged with this page, and a designer-store click. Both use the
     * designer id cast to int.
     */
    public void jumpToDesigner(DesignerEntity designerEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            OppositeUserFragment f = (OppositeUserFragment) FrontController.getInstance()
                    .startFragment(OppositeUserFragment.class,
                            null,
                            R.anim.frag_enter_from_right,
                            R.anim.frag_hold,
                            FrontController.LaunchMode.Normal);
            f.initDesigner(designerEntity);

            UserEventTracker.trace(MLApplication.token,
                    UserEventType.provider_data,
                    UserEventKeyType.from.toString(),
                    getUmengPageName(),
                    (int) designerEntity.getId());
            UserEventTracker.trace(MLApplication.token,
                    UserEventType.designer_store,
                    UserEventKeyType.click.toString(),
                    (int) designerEntity.getId());
        }
    }

    /**
     * Resumes an order after the login dialog closes. It keeps the fragment and the site the user
     * tried to order, because the dialog outlives the click that opened it.
     */
    static final class LoginDismissListener
      implements DialogInterface.OnDismissListener
    {
      private WorkSiteDetailFragment fragment;
      private WorkSiteEntity workSite;

      LoginDismissListener(WorkSiteDetailFragment fragment, WorkSiteEntity workSite)
      {
        this.fragment = fragment;
        this.workSite = workSite;
      }

      public final void onDismiss(DialogInterface dialogInterface)
      {
        // The else binds to the inner isDesigner check. A dismissal while still logged out does
        // nothing, a designer gets a toast and the button hides, and any other account retries
        // openOrder, which now takes the logged-in branch.
        if (UserSession.getInstance().isLoggedOnAccount())
          if (UserSession.getInstance().isDesigner())
          {
            ToastUtils.getCenterLargeToast(this.fragment.getActivity(), "当前用户不可预约看工地", Toast.LENGTH_SHORT).show();
            this.fragment.updateOrderButtonVisibility();
          }
          else
            this.fragment.openOrder(this.workSite);
      }
    }
}
