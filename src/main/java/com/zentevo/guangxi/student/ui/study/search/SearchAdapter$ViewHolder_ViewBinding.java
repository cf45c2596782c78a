/*
 * Finds the text view of a search history row and assigns it to the holder's tv field; unbind
 * clears it, and a second call throws.
 */
package com.zentevo.guangxi.student.ui.study.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.ViewHolder target;

    public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no TextView with this id.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.ViewHolder target = this.target;
        // Guards against a second unbind once the target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv = null;
    }
}
