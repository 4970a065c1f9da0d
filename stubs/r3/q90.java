// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package r3;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class q90 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();
}
