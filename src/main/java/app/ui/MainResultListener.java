/*
 * Serves two callbacks that cast the same owner object to different types. An instance must
 * therefore be built with a MainActivity for activity results or with a FloatingDictionaryPopup
 * for word selection; calling the other callback throws ClassCastException. An activity result
 * syncs the activity's switch with whether DictionaryService is running, and a selected word is
 * looked up off the main thread.
 */
package app.ui;

import app.floating.dictionary.FindWordCallable;
import app.floating.dictionary.FloatingDictionaryPopup;
import app.floating.dictionary.WordExistsConsumer;

import adapter.EntryAdapter;
import androidx.activity.result.ActivityResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

public final class MainResultListener implements ActivityResultCallback, EntryAdapter.WordListener {
    public final Object owner;

    public MainResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        MainActivity activity = (MainActivity) owner;
        // The switch shows whether the service is actually running, not the state that was
        // requested.
        activity.activateSwitch.setChecked(DictionaryService.isServiceRunning(activity, DictionaryService.class));
    }

    @Override
    public void onWordSelected(String selected) {
        FloatingDictionaryPopup popup = (FloatingDictionaryPopup) owner;
        FindWordCallable findWord = new FindWordCallable(popup, selected);
        WordExistsConsumer consumer = new WordExistsConsumer(popup, selected);
        // FindWordCallable runs on the io scheduler and WordExistsConsumer gets its result on the
        // main thread; nothing runs until subscribe is called.
        Single.fromCallable(findWord).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(consumer).subscribe();
    }
}
