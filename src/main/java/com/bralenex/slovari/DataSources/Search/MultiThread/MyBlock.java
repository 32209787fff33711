package com.bralenex.slovari.DataSources.Search.MultiThread;

/**
 * The work of a MyAsyncTask: doing runs off the main thread, onFinish follows on that same thread.
 */
public interface MyBlock {
    boolean doing(MyAsyncTask myAsyncTask);
    void onFinish(boolean result, boolean isCancelled);
}
