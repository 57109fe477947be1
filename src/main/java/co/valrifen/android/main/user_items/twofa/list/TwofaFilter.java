package co.valrifen.android.main.user_items.twofa.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Filter;

/**
 * The filtering runs in publishResults, on the UI thread, because the adapter's Realm queries
 * must run on the thread that owns its Realm.
 */
public class TwofaFilter extends Filter {

    @NonNull
    private final TwofasAdapter adapter;

    /**
     * The filter only forwards the query; the adapter holds the data and the result.
     */
    TwofaFilter(@NonNull final TwofasAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @NonNull
    @Override
    protected FilterResults performFiltering(@Nullable final CharSequence constraint) {
        // Runs off the UI thread, so it does no work and returns empty results.
        return new FilterResults();
    }

    @Override
    protected void publishResults(@Nullable final CharSequence constraint,
                                  @Nullable final FilterResults results) {
        // A null query is passed on as null and not as an empty string.
        adapter.filterResults(constraint != null ? constraint.toString() : null);
    }
}
