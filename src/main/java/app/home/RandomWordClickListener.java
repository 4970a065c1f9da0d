package app.home;

import android.view.View;

public final class RandomWordClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        // Nothing on screen changes here. The word from RandomWordCallable goes to
        // RandomWordConsumer.
        new r6.b_2(new r6.d_2(new r6.c_2(new RandomWordCallable(fragment)).y(v6.a_2.a), j6.b_2.a()), new RandomWordConsumer(fragment)).v();
    }

    public RandomWordClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
