/*
 * Shows the message screen, which is either a login stub or a two-tab pager for chats and notices.
 * onActivityCreated checks UserSession and calls setupPager when an account is logged in;
 * otherwise it shows the stub. The login button opens LoginFragment, and when that dialog closes
 * with a logged-in session, setupPager builds the pager. Inside the pager, the chat fragment's
 * completion callback passes the session id to the notice fragment and refreshes it. Selecting the
 * notice tab marks that session read, and tab spacing is reset by reflection once the tabs exist.
 */
package com.fendanex.acorn.page.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.message.notice.NoticeFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.widget.SimpleFragmentPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessageSubFragment extends FrontController.FrontStub implements View.OnClickListener {

    /**
     * The order must match fragmentList in setupPager: index 0 holds the chat fragment and index 1
     * holds the notice fragment.
     */
    private static final String[] tabTitles = {"聊天", "通知"};
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private View stubNoneView;

    /**
     * Both fragments stay null until setupPager runs, which is why the completion callback checks
     * noticeFragment before using it.
     */
    private MessageFragment messageFragment;
    private NoticeFragment noticeFragment;

    /**
     * Records a ViewMessageList event with an empty referrer before creating the fragment; the
     * overload below passes the caller's referrer instead.
     */
    public static MessageSubFragment newInstance() {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewMessageList, "");
        return new MessageSubFragment();
    }

    public static MessageSubFragment newInstance(String referrer) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewMessageList, referrer);
        return new MessageSubFragment();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_stub_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These views are looked up here because onActivityCreated and setupPager use them, and
        // onActivityCreated runs after this method.
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        stubNoneView = view.findViewById(R.id.stub_none);
        stubNoneView.setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The login state decides the first layout, and a later login through btn_login switches
        // to the pager without recreating the fragment.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            setupPager();
        } else {
            stubNoneView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupPager() {
        // This runs both on first display and after a login from the stub, so it hides the stub
        // itself rather than relying on the starting visibility.
        stubNoneView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        List<Fragment> fragmentList = new ArrayList<>();

        // Each call builds fresh fragment instances and a new adapter and replaces the field
        // references.
        messageFragment = new MessageFragment();
        messageFragment.setParentStub(this);
        messageFragment.setOnCompleteListener(new MessageFragment.SessionCompleteListener() {
            @Override
            public void onComplete(MessageSessionEntity entity) {
                // When the chat fragment delivers a session, its id is handed to the notice
                // fragment, which is then refreshed; a null entity leaves the notices untouched.
                if (noticeFragment != null && entity != null) {
                    noticeFragment.setSessionId(entity.getSessionId());
                    noticeFragment.refresh();
                }
            }
        });
        fragmentList.add(messageFragment);

        noticeFragment = new NoticeFragment();
        noticeFragment.setParentStub(this);
        fragmentList.add(noticeFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        // Titles are matched to pages by index.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(adapter);
        // The pager opens on the notice tab. The page-change listener is added afterwards, so this
        // first selection does not call markSessionRead.
        viewPager.setCurrentItem(1);

        // Builds one tab per adapter page, taking the labels from tabTitles.
        tabLayout.setupWithViewPager(viewPager);

        // Posted to the view's queue so the margin reset runs after the current UI work instead of
        // during setup.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                applyTabPadding(tabLayout);
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the notice tab, so every switch to it marks the current notice
                // session read.
                if (position == 1) {
                    noticeFragment.markSessionRead();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Nothing is shown when the inherited abruptlyKill flag is set. The listener fires only if the
     * session is logged in when the dialog is dismissed, so cancelling the login does nothing.
     */
    private void showLoginDialog(final OnCompleteListener listener) {
        LoginFragment loginFragment = new LoginFragment();
        if (!abruptlyKill) {
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // btn_login rebuilds the screen through setupPager after a successful login, and btn_back
        // leaves through the inherited back().
        switch (v.getId()) {
            case R.id.btn_login:
                showLoginDialog(new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        setupPager();
                    }
                });
                break;
            case R.id.btn_back:
                back();
                break;
        }
    }

    // Reads TabLayout's private tab strip by reflection to reset each tab's padding and margins
    private void applyTabPadding(TabLayout tabLayout) {
        // getClass() returns the runtime class, and getDeclaredField only sees fields declared on
        // that exact class. If the lookup fails, the exception is swallowed, tabStrip stays null
        // and the method changes nothing.
        Class<?> tabLayoutClass = tabLayout.getClass();

        Field tabStrip = null;

        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }

        LinearLayout tabStripLayout = null;

        try {
            if (tabStrip != null) {
                // The strip's value is read from this TabLayout instance and cast to LinearLayout,
                // with one child per tab.
                tabStripLayout = (LinearLayout) tabStrip.get(tabLayout);
            }


            if (tabStripLayout != null) {
                for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
                    View tabView = tabStripLayout.getChildAt(i);

                    // set padding to 0 for wrapping indicator as title
                    tabView.setPadding(0, 0, 0, 0);

                    // setting custom margin between tabs
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

                    // horizontal
                    layoutParams.setMarginStart(MLApplication.getInstance().dp2px(10));
                    // With 10dp on both sides, neighbouring tabs sit 20dp apart, and the outer
                    // tabs keep 10dp at each edge. Width 0 with weight 1 splits the remaining
                    // space equally among the tabs.
                    layoutParams.setMarginEnd(MLApplication.getInstance().dp2px(10));

                    // This replaces the tab's LayoutParams outright, discarding any margins set
                    // earlier, including those from reduceMarginsInTabs.
                    tabView.setLayoutParams(layoutParams);

                    tabView.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Treats the TabLayout's first child as the tab strip. It assigns marginOffset directly, as
     * the left margin of tab 0 and the right margin of every later tab; with three tabs and an
     * offset of 8, tab 0 gets left 8 and tabs 1 and 2 get right 8. Tabs whose params are not
     * MarginLayoutParams are skipped.
     */
    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < ((ViewGroup) tabStrip).getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                // setting custom margin between tabs
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    if (i == 0) {
                        // left
                        ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = marginOffset;
                    } else {
                        // right
                        ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = marginOffset;
                    }
                }
            }

            // Changing margin fields does not trigger a layout pass by itself, so one is requested
            // here.
            tabLayout.requestLayout();
        }
    }


    @Override
    public boolean finish() {
        // Starts the exit animation on the root view and reports true to the caller.
        animOut(getView());
        return true;
    }
}
