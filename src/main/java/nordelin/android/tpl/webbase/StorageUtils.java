/*
 * Locates the shared pictures directory and per-app album folders under it, reporting unavailable
 * storage as an absent Optional.
 */
package nordelin.android.tpl.webbase;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.common.base.Optional;

import java.io.File;

public class StorageUtils {

  /**
   * Only the fully mounted state counts; read-only media returns false.
   */
  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /**
   * Returns Optional.absent() when storage is not mounted or mkdirs fails, and Optional.of(dir) otherwise. Callers
   * test the result before use.
   */
  public static Optional<File> getAlbumDirectory(String albumName) {
    
    Optional<File> result = null;
    if (!isExternalStorageMounted()) {
        result = Optional.absent();
    } else {
        File albumDirectory = new File(getPicturesDirectory(), albumName);
        // An existing path is returned as is; otherwise mkdirs creates it along with any missing
        // parents.
        if (!albumDirectory.exists() ) {
          if (!albumDirectory.mkdirs()) {
            Log.e("WebBase", "Directory not created");
            result = Optional.absent();
          } else {
            result = Optional.of(albumDirectory);
          }
        } else {
            result = Optional.of(albumDirectory);
        }
    }
    return result;
  }

  public static File getPicturesDirectory() {
   // From API 8 the platform public Pictures directory is used; older releases fall back to a
   // Pictures folder at the external storage root.
   return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? Environment
     .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : new File(Environment
     .getExternalStorageDirectory()
     + "/Pictures");
  }

}
