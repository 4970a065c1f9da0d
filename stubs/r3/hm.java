// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

public final class hm {
    public final l2.a_2.a_3 callback;

    public hm(l2.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }
}
