package com.bralenex.slovari;

import com.bralenex.slovari.Controllers.Results.Views.Flashcard;
import com.bralenex.slovari.Controllers.Results.Views.TranslationsXMLParser;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TranslationsXMLParserTest {

    @Test
    public void parsesTheCheckedTranslationsAndIdiomsAsThePageReturnsThem() {
        // evaluateJavascript hands the page's string over JSON-encoded: quoted, '<' as \u003C.
        String reply = "\"\\u003Ctranslation class=\\\"yellow\\\">\\u003Ctrword>\\u003Cdescr>полит.\\u003C/descr> палата\\n  дома\\u003C/trword>"
                + "\\u003Cexample>to \\\"run\\\"\\u003C/example>\\u003Cexample>two\\u003C/example>\\u003C/translation>"
                + "\\u003Ctranslation>\\u003C/translation>"
                + "\\u003Cidiom>\\u003Cidiomword>in the long run\\u003C/idiomword>\\u003Cidiomtranslation>в конечном счёте\\u003C/idiomtranslation>\\u003C/idiom>\"";
        List<Flashcard> cards = new TranslationsXMLParser().parseHTML(reply, "run", "[rʌn]");

        // The reply holds three elements but yields two cards; the empty translation element
        // produces none.
        assertEquals(2, cards.size());
        assertEquals("run", cards.get(0).word);
        assertEquals("[rʌn]", cards.get(0).transcription);
        // The descr text is wrapped in parentheses, and the newline plus indent in "палата\n
        // дома" collapse to one space.
        assertEquals("(полит.) палата дома", cards.get(0).translation);
        // Examples are unescaped and joined with a newline, in page order.
        assertEquals("to \"run\"\ntwo", cards.get(0).examples);
        assertNull(cards.get(0).isIdiom);
        assertEquals("in the long run", cards.get(1).word);
        // Idiom cards take their word from idiomword and leave the transcription empty instead of
        // using the one passed in.
        assertEquals("", cards.get(1).transcription);
        assertEquals("в конечном счёте", cards.get(1).translation);
        // Ordinary translations leave isIdiom null, while idioms set it to TRUE.
        assertEquals(Boolean.TRUE, cards.get(1).isIdiom);
    }
}
