// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

import android.content.Context;

public final class hr {
    public static final qs p8 = new qs();
    public static final qs q8 = new qs();

    public static void b(Context context) {
    }
}
