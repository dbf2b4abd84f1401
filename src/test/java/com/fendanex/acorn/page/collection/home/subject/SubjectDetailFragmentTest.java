package com.fendanex.acorn.page.collection.home.subject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** From the start: the subject card among the home feed's cases opens the subject's page. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailFragmentTest extends AppJobTest {

    @Test
    public void subjectCardOpensTheSubjectPage() throws Exception {
        SubjectDetailFragment page = (SubjectDetailFragment) openSubjectCard();
        WebView web = page.getView().findViewById(R.id.start_web_view);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://www.service.example/subject/301/"));
    }

    /** The subject page's link back into the app (its URL carries the page's back flag) closes the page. */
    @Test
    public void subjectPageLinkBackIntoTheAppClosesIt() throws Exception {
        FrontController.FrontStub page = openSubjectCard();
        assertTrue(page instanceof SubjectDetailFragment);
        WebView web = page.getView().findViewById(R.id.start_web_view);

        // the page's back link, as the WebView hands it on
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.service.example/subject/301/backToApp");
        settle();

        assertFalse(FrontController.getInstance().getTopFrontStub() instanceof SubjectDetailFragment);
    }

    /** From the start: the home tab, scrolled down to the subject card, which is tapped; returns the page on top. */
    private static FrontController.FrontStub openSubjectCard() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        RecyclerView feed = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView()
                .findViewById(R.id.recycler_case);
        View card = null;
        for (int i = 0; card == null && i < feed.getAdapter().getItemCount(); i++) { // the user scrolls down to it
            feed.scrollToPosition(i);
            settle();
            card = feed.findViewById(R.id.subject_content);
        }
        card.performClick();
        settle();
        return FrontController.getInstance().getTopFrontStub();
    }
}
