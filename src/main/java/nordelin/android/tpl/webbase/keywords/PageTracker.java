package nordelin.android.tpl.webbase.keywords;

/**
 * Follows the pages the user views: started and stopped with the activity, told of shares,
 * reloads and saved images.
 */
public interface PageTracker {
    public void start();
    public void stop();

    public void trackShare();
    public void trackReload();
    public void trackSaveImage();
}
