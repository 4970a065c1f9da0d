// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

public final class qs {
    public static final qs a = new qs();
    public static final qs b = new qs();
    public static final qs d = new qs();

    public Object d() {
        return Boolean.FALSE;
    }
}
