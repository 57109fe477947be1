/*
 * Feeds notification rows to a RecyclerView from a Realm collection and swaps that collection when
 * the search text changes. Rows are inflated from one layout and bound by the holder, which posts
 * the button events on the shared bus. filterResults runs a new query on the UI Realm and hands
 * the result to the base adapter. It keeps its own reference to the result, so binding reads the
 * same collection the base adapter counts.
 */
package co.valrifen.android.main.inbox.notifications.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

public class NotificationsAdapter extends RealmRecyclerViewAdapter<LogItem, NotificationViewHolder> implements Filterable {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final Context context;
    @NonNull
    private final EventBus eventBus;
    /**
     * filterResults queries this Realm synchronously, so it must be used on the thread that owns
     * it.
     */
    @NonNull
    private final Realm realmUi;
    /**
     * Mirrors the base adapter's data, and onBindViewHolder reads positions from it. It must be
     * replaced together with the collection passed to updateData, or positions and the item count
     * would disagree.
     */
    @NonNull
    private OrderedRealmCollection<LogItem> notifications;

    public NotificationsAdapter(@NonNull OrderedRealmCollection<LogItem> data, @NonNull LayoutInflater layoutInflater,
                                @NonNull Context context, @NonNull MykiImageLoader imageLoader,
                                @NonNull Realm realmUi, @NonNull EventBus eventBus) {
        // true turns on auto-update, so the base adapter listens to the collection and notifies
        // the RecyclerView when rows are inserted, deleted or changed.
        super(data, true);
        this.notifications = data;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        final View view = layoutInflater.inflate(R.layout.notification_item, parent, false);
        return new NotificationViewHolder(view, context, imageLoader, eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.bind(notifications.get(position));
    }

    public void filterResults(@Nullable String constraint) {
        // A null constraint stays null; any other is lowercased and trimmed, e.g. "  Login "
        // becomes "login". Whitespace-only input trims to empty and takes the pending branch.
        final String lowerCaseConstraint = constraint == null ? null : constraint.toLowerCase().trim();

        // Without a query only pending notifications are shown; a query searches all of them.
        if (StringUtil.isNullOrEmpty(lowerCaseConstraint)) {
            notifications = realmUi.where(LogItem.class)
                    .equalTo("pending", true)
                    .sort("date", Sort.DESCENDING).findAll();
        } else {
            // Matches items where any of six text fields contains the query, ignoring case; the
            // group makes the OR terms one condition. Both branches sort by date, newest first.
            notifications = realmUi.where(LogItem.class)
                    .beginGroup()
                    .contains("titleField", lowerCaseConstraint, Case.INSENSITIVE)
                    .or().contains("titleField2", lowerCaseConstraint, Case.INSENSITIVE)
                    .or().contains("bodyField", lowerCaseConstraint, Case.INSENSITIVE)
                    .or().contains("bodyField2", lowerCaseConstraint, Case.INSENSITIVE)
                    .or().contains("status", lowerCaseConstraint, Case.INSENSITIVE)
                    .or().contains("type", lowerCaseConstraint, Case.INSENSITIVE)
                    .endGroup()
                    .sort("date", Sort.DESCENDING).findAll();
        }

        // Hands the new results to the base adapter, which refreshes the list and follows changes
        // on the new collection.
        updateData(notifications);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // A new filter is created on each call; it holds no state besides this adapter.
        return new NotificationsFilter(this);
    }
}
