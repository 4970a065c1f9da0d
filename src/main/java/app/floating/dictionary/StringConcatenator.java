package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.others.MyApplication;

/**
 * Stateless holder for a static helper.
 */
public final class StringConcatenator implements MyApplication.AdLifecycleListener {

    /**
     * Concatenates five strings into a single {@link StringBuilder}.
     *
     * This method takes five strings as input and appends them in the order they are passed
     * to a new {@link StringBuilder}. The resulting {@link StringBuilder} contains the
     * concatenation of all five strings.
     *
     * @param str1 The first string to append.
     * @param str2 The second string to append.
     * @param str3 The third string to append.
     * @param str4 The fourth string to append.
     * @param str5 The fifth string to append.
     * @return A {@link StringBuilder} containing the concatenation of all five strings.
     */
    public static StringBuilder concatenate(String str1, String str2, String str3, String str4, String str5) {
        // A null argument is appended as the text "null" rather than throwing, so
        // concatenate(null, "a", "", "b", "c") gives "nullabc".
        return new StringBuilder()
                .append(str1)
                .append(str2)
                .append(str3)
                .append(str4)
                .append(str5);
    }
}
