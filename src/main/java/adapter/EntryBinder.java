/*
 * Renders the entries loaded for one pager page into the holder's content layout, and copies any
 * line to the clipboard on long press. accept receives the entry list, clears the layout and adds
 * the word once as a bold heading. Then, for each entry, it adds an italic part of speech, one
 * bullet line per definition and a block per related-word field. Every line carries its field name
 * as a tag, which onLongClick uses as the clipboard label. Related words get the holder as their
 * click listener.
 */
package adapter;

import static app.floating.dictionary.UiHelper.copyToClipboard;
import static app.floating.dictionary.UiHelper.expandPartOfSpeech;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Fills a page with the entries of its word: the word, then for each entry its part of speech,
 * its definitions and its related words. A tap on a related word opens it through the holder; a
 * long press on any line copies it.
 */
public final class EntryBinder implements Consumer, View.OnLongClickListener {

    public final EntryAdapter.EntryHolder holder;
    public final Context context;

    public EntryBinder(EntryAdapter.EntryHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void accept(Object t) {
        // The consumer interface is untyped, so the value is cast back to the entry list it is
        // expected to carry.
        List<Entry> entries = (List<Entry>) t;
        // Holders are recycled, so the lines of the word shown before are dropped first.
        holder.contentLayout.removeAllViews();
        // Resets the scroll position so that a reused page starts at the top instead of where the
        // previous word was left.
        holder.scrollView.scrollTo(0, 0);
        for (Entry entry : entries) {
            // The layout was emptied above, so only the first entry adds the word heading. Later
            // entries of the same word skip it.
            if (holder.contentLayout.getChildCount() == 0) {
                addLine(entry.entryWord, 24, "Word").setTypeface(null, Typeface.BOLD);
            }
            addLine(expandPartOfSpeech(entry.entryPartOfSpeech), 18, "Part of speech")
                    .setTypeface(null, Typeface.ITALIC);
            // The bar is escaped because split takes a regular expression. For example, "to run|to
            // go" yields the lines "• to run" and "• to go".
            for (String definition : entry.entryDefinitions.split("\\|")) {
                addLine("• " + definition.trim(), 16, "Definition");
            }
            addWords("Plural", entry.entryPlural);
            addWords("Tenses", entry.entryTenses);
            addWords("Compare", entry.entryCompare);
            addWords("Synonyms", entry.entrySynonyms);
            addWords("Antonyms", entry.entryAntonyms);
            addWords("Hypernyms", entry.entryHypernyms);
            addWords("Hyponyms", entry.entryHyponyms);
            addWords("Homophones", entry.entryHomophones);
        }
    }

    /**
     * Adds one line of text. The view takes the page's context, so its colours follow the theme
     * of the layout the page sits in.
     */
    public final TextView addLine(String text, int size, String key) {
        TextView line = new TextView(holder.contentLayout.getContext());
        line.setText(text);
        // A plain number passed to setTextSize is read as scaled pixels, so the sizes 24, 18 and
        // 16 follow the user's font scale.
        line.setTextSize(size);
        line.setPadding(0, 8, 0, 8);
        line.setTag(key);
        // Every line, headings included, copies itself on long press through onLongClick.
        line.setOnLongClickListener(this);
        holder.contentLayout.addView(line);
        return line;
    }

    /**
     * Adds a heading and one tappable line per comma-separated word. Empty fields add nothing.
     */
    public final void addWords(String key, String words) {
        if (words == null || words.trim().isEmpty()) {
            return;
        }
        addLine(key, 16, key).setTypeface(null, Typeface.BOLD);
        for (String word : words.split(",")) {
            // For example, "quick, fast" in the Synonyms field gives the lines "quick" and "fast"
            // after trimming, each tagged "Synonyms".
            TextView line = addLine(word.trim(), 16, key);
            line.setTextColor(0xFF3F7FBF);
            // The holder itself is the click listener, so what a tap on a related word does is
            // decided in EntryAdapter.EntryHolder.
            line.setOnClickListener(holder);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // The tag set in addLine becomes the clipboard label, for example "Definition" for a
        // bullet line.
        copyToClipboard(context, ((TextView) v).getText().toString(), (String) v.getTag());
        // Returning true consumes the long press, so the released touch does not also fire the
        // click on a related word.
        return true;
    }
}
