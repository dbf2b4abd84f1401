package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.designer.designerinfo.DesignerInfoFragment;
import com.fendanex.acorn.page.designer.designerinfo.DesignerInfoSubServiceOnlineFragment;
import com.fendanex.acorn.page.designer.online.DesignServiceDialog;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The collected case's page lists its designer's services from the server. */
    @Test
    public void listsTheDesignersServices() throws Exception {
        View page = openCollectedCase();
        ListView list = (ListView) page.findViewById(R.id.case_detail_listview);
        list.setSelection(list.getCount() - 2); // the last picture, then the footer: the designer and its services
        settle();
        assertNotNull(find(page, "Full design"));
        assertNotNull(find(page, "Consult"));
    }

    /** The case's designer opens the designer's profile; a design package bought there reaches the payment page, unpaid. */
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

    /** The designer's reviews come 20 to a page: pulling up at the end of the profile's service page shows the next page. */
    @Test
    public void designersProfileLoadsTheNextPageOfReviews() throws Exception {
        List<Map<String, Object>> newer = new ArrayList<>(); // 20 reviews newer than the seeded "Clear plans, on time."
        for (long i = 1; i <= 20; i++) {
            newer.add(map("id", 4200L + i, "orderNum", "P4001", "userId", 1001L, "sellerId", 1002L, "saleUnitId", 801L,
                    "saleUnitName", "Full design", "comment", "Review " + i, "timeRating", 5, "qualityRating", 5,
                    "attitudeRating", 5, "overAllRating", 5.0, "createTime", 1700000400000L + i));
        }
        StubServer.store().all("paymentOrderComments").addAll(newer);
        try {
            openCollectedCase().findViewById(R.id.service_header_avatar).performClick();
            settle();
            Fragment info = null;
            for (Fragment f : FrontController.getInstance().getTopFrontStub().getChildFragmentManager().getFragments()) {
                if (f instanceof DesignerInfoFragment) info = f;
            }
            Fragment online = null;
            for (Fragment f : info.getChildFragmentManager().getFragments()) {
                if (f instanceof DesignerInfoSubServiceOnlineFragment) online = f;
            }
            View page = online.getView();
            RecyclerView reviews = (RecyclerView) page.findViewById(R.id.recycler_view);
            for (int i = 0; i < 20; i++) reviews.scrollBy(0, 2000); // to the end of the first page
            settle();
            assertNotNull(find(page, "Review 1"));
            assertNull(find(page, "Clear plans, on time."));

            View pull = page.findViewById(R.id.ptr_root); // the user pulls up at the end
            long now = android.os.SystemClock.uptimeMillis();
            float x = pull.getWidth() / 2f;
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1000, 0));
            for (int y = 980; y >= 0; y -= 20) {
                pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
            settle();
            for (int i = 0; i < 20; i++) reviews.scrollBy(0, 2000);
            settle();
            assertNotNull(find(page, "Clear plans, on time.")); // the 21st review, on the second page
        } finally {
            StubServer.store().all("paymentOrderComments").removeAll(newer);
        }
    }
}
