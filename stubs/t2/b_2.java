// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package t2;

import j2.j_2;

public abstract class b_2 {
    public abstract void n(Object ad);

    public abstract void h(j_2 error);
}
