// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package l2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import j2.j_2;

public final class b_2 implements Runnable {
    private final a_2.a_3 callback;

    public b_2(Activity activity, String adUnitId, k2.a_2 request, a_2.a_3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.h(new j_2(3, "No fill.")));
    }
}
