/*
 * Drives the requirement sheet's add-photo flow from end to end. A favourite case and a chat card
 * for requirement 3001 are added to the stub server's store. The card opens the sheet, and the
 * sheet's add button opens a menu window whose 收藏 entry starts FavoriteImageChooseActivity for a
 * result. The test builds that activity from the recorded intent, checks both picture groups,
 * confirms, and hands the result back to the sheet's activity by hand, because Robolectric only
 * records started activities. It ends by checking the store's uploads, the requirement's images
 * and the sheet's photo list.
 */
package com.fendanex.acorn.page.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.photo.FavoriteImageChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the customer adds two of the favourite pictures to the requirement sheet's expectation. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteImageUploadTest extends AppJobTest {

    @Test
    public void favouritePicturesUploadToTheSheet() throws Exception {
        // the customer's favourite case, with its two pictures (living room, kitchen)
        StubServer.store().all("favorites").add(map("id", 1L, "userId", 1001L, "caseId", 9001L, "favoriteTime", 1700000000000L));
        // The message carries homeRequireMessageInfo with this title, and tapChatCard below is
        // given the same title and the card's view id.
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "homeRequireMessageInfo", map("homeRequireId", 3001L, "title", "Our two-bedroom")));
        tapChatCard("Our two-bedroom", R.id.stub_home_require);
        settle();
        FragmentActivity activity = (FragmentActivity) FrontController.getInstance().getTopFrontStub().getActivity();
        View sheet = FrontController.getInstance().getTopFrontStub().getView();
        sheet.findViewById(R.id.btn_add_photo).performClick(); // the expectation's add button: 拍照, 相册, 收藏
        settle();
        View favourites = null; // the menu is a window of its own
        // The menu is not inside the activity's own decor view, so each window view held by the
        // shadow window manager is searched. The decor view is skipped, and the first window
        // containing 收藏 is kept.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (favourites == null && window != activity.getWindow().getDecorView()) favourites = find(window, "收藏");
        }
        while (!favourites.hasOnClickListeners()) favourites = (View) favourites.getParent();
        favourites.performClick();
        settle();

        // getNextStartedActivityForResult returns what startActivityForResult recorded. The
        // chooser is built from that same intent so it gets the extras the sheet sent.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        FavoriteImageChooseActivity favorites = Robolectric.buildActivity(FavoriteImageChooseActivity.class, request.intent).setup().get();
        settle();
        GridView groups = (GridView) favorites.findViewById(R.id.grid_view); // 客厅, 厨房: one picture each
        for (int group = 0; group < 2; group++) {
            groups.setSelection(group);
            settle();
            // setSelection may scroll the grid, so the child index is the group's position minus
            // the first visible position. With both groups on screen this gives 0, then 1.
            groups.getChildAt(group - groups.getFirstVisiblePosition()).findViewById(R.id.text_check).performClick();
        }
        favorites.findViewById(R.id.btn_ok).performClick();
        ShadowActivity picker = Shadows.shadowOf(favorites);
        assertEquals(Activity.RESULT_OK, picker.getResultCode());
        // receiveResult delivers the chooser's result code and intent to the sheet's activity,
        // matched to the request by its intent; only after this and settle() can the uploads be
        // checked.
        Shadows.shadowOf(activity).receiveResult(request.intent, picker.getResultCode(), picker.getResultIntent());
        settle();

        // Two checked pictures must give two uploads, and the first upload's url must be stored as
        // the image of requirement 3001's first image entry.
        assertEquals(2, StubServer.store().all("uploads").size());
        List<?> images = (List<?>) StubServer.store().find("homeRequires", 3001).get("images");
        assertEquals(2, images.size());
        assertEquals(StubServer.store().all("uploads").get(0).get("url"), ((Map<?, ?>) images.get(0)).get("image"));
        RecyclerView shown = (RecyclerView) sheet.findViewById(R.id.list_img);
        assertEquals(2, shown.getAdapter().getItemCount());
        assertTrue(shown.getChildAt(1).findViewById(R.id.image_photo).isShown());
        UserSession.getInstance().clearUserInfo();
    }
}
