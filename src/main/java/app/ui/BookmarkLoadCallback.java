/*
 * Keeps the BookmarkActivity's interstitialAd field in step with this callback: h clears it, while
 * n stores the received object there and registers a BookmarkSheetCallback on it through c.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class BookmarkLoadCallback extends t2.b_2 {

    public final BookmarkActivity activity;

    public BookmarkLoadCallback(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(j2.j_2 error) {
        activity.interstitialAd = null;
    }

    @Override
    public void n(Object obj) {
        activity.interstitialAd = (t2.a_2) obj;
        activity.interstitialAd.c(new BookmarkSheetCallback(this));
    }
}
