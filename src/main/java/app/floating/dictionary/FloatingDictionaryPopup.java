/*
 * Holds the state of a draggable dictionary overlay window and handles its touches. The
 * constructor loads the starting words on an IO thread and passes them to PopupSetupConsumer on
 * the main thread, which builds the views, fills these public fields and adds the window. Until
 * that has run, rootView, layoutParams and the view fields are null, so onTouch and showWord
 * depend on setup having finished. The other listeners and consumers read and change these fields
 * directly. onTouch turns window focus on or off depending on where a touch lands, toggles the
 * content on a tap and moves the window on a drag.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.hideKeyboard;
import static app.floating.dictionary.UiHelper.showToast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import adapter.EntryAdapter;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * This implements a draggable popup "FloatingDictionaryPopup" that can be toggled by tapping.
 */
public final class FloatingDictionaryPopup implements View.OnTouchListener {

    public final WindowManager windowManager;
    public final Context context;

    public ViewPager2 viewPager;

    public EntryAdapter pagerAdapter;
    public ImageView dragView;
    public ConstraintLayout containerLayout;
    public AutoCompleteTextView searchInput;
    public LayoutParams layoutParams;
    public View rootView;

    public int windowType;
    /**
     * Tracks whether layoutParams currently let the window take focus. It starts true, but
     * PopupSetupConsumer sets it false together with FLAG_NOT_FOCUSABLE. Every flag switch checks
     * it first, so the window is updated only when the state really changes.
     */
    public boolean isInputFocused = true;

    /**
     * Replaced once in PopupSetupConsumer and given to EntryAdapter; after that, WordListConsumer
     * and PageWordConsumer only clear and refill it in place.
     */
    public ArrayList<String> words;

    /**
     * Raw screen position of the last ACTION_DOWN; it tells a tap from a drag and is the base for
     * measuring the drag.
     */
    public int downRawX = 0;
    public int downRawY = 0;

    /**
     * Window offsets from layoutParams at ACTION_DOWN; a drag adds its movement to these values.
     */
    public int startX = 0;
    public int startY = 0;

    /**
     * This creates the popup.
     */
    public FloatingDictionaryPopup(final Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The query runs on the IO scheduler and the setup runs on the main thread, because the
        // views must be built there.
        Single.fromCallable(new LoadWordsCallable(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new PopupSetupConsumer(this)).subscribe();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showWord(final String word) {
        // Queries the neighbouring words on IO; WordListConsumer then swaps them into the pager
        // and scrolls to the target.
        Single.fromCallable(new FetchWordCallable(this, word)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new WordListConsumer(this, word)).subscribe();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Point size = new Point();
        View rootView = this.rootView;
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        Rect outRect = new Rect();
        int[] location = new int[2];

        // getDrawingRect gives bounds local to the view; offsetting them by the on-screen location
        // puts them in the same raw screen space as getRawX and getRawY.
        rootView.getDrawingRect(outRect);
        rootView.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);

        // A touch inside makes the window focusable, so the search field can take the keyboard. A
        // touch outside, which FLAG_WATCH_OUTSIDE_TOUCH reports, sets FLAG_NOT_FOCUSABLE and hides
        // the keyboard, so input goes back to the app beneath.
        if (outRect.contains(x, y)) {
            if (!isInputFocused) {
                layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                updateLayout();
                isInputFocused = true;
            }
        } else {
            if (isInputFocused) {
                layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | LayoutParams.FLAG_NOT_FOCUSABLE;
                updateLayout();
                isInputFocused = false;
                hideKeyboard(context, searchInput);
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                startX = this.layoutParams.x;
                startY = this.layoutParams.y;
                break;

            // An ACTION_UP toggles the content unless it ends a drag. Collapsing also
            // drops focus, and the dimmed handle marks the collapsed state.
            case MotionEvent.ACTION_UP:
                // For example, with a touch slop of 8 px, a release 6 px right and 8 px down from
                // the press gives a hypot of 10. That counts as a drag, so nothing toggles.
                if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY)
                        > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    break;
                }
                if (this.containerLayout.getVisibility() == View.VISIBLE) {
                    this.containerLayout.setVisibility(View.GONE);
                    this.dragView.setAlpha(0.6f);
                    if (isInputFocused) {
                        layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | LayoutParams.FLAG_NOT_FOCUSABLE;
                        updateLayout();
                        isInputFocused = false;
                        hideKeyboard(context, searchInput);
                    }
                } else {
                    this.containerLayout.setVisibility(View.VISIBLE);
                    this.dragView.setAlpha(1.0f);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Gravity is END, so layoutParams.x counts from the right edge and the X
                // difference is reversed. Example: a press at raw x 500 with startX 0, then a move
                // to 420, gives x = 0 + 80, so the window sits 80 px further from the right edge.
                float scaledX = this.downRawX - event.getRawX();
                float scaledY = event.getRawY() - this.downRawY;
                size.x = (int) (this.startX + scaledX);
                size.y = (int) (this.startY + scaledY);
                try {
                    this.layoutParams.x = size.x;
                    this.layoutParams.y = size.y;
                    updateLayout();
                } catch (Exception e) {
                    showToast(context, "could not move view!");
                    e.printStackTrace();
                }
                break;
        }
        // Returning true for every action keeps the later MOVE and UP events of the gesture coming
        // to this listener.
        return true;
    }

    /**
     * Pushes the current layoutParams to the window manager. Any exception is printed and
     * swallowed, so callers continue even if the window kept its old parameters.
     */
    public final void updateLayout() {
        try {
            this.windowManager.updateViewLayout(this.rootView, this.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
