// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

import android.util.Log;

public final class x90 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
