/*
 * Feeds a RecyclerView with one row per password history entry for a single account. Each row is
 * inflated from password_history_item_view and backed by a PasswordHistoryViewHolder that shares
 * the adapter's context and event bus. Binding passes both the entry at that position and the
 * account, so the row can post a restore event for it.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PasswordHistoryAdapter extends RecyclerView.Adapter<PasswordHistoryViewHolder> {

    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private final UserAccount userAccount;
    @NonNull private final Context context;
    @NonNull private final Realm realmUi;
    @NonNull private final EventBus eventBus;
    @NonNull private List<PasswordHistory> passwordHistories;

    private long itemLastClickTime = 0;

    public PasswordHistoryAdapter(@NonNull final List<PasswordHistory> passwordHistories,
                                  @NonNull final LayoutInflater layoutInflater,
                                  @NonNull final Context context,
                                  @NonNull final Realm realmUi,
                                  @NonNull final EventBus eventBus,
                                  @NonNull final UserAccount userAccount) {
        // The list is stored by reference, so later changes to it show on screen only once the
        // RecyclerView is told to refresh.
        this.passwordHistories = passwordHistories;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.userAccount = userAccount;
    }

    @NonNull
    @Override
    public PasswordHistoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // using the parent's layout params.
        final View view = layoutInflater.inflate(R.layout.password_history_item_view, parent, false);
        return new PasswordHistoryViewHolder(view, context, eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull final PasswordHistoryViewHolder holder, final int position) {
        holder.bind(passwordHistories.get(position), userAccount);
    }

    @Override
    public int getItemCount() {
        return passwordHistories.size();
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getSize() {
        return passwordHistories.size();
    }
}
