/*
 * Forwards three callbacks from v_2 to static BookmarkActivity helpers, reaching the activity
 * through the owning BookmarkLoadCallback: o clears interstitialAd and calls prepareAdCheck, g
 * shows the bottom sheet and i resets it.
 */
package app.ui;

import androidx.fragment.app.v_2;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

public final class BookmarkSheetCallback extends v_2 {
    public final BookmarkLoadCallback owner;


    public BookmarkSheetCallback(BookmarkLoadCallback owner) {
        this.owner = owner;
    }
    @Override
    public void o(){
        BookmarkActivity activity = owner.activity;
        // Cleared first, so interstitialAd is already null when prepareAdCheck runs.
        activity.interstitialAd = null;
        BookmarkActivity.prepareAdCheck(activity);
    }

    @Override
    public void g(){
        BookmarkActivity.showBottomSheet(owner.activity);
    }

    @Override
    public void i(){
        BookmarkActivity.resetBottomSheet(owner.activity);
    }
}
