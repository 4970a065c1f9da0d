/*
 * Writes a word delivered by an Rx chain into a text view, so it must be observed on the main
 * thread.
 */
package app.home;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

public final class HomeRandomWordConsumer implements Consumer
{
    public final TextView textView;

    @Override
    public final void accept(final Object o) {
        // A null value shows empty text.
        this.textView.setText((String)o);
    }

    public HomeRandomWordConsumer(final TextView textView) {
        this.textView = textView;
    }
}
