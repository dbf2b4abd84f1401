/*
 * Starts MainActivity, switches to the home tab (the tab bar's first child), scrolls the case feed
 * until the chat-group banner is bound, and taps it. It then checks the dialog's message and the
 * clipboard after the dialog's button is pressed. Every step is followed by settle() so that
 * pending work and stub-server answers finish before the next lookup.
 */
package com.fendanex.acorn.page.collection.home.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the start: the chat-group banner in the home feed opens the join dialog, which copies the helper's WeChat id. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupBannerTest extends AppJobTest {

    @Test
    public void joinCopiesTheHelpersWeChatId() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        RecyclerView feed = home.getView().findViewById(R.id.recycler_case);
        View banner = null;
        // The banner can only be found once its row is bound, so the loop scrolls one position at
        // a time until findViewById returns it. If the feed has no banner, banner stays null and
        // the tap below throws.
        for (int i = 0; banner == null && i < feed.getAdapter().getItemCount(); i++) { // the user scrolls down to it
            feed.scrollToPosition(i);
            settle();
            banner = feed.findViewById(R.id.group_view);
        }
        banner.performClick();
        settle();

        // The dialog is looked up in the home fragment's child fragment manager under this tag,
        // not in the activity's manager.
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("HomeWorksRootFragment");
        View content = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(find(content, "小助手微信号「acorn_helper01」已复制成功"));
        content.findViewById(R.id.btn_go_wechat).performClick();
        settle();
        // Reads the text of the primary clip's first item. The button must have put the id there,
        // matching the id named in the dialog message.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("acorn_helper01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
