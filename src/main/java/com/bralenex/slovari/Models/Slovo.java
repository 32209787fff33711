package com.bralenex.slovari.Models;

/**
 * One dictionary entry as the search list and the results panel use it. A search fills the list
 * fields; Slovar.fullSlovoWithPreview adds transcription, translation and irrVerbs. For a back
 * translation (found by a Russian word) word and translationShort hold the English headword,
 * backTranslationFull the Russian meaning and realTranslationIndex its 1-based place among the
 * entry's translation elements.
 */
public class Slovo {

    /**
     * Translations.id, or BackTranslations.id for a back translation.
     */
    public int id;
    /**
     * Translations.id: the entry (article) itself.
     */
    public int translationId;
    public String word = "";
    public String translationShort = "";
    public int qualityIndex;

    public String transcription = "";
    /**
     * The article as HTML (translation, trword, example, trid elements) that ResultsWebView shows.
     */
    public String translation = "";
    /**
     * Irregular verb forms, fields separated by '|' as ResultsWebView splits them; empty for others.
     */
    public String irrVerbs = "";

    public boolean isBackTranslation;
    public String backTranslationFull = "";
    public int realTranslationIndex;
}
