/*
 * Runs the same WebView shell with ads off and captures screenshots of fixed pages through a root
 * screencap command. Its hooks install the dummy interstitial and a screenshot tracker and skip
 * the slider; onCreate then creates Pictures/Screenshots/<last package segment>. Each finished
 * page triggers a background task: the start page is captured twice, scrolled between shots, then
 * navigated to an article, and the next finished page is captured once as FirstItem.
 */
package nordelin.android.tpl.webbase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.File;

import nordelin.android.tpl.webbase.ads.interstitial.dummy.DummyInterstitialAd;
import nordelin.android.tpl.webbase.keywords.screenshots.ScreenshotPageTracker;

public class ScreenshotsActivity extends MainActivity {
	
	private File screenshotsDir;
	private String packageSuffix;
	private String normalizedStartUrl;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String packageName = getApplicationContext().getPackageName();
    	String packageArray[] = packageName.split("\\.");
        // Last package segment, e.g. a.b.news gives news; it names both the folder and the file
        // prefix.
        packageSuffix = packageArray[packageArray.length-1];
        screenshotsDir = new File(StorageUtils.getPicturesDirectory().getAbsolutePath() + File.separator + "Screenshots" + File.separator + packageSuffix );
        if (!screenshotsDir.exists() && !screenshotsDir.mkdirs())
        {
            // Failing to create the folder aborts onCreate, since every later screencap writes
            // into it.
            throw new RuntimeException("Couldn't create screenshots dir at: " + screenshotsDir.getPath());
        }
        // Normalised once so onPageFinished can recognise the start page despite a trailing slash
        // or case difference.
        normalizedStartUrl = normalizeUrl(appUrl);
    }
    
    @Override
    protected void setupInterstitial(Bundle savedInstanceState) {
        interstitialAd = new DummyInterstitialAd();
    }
    
    @Override
    protected void setupTracker() {
        pageTracker = new ScreenshotPageTracker();
    }
    
    @Override
    protected boolean hasMobileCoreId()
    {
    	return false;
    }
    
	private void takeScreenshot(String suffix) {
		Log.v("Tessera", "Attempting to take screenshot: " + packageSuffix + "/" + suffix);
		// Builds e.g. <dir>/news-FirstItem.png for package suffix news and suffix FirstItem; the
		// -p switch asks screencap for PNG output.
		String cmd = String.format("/system/bin/screencap -p %s/%s-%s.png", screenshotsDir.getAbsolutePath(), packageSuffix, suffix);
		Utils.runRootCommand(cmd);
	}
   
    /**
     * Repeats MainActivity's setup rather than calling super, so changes to the parent's WebView
     * settings must be mirrored here.
     */
    @Override
    protected void configureWebView(final WebView webView)
    {
    	final ProgressBar progressView = findViewById(R.id.progressBar);
    	final View shareButton = findViewById(R.id.btn_share_url);

        // configure the disabling of the horizontal scroll bar
        webView.setHorizontalScrollBarEnabled(false);

        // enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        // Append package name and versions in user agent string
        String packageName = getApplicationContext().getPackageName();
    	String appVersion = getResources().getString(R.string.app_version);
        String webbaseVersion = getResources().getString(R.string.webbase_version);
        webView.getSettings().setUserAgentString(String.format("%s WebBase/%s %s/%s", webView.getSettings().getUserAgentString(),webbaseVersion, packageName, appVersion));
        
        // Same bridge wiring as MainActivity, here fed the screenshot tracker.
        final WebAppInterface bridge = new WebAppInterface(this, getExceptionHandler(), pageTracker);
        // configure web view client
        webView.setWebViewClient(new WebViewClient() {

        	@Override
        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bridge.setPageUrl(url);
                shareButton.setEnabled(false);
        		progressView.setVisibility(View.VISIBLE);
        		interstitialAd.getTrigger().onPageStarted();
        	}
        	
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		shareButton.setEnabled(true);
        		progressView.setVisibility(View.GONE);
        		interstitialAd.getTrigger().onPageFinished();
        		// Any page other than the start URL falls into the FirstItem branch, including the
        		// article opened by the start-page sequence.
        		String normalizedUrl = normalizeUrl(url);
        		if (normalizedUrl.equals(normalizedStartUrl))
        		{
        			// The sleeps run on the task's background thread, giving the page a second to
        			// render and the scroll 200 ms to settle; anything touching the WebView is
        			// posted back to the UI thread.
        			@SuppressWarnings("rawtypes")
					AsyncTask asyncTask = new AsyncTask<String, Integer, Integer>() {

					@Override
					protected Integer doInBackground(String... params) {
						try {
							Thread.sleep(1000);
						}
						catch(InterruptedException ie)
						{
						}
			        	takeScreenshot("ContentsList-01");
				        webView.post(new Runnable() {
				            @Override
				            public void run() {
					        	// Zero-based eq(4) scrolls the fifth article into view, relying on
					        	// the page providing a $ selector function.
					        	webView.loadUrl("javascript:$('article:eq(4)')[0].scrollIntoView();");
				            }
				        });
						try {
							Thread.sleep(200);
						}
						catch(InterruptedException ie)
						{
						}
			        	takeScreenshot("ContentsList-02");
				        webView.post(new Runnable() {
				            @Override
				            public void run() {
				    	        // Follows the title link of the second article; when that page
				    	        // finishes, the else branch captures it.
				    	        webView.loadUrl("javascript:window.location = $('article:eq(1) .entry-title a').attr('href');");
				            }
				        });
				        return 0;
					} 
        		};
        		// Started once per finished start page, so a reload of the start URL repeats the
        		// whole sequence.
        		asyncTask.execute(new String[0]);
        		}
        		else
        		{
        			@SuppressWarnings("rawtypes")
					AsyncTask asyncTask = new AsyncTask<String, Integer, Integer>() {

					@Override
					protected Integer doInBackground(String... params) {
						try {
							Thread.sleep(1000);
						}
						catch(InterruptedException ie)
						{
						}
			        	takeScreenshot("FirstItem");
						// Logged after the last capture of the run.
						Log.v("Tessera", "ScreenshotsActivity completed");
				        return 0;
					} 
        		};
        		asyncTask.execute(new String[0]);
        		}
        	}

        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String urlString) {  
        		boolean handled = false;
        		if (urlString != null)
        		{
	        		Uri uri = Uri.parse(urlString);
	        		try {
	        		if (urlString.startsWith("market://"))
	        		{
	   					view.getContext().startActivity( new Intent( Intent.ACTION_VIEW, uri));
	                    handled = true;
	        		}
	        		else if ("play.google.com".equalsIgnoreCase(uri.getHost()) && 
														   "/store/apps/details".equalsIgnoreCase(uri.getPath()) && 
														   (uri.getQueryParameterNames().contains("id"))
	        		)
	        		{
	   					view.getContext().startActivity( new Intent( 
			                    Intent.ACTION_VIEW, 
			                    Uri.parse(String.format("market://details?id=%s",uri.getQueryParameter("id")))));
	                    handled = true;
	        		}
	        		} catch (ActivityNotFoundException e) {
	        		    // No store app: handled stays false and the WebView loads the link itself.
	        		}
        		}
                return handled;
            }
        });
        
        webView.setWebChromeClient(new WebChromeClient() {
           @Override
           public void onProgressChanged(WebView view, int progress) {
              progressView.setProgress(progress);
           }
        });

        // configure the client to receive messages from web application
        webView.addJavascriptInterface(bridge, "app");
    }
    
    /**
     * Strips at most one trailing slash and lowercases, e.g. Host/Path/ becomes host/path; a URL
     * ending in two slashes keeps one.
     */
    private String normalizeUrl(String url) {
    	if (url.endsWith("/"))
    	{
    		url = url.substring(0,url.length()-1);
    	}
    	return url.toLowerCase();
    }
}
