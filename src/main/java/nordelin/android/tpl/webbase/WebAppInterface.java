package nordelin.android.tpl.webbase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import nordelin.android.tpl.webbase.keywords.PageTracker;

import java.io.File;

public class WebAppInterface {
	
	final private Context context;
	final private DownloadHelper imageSaver;
	final private ExceptionHandler host;
	final private PageTracker listener;
	
	public WebAppInterface(Context context, ExceptionHandler host, PageTracker listener){
		this.context = context;
		this.host = host;
		this.listener = listener;
		this.imageSaver = new DownloadHelper(context, host);
	}
	
	@JavascriptInterface
	@SuppressWarnings("deprecation")
	public void copy(String contents){
		final ClipboardManager cm = (ClipboardManager)context.getSystemService("clipboard");
		cm.setText(contents); 
		Toast.makeText(context, context.getString(ResourceIds.StringIds.copy_notification), Toast.LENGTH_SHORT).show();
	}
	
	/** Launch a share picker with a given string payload to send */
	@JavascriptInterface
	public void share(String contents){
		listener.trackShare();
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
		listener.trackSaveImage();
		imageSaver.download(url);
	}
	
	/** Download the image at a given URL and launch system share picker */
	@JavascriptInterface
	public void shareImage(String url){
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
