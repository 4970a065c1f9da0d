/*
 * Binds a list of bookmarks to a RecyclerView. Each bookmark gets one built-in single-line text
 * row that shows its word. Tapping a row starts MainActivity from the given activity, with that
 * word added to the intent as an extra.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.Bookmark;

import com.mellavo.fldfloatingdictionary.activities.BookmarkActivity;
import com.mellavo.fldfloatingdictionary.activities.MainActivity;

import java.util.List;

/**
 * Lists the bookmarked words; a tap opens the word in MainActivity.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter {

    public interface BookmarkListener {
    }

    public final BookmarkActivity activity;
    public final List<Bookmark> bookmarks;
    public BookmarkListener listener;

    /**
     * Keeps the list object it is given rather than a copy, so whoever changes that list must also
     * notify the adapter.
     */
    public BookmarkAdapter(BookmarkActivity activity, List bookmarks) {
        this.activity = activity;
        this.bookmarks = bookmarks;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String word = bookmarks.get(position).bookmarkWord;
        ((TextView) holder.itemView).setText(word);
        // The listener is set again on every bind because rows are reused. The lambda captures
        // this position's word, so a recycled row opens the word it now shows.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("com.mellavo.fldfloatingdictionary.others.Word", word)));
    }

    @Override
    public final int getItemCount() {
        return bookmarks.size();
    }
}
