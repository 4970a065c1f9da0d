// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package j2;

import android.content.Context;

import q2.b3_2;

public final class d_2 {
    public d_2(Context context, b3_2 loader) {
    }

    public void a(e_2 request) {
    }
}
