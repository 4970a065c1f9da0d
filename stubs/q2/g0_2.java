// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import r3.a40;

public final class g0_2 {
    public void z0(a40 listener) {
    }

    public void P0(t3_2 listener) {
    }

    public b3_2 a() {
        return new b3_2(new c3_2());
    }
}
