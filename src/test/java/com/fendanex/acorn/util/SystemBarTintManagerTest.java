package com.fendanex.acorn.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The tint goes where the status bar shows it: under a translucent status bar a view of that
 * colour sits at the top of the decor view; otherwise the window's status bar takes the colour.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemBarTintManagerTest {

    @Test
    public void translucentBarGetsTintViewOtherwiseWindowColour() {
        Activity translucent = Robolectric.buildActivity(Activity.class).setup().get();
        translucent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) translucent.getWindow().getDecorView();
        int children = decor.getChildCount();
        SystemBarTintManager tintManager = new SystemBarTintManager(translucent);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.RED);
        View tintView = decor.getChildAt(children);
        assertEquals(Color.RED, ((ColorDrawable) tintView.getBackground()).getColor());

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        SystemBarTintManager plainManager = new SystemBarTintManager(plain);
        plainManager.setStatusBarTintEnabled(true);
        plainManager.setStatusBarTintColor(Color.RED);
        assertEquals(Color.RED, plain.getWindow().getStatusBarColor());
    }
}
