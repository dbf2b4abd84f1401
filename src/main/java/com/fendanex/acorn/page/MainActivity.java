package com.fendanex.acorn.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpRequestManager;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ServerConfigAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.citywide.CityWideV2Fragment;
import com.fendanex.acorn.page.collection.home.works.HomeWorksRootFragment;
import com.fendanex.acorn.page.designer.OnlineServiceRvFragment;
import com.fendanex.acorn.page.exercise.ExerciseHomeFragment;
import com.fendanex.acorn.page.service.ServiceFragment;
import com.fendanex.acorn.page.user.HomeUserFragment;
import com.fendanex.acorn.page.user.me.CommonUserFragment;
import com.fendanex.acorn.page.user.me.DesignerUserFragment;
import com.fendanex.acorn.page.user.me.NotLoggedInFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The launcher: the tab roots above a tab bar, and over them the page stack of FrontController;
 * the user drawer (right edge) holds the panel of a guest, a customer or a designer.
 */
public class MainActivity extends BaseAct implements MenuController {

    private static final String KEY_TAB = "main_tab";

    /**
     * The tab roots, in tab bar order, with their titles; the first is shown at start. Each root
     * comes in here once it compiles: HomeWorksRootFragment (start_tab_home), CityWideV2Fragment
     * (start_tab_city), ExerciseHomeFragment (start_tab_activity), ServiceFragment
     * (start_tab_service), OnlineServiceRvFragment (start_tab_consult), HomeUserFragment
     * (start_tab_user).
     */
    static final Class<?>[] TAB_ROOTS = {
            HomeWorksRootFragment.class, CityWideV2Fragment.class, ExerciseHomeFragment.class,
            ServiceFragment.class, OnlineServiceRvFragment.class, HomeUserFragment.class,
    };
    private static final int[] TAB_TITLES = {
            R.string.start_tab_home, R.string.start_tab_city, R.string.start_tab_activity,
            R.string.start_tab_service, R.string.start_tab_consult, R.string.start_tab_user,
    };

    private final BaseStub[] tabStubs = new BaseStub[TAB_ROOTS.length];
    private final TextView[] tabViews = new TextView[TAB_ROOTS.length];
    private int currentTab = -1;
    private View tabBar;
    private View tabBarDivider;
    private final MainUserStubController mainUserStubController = new MainUserStubController();
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the login kept from the last run, read once when the app starts
        UserSession.getInstance().initFromSharedPreference();
        // the server's settings, into the "shared" prefs before a page reads them (the goods item page's web pages)
        HttpRequestManager.getInstance().request(new ServerConfigAction(), null);
        setContentView(R.layout.main_activity);
        FrontController.getInstance().attach(this, (ViewGroup) findViewById(R.id.start_front_container));
        EventBus.getDefault().register(this);
        registerReceiver(logoutReceiver, new IntentFilter("ACTION_LOGOUT"));

        drawerLayout = (DrawerLayout) findViewById(R.id.start_drawer_layout);
        tabBar = findViewById(R.id.start_tab_bar);
        tabBarDivider = findViewById(R.id.start_tab_bar_divider);
        LinearLayout bar = (LinearLayout) tabBar;
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // the page stack does not outlive the activity: pages the system restored leave
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof FrontController.FrontStub) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        for (int i = 0; i < TAB_ROOTS.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(TAB_TITLES[i]);
            tab.setTextSize(14);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
            // tab roots the system restored with this activity
            tabStubs[i] = (BaseStub) fm.findFragmentByTag(tabTag(i));
        }
        if (savedInstanceState == null) {
            // Every tab root is created and laid out once with the activity: a root's own children
            // are added while the activity starts, before the root resumes (HomeUserFragment), and
            // a root's pager has made its pages before the root is first shown again
            // (ServiceFragment.onHiddenChanged). After that first layout all but the first hide.
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < TAB_ROOTS.length; i++) {
                tabStubs[i] = (BaseStub) Fragment.instantiate(this, TAB_ROOTS[i].getName());
                transaction.add(R.id.start_tab_container, tabStubs[i], tabTag(i));
            }
            transaction.commitAllowingStateLoss();
            tabBar.post(new Runnable() {
                @Override
                public void run() {
                    int shown = currentTab;
                    currentTab = -1;
                    FragmentTransaction hide = getSupportFragmentManager().beginTransaction();
                    for (int i = 0; i < TAB_ROOTS.length; i++) {
                        if (i != shown) {
                            hide.hide(tabStubs[i]);
                        }
                    }
                    hide.commitAllowingStateLoss();
                    currentTab = shown;
                }
            });
            currentTab = 0;
            updateTabViews();
        } else {
            showTab(savedInstanceState.getInt(KEY_TAB, 0));
        }
        showUserPanel();
    }

    /**
     * A login (LoginFragment's event) has the user tab load the user centre's data when it next
     * shows it, and the drawer show the account's panel.
     */
    @Subscriber(tag = "tag_action_login")
    @android.support.annotation.Keep
    public void onLogin(String action) {
        ((HomeUserFragment) tabStubs[TAB_ROOTS.length - 1]).initData(true);
        showUserPanel();
    }

    /**
     * A logout, a cancelled account or a token the server refused (the ACTION_LOGOUT broadcast, which
     * every logout sends; SettingActivity's posts no event): the drawer shows the guest's panel.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUserPanel();
        }
    };

    /** The drawer's panel for the session: a guest's, a designer's or a customer's. */
    private void showUserPanel() {
        UserSession session = UserSession.getInstance();
        if (!session.isLoggedOnAccount()) {
            NotLoggedInFragment panel = new NotLoggedInFragment();
            panel.setUp(this);
            showUserPanel(panel);
        } else {
            // a designer starts on his designer panel, a customer on the customer panel
            changeStub(session.isDesigner() ? R.id.common_user_join_view : R.id.designer_user_stub);
        }
    }

    private void showUserPanel(BaseStub panel) {
        getSupportFragmentManager().beginTransaction().replace(R.id.start_user_drawer, panel)
                .commitAllowingStateLoss();
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * A designer switches panels in the drawer: the customer panel's join row shows his designer
     * panel, the designer panel's designer_user_stub row the customer panel.
     */
    @Override
    public void changeStub(int viewId) {
        if (viewId == R.id.common_user_join_view) {
            DesignerUserFragment panel = new DesignerUserFragment();
            panel.setUp(this);
            showUserPanel(panel);
        } else if (viewId == R.id.designer_user_stub) {
            CommonUserFragment panel = new CommonUserFragment();
            panel.setUp(this);
            showUserPanel(panel);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        FrontController.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FrontController controller = FrontController.getInstance();
        if (!controller.isEmpty()) {
            if (!controller.isStartFinish()) {
                controller.finishTopFrontStub();
            }
            return;
        }
        if (currentTab >= 0 && tabStubs[currentTab] != null && tabStubs[currentTab].onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** Shows the tab root at that index (creating it if the system did not restore it) and hides the others. */
    private void showTab(int index) {
        if (index < 0 || index >= TAB_ROOTS.length) {
            return;
        }
        if (index == currentTab) {
            updateTabViews();
            return;
        }
        if (tabStubs[index] instanceof HomeUserFragment) {
            // the user centre loads its data once its tab is chosen
            ((HomeUserFragment) tabStubs[index]).initData(UserSession.getInstance().isLoggedOnAccount());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabStubs[currentTab] != null) {
            transaction.hide(tabStubs[currentTab]);
        }
        if (tabStubs[index] == null) {
            tabStubs[index] = (BaseStub) Fragment.instantiate(this, TAB_ROOTS[index].getName());
            transaction.add(R.id.start_tab_container, tabStubs[index], tabTag(index));
        } else {
            transaction.show(tabStubs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        updateTabViews();
    }

    private void updateTabViews() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == currentTab);
            tabViews[i].setTextColor(getResources().getColor(
                    i == currentTab ? R.color.start_tab_text_selected : R.color.start_tab_text));
        }
    }

    private BaseStub getCurrentTabStub() {
        return currentTab < 0 ? null : tabStubs[currentTab];
    }

    /** Shows the tab bar under the tab roots or hides it (while a search fills the screen). */
    public MainUserStubController getMainUserStubController() {
        return mainUserStubController;
    }

    /** Lays out the shown tab root again, after a card of it came back from a page. */
    public void refreshMainStub() {
        BaseStub stub = getCurrentTabStub();
        if (stub != null && stub.getView() != null) {
            stub.getView().setVisibility(View.VISIBLE);
            stub.getView().requestLayout();
            stub.getView().invalidate();
        }
    }

    /** The colour drawn behind the status bar; pages lying under it set it transparent. */
    public void setStatusBarTintColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    public boolean fitsSystemWindows() {
        // tab roots and pages keep the status bar's room themselves (BaseStub top padding)
        return false;
    }

    @Override
    public String getUmengPageName() {
        return "首页";
    }

    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    public class MainUserStubController {

        public void showNavigationBar() {
            tabBar.setVisibility(View.VISIBLE);
            tabBarDivider.setVisibility(View.VISIBLE);
        }

        public void hideNavigationBar() {
            tabBar.setVisibility(View.GONE);
            tabBarDivider.setVisibility(View.GONE);
        }
    }
}
