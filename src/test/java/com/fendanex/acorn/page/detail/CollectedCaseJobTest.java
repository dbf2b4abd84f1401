package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.designer.online.DesignServiceDialog;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** From the start, 我的 → 收藏的案例 → a collected case, on the older case page. */
@RunWith(RobolectricTestRunner.class)
public class CollectedCaseJobTest extends AppJobTest {

    /** The customer's collected case 89m² Bright two-bedroom, opened from the user centre. */
    private static View openCollectedCase() throws Exception {
        if (StubServer.store().where("favorites", "userId", 1001L).isEmpty()) {
            StubServer.store().all("favorites").add(map("id", 1L, "userId", 1001L, "caseId", 9001L, "favoriteTime", 1700000000000L));
        }
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
        tab.findViewById(R.id.include_head_data).findViewById(R.id.user_center_tab_case).performClick();
        settle();
        ListView list = (ListView) tab.findViewById(R.id.lv_list);
        list.setSelection(1);
        settle();
        View row = find(list, "89m² Bright two-bedroom");
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailFragment);
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** J74: the collected case's page lists its designer's services from the server. */
    @Test
    public void listsTheDesignersServices() throws Exception {
        View page = openCollectedCase();
        ListView list = (ListView) page.findViewById(R.id.case_detail_listview);
        list.setSelection(list.getCount() - 2); // the last picture, then the footer: the designer and its services
        settle();
        assertNotNull(find(page, "Full design"));
        assertNotNull(find(page, "Consult"));
    }

    /** J23/J32: the case's designer opens the designer's profile; a design package bought there reaches the payment page, unpaid. */
    @Test
    public void designPackageFromTheDesignersProfile() throws Exception {
        openCollectedCase().findViewById(R.id.service_header_avatar).performClick(); // the designer in the case's header
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment);
        View scene = find(FrontController.getInstance().getTopFrontStub().getView(), "New flat"); // the online design services
        while (!scene.hasOnClickListeners()) scene = (View) scene.getParent();
        scene.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof DesignServiceDialog);
        View packages = FrontController.getInstance().getTopFrontStub().getView();
        packages.findViewById(R.id.btn_pay).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment);
        View pay = FrontController.getInstance().getTopFrontStub().getView(); // the order the server made, unpaid
        assertNotNull(find(pay, "Design package"));
        assertNotNull(find(pay, "300.00"));
    }
}
