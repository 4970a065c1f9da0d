// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package x2;

import r3.z30;

public final class b_2 {
    public interface c_2 {
        void a(z30 nativeAd);
    }
}
