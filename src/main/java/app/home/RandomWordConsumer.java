/*
 * Passes a delivered word to showWord, which reloads the pager around that word.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;

public final class RandomWordConsumer implements Consumer
{
    public final DictionaryFragment fragment;

    @Override
    public final void accept(final Object o) {
        this.fragment.showWord((String)o);
    }

    public RandomWordConsumer(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
