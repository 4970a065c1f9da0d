package app.home;

public final class ActivityResultCallback implements androidx.activity.result.b_2
{
    public final MainFragment fragment;

    @Override
    public final void a(final Object o) {
        final MainFragment fragment = this.fragment;
        fragment.refreshState();
    }

    public ActivityResultCallback(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
