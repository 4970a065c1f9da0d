// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package androidx.fragment.app;

public class v_2 {
    public void f() {
    }

    public void g() {
    }

    public void i() {
    }

    public void l() {
    }

    public void o() {
    }
}
