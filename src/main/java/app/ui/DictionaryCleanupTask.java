/*
 * Runs the dictionary DAO's cleanUp on the DictionaryDatabase obtained for the activity;
 * MainStartupListener submits it through AsyncTask.execute so it runs off the main thread.
 */
package app.ui;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

public final class DictionaryCleanupTask implements Runnable {
    public final MainActivity activity;

    public DictionaryCleanupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DictionaryDatabase.getInstance(activity).dictionaryDao().cleanUp();
    }
}
