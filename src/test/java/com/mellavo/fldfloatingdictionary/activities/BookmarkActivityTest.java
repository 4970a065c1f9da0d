/*
 * Walks the bookmark flow end to end. Two words are stored in the bookmark database off the main
 * thread, the drawer's bookmarks item starts BookmarkActivity, and its list is then tapped, shared
 * and cleared. Robolectric only records started intents, so each step reads the next intent from
 * the shadow and builds or feeds the activity by hand. idleUntil covers the list loads and
 * deletions that complete on background threads.
 */
package com.mellavo.fldfloatingdictionary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.bookmarks.Bookmark;
import app.home.DictionaryFragment;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.StartApp;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;

import dao.BookmarkDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @After
    public void tearDown() throws Exception {
        StartApp.reset();
    }

    /** Room refuses the main thread. */
    private static <T> T db(Callable<T> callable) throws Exception {
        // Runs the callable on a new single-thread executor and blocks on get; an exception thrown
        // inside comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(callable).get();
    }

    @Test
    public void drawerOpensListThatOpensSharesAndDeletesBookmarks() throws Exception {
        BookmarkDao dao = BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication()).bookmarkDao();
        db(() -> {
            dao.insert(new Bookmark("zebra"));
            dao.insert(new Bookmark("apple"));
            return null;
        });
        ActivityController<MainActivity> main = StartApp.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellavo.fldfloatingdictionary"));
        main.get().navigationView.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        // The drawer only recorded the start, so BookmarkActivity is built from that intent here.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        StartApp.idleUntil(() -> bookmarks.bookmarkList.getChildCount() == 2);
        // zebra was inserted first and is shown first, so the list keeps insertion order rather
        // than sorting alphabetically.
        assertEquals("zebra", ((TextView) bookmarks.bookmarkList.getChildAt(0)).getText().toString());
        assertEquals("apple", ((TextView) bookmarks.bookmarkList.getChildAt(1)).getText().toString());

        bookmarks.bookmarkList.getChildAt(0).performClick();
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // MainActivity is singleTask and running, so the word arrives as a new intent.
        main.newIntent(open);
        StartApp.idle();
        DictionaryFragment screen = (DictionaryFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // zebra is bookmarked, so waiting for isBookmarked lets the fragment's asynchronous check
        // finish before its current page is read.
        StartApp.idleUntil(() -> screen.isBookmarked);
        assertEquals("zebra", screen.words.get(screen.viewPager.getCurrentItem()));

        bookmarks.findViewById(R.id.layoutShareBookmarks).performClick();
        StartApp.idleUntil(() -> shadowOf(bookmarks).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(bookmarks).getNextStartedActivity();
        // The second read being null proves that the share button started exactly one activity.
        assertNull(shadowOf(bookmarks).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Each word is followed by a newline, in list order, so the two bookmarks give
        // "zebra\napple\n".
        assertEquals("zebra\napple\n", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("bookmarks", share.getStringExtra(Intent.EXTRA_SUBJECT));

        bookmarks.findViewById(R.id.layoutDeleteBookmarks).performClick();
        // The adapter empties before the list is laid out again, so the child count is checked
        // only after one more idle.
        StartApp.idleUntil(() -> bookmarks.bookmarkList.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), db(dao::getAllWords));
        StartApp.idle();
        assertEquals(0, bookmarks.bookmarkList.getChildCount());

        // With no interstitial loaded, back is expected to finish the activity at once.
        assertNull(bookmarks.interstitialAd);
        bookmarks.onBackPressed();
        assertTrue(bookmarks.isFinishing());
    }
}
