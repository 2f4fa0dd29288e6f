package nordelin.android.tpl.webbase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.common.base.Strings;

import nordelin.android.tpl.webbase.keywords.PageTracker;

import java.io.File;

public class WebAppInterface {
	
	final private Context context;
	final private DownloadHelper imageSaver;
	final private ExceptionHandler exceptionHandler;
	final private PageTracker pageTracker;
	/** The host of the page the WebView shows */
	private volatile String pageHost;
	
	public WebAppInterface(Context context, ExceptionHandler exceptionHandler, PageTracker pageTracker){
		this.context = context;
		this.exceptionHandler = exceptionHandler;
		this.pageTracker = pageTracker;
		this.imageSaver = new DownloadHelper(context, exceptionHandler);
	}
	
	/** Called on the UI thread as each page starts loading */
	public void setPageUrl(String url){
		pageHost = Uri.parse(url).getHost();
	}
	
	/** Only pages of app_content_url's site may use the bridge, not the other sites a user follows links to */
	private boolean isAppPage(){
		String appHost = Uri.parse(context.getString(ResourceIds.StringIds.app_content_url)).getHost();
		return Strings.nullToEmpty(appHost).equalsIgnoreCase(Strings.nullToEmpty(pageHost));
	}
	
	@JavascriptInterface
	@SuppressWarnings("deprecation")
	public void copy(String contents){
		if (!isAppPage()) {
			return;
		}
		final ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(contents); 
		Toast.makeText(context, context.getString(ResourceIds.StringIds.copy_notification), Toast.LENGTH_SHORT).show();
	}
	
	/** Launch a share picker with a given string payload to send */
	@JavascriptInterface
	public void share(String contents){
		if (!isAppPage()) {
			return;
		}
		pageTracker.trackShare();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, contents);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		context.startActivity(Intent.createChooser(sendIntent, context.getString(ResourceIds.StringIds.share)));
	}
	
	/** Save the image at a given URL on the device */
	@JavascriptInterface
	public void saveImage(String url){
		if (!isAppPage()) {
			return;
		}
		pageTracker.trackSaveImage();
		imageSaver.download(url);
	}
	
	/** Download the image at a given URL and launch system share picker */
	@JavascriptInterface
	public void shareImage(String url){
		if (!isAppPage()) {
			return;
		}
		imageSaver.downloadFile(url, new com.koushikdutta.async.future.FutureCallback<File>() {
			@Override
			public void onCompleted(Exception e, File result) {
				Uri uri = Uri.parse("file://" + result.getAbsolutePath());
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				context.startActivity( Intent.createChooser(sendIntent, context.getString(ResourceIds.StringIds.share)));
			}
		});
	}
}
