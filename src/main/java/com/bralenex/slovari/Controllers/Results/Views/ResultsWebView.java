/*
 * Renders the current Slovo from the shared static ResultDataSource as a self-contained HTML page
 * inside an Android WebView: inline CSS, helper JavaScript, the word and transcription headings,
 * an optional irregular-verb table, then the translation markup. The constructor and reloadData
 * both copy ResultDataSource.staticResultDataSource.fullSlovo into fullSlovo and call
 * loadFullWordHTML, keeping the view invisible until the page has loaded. Once loaded, the page is
 * driven through evaluateJavascript on KitKat and newer to change the font size, clear checkboxes
 * or collect checked translations. Checked items come back as markup that TranslationsXMLParser
 * turns into Flashcard objects, which are passed to _resultDataSource.
 */
package com.bralenex.slovari.Controllers.Results.Views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralenex.slovari.DataSources.Results.ResultDataSource;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Models.Slovo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultsWebView extends WebView {

    /**
     * Receives the parsed flashcards from getSelectedTranslationsItems. The owner must assign it
     * before that method runs, otherwise its callback throws.
     */
    public ResultDataSource _resultDataSource;

    /**
     * Snapshot of the word being shown. It is refreshed only in the constructor and in reloadData,
     * so later changes to the shared data source are not drawn until reloadData runs.
     */
    private Slovo fullSlovo;
    /**
     * Ensures reloadData installs its WebChromeClient only once for this view, however many times
     * it is called.
     */
    private boolean isWebClientSetted;

    //MARK: - Initialization
    public ResultsWebView(Context context) {

        super(context);

        // Requires staticResultDataSource and its fullSlovo to be set before construction, because
        // loadFullWordHTML below dereferences fullSlovo for the word, transcription and
        // translation.
        this.fullSlovo = ResultDataSource.staticResultDataSource.fullSlovo;

        // Settings of the WebView
        WebSettings settings = this.getSettings();
        // JavaScript is needed for the helper functions embedded in the page head and for the
        // onload handler that preselects a back translation.
        settings.setJavaScriptEnabled(true);
        // Matches the UTF-8 charset declared in the generated page head and the encoding passed to
        // loadDataWithBaseURL, so non-ASCII text renders correctly.
        settings.setDefaultTextEncodingName("utf-8");

        //Self Settings
        this.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {

                // Shows the view after the first page load, then detaches this client so it does
                // not handle later loads. From then on, the WebChromeClient installed by
                // reloadData is what makes the view visible again.
                view.setVisibility(View.VISIBLE);
                view.setWebViewClient(null);

            }


        });

        // Starts hidden, so a partially rendered page is never shown; onPageFinished above reveals
        // it.
        this.setVisibility(View.INVISIBLE);
        this.loadFullWordHTML();

    }

    //MARK: - Full Word rendering

    public void loadFullWordHTML() {

        //Font Size
        int fontSize = AppDesignFonts.FONT_SIZE_OF_WEBVIEW(getContext());

        //Small fix for positions of input checkboxes
        String inputPositionCSS;

        // KitKat and newer only nudge checkboxes down by a fixed half pixel. Older versions shift
        // them up and also scale them with the ratio of the current font size to the default size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //Small fix for positions of input checkboxes in WebKit Next version
            inputPositionCSS = "position:relative;top:0.5px;";

        } else {

            //Small fix for positions of input checkboxes in WebKit Old version
            float scale = fontSize / AppDesignFonts.DEFAULT_FONT_SIZE;

            // Ratios below 1 are raised to 1.0, so checkboxes are only ever enlarged and never
            // shrunk below their natural size.
            if (scale < 1) {
                scale = 1.0f;
            }

            // The float is written straight into the transform, so a scale of 1.0 produces
            // "scale(1.0,1.0)" inside the input rule appended at the end of the base CSS.
            inputPositionCSS = "position:relative;top:-1.5px;-webkit-transform: scale(" + scale + "," + scale + ");";

        }


        //CSSs
        String CSSs = "* { -webkit-text-size-adjust:none; }" +
                "@font-face { font-family: MyArialItalic; src: url('file:///android_asset/fonts/arial_italic.ttf')}" +
                "body {}" +
                "word {display:block; font-weight:bold;}" +
                "translation {display:block;margin:0.7em 0;padding-left:4px;}" +
                "usingdescr {font-style:italic;font-family:MyArialItalic;}" +
                "example {display:block;color:#606060;margin:.5em 5px .5em 10px;}" +
                "example, trid {font-size:0.95em; line-height:1.2em;}" +
                "exwords, tridwords {}" +
                "extranslation, tridtranslation {}" +
                "exdel, triddel {}" +
                "trid {display:block;color:#606060;margin:0 5px 0 10px;}" +
                "trword {line-height:1.25em;}" +
                ".tridstars {margin:4px 0 -4px 1em;color:#606060;}" +
                "exdel, triddel {}" +
                "descr {color:#080;font-style:italic;font-family:MyArialItalic;}" +
                "brackets {font-style:italic;font-family:MyArialItalic;color:#575757;}" +
                "#irrVerbs {margin-top:1em;}" +
                "#irrVerbsTable {font-size:0.95em;width:100%;background-color:#f2f2f2; border-collapse:collapse;}" +
                "#irrVerbsTable td {border:1px solid gray;text-align:center;}" +
                "#irrVerbsTable tbody td {line-height:1.5em; padding:0.5em 0.2em;}" +
                "#irrVerbsTable th {padding:0.5em 0.2em;border:1px solid gray; font-weight:normal;}" +
                "#irrVerbsTable i {font-family:Arial;}" +
                "#irrVerbsTable th .header {font-family:Arial;color:#606060;}" +
                "#irrVerbsTable .tip {font-size:0.9em;color:#606060;}" +
                "#irrVerbsTable tfoot td {font-size:0.9em;color:#606060;padding:0.5em;}" +
                "h1, h2, h3 {text-align:center;}" +
                "h2 {font-weight:normal;}" +
                "input {" +
                inputPositionCSS +
                "}";

        //Screen type of the device
        int deviceType = AppDesignDevices.GET_SCREEN_TYPE(getContext());

        //Adding depending on the device CSSs
        if (deviceType == 2) {

            // Screen-type codes come from AppDesignDevices.GET_SCREEN_TYPE. Only 2 and 3 get their
            // own rules, and every other value falls to the else branch. These rules are appended
            // after the base CSS, so at equal specificity they win, for example the body font size
            // and the h1/h2 margins.
            CSSs += "body {padding:3px 0 7px 0;font-size:" + fontSize + "px;}" +
                    "#alltranslations {margin-top:1.0em;}" +
                    "example {padding-right:0.18em;}" +
                    "trword {}" +
                    "trword descr {}" +
                    "trword brackets {}" +
                    "h1 {margin:0.9em 0 0.9em 0;font-family:\"Arial-BoldMT\";font-size:32px;}" +
                    "h2 {margin:-.8em 0 0.1em 0;font-weight:normal;font-size:24px;}";

        } else if (deviceType == 3) {

            // Type 3 adds wider body padding and side margins for example and trid blocks, and
            // enlarges the irregular-verb table text. Its h1 and h2 keep the default font family
            // and size, because only the margins are set here.
            CSSs += "body {padding:19px;font-size:" + fontSize + "px;}" +
                    "usingdescr {}" +
                    "descr {}" +
                    "brackets {}" +
                    "trword {}" +
                    "trword descr {}" +
                    "trword brackets {}" +
                    "example, trid {margin-left:.7em; margin-right:.7em;}" +
                    "#alltranslations {padding-top:0.8em;}" +
                    "h1 {margin:1.0em 0 1.0em 0;}" +
                    "h2 {margin:-0.9em 0 0.1em 0;}" +
                    "#irrVerbsTable {font-size:1.05em;}";
        } else {

            // Fallback for every other screen type. Like the other branches, it sets the body font
            // size in CSS, which updateFontSize can later override through an inline style without
            // reloading.
            CSSs += "body {padding:3px 0 3px 0;font-size:" + fontSize + "px;}" +
                    "#alltranslations {margin-top:1.0em;}" +
                    "trword {}" +
                    "trword descr {}" +
                    "trword brackets {}" +
                    "h1 {margin:.8em 0 .8em 0;font-family:\"Arial-BoldMT\";font-size:32px;}" +
                    "h2 {margin:-.75em 0 0 0;font-weight:normal;font-size:24px;}";


        }

        //JS is needed for grabbing of selected items of translation or idiom


        String headJS = "function getSelectionHtml() {" +
                "   var html = '';" +
                "   var sel = window.getSelection();" +
                "   if (sel.rangeCount) {" +
                "       var container = document.createElement('div');" +
                "       for (var i = 0, len = sel.rangeCount; i < len; ++i) {" +
                "           if (sel.getRangeAt(i).text != '') container.appendChild(sel.getRangeAt(i).cloneContents());" +
                "       }" +
                "       html = container.innerHTML;" +
                "   }" +
                "   return html;" +
                "}" +


                "function getCheckedTranslations() {" +

                "    var allTranslations = document.querySelectorAll(\"translation,trid\");" +
                "    var result = '';" +

                "    for (var i = 0, len = allTranslations.length; i <= len; i++) {" +

                "        var originalTranslation = allTranslations[i];" +
                "        if (originalTranslation != undefined) {" +

                "            translation = originalTranslation.cloneNode(true);" +

                "            var checkboxes = translation.getElementsByTagName('input');" +
                "            var isChecked = checkboxes.length > 0 ? checkboxes[0].checked : true;" +

                "            if(isChecked) {" +

                "                if (checkboxes.length > 0) {" +
                "                    translation.removeChild(checkboxes[0]);" +         //removing the checkbox from the copied translation or trid
                "                }" +

                "                if (translation.tagName == 'TRANSLATION') {" +
                "                    result += translation.outerHTML;" +
                "                } else {" +
                "                    var trword = translation.getElementsByTagName('tridwords');" +
                "                    var tridtranslation = translation.getElementsByTagName('tridtranslation');" +

                "                    if (trword.length > 0 && tridtranslation.length > 0) {" +
                "                        result += '<idiom><idiomword>' + trword[0].innerHTML + '</idiomword><idiomtranslation>' + tridtranslation[0].innerHTML + '</idiomtranslation></idiom>';" +
                "                    }" +
                "                }" +
                "            }" +
                "        }" +
                "    }" +

                "    return result;" +
                "}" +

                "function uncheckTranslations(skip) {" +

                "    var allInputs = document.getElementsByTagName('input');" +

                "    for (var i = 0, len = allInputs.length; i <= len; i++) {" +

                "        var checkbox = allInputs[i];" +

                "        var isChecked = checkbox.checked;" +
                "        if(isChecked) {" +

                "            checkbox.checked = '';" +
                "            if (skip != true) " +
                "            checkbox.disabled = 'disabled';" +
                "        }" +
                "    }" +

                "}" +

                "function uncheckFirstSelectedCheckbox(skip) {" +

                "    var allInputs = document.getElementsByTagName('input');" +

                "    for (var i = 0, len = allInputs.length; i <= len; i++) {" +

                "        var checkbox = allInputs[i];" +

                "        var isChecked = checkbox.checked;" +

                "        if(isChecked) {" +

                "            checkbox.checked = '';" +
                "            if (skip != true) " +
                "            checkbox.disabled = 'disabled';" +

                "                break;" +

                "        }" +
                "    }" +

                "}" +
                "function updateOrientation(isLandscape) {" +
                "    if(isLandscape) {" +
                "        document.getElementById(\"viewport\").setAttribute(\"content\", \"width=device-height, user-scalable=no\");" +
                "    } else {" +
                "        document.getElementById(\"viewport\").setAttribute(\"content\", \"width=device-width, user-scalable=no\");" +
                "    }" +
                "}" +

                "function selectTranslation(trNum) {" +

                "    var allTranslations = document.getElementsByTagName('translation');" +

                "    for (var i = 0, len = allTranslations.length; i <= len; i++) {" +

                "        var translation = allTranslations[i];" +

                "        var checkboxes = translation.getElementsByTagName('input');" +

                "        if (checkboxes.length > 0) {" +

                "            if (i+1 == trNum) {" +
                "                var checkbox = checkboxes[0];" +
                "                checkbox.checked = 'checked'" +
                "            }" +

                "            if (i+1 == trNum) {" +
                "               translation.setAttribute('class', 'yellow');" +
                "            }" +
                "        }" +
                "    }" +

                "}" +

                "function updateBodyWidth(bodyWidth) {" +
                "    var bodyElements = document.getElementsByTagName('body');" +

                "    for (var i = 0, len = bodyElements.length; i <= len; i++) {" +

                "        var bodyElement = bodyElements[i];" +

                "        if (bodyWidth == 0) {" +
                "            bodyElement.setAttribute('style', '');" +
                "        } else {" +
                "            bodyElement.setAttribute('style', 'width:' + bodyWidth + 'px');" +
                "        }" +
                "    }" +
                "}" +

                "function updateFontSize(newFontSize) {" +
                "    var bodyElements = document.getElementsByTagName('body');" +

                "    for (var i = 0, len = bodyElements.length; i <= len; i++) {" +

                "        var bodyElement = bodyElements[i];" +

                "        bodyElement.style.fontSize = newFontSize + \"px\";" +
                "    }" +
                "}";

        //Adding an onLoad function for selecting the needed translation, if this word is Back Translation
        if (this.fullSlovo.isBackTranslation) {

            // selectTranslation compares its argument with i+1, so it treats the number as
            // 1-based. A value of 2 checks the checkbox of the second translation element, if that
            // element has one, and gives it class "yellow". The handler runs only after the whole
            // page has loaded.
            headJS += "window.onload = function() {selectTranslation(" + this.fullSlovo.realTranslationIndex + ");};";

        }
        //	Head / CSS / JS
        String HTML = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" +
                "<meta id=\"viewport\" name=\"viewport\" " +
                "content=\"width=" + (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "device-height" : "device-width") + ", user-scalable=no\" />" +
                "<title></title><style type=\"text/css\">" +
                CSSs +
                "</style>" +
                "<script type=\"text/javascript\">" +
                headJS +
                "</script>" +
                "</head><body style=\"background:white;\">";

        //	Head
        HTML = HTML + "<h1>" + this.fullSlovo.word + "</h1>";

        //	If there is no transcription, script does not adding name for it
        if (this.fullSlovo.transcription.length() > 0) {

            // The transcription must be non-null. An empty one omits the h2 entirely, so the h2
            // rules with negative top margins have no element to pull under the heading.
            HTML = HTML + "<h2>" + this.fullSlovo.transcription + "</h2>";

        }

        //
        //Body
        //

        String translation = this.fullSlovo.translation;

        //	Working with Irregular Verbs
        if ((this.fullSlovo.irrVerbs != null) && (this.fullSlovo.irrVerbs.length() > 0)) {

            // The pipe is escaped because split takes a regular expression. String.split drops
            // trailing empty fields, so "a|b||" yields two items, and every position that is
            // missing keeps the default set below.
            ArrayList<String> strArr = new ArrayList<String>(Arrays.asList(this.fullSlovo.irrVerbs.split("\\|")));

            //[0] - tip for the main word
            //[1] - second form
            //[2] - third form
            //[3] - top text
            //[4] - footer text
            //[5] - tip for the second row (if present, the second row is shown)
            //[6] - second form of the second row
            //[7] - third form of the second row

            //main tip
            String irrMainTip = "";

            //forms
            String irrForm2 = "", irrForm3 = "";

            //Top text
            String topText = "";

            //Footer text
            String footerText = "";

            //second row
            String irrSecondTip = null;
            // irrSecondTip stays null unless a sixth field is present, and that null chooses the
            // one-row layout further down. An empty sixth field counts as present only when later
            // fields follow it, because a trailing empty field is dropped by split.
            String irrSecondForm2 = "", irrSecondForm3 = "";

            //Counter
            int strInd = 0;

            // Fields are assigned by their position in the list. Any items beyond index 7 fall to
            // the default case and are ignored.
            for (String elem : strArr) {

                //Low string
                System.out.println("form (" + strInd + ") = " + elem);

                // "/" => "<br />", "(" => "<br /><div class=\"tip\">(", ")" => ")</div>" for the forms
                switch (strInd) {
                    case 0:
                        irrMainTip = elem;
                        break;
                    case 1:
                        // The "/" replacement must run first, because the markup inserted by the
                        // later passes contains slashes that it would break. For example, "a/b
                        // (x)" becomes "a<br />b <br /><div class=\"tip\">(x)</div>", which puts
                        // the part in brackets on its own line as a tip.
                        irrForm2 = elem.replace("/", "<br />").replace("(", "<br /><div class=\"tip\">(")
                                .replace(")", ")</div>");
                        break;
                    case 2:
                        irrForm3 = elem.replace("/", "<br />").replace("(", "<br /><div class=\"tip\">(")
                                .replace(")", ")</div>");
                        break;
                    case 3:
                        topText = elem;
                        break;
                    case 4:
                        footerText = elem;
                        break;
                    case 5:
                        irrSecondTip = elem;
                        break;
                    case 6:
                        // Second-row forms use the same ordered replacements as the first row, so
                        // slashes and brackets render the same way in both rows.
                        irrSecondForm2 = elem.replace("/", "<br />").replace("(", "<br /><div class=\"tip\">(")
                                .replace(")", ")</div>");
                        break;
                    case 7:
                        irrSecondForm3 = elem.replace("/", "<br />").replace("(", "<br /><div class=\"tip\">(")
                                .replace(")", ")</div>");
                        break;
                    default:

                        break;
                }

                strInd = strInd + 1;

            }

            // These strings stay empty unless the chosen layout fills them, so the table markup
            // below can concatenate all three unconditionally.
            String irrTopTips = "";
            String irrTips = "";
            String irrTips2Tip = "";

            //Two rows of forms, each with its own tip row
            if (irrSecondTip != null) {
                //Second row
                irrTopTips = "<tr><td colspan=\"3\"><div class=\"tip\">" + irrSecondTip + "</div></td>" +
                        "</tr><tr><td>" + this.fullSlovo.word + "</td>" +
                        "<td>" + irrSecondForm2 + "</td><td>" + irrSecondForm3 + "</td></tr>";

                //Tip row above the first row
                irrTips2Tip = "<tr><td colspan=\"3\"><div class=\"tip\">" + irrMainTip + "</div></td>" +
                        "</tr>";
            } else {

                //Main Word with tip
                irrTips = "<br /><div class=\"tip\">" + irrMainTip + "</div>";

            }

            // The header holds topText and two fixed column titles. The row order is: the main tip
            // row (two-row layout only), the word row with its inline tip (one-row layout only)
            // and the first forms, then the second tip and forms rows (two-row layout only). The
            // footer row is added only when footerText is non-empty.
            String irrVerbsHTML = "<div id='irrVerbs'>" +
                    "<table id='irrVerbsTable'><thead>" +
                    "<tr><th width=\"33.3%%\">" + topText + "</th>" +
                    "<th width=\"33.3%%\"><div class=\"header\">2-я форма глагола<br />(прош. время):</div></th>" +
                    "<th width=\"33.3%%\"><div class=\"header\">3-я форма глагола<br />(причастие):</div></th></tr></thead>" +
                    "" + irrTips2Tip + "<tbody>" +
                    (footerText.length() > 0 ? "<tfoot><tr><td colspan=\"3\">" + footerText + "</td></tr></tfoot>" : "") +
                    "<tr><td>" + this.fullSlovo.word + irrTips + "</td>" +
                    "<td>" + irrForm2 + "</td><td>" + irrForm3  + "</td></tr>" +
                    irrTopTips +
                    "</tbody></table></div>";

            // The table goes directly under the headings and before the alltranslations block.
            HTML += irrVerbsHTML;

        }

        //Concatenation of translation and full HTML
        HTML = HTML + "<div id='alltranslations'>" + translation + "</div>";

        //End of full HTML
        HTML = HTML + "</body></html>";

        // Loading is asynchronous: the page's helper functions exist only after it finishes, and
        // the evaluateJavascript calls in the methods below rely on them.
        this.loadDataWithBaseURL(null, HTML, "text/html", "UTF-8", null);

    }

    //MARK: - Update Font Size for WebView
    public void updateWebViewFontSize() {

        //Font Size
        int fontSize = AppDesignFonts.FONT_SIZE_OF_WEBVIEW(getContext());

        // evaluateJavascript is used only from KitKat on. There the body font size is changed in
        // place, which keeps the current checkbox states and scroll position. Older versions
        // rebuild the whole page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The callback ignores the result because updateFontSize returns nothing.
            this.evaluateJavascript("updateFontSize(" + fontSize + ");", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });

        } else {

            //In Old version it's easier to reload data
            loadFullWordHTML();

        }

    }

    //MARK: - Reload Data

    public void reloadData() {

        try {

            //Hiding
            this.setVisibility(View.INVISIBLE);
            // The chrome client is installed on the first reload only. By then the constructor's
            // WebViewClient has usually removed itself, so from that point this client is the one
            // that shows the view again.
            if (!this.isWebClientSetted) {

                this.isWebClientSetted = true;

                this.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At full progress the page is scrolled to the top, so a newly loaded word
                        // does not open at the previous word's scroll offset, and only then is it
                        // revealed.
                        if (newProgress >= 100) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                                // On KitKat and newer the scroll is done inside the page with
                                // JavaScript. Older versions scroll the WebView itself.
                                view.evaluateJavascript("window.scrollTo(0, 0);", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });

                            } else {

                                view.scrollTo(0, 0);

                            }

                            //Showing
                            view.setVisibility(View.VISIBLE);

                        }
                        super.onProgressChanged(view, newProgress);
                    }

                });

            }

        } catch (Exception e) {

            // If setting up the client throws, the view is shown at once so it is not left
            // invisible, and the reload below still goes ahead.
            e.printStackTrace();

            //Showing
            this.setVisibility(View.VISIBLE);

        }

        // Takes a fresh snapshot of the shared word before rendering; without it, the previously
        // shown word would be drawn again.
        this.fullSlovo = ResultDataSource.staticResultDataSource.fullSlovo;
        this.loadFullWordHTML();

    }

    //MARK: - Remove Data

    public void removeData() {

        //clear content
        this.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);

    }

    //Grabbing of all the items of word selected by the user

    public void getSelectedTranslationsItems() {

        // Below KitKat nothing is evaluated, so no flashcards are delivered and _resultDataSource
        // is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            this.evaluateJavascript("getCheckedTranslations();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {

                    //Parsing the XML and getting the flashcards
                    TranslationsXMLParser xmlParser = new TranslationsXMLParser();
                    // getCheckedTranslations concatenates the outerHTML of every checked
                    // translation element, and of any without a checkbox, with the checkbox
                    // removed. For each checked trid it adds an idiom element that wraps idiomword
                    // and idiomtranslation. The current word and transcription are passed along so
                    // each flashcard can carry them.
                    List<Flashcard> flashcards = xmlParser.parseHTML(result, fullSlovo.word, fullSlovo.transcription);

                    // Delivery requires _resultDataSource. If it is unset, the callback throws on
                    // the UI thread instead of dropping the result silently.
                    if (_resultDataSource != null) {
                        _resultDataSource.flashcardsOpeningEnded(flashcards);
                    } else {
                        throw new RuntimeException("getSelectedTranslationsItems() -> _resultDataSource == null");
                    }

                }
            });


        }

    }

    //MARK: - UnChecking Checkboxes

    public void uncheckWebViewCheckboxes(boolean skip) {

        // Below KitKat this method does nothing, so the checkboxes keep their state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Only the first checked checkbox in document order is cleared. With skip false it is
            // also disabled so it cannot be checked again; with skip true it stays enabled.
            this.evaluateJavascript("uncheckFirstSelectedCheckbox(" +
                    (skip ? "true" : "false") + ");",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });

        }

    }

}
