/*
 * Runs the app's start in Robolectric and reports what results. It loads the activity class named
 * by a system property and runs it through setup. Because Robolectric's WebView loads nothing, it
 * then calls the page callbacks by hand and drains the main looper. Last, it prints the state and
 * draws the decor view into a PNG.
 */
package nordelin.android.tpl.webbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: launches MainActivity as the manifest's launcher
 * does (or ScreenshotsActivity with -Dstart.activity=ScreenshotsActivity), finishes the page load
 * as the WebView would, prints what the window shows and writes target/start-<activity>.png.
 * Not part of the test suite: README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // A name that matches no class in this package makes Class.forName throw, and a class that
        // is not an activity makes asSubclass throw ClassCastException.
        String name = System.getProperty("start.activity", "MainActivity");
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The activity's client hears onPageStarted and then onPageFinished for the URL recorded
        // at setup, the same order a real load reports them.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        if (activity instanceof ScreenshotsActivity) {
            // the captures run on a background thread a second after the page finishes
            for (int i = 0; i < 300; i++) {
                // 300 rounds of 10 ms give about three seconds, well past the one-second delay.
                // Each round idles the looper so that work posted back from the background thread
                // runs.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        System.out.println("Activity:   " + name);
        System.out.println("URL loaded: " + url);
        // This is read again after the callbacks, so a second load started by them shows here
        // instead of the first URL.
        System.out.println("Last URL:   " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("User agent: " + webView.getSettings().getUserAgentString());
        ViewGroup frame = activity.findViewById(R.id.contentFrame);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            String text = child instanceof Button ? " \"" + ((Button) child).getText() + "\""
                    + (child.isEnabled() ? "" : " (disabled)") : "";
            System.out.println("In contentFrame: " + child.getClass().getSimpleName() + text
                    + (child.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        File captures = new File(StorageUtils.getPicturesDirectory(), "Screenshots/webbase");
        // File.list returns null when the folder is missing, and then no captures are printed.
        String[] files = captures.list();
        if (files != null) {
            for (String file : files) {
                System.out.println("Capture:    " + new File(captures, file));
            }
        }

        View window = activity.getWindow().getDecorView();
        // Setup laid out the decor view, and Bitmap.createBitmap throws if either size is zero.
        // Native graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", "start-" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: " + png.getAbsolutePath());
    }
}
