/*
 * Shows one sale unit's details and its design cases as a horizontally paged stack of cards, with
 * the case title and description beneath following the selected card. Arguments are read in
 * onActivityCreated: a case passed in directly is shown alone, otherwise the unit's cases are
 * requested and bound when handleResult receives them. bindCases sets caseCount and
 * virtualPageCount, which the inner adapter reads, so it must run before any page is created.
 * currentCase moves with page selection and card taps, and both the gallery and the base-info form
 * open with it; the form first asks for login when no account is logged on.
 */
package com.fendanex.acorn.page.designer.online;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.instabug.library.Instabug;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SaleUnitCasesAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.design.online.DesignOnlineBaseInfoFormsFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.widget.cardviewpager.OrientedViewPager;
import com.fendanex.acorn.widget.cardviewpager.transformer.HorizontalStackTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线设计详情
 */
public class OnlineServiceDetailFragment extends FrontController.FrontStub {

    private View rootView;
    private View backButton;
    private View baseInfoButton;
    private TextView titleView;
    private TextView serviceDescView;
    private TextView summaryView;
    private TextView caseNameView;
    private TextView descView;
    private OrientedViewPager pager;
    private CaseCardAdapter cardAdapter;
    private SaleUnitSummaryEntity saleUnit;
    /** 案例数量 */
    private int caseCount;
    /** 循环翻页使用的虚拟页数 */
    private int virtualPageCount;
    private List<CaseEntity> cases;
    private CaseEntity currentCase;

    /**
     * Card size in pixels: the screen width less 10dp, and a fixed height of 250dp. Both go to the
     * stack transformer, and cardWidth also offsets each card's left edge.
     */
    private int cardWidth;
    private int cardHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_online_service_detail, null);

        backButton = rootView.findViewById(R.id.btn_back);
        // The listener is a field initializer, so it already exists when onCreateView runs. One
        // instance serves both buttons and tells them apart by view id.
        backButton.setOnClickListener(clickListener);
        baseInfoButton = rootView.findViewById(R.id.btn_base_info);
        baseInfoButton.setOnClickListener(clickListener);
        titleView = rootView.findViewById(R.id.text_title);
        serviceDescView = rootView.findViewById(R.id.text_service_desc);
        summaryView = rootView.findViewById(R.id.text_summary);
        caseNameView = rootView.findViewById(R.id.text_case_name);
        descView = rootView.findViewById(R.id.text_desc);
        pager = rootView.findViewById(R.id.view_pager);

        cases = new ArrayList<>();

        cardWidth = MLApplication.screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                MLApplication.getInstance().getResources().getDisplayMetrics());
        cardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                MLApplication.getInstance().getResources().getDisplayMetrics());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is bound and no request is sent, so the page stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            initData(bundle);
        }

    }

    /**
     * 初始化数据
     */
    public void initData(Bundle bundle) {
        // Only whether a key_buy string is present matters, not its value: when it is present the
        // base-info button is hidden.
        if (bundle.getString("key_buy") != null) {
            baseInfoButton.setVisibility(View.GONE);
        } else {
            baseInfoButton.setVisibility(View.VISIBLE);
        }
        if (bundle.getSerializable("key_sale_unit") != null) {
            this.saleUnit = (SaleUnitSummaryEntity) bundle.getSerializable("key_sale_unit");
            // 绑定套餐信息
            bindSaleUnitInfo();
        }
        // A case in the arguments takes priority over requesting the unit's cases, so the pager
        // then holds exactly one card and does not loop. The request is sent only when a sale unit
        // was also supplied, because its id is needed.
        if (bundle.getSerializable("key_case") != null) {
            this.cases.add((CaseEntity) bundle.getSerializable("key_case"));
            // 加载完成后默认绑定第一个案例
            bindCases();
        } else if (saleUnit != null) {
            doRequest(new SaleUnitCasesAction(saleUnit.getId()));
        }
    }

    /**
     * 处理返回值
     */
    @Override
    protected void handleResult(long actionId, Bundle bundle, HttpResponse result) {
        super.handleResult(actionId, bundle, result);
        // Only a response with this action id is treated as the case list; any other is left to
        // the superclass. A null list keeps whatever cases were already held, and bindCases
        // returns early if there are none.
        if (actionId == 2615L) {
            if (result.list != null) {
                this.cases.clear();
                List<CaseEntity> caseList = (List<CaseEntity>) result.list;
                this.cases.addAll(caseList);
            }
            // 加载完成后默认绑定第一个案例
            bindCases();
        }
    }

    /**
     * 绑定套餐信息
     */
    private void bindSaleUnitInfo() {
        titleView.setText(saleUnit.getTitle());
        serviceDescView.setText(saleUnit.getDescription());
        summaryView.setText(saleUnit.getSummary());
    }

    /**
     * 绑定案例
     */
    private void bindCases() {
        // With no cases the pager gets no adapter, and the case name and description stay unset.
        if (cases == null || cases.isEmpty()) {
            return;
        }

        caseCount = cases.size();
        // Looping is imitated with a hundred copies of the case list: three cases give 300 virtual
        // pages, and page p shows case p % 3.
        virtualPageCount = caseCount * 100;
        cardAdapter = new CaseCardAdapter(getActivity());
        // Asks the pager to keep every other card alive, so all of them can be drawn in the stack
        // at once.
        pager.setOffscreenPageLimit(caseCount - 1);
        pager.setAdapter(cardAdapter);
        pager.setOrientation(OrientedViewPager.Orientation.HORIZONTAL);
        pager.setPageTransformer(true, new HorizontalStackTransformer(Instabug.getApplicationContext(), cardWidth, cardHeight));
        // The adapter also listens for page changes, which keeps currentCase and the text under
        // the cards in step with the selected page.
        pager.setOnPageChangeListener(cardAdapter);

        // The text starts on the first case because the pager starts at page 0, which maps to case
        // 0.
        caseNameView.setText(cases.get(0).getTitle());
        descView.setText(buildCaseDesc(cases.get(0)));
        currentCase = cases.get(0);
    }

    /**
     * 构建案例描述
     */
    private String buildCaseDesc(CaseEntity data) {
        // The result is the area in square metres, then a full-width comma and at most the first
        // four characters of the house type. For example, area 89 with house type "ABCDEF" gives
        // "89㎡，ABCD", and an empty or null house type leaves only "89㎡".
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(data.getArea() + "㎡");
        if (!TextUtils.isEmpty(data.getHouseType())) {
            String houseType = data.getHouseType();
            sBuilder.append("，" + (data.getHouseType().length() > 4 ? data.getHouseType().substring(0, 4) : houseType));
        }
        return sBuilder.toString();
    }

    /**
     * 打开案例图片浏览
     */
    private void openCaseGallery() {
        // 先做防重复点击处理
        if ((FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment) || currentCase == null) {
            return;
        }
        // The gallery opens at the first frame, with URLs in the order of the case's frame list.
        ImageGalleryFragment galleryFragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null,
                FrontController.LaunchMode.Normal);
        galleryFragment.setInfo(getFrameUrls(currentCase), 0, null);
        galleryFragment.setShowIndicator(true);
        galleryFragment.setShowBack(true);
    }

    /**
     * 打开基础信息表单(未登录时先登录)
     */
    private void openBaseInfoForm() {
        // 先做防重复点击处理
        if ((FrontController.getInstance().getTopFrontStub() instanceof DesignOnlineBaseInfoFormsFragment) || saleUnit == null
                || currentCase == null) {
            return;
        }

        // When logged out, the login dialog is shown instead. If abruptlyKill is set, the tap does
        // nothing at all.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment login = new LoginFragment();
            if (!abruptlyKill) {
                login.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                // On dismissal the whole method runs again if login succeeded, so the
                // duplicate-page, sale-unit and case checks are repeated before the form opens. A
                // cancelled login leaves the user on this page.
                login.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            openBaseInfoForm();
                        }
                    }
                });
            }
        } else {
            DesignOnlineBaseInfoFormsFragment fragment = (DesignOnlineBaseInfoFormsFragment) FrontController.getInstance().startFragment(
                    DesignOnlineBaseInfoFormsFragment.class, null, FrontController.LaunchMode.Normal);
            // The form receives the sale unit and the case that is current at the time of the tap.
            fragment.setData(saleUnit, currentCase);
        }
    }

    /**
     * 获取案例所有关键帧url
     */
    private String[] getFrameUrls(CaseEntity data) {
        // The array holds one URL per frame, index for index, so a case with no frames gives an
        // empty array.
        String[] result = new String[data.getFrames().size()];
        for (int i = 0; i < data.getFrames().size(); i++) {
            result[i] = data.getFrames().get(i).getImageUrl();
        }
        return result;
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 返回按钮
            if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.btn_base_info) {
                openBaseInfoForm();
            }
        }
    };

    /**
     * 案例适配器
     */
    private class CaseCardAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private LayoutInflater inflater;

        /**
         * looping is fixed when the adapter is built, from caseCount, so the adapter must be
         * created after caseCount is set. A single case never loops.
         */
        private boolean looping;

        public CaseCardAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            looping = caseCount > 1;
        }

        @Override
        public int getCount() {
            // A single case yields exactly one page; any larger count uses the whole virtual
            // range.
            return caseCount == 1 ? caseCount : virtualPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d("onTransform", "first position: " + position);
            // Folds the virtual position onto a real case index. It is final so that the click
            // listener below can use it.
            final int lastPosition = position % caseCount;
            Log.d("onTransform", "last position: " + lastPosition);
            View view = inflater.inflate(R.layout.layout_fragment_card, container, false);
            ImageView ivCase = view.findViewById(R.id.img_case_cover);

            CaseEntity caseEntity = cases.get(lastPosition);

            ImageDisplayConfigs.initPNGBitmapWorker().loadImage(ivCase, caseEntity.getCoverImageUrl(),
                    ImageDisplayConfigs.getAlignWidthBitmapConfig());

            TextView cardNumTv = view.findViewById(R.id.card_num_tv);
            cardNumTv.setText(caseEntity.getFrames().size() + "");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap makes this card's case current even if the card is not the selected
                    // page, then opens that case's gallery.
                    currentCase = cases.get(lastPosition);
                    openCaseGallery();
                }
            });

            // The creation-time tag only labels the view in the log lines written here and in
            // destroyItem.
            long time = System.currentTimeMillis();
            view.setTag(R.id.data, time);
            Log.d("onTransform", "create view: " + time + "position: " + lastPosition);
            // Places the card at its real index times the card width, to the right of the
            // container's left padding.
            view.setLeft(container.getPaddingLeft() + cardWidth * lastPosition);
            container.addView(view);

            // When a looping pager creates a card to the right of the current page,
            // pageScrolled(0) is posted to the main-thread queue. It therefore runs after this
            // adapter pass and after the view has been added.
            if (looping && position > pager.getCurrentItem()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        pager.pageScrolled(0);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            Log.d("onTransform", "remove view: " + ((View) object).getTag(R.id.data));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Keeps the current page away from both ends of the virtual range by jumping, without
            // animation, to a page that shows the same case. With 3 cases (300 pages), page 0
            // jumps to 3 (3 % 3 = 0), and page 298 jumps to 1 (298 % 3 = 1 = 1 % 3). On that
            // second jump scrollX is reset to 0 first.
            if (looping) {
                int position = pager.getCurrentItem();
                Log.d("onTransform", "finish update before, position=" + position);
                if (position == 0) {
                    position = caseCount;
                    pager.setCurrentItem(position, false);
                } else if (position == virtualPageCount - 2) {
                    position = caseCount - 2;
                    pager.setScrollX(0);
                    pager.setCurrentItem(position, false);
                }
                Log.d("onTransform", "finish update after, position=" + position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("onTransform", "onPageSelected: " + position);
            // Uses the same folding as instantiateItem, so the text and currentCase match the card
            // on screen.
            int realPosition = position % caseCount;
            CaseEntity caseEntity = cases.get(realPosition);
            currentCase = caseEntity;
            caseNameView.setText(caseEntity.getTitle());
            descView.setText(buildCaseDesc(caseEntity));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public String getUmengPageName() {
        return "在线设计详情";
    }

    /**
     * 出页面动画
     */
    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and reports the finish as handled by returning
        // true.
        animOut(rootView);
        return true;
    }
}
