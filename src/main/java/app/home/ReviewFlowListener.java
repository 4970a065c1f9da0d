/*
 * Completion handler for the in-app review request. On success it stores the ReviewInfo in the
 * fragment, where the next refreshState launches the flow and clears it. A failed request leaves
 * reviewInfo as it was.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowListener implements OnCompleteListener
{
    public final MainFragment fragment;

    @Override
    public final void onComplete(final Task task) {
        final MainFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            fragment.reviewInfo = (ReviewInfo)task.getResult();
        }
    }

    public ReviewFlowListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
