package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * From the start: a logged-in customer opens a case of the home feed, favourites it on the
 * case page, and the feed's next load shows the case's favourite count the server now keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseFavoriteTest extends AppJobTest {

    @Test
    public void favouriteShowsOnTheNextList() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        View home = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
        View card = find(home, "89m² Bright two-bedroom");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment);
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_case_follow).performClick(); // the case's favourite button
        settle();
        FrontController.getInstance().finishTopFrontStub();
        settle();

        ((SmoothRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertNotNull(find(home, "收藏 1"));
        UserSession.getInstance().clearUserInfo();
    }
}
