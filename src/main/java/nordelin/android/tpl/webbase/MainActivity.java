/*
 * Hosts the app's content site in a WebView with an optional bottom banner, an interstitial
 * adapter and a page tracker. onCreate wires everything in a fixed order: crash handler, layout
 * (optionally inside a slider), banner, tracker, WebView, interstitial, then loads the content
 * URL. The WebView client relays page start and finish to the progress bar, share button,
 * JavaScript bridge and interstitial trigger, and sends store links to a store app. Subclasses
 * change behaviour through the protected setup hooks and configureWebView.
 */
package nordelin.android.tpl.webbase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.model.AdPreferences;

import nordelin.android.tpl.webbase.ads.admob.AdMobRequests;
import nordelin.android.tpl.webbase.ads.appbrain.AppBrainAds;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialAdapter;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridInterstitialAdDefault;
import nordelin.android.tpl.webbase.ads.mobilecore.MobileCoreSlider;
import nordelin.android.tpl.webbase.keywords.AdKeywords;
import nordelin.android.tpl.webbase.keywords.PageTracker;

public class MainActivity extends Activity {

	protected String appUrl;
	private WebView webView;
	protected PageTracker pageTracker;
	protected InterstitialAdapter interstitialAd;
	private boolean exiting = false;
	private ProgressBar progressBar;
	private ExceptionHandler exceptionHandler; 

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Exception handler that will throw RuntimeException when an Exception is not caught.
        exceptionHandler = new ExceptionHandler(this);

        // Installed process-wide, so uncaught exceptions on any thread are logged before being
        // rethrown.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        // This is content url that will be loaded at Main Activity
        appUrl = getResources().getString(R.string.app_content_url);
                
        // If there is a MobileCore id, then configure it
        if (hasMobileCoreId())
        {
            MobileCoreSlider.initMobileCore(this, isTestDevice());
            MobileCoreSlider.setupSlider(this, R.layout.activity_main);
        }
        else
        {
            setContentView(R.layout.activity_main);
        }

        // Must follow the layout step: it adds the banner to the contentFrame view of
        // activity_main.
        setupAds();

        // The tracker is created before the WebView and interstitial because both receive
        // pageTracker; calling it later would hand them null.
        setupTracker();

        // Configure the Web view.
        webView = findViewById(R.id.webView);
        configureWebView(webView);
        // The WebView client dereferences interstitialAd; it is assigned here, before loadUrl
        // below starts the first page load that fires those callbacks.
        setupInterstitial(savedInstanceState);
        AppBrainAds.initAppBrain(this);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // A small initial value shows the bar as started before the first onProgressChanged
        // arrives.
        progressBar.setProgress(5);

        // Finally, navigate to the app content url.
        webView.loadUrl(appUrl);
    }

    /**
     * Shows at most one banner: an AdView when admob_ad_unit_id is non-blank, else a Banner when
     * startapp_app_id is non-blank, else none. The chosen view is pinned bottom-centre in
     * contentFrame.
     */
    protected void setupAds() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        View adView = null;
        
        if (!getString(R.string.admob_ad_unit_id).trim().equals("")) {
        	
        	AdView admobView = new AdView(this);
        	admobView.setAdUnitId(getString(R.string.admob_ad_unit_id));
        	admobView.setAdSize(AdSize.BANNER);
        	admobView.loadAd(AdMobRequests.buildRequest(this));
        	adView = admobView;

        }
        else
        {
            if (!getString(R.string.startapp_app_id).trim().equals("")) {
            	StartAppSDK.init(this, getString(R.string.startapp_developer_id), getString(R.string.startapp_app_id), false);
            	AdPreferences adPrefs = new AdPreferences();
            	// Test mode follows isTestDevice, so devices listed in test_devices request test
            	// banners.
            	adPrefs.setTestMode(isTestDevice());
            	adView = new Banner(this, adPrefs);
            }
        }

        if (adView != null)
        {
            adView.setLayoutParams(layoutParams);
            FrameLayout mainLayout = findViewById(R.id.contentFrame);
            mainLayout.addView(adView);
        }
    }
    
    protected void setupInterstitial(Bundle savedInstanceState) {
        // Receives the saved state so the adapter can restore after recreation, paired with
        // saveState in onSaveInstanceState.
        interstitialAd = new HybridInterstitialAdDefault(new InterstitialConfig(this, savedInstanceState, pageTracker));
    }
    
    protected void setupTracker() {
        pageTracker = new AdKeywords();
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		if (pageTracker != null)
		{
		    pageTracker.start();
		}
	}
	
	@Override
	protected void onStop() {
	    // interstitialAd is not null-checked here; it is assigned in onCreate by
	    // setupInterstitial.
	    interstitialAd.onStop();
	    if (pageTracker != null)
	    {
	        pageTracker.stop();
	    }
		super.onStop();
	}
    
    protected boolean hasMobileCoreId()
    {
    	return (!getString(R.string.mobilecore_id).trim().equals(""));
    }
    
    /**
     * True when the device's ANDROID_ID matches, ignoring case, any entry of the test_devices
     * array; a null id or an empty array gives false.
     */
    protected boolean isTestDevice() {
        boolean result = false;
        String deviceId = getAndroidId();
        Log.i("WebBase", "This device ID is: " + deviceId);
        
        if (deviceId != null) {
        	String[] testDevices = getResources().getStringArray(R.array.test_devices);
            for (String testDeviceId : testDevices)
            {
            	if (testDeviceId.equalsIgnoreCase(deviceId))
            	{
                    result = true;
                    break;
            	}
            }
        }
        return result;
    }
    
    private String getAndroidId(){
        return Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
    }
    
    protected void configureWebView(WebView webView)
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
        // Keeps the platform agent and appends WebBase/<webbase_version> <package>/<app_version>,
        // so the site can tell the app and its build apart.
        webView.getSettings().setUserAgentString(String.format("%s WebBase/%s %s/%s", webView.getSettings().getUserAgentString(),webbaseVersion, packageName, appVersion));
        
        // One bridge is shared by the client below, which feeds it each page URL, and by page
        // scripts, which reach it as the global app object.
        final WebAppInterface bridge = new WebAppInterface(this, getExceptionHandler(), pageTracker);
    	// configure web view client
        webView.setWebViewClient(new WebViewClient() {

        	@Override
        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bridge.setPageUrl(url);
                shareButton.setEnabled(false);
        		progressView.setVisibility(View.VISIBLE);
        		// Start and finish events are forwarded to the interstitial trigger as the page
        		// lifecycle.
        		interstitialAd.getTrigger().onPageStarted();
        	}
        	
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		shareButton.setEnabled(true);
        		progressView.setVisibility(View.GONE);
        		interstitialAd.getTrigger().onPageFinished();
        	}

        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String urlString) {  
        		// Returns true only when a store app was launched; otherwise the WebView navigates
        		// itself.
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
														   (uri.getQueryParameter("id") != null)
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
   
    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        interstitialAd.saveState(outState);
    }
    
    @Override
    protected void onDestroy() {
    	exiting = false;
    	interstitialAd.onDestroy();
    	super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
    	// Goes back while there is history and the current page is not the content URL (compared
    	// ignoring case); on the content URL itself back leaves the activity even if history
    	// exists.
    	if (webView.canGoBack() && !webView.getUrl().equalsIgnoreCase(appUrl))
    	{ 
    	    webView.goBack();
    	}
    	else
    	{
            exiting = true;
            // Runs before the default handling that finishes the activity.
            AppBrainAds.showAppBrain(this);
    		super.onBackPressed();
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	interstitialAd.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	interstitialAd.onResume();
    }
    
    public void actionGoHome(View view)
    {
        webView.loadUrl(appUrl);
    }

    public void actionShareUrl(View view)
    {
    	// Shares whatever URL the WebView currently shows, as plain text through a chooser.
    	pageTracker.trackShare();
    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	shareIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
    	shareIntent.setType("text/plain");
    	// The clear-when-task-reset flag keeps the chosen app's activity out of this task when the
    	// task is reset from the launcher.
    	shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    	startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    public void actionReload(View view)
    {
    	pageTracker.trackReload();
        webView.reload();
    }

    public ExceptionHandler getExceptionHandler() {
    	return exceptionHandler;
    }

}
