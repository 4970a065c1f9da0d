/*
 * Main-thread handler for a search result: true opens the searched word, and false shows a
 * not-found toast.
 */
package app.home;

import app.floating.dictionary.UiHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class WordFoundConsumer implements Consumer
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final void accept(final Object o) {
        final DictionaryFragment fragment = this.fragment;
        final String word = this.word;
        // Unboxing assumes a non-null Boolean. The word shown comes from the constructor, not from
        // the result.
        if ((Boolean)o) {
            fragment.showWord(word);
        }
        else {
            UiHelper.showToast(fragment.requireContext(), "could not find such word!");
        }
    }

    public WordFoundConsumer(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
