/*
 * Turns a list of bookmark words into a plain-text share Intent and opens a chooser for it from
 * the activity. The words are joined one per line. The calling package and, when found, the
 * calling activity are stored under both the androidx and the older support-library extra keys.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;

import java.util.List;

public final class ShareBookmarksConsumer implements Consumer {

    public final BookmarkActivity activity;

    public ShareBookmarksConsumer(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result){
        Context context = activity;
        List list = (List) result;
        StringBuilder builder = new StringBuilder();
        // Each element is cast to String and followed by a newline, so ["apple","pear"] becomes
        // "apple\npear\n".
        for (String word : (List<String>) list) {
            builder.append(word);
            builder.append("\n");
        }
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        intent.addFlags(524288);
        // look for the activity behind the context to report it as the caller
        Activity callingActivity = null;
        // Unwraps ContextWrapper layers until an Activity is found; because context here is the
        // BookmarkActivity itself, the first pass finds it.
        for (Context current = context; current instanceof ContextWrapper; current = ((ContextWrapper) current)
                .getBaseContext()) {
            if (current instanceof Activity) {
                callingActivity = (Activity) current;
                break;
            }
        }
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "bookmarks");
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) builder.toString());
        // Setting the action again, removing any stream extra and clearing the clip data leave a
        // text-only share.
        intent.setAction("android.intent.action.SEND");
        intent.removeExtra("android.intent.extra.STREAM");
        intent.setClipData(null);
        // The chooser lets the user pick the target app on each share.
        context.startActivity(Intent.createChooser(intent, "share using..."));
    }
}
