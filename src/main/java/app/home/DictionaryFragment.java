/*
 * Hosts the full dictionary screen: a search box with suggestions, a pager with one entry page per
 * word, and buttons to bookmark, speak, toggle speech and pick a random word. Every database
 * access is wrapped in a Callable, run on the io scheduler, and delivered to a Consumer on the
 * main thread. The consumers then write back into this fragment's fields. The words list is the
 * pager's data, so WordsAroundConsumer refills it in place. pageCallback re-reads the bookmark
 * state whenever the current page changes.
 */
package app.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import adapter.EntryAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Shows the word from its arguments, or the initial words without one, one entry page per word.
 */
public class DictionaryFragment extends Fragment implements EntryAdapter.WordListener
{
    /**
     * Shared with the EntryAdapter, so it is refilled in place.
     */
    public final ArrayList<String> words = new ArrayList<>();
    public ViewPager2 viewPager;
    public boolean isBookmarked;
    public ImageView bookmarkImage;
    public ImageView speakImage;
    public AutoCompleteTextView searchBox;
    /**
     * Keeps the bookmark icon and isBookmarked in step with the word on the current page.
     */
    public final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(final int position) {
            final DictionaryFragment fragment = DictionaryFragment.this;
            // The word is read from words here, on the main thread, before the query moves to the
            // io scheduler. A later refill of the list therefore cannot change which word is
            // checked. BookmarkStateConsumer receives the result on the main thread.
            Single.fromCallable(new BookmarkCheckCallable(fragment, fragment.words.get(position))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new BookmarkStateConsumer(fragment)).subscribe();
        }
    };

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_dictionary, viewGroup, false);
        this.searchBox = view.findViewById(R.id.search_box);
        this.bookmarkImage = view.findViewById(R.id.bookmark_image);
        this.speakImage = view.findViewById(R.id.speech_toggle_image);
        this.viewPager = view.findViewById(R.id.word_viewpager);
        // The adapter receives this same list object, which is why words is cleared and refilled
        // but never replaced.
        final EntryAdapter entryAdapter = new EntryAdapter(this.words, this.requireContext());
        entryAdapter.listener = this;
        this.viewPager.setAdapter(entryAdapter);
        this.viewPager.registerOnPageChangeCallback(this.pageCallback);
        // Starts empty and is handed to SuggestionsConsumer with every query, together with that
        // query's lookup result.
        final ArrayAdapter suggestions = new ArrayAdapter(this.requireContext(), R.layout.layout_suggestion);
        this.searchBox.setAdapter(suggestions);
        this.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Trimmed so that leading or trailing spaces do not change the lookup. Every text
                // change starts its own background query.
                final String query = s.toString().trim();
                Single.fromCallable(new WordLookupCallable(DictionaryFragment.this, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new SuggestionsConsumer(suggestions, DictionaryFragment.this, query)).subscribe();
            }

            @Override
            public final void afterTextChanged(final Editable s) {
            }
        });
        this.searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchBox.setOnItemClickListener(new SuggestionClickListener(this));
        this.bookmarkImage.setOnClickListener(new BookmarkClickListener(this));
        view.findViewById(R.id.speak_word_image).setOnClickListener(new SpeakWordClickListener(this));
        this.speakImage.setOnClickListener(new SpeechToggleClickListener(this));
        view.findViewById(R.id.random_image).setOnClickListener(new RandomWordClickListener(this));
        // There are no arguments when the fragment is created without a word, as
        // FullscreenClickListener does.
        final Bundle arguments = this.getArguments();
        // A null word loads the initial words.
        this.showWord(arguments != null ? arguments.getString("com.mellavo.fldfloatingdictionary.others.Word") : null);
        return view;
    }

    /**
     * Loads the words around word, or the initial words when word is null, on the io scheduler.
     * WordsAroundConsumer then refills the pager and moves to the word's page.
     */
    public final void showWord(final String word) {
        Single.fromCallable(new WordsAroundCallable(this, word)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new WordsAroundConsumer(this, word)).subscribe();
    }

    /**
     * Blocks on the database, so it is called off the main thread (SearchWordCallable).
     */
    public final Boolean searchWord(final String word) {
        return DictionaryDatabase.getInstance(this.requireContext()).searchDao().wordExists(word);
    }

    @Override
    public final void onWordSelected(final String word) {
        // Reached through EntryAdapter's WordListener. The check that the word exists runs on the
        // io scheduler, and WordFoundConsumer receives the answer together with the word.
        Single.fromCallable(new SearchWordCallable(this, word)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new WordFoundConsumer(this, word)).subscribe();
    }
}
