/*
 * Application subclass whose onCreate only calls the platform implementation.
 */
package nordelin.android.tpl.webbase;

import android.app.Application;

public class WebBaseApplication extends Application {
	
	@Override
    public void onCreate() {
        super.onCreate();
    }

}
