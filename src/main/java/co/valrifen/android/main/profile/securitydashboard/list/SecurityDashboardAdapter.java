/*
 * Binds each account in a given list to one row of the security dashboard list, showing a display
 * name, the user name and how long ago the password changed. The list is kept as passed in, not
 * copied, and read by position on every bind, so the item count and the rows follow that list. A
 * change to it still needs a notify call before the rows redraw. Each holder looks up its four
 * views once and reuses them on every bind.
 */
package co.valrifen.android.main.profile.securitydashboard.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.Realm;

import java.util.List;

/**
 * The accounts of the security dashboard category chosen: name, user name and how long ago the
 * password was changed. The list is read on the UI thread, like the Realm it comes from.
 */
public class SecurityDashboardAdapter extends RecyclerView.Adapter<SecurityDashboardAdapter.AccountViewHolder> {

    @NonNull
    private final List<UserAccount> userAccounts;
    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final Realm realmUi;

    public SecurityDashboardAdapter(@NonNull final List<UserAccount> userAccounts,
                                    @NonNull final LayoutInflater layoutInflater,
                                    @NonNull final Context context,
                                    @NonNull final MykiImageLoader imageLoader,
                                    @NonNull final Realm realmUi) {
        this.userAccounts = userAccounts;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.realmUi = realmUi;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still gives the row its layout params.
        return new AccountViewHolder(layoutInflater.inflate(R.layout.security_dashboard_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountViewHolder holder, final int position) {
        final UserAccount account = userAccounts.get(position);
        final UserItem item = account.getUserItem();
        // The nickname is used only when the linked item exists and its nickname is not empty; a
        // null item or an empty nickname both fall back to the account name.
        final String nickname = item != null ? item.getNickname() : null;
        holder.nameView.setText(StringUtil.isNotNullOrEmpty(nickname) ? nickname : account.getAccountName());
        holder.usernameView.setText(account.getUsername());
        // A last-updated time of 0 or below counts as unknown: the text is cleared and the view
        // set to GONE so it takes no space. A positive millisecond time from three days back gives
        // a phrase like "3 days ago" inside the sd_password_changed string.
        final long lastUpdated = account.getLastUpdated();
        holder.changedView.setText(lastUpdated > 0
                ? context.getString(R.string.sd_password_changed,
                android.text.format.DateUtils.getRelativeTimeSpanString(lastUpdated))
                : "");
        holder.changedView.setVisibility(lastUpdated > 0 ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row never keeps the image of an earlier account.
        imageLoader.downloadInto(R.drawable.ic_placeholder, holder.imageView);
    }

    @Override
    public int getItemCount() {
        return userAccounts.size();
    }

    /**
     * Holds the row's four views so onBindViewHolder does no lookups.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        @NonNull final ImageView imageView;
        @NonNull final TextView nameView;
        @NonNull final TextView usernameView;
        @NonNull final TextView changedView;

        AccountViewHolder(@NonNull final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sd_item_image_view);
            nameView = itemView.findViewById(R.id.sd_item_name_text_view);
            usernameView = itemView.findViewById(R.id.sd_item_username_text_view);
            changedView = itemView.findViewById(R.id.sd_item_changed_text_view);
        }
    }
}
