package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18 from the start: a case card of the home feed opens the case page with its info and designer. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailPagerFragmentTest extends AppJobTest {

    @Test
    public void casePageShowsTheCase() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View page = openHomeCase(activity, "89m² Bright two-bedroom");
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment);
        assertNotNull(find(page, "89m² Bright two-bedroom"));
        assertNotNull(find(page, "89㎡，两居，现代简约"));
        assertNotNull(find(page, "Open kitchen, light wood."));
        assertNotNull(find(page, "Sofa by the window")); // the first image's description
        assertNotNull(find(page, "Wu Studio")); // the case's designer
    }
}
