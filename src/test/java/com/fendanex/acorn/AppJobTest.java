package com.fendanex.acorn;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.login.LoginFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** What the job tests share: the server replacement on a free port, the app's start and its login dialog. */
public abstract class AppJobTest {

    /** The run's server port: the app's case store (acorn.db) outlives a test class, with its cases' picture URLs. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        String url;
        try {
            url = StubServer.start(port);
        } catch (java.net.BindException e) {
            url = StubServer.start(0);
        }
        port = new java.net.URL(url).getPort();
        System.setProperty("acorn.server.url", url);
    }

    /** The activities the test started and has not ended. */
    private final List<Activity> activities = new ArrayList<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
    }

    @Before
    public void phone() {
        phoneSetup();
    }

    /**
     * The phone the app starts on, for the start and the tests. The host has no media decoder: each media
     * source prepares as a silent clip (the scanner's beep); a test may set its own. The phone's location is
     * on and the app may use it (as the app asks the user to allow in the phone's settings): the location
     * stand-in's fix is in Beijing, Haidian (by the seeded shop).
     */
    public static void phoneSetup() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        System.setProperty("stubs.location.latitude", "39.98");
        System.setProperty("stubs.location.longitude", "116.31");
        System.setProperty("stubs.location.city", "北京市");
        System.setProperty("stubs.location.address", "Haidian Rd 8");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The answers still under way when a test ends reach that test's pages, not the next test's. Then
     * the test's activities end as the app's do when it closes: their pages leave the process-wide
     * EventBus, so a later test's events (a city or filter change) do not make every earlier test's
     * pages reload too and crowd that test's own requests out of the worker threads.
     */
    @After
    public void finishRequests() throws InterruptedException {
        settle();
        settle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(activities)) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        ShadowLooper.idleMainLooper();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Lets the worker threads answer and the main looper run what they posted (and delayed work). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts MainActivity and logs in as a user does: the consult tab, its message button, the
     * messages page's login button, then the login dialog.
     */
    protected static FragmentActivity startAndLogIn(String mobile, String password) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_login).performClick();
        settle();
        LoginFragment login = (LoginFragment) FrontController.getInstance().getTopFrontStub().getFragmentManager()
                .findFragmentByTag("TAG_LOGIN_DIALOG");
        Dialog dialog = login.getDialog();
        ((EditText) dialog.findViewById(R.id.text_phone)).setText(mobile);
        dialog.findViewById(R.id.btn_positive).performClick();
        settle(); // the server answers that the mobile has a password: the password page
        ((EditText) dialog.findViewById(R.id.text_password)).setText(password);
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
        FrontController.getInstance().finishTopFrontStub(); // back from the messages page to the tab
        settle();
        return activity;
    }

    /**
     * Logs in as the seeded customer, opens the chat with Designer Wu from the messages page (问答 tab),
     * scrolls up to the card message with this title and taps its card view.
     */
    protected static void tapChatCard(String title, int cardViewId) throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        View row = find(FrontController.getInstance().getTopFrontStub().getView(), "Designer Wu");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        ListView chat = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.list_dialog);
        View card = scrollTo(chat, title);
        ((View) card.getParent()).findViewById(cardViewId).performClick();
    }

    /** Opens the messages page (问答 tab's message button), then the chat session with this name; returns the chat's view. */
    protected static View openChat(FragmentActivity activity, String name) throws Exception {
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        View row = find(FrontController.getInstance().getTopFrontStub().getView(), name);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    /** Taps the home tab, then the feed's card of the case with this title; returns the case page's view. */
    protected static View openHomeCase(FragmentActivity activity, String title) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        View card = find(activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView(), title);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        settle();
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    /** A record for the server replacement's store, from key/value pairs. */
    protected static java.util.Map<String, Object> map(Object... kv) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Scrolls the list to its end and pulls it up past the footer, as a finger does: a load-more. */
    protected static void pullUp(View layout, RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.scrollBy(0, 10000); // to the end of the last row
        settle();
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y - 600, 0));
        settle();
    }

    /** Scrolls the list down to the row showing this text; null when no row does. */
    protected static View scrollTo(ListView list, String text) throws Exception {
        View found = null;
        for (int i = 0; found == null && i < list.getCount(); i++) {
            list.setSelection(i);
            settle();
            found = find(list, text);
        }
        return found;
    }

    /** The shown view with this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
