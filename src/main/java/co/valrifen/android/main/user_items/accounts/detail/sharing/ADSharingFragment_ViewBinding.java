/*
 * View binding for ADSharingFragment: the constructor looks up the empty-state view and the list
 * by id in the inflated layout and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class ADSharingFragment_ViewBinding implements Unbinder {
    private ADSharingFragment target;

    @UiThread
    public ADSharingFragment_ViewBinding(ADSharingFragment target, View source) {
        this.target = target;

        target.emptyUiView = source.findViewById(R.id.ad_sharing_empty_ui);
        // The lookup is optional and type-checked, so a layout without this id leaves the field
        // null instead of failing.
        target.contentUiRecyclerView = Utils.findOptionalViewAsType(source,
                R.id.ad_sharing_content_ui, "field 'contentUiRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ADSharingFragment target = this.target;
        // A second unbind throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyUiView = null;
        target.contentUiRecyclerView = null;
    }
}
