package co.valrifen.android.main.sharing_center.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.model.MykiImageLoader;

import java.util.Locale;

/**
 * Bottom sheet of the sharing center that acts on everything shared between this user and one
 * other user: revoke all (items this user shares with him) or remove all (items he shares with
 * this user). It lists the items, which the user can take out one by one, and goes ahead only on
 * the confirm button.
 */
@SuppressLint("InflateParams")
public class SharingDialog extends BottomSheetDialog {

    /** Called when the user confirms; the sheet closes afterwards. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final boolean revoke;
    @NonNull private final TextView numberView;
    @NonNull private final Button confirmButton;

    public SharingDialog(@NonNull final Context context, @NonNull final MykiImageLoader imageLoader,
            @NonNull final String username, @NonNull final String url,
            @NonNull final String imageUrl, final boolean revoke,
            @NonNull final SharingDialogAdapter adapter,
            @NonNull final OnConfirmListener onConfirmListener) {
        super(context);
        // Kept for setNumber, which picks its text by it on every update, not only here.
        this.revoke = revoke;

        // Inflated without a parent because the sheet wraps the content in its own container; this
        // is why the class suppresses InflateParams.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.sharing_dialog_view, null);
        setContentView(view);

        final ImageView imageView = view.findViewById(R.id.sharing_dialog_image_view);
        final TextView nameView = view.findViewById(R.id.sharing_dialog_name_text_view);
        final TextView urlView = view.findViewById(R.id.sharing_dialog_number_text_view);
        final RecyclerView recyclerView = view.findViewById(R.id.sharing_dialog_recycler);
        numberView = view.findViewById(R.id.sharing_dialog_count_text_view);
        confirmButton = view.findViewById(R.id.sharing_dialog_confirm_btn);
        final Button cancelButton = view.findViewById(R.id.sharing_dialog_cancel_btn);

        imageLoader.downloadInto(imageUrl, R.drawable.ic_user_placeholder, imageView);
        nameView.setText(username);
        urlView.setText(url);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        confirmButton.setText(getContext().getString(revoke ? R.string.revoke_all : R.string.remove_all));
        // The listener runs first, so if it throws, the sheet stays open.
        confirmButton.setOnClickListener(v -> {
            onConfirmListener.onConfirm();
            dismiss();
        });
        cancelButton.setOnClickListener(v -> dismiss());

        // Counts the list as given. Nothing in this class updates the count after a row is taken
        // out, so the owner must call setNumber again.
        setNumber(adapter.getItemCount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fully open, so the list and both buttons are in sight.
        final View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        // If the frame isn't found, the sheet opens at its default height.
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /** Shows how many items the confirm button acts on; with none left it can't be pressed. */
    public void setNumber(final int number) {
        // The revoke and remove texts differ, but both take number as their only format argument.
        numberView.setText(String.format(Locale.getDefault(),
                getContext().getString(revoke ? R.string.sc_d_items_to_revoke
                        : R.string.sc_d_items_to_remove), number));
        confirmButton.setEnabled(number > 0);
    }
}
