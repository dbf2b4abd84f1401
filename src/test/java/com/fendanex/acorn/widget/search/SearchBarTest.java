package com.fendanex.acorn.widget.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16 from the start: the city tab's search bar searches a keyword; its works tab lists the matching cases. */
@RunWith(RobolectricTestRunner.class)
public class SearchBarTest extends AppJobTest {

    @Test
    public void keywordFindsTheMatchingCases() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(1).performClick();
        settle();
        FrontController.getInstance().finishTopFrontStub(); // back from the first start's city picker
        settle();
        View city = activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        View bar = city.findViewById(R.id.search_bar);
        View hint = bar.findViewById(R.id.image_search);
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        View panel = city.findViewById(R.id.city_search_panel);
        assertNotNull(find(panel, "北欧")); // the server's hot keywords

        EditText edit = bar.findViewById(R.id.edit_search);
        edit.setText("Nordic");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ((View) find(panel, "作品").getParent()).performClick();
        settle();
        assertNotNull(find(panel, "75m² Nordic flat"));
        assertNull(find(panel, "89m² Bright two-bedroom"));
        assertNotNull(find(panel, "Nordic")); // kept in the search history
    }
}
