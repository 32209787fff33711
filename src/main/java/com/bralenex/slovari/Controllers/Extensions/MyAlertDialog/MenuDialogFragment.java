/*
 * Shows a dialog whose body is a list of three color names, under a custom title made of two
 * centred text lines and with a star icon. The adapter is built once in onCreate, which the
 * fragment lifecycle runs before onCreateDialog. Each onCreateDialog call then builds a fresh list
 * view bound to that adapter, with this fragment as its click listener. A tap on a row only writes
 * its position and id to the log.
 */
package com.bralenex.slovari.Controllers.Extensions.MyAlertDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class MenuDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    public ListView mListview; // да, не очень красиво
    private ArrayAdapter<String> mListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateDialog, so every dialog this fragment builds shares
        // one adapter; it needs getActivity, so the fragment must already be attached.
        mListAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1,
                new String[] { "Red", "Green", "Blue" });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mListview = new MenuDialogListView(getActivity());// сделать что-то с высотой списка (добавить скролл) + использование дополнительных шрифтов.
        mListview.setOnItemClickListener(this);
        mListview.setAdapter(mListAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The vertical layout stacks the title above the subtitle; the gap between them is split
        // as 30 below the first line and 20 above the second.
        LinearLayout titleLayout = new LinearLayout(getActivity());
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(getActivity());
        tv.setTextColor(Color.BLACK);
        tv.setText("Заголовок");
        tv.setPadding(0, 50, 0, 30);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        titleLayout.addView(tv);

        TextView tv2 = new TextView(getActivity());
        tv2.setTextColor(Color.BLACK);
        tv2.setText("Подзаголовок");
        tv2.setPadding(0, 20, 0, 50);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(17);
        titleLayout.addView(tv2);

        builder.setCustomTitle(titleLayout);
        builder.setIcon(android.R.drawable.btn_star);
        builder.setView(mListview);
        return builder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("onClick", "position: " + position + "id: " + id);
    }
}
