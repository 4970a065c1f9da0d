// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class k2_2 {
}
