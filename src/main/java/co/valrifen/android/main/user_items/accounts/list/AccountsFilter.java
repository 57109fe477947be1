/*
 * Connects the adapter to Android's Filter API. Background filtering returns empty results, and
 * publishResults, which runs on the UI thread, calls adapter.filterResults with the typed text, so
 * the Realm queries run there.
 */
package co.valrifen.android.main.user_items.accounts.list;

import android.support.annotation.NonNull;
import android.widget.Filter;

class AccountsFilter extends Filter {
    private final AccountsAdapter adapter;

    AccountsFilter(AccountsAdapter adapter) {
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
