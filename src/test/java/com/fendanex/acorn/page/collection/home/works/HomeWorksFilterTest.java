package com.fendanex.acorn.page.collection.home.works;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J11 from the start: the home tab lists the server's cases; the house-type filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorksFilterTest extends AppJobTest {

    @Test
    public void houseTypeFilterNarrowsTheFeed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        View home = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
        assertNotNull(find(home, "89m² Bright two-bedroom"));

        home.findViewById(R.id.btn_room_type).performClick();
        settle();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View small = find(popup, "小户型");
        while (!small.hasOnClickListeners()) small = (View) small.getParent();
        small.performClick();
        settle();

        assertNotNull(find(home, "60m² Small flat"));
        assertNull(find(home, "89m² Bright two-bedroom"));
    }
}
