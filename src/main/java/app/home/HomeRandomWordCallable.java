/*
 * Blocking read of one random dictionary word, wrapped as a Callable for the main screen.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.concurrent.Callable;

public final class HomeRandomWordCallable implements Callable
{
    public final MainFragment fragment;

    @Override
    public final Object call() {
        // Callers receive the word as Object and must cast it to String.
        return DictionaryDatabase.getInstance(this.fragment.requireContext()).searchDao().getRandomWord();
    }

    public HomeRandomWordCallable(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
