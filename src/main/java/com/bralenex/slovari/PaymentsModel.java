/*
 * Answers two feature queries: IS_PRO is fixed at false, and IS_DATABASE_INSTALLED reads a boolean
 * flag from the default shared preferences, which is false when the flag is absent.
 */
package com.bralenex.slovari;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bralenex.slovari.DataSources.InitialDataSource.InitialDataSource;

public class PaymentsModel {


    public static boolean IS_PRO(){
        return false;
    }

    public static boolean IS_DATABASE_INSTALLED(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(InitialDataSource.newDictionaryInstalledSetting, false);
    }

}
