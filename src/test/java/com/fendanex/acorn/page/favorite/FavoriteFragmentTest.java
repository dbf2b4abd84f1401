package com.fendanex.acorn.page.favorite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J82: a logged-in customer's favourites page, started over MainActivity, lists the shop the server has as collected. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest extends AppJobTest {

    @Test
    public void showsTheShopsTheUserCollected() throws Exception {
        startAndLogIn("13800000001", "123456");
        assertTrue(UserSession.getInstance().isLoggedOnAccount());

        FrontController.FrontStub page = FrontController.getInstance().startFragment(FavoriteFragment.class, null,
                FrontController.LaunchMode.Normal);
        settle();
        ((View) find(page.getView(), "店铺").getParent()).performClick(); // the shops tab
        settle();
        settle();
        assertNotNull(find(page.getView(), "Oak Furniture"));
        UserSession.getInstance().clearUserInfo();
    }
}
