/*
 * Shows a public requirement summary as a vertical RecyclerView of pages that snap one at a time.
 * The pages are a cover, a catalog when there are categories, and one detail page per second-level
 * category. onActivityCreated builds the item list from the parent's summary, restores the last
 * saved scroll position from SharedPreferences and connects the adapter's callbacks to navigation
 * helpers. onPause saves the position back. When a scroll settles, the page is reported to the
 * parent so it can update its counter and catalog selection. The parent can also jump here through
 * scrollIndex. setParent must be called before onActivityCreated.
 */
package com.fendanex.acorn.page.designer.display;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.home.HomeRequirePublicJoinerEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.fendanex.acorn.entity.publichome.DisplayDetailEntity;
import com.fendanex.acorn.entity.publichome.ItemCatalogEntity;
import com.fendanex.acorn.entity.publichome.ItemCoverEntity;
import com.fendanex.acorn.entity.publichome.ItemDetailEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.designer.home.HomeImageGalleryFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.thrift.THomeRequireJoinerType;
import com.fendanex.acorn.util.UrlUtil;
import com.fendanex.acorn.widget.SonTiTextView;
import com.fendanex.acorn.widget.recycleview.LinearLayoutManagerWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineServiceDisplayDetailFragment extends BaseStub {
    /**
     * Adapter data: the cover at position 0, the catalog at 1 when present, then the detail pages.
     * scrollIndex relies on this two-item offset.
     */
    private List<DisplayDetailEntity> items;
    private RecyclerView recyclerView;
    private View moreButton;
    private DisplayDetailAdapter adapter;

    /**
     * User id of the designer joiner, filled in by addCatalog and read by buildItems to flag the
     * designer's own messages. It stays 0 when no designer joiner is found.
     */
    private long designerUserId;

    private OnlineServiceDisplayFragment parentFragment;

    /**
     * Number of detail pages counted by buildItems and handed to the parent as its page total.
     */
    private int totalPage;

    /**
     * Adapter position of the first visible page. It is saved in onPause and restored on the next
     * open.
     */
    private int scrollPosition = 0;
    /**
     * Value reported by the adapter through onScrollTopPosition and saved alongside
     * scrollPosition. A scrollIndex jump resets it to 0.
     */
    private int topPosition = 0;

    /**
     * Requirement id used in the preference key and as the referrer id for goods pages. It stays 0
     * when no summary was loaded.
     */
    private long requireId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_online_service_display_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        moreButton = view.findViewById(R.id.btn_more);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Captured on every state change, so the saved position stays current even if the
                // fragment pauses mid-scroll.
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
                // The page is reported only when scrolling settles. A detail page gives its
                // 0-based index: the parent gets index+1 as the page number and index for the
                // right-hand catalog. The cover and catalog pages hide the title category instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder =
                            OnlineServiceDisplayDetailFragment.this.recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof DisplayDetailAdapter.DetailViewHolder) {
                        parentFragment.showTitleCategory();
                        int index = ((DisplayDetailAdapter.DetailViewHolder) viewHolder).getIndex();
                        parentFragment.updateIndex(index + 1);

                        // 更新右侧二级目录
                        parentFragment.updateRightCategory(index);
                    } else {
                        parentFragment.hideTitleCategory();
                    }


                }
            }
        });

        // Snaps one page per fling, so the first visible item is the page being read.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        HomeRequirePublicSummaryEntity summaryEntity = parentFragment.getHomeRequirePublicSummaryEntity();

        if (summaryEntity != null) {
            // The cover goes first, then the catalog, then the detail pages. addCatalog must run
            // before buildItems because it sets designerUserId.
            items.add(new ItemCoverEntity(
                    summaryEntity.getJoinerList(),
                    summaryEntity.getHomeRequirePublic())
            );

            addCatalog(summaryEntity);

            buildItems(summaryEntity);

            SharedPreferences shared = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
            requireId = summaryEntity.getHomeRequirePublic().getId();
            // Stored as "scroll;top": "4;0" restores scrollPosition 4 and topPosition 0. An empty
            // string means nothing was stored for this requirement.
            String savedPositions = shared.getString(getPreferenceKey(requireId), "");
            if (!TextUtils.isEmpty(savedPositions)) {
                scrollPosition = Integer.parseInt(savedPositions.split(";")[0]);
                topPosition = Integer.parseInt(savedPositions.split(";")[1]);
            }

            // The restored topPosition is passed to the adapter, so it must be read before the
            // adapter is created.
            adapter = new DisplayDetailAdapter(items, topPosition, true);
            adapter.setOnItemClickListener(new DisplayDetailAdapter.ItemClickListener() {
                @Override
                public void onOpenLarge(String url) {
                    openLargeImage(url);
                }

                @Override
                public void onOpenWebView(HomeRequirePublicMessageContentEntity entity) {
                    if (entity != null) {
                        openUrl(entity.getGoodsUrl(), entity.getContent(), true);
                    }
                }

                @Override
                public void onScrollTopPosition(int position) {
                    topPosition = position;
                }

                @Override
                public void onJumpToDesignerPage() {
                    // Any exception while reading the designer id is swallowed, and an id of 0 or
                    // less opens nothing.
                    try {
                        long designerId = summaryEntity.getHomeRequirePublic().getDesignerId();
                        if (designerId > 0) {
                            openDesignerPage(designerId);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onJumpToGoodsPage(long goodsId) {
                    if (goodsId > 0) {
                        openGoodsPage(goodsId);
                    }
                }
            });
            recyclerView.setAdapter(adapter);

            parentFragment.setTotalPage(totalPage);

            try {
                // Positions 0 and 1 are the cover and catalog, so only a saved position above 1 is
                // a detail page. Position p maps to page number p-1 and detail index p-2: with p =
                // 4 the parent shows page 3 and selects index 2. An exception skips the rest of
                // the block, including the scroll.
                if (scrollPosition > 1) {
                    // 滚动至用户上次浏览的位置
                    parentFragment.updateIndex(scrollPosition - 1);
                    parentFragment.updateRightCategory(scrollPosition - 2);
                    parentFragment.showTitleCategory();
                }
                recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Turns every second-level category into one ItemDetailEntity with a running 0-based index
     * across all first-level groups. A category with a positive count and a non-empty content list
     * yields its messages directly. Otherwise its third-level children are flattened into a title
     * item followed by their messages, and children without content are skipped. With neither, the
     * page's item list stays null. Every second-level entry produces a page, with or without
     * content.
     */
    private void buildItems(HomeRequirePublicSummaryEntity entity) {
        if (entity == null || entity.getUserClassifyList().isEmpty()) {
            return;
        }

        List<ItemDetailEntity> itemDetailList = new ArrayList<>();
        int i = 0;
        for (HomeRequirePublicUserClassifyEntity level1 : entity.getUserClassifyList()) {
            List<HomeRequirePublicUserClassifyEntity> classifyEntityList = level1.getSubClassifyList();
            if (classifyEntityList != null && !classifyEntityList.isEmpty()) {
                for (HomeRequirePublicUserClassifyEntity level2 : classifyEntityList) {
                    List<ItemDetailEntity.Item> itemList = null;
                    if (level2.getContentNum() > 0 &&
                            level2.getContentList() != null && !level2.getContentList().isEmpty()) {
                        itemList = new ArrayList<>();

                        for (HomeRequirePublicMessageContentEntity messageContent : level2.getContentList()) {
                            // Marked as the designer's message only when designerUserId is
                            // positive and equals the author, so an unknown designer (0) never
                            // matches.
                            itemList.add(new ItemDetailEntity.MessageItem(
                                    messageContent,
                                    designerUserId > 0 && designerUserId == messageContent.getUserId(),
                                    null
                                    ));
                        }
                    } else {
                        if (level2.getSubClassifyList() != null && !level2.getSubClassifyList().isEmpty()) {
                            itemList = new ArrayList<>();

                            List<HomeRequirePublicUserClassifyEntity> userClassifyEntityList = level2.getSubClassifyList();
                            for (HomeRequirePublicUserClassifyEntity level3 : userClassifyEntityList) {
                                if (level3.getContentList() != null && !level3.getContentList().isEmpty()) {

                                    // 分割标题
                                    ItemDetailEntity.TitleItem titleItem = new ItemDetailEntity.TitleItem(
                                            level3.getClassifyName(),
                                            true
                                    );
                                    itemList.add(titleItem);

                                    // 添加子内容
                                    for (HomeRequirePublicMessageContentEntity messageContent : level3.getContentList()) {
                                        itemList.add(new ItemDetailEntity.MessageItem(
                                                messageContent,
                                                designerUserId > 0 && designerUserId == messageContent.getUserId(),
                                                level3.getClassifyName()
                                                ));
                                    }


                                }
                            }

                        }
                    }

                    ItemDetailEntity detailEntity = new ItemDetailEntity(
                            level1.getClassifyName(),
                            level2.getClassifyName(),
                            itemList,
                            i++
                    );
                    itemDetailList.add(detailEntity);
                }
            }
        }

        // Totals can only be set once the walk is done and the page count is known: three pages
        // get indices 0, 1, 2 and each gets total 3.
        for (ItemDetailEntity itemDetail : itemDetailList) {
            itemDetail.setTotal(itemDetailList.size());
        }

        totalPage = itemDetailList.size();

        items.addAll(itemDetailList);
    }

    /**
     * Reads the joiners, then builds the catalog page. When several joiners share a type, the last
     * one wins for both the target user name and designerUserId. The catalog list alternates each
     * first-level entity with a TagFlowLayout of its second-level children. No catalog item is
     * added when there are no categories.
     */
    private void addCatalog(HomeRequirePublicSummaryEntity entity) {
        String targetUserName = null;
        if (entity.getJoinerList() != null && !entity.getJoinerList().isEmpty()) {
            for (HomeRequirePublicJoinerEntity joinerEntity : entity.getJoinerList()) {
                if (joinerEntity.getJoinerType() == THomeRequireJoinerType.USER) {
                    targetUserName = joinerEntity.getName();
                } else if (joinerEntity.getJoinerType() == THomeRequireJoinerType.DESIGNER) {
                    designerUserId = joinerEntity.getUserId();
                }
            }
        }

        List<Object> list = new ArrayList<>();
        // 二级分类
        if (entity.getUserClassifyList() != null && !entity.getUserClassifyList().isEmpty()) {
            for (final HomeRequirePublicUserClassifyEntity itemEntity : entity.getUserClassifyList()) {
                list.add(itemEntity);

                // 创建目录
                final TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());

                tagFlowLayout.setAdapter(new TagAdapter<HomeRequirePublicUserClassifyEntity>(itemEntity.getSubClassifyList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, final HomeRequirePublicUserClassifyEntity classifyEntity) {
                        SonTiTextView itemView = new SonTiTextView(parent.getContext());

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        itemView.setTextColor(parent.getContext().getResources().getColor(R.color.rgb_68_68_68));
                        itemView.setTextSize(15);
                        // Shows '#', the name and the content count: a category X with 3 items
                        // reads "#X 3". setTextSize with a bare float is in sp.
                        itemView.setText(String.format("#%s %d", classifyEntity.getClassifyName(), classifyEntity.getContentNum()));
                        itemView.setLayoutParams(layoutParams);
                        itemView.setPadding(0, 0, MLApplication.getInstance().dp2px(20), MLApplication.getInstance().dp2px(10));
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The parent resolves the tapped category to its detail index. It
                                // then updates the 1-based page number, scrolls the pager and
                                // moves the right-hand selection.
                                int index = parentFragment.getLevelTwoIndex(classifyEntity);
                                parentFragment.updateIndex(index + 1);
                                parentFragment.scrollIndex(index);
                                parentFragment.updateRightCategory(index);
                            }
                        });

                        return itemView;
                    }
                });

                list.add(tagFlowLayout);
            }
        }

        if (!list.isEmpty()) {
            ItemCatalogEntity catalogEntity = new ItemCatalogEntity(
                    list,
                    targetUserName
            );
            items.add(catalogEntity);
        }
    }

    public void setParent(OnlineServiceDisplayFragment fragment) {
        parentFragment = fragment;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }


    /**
     * Detail index 0 sits at adapter position 2, behind the cover and catalog, so index 3 scrolls
     * to position 5. The position is stored directly and topPosition is reset, so onPause after a
     * jump saves "5;0".
     */
    public void scrollIndex(int index) {
        recyclerView.scrollToPosition(index + 2);
        scrollPosition = index + 2;
        topPosition = 0;
    }

    /**
     * 按照聚合规则打开url
     *
     * @param url url网址
     */
    private void openUrl(String url, String text, boolean isCanShare) {
        // Nothing opens when a browser page is already on top, so repeated taps don't stack
        // browsers.
        BaseStub cur = FrontController.getInstance().getTopFrontStub();
        if (cur instanceof BrowserFragment) {
            return;
        }

        String htmlTitle = UrlUtil.parseUrl2Title(url);
        int intCtype = UrlUtil.parseUrl2containerType(url);
        int intOtype = UrlUtil.parseUrl2OpenType(url);
        boolean canShare = isCanShare;
        boolean canRefresh = false;

        // Container type -1 disables sharing and goes on to the in-app browser. For the APP open
        // type, sharing and refresh follow the container type. For BROWSER, the URL goes to an
        // external ACTION_VIEW intent and no in-app browser opens. Any other open type keeps the
        // caller's share flag.
        if (intCtype == -1) {
            canShare = false;

        } else if (intOtype == UrlUtil.OpenType.APP.getValue()) {
            canShare = intCtype == UrlUtil.ContainerType.HEADER_NO_SHARE.getValue();
            canRefresh = intCtype == UrlUtil.ContainerType.FOOTER.getValue();

        } else if (intOtype == UrlUtil.OpenType.BROWSER.getValue()) {
            Uri webVIewUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webVIewUri);
            startActivity(intent);

            // 经过跳转页面的url,不需要经过BrowserFragment再跳转一次
            return;
        }

        BrowserFragment browserFragment = (BrowserFragment) FrontController.getInstance().startFragment(
                BrowserFragment.class,
                null,
                R.anim.slide_right_side_enter, R.anim.stay,
                FrontController.LaunchMode.Normal);
        browserFragment.setData(url, htmlTitle, canShare, false, canRefresh);
        browserFragment.setShowHtmlTitle(false);
    }


    /**
     * 打开大图查看
     */
    private void openLargeImage(String url) {
        // Skips opening when the gallery is already the top page.
        BaseStub cur = FrontController.getInstance().getTopFrontStub();
        if (cur instanceof HomeImageGalleryFragment) {
            return;
        }


        HomeImageGalleryFragment galleryFragment =
                (HomeImageGalleryFragment) FrontController.getInstance().startFragment(
                        HomeImageGalleryFragment.class,
                        null,
                        FrontController.LaunchMode.Normal);
        galleryFragment.setInfo(false, url, 0L, null);
        galleryFragment.notQuitFull();
    }

    private void openDesignerPage(long mDesignerUserId) {
        // Skips opening when the designer page is already on top.
        BaseStub cur = FrontController.getInstance().getTopFrontStub();
        if (cur instanceof ShopProfessorInfoFragment) {
            return;
        }
        FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance(
                mDesignerUserId, ""));
    }

    /**
     * 跳转产品详情
     */
    private void openGoodsPage(long goodsId) {
        BaseStub cur = FrontController.getInstance().getTopFrontStub();
        if (cur instanceof WithoutGoodsFragment) {
            return;
        }

        // Goods type is 2 for a logged-in designer account and 0 otherwise. It is passed under
        // KEY_TYPE with the goods id, and this requirement is passed as the referrer.
        int goodsType = 0;
        if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
            goodsType = 2;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", goodsType);
        bundle.putLong("KEY_ID", goodsId);
        bundle.putString("SENSOR_KEY_REFER", "公开需求表页");
        bundle.putLong("SENSOR_KEY_REFER_ID", requireId);
        WithoutGoodsFragment goodsFragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(
                WithoutGoodsFragment.class,
                bundle,
                R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                FrontController.LaunchMode.Normal);
    }

    private String getPreferenceKey(long id) {
        // One key per requirement: id 42 gives "KEY_HOME_PUBLIC_SUMMARY_POSITION:42". The fixed
        // locale keeps the digit format stable.
        return String.format(Locale.CHINA, "%s:%d", "KEY_HOME_PUBLIC_SUMMARY_POSITION", id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the position in the "scroll;top" form that onActivityCreated parses. apply stores
        // it asynchronously.
        MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE)
                .edit()
                .putString(getPreferenceKey(requireId), scrollPosition + ";" + topPosition)
                .apply();
    }
}
