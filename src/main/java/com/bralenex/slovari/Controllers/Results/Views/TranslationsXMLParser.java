/*
 * Turns a dictionary entry's XML-like markup into a list of Flashcard objects, using a
 * hand-written character scanner. parseHTML walks the characters and calls parserDidStartElement
 * and parserDidEndElement for tags and foundCharacters for the text between them. These three
 * share the fields below: text builds up in _currentString and moves into the flashcard under
 * construction when a field element closes. A flashcard is added to the result when its
 * translation or idiom element closes with a non-empty translation.
 */
package com.bralenex.slovari.Controllers.Results.Views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TranslationsXMLParser {
    /**
     * Reset at each parseHTML call, so one instance handles one parse at a time.
     */
    List<Flashcard> _flashcards;
    Flashcard _currentFlashcard;


    String _word;
    String _transcription;


    String _currentElement;
    String _currentString;
    String _notTagString;


    public List<Flashcard> parseHTML(String htmlString, String word, String transcription)
{
    _flashcards = new ArrayList<>();

    _word = word;
    _transcription = transcription;


    _currentElement = "";
    _currentString = "";
    _notTagString = "";

    // The wrapper's closing tag makes the scanner flush any text after the last real tag.
    htmlString = "<body>" + htmlString + "</body>"; //Wrap the content in a root element

    htmlString = htmlString.replace("\\u003C", "<");
    htmlString = htmlString.replace("\\n", " ");

    char[] array = htmlString.toCharArray();

    boolean isOpenTag = true;
    boolean tagStarted = false;


    for (char ch : array)
    {
        if (tagStarted) {

            if (ch == '>') {
                if (isOpenTag) {
                    parserDidStartElement(_currentElement.trim());
                } else {
                    parserDidEndElement(_currentElement.trim());
                }
                tagStarted = false;

            } else if (ch == '/') {
                isOpenTag = false;
            } else {
                _currentElement = _currentElement + ch;
            }

        } else {

            if (ch == '<') {
                _notTagString = _notTagString.replace("\\t", " ");
                _notTagString = _notTagString.replace("\\\"", "\""); //Escaped double quotes

                // The text before each '<' is flushed even when it is empty; foundCharacters also
                // clears _notTagString.
                foundCharacters(_notTagString);
                _currentElement = "";

                tagStarted = true;
                isOpenTag = true;

            } else {
                _notTagString = _notTagString + ch;
            }
        }
    }

    return _flashcards;
}

    private void parserDidStartElement (String element)

{
    element = element.trim();
    if (element.indexOf(" ") != -1)
    {
        // Attributes are dropped: only the first space-separated token names the element.
        List<String> strings = new ArrayList<>(Arrays.asList(element.split(" ")));
        element = strings.get(0);
    }

    if (element.equals("translation"))
    {
        _currentFlashcard = new Flashcard();
        _currentFlashcard.word = _word;
        _currentFlashcard.transcription = _transcription;
    }
    else if (element.equals("idiom"))
    {
        _currentFlashcard = new Flashcard();
        _currentFlashcard.isIdiom = true;
    }
    else if (
            element.equals("trword") ||
                    element.equals("example") ||
                    element.equals("trid") ||
                    element.equals("idiomword") ||
                    element.equals("idiomtranslation")
            )
    {
        // Each field element starts with an empty buffer, so text gathered between fields is
        // discarded.
        _currentString = "";
    }

    _currentElement = element;
}



    private void foundCharacters(String string)
{

    if (_currentString != null)
    {
        // Text read while the current element is descr goes in parentheses: with a buffer of
        // "run", the descr text " quickly " gives "run (quickly) ", and blank descr text adds
        // nothing.
        if (_currentElement != null && _currentElement.equals("descr"))

        {
            //Между описанием и переводом должны стоять скобки, чтобы оформить описание.
            if (!string.trim().equals(""))

            {
                _currentString = _currentString + " (" + string.trim() + ") ";
            }
        }
        else
        {
            _currentString = _currentString + string;
        }
    }
    System.out.print("_currentString = " + _currentString);
    _notTagString = "";

}

    private void parserDidEndElement(String element)

{

    if (_currentString != null && (
            element.equals("trword") ||
                    element.equals("example") ||
                    element.equals("trid") ||
                    element.equals("idiomword") ||
                    element.equals("idiomtranslation")
    ))

    {
        _currentString = _currentString.replaceAll("\\s+", " "); //Все пробельные символы, включая \n, сводятся к одному пробелу
    }

    if (element.equals("trword") || element.equals("idiomtranslation"))
    {
        _currentString = _currentString.replace("  ", " "); //Двойные пробелы ни к чему


        _currentFlashcard.translation = _currentString.trim();

        _currentString = "";
    }
    else if (element.equals("example") || element.equals("trid"))
    {
        // Each example or trid gets a leading newline. When examples starts empty, examples a and
        // b give \na\nb, and the trim applied when translation closes turns this into a\nb.
        _currentFlashcard.examples = _currentFlashcard.examples + "\n" + _currentString.trim();
        _currentString = "";
    }
    else if (element.equals("idiomword"))
    {
        _currentFlashcard.word = _currentString.trim();
        _currentString = "";
    }
    else if (element.equals("translation") || element.equals("idiom")) {

        // Entries whose translation stayed null or empty are dropped, and _currentFlashcard is
        // cleared in either case.
        if (_currentFlashcard.translation != null && !_currentFlashcard.translation.equals(""))

        {
            if (!_currentFlashcard.examples.equals(""))
            {
                _currentFlashcard.examples = _currentFlashcard.examples.trim();
            }

            _flashcards.add(_currentFlashcard);
        }
        _currentFlashcard = null;
    }
    // Clearing the current element after its own closing tag stops later text from being treated
    // as descr; closing a child does not restore the parent's name.
    if (_currentElement.equals(element))
    {
        _currentElement = "";
    }
}
}
