/*
 * Finishes building the popup on the main thread once the starting words arrive. It copies the
 * words, prepares the window parameters, inflates the day or night layout, and sizes the content
 * to the full screen width and half the screen height. It then wires the search field, pager and
 * speaker listeners, each of which holds the same popup and shares its fields. addView comes last,
 * after the views and layoutParams are ready.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.isNightMode;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mellavo.fldfloatingdictionary.R;

import adapter.EntryAdapter;

import app.ui.MainResultListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class PopupSetupConsumer implements Consumer {

    public final FloatingDictionaryPopup popup;

    public PopupSetupConsumer(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void accept(Object t) {
        List<String> strings = (List<String>) t;
        popup.words = new ArrayList<>(strings);
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            popup.windowType = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            popup.windowType = LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows beneath, while
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them so that onTouch can drop focus.
        popup.layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, popup.windowType,
                LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Not focusable until a touch lands inside, so the app beneath keeps the keyboard and the
        // back key.
        popup.layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        // Keeps the field in step with FLAG_NOT_FOCUSABLE, so the first touch inside makes onTouch
        // give focus back.
        popup.isInputFocused = false;
        // With END and TOP gravity, x is measured from the right edge and y from the top, so the
        // window starts flush right and 100 px down.
        popup.layoutParams.gravity = Gravity.END | Gravity.TOP;
        popup.layoutParams.height = LayoutParams.WRAP_CONTENT;
        popup.layoutParams.width = LayoutParams.WRAP_CONTENT;
        popup.layoutParams.x = 0;
        popup.layoutParams.y = 100;
        popup.rootView = LayoutInflater.from(popup.context).inflate(isNightMode ? R.layout.layout_floating_dictionary_night :
                R.layout.layout_floating_dictionary, null);
        popup.dragView = popup.rootView.findViewById(R.id.drag_view);
        popup.containerLayout = popup.rootView.findViewById(R.id.container_layout);
        popup.rootView.setOnTouchListener(popup);
        // The metrics are in pixels. For example, a 1080 by 2340 display gives a content area of
        // 1080 by 1170.
        WindowManager anotherWindowManager = (WindowManager) popup.context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = anotherWindowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        final int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        final int resultWidth = screenWidth;
        final int resultHeight = (int) (0.5 * screenHeight);
        ViewGroup.LayoutParams layoutParams = popup.containerLayout.getLayoutParams();
        layoutParams.width = resultWidth;
        layoutParams.height = resultHeight;
        popup.containerLayout.setLayoutParams(layoutParams);
        popup.searchInput = popup.rootView.findViewById(R.id.search_input_view);
        // Starts empty; SuggestionListConsumer fills it each time a suggestion query finishes.
        final ArrayAdapter autoCompleteAdapter = new ArrayAdapter<>(popup.context, isNightMode ? R.layout.layout_suggestion_night :
                R.layout.layout_suggestion);
        popup.searchInput.setAdapter(autoCompleteAdapter);
        // A text change queries suggestions, a tap on the field takes focus and the keyboard, the
        // search key looks up the typed word, and picking a suggestion shows it.
        popup.searchInput.addTextChangedListener(new SearchTextWatcher(popup, autoCompleteAdapter));
        popup.searchInput.setOnClickListener(new SearchFocusListener(popup));
        popup.searchInput.setOnEditorActionListener(new SearchEditorActionListener(popup));
        popup.searchInput.setOnItemClickListener(new SuggestionClickListener(popup));
        popup.viewPager = popup.rootView.findViewById(R.id.viewpager);
        // The adapter gets the same list object that the consumers later clear and refill.
        popup.pagerAdapter = new EntryAdapter(popup.context, popup.words);
        popup.viewPager.setAdapter(popup.pagerAdapter);
        popup.pagerAdapter.listener = new MainResultListener(popup);
        popup.pagerAdapter.notifyDataSetChanged();
        popup.viewPager.registerOnPageChangeCallback(new PageChangeListener(popup));
        ImageView speaker = popup.rootView.findViewById(R.id.speaker);
        speaker.setOnClickListener(new SpeakerClickListener(popup));
        // If addView throws, for example when overlay permission is missing, the exception is only
        // printed, and the popup stays built but off screen.
        try {
            popup.windowManager.addView(popup.rootView, popup.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
