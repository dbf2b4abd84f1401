package com.fendanex.acorn.page.user.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.order.OrderManagerFragment4Customer;
import com.fendanex.acorn.page.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J47, J05.. from the start: the user drawer on MainActivity's right edge and the pages its panels open. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobTest extends AppJobTest {

    /** Opens the drawer as its edge swipe does; answers the panel it shows. */
    private static Fragment openDrawer(FragmentActivity activity) throws Exception {
        ((DrawerLayout) activity.findViewById(R.id.start_drawer_layout)).openDrawer(GravityCompat.END);
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.start_user_drawer);
    }

    @Test
    public void guestSeesLoginPanel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(openDrawer(activity) instanceof NotLoggedInFragment);
    }

    @Test
    public void customerOpensOrders() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        Fragment panel = openDrawer(activity);
        assertTrue(panel instanceof CommonUserFragment);
        panel.getView().findViewById(R.id.common_user_order_manager).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderManagerFragment4Customer);
    }

    @Test
    public void designerOpensSettings() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000002", "654321");
        Fragment panel = openDrawer(activity);
        assertTrue(panel instanceof DesignerUserFragment);
        panel.getView().findViewById(R.id.common_user_setting).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SettingFragment);
    }
}
