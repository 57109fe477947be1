/*
 * Binds the fragment's four view fields by id from the inflated layout and clears them on unbind.
 * All four lookups are optional, so a missing id leaves the field null instead of failing.
 */
package co.valrifen.android.main.user_items.identities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdentitiesFragment_ViewBinding implements Unbinder {

    private IdentitiesFragment target;

    @UiThread
    public IdentitiesFragment_ViewBinding(IdentitiesFragment target, View source) {
        this.target = target;
        target.emptyUiView = source.findViewById(R.id.identities_empty_ui);
        target.contentUiView = source.findViewById(R.id.identities_content_ui);
        // The description text names the field in the error raised if the view found is not of the
        // requested type.
        target.numberOfIdsTextView = Utils
            .findOptionalViewAsType(source, R.id.identities_number_of_cards_text_view,
                "field 'numberOfIdsTextView'", TextView.class);
        target.contentUiRecyclerView = Utils
            .findOptionalViewAsType(source, R.id.identities_content_recycler,
                "field 'contentUiRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentitiesFragment target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.emptyUiView = null;
        target.contentUiView = null;
        target.numberOfIdsTextView = null;
        target.contentUiRecyclerView = null;
    }
}
