/*
 * Robolectric tests that start DictionaryService through the same intent the app sends, then drive
 * the FloatingDictionaryPopup it creates. They cover search and suggestions, pager browsing and
 * reloads, speech and copying, touches on the drag handle, the window's focus flags, and stopping.
 * start waits until the overlay is attached and showing its first word, then counts pager reloads
 * through an adapter observer. settle waits for a given number of those loads and resets the
 * count. Shadows of the window manager, toasts, keyboard and speech engine are used to read what
 * the popup does.
 */
package app.floating.dictionary;

import static com.mellavo.fldfloatingdictionary.StartApp.idle;
import static com.mellavo.fldfloatingdictionary.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.EntryAdapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.StartApp;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating dictionary's jobs, each started from DictionaryService as the device starts it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingDictionaryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from start so a test can send later commands to the same service and then destroy it.
     */
    private ServiceController<DictionaryService> service;
    /** Pager word list loads (notifyDataSetChanged) since the last settle. */
    private int loads;

    /**
     * Clears Rx scheduler hooks, such as the io handler set in reboundPageShowsOnlyItsNewWord, so
     * they cannot leak into the next test.
     */
    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        StartApp.reset();
    }

    /** Permission granted, DictionaryService.start, then the system builds and starts it. */
    private FloatingDictionaryPopup start() {
        ShadowSettings.setCanDrawOverlays(true);
        DictionaryService.start(app);
        // DictionaryService.start only queues an intent; getNextStartedService takes it, so the
        // controller builds the service with that intent and then runs create and onStartCommand
        // with start id 1.
        service = Robolectric.buildService(DictionaryService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        FloatingDictionaryPopup p = service.get().popup;
        // Waits until the popup's root view has been added to the window manager and its first
        // page is bound.
        idleUntil(() -> views().contains(p.rootView) && shows(p, "animal"));
        // Registered only after the first word shows, so loads counts later reloads and not the
        // initial fill.
        p.pagerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads++;
            }
        });
        // The window manager shows the new overlay. It gives window focus once a touch makes the
        // window focusable; Robolectric hands out none, so it is given here.
        ViewRootImpl root = p.rootView.getViewRootImpl();
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        idle();
        return p;
    }

    private List<View> views() {
        // Holds the popup's root and any dropdown window, in the order they were added;
        // searchSuggestsLooksUpAndPicks reads the dropdown at index 1.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static List<TextView> page(FloatingDictionaryPopup p) {
        List<TextView> lines = new ArrayList<>();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The holder for the
        // current item is null until that page is bound, and an empty list is then returned so
        // callers can keep polling.
        RecyclerView.ViewHolder holder = ((RecyclerView) p.viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(p.viewPager.getCurrentItem());
        LinearLayout layout = holder == null ? null : ((EntryAdapter.EntryHolder) holder).contentLayout;
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            lines.add((TextView) layout.getChildAt(i));
        }
        return lines;
    }

    /** The pager is on word and its page shows word's entries. */
    private static boolean shows(FloatingDictionaryPopup p, String word) {
        List<TextView> lines = page(p);
        // True only when the pager position and the bound page agree, with the page's first line
        // being the heading that holds the word.
        return word.equals(p.words.get(p.viewPager.getCurrentItem()))
                && !lines.isEmpty() && word.contentEquals(lines.get(0).getText());
    }

    /** Waits for count loads (a shown word's, then the reload when the pager settles). */
    private void settle(FloatingDictionaryPopup p, String word, int count) {
        // Tapping "mammal" gives 2 loads, one to show it and one when the pager settles; a swipe
        // gives only the settle reload. loads is zeroed so the next settle counts from scratch.
        idleUntil(() -> loads == count && shows(p, word));
        loads = 0;
    }

    private static TextView line(FloatingDictionaryPopup p, String text) {
        for (TextView line : page(p)) {
            if (text.contentEquals(line.getText())) {
                return line;
            }
        }
        throw new AssertionError(text);
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from textView_toast_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_toast_message))
                .getText().toString();
    }

    private boolean keyboard() {
        return shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /** The search key; true if consumed. */
    private static boolean search(FloatingDictionaryPopup p) {
        // Calls the field's editor-action listener as the keyboard would for its search key, with
        // no key event.
        return shadowOf(p.searchInput).getOnEditorActionListener()
                .onEditorAction(p.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
    }

    private static ListView list(View view) {
        // Follows first children down from a window's root until it reaches a ListView.
        return view instanceof ListView ? (ListView) view : list(((ViewGroup) view).getChildAt(0));
    }

    /** A touch at screen point (x, y); the window gets it in its own coordinates. */
    private static void touch(FloatingDictionaryPopup p, int action, float x, float y) {
        int[] at = new int[2];
        p.rootView.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Converts to the window's coordinates: with the window at (100, 200), a touch at (110,
        // 230) is dispatched at (10, 30).
        event.offsetLocation(-at[0], -at[1]);
        p.rootView.dispatchTouchEvent(event);
        idle();
    }

    /** A tap, or a drag by (dx, dy), on the handle. */
    private static void drag(FloatingDictionaryPopup p, float dx, float dy) {
        int[] at = new int[2];
        p.dragView.getLocationOnScreen(at);
        float x = at[0] + p.dragView.getWidth() / 2f;
        float y = at[1] + p.dragView.getHeight() / 2f;
        touch(p, MotionEvent.ACTION_DOWN, x, y);
        // The down touch must already have made the window focusable.
        assertTrue(focusable(p));
        // A zero offset makes the move and the up land where the down did, which counts as a tap.
        touch(p, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(p, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static boolean focusable(FloatingDictionaryPopup p) {
        // Focusable exactly when FLAG_NOT_FOCUSABLE is clear in the popup's window params.
        return (p.layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
    }

    /** A swipe by dx across the pager; it ends when the pager settles (idle). */
    private static void swipe(FloatingDictionaryPopup p, float dx) {
        p.viewPager.beginFakeDrag();
        // dx is a fraction of the pager width: -0.6 drags 60% to the left and turns to the next
        // page, while 0.6 turns back.
        p.viewPager.fakeDragBy(dx * p.viewPager.getWidth());
        p.viewPager.endFakeDrag();
    }

    @Test
    public void searchSuggestsLooksUpAndPicks() {
        FloatingDictionaryPopup p = start();
        p.searchInput.performClick();
        // The spaces around the letter are ignored, and the six stored words starting with s are
        // suggested, from sad to sun.
        p.searchInput.setText(" s ");
        ListAdapter rows = p.searchInput.getAdapter();
        idleUntil(() -> p.searchInput.isPopupShowing() && rows.getCount() == 6);
        assertEquals("sad", rows.getItem(0));
        assertEquals("sun", rows.getItem(5));
        ListView dropdown = list(views().get(1));
        // Row 2 is "see", after "sad" and "sea"; picking it shows that word with one show load and
        // one settle load.
        dropdown.performItemClick(dropdown.getChildAt(2), 2, 2);
        settle(p, "see", 2);

        p.searchInput.performClick();
        p.searchInput.setText("  cat ");
        idleUntil(() -> p.searchInput.isPopupShowing());
        // The keyboard is checked as up before the search, so its hiding afterwards means
        // something.
        assertTrue(keyboard());
        assertTrue(search(p));
        idleUntil(() -> shows(p, "cat"));
        assertEquals("cat", p.searchInput.getText().toString());
        assertFalse(p.searchInput.isPopupShowing());
        assertFalse(keyboard());

        p.searchInput.setText("kitty ");
        assertTrue(search(p));
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("could not find such word!", toast());
        // An unknown word leaves the typed text, trailing space included, and the current page
        // alone.
        assertEquals("kitty ", p.searchInput.getText().toString());
        assertTrue(shows(p, "cat"));
        p.searchInput.setText("  ");
        // false from the listener leaves the key to the field's default handling.
        assertFalse(search(p));
    }

    @Test
    public void browseReloadsFollowsSpeaksCopies() {
        FloatingDictionaryPopup p = start();
        // MainActivity, which alone starts the service, made the engine in onNewIntent.
        UiHelper.tts = new TextToSpeech(app, null);
        assertEquals("Noun", page(p).get(1).getText().toString());
        line(p, "• A living being that can move about and must feed on other living things.");
        line(p, "Hyponyms");

        // A related word that is not stored only shows a toast; a stored one opens in the pager.
        line(p, "creature").performClick();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("could not find such word!", toast());
        line(p, "mammal").performClick();
        settle(p, "mammal", 2);
        // The settle reload keeps the 10 words before mammal, starting at fast, so mammal sits at
        // index 10.
        assertEquals(10, p.viewPager.getCurrentItem());
        assertEquals("fast", p.words.get(0));

        swipe(p, -0.6f);
        settle(p, "move", 1);
        // Swiping to move reloads around it, so the list now starts at fruit, 10 words before
        // move.
        assertEquals("fruit", p.words.get(0));
        assertEquals(10, p.viewPager.getCurrentItem());

        p.rootView.findViewById(R.id.speaker).performClick();
        assertEquals("move", shadowOf(UiHelper.tts).getLastSpokenText());
        // QUEUE_FLUSH drops anything still queued in the engine.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(UiHelper.tts).getQueueMode());
        // A long press on the heading copies the word and reports it with a toast.
        assertTrue(line(p, "move").performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("move", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Word copied!", toast());
    }

    @Test
    public void reloadRecentresAtEitherEnd() {
        FloatingDictionaryPopup p = start();
        swipe(p, -0.6f);
        settle(p, "apple", 1);
        // Only "animal" lies before "apple": it stays at 1 of 12.
        assertEquals(12, p.words.size());
        assertEquals(1, p.viewPager.getCurrentItem());
        // zebra is the last word, so its list is the 10 words before it plus itself: 11 words,
        // with zebra at 10.
        p.showWord("zebra");
        settle(p, "zebra", 2);
        swipe(p, 0.6f);
        settle(p, "write", 1);
        // "write" was 9 of 11; reloaded with "zebra" after it, it is 10 of 12.
        assertEquals(12, p.words.size());
        assertEquals(10, p.viewPager.getCurrentItem());
    }

    @Test
    public void reboundPageShowsOnlyItsNewWord() throws Exception {
        FloatingDictionaryPopup p = start();
        // The io threads finish the holder's two lookups in reverse order.
        List<Runnable> lookups = new ArrayList<>();
        // Every io task is queued in lookups instead of running.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(lookups::add));
        EntryAdapter.EntryHolder holder = (EntryAdapter.EntryHolder) p.pagerAdapter
                .onCreateViewHolder((ViewGroup) p.viewPager.getChildAt(0), 0);
        // The same holder is bound to position 0 and then to position 1, as happens when the pager
        // recycles a page.
        p.pagerAdapter.onBindViewHolder(holder, 0);
        p.pagerAdapter.onBindViewHolder(holder, 1);
        // Running the tasks in reverse on a worker thread makes the stale lookup for position 0
        // finish last.
        Thread io = new Thread(() -> {
            for (int i = lookups.size() - 1; i >= 0; i--) {
                lookups.get(i).run();
            }
        });
        io.start();
        io.join();
        idle();
        // The late result for position 0 is ignored, and the holder still shows position 1's word.
        assertEquals(p.words.get(1), ((TextView) holder.contentLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void touchesFocusDragAndToggle() {
        FloatingDictionaryPopup p = start();
        p.searchInput.performClick();
        assertTrue(keyboard());
        // An outside touch gives focus back to the app beneath and hides the keyboard.
        touch(p, MotionEvent.ACTION_OUTSIDE, 10, 10);
        assertFalse(focusable(p));
        assertFalse(keyboard());

        // A tap on the handle collapses the content and dims the handle.
        drag(p, 0, 0);
        assertEquals(View.GONE, p.containerLayout.getVisibility());
        assertEquals(0.6f, p.dragView.getAlpha(), 0f);
        // A drag moves the window and leaves the content as it was; a tap expands it.
        drag(p, 30, 40);
        // x moves against the horizontal drag and y moves with the vertical one.
        assertEquals(-30, p.layoutParams.x);
        assertEquals(140, p.layoutParams.y);
        assertEquals(View.GONE, p.containerLayout.getVisibility());
        drag(p, 0, 0);
        assertEquals(View.VISIBLE, p.containerLayout.getVisibility());
        assertEquals(1.0f, p.dragView.getAlpha(), 0f);
    }

    @Test
    public void touchFlagsFollowFocus() {
        FloatingDictionaryPopup p = start();
        // The app beneath keeps the keyboard and back key until a touch lands inside.
        assertFalse(focusable(p));
        assertFalse(p.isInputFocused);
        // Collapsing drops the focus the tap gave; expanding keeps the focus its touch gave.
        drag(p, 0, 0);
        assertFalse(focusable(p));
        assertFalse(p.isInputFocused);
        drag(p, 0, 0);
        assertTrue(focusable(p));
        assertTrue(p.isInputFocused);
        // The field's tap gives focus in step with onTouch: the next touch outside takes it back.
        touch(p, MotionEvent.ACTION_OUTSIDE, 10, 10);
        p.searchInput.performClick();
        assertTrue(focusable(p));
        touch(p, MotionEvent.ACTION_OUTSIDE, 10, 10);
        assertFalse(focusable(p));
        assertFalse(keyboard());
    }

    @Test
    @Config(qualifiers = "night")
    public void stopRemovesPopupNightLayouts() throws Exception {
        FloatingDictionaryPopup p = start();
        // Night mode gives the container and each suggestion row the same dark background.
        assertEquals(0xFF212121, ((ColorDrawable) p.containerLayout.getBackground()).getColor());
        p.searchInput.setText("s");
        ListAdapter rows = p.searchInput.getAdapter();
        idleUntil(() -> rows.getCount() > 0);
        // A row is built directly from the field's adapter, with the container as its parent.
        View row = rows.getView(0, null, p.containerLayout);
        assertEquals(0xFF212121, ((ColorDrawable) row.getBackground()).getColor());
        // The notification's tap: the stop action, then the system destroys the service.
        shadowOf(service.get()).getLastForegroundNotification().contentIntent.send();
        // The notification's intent reaches the service as a second start command, with id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service removes the popup's root from the window manager.
        service.destroy();
        assertFalse(views().contains(p.rootView));

        // The app's switch calls stopService; the system then destroys it.
        FloatingDictionaryPopup again = start();
        app.stopService(new Intent(app, DictionaryService.class));
        service.destroy();
        assertFalse(views().contains(again.rootView));
    }

    @Test
    public void launchStartsServiceWithPermission() {
        // The launch action makes MainActivity start the service and finish at once.
        Intent launch = new Intent(app, MainActivity.class).setAction("launch");
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(StartApp.launch(launch).get().isFinishing());
        assertEquals(DictionaryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(false);
        // The providers are up already.
        assertTrue(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
        idle();
        // Without the permission no service is started, and a toast says why.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("permission not granted", toast());
    }
}
