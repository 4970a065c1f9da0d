package app.ui;

import app.floating.dictionary.FindWordCallable;
import app.floating.dictionary.FloatingDictionaryPopup;
import app.floating.dictionary.WordExistsConsumer;

import adapter.WordAdapter;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

/**
 * The owner's type depends on the entry point: a() needs a MainActivity, onWordSelected a
 * FloatingDictionaryPopup.
 */
public final class MainResultListener implements androidx.activity.result.b_2, WordAdapter.WordListener {
    public final Object owner;

    public MainResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object activityResult) {
        MainActivity activity = (MainActivity) owner;
        // The switch mirrors whether the service actually runs, not what was requested.
        activity.serviceSwitch.setChecked(DictionaryService.isServiceRunning(activity, DictionaryService.class));
    }

    @Override
    public void onWordSelected(String selected) {
        FloatingDictionaryPopup popup = (FloatingDictionaryPopup) owner;
        // The same selected word goes to both the lookup and the consumer.
        FindWordCallable findWord = new FindWordCallable(popup, selected);
        r6.e_2 single = new r6.c_2<>(findWord).y(v6.a_2.a);
        k6.a_2 mainScheduler = j6.b_2.a();
        r6.d_2 observed = new r6.d_2<>(single, mainScheduler);
        WordExistsConsumer consumer = new WordExistsConsumer(popup, selected);
        new r6.b_2<>(observed, consumer).v();
    }
}
