/*
 * Connects the Filterable API to the adapter. performFiltering returns empty results, and
 * publishResults, which Filter runs on the UI thread, passes the constraint string to the
 * adapter's Realm query.
 */
package co.valrifen.android.main.user_items.credit_cards.list;

import android.support.annotation.NonNull;
import android.widget.Filter;

class CreditCardsFilter extends Filter {
    private final CreditCardsAdapter adapter;

    CreditCardsFilter(CreditCardsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @NonNull
    protected FilterResults performFiltering(CharSequence sequence) {
        final FilterResults filterResults = new FilterResults();
        return filterResults;
    }

    @Override
    protected void publishResults(@NonNull CharSequence charSequence, FilterResults filterResults) {
        adapter.filterResults(charSequence.toString());
    }
}
