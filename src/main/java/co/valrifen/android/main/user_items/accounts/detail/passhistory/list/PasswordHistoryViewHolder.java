/*
 * Shows one password history row: the old password with each non-letter character tinted in the
 * accent colour, its dateUpdated time, and a restore button. Views are bound with ButterKnife when
 * the holder is built. bind fills them for an entry and sets a click listener that posts a
 * RestorePasswordEvent on the event bus, carrying the account and that password.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.RestorePasswordEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PasswordHistoryViewHolder extends RecyclerView.ViewHolder {
    @Nullable @BindView(R.id.pass_value) TextView passwordValue;
    @Nullable @BindView(R.id.time_updated) TextView passwordTimeStamp;
    @Nullable @BindView(R.id.restore_password_btn) TextView restore;
    @NonNull private final Context context;
    @NonNull private final EventBus eventBus;

    PasswordHistoryViewHolder(@NonNull View itemView, @NonNull Context context, @NonNull EventBus eventBus) {
        super(itemView);
        this.context = context;
        this.eventBus = eventBus;
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull final PasswordHistory passwordHistory, @NonNull final UserAccount userAccount) {
        if (passwordHistory != null) {
            final String passwordValueString = passwordHistory.getPassword();

            final Spannable passwordSpan = new SpannableString(passwordValueString);

            // Each character is checked on its own and gets a one-character span; for example,
            // "ab1!" tints positions 2 and 3, while a and b keep the default colour.
            for (int position = 0; position < passwordValueString.length(); position++) {
                if (!Character.isLetter(passwordValueString.charAt(position)))
                    passwordSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorAccent)), position, position + 1,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            passwordValue.setText(passwordSpan);

            // getDateUpdated is read as milliseconds since the epoch and formatted as a 24-hour
            // stamp in the device's default locale and time zone.
            final Date date = new Date(passwordHistory.getDateUpdated());
            SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            passwordTimeStamp.setText(simpleDateFormatter.format(date));

            // Each bind replaces the previous listener, so a recycled holder restores the password
            // of the entry it shows now, not an earlier one.
            restore.setOnClickListener(v -> {

                final RestorePasswordEvent event =
                        RestorePasswordEvent.builder()
                                .account(userAccount)
                                .restoredPass(passwordValueString)
                                .build();

                Timber.d("---> Event %s", event.toString());

                eventBus.post(event);
            });
        }
    }
}
