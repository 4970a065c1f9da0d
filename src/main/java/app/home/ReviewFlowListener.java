package app.home;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowListener implements r5.a_2
{
    public final MainFragment fragment;

    @Override
    public final void a(final r5.m_2 task) {
        final MainFragment fragment = this.fragment;
        // Review info is stored only when the task succeeds. On failure reviewInfo stays null, so
        // refreshState never starts the review flow.
        if (task.b()) {
            fragment.reviewInfo = (ReviewInfo)task.a();
        }
    }

    public ReviewFlowListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
