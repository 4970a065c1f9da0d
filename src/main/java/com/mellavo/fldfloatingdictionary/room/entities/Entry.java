/*
 * Plain data row for one dictionary entry: a word with its part of speech, definitions and
 * related-word fields, all held as text.
 */
package com.mellavo.fldfloatingdictionary.room.entities;

/**
 * One row of entries_less_equal_to_L or entries_greater_than_L, whose columns are identical.
 * Definitions are separated by "|"; the related-word fields are comma-separated words.
 */
public class Entry {
    /**
     * Row id. getEntries returns the rows ordered by it.
     */
    public int entryId;
    public String entryWord;
    public String entryPlural;
    public String entryPartOfSpeech;
    public String entryTenses;
    public String entryCompare;
    public String entryDefinitions;
    public String entrySynonyms;
    public String entryAntonyms;
    public String entryHypernyms;
    public String entryHyponyms;
    public String entryHomophones;
}
