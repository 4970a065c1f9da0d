// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import r3.qs;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final a_3 c = new a_3();

    public static final class a_3 {
        public Object a(qs flag) {
            return flag.d();
        }
    }
}
