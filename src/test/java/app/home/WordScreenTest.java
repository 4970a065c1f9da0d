/*
 * Robolectric tests of MainActivity's home screen and its DictionaryFragment word screen. They
 * check which intent extra picks the shown word, back navigation, search, suggestions, speech,
 * random words and bookmarks. A scheduling hook counts Rx tasks still to run, and settle idles the
 * main looper and then waits for that count to reach zero, so every helper that reads the screen
 * calls settle first. Bookmark storage is read and written on a worker thread through db.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.Bookmark;
import app.floating.dictionary.UiHelper;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.StartApp;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: Robolectric marks windows visible only then, and the suggestion dropdown needs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordScreenTest {
    /**
     * Intent extra keys the activity reads for the word to open.
     */
    static final String EXTRA = "com.mellavo.fldfloatingdictionary.others.Extra", WORD = "com.mellavo.fldfloatingdictionary.others.Word";
    /**
     * The stored words in alphabetical order; tests compare screen lists and random picks with it.
     */
    static final List<String> WORDS = Arrays.asList(("animal apple big bird bright cat cold dark day dog eat fast fruit go happy hot house joy"
            + " jump large light mammal move night ocean pear quick rain right run sad sea see slow small sun tree walk water wet whale write zebra").split(" "));
    /**
     * Atomic because Rx tasks run on worker threads, and static so the static helpers can read it.
     */
    static final AtomicInteger pending = new AtomicInteger();

    /** Counts the Rx steps not yet run, so a test can wait until every chain has landed. */
    @Before
    public void countRx() {
        // Zeroed because the static field outlives each test.
        pending.set(0);
        RxJavaPlugins.setScheduleHandler(r -> {
            // Counted when scheduled and uncounted in finally, so a task that throws cannot leave
            // settle waiting forever.
            pending.incrementAndGet();
            return () -> {
                try {
                    r.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        StartApp.reset();
    }

    static void settle() {
        // Main-looper work runs first, and the wait then covers the Rx tasks it scheduled.
        StartApp.idle();
        StartApp.idleUntil(() -> pending.get() == 0);
    }

    static Intent send(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    static Fragment top(MainActivity activity) {
        settle();
        // Whatever fragment currently fills layout_container, read after everything has landed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    static String shown(Fragment screen) {
        settle();
        DictionaryFragment f = (DictionaryFragment) screen;
        return f.words.get(f.viewPager.getCurrentItem());
    }

    /** The lines of the current page. */
    static List<String> page(DictionaryFragment f) {
        settle();
        RecyclerView pages = (RecyclerView) f.viewPager.getChildAt(0);
        // The holder for the current page comes from ViewPager2's inner RecyclerView, and its
        // content lines start with the word heading.
        ViewGroup lines = ((adapter.EntryAdapter.EntryHolder) pages.findViewHolderForAdapterPosition(f.viewPager.getCurrentItem())).contentLayout;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            texts.add(((TextView) lines.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static void search(DictionaryFragment screen, String word) {
        screen.searchBox.setText(word);
        // Fires the same editor-action path as the keyboard's search key.
        screen.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static int icon(ImageView image) {
        // The resource id the drawable was created from, compared with icon ids such as
        // ic_bookmark.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_toast_message)).getText().toString();
    }

    /** Room refuses the main thread. */
    static <T> T db(Callable<T> callable) throws Exception {
        // get blocks until the task is done and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(callable).get();
    }

    static boolean stored(String word) {
        try {
            return db(() -> BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication()).bookmarkDao().isBookmarked(word));
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked so this can run inside idleUntil's lambda.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void wordOpensAboveHomeFromIntentsAndFromHome() {
        ActivityController<MainActivity> controller = StartApp.launch(new Intent().putExtra(EXTRA, "cat"));
        MainActivity activity = controller.get();
        // The EXTRA word opens above the home screen, so back returns to MainFragment.
        assertEquals("cat", shown(top(activity)));
        activity.onBackPressed();
        assertTrue(top(activity) instanceof MainFragment);
        // Shared text is trimmed, so " dog\n" opens dog.
        controller.newIntent(send(" dog\n"));
        assertEquals("dog", shown(top(activity)));
        activity.onBackPressed();
        // Blank shared text opens nothing and leaves the back stack empty.
        controller.newIntent(send("  "));
        assertTrue(top(activity) instanceof MainFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        TextView random = activity.findViewById(R.id.textView_random_word);
        // The random word is a stored one, drawn underlined, and it opens when tapped.
        assertTrue(WORDS.contains(random.getText().toString()));
        assertTrue((random.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        random.performClick();
        assertEquals(random.getText().toString(), shown(top(activity)));
        activity.onBackPressed();
        // The fullscreen link opens the first 20 stored words, on the first of them.
        activity.findViewById(R.id.textViewFullscreen).performClick();
        DictionaryFragment screen = (DictionaryFragment) top(activity);
        assertEquals(WORDS.subList(0, 20), screen.words);
        assertEquals("animal", shown(screen));
    }

    @Test
    public void extraComesBeforeWordAndWordBeforeSharedText() {
        // All three sources are set at once, and the winner is removed each time, which shows the
        // order EXTRA, then WORD, then shared text.
        Intent intent = send("sun").putExtra(WORD, "sea").putExtra(EXTRA, "sad");
        ActivityController<MainActivity> controller = StartApp.launch(intent);
        assertEquals("sad", shown(top(controller.get())));
        intent.removeExtra(EXTRA);
        controller.newIntent(intent);
        assertEquals("sea", shown(top(controller.get())));
        intent.removeExtra(WORD);
        controller.newIntent(intent);
        assertEquals("sun", shown(top(controller.get())));
    }

    @Test
    public void wordScreenSearchesSuggestsRandomizesAndSpeaks() {
        ActivityController<MainActivity> controller = StartApp.launch(new Intent().putExtra(WORD, "cat"));
        DictionaryFragment screen = (DictionaryFragment) top(controller.get());
        assertEquals(Arrays.asList("cat", "Noun", "• A small furry animal with whiskers and sharp claws, often kept as a pet."),
                page(screen).subList(0, 3));
        search(screen, "dog");
        assertEquals("dog", shown(screen));
        // An unknown search shows a toast and keeps the current word.
        search(screen, "xyz");
        settle();
        assertEquals("could not find such word!", toast());
        assertEquals("dog", shown(screen));

        // AutoCompleteTextView opens its dropdown only in a focused window, so window focus is
        // given first.
        controller.windowFocusChanged(true);
        screen.searchBox.requestFocus();
        screen.searchBox.setText("wa");
        settle();
        // the dropdown opens once the suggestions' filter has run on its own thread
        StartApp.idleUntil(screen.searchBox::isPopupShowing);
        ListPopupWindow suggestions = ShadowListPopupWindow.getLatestListPopupWindow();
        // "wa" matches walk and water, so water is row 1.
        assertEquals(2, suggestions.getListView().getCount());
        assertEquals("water", suggestions.getListView().getItemAtPosition(1));
        suggestions.performItemClick(1);
        assertEquals("water", shown(screen));

        // The word icon speaks the word, and speakImage then reads the page's definitions.
        screen.getView().findViewById(R.id.speak_word_image).performClick();
        assertEquals("water", shadowOf(UiHelper.tts).getLastSpokenText());
        screen.speakImage.performClick();
        settle();
        String spoken = shadowOf(UiHelper.tts).getLastSpokenText();
        assertTrue(spoken, spoken.contains("The clear liquid that falls as rain and forms seas, rivers and lakes.")
                && spoken.contains("To produce tears or saliva."));
        // The engine reports speaking on a device while it reads; the shadow never does.
        UiHelper.tts = new TextToSpeech(screen.requireContext(), null) {
            @Override
            public boolean isSpeaking() {
                return true;
            }
        };
        // With the engine speaking, the same tap stops it instead, speaks nothing and resets the
        // icon to play.
        screen.speakImage.performClick();
        settle();
        assertTrue(shadowOf(UiHelper.tts).isStopped());
        assertNull(shadowOf(UiHelper.tts).getLastSpokenText());
        assertEquals(R.drawable.ic_play, icon(screen.speakImage));

        // The random icon shows a stored word, and its page heading matches.
        screen.getView().findViewById(R.id.random_image).performClick();
        String word = shown(screen);
        assertTrue(WORDS.contains(word));
        assertEquals(word, page(screen).get(0));
    }

    @Test
    public void bookmarkTapAddsAndRemovesTheShownWord() {
        DictionaryFragment screen = (DictionaryFragment) top(StartApp.launch(new Intent().putExtra(WORD, "cat")).get());
        assertEquals(R.drawable.ic_unbookmark, icon(screen.bookmarkImage));
        screen.bookmarkImage.performClick();
        assertEquals(R.drawable.ic_bookmark, icon(screen.bookmarkImage));
        assertEquals("bookmark added", toast());
        // The icon and toast change at once, but the stored row is polled because the write runs
        // on another thread.
        StartApp.idleUntil(() -> stored("cat"));
        screen.bookmarkImage.performClick();
        settle();
        assertEquals(R.drawable.ic_unbookmark, icon(screen.bookmarkImage));
        assertEquals("bookmark removed", toast());
        StartApp.idleUntil(() -> !stored("cat"));
    }

    @Test
    public void bookmarkIconIsCheckedForEachPage() throws Exception {
        // mammal is bookmarked before the screen opens.
        db(() -> {
            BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication()).bookmarkDao().insert(new Bookmark("mammal"));
            return null;
        });
        DictionaryFragment screen = (DictionaryFragment) top(StartApp.launch(new Intent().putExtra(WORD, "light")).get());
        // light has 10 stored words before it, so it opens at index 10.
        assertEquals(10, screen.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_unbookmark, icon(screen.bookmarkImage));
        // mammal lands on the same page index as light, so the pager reports no page change
        search(screen, "mammal");
        assertEquals("mammal", shown(screen));
        assertEquals(10, screen.viewPager.getCurrentItem());
        assertTrue(screen.isBookmarked);
        assertEquals(R.drawable.ic_bookmark, icon(screen.bookmarkImage));
        // Page 11 is move, the word after mammal, which is not bookmarked.
        screen.viewPager.setCurrentItem(11);
        settle();
        assertEquals(R.drawable.ic_unbookmark, icon(screen.bookmarkImage));
        screen.bookmarkImage.performClick();
        StartApp.idleUntil(() -> stored("move"));
        // Back on mammal, the icon is checked again and shows bookmarked.
        screen.viewPager.setCurrentItem(10);
        settle();
        assertEquals(R.drawable.ic_bookmark, icon(screen.bookmarkImage));
    }
}
