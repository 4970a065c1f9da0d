// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

public final class g10 {
}
