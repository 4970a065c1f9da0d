/*
 * Applies a fetched word list to the dictionary fragment. It refills the shared words list,
 * notifies the pager's adapter, moves to the requested word's page and refreshes the bookmark
 * state.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class WordsAroundConsumer implements Consumer
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final void accept(final Object o) {
        final DictionaryFragment fragment = this.fragment;
        // Cleared and refilled rather than replaced, because the adapter holds this same list.
        fragment.words.clear();
        fragment.words.addAll((List)o);
        // Notified before setCurrentItem, so the pager knows the new item count when it clamps the
        // index.
        fragment.viewPager.getAdapter().notifyDataSetChanged();
        // Without word (or when it is missing) indexOf gives -1, which the pager clamps to the
        // first page.
        fragment.viewPager.setCurrentItem(fragment.words.indexOf(this.word), false);
        // The pager reports no page change when the index stays the same, as it does for most
        // words around a word, so the bookmark state is checked here as well.
        fragment.pageCallback.onPageSelected(fragment.viewPager.getCurrentItem());
    }

    public WordsAroundConsumer(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
