package com.fendanex.acorn.page.coupon;

import static org.junit.Assert.assertNotNull;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My coupons, started over MainActivity by a logged-in customer: each status page loads its coupons from
 * the server and posts their count on the event bus; the coupons page receives it into its tab title.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponFragmentTest extends AppJobTest {

    @Test
    public void tabShowsTheCountThePagePosted() throws Exception {
        startAndLogIn("13800000001", "123456");
        FrontController.FrontStub page = FrontController.getInstance().startFragment(MyCouponFragment.class, null,
                FrontController.LaunchMode.Normal);
        settle();
        assertNotNull(find(page.getView(), "未使用 (2)"));
        UserSession.getInstance().clearUserInfo();
    }
}
