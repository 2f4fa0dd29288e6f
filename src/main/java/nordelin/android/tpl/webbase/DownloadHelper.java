/*
 * Downloads a URL into a per-app folder under the shared pictures directory, shows a cancellable
 * progress dialog, and makes the saved file visible to media apps. downloadFile resolves the album
 * folder and a file name from the URL's last path segment, then starts an asynchronous Ion request
 * that writes straight to that file. The completion callback dismisses the dialog and deletes the
 * file on failure; on success it triggers a media scan and hands the File to the optional caller
 * callback. Cancelling the dialog cancels the running request.
 */
package nordelin.android.tpl.webbase;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.io.File;

public class DownloadHelper {

	private final Context context;
	private final ExceptionHandler errorReporter;
	private final DownloadManager downloadManager;

	public DownloadHelper(Context context, ExceptionHandler errorReporter) {
		this.context = context;
		this.errorReporter = errorReporter;
		this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	public void download(String url) {
		downloadFile(url, null);
	}
	
	/**
	 * The callback is invoked only on success, with a null exception; failures are reported by
	 * toast and never reach it.
	 */
	public void downloadFile(String url, final FutureCallback<File> callback) {
	   
	   final Uri imageUri = Uri.parse(url);
	   
	   // The album folder is named after the app_name string.
	   Optional<File> albumDir = StorageUtils.getAlbumDirectory(getAppName());
	   if(!albumDir.isPresent()) {
	       errorReporter.showToast(context.getString(R.string.error_could_not_create_album));
	       return;
	   }
	   // The name is the last path segment, without the query. None (a bare host), empty, "." and
	   // ".." are refused so the file stays inside the album folder.
	   final String fileName = new File(Strings.nullToEmpty(imageUri.getLastPathSegment())).getName();
	   if (fileName.length() == 0 || ".".equals(fileName) || "..".equals(fileName)) {
	       Toast.makeText(context, context.getString(R.string.download_error), Toast.LENGTH_SHORT).show();
	       return;
	   }
	   final File imageFile = new File(albumDir.get(), fileName);
	   final ProgressDialog progressDialog = createProgressDialog(); 
	   // Ion writes the response body directly into imageFile and drives the progress dialog; the
	   // returned Future is kept so the dialog's cancel listener can abort it.
	   final Future<Response<File>> imageTask = Ion.with(context)
             .load(url)
             .progressDialog(progressDialog)
             .write(imageFile)
             .withResponse()
        .setCallback(new FutureCallback<Response<File>>() {
    
            @Override
            public void onCompleted(Exception e, Response<File> response) {
                progressDialog.dismiss();
                // A server's error answer is a failed download too, and its body is not kept.
                if(e != null || response.getException() != null || response.getHeaders().code() >= 400) {
                    imageFile.delete();
                    Toast.makeText(context, context.getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                } else {
                    File result = response.getResult();
                    String fullImagePath = result.getPath();
                    
                    String mimetype = getMimeType(fullImagePath);
                    
                    // From API 8 the file is scanned by path with its guessed MIME type; on older
                    // releases a media-mounted broadcast is sent for the pictures folder instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        MediaScannerConnection
                                .scanFile(context, new String[] { fullImagePath }, new String[] { mimetype }, null);
                    } else {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                Uri.parse("file://" + StorageUtils.getPicturesDirectory())));
                    }
    
                    Toast.makeText(context, context.getString(R.string.download_completed, getAppName()), Toast.LENGTH_SHORT).show();
                    
                    if(callback != null) {
                        callback.onCompleted(null, result);
                    }
                }
            }});

	   // Set after the request exists so the listener can reference the Future; the dialog is
	   // shown last, once both are wired.
	   progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
           @Override
           public void onCancel(DialogInterface dialog) {
               imageTask.cancel(true);
           }
       });
	   progressDialog.show();
	}

	private String getAppName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Takes the text after the last dot as the extension, lowercased, and asks the platform map
     * for its type, falling back to application/octet-stream. For example photo.JPG gives jpg,
     * while a path with no dot gives the fallback.
     */
    public static String getMimeType(String path) {
		String extension = null;
		String mimetype = null;
		String[] pathSplit = path.split("\\.");
		if (pathSplit.length > 1) {
			extension = pathSplit[pathSplit.length - 1].toLowerCase();
			mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}

		return mimetype == null ? "application/octet-stream" : mimetype;
	}

    protected ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.download_dialog_title));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelable so the back key cancels the dialog and, through the listener in downloadFile,
        // the download.
        dialog.setCancelable(true);
        return dialog;
    }
}
