/*
 * Blocking read of one random dictionary word, wrapped as a Callable for the dictionary screen.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.concurrent.Callable;

public final class RandomWordCallable implements Callable
{
    public final DictionaryFragment fragment;

    @Override
    public final Object call() {
        // requireContext throws if the fragment has been detached by the time the call runs.
        return DictionaryDatabase.getInstance(this.fragment.requireContext()).searchDao().getRandomWord();
    }

    public RandomWordCallable(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
