package com.bralenex.slovari.DataSources.Search.MultiThread;

import android.content.Context;

import com.bralenex.slovari.Models.Slovo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One search for taskSearchText. execute runs on the calling thread (callers start it from a
 * background thread). A later search sets isCanceled; the search steps check it and stop early.
 */
public class MySearchAsyncTask {

    public WeakReference<Context> weakContext;
    public MySearchBlock block;
    public String taskSearchText;
    public AtomicBoolean isCanceled = new AtomicBoolean(false);

    public void execute() {
        ArrayList<Slovo> result = block.doing(this);
        block.onFinish(result, isCanceled.get(), taskSearchText);
    }
}
