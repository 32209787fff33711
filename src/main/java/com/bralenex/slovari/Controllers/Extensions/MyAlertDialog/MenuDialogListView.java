/*
 * ListView subclass that adds nothing and behaves as a plain ListView.
 */
package com.bralenex.slovari.Controllers.Extensions.MyAlertDialog;

import android.content.Context;
import android.widget.ListView;

public class MenuDialogListView extends ListView {

    public MenuDialogListView(Context context) {
        super(context);
    }
}
