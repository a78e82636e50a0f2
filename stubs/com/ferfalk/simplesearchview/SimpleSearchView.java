/*
 * Stand-in for Ferfalk's SimpleSearchView (not served): a search bar shown over a toolbar. showSearch opens it,
 * closeSearch clears and hides it, and the listener hears each change of the query and its submission.
 */
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SimpleSearchView extends FrameLayout {
    private final EditText searchEditText;
    private OnQueryTextListener onQueryChangeListener;
    private boolean isSearchOpen;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryChangeListener != null) {
                    onQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            return onQueryChangeListener != null
                    && onQueryChangeListener.onQueryTextSubmit(searchEditText.getText().toString());
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryChangeListener = listener;
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    /**
     * The animate argument is ignored in this stub, which shows the view at once; the library
     * animates the reveal when it is true.
     */
    public void showSearch(boolean animate) {
        isSearchOpen = true;
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
    }

    public void closeSearch() {
        searchEditText.setText("");
        isSearchOpen = false;
        setVisibility(GONE);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
