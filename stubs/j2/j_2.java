// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package j2;

public final class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        a = code;
        b = message;
    }
}
