package com.bralenex.slovari.DataSources.Results;

/**
 * Told when the device cannot speak the word.
 */
public interface TextToSpeechDataSourceTarget {
    void showNoTTSVoicesAndLanugagesFound();

    void showNoEnglishTTSInstalled();
}
