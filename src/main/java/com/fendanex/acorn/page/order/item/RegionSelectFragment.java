/*
 * Shows a bottom sheet where the user picks a region in up to three levels. Three tab buttons each
 * hold the chosen entity of their level as a tag under R.id.data. The shared regions list drives
 * the RecyclerView and is filled from RegionCache, or from handleResult when a cache miss sends a
 * FindRegionsByParentAction. An underline indicator slides and scales to the active tab. Tab sizes
 * are only known after layout, so item clicks set flags and a global layout listener runs the
 * indicator animation. Confirm passes the three tagged entities to CompleteListener, and the sheet
 * then slides out and removes itself from FrontController.
 */
package com.fendanex.acorn.page.order.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.region.FindRegionsByParentAction;
import com.fendanex.acorn.cache.RegionCache;
import com.fendanex.acorn.entity.RegionNewEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectFragment extends FrontController.FrontStub {
    private View contentView;

    private View indicatorView;

    private View slideContent;

    private View rootView;

    private RecyclerView recyclerView;

    private CommonAdapter<RegionNewEntity> adapter;

    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private TextView confirmButton;

    private float slideHeight;

    private CompleteListener completeListener;
    private LinearLayoutManager layoutManager;

    private int indicatorOffset;
    private int indicatorWidth;

    private int firstWidth;
    private int secondWidth;
    private int thirdWidth;

    private int firstLeft;
    private int secondLeft;
    private int thirdLeft;

    private int maxIndicatorWidth;

    public RegionSelectFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// When recreateWhenKilledBySystem is set, no view is built, and onActivityCreated returns
    	// early for the same flag.
    	if(recreateWhenKilledBySystem) return null;
        contentView = inflater.inflate(R.layout.layout_location_select, null);
        initViews();
        return contentView;
    }

    private List<RegionNewEntity> regions = new ArrayList<>();

    /**
     * The second and third tabs start hidden; they are shown only once a selection shows that
     * level exists.
     */
    private void initViews() {
        indicatorView = contentView.findViewById(R.id.indicator);
        slideContent = contentView.findViewById(R.id.slide_content);
        rootView = contentView.findViewById(R.id.root);
        rootView.setOnClickListener(clickListener);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

        firstButton = (TextView) contentView.findViewById(R.id.btn_cascade_first);
        firstButton.setOnClickListener(clickListener);

        secondButton = (TextView) contentView.findViewById(R.id.btn_cascade_second);
        secondButton.setVisibility(View.GONE);
        secondButton.setOnClickListener(clickListener);

        thirdButton = (TextView) contentView.findViewById(R.id.btn_cascade_third);
        thirdButton.setVisibility(View.GONE);
        thirdButton.setOnClickListener(clickListener);

        // The sheet's height is unknown until the first layout. This one-shot listener measures
        // it, parks the sheet that far below its resting place, starts the slide-in, and then
        // removes itself so later layouts don't restart the animation.
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    slideHeight = slideContent.getHeight();
                    slideContent.setTranslationY(slideHeight);
                    startInitAnim();
                    ViewTreeObserver currentObserver = contentView.getViewTreeObserver();
                    if (currentObserver.isAlive()) {
                        // removeOnGlobalLayoutListener exists only from API 16; older releases
                        // need the deprecated removeGlobalOnLayoutListener name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            currentObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            currentObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }

        confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(recreateWhenKilledBySystem) return;

        initData();
        initRecycler();
        startInitAnim();

        if (getArguments() != null && getArguments().getSerializable("REGION") != null) {
            int secondSize = 0;
            // The argument is expected to hold at least three entities in level order; index 0
            // feeds the first tab, 1 the second and 2 the third.
            ArrayList<RegionNewEntity> region = (ArrayList<RegionNewEntity>) getArguments().getSerializable("REGION");

            firstButton.setText(region.get(0).getRegionName());
            firstButton.setTag(R.id.data, region.get(0));

            secondButton.setText(region.get(1).getRegionName());
            secondButton.setTag(R.id.data, region.get(1));

            // When the first region has only one child in the cache, the second tab stays hidden,
            // matching the single-child case in the click and response handlers.
            List<RegionNewEntity> secondRegions = RegionCache.getInstance().getFromCache(region.get(0).getId());

            if (secondRegions.size() > 1) {
                secondButton.setVisibility(View.VISIBLE);
                secondSize = 1;
            }

            thirdButton.setText(region.get(2).getRegionName());
            thirdButton.setTag(R.id.data, region.get(2));
            thirdButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);

            // maxIndicatorWidth is the unscaled width that every scaleX is measured against. For
            // example, 45dp at density 2 is 90px, so a 60px label gives a scale of 0.667.
            maxIndicatorWidth = SystemUtils.dp2px(mParentAct, 45);
            currentLevel = 3;
            setIndicatorWidth(Math.min(thirdButton.getMaxWidth(), (int) thirdButton.getPaint().measureText(region.get(2).getRegionName())));

            // The real tab positions aren't known yet, so the third tab's left edge is estimated
            // from label widths plus 20dp of padding per preceding tab. For example, at density 2
            // with a first label of 80px and a second of 100px, the offset is 80 + 2*40 + 100 =
            // 260px.
            int padding = SystemUtils.dp2px(mParentAct, 20);
            if (secondSize != 0) {
                indicatorOffset = measureTextWidth(firstButton, region.get(0).getRegionName()) + padding * 2 + measureTextWidth(secondButton, region.get(1).getRegionName());
            } else {
                indicatorOffset = measureTextWidth(firstButton, region.get(0).getRegionName()) + padding;
            }
            indicatorView.setTranslationX(indicatorOffset);

            // Because currentLevel is 3, the list shows the third-level children of the second
            // entry. It is filled straight from the cache without a request.
            List<RegionNewEntity> list = RegionCache.getInstance().getFromCache(region.get(1).getId());
            regions.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            loadRegions(0);
            // The indicator starts at the reference width, so its scale is 1 under the first tab.
            firstWidth = maxIndicatorWidth = SystemUtils.dp2px(mParentAct, 45);
            indicatorWidth = firstWidth;
        }


        // This listener stays registered for the fragment's life and tracks each tab's geometry
        // after every layout.
        setViewTreeListener((ViewGroup) contentView);
    }

    /**
     * Returns the label's painted width, capped at the TextView's max width so a long name can't
     * make the indicator wider than the tab can be.
     */
    private int measureTextWidth(TextView textView, String text) {
        return Math.min(textView.getMaxWidth(), (int) textView.getPaint().measureText(text));
    }

    /**
     * On a cache hit, the shared list is replaced and redrawn at once. On a miss, a request is
     * sent and the null or empty cache result is returned while the list stays unchanged until
     * handleResult. Callers check the return value to tell whether the children are already
     * available.
     */
    private List<RegionNewEntity> loadRegions(long regionId) {
        List<RegionNewEntity> list = RegionCache.getInstance().getFromCache(regionId);
        if (list == null || list.isEmpty()) {
            doRequest(new FindRegionsByParentAction(regionId));
        } else {
            regions.clear();
            regions.addAll(list);
            adapter.notifyDataSetChanged();
        }
        return list;
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(mParentAct, LinearLayoutManager.VERTICAL, false);
        adapter = new CommonAdapter<RegionNewEntity>(mParentAct, R.layout.ui_item_region, regions) {
            @Override
            protected void convert(ViewHolder holder, RegionNewEntity item, int position) {
                bindRegion(holder, item, position);
            }

            // Highlights any row whose name equals the text of one of the three tabs. The match is
            // by name, not id, so placeholder labels and same-named entries at other levels are
            // compared as plain text.
            protected void bindRegion(ViewHolder holder, RegionNewEntity item, int position) {
                if ((item.getRegionName().equals(firstButton.getText().toString())
                        || item.getRegionName().equals(secondButton.getText().toString())
                        || item.getRegionName().equals(thirdButton.getText().toString()))) {
                    holder.setTextColor(R.id.text_region, MLApplication.getInstance().getResources().getColor(R.color.text_confirm));
                } else {
                    holder.setTextColor(R.id.text_region, MLApplication.getInstance().getResources().getColor(R.color.rgb_68_68_68));
                }
                holder.setText(R.id.text_region, item.getRegionName());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The inner variables called regions in the branches below shadow this field and
                // hold only the loaded children.
                RegionNewEntity region = regions.get(position);
                Log.d("RegionSelectFragment", "onItemClick: " + region);
                // A first-level pick clears the lower tabs back to placeholder labels and disables
                // confirm until a third level is chosen. pendingSelection makes the next layout
                // count as changed even if no tab moved. Picking the same id again is ignored.
                if (region.getLevel() == 1) {
                    if (isSameRegion(region, firstButton)) {
                        return;
                    }
                    List<RegionNewEntity> regions = loadRegions(region.getId());
                    firstButton.setText(region.getRegionName());
                    setIndicatorWidth(Math.min(firstButton.getMaxWidth(), (int) firstButton.getPaint().measureText(region.getRegionName())));
                    firstButton.setTag(R.id.data, region);
                    secondButton.setText("城市");
                    thirdButton.setText("区县");
                    confirmButton.setEnabled(false);

                    pendingSelection = true;

                    // This branch runs only when the children came from the cache; after a network
                    // load, handleResult makes the same decision.
                    if (regions != null && !regions.isEmpty() && regions.get(0).getLevel() == 2) {
                        //只有一级数据
                        if (regions.size() == 1) {
                            if (currentLevel != 3) {
                                needsIndicatorAnim = true;
                            }
                            currentLevel = 3;
                            secondButton.setVisibility(View.GONE);
                            secondButton.setTag(R.id.data, regions.get(0));
                            thirdButton.setVisibility(View.VISIBLE);
                            thirdButton.setEnabled(true);
                            loadRegions(regions.get(0).getId());
                        } else {

                            // With several second-level children, the third tab is shown but
                            // disabled until one of them is picked.
                            if (currentLevel != 2) {
                                needsIndicatorAnim = true;
                            }
                            currentLevel = 2;
                            secondButton.setVisibility(View.VISIBLE);
                            thirdButton.setEnabled(false);
                            thirdButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (region.getLevel() == 2) {
                    // A second-level pick always moves to level 3. The third tab is enabled at
                    // once only if its children were cached; otherwise handleResult enables it
                    // when the level-3 list arrives.
                    if (isSameRegion(region, secondButton)) {
                        return;
                    }
                    secondButton.setVisibility(View.VISIBLE);
                    secondButton.setText(region.getRegionName());
                    setIndicatorWidth(Math.min(secondButton.getMaxWidth(), (int) secondButton.getPaint().measureText(region.getRegionName())));
                    secondButton.setTag(R.id.data, region);
                    thirdButton.setText("区县");
                    confirmButton.setEnabled(false);

                    pendingSelection = true;

                    if (currentLevel != 3) {
                        needsIndicatorAnim = true;
                    }
                    currentLevel = 3;
                    List<RegionNewEntity> regions = loadRegions(region.getId());
                    if (regions != null && !regions.isEmpty()) {
                        thirdButton.setEnabled(true);
                        thirdButton.setVisibility(View.VISIBLE);
                    }
                } else if (region.getLevel() == 3) {
                    // thirdLevelSelected lets the layout listener move the indicator even when
                    // currentLevel did not change. A third-level pick doesn't reload the list, so
                    // siblings stay visible for re-picking.
                    thirdLevelSelected = true;
                    currentLevel = 3;
                    thirdButton.setText(region.getRegionName());
                    setIndicatorWidth(Math.min(thirdButton.getMaxWidth(), (int) thirdButton.getPaint().measureText(region.getRegionName())));
                    thirdButton.setTag(R.id.data, region);
                    confirmButton.setEnabled(true);
                }

                // Redrawing all rows updates the name-based highlight for the new tab texts.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scales the indicator to the new width at once, without animation, relative to
     * maxIndicatorWidth. An unchanged width is a no-op.
     */
    private void setIndicatorWidth(int width) {
        if (indicatorWidth != width) {
            float scale = 1.0f * width / maxIndicatorWidth;
            indicatorView.setScaleX(scale);
            indicatorWidth = width;
        }
    }


    /**
     * Compares by id with the entity tagged on the given button, which can be any of the three
     * tabs. It returns false when the tab has no tagged entity yet.
     */
    private boolean isSameRegion(RegionNewEntity region, TextView firstButton) {
        return firstButton.getTag(R.id.data) != null && firstButton.getTag(R.id.data) instanceof RegionNewEntity && ((RegionNewEntity) firstButton.getTag(R.id.data)).getId() == region.getId();
    }

    private void showRegions(long parentId, int level) {
        // On a cache hit, loadRegions has already filled the list; on a miss, the response arrives
        // through handleResult.
        List<RegionNewEntity> list = loadRegions(parentId);
        if (list != null && !list.isEmpty()) {
            regions.clear();
            regions.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The active tab, from 1 to 3. It decides which tab the indicator targets and is updated by
     * clicks, tab taps and responses.
     */
    private int currentLevel = 1;

    /**
     * These flags ask the layout listener for an indicator animation; only that listener clears
     * them, and only when it animates.
     */
    private boolean needsIndicatorAnim = false;
    private boolean thirdLevelSelected = false;
    private boolean pendingSelection = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm returns the tagged entities in tab order (level 1, 2, 3) and then closes the
            // sheet. Any click on the root view also closes it.
            if (v.getId() == R.id.btn_confirm) {
                if (completeListener != null) {
                    List<RegionNewEntity> regions = new ArrayList<>();
                    regions.add((RegionNewEntity) firstButton.getTag(R.id.data));
                    regions.add((RegionNewEntity) secondButton.getTag(R.id.data));
                    regions.add((RegionNewEntity) thirdButton.getTag(R.id.data));
                    completeListener.onComplete(regions);
                }
                back();
            } else if (v.getId() == R.id.root) {
                back();
            } else if (v.getId() == R.id.btn_cascade_first) {
                // A tab tap acts only when it changes the level. It shows that level's list,
                // animates from the stored offset and width to the tab's last measured position,
                // and records that position as the new start.
                if (currentLevel != 1) {
                    currentLevel = 1;
                    showRegions(0, R.id.btn_cascade_first);
                    animateIndicator(indicatorView, indicatorOffset, firstLeft, indicatorWidth, firstWidth);
                    setIndicatorOffset(firstLeft, firstWidth);
                }
            } else if (v.getId() == R.id.btn_cascade_second) {
                if (currentLevel != 2) {
                    currentLevel = 2;
                    // The second tab lists the children of the first tab's entity, and the third
                    // tab those of the second's. Without a tagged parent, the list is left as it
                    // was.
                    if (firstButton.getTag(R.id.data) != null && firstButton.getTag(R.id.data) instanceof RegionNewEntity) {
                        showRegions(((RegionNewEntity) firstButton.getTag(R.id.data)).getId(), R.id.btn_cascade_second);
                    }
                    animateIndicator(indicatorView, indicatorOffset, secondLeft, indicatorWidth, secondWidth);
                    setIndicatorOffset(secondLeft, secondWidth);
                }
            } else if (v.getId() == R.id.btn_cascade_third) {
                if (currentLevel != 3) {
                    currentLevel = 3;
                    if (secondButton.getTag(R.id.data) != null && secondButton.getTag(R.id.data) instanceof RegionNewEntity) {
                        showRegions(((RegionNewEntity) secondButton.getTag(R.id.data)).getId(), R.id.btn_cascade_third);
                    }
                    animateIndicator(indicatorView, indicatorOffset, thirdLeft, indicatorWidth, thirdWidth);
                    setIndicatorOffset(thirdLeft, thirdWidth);
                }
            }
        }
    };

    @Override
    protected void handleResult(long action, Bundle reqArgs, HttpResponse httpRes) {
        super.handleResult(action, reqArgs, httpRes);
        if (action == 2633L) {
            List<RegionNewEntity> list = httpRes.list;
            if (list == null || list.isEmpty()) return;
            RegionCache.getInstance().addToCache(list.get(0).getParentId(), list);
            if (list.get(0).getLevel() == 2) {
                //只有一级数据
                if (list.size() == 1) {
                    if (currentLevel != 3) {
                        needsIndicatorAnim = true;
                    }
                    currentLevel = 3;
                    secondButton.setVisibility(View.GONE);
                    secondButton.setTag(R.id.data, list.get(0));
                    thirdButton.setVisibility(View.VISIBLE);
                    thirdButton.setEnabled(true);
                    //是自动加载recyclerView item 数据 并请求成功的回调
                    loadRegions(list.get(0).getId());
                    return;
                } else {
                    if (currentLevel != 2) {
                        needsIndicatorAnim = true;
                    }
                    currentLevel = 2;
                    secondButton.setVisibility(View.VISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    thirdButton.setEnabled(false);
                }
            } else if (list.get(0).getLevel() == 3) {
                if (currentLevel != 3) {
                    needsIndicatorAnim = true;
                }
                currentLevel = 3;
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.setEnabled(true);
            }
            // Lists of any other level, such as the top level, are still shown; they just don't
            // change tabs or flags.
            regions.clear();
            regions.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void initData() {

    }

    /**
     * Starts closing through back() and returns false.
     */
    public boolean onBackPressed() {
        back();
        return false;
    }


    @Override
    public String getUmengPageName() {
        return "首页搜索标签页";
    }

    public interface CompleteListener {
        void onComplete(List<RegionNewEntity> regions);
    }

    /**
     * After every layout, records each tab's left and width. If an animation was requested, and
     * something moved or a selection is pending, it slides the indicator to the active tab and
     * clears all three flags. When nothing qualifies, the flags stay set for a later layout.
     */
    public void setViewTreeListener(final ViewGroup contentView) {
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d("RegionSelectFragment", "onGlobalLayout: firstLeft: " + firstButton.getLeft() + " width: " + firstButton.getWidth());
                    boolean firstChanged = firstLeft != firstButton.getLeft() || firstWidth != firstButton.getWidth();
                    firstLeft = firstButton.getLeft();
                    firstWidth = firstButton.getWidth();

                    Log.d("RegionSelectFragment", "onGlobalLayout: secondLeft: " + secondButton.getLeft() + " width: " + secondButton.getWidth());
                    boolean secondChanged = secondLeft != secondButton.getLeft() || secondWidth != secondButton.getWidth();
                    secondLeft = secondButton.getLeft();
                    secondWidth = secondButton.getWidth();

                    Log.d("RegionSelectFragment", "onGlobalLayout: ThirdLeft: " + thirdButton.getLeft() + "width: " + thirdButton.getWidth());
                    boolean thirdChanged = thirdLeft != thirdButton.getLeft() || thirdWidth != thirdButton.getWidth();
                    thirdLeft = thirdButton.getLeft();
                    thirdWidth = thirdButton.getWidth();

                    // pendingSelection counts as a change, so a new pick still animates when the
                    // tab geometry comes out identical.
                    boolean layoutChanged = firstChanged || secondChanged || thirdChanged || pendingSelection;

                    if ((needsIndicatorAnim || thirdLevelSelected) && layoutChanged && currentLevel == 3) {
                        animateIndicator(indicatorView, indicatorOffset, thirdLeft, indicatorWidth, thirdWidth);
                        setIndicatorOffset(thirdLeft, thirdWidth);

                        needsIndicatorAnim = false;
                        thirdLevelSelected = false;
                        pendingSelection = false;
                    } else if ((needsIndicatorAnim || thirdLevelSelected) && layoutChanged && currentLevel == 2) {
                        animateIndicator(indicatorView, indicatorOffset, secondLeft, indicatorWidth, secondWidth);
                        setIndicatorOffset(secondLeft, secondWidth);

                        needsIndicatorAnim = false;
                        thirdLevelSelected = false;
                        pendingSelection = false;
                    } else if ((needsIndicatorAnim || thirdLevelSelected) && layoutChanged && currentLevel == 1) {
                        animateIndicator(indicatorView, indicatorOffset, firstLeft, indicatorWidth, firstWidth);
                        setIndicatorOffset(firstLeft, firstWidth);

                        needsIndicatorAnim = false;
                        thirdLevelSelected = false;
                        pendingSelection = false;
                    }
                }
            });
        }
    }

    /**
     * These fields become the starting point of the next animateIndicator call, so they must track
     * where the indicator last ended.
     */
    private void setIndicatorOffset(int indicatorOffset, int indicatorWidth) {
        this.indicatorOffset = indicatorOffset;
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * Setting the pivot to 0 makes scaling grow from the left edge, keeping it aligned with
     * translationX at the tab's left. For example, with maxIndicatorWidth 90, going from width 90
     * to 60 animates scaleX from 1 to 0.667 over 150ms, together with the slide.
     */
    private void animateIndicator(View mIndicator, float offset, float endX, int startWidth, int endWidth) {
        Log.d("RegionSelectFragment", "startWidth: " + startWidth + "endWidth: " + endWidth + "mIndicatorWidthRegion1: " + firstWidth);
        float startScaleX = startWidth * 1.0f / maxIndicatorWidth;
        float scaleX = endWidth * 1.0f / maxIndicatorWidth;
        mIndicator.setPivotX(0);
        Log.d("RegionSelectFragment", "startScaleX: " + startScaleX + "targetScaleX: " + scaleX);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIndicator, "translationX", offset, endX);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mIndicator, "scaleX", startScaleX, scaleX);
        set.playTogether(animatorX, animatorScaleX);
        set.setDuration(150);
        set.start();
    }

    /**
     * Slides the sheet up from slideHeight to 0 while the root background fades from transparent
     * to a dim color, over 300ms. ArgbEvaluator blends the colors per channel rather than as raw
     * integers.
     */
    public void startInitAnim() {

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(slideContent, "translationY", slideHeight, 0);
        ValueAnimator bgAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x00000000, 0x99000000);

        bgAnim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY, bgAnim);
        set.setDuration(300);
        set.start();
    }


    /**
     * Reverses the entry animation. The stub is removed from FrontController only when the
     * animation ends, so the view stays attached while it plays.
     */
    public void startOutAnim(View mSlideContent) {

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mSlideContent, "translationY", 0, slideHeight);
        ValueAnimator bgAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x99000000, 0x00000000);

        bgAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY, bgAnim);
        set.setDuration(300);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(RegionSelectFragment.this,
                        true);
            }
        });

        set.start();
    }

    @Override
    public boolean finish() {
        animOut(slideContent);
        return true;
    }


    public void setOnCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    @Override
    protected void animOut(View v) {
    	startOutAnim(v);
    }
}
