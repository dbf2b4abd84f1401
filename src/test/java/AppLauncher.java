import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app (mvn -q test -Pstart): the server replacement on a free port of 127.0.0.1,
 * then MLApplication and MainActivity under Robolectric. Prints the text of the first screen and
 * writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** Starts stubs.server.StubServer in this JVM when the build has it; its URL goes to acorn.server.url. */
    static String startServer() throws Exception {
        Class<?> server;
        try {
            server = Class.forName("stubs.server.StubServer");
        } catch (ClassNotFoundException e) {
            System.out.println("start: no server replacement (stubs.server.StubServer) in this build");
            return null;
        }
        String url = (String) server.getMethod("start", int.class).invoke(null, 0);
        System.setProperty("acorn.server.url", url);
        return url;
    }

    /** Lets the main looper run while requests come back from the server's threads. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    static void shownTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTexts(group.getChildAt(i), out);
            }
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        String url = startServer();
        if (url != null) {
            System.out.println("start: server replacement at " + url);
        }
    }

    /** The phone the job tests start on too: silent media, location on with a fix in Beijing. */
    @Before
    public void phone() {
        AppJobTest.phoneSetup();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        shownTexts(root, texts);
        System.out.println("start: the first screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (texts.isEmpty()) {
            System.out.println("  (no text)");
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("start: screenshot " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
