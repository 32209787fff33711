package com.bralenex.slovari.DataSources.Results;

/**
 * The results panel, as ResultDataSource drives it.
 */
public interface ResultDataSourceTarget {
    void showMessage(String message, String buttonTitle);

    void updateWebView();

    void showTTSLoadingMessage();

    void getSelectedTranslations();

    void uncheckHTMLCheckboxes(boolean skip);
}
