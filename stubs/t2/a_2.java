// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package t2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.v_2;

import j2.e_2;
import j2.j_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.h(new j_2(3, "No fill.")));
    }

    public abstract void c(v_2 callback);

    public abstract void e(Activity activity);
}
