/*
 * Logs in, opens the home feed's case, moves its pager to the second image through the thumbnails
 * and taps that image's like button. It then searches the stub server's imageLikes records for one
 * pairing user 1001 with image 90012, and clears the session at the end.
 */
package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.StubServer;

/** From the start: on a case page a customer opens the second image from the thumbnails and likes it. */
@RunWith(RobolectricTestRunner.class)
public class CaseImageLikeTest extends AppJobTest {

    @Test
    public void likedImageIsKept() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View page = openHomeCase(activity, "89m² Bright two-bedroom");
        ((ViewGroup) page.findViewById(R.id.grid_layout)).getChildAt(1).performClick(); // the second thumbnail
        settle();
        // The counter reads 2/2 only once the pager shows the second image.
        assertNotNull(find(page, "2/2"));
        page.findViewById(R.id.btn_follow_img).performClick();
        settle();

        boolean kept = false;
        for (Map<String, Object> like : StubServer.store().all("imageLikes")) {
            // Casting to Number accepts either integer type the store holds; |= keeps kept true
            // once any record matches.
            kept |= ((Number) like.get("userId")).longValue() == 1001L && ((Number) like.get("imgId")).longValue() == 90012L;
        }
        assertTrue(kept);
        UserSession.getInstance().clearUserInfo();
    }
}
