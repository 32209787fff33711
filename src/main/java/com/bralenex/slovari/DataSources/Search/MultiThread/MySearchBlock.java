package com.bralenex.slovari.DataSources.Search.MultiThread;

import com.bralenex.slovari.Models.Slovo;

import java.util.ArrayList;

/**
 * The work of a MySearchAsyncTask: doing finds the words, onFinish gets them with the task's
 * cancel flag and the text the task searched for.
 */
public interface MySearchBlock {
    ArrayList<Slovo> doing(MySearchAsyncTask task);
    void onFinish(ArrayList<Slovo> result, boolean isCanceled, String taskSearchText);
}
