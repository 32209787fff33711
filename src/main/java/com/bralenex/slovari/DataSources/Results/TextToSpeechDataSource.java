/*
 * Speaks a single word through Android's TextToSpeech and keeps one engine instance across calls.
 * playAudio stores the word and calls playTTS. playTTS reuses the engine when the locale is
 * unchanged and the context is still alive; otherwise it shuts down the old engine and creates a
 * new one, asking for the Google engine. The new engine's onInit callback then calls speakWord.
 * From Lollipop on, speakWord looks for English among the engine's languages, and when it finds
 * none it moves to the next entry in engineNames, whose onInit retries the word.
 */
package com.bralenex.slovari.DataSources.Results;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechDataSource implements TextToSpeech.OnInitListener {

    WeakReference<Context> weakContext;
    WeakReference<TextToSpeechDataSourceTarget> target;

    /**
     * The engine order is built in playTTS on Lollipop and later: the Google engine first if
     * installed, then the default engine, then the others. speakWord removes an engine from the
     * list when it lacks English.
     */
    ArrayList<String> engineNames = new ArrayList<String>();
    private TextToSpeech tts;
    String paramSelectedLocale;
    String currentEngine  = "";
    String googleTTSEngineName = "com.google.android.tts";
    boolean  hasGoogleTTS = false;
    /**
     * Set on engines created under the Google engine name; 1.0 would be the normal rate.
     */
    float  speechRate = .6f;
    /**
     * Set by a successful onInit and cleared when speakWord switches engines, so no
     * Lollipop-or-later speech starts before the new engine's onInit.
     */
    boolean isTTSReady = false;
    boolean isSettedDifferentSpeechRate = false;
    public String word;





    public void playAudio(Boolean isConnectedToInternet, Context context, String translateOrWord, String locale) {
        word = translateOrWord;

        playTTS(context.getApplicationContext(), locale);
    }


    private void playTTS(Context context, String selectedLocale) {

        // A new engine is needed on the first call, when paramSelectedLocale is still null, and
        // whenever the locale changes, for example from "en" to "ru".
        boolean needNewTTS = true;

        if(paramSelectedLocale != null) {
            needNewTTS = (paramSelectedLocale.equals(selectedLocale)) ? false : true;
        }

        // Only this reuse path speaks at once; a new engine speaks later from onInit.
        if((tts != null) && (weakContext != null) && (weakContext.get() != null) && !needNewTTS) {
             speakWord(context, selectedLocale);

        } else
        {
            weakContext = new WeakReference<Context>(context);
            paramSelectedLocale = selectedLocale;

            // Below Lollipop no engine list is built, and speakWord speaks without checking
            // languages.
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {

                if(tts != null) {
                    tts.shutdown();
                }

                // Speech rate and language are set right after construction, before onInit reports
                // the result.
                tts = new TextToSpeech(context, this, googleTTSEngineName);
                tts.setSpeechRate(speechRate);

                if(selectedLocale.toLowerCase().equals("en")) {
                    tts.setLanguage(Locale.US);
                } else {
                    tts.setLanguage(new Locale(selectedLocale));
                }
            }
            else
            {

                if(tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(context, this, googleTTSEngineName);

                tts.setSpeechRate(speechRate);

                if(selectedLocale.toLowerCase().equals("en")) {
                    tts.setLanguage(Locale.US);
                } else {
                    tts.setLanguage(new Locale(selectedLocale));
                }

                // currentEngine is recorded as the Google name, so speakWord removes that name
                // from engineNames if English is missing.
                currentEngine = googleTTSEngineName;

                //CHOOSING the best engine
                Collection<TextToSpeech.EngineInfo> engines = tts.getEngines();

                // Example: with engines Google, X (the default) and Y, X goes to the front, Y is
                // appended, and then Google is inserted first, giving Google, X, Y. If Google is
                // itself the default, only the first branch applies to it.
                for (TextToSpeech.EngineInfo engine : engines) {

                    if(googleTTSEngineName.equalsIgnoreCase(engine.name)) {
                        hasGoogleTTS = true;
                    } else if (tts.getDefaultEngine().equalsIgnoreCase(engine.name)) {
                        engineNames.add(0, engine.name);
                    } else {
                        engineNames.add(engine.name);
                    }
                }
                if(hasGoogleTTS){engineNames.add(0, googleTTSEngineName);}

            }
        }
    }


    @Override
    public void onInit(int initStatus) {

        // On success the engine is marked ready and speaks with the saved locale. Any throwable is
        // logged, so the callback itself does not throw.
        if (initStatus == TextToSpeech.SUCCESS) {
            isTTSReady = true;
            try {
                if((weakContext != null) && (weakContext.get() != null)) {
                    speakWord(weakContext.get(), paramSelectedLocale);
                }
            } catch (Throwable t) {
                Log.e("onInit this.speakWord", Log.getStackTraceString(t));
            }

        } else {
            System.out.print("initStatus == FFFFAAAAIIIILLLLLLL");

        }
    }





    @SuppressLint("NewApi")
    private void speakWord(Context context, String selectedLocale){


        if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(selectedLocale.toLowerCase().equals("en")) {
                tts.setLanguage(Locale.US);
            }
            else
            {
                tts.setLanguage(new Locale(selectedLocale));
            }


            // The three-argument speak call is used below Lollipop, with no check of isTTSReady.
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
        }

         else if (isTTSReady ) {
            Set<Locale> languages = new HashSet<Locale>();
            try {
                // If this throws, languages stays an empty set, which leads to the no-voices
                // branch below.
                languages = tts.getAvailableLanguages();
            } catch (Exception exception) {

            }

            //первое: есть ли languages
            if (languages != null && languages.size() > 0) {

                boolean hasEnLanguage = false;

                boolean hasUSCountry = false;
                boolean hasUKCountry = false;
                //второе: есть ли инглиш
                for (Locale language : languages) {
                    //пропускаем все, кроме английского
                    if ((language.getISO3Language().equalsIgnoreCase(Locale.US.getISO3Language()))) {
                        hasEnLanguage = true;
                        // так мы проверяем правильный ли инглиш
                        if ((language.getISO3Country().equalsIgnoreCase(Locale.US.getISO3Country()))) {
                            hasUSCountry = true;
                        } else if ((language.getISO3Country().equalsIgnoreCase(Locale.UK.getISO3Country()))) {
                            //проверяем Locale.UK
                            hasUKCountry = true;
                        }
                    }
                }
                //has en
                if (hasEnLanguage) {

                    // For "en", US English is preferred, then UK, then plain English.
                    if(selectedLocale.toLowerCase().equals("en")) {
                        if (hasUSCountry) {

                            tts.setLanguage(Locale.US);

                        } else if (hasUKCountry) {

                            tts.setLanguage(Locale.UK);

                        } else {

                            tts.setLanguage(Locale.ENGLISH);

                        }
                    } else {
                        tts.setLanguage(new Locale(selectedLocale));
                    }

                    if (currentEngine.equalsIgnoreCase(googleTTSEngineName)) {
                        isSettedDifferentSpeechRate = true;
                    }

                    else if (isSettedDifferentSpeechRate) {

                        isSettedDifferentSpeechRate = false;
                    }


                        // The four-argument speak call with the utterance id "playAudio" + word
                        // needs Lollipop, which is why the method carries SuppressLint.
                        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null,
                                "playAudio" + word);

                } else
                {
                    // Without English, the engine is marked not ready, the current engine is
                    // dropped from the list and the next one is created, and the word is spoken
                    // from that engine's onInit. For example, Google, X with Google current
                    // becomes X, and X is created.
                    isTTSReady = false;

                    engineNames.remove(currentEngine);
                    if (engineNames.size() > 0) {
                        //берем следущий engine

                        currentEngine = engineNames.get(0);
                        if(tts !=null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(context, this, currentEngine);

                        if (currentEngine == googleTTSEngineName) {
                            tts.setSpeechRate(speechRate);
                        }

                        if (selectedLocale.toLowerCase().equals("en")) {
                            tts.setLanguage(Locale.US);
                        } else {
                            tts.setLanguage(new Locale(selectedLocale));
                        }
                    } else {//у нас английский не установлен вообще
                        // With no engines left, the target is alerted and the word is still spoken
                        // by the current engine.
                        if (target != null && target.get() != null) {
                            target.get().showNoEnglishTTSInstalled();
                        }
                        isSettedDifferentSpeechRate = true;
                        if (selectedLocale.toLowerCase().equals("en")) {
                            tts.setLanguage(Locale.US);
                        } else {
                            tts.setLanguage(new Locale(selectedLocale));
                        }


                        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null,
                                "playAudio" + word);

                    }
                }
            } else {//нет Locale установлен вообще
                // When the engine reports no languages at all, the target is alerted and the word
                // is spoken anyway.
                if (target != null && target.get() != null) {
                    target.get().showNoTTSVoicesAndLanugagesFound();
                }
                isSettedDifferentSpeechRate = true;
                if(selectedLocale.toLowerCase().equals("en")) {
                    tts.setLanguage(Locale.US);
                } else {
                    tts.setLanguage(new Locale(selectedLocale));
                }
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null,
                        "playAudio" + word);
            }
         }

    }
}
