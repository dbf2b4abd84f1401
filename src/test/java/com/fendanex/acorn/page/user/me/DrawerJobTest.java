/*
 * Drives MainActivity from launch under Robolectric and checks the user drawer on its right edge.
 * openDrawer opens the drawer in code and returns whatever panel fragment sits in its container,
 * so each test can assert the panel type for a guest, a customer or a designer. Pages opened from
 * a panel are read from FrontController's top front stub, while activities started from it are
 * built from the intent the activity's shadow recorded. Server state is read and seeded through
 * StubServer.store(), and each click is followed by settle() before its effects are checked.
 */
package com.fendanex.acorn.page.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.designer.ApplyForDesignerFragment;
import com.fendanex.acorn.page.order.OrderManagerFragment4Customer;
import com.fendanex.acorn.page.report.ReportActivity;
import com.fendanex.acorn.page.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the user drawer on MainActivity's right edge and the pages its panels open. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobTest extends AppJobTest {

    /** Opens the drawer as its edge swipe does; answers the panel it shows. */
    private static Fragment openDrawer(FragmentActivity activity) throws Exception {
        ((DrawerLayout) activity.findViewById(R.id.start_drawer_layout)).openDrawer(GravityCompat.END);
        // settle() runs before the lookup, and the panel is found by the container id rather than
        // by a tag, so the same call returns the guest panel or either logged-in panel.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.start_user_drawer);
    }

    /** A guest sees the login panel; the customer logs in, and the drawer's orders row lists his orders. */
    @Test
    public void customerOpensHisOrders() throws Exception {
        // A fresh MainActivity with no login gives the guest case; the customer case then uses a
        // second activity from startAndLogIn.
        FragmentActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(openDrawer(guest) instanceof NotLoggedInFragment);

        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        Fragment panel = openDrawer(activity);
        assertTrue(panel instanceof CommonUserFragment);
        panel.getView().findViewById(R.id.common_user_order_manager).performClick();
        settle();
        // The orders row pushes a front stub instead of starting an activity, so the page is read
        // from the top of FrontController.
        FrontController.FrontStub orders = FrontController.getInstance().getTopFrontStub();
        assertTrue(orders instanceof OrderManagerFragment4Customer);
        // Only requires at least one row, not a particular order.
        assertTrue(((ListView) orders.getView().findViewById(R.id.list_view)).getCount() > 0); // the server's orders
    }

    /** Wu's drawer shows the designer panel and its settings; his service tab switch shows and sets his online state. */
    @Test
    public void designerSettingsAndOnlineSwitch() throws Exception {
        // Wu's credentials, which give the designer panel rather than the customer one.
        FragmentActivity activity = startAndLogIn("13800000002", "654321");
        Fragment panel = openDrawer(activity);
        assertTrue(panel instanceof DesignerUserFragment);
        panel.getView().findViewById(R.id.common_user_setting).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SettingFragment);
        // Settings are popped off the front stack before the fourth tab (index 3, tag main_tab_3)
        // is clicked.
        FrontController.getInstance().finishTopFrontStub();
        settle();

        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(3).performClick();
        settle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        TextView title = (TextView) tab.findViewById(R.id.text_myorder_designer);
        // The online state is shown in parentheses in the title: 在线 before the switch is clicked,
        // 离线 after one click.
        assertEquals("Wu Studio (在线)", title.getText().toString());
        tab.findViewById(R.id.switch_designer_online_status).performClick();
        settle();
        assertEquals("Wu Studio (离线)", title.getText().toString());
        // The expected value is a Boolean, so a missing isOnline key (null) fails too: the server
        // record for designer 501 must hold false.
        assertEquals(false, StubServer.store().find("designers", 501).get("isOnline"));
    }

    /** Wu's settings, 成为设计师: the application page loads over https, with his token. */
    @Test
    public void designerApplicationPageLoadsOverHttps() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000002", "654321");
        openDrawer(activity).getView().findViewById(R.id.common_user_setting).performClick();
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_become_designer).performClick();
        settle();
        FrontController.FrontStub page = FrontController.getInstance().getTopFrontStub();
        assertTrue(page instanceof ApplyForDesignerFragment);
        // The expected URL is built from MLApplication.token at assertion time, so the page must
        // carry the current session token as t; the shadow WebView reports the last URL passed to
        // loadUrl.
        assertEquals("https://b.app.example/#/beDesigner?t=" + MLApplication.token,
                Shadows.shadowOf(((GlobalWebFragment) page).getWebView()).getLastLoadedUrl());
    }

    /** Zhao deletes his account from the designer settings; confirmed, the server no longer has it. */
    @Test
    public void designerDeletesAccount() throws Exception {
        // Zhao's account, user 1003 on the server, which also opens the designer panel.
        FragmentActivity activity = startAndLogIn("13800000003", "123456");
        openDrawer(activity).getView().findViewById(R.id.common_user_setting).performClick();
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_unreg).performClick();
        settle();
        // The left button of the confirmation dialog confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // 确定
        settle();
        // The server record is gone and, on the same activity, the drawer falls back to the guest
        // panel.
        assertNull(StubServer.store().find("users", 1003));
        assertTrue(openDrawer(activity) instanceof NotLoggedInFragment);
    }

    /** On 30 December Wu's report opens on the week that runs into the new year, with an order paid in it. */
    @Test
    @Config(instrumentedPackages = "com.fendanex.acorn.page.report") // the report's clock is the test's
    public void designerReportShowsTheWeekIntoTheNewYear() throws Exception {
        // Calendar.set leaves the milliseconds of the real clock, which does not matter for a
        // day-level check.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 30, 12, 0, 0); // a Wednesday: its week (from Monday the 28th) is the first of 2027
        SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
        // The order is dated Tuesday the 29th, one day before the clock, so it falls in the week
        // that spans the two years.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // payAmount 12300 is expected to show as ￥123, so amounts are stored in hundredths: 12300
        // / 100 = 123.
        Map<String, Object> order = map("orderNo", "P4901", "buyerId", 1001L, "sellerId", 1002L, "saleUnitName", "Full design",
                "payAmount", 12300L, "status", "PAID", "createTime", day.getTimeInMillis());
        StubServer.store().all("paymentOrders").add(order);
        try {
            FragmentActivity activity = startAndLogIn("13800000002", "654321");
            openDrawer(activity).getView().findViewById(R.id.designer_user_report).performClick();
            // The report is an activity, built from the intent the drawer click started.
            ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                    Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
            settle();
            // The pager can hold more than one page, and child order need not match position, so
            // the page is picked by its position tag.
            ViewGroup pager = (ViewGroup) report.findViewById(R.id.pager);
            View page = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Each child must carry its position as an Integer tag; the page at position 0 is
                // the one the report opens on.
                if ((int) pager.getChildAt(i).getTag(R.id.tag_position) == 0) page = pager.getChildAt(i);
            }
            // 1单 counts the single paid order in the week.
            assertEquals("1单", ((TextView) page.findViewById(R.id.tvOrderAmount)).getText().toString());
            assertEquals("￥123", ((TextView) page.findViewById(R.id.tvIncome)).getText().toString());
        } finally {
            // The added map is removed in finally so the other tests see only the seeded orders.
            StubServer.store().all("paymentOrders").remove(order);
        }
    }
}
