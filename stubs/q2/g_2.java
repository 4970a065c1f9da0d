// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import android.content.Context;

import r3.g10;

public final class g_2 {
    public g_2(n_2 clientApi, Context context, c4_2 adSize, String adUnitId, g10 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new k0_2();
    }
}
