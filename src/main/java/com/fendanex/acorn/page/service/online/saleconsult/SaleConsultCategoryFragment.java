/*
 * Shows one consult category, read from the fragment arguments, as a collapsing header with banner
 * and title above a two-page pager. As the app bar collapses, its offset drives a cross-fade from
 * the banner to a background image and a white-to-black tint of the tab labels, title, back button
 * and indicator. The pager holds the sub-question page first and the expert list second, each
 * given this stub as its parent; SaleConsultPublicTabController links the tab strip to the pager.
 * Instances should come from newInstance, because onViewCreated reads the category from the
 * arguments.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ConsultCategoryEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ViewPagerAdapter;
import com.fendanex.gardatra.facade.thrift.TExpertType;

public class SaleConsultCategoryFragment extends FrontController.FrontStub {
    private ViewPager viewPager;
    private View contentView;
    private ImageView imageBanner;
    private ConsultCategoryEntity category;
    private ImageView btnBack;
    private ImageView imageBg;
    private TextView tabDesigner;
    private TextView tabQuestion;
    private TextView textTitle;
    private ImageView indicator;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * The category travels as a Parcelable under KEY_SALE_CONSULT_CATEGORY, the key onViewCreated
     * reads it back from.
     */
    public static SaleConsultCategoryFragment newInstance(ConsultCategoryEntity category) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_SALE_CONSULT_CATEGORY", category);
        SaleConsultCategoryFragment fragment = new SaleConsultCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.layout_sale_consult_public_list, null);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category must be set before initViews, which reads its banner, name and expert type.
        this.category = ((ConsultCategoryEntity) getArguments().getParcelable("KEY_SALE_CONSULT_CATEGORY"));
        initViews();
    }

    private void initViews() {
        final int startColor = ContextCompat.getColor(getActivity(), R.color.white);
        final int endColor = ContextCompat.getColor(getActivity(), R.color.bg_black);
        AppBarLayout appBarLayout = (AppBarLayout) this.contentView.findViewById(R.id.stub_app);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.contentView
                .findViewById(R.id.collapsingToolbarLayout);
        this.imageBanner = ((ImageView) appBarLayout.findViewById(R.id.image));
        ImageDisplayConfigs.initBitmapWorker().loadImage(this.imageBanner,
                this.category.getBanner(),
                ImageDisplayConfigs.getAlignWidthNotLoadingBitmapConfig(Bitmap.Config.RGB_565));
        this.imageBg = ((ImageView) appBarLayout.findViewById(R.id.image_bg));
        this.btnBack = ((ImageView) appBarLayout.findViewById(R.id.btn_back));
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });
        this.tabDesigner = ((TextView) appBarLayout.findViewById(R.id.tab_designer));
        TExpertType expertType = this.category.getExpertType();
        // A missing expert type falls back to the designer label.
        if ((expertType == null) || (expertType == TExpertType.DESIGNER)) {
            this.tabDesigner.setText("设计师");
        } else {
            this.tabDesigner.setText("专家");
        }
        this.tabQuestion = ((TextView) appBarLayout.findViewById(R.id.tab_question));
        this.textTitle = ((TextView) appBarLayout.findViewById(R.id.text_title));
        this.textTitle.setText(this.category.getName());
        this.indicator = ((ImageView) appBarLayout.findViewById(R.id.indicator));
        // Cross-fade the banner and tint the header from white to black while the bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction of collapse is the offset over (50 dp minus the status bar height).
                // With 50 dp = 150 px and a 60 px status bar, an offset of -45 gives 45 / 90 =
                // 0.5: the banner and background are both at half alpha, and the colour is halfway
                // from white to black.
                float alpha = -1.0F * verticalOffset / (SystemUtils.dp2px(50.0F) - MLApplication.statusBarHeight);
                SaleConsultCategoryFragment.this.imageBanner.setAlpha(1.0F - alpha);
                SaleConsultCategoryFragment.this.imageBg.setAlpha(alpha);
                int color = ((Integer) SaleConsultCategoryFragment.this.argbEvaluator.evaluate(alpha, Integer.valueOf(startColor),
                        Integer.valueOf(endColor))).intValue();
                SaleConsultCategoryFragment.this.tabDesigner.setTextColor(color);
                SaleConsultCategoryFragment.this.tabQuestion.setTextColor(color);
                SaleConsultCategoryFragment.this.textTitle.setTextColor(color);
                // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the icons
                // keep their shapes while changing tint.
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                SaleConsultCategoryFragment.this.btnBack.getDrawable().setColorFilter(colorFilter);
                SaleConsultCategoryFragment.this.indicator.getDrawable().setColorFilter(colorFilter);
            }
        });
        this.viewPager = ((ViewPager) this.contentView.findViewById(R.id.view_pager));
        // The controller is built for its effect of wiring the tab views in stub_tab to viewPager;
        // no reference to it is kept.
        new SaleConsultPublicTabController(getActivity(), (ViewGroup) this.contentView.findViewById(R.id.stub_tab), this.viewPager);
    }

    /**
     * Page 0 is the sub-question list and page 1 the expert list, both keyed by the category id.
     * With two pages, an offscreen limit of 1 keeps both alive when the user swipes.
     */
    public void setViewPager() {
        SaleConsultExpertListFragment expertListFragment = SaleConsultExpertListFragment.newInstance(this.category.getId());
        expertListFragment.setParentStub(this);
        SaleConsultSubQuestionFragment saleConsultSubQuestionFragment = SaleConsultSubQuestionFragment
                .newInstance(this.category.getChildList(), this.category.getId(), this.category.getName());
        saleConsultSubQuestionFragment.setParentStub(this);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),
                new Fragment[] { saleConsultSubQuestionFragment, expertListFragment });
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pages are attached here, after onViewCreated has read the category and found
        // viewPager, using the child fragment manager.
        setViewPager();
    }

    @Override
    protected void handleResult(long taskCode, Bundle param, HttpResponse result) {
        super.handleResult(taskCode, param, result);
    }

    @Override
    public String getUmengPageName() {
        return "公开单个问题咨询列表";
    }

    @Override
    public boolean finish() {
        // The exit animation is played on the whole content view rather than a sliding panel.
        animOut(this.contentView);
        return true;
    }

    @Override
    protected int getParentPadding() {
        return 0;
    }
}
