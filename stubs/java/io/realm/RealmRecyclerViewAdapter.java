/*
 * Part of the in-memory stand-in for Realm Java: stands in for RealmRecyclerViewAdapter of
 * realm-android-adapters 3.x (io.realm:android-adapters, not on Maven Central). Not Realm's code:
 * written from the app's calls.
 *
 * With autoUpdate, the adapter listens to its data (RealmResults or a stored RealmList) while it
 * is attached to a RecyclerView, and redraws with notifyDataSetChanged() after each commit.
 */
package io.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    @SuppressWarnings("rawtypes")
    private final OrderedRealmCollectionChangeListener listener;
    @Nullable
    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        // Unmanaged data is accepted here. The library constructor throws IllegalStateException
        // for it.
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        // Each commit redraws everything. The library uses the change set to notify only the
        // changed ranges.
        this.listener = autoUpdate ? (collection, changeSet) -> notifyDataSetChanged() : null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData != null) {
            addListener(adapterData);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData != null) {
            removeListener(adapterData);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Nullable
    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    /** Swaps the data, moves the change listener to the new data and redraws. */
    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        if (hasAutoUpdates) {
            if (adapterData != null) {
                removeListener(adapterData);
            }
            if (data != null) {
                addListener(data);
            }
        }
        this.adapterData = data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults && ((RealmResults<T>) data).isManaged()) {
            final RealmResults<T> results = (RealmResults<T>) data;
            results.removeChangeListener(listener);
            results.addChangeListener(listener);
        } else if (data instanceof RealmList && ((RealmList<T>) data).isManaged()) {
            final RealmList<T> list = (RealmList<T>) data;
            list.removeChangeListener(listener);
            list.addChangeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults && ((RealmResults<T>) data).isManaged()) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        } else if (data instanceof RealmList && ((RealmList<T>) data).isManaged()) {
            ((RealmList<T>) data).removeChangeListener(listener);
        }
    }
}
