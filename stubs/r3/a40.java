// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

import x2.b_2;

public final class a40 {
    public a40(b_2.c_2 listener) {
    }
}
