// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class b3_2 {
    public b3_2(c3_2 loader) {
    }
}
