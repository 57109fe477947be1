/*
 * Feeds share recipients into the dialog's list, one row per share, with the recipient of each
 * share shown in its row. Every row gets a toggle button whose clicks post events to the event bus
 * passed in here. setData replaces the list and redraws all rows. Until setData is called, the
 * list is empty and no rows show.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.MykiImageLoader;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialogAdapter extends RecyclerView.Adapter<UpdateDialogUserViewHolder> {
    @NonNull
    private LayoutInflater layoutInflater;
    @NonNull
    private Context context;
    @NonNull
    private MykiImageLoader imageLoader;
    @NonNull
    private EventBus eventBus;
    @NonNull
    private List<Share> shares = Collections.emptyList();

    public UpdateDialogAdapter(@NonNull LayoutInflater layoutInflater,
                               @NonNull Context context,
                               @NonNull MykiImageLoader imageLoader,
                               @NonNull EventBus eventBus) {
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
    }

    public void setData(@NonNull List<Share> shares) {
        // Stored behind a read-only wrapper, so the adapter cannot change the caller's list.
        this.shares = Collections.unmodifiableList(shares);

        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UpdateDialogUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row to the parent
        // itself.
        final View view = layoutInflater.inflate(R.layout.ud_user_item, parent, false);

        return new UpdateDialogUserViewHolder(view, context, imageLoader, eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull final UpdateDialogUserViewHolder updateDialogUserViewHolder,
                                 final int position) {
        // Row colours alternate by position: rows 0, 2, 4 use colorPrimary and rows 1, 3, 5 use
        // mediumDark. Every row is bound with -1 as its share id.
        updateDialogUserViewHolder.bind(shares.get(position).getRecipient(),
                -1,
                ContextCompat.getColor(context,
                        position % 2 == 0 ? R.color.colorPrimary : R.color.mediumDark));
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }
}
