package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavo.fldfloatingdictionary.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shows one entry view per word, and every bind starts its own lookup for that word.
 */
public final class EntryAdapter extends RecyclerView.Adapter {

    public interface WordListener {
        void onWordSelected(String word);
    }

    public final List<String> words;
    public final Context context;
    public WordListener listener;
    public boolean reverse;

    public EntryAdapter(Context context, ArrayList mWords) {
        this.words = mWords;
        this.context = context;
    }

    /**
     * Same fields as the other constructor, with the arguments in reverse order; only this one
     * sets reverse to true.
     */
    public EntryAdapter(ArrayList words, Context context) {
        this.words = words;
        this.context = context;
        this.reverse = true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.layout_entry_view, parent, false);
        return new EntryHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EntryHolder entryHolder = (EntryHolder) holder;
        String word = this.words.get(position);
        // A lookup still running for the word this holder showed before must not land here.
        entryHolder.lookup.dispose();
        // A null word binds nothing, so a recycled holder keeps whatever it showed before.
        if (word != null) {
            // look the word up off the main thread and bind the result on the main thread
            EntryLoader loader = new EntryLoader(context, word);
            EntryBinder binder = new EntryBinder(entryHolder, context);
            entryHolder.lookup = Single.fromCallable(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(binder).subscribe();
        }
    }

    @Override
    public final int getItemCount() {
        // The count reads the caller's list directly, because words holds that list itself.
        return this.words.size();
    }

    public final class EntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout contentLayout;
        public final ScrollView scrollView;
        /** The lookup of the word last bound here; a rebind cancels it. */
        public Disposable lookup = Disposable.disposed();

        public static final int DEFAULT_VALUE = 0;

        public EntryHolder(View itemView) {
            super(itemView);
            this.contentLayout = itemView.findViewById(R.id.layout_view);
            this.scrollView = itemView.findViewById(R.id.entry_scrollview);

        }

        /**
         * A tap on a related word (a line EntryBinder made) hands that word to the adapter's
         * listener.
         */
        @Override
        public final void onClick(View v) {
            listener.onWordSelected(((TextView) v).getText().toString());
        }
    }
}
