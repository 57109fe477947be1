/*
 * Routes android.widget.Filter calls to the adapter: performFiltering does no work and returns
 * empty results, and publishResults, on the UI thread, runs the adapter's Realm query with the
 * constraint text.
 */
package co.valrifen.android.main.user_items.tags;

import android.support.annotation.NonNull;
import android.widget.Filter;

class TagsFilter extends Filter {

    private final TagsAdapter adapter;

    TagsFilter(TagsAdapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        return new FilterResults();
    }

    @Override
    protected void publishResults(@NonNull CharSequence charSequence, FilterResults filterResults) {
        adapter.filterResults(charSequence.toString());
    }
}
