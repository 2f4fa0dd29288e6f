/*
 * Logs uncaught throwables under the WebBase tag and rethrows them wrapped, and shows short toasts
 * against the activity it was built with.
 */
package nordelin.android.tpl.webbase;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity activity; 

	public ExceptionHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Log.e("WebBase", "Unhandled exception", exception);
        throw new RuntimeException(exception);
	}
	
	public void showToast(String message) {
    	Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
