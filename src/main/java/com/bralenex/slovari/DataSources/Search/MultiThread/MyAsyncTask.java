package com.bralenex.slovari.DataSources.Search.MultiThread;

import android.os.AsyncTask;

/**
 * Runs block.doing on a background thread, then block.onFinish on the same thread. A doing that
 * throws is reported as a false result.
 */
public class MyAsyncTask {

    public MyBlock block;

    public void execute() {
        final MyBlock runningBlock = block;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                boolean result;
                try {
                    result = runningBlock.doing(MyAsyncTask.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                runningBlock.onFinish(result, false);
            }
        });
    }
}
