package nordelin.android.tpl.webbase;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.b.a.b;

import java.io.File;

public class StorageUtils {

  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /**
   * Returns b.d() when storage is not mounted or mkdirs fails, and b.a(dir) otherwise. Callers
   * test the result before use.
   */
  public static b<File> getAlbumDirectory(String albumName) {
    
    b<File> result = null;
    if (!isExternalStorageMounted()) {
        result = b.d();
    } else {
        File albumDirectory = new File(getPicturesDirectory(), albumName);
        if (!albumDirectory.exists() ) {
          if (!albumDirectory.mkdirs()) {
            Log.e("WebBase", "Directory not created");
            result = b.d();
          } else {
            result = b.a(albumDirectory);
          }
        } else {
            result = b.a(albumDirectory);
        }
    }
    return result;
  }

  public static File getPicturesDirectory() {
   // From API 8 this is the public Pictures directory. Older builds use "<external
   // storage>/Pictures".
   return Build.VERSION.SDK_INT >= 8 ? Environment
     .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : new File(Environment
     .getExternalStorageDirectory()
     + "/Pictures");
  }

}
