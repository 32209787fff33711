/*
 * An EditText kept in sync with the shared SearchTextDataSource singleton. It starts out showing
 * the last search string and registers itself as the source's target. From then on it reports
 * every edit back through afterTextChanged. The source drives it the other way through
 * cleanUpSearchText, setTextFromClipboard and hideKeyboard. The restored text is set before the
 * TextWatcher is attached, so restoring it is never reported back to the source as a new edit.
 */
package com.bralenex.slovari.Controllers.Search.Views.NavigationBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyEditText;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSource;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSourceTarget;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;

import java.lang.ref.WeakReference;



public class SearchField extends MyEditText implements SearchTextDataSourceTarget {

    private SearchTextDataSource _searchTextDataSource;

    public SearchField(Context context) {
        super(context);
        _searchTextDataSource = SearchTextDataSource.getSearchTextDataSource();

        setText(_searchTextDataSource.getLastSearchString());

        WeakReference<SearchField> weakRef = new WeakReference<SearchField>(this);

        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.FONT_SIZE_OF_SEARCH_FIELD(context));
        this.setTextColor(Color.BLACK);
        this.setHint("Введите слово");
        this.setHintTextColor(AppDesignColors.COLOR_OF_SEARCH_HINT);
        this.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // setBackground exists only from API 16, so older devices get a plain white fill with no
        // rounded corners.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(DynamicInterface.pxFromDp(AppDesignGeometry.SIZE_OF_SEARCH_FIELD_ROUNDED_CORNERS, context));
            shape.setColor(Color.WHITE);

            this.setBackground(shape);
        }
        else {
            this.setBackgroundColor(Color.WHITE);
        }

        // Registered only after the initial setText, so the source's target is fully styled before
        // it can receive calls.
        _searchTextDataSource.setTarget(this);

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic setText calls too, so clearing or pasting through the
                // source's callbacks is also reported back to it.
                _searchTextDataSource.setTextChanged(s.toString());
            }
        });

        // NO_EXTRACT_UI keeps the keyboard from opening a full-screen editor, such as in
        // landscape, so the field stays visible while typing.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_ACTION_DONE);
        this.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus();
                }
                // Returning false leaves the editor's default Done handling in place after focus
                // is cleared.
                return false;
            }
        });
    }

    @Override
    public void cleanUpSearchText() {
        this.setText("");
        // After the text is emptied, the keyboard is raised so a new word can be typed at once.
        this.showKeyboard();
    }

    public void prepareForOpeiningFullWord() {
        this.clearFocus();

    }

    @Override
    public void setTextFromClipboard(String text) {
        this.setText(text);
        // Moves the cursor to the end of the pasted text, for example to index 5 for "hello".
        this.setSelection(this.getText().length());
    }

    public void showKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getWindowToken(), 0);

        // Focus is dropped after the keyboard is hidden, so the field no longer holds the cursor.
        this.clearFocus();
    }
}
