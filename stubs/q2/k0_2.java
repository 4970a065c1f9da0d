// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import j2.j_2;
import r3.hm;

/**
 * u2 loads nothing; it posts error 3 to the l3 listener.
 */
public final class k0_2 {
    private hm listener;

    public void a2(i4_2 orientation) throws RemoteException {
    }

    public void l3(hm listener) throws RemoteException {
        this.listener = listener;
    }

    public void u2(b4_2 request) throws RemoteException {
        hm loadListener = listener;
        if (loadListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> loadListener.callback.h(new j_2(3, "No fill.")));
        }
    }
}
