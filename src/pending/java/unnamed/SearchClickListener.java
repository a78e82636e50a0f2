/*
 * A click listener that hands each click on its view to SimpleSearchView's static handleClick,
 * together with the search view given at construction.
 */
package unnamed;

import android.view.View;

import com.ferfalk.simplesearchview.SimpleSearchView;

public final class SearchClickListener implements View.OnClickListener {
    public final SimpleSearchView searchView;

    public SearchClickListener(SimpleSearchView simpleSearchView) {
        this.searchView = simpleSearchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimpleSearchView.handleClick(this.searchView);
    }
}
