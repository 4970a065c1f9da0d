// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class i4_2 {
    public i4_2(int orientation) {
    }
}
