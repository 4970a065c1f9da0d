/*
 * Runs when the overlay permission settings screen returns. Whatever the result, the fragment
 * rereads whether the service runs and redraws its controls.
 */
package app.home;

public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback
{
    public final MainFragment fragment;

    @Override
    public final void onActivityResult(final Object o) {
        final MainFragment fragment = this.fragment;
        fragment.refreshState();
    }

    public ActivityResultCallback(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
