/*
 * Cell contract for the add-word table: receives word and subword text.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordTableDataSourceCell {
    void setCellValues(String wordText, String subword);
}
