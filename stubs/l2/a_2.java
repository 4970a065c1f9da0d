// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package l2;

import android.app.Activity;

import androidx.fragment.app.v_2;

import j2.j_2;

public abstract class a_2 {
    public abstract void c(v_2 callback);

    public abstract void d(Activity activity);

    public abstract static class a_3 {
        public abstract void n(Object ad);

        public abstract void h(j_2 error);
    }
}
