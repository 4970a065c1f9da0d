// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package j2;

public abstract class c_2 {
    public void e() {
    }
}
