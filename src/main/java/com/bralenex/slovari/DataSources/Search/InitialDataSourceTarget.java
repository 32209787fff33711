/*
 * UI callbacks for database preparation; implementers must be Activities, as onFinish casts them.
 */
package com.bralenex.slovari.DataSources.Search;


public interface InitialDataSourceTarget {
    void showDatabaseIsPreparingMessage();
    void showCantCopyDatabaseMessage();
    void hideDatabaseIsPreparingMessageWithResult(boolean processResult);
}
