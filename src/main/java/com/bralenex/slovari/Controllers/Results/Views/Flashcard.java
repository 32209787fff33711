/*
 * Plain flashcard record: string fields default to empty, while the boxed isIdiom starts null.
 */
package com.bralenex.slovari.Controllers.Results.Views;

public class Flashcard {
    public String word = "";
    public String transcription = "";
    public String translation = "";
    public Boolean isIdiom;
    public String examples = "";
}
