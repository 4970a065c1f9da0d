/*
 * Shows the bookmark list, wires the share and delete panels and loads two ads, one through
 * UiHelper and one interstitial. The list uses a vertical linear layout and is filled by
 * loadBookmarks, which works on an IO thread and returns to the main thread. The back button
 * depends on interstitialAd: while it is set, back goes to it; resetBottomSheet clears it and
 * presses back again so the screen can close.
 */
package com.mellavo.fldfloatingdictionary.activities;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BookmarkCountCallable;
import app.ui.BookmarkLoadCallback;
import app.ui.ClearBookmarksListener;
import app.ui.ResultConsumer;
import app.ui.ShareBookmarksListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.mellavo.fldfloatingdictionary.R;

import app.floating.dictionary.UiHelper;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;


public class BookmarkActivity extends AppCompatActivity {

    /**
     * Nothing in this class gives it a non-null value; resetBottomSheet only clears it, and
     * onBackPressed checks it.
     */
    public t2.a_2 interstitialAd;
    public RecyclerView bookmarkList;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        bookmarkList = this.findViewById(R.id.bookmark_recyclerview);
        ConstraintLayout shareLayout = this.findViewById(R.id.layoutShareBookmarks);
        ConstraintLayout deleteLayout = this.findViewById(R.id.layoutDeleteBookmarks);

        bookmarkList.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager above is set before this call, so whatever the consumer does with the
        // loaded result has a list that can lay out rows.
        loadBookmarks();

        shareLayout.setOnClickListener(new ShareBookmarksListener(this));
        deleteLayout.setOnClickListener(new ClearBookmarksListener(this));
        TemplateView nativeAd = findViewById(R.id.native_ad_bookmark);
        UiHelper.loadNativeAd(this, nativeAd, getString(R.string.native_ad_bookmark));
        j2.e_2.a_2 adRequestBuilder = new j2.e_2.a_2();
        j2.e_2 adRequest = new j2.e_2(adRequestBuilder);
        t2.a_2.b(this, this.getString(R.string.interstitial_bookmark), adRequest, new BookmarkLoadCallback(this));
    }

    public final void loadBookmarks() {
        // load the bookmarks off the main thread and deliver the result on the main thread
        BookmarkCountCallable callable = new BookmarkCountCallable(this);
        // The consumer runs only on success; subscribe() is given no error handler, and the
        // returned Disposable is not kept.
        ResultConsumer consumer = new ResultConsumer(BookmarkActivity.DEFAULT_VALUE, this);
        Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(consumer).subscribe();
    }

    @Override
    public final void onBackPressed() {
        // While an interstitial is held, back does not close the screen; control passes to its e
        // method with this activity.
        if (this.interstitialAd != null) {
            this.interstitialAd.e(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The interstitial is on screen and was cleared, so the next back leaves at once.
     */
    public static void prepareAdCheck(BookmarkActivity activity) {
    }

    /**
     * After the interstitial is dismissed, the screen closes as back would.
     */
    public static void showBottomSheet(BookmarkActivity activity) {
        // Dismissal and failed show both end in resetBottomSheet, so both close the screen the
        // same way.
        resetBottomSheet(activity);
    }

    /**
     * After the interstitial fails to show, the screen closes as back would.
     */
    public static void resetBottomSheet(BookmarkActivity activity) {
        // Clearing the field before calling back is required: otherwise onBackPressed would call e
        // again instead of the default back.
        activity.interstitialAd = null;
        activity.onBackPressed();
    }
}
