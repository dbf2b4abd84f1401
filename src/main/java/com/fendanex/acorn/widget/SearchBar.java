/*
 * Provides a search bar view with a text input, a filter button and a pop-up style menu that holds
 * tag, category and brand lists plus a "search all" entry. menuState records whether the menu is
 * closed (1) or open (2). showStyleMenu and hideStyleMenu change that state before calling
 * animateLayout, which narrows or widens the input by the menu handle's width and fades the title.
 * A host must call setPopupContainer before initData, showStyleMenu or any keyboard use, because
 * that call creates the keyboard manager and the lists. It must also set the main stub controller
 * and input callback before the menu opens or a search is submitted. Helper listeners in this
 * package read the package-private fields directly.
 */
package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainStubController;
import com.fendanex.acorn.page.collection.home.HomeFragment;
import com.fendanex.acorn.page.collection.search.SearchFilterFragment;
import com.fendanex.acorn.selector.ItemSelectorAdapter;
import com.fendanex.acorn.util.SoftKeyboardManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchBar extends LinearLayout
{
    /**
     * Name of the private SharedPreferences file opened in the constructor.
     */
    private static final String SHARED = "shared";
    /**
     * Preference key under which SearchAllClickListener stores the formatted time of the last
     * "search all" tap.
     */
    static final String NEW_CASE_DATETIME = "datetime";
    private FrameLayout searchInputContainer;
    private ViewGroup alternateContainer;
    private ImageView searchIcon;
    private EditText searchEditText;
    private View menuHandle;
    private View styleMenuTrigger;
    private ViewGroup titleContainer;
    private View filterButton;

    /**
     * Left edge of the style menu trigger, captured when the menu opens and reused as the
     * translation target when it closes.
     */
    private int savedLeft;
    private ViewGroup popupLayout;
    private FrameLayout keyboardAnchor;
    private ScrollView styleScrollView;
    /**
     * Package-private so HideMenuAnimatorListener can set it to GONE after the fade-out.
     */
    ViewGroup popupContainer;
    /**
     * 1 means the menu is closed and 2 means it is open; animateLayout does nothing for any other
     * value.
     */
    private int menuState = 1;
    private ViewGroup overlayContainer;
    private HomeFragment.SearchInputListener inputCallback;
    private MainStubController mainStubController;
    /**
     * The three lists below are package-private so their item click listeners can read each
     * adapter's tapped item.
     */
    ExtendedListView tagList;
    ExtendedListView categoryList;
    ExtendedListView brandList;
    private List tagItems;
    private ItemSelectorAdapter tagAdapter;
    private List categoryItems;
    private ItemSelectorAdapter categoryAdapter;
    private List brandItems;
    private ItemSelectorAdapter brandAdapter;

    /**
     * Drives the right margin of the menu handle in computeScroll while a scroll is in progress.
     */
    private Scroller scroller;
    /**
     * Width of the display in pixels, read once in the constructor.
     */
    private int screenWidth;
    /**
     * Right margin of the input container; widths are computed as screenWidth minus twice this
     * margin.
     */
    private int rightMarginPx;
    /**
     * Measured width of the menu handle; the input shrinks by this amount while the menu is open.
     */
    private int handleWidth;
    private Context context;
    SoftKeyboardManager keyboardManager;
    private FrameLayout searchAllContainer;
    SharedPreferences preferences;
    SimpleDateFormat dateFormat;
    private HomeFragment homeFragment;

    /**
     * Inflates the search_bar layout into this view and caches its children. It measures the menu
     * handle ahead of layout and wires up the search action, the menu trigger and the filter
     * button.
     */
    public SearchBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        preferences = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        scroller = new Scroller(this.getContext(), new DecelerateInterpolator());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

        this.inflate(getContext(), R.layout.search_bar, this);

        titleContainer = (FrameLayout) findViewById(R.id.icon_title_container);
        filterButton = findViewById(R.id.filter_button);
        searchInputContainer = (FrameLayout) findViewById(R.id.search_input_container);
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) searchInputContainer.getLayoutParams();
        rightMarginPx = inputParams.rightMargin;

        alternateContainer = (FrameLayout) findViewById(R.id.alternate_container);
        menuHandle = findViewById(R.id.menu_handle);
        menuHandle.setOnClickListener(hideMenuClickListener);

        // measure the handle up front so its width is known before layout
        ViewGroup.LayoutParams handleParams = menuHandle.getLayoutParams();
        if (handleParams == null)
        {
            handleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 (unspecified, size 0) gives an exact spec when the layout width is a
        // fixed size, and an unspecified one otherwise, so the handle takes its content width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, handleParams.width);
        int heightSpec;
        // A fixed positive height is measured exactly; MATCH_PARENT or WRAP_CONTENT (both
        // negative) fall back to unspecified.
        if (handleParams.height > 0)
        {
            heightSpec = MeasureSpec.makeMeasureSpec(handleParams.height, MeasureSpec.EXACTLY);
        }
        else
        {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        menuHandle.measure(widthSpec, heightSpec);
        handleWidth = menuHandle.getMeasuredWidth();

        searchIcon = (ImageView) findViewById(R.id.img_search);

        searchEditText = (EditText) findViewById(R.id.edt_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                System.out.println(actionId);
                // Only the keyboard's search action submits a query; other actions fall through
                // and just return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    String key = v.getText().toString();
                    // inputCallback must already be set through setInputCallback, and
                    // keyboardManager through setPopupContainer, before the user can submit.
                    inputCallback.onInputFinished(key);

                    if (keyboardManager.isKeyboardShown())
                    {
                        keyboardManager.hideKeyboard(searchEditText);
                    }

                    UserEventTracker.trace(MLApplication.token, UserEventType.search);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }

        });

        styleMenuTrigger = findViewById(R.id.style_menu_trigger);
        styleMenuTrigger.setOnTouchListener(showMenuTouchListener);
        filterButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Skips the launch when a filter page is already on top, so repeated taps do not
                // stack copies.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof SearchFilterFragment))
                {
                    SearchFilterFragment filterFragment = (SearchFilterFragment) FrontController.getInstance()
                            .startFragment(SearchFilterFragment.class,
                                    null,
                                    R.anim.in_from_bottom,
                                    R.anim.out_from_top,
                                    FrontController.LaunchMode.Normal);

                    // homeFragment comes from setHomeFragment and is passed on as-is.
                    filterFragment.setHomeFragment(homeFragment);
                }
            }
        });

    }
    
    public void setInputCallback(HomeFragment.SearchInputListener callback)
    {
        this.inputCallback = callback;
    }
    
    public void setMainStubController(MainStubController mainStubController)
    {
        this.mainStubController = mainStubController;
    }

    public void setHomeFragment(HomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    /**
     * 设置“发现”文字和图标
     */
    public CharSequence setDiscovery(Drawable drawable)
    {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15,
                getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size + 3, size + 3);
        SpannableStringBuilder spanbul = new SpannableStringBuilder();
        ImageSpan imgspan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // A single space acts as the placeholder character that the ImageSpan draws over (index 0
        // to 1).
        SpannableString iconText = new SpannableString(" ");
        iconText.setSpan(imgspan,
                iconText.length() - 1,
                iconText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The leading space in this text separates the icon from the label.
        SpannableString labelText = new SpannableString(" 发现");
        spanbul.append(iconText);
        spanbul.append(labelText);
        return spanbul;
    }

    /**
     * Plays the 300 ms transition for the state already stored in menuState, so callers must
     * update menuState before calling it.
     */
    private void animateLayout()
    {
        switch (menuState)
        {
            case 1: // menu closed: restore the title and the full-width input
                // The search icon and input slide by savedLeft, the offset captured on the last
                // open.
                ObjectAnimator iconRightMove = ObjectAnimator.ofFloat(searchIcon,
                        "translationX",
                        savedLeft);
                ObjectAnimator searchEditMove = ObjectAnimator.ofFloat(searchEditText,
                        "translationX",
                        savedLeft);

                ObjectAnimator titleFadeIn = ObjectAnimator.ofFloat(titleContainer,
                        "alpha",
                        1f);
                ObjectAnimator alternateFadeOut = ObjectAnimator.ofFloat(alternateContainer,
                        "alpha",
                        0f);

                // The input grows from the narrowed width back to the full width. For example,
                // with a screen of 1080, a margin of 24 and a handle of 120, it goes from 912 to
                // 1032 pixels.
                ValueAnimator widenInput = ValueAnimator.ofInt(screenWidth - (rightMarginPx << 1) - handleWidth,
                        screenWidth - (rightMarginPx << 1));
                widenInput.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        // Each frame writes the animated width back through setLayoutParams, which
                        // triggers a new layout pass with that width.
                        int value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams lParams = searchInputContainer.getLayoutParams();
                        lParams.width = value;
                        searchInputContainer.setLayoutParams(lParams);
                    }
                });

                AnimatorSet closeSet = new AnimatorSet();
                closeSet.setDuration(300);
                closeSet.playTogether(iconRightMove,
                        searchEditMove,
                        alternateFadeOut,
                        titleFadeIn,
                        widenInput);
                closeSet.start();
                closeSet.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Once the close finishes, translations return to 0 and the query text is
                        // cleared, so the next open starts from an empty input.
                        super.onAnimationEnd(animation);
                        searchEditText.setTranslationX(0);
                        searchIcon.setTranslationX(0);

                        searchEditText.setText("");

                        if (keyboardManager.isKeyboardShown())
                        {
                            keyboardManager.hideKeyboard(searchEditText);
                        }
                    }
                });

                this.invalidate();
                break;
            // menu open: slide the trigger left and show the keyboard
            case 2:
                // The trigger's current left edge is saved here and reused by the close branch.
                savedLeft = styleMenuTrigger.getLeft();
                scroller.getCurrX();
                // Moving by minus its left edge slides the trigger to this view's left edge.
                ObjectAnimator triggerLeftMove = ObjectAnimator.ofFloat(styleMenuTrigger,
                        "translationX",
                        -savedLeft);
                ObjectAnimator titleFadeOut = ObjectAnimator.ofFloat(titleContainer,
                        "alpha",
                        0f);
                ObjectAnimator alternateFadeIn = ObjectAnimator.ofFloat(alternateContainer,
                        "alpha",
                        1f);

                // This is the reverse of the close animation: the input shrinks by handleWidth,
                // making room for the handle.
                ValueAnimator narrowInput = ValueAnimator.ofInt(screenWidth - (rightMarginPx << 1),
                        screenWidth - (rightMarginPx << 1) - handleWidth);
                narrowInput.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        int value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams lParams = searchInputContainer.getLayoutParams();
                        lParams.width = value;
                        searchInputContainer.setLayoutParams(lParams);
                    }
                });

                AnimatorSet openSet = new AnimatorSet();
                openSet.setDuration(300);
                openSet.playTogether(triggerLeftMove,
                        titleFadeOut,
                        alternateFadeIn,
                        narrowInput);
                openSet.start();
                openSet.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // After the slide, the trigger's translation is reset and the keyboard is
                        // opened on the search input.
                        styleMenuTrigger.setTranslationX(0);
                        if (!keyboardManager.isKeyboardShown())
                        {
                            keyboardManager.showKeyboard(searchEditText);
                        }
                    }
                });

                this.invalidate();
                break;
        }
    }

    @Override
    public void computeScroll()
    {
        // While the scroller is running, the handle's right margin is set to screenWidth minus the
        // current x minus handleWidth. For example, with 1080 - 900 - 120 the margin is 60.
        // postInvalidate then asks for another frame.
        if (scroller.computeScrollOffset())
        {
            Log.i("", String.valueOf(scroller.getCurrX()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuHandle.getLayoutParams();
            params.setMargins(0,
                    0,
                    screenWidth - scroller.getCurrX() - handleWidth,
                    0);
            menuHandle.setLayoutParams(params);
            postInvalidate();
        }
        else if (menuState == 2)
        {
            scroller.getCurrX();
        }
        super.computeScroll();
    }

    /**
     * A tap on the menu handle closes the menu.
     */
    private OnClickListener hideMenuClickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            hideStyleMenu();
        }
    };

    /**
     * Every touch event on the trigger, whether down, move or up, calls showStyleMenu. Its state
     * check makes repeat calls no-ops, and returning false keeps the trigger's own handling.
     */
    private OnTouchListener showMenuTouchListener = new OnTouchListener()
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            showStyleMenu();
            return false;
        }
    };

    /**
     * Hooks this bar to views owned by the host. It inflates the style menu into popUpLayout,
     * starts the container hidden, creates the keyboard manager on the menu's anchor view and
     * attaches all list and "search all" listeners.
     */
    public void setPopupContainer(ViewGroup popupContainer, ViewGroup popUpLayout, ViewGroup overlay, SimpleDateFormat dateFormat)
    {
        this.popupContainer = popupContainer;
        this.popupLayout = popUpLayout;
        this.overlayContainer = overlay;

        this.dateFormat = dateFormat;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.search_style_menu, popupLayout);

        this.popupContainer.setVisibility(GONE);
        styleScrollView = (ScrollView) this.popupLayout.findViewById(R.id.menu_scroller_wrapper);
        styleScrollView.setOnTouchListener(new KeyboardHideTouchListener(this));

        keyboardAnchor = (FrameLayout) this.popupLayout.findViewById(R.id.keyboard_anchor_container);
        this.popupLayout.findViewById(R.id.looknew_container);
        searchAllContainer = (FrameLayout) this.popupLayout.findViewById(R.id.searchall_container);
        searchAllContainer.setOnClickListener(new SearchAllClickListener(this));
        keyboardManager = new SoftKeyboardManager(context, keyboardAnchor);

        tagList = (ExtendedListView) this.popupLayout.findViewById(R.id.taglist);
        tagList.setOnItemClickListener(new TagItemClickListener(this));

        categoryList = (ExtendedListView) this.popupLayout.findViewById(R.id.categorylist);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        brandList = (ExtendedListView) this.popupLayout.findViewById(R.id.brandlist);
        brandList.setOnItemClickListener(new BrandItemClickListener(this));
    }

    /**
     * Fills each list from its data source by copying the result into a new list behind a new
     * ItemSelectorAdapter. Calling it again replaces all three adapters. It needs the lists
     * created by setPopupContainer.
     */
    public void initData()
    {
        this.tagItems = new ArrayList();
        this.tagItems.addAll(RoomSpaceTypeDao.getAll());
        tagAdapter = new ItemSelectorAdapter(tagItems, context);
        tagList.setAdapter(tagAdapter);

        this.categoryItems = new ArrayList();
        this.categoryItems.addAll(CategoryStyleCache.getAll());
        categoryAdapter = new ItemSelectorAdapter(categoryItems, context);
        categoryList.setAdapter(categoryAdapter);

        this.brandItems = new ArrayList();
        this.brandItems.addAll(RoomAreaTypeDao.getAll());
        brandAdapter = new ItemSelectorAdapter(brandItems, context);
        brandList.setAdapter(brandAdapter);
    }

    /**
     * Opens the menu only when the container is hidden and the state is closed, so a call during
     * the hide fade, while the container is still shown, is ignored.
     */
    public void showStyleMenu()
    {
        if (!popupContainer.isShown() && menuState == 1)
        {
            // The container is made visible and the state set to 2 before animateLayout, so the
            // open branch runs.
            popupContainer.setVisibility(VISIBLE);
            menuState = 2;
            mainStubController.changeMainStubBottomMargin(0);
            animateLayout();
            overlayContainer.setVisibility(GONE);
            // The menu always opens scrolled to the top.
            styleScrollView.scrollTo(0,
                    0);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator keyboardAnchorFade = ObjectAnimator.ofFloat(keyboardAnchor,
                    "alpha",
                    0,
                    1f);

            set.playTogether(keyboardAnchorFade);
            ObjectAnimator containerFadeIn = ObjectAnimator.ofFloat(popupContainer,
                    "alpha",
                    0,
                    1f);
            set.playTogether(containerFadeIn);
            set.setDuration(300);
            set.start();
        }
    }

    public void hideStyleMenu()
    {
        // Closes the menu only when it is visible and the state is open.
        if (popupContainer.isShown() && menuState == 2)
        {
            // The state is set to 1 first, so animateLayout takes the close branch and
            // isSearchBarShown turns false at once, even though the fade has not finished.
            menuState = 1;

            // The host's bottom margin goes back to 50dp, for example 150 pixels at density 3; it
            // was set to 0 while the menu was open.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50,
                    getResources().getDisplayMetrics());

            mainStubController.changeMainStubBottomMargin(height);
            animateLayout();

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator keyboardAnchorFade = ObjectAnimator.ofFloat(keyboardAnchor,
                    "alpha",
                    1f,
                    0);

            set.playTogether(keyboardAnchorFade);
            ObjectAnimator containerFadeOut = ObjectAnimator.ofFloat(popupContainer,
                    "alpha",
                    1f,
                    0);
            set.playTogether(containerFadeOut);
            set.setDuration(300);
            // The container remains visible during the 300 ms fade and becomes GONE only when it
            // ends.
            set.addListener(new HideMenuAnimatorListener(this));
            set.start();
        }
    }

    public boolean isSearchBarShown()
    {
        // True only while the container is visible and the state is open; during the hide fade the
        // state is already 1, so this returns false.
        return popupContainer.isShown() && menuState == 2;
    }


    public void refreshNewCaseCount(int count)
    {
    }

    /**
     * Depends on keyboardManager, which setPopupContainer creates; it hides the keyboard only when
     * it is showing.
     */
    public void closeKeyBoard()
    {
        if (keyboardManager.isKeyboardShown())
        {
            keyboardManager.hideKeyboard();
        }
    }
}
