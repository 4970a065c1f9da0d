/*
 * Timer tick for the activation progress bar. It runs on the Timer's own thread, adds 1 to the
 * fragment's shared progress, shows it, and cancels its Timer once the value reaches 100.
 */
package app.home;

import java.util.Timer;
import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask
{
    public final Timer timer;
    public final MainFragment fragment;

    @Override
    public final void run() {
        final MainFragment fragment = this.fragment;
        ++fragment.progress;
        fragment.progressBar.setProgress(fragment.progress);
        if (this.fragment.progress >= 100) {
            this.timer.cancel();
        }
    }

    public ProgressTimerTask(final MainFragment fragment, final Timer timer) {
        this.timer = timer;
        this.fragment = fragment;
    }
}
