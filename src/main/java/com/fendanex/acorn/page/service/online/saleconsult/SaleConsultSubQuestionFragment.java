/*
 * Shows the questions of one consultation category as a paged, pull-to-refresh list, with a grid
 * of sub-category chips above it. newInstance packs the parent category id, name and sub-category
 * list. onActivityCreated sets up the refresh layout, the chip grid and the question list, then
 * requests page 1. A chip tap changes selectedCategoryId and reloads. loadQuestions tracks the
 * page, and a refresh flag travels in the request Bundle to handleResult, handleNotOkay and
 * handleError, which fill the shared questions list or roll the page back. Scrolling the list
 * slides the chip bar out of view or back. Tapping a row opens the question detail, and tapping an
 * avatar opens a ShopProfessorInfoFragment for that user.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.PublicSaleConsultListV4;
import com.fendanex.acorn.entity.ConsultCategoryEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SaleConsultSubQuestionFragment extends BaseStub {

    /**
     * Avatar thumbnail edge in pixels (25 dp), used as the requested thumbnail size.
     */
    private static final int avatarSize = SystemUtils.dp2px(25.0F);

    /**
     * Refresh layout height minus 59 dp, set once after the first layout pass.
     */
    private int listOffset;

    /**
     * Pixels of scroll in one direction needed before the category bar is hidden or shown again.
     */
    private static int scrollThreshold = 10;


    // ---------------------------------------------------------------------------------------------
    // 构造
    // ---------------------------------------------------------------------------------------------
    public static SaleConsultSubQuestionFragment newInstance(List<ConsultCategoryEntity> categories,long categoryId,String categoryName) {
        Bundle args = new Bundle();
        args.putLong("key_category_id", categoryId);
        // The cast needs the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("key_category_list", (ArrayList<? extends Parcelable>) categories);
        args.putString("key_category_name",categoryName);
        SaleConsultSubQuestionFragment fragment = new SaleConsultSubQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private MaterialSmoothRefreshLayout refreshLayout;

    // 分页
    private int page = 1;

    private RecyclerView questionList;

    private RecyclerView categoryList;

    // 问题列表
    private List<SaleConsultEntity> questions;
    private CommonAdapter<SaleConsultEntity> questionAdapter;

    // 所有分类
    private CommonAdapter<ConsultCategoryEntity>  categoryAdapter;

    // 传入的分类ID
    private long categoryId;

    // 当前选中的分类ID
    private long selectedCategoryId;

    private Handler handler = new Handler();

    private ProgressBar progressBar;

    private ImageView emptyView;

    private String selectedCategoryName = "全部问题";

    private String categoryName = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // When the base class flags the stub as recreated by the system, nothing is inflated and
        // null is returned; onActivityCreated skips its setup on the same flag.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_sale_consult_public_question, null);
            view = rootView;
        }

        return view;
    }

    private void showCategoryBar() {
        // Slides the bar back to its laid-out position over 180 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(categoryList, "translationY", 0.0F);
        animator.setDuration(180L);
        animator.start();
    }

    private void hideCategoryBar() {
        // Shifts the bar up by its bottom coordinate, so its bottom edge ends at the parent's top
        // and it is fully out of view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(categoryList, "translationY", -categoryList.getBottom());
        animator.setDuration(180L);
        animator.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // view and rootView are the same inflated layout here, since onCreateView returns
        // rootView.
        emptyView = view.findViewById(R.id.view_empty);
        progressBar = view.findViewById(R.id.progress_bar);

        // 列表
        questionList = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.ptr);

        // 问题列表
        questions = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        questionList.setLayoutManager(layoutManager);

        GridLayoutManager categoryLayoutManager = new GridLayoutManager(getActivity(),4);

        categoryList = rootView.findViewById(R.id.recycler_category);
        categoryList.setLayoutManager(categoryLayoutManager);

        questionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean expanded = true;
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The threshold is tested before the current dy is added, so the flip happens on
                // the event after the total passes 10. For example, while shown, dy 6 then 6 gives
                // 12, and the third event hides the bar and resets the count.
                if (expanded && scrollDistance > scrollThreshold) {
                    hideCategoryBar();
                    expanded = false;
                    scrollDistance = 0;
                } else if (!expanded && scrollDistance < -scrollThreshold) {
                    showCategoryBar();
                    expanded = true;
                    scrollDistance = 0;
                }

                // Only scroll in the direction that would flip the bar is counted: downward while
                // shown, upward while hidden. Scrolling the other way does not lower the count.
                if ((expanded && dy > 0) || (!expanded && dy < 0)) {
                    scrollDistance += dy;
                }
            }
        });
    }

    /**
     * Arguments are read first, because the synthetic chip takes categoryId. All three setups run
     * before the first request, because the result handlers use questionAdapter, refreshLayout and
     * progressBar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        // 接收参数
        this.categoryId = getArguments().getLong("key_category_id");
        this.categoryName = getArguments().getString("key_category_name");
        // Starts with the passed category selected, matching the synthetic chip at position 0.
        this.selectedCategoryId = this.categoryId;

        // 下拉刷新，上拉加载更多组件初始化
        setupRefresh();
        // 分类列表
        setupCategoryList();
        // 问题列表
        setupQuestionList();
        // 加载数据
        loadQuestions(true);
    }

    /**
     * Builds the chip list: a synthetic first entry carrying the parent categoryId, then the
     * passed sub-categories; a null or empty argument list leaves only that entry.
     */
    private void setupCategoryList() {
        List<ConsultCategoryEntity> list = getArguments().getParcelableArrayList("key_category_list");
        List<ConsultCategoryEntity> newList = new ArrayList<>();

        ConsultCategoryEntity entity = new ConsultCategoryEntity(null);
        entity.setId(categoryId);
        entity.setName("全部问题");

        newList.add(0, entity);
        if (list != null && !list.isEmpty()) newList.addAll(list);

        categoryAdapter = new CommonAdapter<ConsultCategoryEntity>(getActivity(), R.layout.ui_item_consult_category, newList) {

            // Adapter position of the highlighted chip; 0 is the synthetic entry, matching the
            // initial selectedCategoryId.
            private int selectedPosition = 0;

            @Override
            protected void convert(ViewHolder holder, ConsultCategoryEntity category, int position) {
                bindCategory(holder, category, position);
            }

            protected void bindCategory(final ViewHolder holder, final ConsultCategoryEntity category, int position) {
                holder.setText(R.id.text1, category.getName());

                final TextView textView = holder.getView(R.id.text1);
                // Selection is recomputed on every bind because chip holders are recycled.
                textView.setSelected(selectedPosition == holder.getAdapterPosition());

                // Every tap reloads from page 1, even on the chip already selected; only the
                // highlight swap is skipped in that case.
                textView.setOnClickListener(v -> {
                    // 设置选中的分类ID
                    selectedCategoryId = category.getId();
                    selectedCategoryName = category.getName();
                    progressBar.setVisibility(View.VISIBLE);

                    // 重新拉数据
                    questionList.scrollToPosition(0);

                    loadQuestions(true);

                    if (holder.getAdapterPosition() == selectedPosition) {
                        return;
                    }

                    // Clears the highlight on the previously selected chip's holder before marking
                    // this one and recording its position.
                    ViewHolder preViewHolder = (ViewHolder) categoryList.findViewHolderForAdapterPosition(selectedPosition);
                    preViewHolder.getView(R.id.text1).setSelected(false);
                    selectedPosition = holder.getAdapterPosition();
                    textView.setSelected(true);
                });
            }
        };
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Does nothing when a profile page is already on top, so repeated taps do not stack copies.
     */
    public void jumpToDesignerPage(long userId) {
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment) {
            return;
        }

        FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance4User(userId, false, "问答列表"));
    }

    private void setupQuestionList() {
        // Wraps the same questions list that handleResult clears and appends to before calling
        // notifyDataSetChanged.
        questionAdapter = new CommonAdapter<SaleConsultEntity>(getActivity(), R.layout.ui_item_consult_public, questions) {
            @Override
            protected void convert(ViewHolder holder, SaleConsultEntity item, int position) {
                bindQuestion(holder, item, position);
            }

            protected void bindQuestion(ViewHolder holder, final SaleConsultEntity item, int position) {
                // Only the first row gets top padding equal to the category bar's measured height,
                // leaving room for the bar above it; other rows reset to zero because holders are
                // recycled.
                if (position == 0) {
                    holder.itemView.setPadding(0, categoryList.getMeasuredHeight(), 0, 0);
                } else {
                    holder.itemView.setPadding(0, 0, 0, 0);
                }

                holder.setText(R.id.text_title, item.getConsultTitle());
                holder.setText(R.id.text_content, item.getContent());
                holder.setText(R.id.text_name, item.getExpertUserName());

                // 分类
                String category = item.getCategoryName();
                // A non-empty name gets a leading #, so Sofa becomes #Sofa; an empty or null name
                // clears the text so a recycled row keeps no old tag.
                if (!TextUtils.isEmpty(category)) {
                    holder.setText(R.id.text_category, String.format("#%s", category));
                } else {
                    holder.setText(R.id.text_category, "");
                }

                // 头像
                ImageView avatarImage = holder.getView(R.id.image_avatar);
                // The avatar opens the profile page for the item's getProUserId.
                avatarImage.setOnClickListener(v -> jumpToDesignerPage(item.getProUserId()));

                // Asks for a thumbnail avatarSize on each side, drawn as a circle, with the
                // default avatar while loading or on failure.
                String path = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                        IImageUrlCatch.AcronImageConfiguration.getThumbConfig(item.getExpertUserAvatar(), avatarSize, avatarSize));

                GlideImageLoader.with(avatarImage)
                        .load(path)
                        .placeholder(R.drawable.pic_avatar_default)
                        .error(R.drawable.pic_avatar_default)
                        .circleCrop()
                        .into(avatarImage);

                holder.itemView.setOnClickListener(view -> openQuestionDetail(item));
            }
        };
        questionList.setAdapter(questionAdapter);
    }

    private void setupRefresh() {
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        refreshLayout.setIgnoreXLess30(true);

        // Replaces the Handler from the field initializer; Handler() binds to the calling thread's
        // looper, here the one running the lifecycle callbacks.
        handler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A zero delay still runs the load on a later pass of the message loop rather than
                // inside the refresh callback.
                handler.postDelayed(
                        () -> {
                            // 重置参数
                            if (isRefresh){
                                refreshLayout.setDisablePerformLoadMore(false);
                                refreshLayout.getDefaultFooter().setNoMoreData(false);
                            }
                            loadQuestions(isRefresh);
                        }, 0L);
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {
            }
        });

        // 根据refreshLayout高度计算列表偏移
        ViewTreeObserver viewTreeObserver = refreshLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // One-shot listener: once a layout pass gives the refresh layout a height, listOffset
            // is set and the listener removes itself. For example, a height of 1800 px with 59 dp
            // converting to 177 px gives 1623.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取高度
                    int height = refreshLayout.getHeight();
                    listOffset = height - SystemUtils.dp2px(59.0F);

                    ViewTreeObserver viewTreeObserver = refreshLayout.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * A refresh restarts at page 1 and records a trace event. Load-more increments the page before
     * sending the request; a failed load-more steps it back. The page size is 20.
     */
    private void loadQuestions(boolean isRefresh) {
        // 分页信息
        if (isRefresh) {
            page = 1;

            // Records the parent category name together with the currently selected category name.
            UserEventSensorTrace.getInstance()
                    .trace(UserEventSensorType.VIEWQALISTBYCATEGORY,categoryName,selectedCategoryName);
        } else {
            page++;
        }

        // The refresh flag travels in the Bundle so the result and error handlers know which mode
        // the reply belongs to.
        Bundle arg = new Bundle();
        arg.putBoolean("key_refresh", isRefresh);

        // 请求问题列表
        doRequest(new PublicSaleConsultListV4(page, 20, selectedCategoryId, 0L), arg);
    }

    // 错误处理
    @Override
    protected void handleNotOkay(long action, Bundle arg, int status_code, String message) {
        super.handleNotOkay(action, arg, status_code, message);

        // Acts only for action 3055, and only while the view and activity are still present,
        // because the views touched below belong to them.
        if (!isDestroyView() && !isDetached() && getActivity() != null && action == 3055L) {
            // A failed load-more steps page back so the next attempt asks for the same page. For
            // example, a failed page 3 leaves page at 2, and the next load-more requests 3 again.
            // Refreshes leave page at 1.
            if (arg != null && !arg.getBoolean("key_refresh") && page > 1) {
                page--;
            }
            progressBar.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long action, Bundle arg, Exception ex) {
        super.handleError(action, arg, ex);

        // Same recovery as handleNotOkay, for a request that ended in an exception.
        if (!isDestroyView() && !isDetached() && getActivity() != null && action == 3055L) {
            if (arg != null && !arg.getBoolean("key_refresh") && page > 1) {
                page--;
            }
            progressBar.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleResult(long action, Bundle arg, HttpResponse response) {
        super.handleResult(action, arg, response);

        if (!isDestroyView() && !isDetached() && getActivity() != null && action == 3055L) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.refreshComplete();

            // response.extra must hold a Boolean, since unboxing fails on null or another type.
            // When it is false, load-more is disabled and the footer shows no more data.
            boolean hasMore = (Boolean) response.extra;
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);

            // 是否刷新
            boolean isRefresh = arg.getBoolean("key_refresh", false);
            // A refresh replaces the list, so old rows are cleared before the new page is
            // appended.
            if (isRefresh) {
                questions.clear();
            }

            // 列表数据
            List<SaleConsultEntity> data = (List<SaleConsultEntity>) response.list;

            // An empty reply shows the empty view only on page 1; an empty later page keeps the
            // rows already shown.
            if (data == null || data.isEmpty()) {
                if (page == 1) emptyView.setVisibility(View.VISIBLE);
            } else {
                questions.addAll(data);

                emptyView.setVisibility(View.GONE);
                refreshLayout.setState(0);
            }

            // The adapter is notified even when nothing was added, so a refresh that cleared the
            // list and got no data also empties the screen.
            questionAdapter.notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 页面跳转
    // ---------------------------------------------------------------------------------------------
    private void openQuestionDetail(SaleConsultEntity entity) {
        // Skips when a detail page is already on top, so repeated taps do not stack copies.
        if (FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment) {
            return;
        }

        Bundle arg = new Bundle();
        arg.putBoolean("KEY_PUBLIC", false);
        SaleConsultDetailFragment saleConsultDetailFragment = (SaleConsultDetailFragment) FrontController.getInstance().startFragment(
                SaleConsultDetailFragment.class,
                arg,
                R.anim.slide_right_side_enter,
                R.anim.stay,
                FrontController.LaunchMode.Normal);
        // The entity is handed to the new instance after startFragment returns it, rather than
        // through the arguments Bundle.
        saleConsultDetailFragment.setSaleConsult(entity,false,false,"大类列表");
    }
    @Override
    public String getUmengPageName() {
        return "咨询分类问题查询";
    }

}
