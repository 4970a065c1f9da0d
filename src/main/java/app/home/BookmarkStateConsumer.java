/*
 * Applies a bookmarked flag to the dictionary fragment on the main thread. It keeps the icon and
 * isBookmarked in step, so BookmarkClickListener later picks add or remove correctly.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class BookmarkStateConsumer implements Consumer
{
    public final DictionaryFragment fragment;

    @Override
    public final void accept(final Object o) {
        final DictionaryFragment fragment = this.fragment;
        // A null value would throw a NullPointerException when it is unboxed below.
        final Boolean b = (Boolean)o;
        if (b) {
            fragment.bookmarkImage.setImageResource(R.drawable.ic_bookmark);
            fragment.isBookmarked = true;
        }
        else {
            fragment.bookmarkImage.setImageResource(R.drawable.ic_unbookmark);
            fragment.isBookmarked = false;
        }
    }

    public BookmarkStateConsumer(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
