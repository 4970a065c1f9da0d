// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

public final class c3_2 {
}
