/*
 * When the search field is tapped, makes the overlay window focusable and asks for the keyboard;
 * onTouch later clears focus again by setting FLAG_NOT_FOCUSABLE.
 */
package app.floating.dictionary;

import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

public final class SearchFocusListener implements View.OnClickListener {

    public final FloatingDictionaryPopup popup;

    public SearchFocusListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(final View v) {
        // Replacing the flags drops FLAG_NOT_FOCUSABLE. The window has to be focusable, and
        // updated, before requestFocus can succeed and the keyboard can attach.
        popup.layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        popup.layoutParams.softInputMode = LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        popup.updateLayout();
        popup.isInputFocused = true;
        Context c = popup.context;
        boolean r = v.requestFocus();
        // showSoftInput is called only after focus is granted, because the input method serves the
        // focused view.
        if (r) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
