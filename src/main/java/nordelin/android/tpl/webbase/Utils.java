/*
 * Static helpers: one turns a string into its MD5 hex digest, and another runs a shell command
 * through su and blocks until it exits.
 */
package nordelin.android.tpl.webbase;

import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {
	
    public static String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, and a null argument throws
            // NullPointerException.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF keeps the byte unsigned, so -1 prints as "ff" instead of
                // "ffffffff", and the result is 32 lowercase hex characters.
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.e("WebBase", "Could not create md5", e);
        }
        // Reached only when no MD5 provider exists; the caller then receives an empty string.
        return "";
    }
    
    /** Runs the given command through su and waits for it to finish */
    public static void runRootCommand(String command){
	    try {
	    	// Passing an array hands the whole command to su as one argument, with no splitting on
	    	// spaces.
	    	Process process = Runtime.getRuntime().exec(new String[] {"su", "-c", command});
	    	// Blocks the calling thread until the process exits, whatever its exit code.
	    	process.waitFor();
	    } catch (IOException e) {
	        Log.e("WebBase", "Error executing: "+command, e);
	    } catch (InterruptedException e) {
	    	Log.e("WebBase", "Error executing: "+command, e);
		}
	}

}
