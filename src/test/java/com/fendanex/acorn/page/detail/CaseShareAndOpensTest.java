package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start against the server replacement: its seeded pictures load (the share dialog needs
 * the case cover), and where the app asks for what may not exist (a banner, a designer, liked
 * images of a guest) it answers "none", not an error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseShareAndOpensTest extends AppJobTest {

    /** The case share dialog's copy-link, once the cover has loaded, puts the case link on the clipboard. */
    @Test
    public void copyLinkPutsTheCaseLinkOnTheClipboard() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View page = openHomeCase(activity, "89m² Bright two-bedroom");
        page.findViewById(R.id.btn_share).performClick();
        settle();
        DialogFragment share = (DialogFragment) FrontController.getInstance().getTopFrontStub().getFragmentManager()
                .findFragmentByTag("ShareCaseDialogFragment");
        share.getDialog().findViewById(R.id.btn_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("89m² Bright two-bedroom:https://www.app.example/newApp/share/dc?a=9001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A guest opens a case and its designer's profile, the customer the chat with Wu; no error toast. */
    @Test
    public void caseProfileAndChatShowNoErrorToast() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View page = openHomeCase(activity, "89m² Bright two-bedroom");
        page.findViewById(R.id.img_avatar).performClick(); // raises the panel
        settle();
        page.findViewById(R.id.img_avatar).performClick(); // opens the designer
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment);
        assertEquals(0, ShadowToast.shownToastCount());

        activity = startAndLogIn("13800000001", "123456");
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.btn_message).performClick();
        settle();
        View row = find(FrontController.getInstance().getTopFrontStub().getView(), "Designer Wu");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView sessions = (ListView) row.getParent();
        sessions.performItemClick(row, sessions.getPositionForView(row), 0);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment);
        assertEquals(0, ShadowToast.shownToastCount());
        UserSession.getInstance().clearUserInfo();
    }
}
