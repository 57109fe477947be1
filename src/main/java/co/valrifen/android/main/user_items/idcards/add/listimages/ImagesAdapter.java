/*
 * Feeds a list of RealmString items into a RecyclerView, inflating an item_view_image row for each
 * and handing that item to an ImagesViewHolder. The inflater, activity, image loader, event bus
 * and editable flag are kept only to pass into every holder the adapter creates, so all rows share
 * one bus and one editable setting.
 */
package co.valrifen.android.main.user_items.idcards.add.listimages;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.model.MykiImageLoader;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;

    @NonNull
    private final EventBus eventBus;

    /**
     * Passed unchanged to every holder, where it decides whether that row's delete icon is
     * visible.
     */
    @NonNull
    private final boolean isEditable;

    /**
     * The constructor overwrites this, and it keeps the caller's list reference, so later changes
     * to that list reach the rows only after the caller notifies the adapter.
     */
    @NonNull
    private List<RealmString> realmStrings = Collections.emptyList();
    @NonNull
    private final Activity context;

    @NonNull
    private final MykiImageLoader mykiImageLoader;

    public ImagesAdapter(@NonNull final List<RealmString> realmStrings, @NonNull final LayoutInflater
            layoutInflater, @NonNull final Activity context, @NonNull final MykiImageLoader
            mykiImageLoader, @NonNull final EventBus eventBus,
                              @NonNull final boolean isEditable) {
        this.realmStrings = realmStrings;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.eventBus = eventBus;
        this.mykiImageLoader = mykiImageLoader;
        this.isEditable = isEditable;
    }

    @Override
    @NonNull
    public ImagesViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int
            viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params apply.
        return new ImagesViewHolder(layoutInflater.inflate(R.layout.item_view_image, parent,
                false), context, mykiImageLoader, eventBus, isEditable);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImagesViewHolder holder, final int position) {
        // position runs from 0 to getItemCount() - 1, so it always indexes inside the list.
        holder.bind(realmStrings.get(position));
    }

    @Override
    public int getItemCount() {
        return realmStrings.size();
    }

    /**
     * Returns the same count as getItemCount, for callers outside RecyclerView.
     */
    public int getSize() {
        return realmStrings.size();

    }
}
