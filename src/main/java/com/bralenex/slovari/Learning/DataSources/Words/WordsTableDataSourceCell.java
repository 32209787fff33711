/*
 * Row view contract: a row is filled either as a word with a bold flag and three progress
 * fractions, or as a section header.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

import com.bralenex.slovari.Learning.Models.IndexPath;

//UITableViewCell
public interface WordsTableDataSourceCell {
    void setCellValues(String titleText, String subtitleText, IndexPath indexPath, boolean isBold, double learningProgress, double backwardProgress, double repeatProgress);
    void setHeaderValues(String headerString, int sectionIndex, boolean prevIsGroup);
}
