// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class s2_2 {
    public s2_2(t2_2 manager) {
    }
}
