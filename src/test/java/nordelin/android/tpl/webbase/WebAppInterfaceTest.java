/*
 * Tests the JavaScript bridge that the main activity registers as "app": copying text, sharing
 * text, saving and sharing images fetched over HTTP, and ignoring calls from foreign pages. Each
 * test starts a local HTTP server that serves IMAGE only at /images/photo.png and answers 404
 * elsewhere. It then launches MainActivity, takes the bridge from the WebView shadow and reports a
 * page start on localhost. Results that arrive from background downloads are awaited by idling the
 * main looper until a toast or a started activity appears.
 */
package nordelin.android.tpl.webbase;

import static nordelin.android.tpl.webbase.TestSupport.idleUntil;
import static nordelin.android.tpl.webbase.TestSupport.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

    /**
     * The body served for the image path; the saved files are compared with it byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};

    private HttpServer server;
    private String base;
    private MainActivity activity;
    private WebAppInterface app;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/images/photo.png");
            // A length of -1 sends headers with no body, which is how the 404 goes out.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? IMAGE.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(IMAGE);
                }
            }
        });
        server.start();
        // The port is read after binding, so base always holds the port actually in use.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        app = (WebAppInterface) shadowOf(webView).getJavascriptInterface("app");
        // The bridge acts only after a page from the app's own site has started, as
        // onlyTheAppsOwnSiteReachesTheBridge shows, so each test begins with one.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost/", null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static File album() {
        // The public Pictures folder plus "WebBase", the place named by the "Saved to
        // Pictures/WebBase" toast.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WebBase");
    }

    private static void awaitToast() throws InterruptedException {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        app.copy("some text");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("some text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheAppsOwnSiteReachesTheBridge() {
        WebView webView = activity.findViewById(R.id.webView);
        // After a foreign page starts, none of the four calls may leave a toast, a started
        // activity or a dialog.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/", null);
        app.copy("text");
        app.share("text");
        app.saveImage(base + "/images/photo.png");
        app.shareImage(base + "/images/photo.png");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        // Scheme and host are matched regardless of case, and any path on localhost is accepted.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "HTTP://LOCALHOST/page", null);
        app.copy("text");
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheText() {
        app.share("shared text");
        assertTrue(logged("WebBase", "Page tracker: share"));
        // The started intent is the chooser titled "Share with", and the text travels in the
        // intent it wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("shared text", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveImageDownloadsIntoTheAlbumAndScansIt() throws Exception {
        app.saveImage(base + "/images/photo.png");
        assertTrue(logged("WebBase", "Page tracker: save image"));
        // The progress dialog is already showing when saveImage returns, before the download ends.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Downloading…", shadowOf(dialog).getMessage());
        assertTrue(shadowOf(dialog).isCancelable());

        awaitToast();
        assertEquals("Saved to Pictures/WebBase", ShadowToast.getTextOfLatestToast());
        File saved = new File(album(), "photo.png");
        assertArrayEquals(IMAGE, Files.readAllBytes(saved.toPath()));
        // The media scanner is given the saved path and the MIME type taken from its extension.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/png"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareImageSharesTheSavedFile() throws Exception {
        app.shareImage(base + "/images/photo.png");
        // shareImage first downloads into the album, so the test waits until an activity start is
        // recorded. EXTRA_STREAM then points at that album file.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File(album(), "photo.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancellingTheDialogCancelsTheDownload() throws Exception {
        // The latch holds the slow handler's reply until the dialog has been cancelled, so the
        // cancel happens mid-download. HttpServer routes /slow/ here because the longest matching
        // context wins.
        CountDownLatch answer = new CountDownLatch(1);
        server.createContext("/slow/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, IMAGE.length);
            exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        app.saveImage(base + "/slow/photo.png");
        ShadowDialog.getLatestDialog().cancel();
        answer.countDown();
        // The test idles for a full second after the reply is released, so that a late save would
        // have time to show its toast or file.
        long until = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > until);
        assertNotEquals("Saved to Pictures/WebBase", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(album(), "photo.png").exists());
    }

    @Test
    public void downloadErrorsToastAndSaveNothing() throws Exception {
        // With storage unmounted the album cannot be made, and the error toast comes at once, with
        // no idling.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        app.saveImage(base + "/images/photo.png");
        assertEquals("Could not create the picture album", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Each path ends in an encoded slash, a dot, a dot-dot or nothing. The failure toast is
        // expected right after the call, and the path labels any failed assertion.
        for (String path : new String[] {"/images/%2F", "/images/.", "/images/..", "/"}) {
            ShadowToast.reset();
            app.saveImage(base + path);
            assertEquals(path, "The download failed", ShadowToast.getTextOfLatestToast());
        }

        // In order: a 404, then "stopped" shuts the server down instead of downloading, then the
        // real image path, which now fails because nothing listens.
        for (String path : new String[] {"/images/missing.png", "stopped", "/images/photo.png"}) {
            if (path.equals("stopped")) {
                server.stop(0);
                continue;
            }
            ShadowToast.reset();
            app.shareImage(base + path);
            awaitToast();
            assertEquals(path, "The download failed", ShadowToast.getTextOfLatestToast());
        }
        // No share was started, and neither the 404 nor the failed fetch left a file in the album.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(album(), "photo.png").exists());
        assertFalse(new File(album(), "missing.png").exists());
    }

    @Test
    public void mimeTypeComesFromTheLastExtension() {
        // Only the last extension counts, in any case: "b.photo.JPG" gives image/jpeg. No
        // extension or an unknown one gives application/octet-stream.
        assertEquals("image/jpeg", DownloadHelper.getMimeType("b.photo.JPG"));
        assertEquals("application/octet-stream", DownloadHelper.getMimeType("dir/photo"));
        assertEquals("application/octet-stream", DownloadHelper.getMimeType("photo.unknownext"));
    }
}
