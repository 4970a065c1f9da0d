// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package k2;

import q2.k2_2;

public final class a_2 {
    public final k2_2 a = new k2_2();

    public a_2(a_3 builder) {
    }

    public static final class a_3 {
    }
}
