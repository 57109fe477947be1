/*
 * Adapts live LogItem results to HistoryViewHolder rows, with Realm auto-update enabled so inserts
 * and removals reach the list. Each holder is given the context and image loader when it is
 * created. On each bind it receives its item and whether it is at the last position.
 */
package co.valrifen.android.main.inbox.history.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The history rows over the live log results; the last row has no divider under it.
 */
public class HistoryAdapter extends RealmRecyclerViewAdapter<LogItem, HistoryViewHolder> {

    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private final Context context;
    @NonNull private final MykiImageLoader imageLoader;

    public HistoryAdapter(@NonNull final OrderedRealmCollection<LogItem> data,
            @NonNull final LayoutInflater layoutInflater, @NonNull final Context context,
            @NonNull final MykiImageLoader imageLoader) {
        // true enables auto-update: the adapter listens to the results and notifies the
        // RecyclerView of changes.
        super(data, true);
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = layoutInflater.inflate(R.layout.history_item, parent, false);
        // The context and loader are handed over once per inflated row, not on each bind.
        return new HistoryViewHolder(view, context, imageLoader);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryViewHolder holder, final int position) {
        // getItem returns null when the Realm data is no longer valid; the row is then left as
        // last bound.
        final LogItem logItem = getItem(position);
        if (logItem != null) {
            // The last row is the one at position count minus one, e.g. with 5 items only position
            // 4 passes true.
            holder.bind(logItem, position == getItemCount() - 1);
        }
    }
}
