// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import android.content.Context;
import android.os.RemoteException;

import r3.g10;

/**
 * d does nothing; c just marks c false and d true.
 */
public final class t2_2 {
    private static final t2_2 instance = new t2_2();
    public final Object a = new Object();
    public final Object e = new Object();
    public boolean c;
    public boolean d;
    public final a_3 f = new a_3();
    public final Object g = new Object();

    public static t2_2 a() {
        return instance;
    }

    public void d(Context context) {
    }

    public void c(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
    }

    public static final class a_3 {
        public void D1(s2_2 listener) throws RemoteException {
        }

        public void k1(g10 adapterCreator) throws RemoteException {
        }
    }
}
