/*
 * Abstract search bar that shows a placeholder field and, once given a popup container, builds a
 * panel of hot keywords, keyword history and a four-tab pager of result fragments. Touching the
 * placeholder fades the searching layer and panel in, and cancel fades them out. A query submitted
 * from the keyboard is first checked with the server as a possible invitation code: a non-code, or
 * any failure of that check, falls through to search, while a valid code opens a dialog that can
 * join and open the related requirement. Every network reply arrives at one shared HttpCallback
 * and is told apart by its numeric tag.
 */
package com.fendanex.acorn.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.homerequire.GetHomeRequire;
import com.fendanex.acorn.action.homerequire.JoinHomeRequireByInvitationCode;
import com.fendanex.acorn.action.homerequire.ValidateHomeRequireInvitationCodeAction;
import com.fendanex.acorn.action.HotKeywordAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequireInvitationCodeResultEntity;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.designer.MyHomeStubFragment;
import com.fendanex.acorn.page.dialog.InvitationCodeDialogFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.selector.TagSelector;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.SimpleFragmentPagerAdapter;
import com.fendanex.acorn.widget.search.v8.expert.SearchExpertFragment;
import com.fendanex.acorn.widget.search.v8.shopitem.SearchShopItemFragment;
import com.fendanex.acorn.widget.search.v8.shoppro.SearchShopProFragment;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Touches reaching this bar can be blocked from all children through setChildClickable; see
 * onInterceptTouchEvent.
 */
public abstract class SearchBar extends LinearLayout{

    /**
     * Bundle key under which the typed query travels with the invitation-code check, so the reply
     * handlers can read it back and search it as a keyword.
     */
    public static final String KEY_SEARCH = "key_search";
    public static String TAG = SearchBar.class.getSimpleName();
    /**
     * Tab titles, matched by index to the four fragments added to mFragmentList in initPopup (shop
     * items, shop pro, expert, work); the pager adapter receives both, so reordering one requires
     * reordering the other.
     */
    private static final String[] ARRAY_TITLE = {"商品", "设计师", "专家", "作品"};
    /**
     * Duration in milliseconds shared by the fade-in and fade-out animator sets.
     */
    private static final int ANIM_DURATION = 300;

    private EditText mEditTextSearch;//输入框
    private TextView mImageSearch;//搜索提示
    private View mBtnClearText; // 清除输入文本框文字的按钮

    private SoftKeyboardManager mSoftKeyboardManager;
    private ViewGroup mPopupContainer;
    private Context mContext;

    protected BaseStub mParentFragment;
    private ViewPager mViewPager;

    private TagSelector mLayoutHotKeyword;// 热门搜索
    private KeywordAdapter mKeywordAdapter;// 历史搜索
    private ViewGroup mSearchKeywordPanel;//热门搜索层
    private ViewGroup mSearchResultPanel;//搜索结果层
    private ProgressBar mProgressBar;

    private View mTitleHotKeyword;//热门搜索Title

    private View mBtnCancel;//取消动画按钮
    private ViewGroup mStubSearching;//切换用的两个搜索框动画层
    private View mStubBase;//首页搜索框

    /**
     * Horizontal distances set in measureAnimatorParams once layout gives the views real widths:
     * the cancel button is shifted right by its own width, the searching layer by the space left
     * beside the placeholder.
     */
    private int mBtnCancelOffset;//动画的移动距离
    private int mImageSearchOffset;

    //默认是全屏（综合结果）
    public enum SearchResultType {
        SEARCH_RESULT_TYPE_INTEGRATE,//综合
        SEARCH_RESULT_TYPE_CITY_WIDE //全城
    }

    protected SearchResultType mSearchResultType = SearchResultType.SEARCH_RESULT_TYPE_INTEGRATE;

    private ViewGroup mSearchResultIntegrate;
    private ViewGroup mSearchResultCityWide;//全城显示
    private SearchResultFragment mConsultFragment; //在线咨询
    private SearchResultFragment mSearchExpertFragment;
    private SearchResultFragment mShopItemFragment;
    private SearchResultFragment mShopProFragment;
    private SearchResultFragment mWorkFragment;
    /**
     * Result fragments in tab order; filled by initPopup and handed to the pager adapter there.
     */
    private List<Fragment> mFragmentList;

    /**
     * Last keyword passed to search, read back by the result fragments through getSearchContent;
     * null until the first search.
     */
    private String mSearchContent;//当前搜索的内容
    /**
     * When false, onInterceptTouchEvent takes every touch so no child view reacts.
     */
    private boolean childClickable = true;
    /**
     * 设置父类Fragment
     *
     * @param parentFragment
     */
    public void setParentStub(BaseStub parentFragment) {
        this.mParentFragment = parentFragment;
    }

    /**
     * 获得父类Fragment
     *
     * @return
     */
    public BaseStub getParentFragment() {
        return mParentFragment;
    }

    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel fades the panel out and then forces the keyboard shut; clear empties the
            // field and hides only the results, leaving the keyword panel in place.
            // mSearchResultPanel exists only after setPopupContainer.
            if (v == mBtnCancel) {
                hideSearching();
                closeKeyBoard();
            } else if (v == mBtnClearText) {
                mEditTextSearch.setText("");
                mSearchResultPanel.setVisibility(View.GONE);
            }
        }
    };

    //点击开始动画
    private View.OnTouchListener mEditTextOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the placeholder still receive the touch; this listener only
            // starts the fade-in.
            showSearching();
            return false;
        }
    };

    //点击检测输入文本框搜索区域，搜索逻辑也不同了
    TextView.OnEditorActionListener mEditTextActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action counts. The text is not searched directly but sent
            // as a possible invitation code, with the text stored under KEY_SEARCH so the callback
            // can search it later. Returning false leaves the IME to its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = v.getText().toString();
                if (mSearchLock) {//防止重复触发
                    return false;
                }
                Bundle keyBundle = new Bundle();
                keyBundle.putString(SearchBar.KEY_SEARCH, key);
                HttpRequestManager.getInstance().request(new ValidateHomeRequireInvitationCodeAction(key), keyBundle, mOperationListener);
                mSoftKeyboardManager.hideKeyboard(mEditTextSearch);

                UserEventRecordTask.trace(MLApplication.token, UserEventType.search);
            }
            return false;
        }
    };


    /**
     * One callback for every request this bar sends; onResult and the failure methods branch on
     * the request tag.
     */
    private HttpCallback mOperationListener = new HttpCallback() {
        @Override
        public void onResult(long tag, Bundle intArgs, HttpResponse response) {
            // Tag 4029 replies are read as a list of keyword strings: a non-empty list fills the
            // hot keyword tags and shows them with their title, a null or empty list hides both.
            if (tag == 4029L) {
                List<String> data = (ArrayList<String>) response.list;
                if (data != null && !data.isEmpty()) {
                    mTitleHotKeyword.setVisibility(View.VISIBLE);
                    mLayoutHotKeyword.setVisibility(View.VISIBLE);

                    mLayoutHotKeyword.setData(data);
                } else {
                    mTitleHotKeyword.setVisibility(View.GONE);
                    mLayoutHotKeyword.setVisibility(View.GONE);
                }
            } else if (tag == 2723L) {
                // Tag 2723 replies: text that is not an invitation code is searched as a keyword;
                // a valid code opens the invitation dialog, but only when the context is a
                // MainActivity; an invalid code shows a toast and no search runs. A reply without
                // this entity type does nothing.
                if (response.entity!=null && (response.entity instanceof HomeRequireInvitationCodeResultEntity)){

                    HomeRequireInvitationCodeResultEntity homeRequireInvitationCodeResultEntity = (HomeRequireInvitationCodeResultEntity) response.entity;
                    final String code = intArgs.getString(KEY_SEARCH);
                    if (!homeRequireInvitationCodeResultEntity.isInvitationCode()){
                        search(code);
                    }else{
                        if (homeRequireInvitationCodeResultEntity.isValid){
                            final InvitationCodeDialogFragment fragment = new InvitationCodeDialogFragment();
                            fragment.setTextCode(code);
                            if (mContext instanceof MainActivity){
                                final MainActivity activity = (MainActivity) mContext;
                                fragment.setOnCompleteClickListener(new InvitationCodeDialogFragment.OnInvitationActionListener() {

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onCopy(String code) {

                                    }

                                    @Override
                                    public void onAdd() {
                                        // Joining needs a logged-in account. When logged out the
                                        // login dialog opens, and the join request is sent only if
                                        // the user is logged in when that dialog is dismissed, so
                                        // closing it without logging in drops the request.
                                        if (!UserSession.getInstance().isLoggedOnAccount()) {
                                            LoginFragment loginFragment = new LoginFragment();
                                            loginFragment.show(activity.getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
                                            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    if (UserSession.getInstance().isLoggedOnAccount()) {
                                                        requestInvitationCode(code);
                                                    }
                                                }
                                            });
                                        }else{
                                            requestInvitationCode(code);
                                        }
                                    }
                                });
                                // Shown after its listener is set, so the add action is wired
                                // before the user can press it.
                                fragment.show(activity.getSupportFragmentManager(),InvitationCodeDialogFragment.class.getSimpleName());
                            }
                        }else{
                            ToastUtils.showToast(mContext.getResources().getString(R.string.text_un_valid_code));
                        }
                    }
                }
            }else if (tag == 2724L){

                // Tag 2724 replies: a valid result asks the server for the requirement by the id
                // it carries; otherwise a toast reports the code as invalid.
                if (response.entity!=null && (response.entity instanceof HomeRequireInvitationCodeResultEntity)) {
                    HomeRequireInvitationCodeResultEntity homeRequireInvitationCodeResultEntity = (HomeRequireInvitationCodeResultEntity) response.entity;
                    if (homeRequireInvitationCodeResultEntity.isValid) {

                        if (mContext instanceof MainActivity){
                            final MainActivity activity = (MainActivity) mContext;
                              handleInvitationCode(activity,homeRequireInvitationCodeResultEntity.getHomeRequireId());
                        }

                    } else {
                        ToastUtils.showToast(mContext.getResources().getString(R.string.text_un_valid_code));
                    }
                }
            } else if (tag == 2716L) {
                // the joined requirement, opened as the chat's requirement card opens it
                if (response.entity instanceof HomeRequireEntity
                        && !(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment)) {
                    // Runs only for a HomeRequireEntity and only when MyHomeStubFragment is not
                    // already the top stub, so a second copy is not stacked. The cast relies on
                    // startFragment returning the instance it created.
                    MyHomeStubFragment fragment = (MyHomeStubFragment) FrontController.getInstance().startFragment(MyHomeStubFragment.class,
                            null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
                    fragment.setFromMessage();
                    fragment.update((HomeRequireEntity) response.entity);
                }
            }

        }

        @Override
        public void onNotOkay(long tag, Bundle intArgs, int responseCode, String errorMessage) {
            // A server refusal of the code check falls back to searching the original text, so the
            // check never blocks a search.
            if (tag == 2723L){
                String key = intArgs.getString(KEY_SEARCH);
                   search(key);
            }
        }

        @Override
        public void onError(long key, Bundle intArgs, Exception e) {
            // Both onError overloads repeat this fallback for the code check, whichever exception
            // type is reported.
            if (key == 2723L){
                search(intArgs.getString(KEY_SEARCH));
            }
        }

        @Override
        public void onError(long tag, Bundle intArgs, IOException e) {
            if (tag == 2723L){
                search(intArgs.getString(KEY_SEARCH));
            }
        }

        @Override
        public void onStateChanged(long key, Bundle intArgs, int state, Object response) {
        }
    };

    /**
     * Stored keyword history: the adapter lists it, each search adds to it, and each fade-in
     * reloads it.
     */
    private SearchKeywordHistoryModel mHistory;
    /**
     * Checked by the editor action before a query is sent; while true the search action is
     * ignored.
     */
    private boolean mSearchLock;

    /**
     * The inflated layout must contain stub_base, stub_searching, btn_clear_text,
     * btn_search_cancel, edit_search and image_search, since init looks them up and sets listeners
     * on most of them without null checks.
     */
    protected abstract int getLayoutResId();

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mFragmentList = new ArrayList<>();
        // getLayoutResId runs from the constructor, before a subclass's own fields are
        // initialised, so implementations should return a constant.
        inflate(getContext(), getLayoutResId(), this);

        mHistory = new SearchKeywordHistoryModel(mContext);

        mStubBase = findViewById(R.id.stub_base);
        mStubSearching = (FrameLayout) findViewById(R.id.stub_searching);
        mBtnClearText = findViewById(R.id.btn_clear_text);
        mBtnClearText.setOnClickListener(mButtonClickListener);

        mBtnCancel = findViewById(R.id.btn_search_cancel);
        mBtnCancel.setOnClickListener(mButtonClickListener);
        mEditTextSearch = (EditText) findViewById(R.id.edit_search);
        mEditTextSearch.setOnEditorActionListener(mEditTextActionListener);

        mImageSearch = (TextView) findViewById(R.id.image_search);
        // Placeholder text comes from the IndexSearchPlaceholder entry of the "shared"
        // preferences, empty if never stored; touching this view, not the edit field, starts the
        // fade-in.
        SharedPreferences prefs = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
        String imageSearch = prefs.getString("IndexSearchPlaceholder", "");
        mImageSearch.setText(imageSearch);
        mImageSearch.setOnTouchListener(mEditTextOnTouchListener);

    }

    /**
     * Call once, after setParentStub: it creates the keyboard manager on the container, builds the
     * panel and fragments, and requests hot keywords. A second call would inflate the panel again
     * into the same container and add four more fragments.
     */
    public void setPopupContainer(ViewGroup popupContainer, FragmentManager fragmentManager) {
        mPopupContainer = popupContainer;
        mSoftKeyboardManager = new SoftKeyboardManager(mPopupContainer);
        initPopup(fragmentManager);
        HttpRequestManager.getInstance().request(new HotKeywordAction(), mOperationListener);//获取热门搜索
    }

    private void initPopup(FragmentManager fragmentManager) {
        // The panel lives in the caller's container and stays hidden until a fade-in makes it
        // visible.
        LayoutInflater.from(mContext).inflate(R.layout.ui_search_panel, mPopupContainer);
        mPopupContainer.setVisibility(View.GONE);

        mProgressBar = (ProgressBar) mPopupContainer.findViewById(R.id.progress_bar);
        mSearchKeywordPanel = (ViewGroup) mPopupContainer.findViewById(R.id.search_keyword_panel);
        mTitleHotKeyword = mPopupContainer.findViewById(R.id.title_hot_keyword);
        //热门搜索
        mLayoutHotKeyword = new TagSelector(mContext, mPopupContainer.findViewById(R.id.layout_hot_keyword));
        mLayoutHotKeyword.setTagResId(R.layout.ui_item_keyword_tag);
        mLayoutHotKeyword.setMarginByDIP(12);
        // Tapping a hot keyword fills the field with the caret at its end and searches
        // immediately, without the invitation-code check.
        mLayoutHotKeyword.setOnTagClickListener(textView -> {
            String key = (String) textView.getTag();
            mEditTextSearch.setText(key);
            if (!TextUtils.isEmpty(key)) {
                mEditTextSearch.setSelection(key.length());
            }
            search(key);
        });
        //历史搜索
        ExtendedListView list = (ExtendedListView) mPopupContainer.findViewById(R.id.list_view_history_keyword);
        // History items work the same way; the keyword is kept in each row view's tag under
        // R.id.data.
        list.setOnItemClickListener((parent, view, position) -> {//listView 监听
            String key = (String) view.getTag(R.id.data);
            mEditTextSearch.setText(key);
            if (!TextUtils.isEmpty(key)) {
                mEditTextSearch.setSelection(key.length());
            }
            search(key);
        });
        mKeywordAdapter = new KeywordAdapter(mContext, mHistory.getHistory());// 历史搜索
        list.setAdapter(mKeywordAdapter);
        // The adapter's delete callback removes that keyword from history and refreshes the list.
        mKeywordAdapter.settOnItemClickListener((view, keyword) -> {
            mHistory.remove(keyword);
            mKeywordAdapter.notifyDataSetChanged();
        });

        //在线商品
        mShopItemFragment = new SearchShopItemFragment();
        mShopItemFragment.setSearchBar(this);
        mShopItemFragment.setParentStub(mParentFragment);
        ((SearchShopItemFragment) mShopItemFragment).setOnRefreshListener(new SearchShopItemFragment.OnRefreshListener() {
            @Override
            public void onComplete() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFail() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mFragmentList.add(mShopItemFragment);

        //优选
        mShopProFragment = SearchShopProFragment.newInstance();
        mShopProFragment.setSearchBar(this);
        mShopProFragment.setParentStub(mParentFragment);
        mFragmentList.add(mShopProFragment);

        //专家
        mSearchExpertFragment = SearchExpertFragment.newInstance();
        mSearchExpertFragment.setSearchBar(this);
        mSearchExpertFragment.setParentStub(mParentFragment);
        mFragmentList.add(mSearchExpertFragment);

        //作品
        mWorkFragment = new SearchServerFragment();
        mWorkFragment.setSearchBar(this);
        mWorkFragment.setParentStub(mParentFragment);
        mFragmentList.add(mWorkFragment);

        mSearchResultPanel = (ViewGroup) mPopupContainer.findViewById(R.id.search_result_panel);
        mSearchResultPanel.setVisibility(GONE);

        //综合
        mSearchResultIntegrate = (ViewGroup) mSearchResultPanel.findViewById(R.id.search_result_integrate);

        mViewPager = (ViewPager) mPopupContainer.findViewById(R.id.search_view_pager);
        // A limit of 5 covers all four pages, so every result fragment stays alive and keeps its
        // results when the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(fragmentManager, mFragmentList, ARRAY_TITLE);
        mViewPager.setAdapter(adapter);

        ExTabLayout tabLayout = (ExTabLayout) mPopupContainer.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 设置搜索框是否可编辑
     *
     * @param editable
     */
    private void setSearchTextEditable(boolean editable) {
        // Editable opens the keyboard if it is not already up; not editable also clears the text
        // so the next open starts empty.
        if (editable) {//编辑
            if (!mSoftKeyboardManager.isKeyboardShown()) {
                mSoftKeyboardManager.showKeyboard(mEditTextSearch);
            }
        } else {
            mEditTextSearch.setText("");
            if (mSoftKeyboardManager.isKeyboardShown()) {
                mSoftKeyboardManager.hideKeyboard(mEditTextSearch);
            }
        }
    }

    public String getSearchContent() {
        return mSearchContent;
    }

    /**
     * 搜索
     *
     * @param keyword
     */
    private void search(String keyword) {
        // The progress bar shown here is hidden by the shop-item fragment's refresh listener. The
        // keyword goes to all four fragments, is added to history, and the results panel is shown
        // over the keyword panel.
        mProgressBar.setVisibility(View.VISIBLE);
        mSearchContent = keyword;

        mShopItemFragment.search(mSearchContent);
        mShopProFragment.search(mSearchContent);
        mSearchExpertFragment.search(mSearchContent);
        mWorkFragment.search(mSearchContent);

        mHistory.putKeyword(keyword);
        // Invalidated rather than changed, so the history list rebuilds its rows from the updated
        // history.
        mKeywordAdapter.notifyDataSetInvalidated();
        //显示结果
        mSearchResultPanel.setVisibility(View.VISIBLE);
        mSearchResultIntegrate.setVisibility(View.VISIBLE);
        closeKeyBoard();

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.DoSearch, keyword);
    }

    private void requestInvitationCode(String code){
        HttpRequestManager.getInstance().request(new JoinHomeRequireByInvitationCode(code), mOperationListener);
    }
    private void handleInvitationCode( MainActivity activity ,long requireId){
        // The requirement comes back through mOperationListener, where onResult opens it.
        HttpRequestManager.getInstance().request(new GetHomeRequire(requireId), mOperationListener);
    }
    /**
     * 计算动画的数据
     */
    private void measureAnimatorParams() {
        // Waits for a layout pass in which the placeholder has a width. Example: a 360 px parent
        // with 16 px padding on each side leaves 328; a 200 px placeholder then gives
        // mImageSearchOffset 128. The searching layer starts transparent and 128 px to the right,
        // the cancel button its own width to the right. The listener removes itself only after a
        // non-zero width, so earlier zero-width passes are skipped and it keeps waiting.
        ViewTreeObserver observer = mImageSearch.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final View renderer = mImageSearch;
                    if (renderer.getWidth() > 0) {
                        ViewGroup vg = (ViewGroup) renderer.getParent();
                        int maxBtnWidth = vg.getWidth() - vg.getPaddingLeft() - vg.getPaddingRight();
                        mImageSearchOffset = maxBtnWidth - renderer.getWidth();
                        mBtnCancelOffset = mBtnCancel.getWidth();

                        mStubSearching.setAlpha(0);
                        mStubSearching.setTranslationX(mImageSearchOffset);

                        mBtnCancel.setTranslationX(mBtnCancelOffset);

                        ViewTreeObserver observer = renderer.getViewTreeObserver();
                        if (observer.isAlive()) {
                            // removeOnGlobalLayoutListener exists only from API 16; older releases
                            // use the earlier name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                observer.removeOnGlobalLayoutListener(this);
                            } else {
                                observer.removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 启动退出动画
     */
    private void startOutAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run at the same time with the shared duration; playTogether called twice
        // still starts each at the beginning of the set.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mStubSearching, "alpha", 0));
        animatorSet.playTogether(ObjectAnimator.ofFloat(mPopupContainer, "alpha", 0));
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The navigation bar returns as the fade begins, while the views are hidden and
                // the text cleared only when it ends.
                showNavigationBar();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPopupContainer.setVisibility(View.GONE);
                mSearchResultPanel.setVisibility(View.GONE);//搜索结果
                mStubSearching.setVisibility(GONE);
                setSearchTextEditable(false);
            }
        });
        animatorSet.start();
    }

    /**
     * 启动进入动画
     */
    private void startInAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Same pairing as the fade-out, running to full opacity.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mStubSearching, "alpha", 1));
        animatorSet.playTogether(ObjectAnimator.ofFloat(mPopupContainer, "alpha", 1));
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // History is reloaded and the views made visible at the start so the fade can be
                // seen; the keyboard and hiding the navigation bar wait until the end.
                if (mHistory != null) {
                    mHistory.updateHistory();
                    mKeywordAdapter.notifyDataSetChanged();
                }

                mPopupContainer.setVisibility(View.VISIBLE);
                mStubSearching.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setSearchTextEditable(true);
                hideNavigationBar();
            }
        });
        animatorSet.start();


    }

    /**
     * 外部调用，进入搜索动画
     */
    public void showSearching() {
        startInAnim();
        // The keyword panel is shown again on every open.
        mSearchKeywordPanel.setVisibility(View.VISIBLE);//历史和热门搜索
    }

    /**
     * 外部调用，启动退出搜索动画
     */
    public void hideSearching() {
        startOutAnim();
    }

    /**
     * 返回是否在搜索动画状态
     *
     * @return
     */
    public boolean isSearching() {
        // True while the container and all its ancestors are visible, including during the
        // fade-out until its end hides the container.
        return mPopupContainer.isShown();
    }

    /**
     * 强制关闭键盘
     */
    public void closeKeyBoard() {
        // Needs setPopupContainer first, which creates the keyboard manager.
        mSoftKeyboardManager.hideKeyboard();
    }

    private void showNavigationBar() {
        changeNavigationBar(true);
    }

    private void hideNavigationBar() {
        changeNavigationBar(false);
    }

    //显示或隐藏底部导航栏
    private void changeNavigationBar(boolean isShow) {

        // Only a MainActivity host has a navigation bar controller; for any other context this
        // does nothing.
        if (getContext() == null || !(getContext() instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getContext();
        // Any exception from the controller is swallowed, so an animation listener never fails
        // because of the navigation bar.
        try {
            if (isShow) {
                mainActivity.getMainUserStubController().showNavigationBar();
            } else {
                mainActivity.getMainUserStubController().hideNavigationBar();
            }
        } catch (Exception ex) {
        }
    }

    public void setSearchResultType(SearchResultType type) {
        mSearchResultType = type;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this view's own onTouchEvent, so no child, including
        // the placeholder, receives it.
        return !childClickable;
    }

    /**
     * 设置子视图是否可点击
     */
    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }

}
