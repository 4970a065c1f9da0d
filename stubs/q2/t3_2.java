// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import j2.c_2;

public final class t3_2 {
    public t3_2(c_2 listener) {
    }
}
