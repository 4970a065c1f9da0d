// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class c4_2 {
    public static c4_2 c() {
        return new c4_2();
    }
}
