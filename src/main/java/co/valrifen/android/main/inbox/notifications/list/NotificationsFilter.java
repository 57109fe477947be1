/*
 * Fits the adapter's search into Android's Filter. The worker-thread step does nothing, and the
 * result step, which runs on the UI thread, re-queries the adapter with the constraint.
 */
package co.valrifen.android.main.inbox.notifications.list;

import android.support.annotation.NonNull;
import android.widget.Filter;

class NotificationsFilter extends Filter {

    private final NotificationsAdapter adapter;

    NotificationsFilter(NotificationsAdapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        return new FilterResults();
    }

    @Override
    protected void publishResults(@NonNull CharSequence constraint, FilterResults results) {
        adapter.filterResults(constraint.toString());
    }
}
