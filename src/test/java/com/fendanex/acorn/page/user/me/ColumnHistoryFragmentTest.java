package com.fendanex.acorn.page.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/**
 * J83's column history, started over MainActivity: the pull-to-refresh layout loads the first page of
 * the server's column articles with their cover images, and a pull up at the list's end loads the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnHistoryFragmentTest extends AppJobTest {

    @Test
    public void loadsPagesAndCoverImages() throws Exception {
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", cover);
        List<Map<String, Object>> ads = StubServer.store().all("adInfos");
        for (int i = ads.size(); i < 25; i++) {
            Map<String, Object> ad = new HashMap<>();
            ad.put("adId", 600 + i);
            ad.put("title", "Column " + i);
            ad.put("imgUrl", cover.getPath());
            ad.put("startTime", 1500000000000L + i);
            ads.add(ad);
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        FrontController.FrontStub page = FrontController.getInstance().startFragment(ColumnHistoryFragment.class,
                null, FrontController.LaunchMode.Normal);
        settle();
        RecyclerView list = page.getView().findViewById(R.id.recycler_ad);
        assertEquals(20, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        settle();
        Drawable image = ((ImageView) list.getChildAt(1).findViewById(R.id.image_cover)).getDrawable();
        assertSame(BitmapDrawable.class, image.getClass()); // the decoded cover, no longer the loading one
        assertEquals(37, ((BitmapDrawable) image).getBitmap().getWidth());

        list.scrollToPosition(19);
        View refresh = page.getView().findViewById(R.id.refresh_layout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1400; y >= 100; y -= 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 100, 0));
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
