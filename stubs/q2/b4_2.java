// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import android.content.Context;

public final class b4_2 {
    public static b4_2 a(Context context, k2_2 request) {
        return new b4_2();
    }
}
