// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

public abstract class z30 {
    public abstract void j();
}
