// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package q2;

import android.content.Context;

public final class q2_2 implements Runnable {
    private final t2_2 manager;
    private final Context context;

    public q2_2(t2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.c(context);
    }
}
