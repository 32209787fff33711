/*
 * A MyButton painted in the learning colour. createSubviews must follow construction, because only
 * that call stores the WordsDataSource and sets the background.
 */
package com.bralenex.slovari.Learning.Controllers.Words.Elements.StartTrainingButton;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.Elements.MyButton;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Learning.DataSources.Words.WordsDataSource;

public class StartTrainingButton extends MyButton
{
    private WordsDataSource _dataSource;

    public StartTrainingButton(Context context)
    {
        super(context);
    }

    public void createSubviews(Context context, WordsDataSource dataSource)
    {
        _dataSource = dataSource;

        setBackgroundColor(AppDesignColors.COLOR_OF_LEARNING);
    }
}
