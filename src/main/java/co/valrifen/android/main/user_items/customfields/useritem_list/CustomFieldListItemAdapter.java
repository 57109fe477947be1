/*
 * Binds each CustomField of a list the caller owns to a reusable row. The editable flag, fixed at
 * construction, picks which of the row's two value views is shown and which listeners are set.
 * Because rows are recycled, every bind resets the reveal state, swaps the text watcher and
 * overwrites listeners left from the previous field. The adapter never changes the list itself:
 * edits and removals only go out as events.
 */
package co.valrifen.android.main.user_items.customfields.useritem_list;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.events.DeleteEditableCustomFieldEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Shows an item's custom fields. Editable (on the add and edit forms) each value is an edit box
 * whose changes go out as AddCustomFieldValueEvent, and a remove button posts
 * DeleteEditableCustomFieldEvent; the form keeps the list. Read-only (on the info screens) a
 * long press copies the value. Values of hidden fields stay masked until the user shows them.
 */
public class CustomFieldListItemAdapter extends RecyclerView.Adapter<CustomFieldListItemViewHolder> {

    /**
     * CustomTemplate types: the kind of value a field holds.
     */
    public static final int TYPE_TEXT = 0;
    /**
     * Only TYPE_NUMBER is tested here, so every other value, TYPE_TEXT included, gets text input.
     */
    public static final int TYPE_NUMBER = 1;

    /**
     * Held by reference, not copied, and read on every bind, so the form's changes appear once it
     * notifies the adapter.
     */
    @NonNull
    private final List<CustomField> customFields;
    @NonNull
    private final LayoutInflater layoutInflater;
    /**
     * Supplies the clipboard service and the context for the copy toast.
     */
    @NonNull
    private final Activity activity;
    @NonNull
    private final EventBus eventBus;
    /**
     * Fixed for the adapter's life: true gives an edit box with a remove button, false gives plain
     * text with copy on long press.
     */
    private final boolean editable;

    public CustomFieldListItemAdapter(@NonNull final List<CustomField> customFields,
                                      @NonNull final LayoutInflater layoutInflater,
                                      @NonNull final Activity activity,
                                      @NonNull final EventBus eventBus,
                                      final boolean editable) {
        this.customFields = customFields;
        this.layoutInflater = layoutInflater;
        this.activity = activity;
        this.eventBus = eventBus;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return customFields.size();
    }

    @NonNull
    @Override
    public CustomFieldListItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new CustomFieldListItemViewHolder(
                layoutInflater.inflate(R.layout.custom_field_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomFieldListItemViewHolder holder, final int position) {
        final CustomField field = customFields.get(position);
        final CustomTemplate template = field.getCustomTemplate();
        // A field with no template is treated as plain, unhidden text with an empty label.
        final boolean secure = template != null && template.isSecure();
        // A null value becomes an empty string, so neither setText nor the clipboard receives
        // null.
        final String value = field.getValue() == null ? "" : field.getValue();

        holder.labelTextView.setText(template != null ? template.getLabel() : "");
        // A reused row starts masked again, even if the user had revealed the previous field.
        holder.revealed = false;
        holder.revealImageView.setVisibility(secure ? View.VISIBLE : View.GONE);

        // The old watcher must come off first, or setText below would fire it and post the new
        // text as a value for the previous field's uuid.
        if (holder.valueWatcher != null) {
            holder.valueEditText.removeTextChangedListener(holder.valueWatcher);
            holder.valueWatcher = null;
        }

        if (editable) {
            holder.valueTextView.setVisibility(View.GONE);
            holder.valueEditText.setVisibility(View.VISIBLE);
            holder.deleteImageView.setVisibility(View.VISIBLE);
            // The input type is set before mask runs, so mask decides the final transformation
            // even if setInputType changes it.
            holder.valueEditText.setInputType(inputTypeOf(template));
            // No watcher is attached yet, so filling in the stored value posts no event.
            holder.valueEditText.setText(value);
            mask(holder.valueEditText, secure);

            // Only the uuid is captured, and each change posts it with the whole current text. For
            // example, typing 1 then 2 posts "1" and then "12".
            final String fieldUuid = field.getUuid();
            holder.valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    final AddCustomFieldValueEvent event = AddCustomFieldValueEvent.builder()
                            .customFieldUuid(fieldUuid)
                            .customFieldValue(editable.toString())
                            .build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                }
            };
            holder.valueEditText.addTextChangedListener(holder.valueWatcher);

            // Posts the whole CustomField object rather than only its uuid.
            holder.deleteImageView.setOnClickListener(view -> {
                final DeleteEditableCustomFieldEvent event = DeleteEditableCustomFieldEvent.builder()
                        .customField(field)
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            });
            // Removes any long-press copy left on the reused row while the value is editable.
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.valueEditText.setVisibility(View.GONE);
            holder.deleteImageView.setVisibility(View.GONE);
            holder.valueTextView.setVisibility(View.VISIBLE);
            holder.valueTextView.setText(value);
            mask(holder.valueTextView, secure);

            // Copies the real value even while it is masked on screen. Returning true marks the
            // long press as handled.
            holder.itemView.setOnLongClickListener(view -> {
                copyToClipboard(template != null ? template.getLabel() : "", value);
                return true;
            });
        }

        // revealed starts false, so the first tap unmasks the value and the second masks it again.
        // For fields that are not secure the button is hidden, so this toggle cannot be reached.
        holder.revealImageView.setOnClickListener(view -> {
            holder.revealed = !holder.revealed;
            mask(editable ? holder.valueEditText : holder.valueTextView, !holder.revealed);
        });
    }

    /**
     * Adds the password variation only for secure fields. For example, a secure number field gets
     * TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD, while a plain text field gets only
     * TYPE_CLASS_TEXT.
     */
    private static int inputTypeOf(final CustomTemplate template) {
        final boolean secure = template != null && template.isSecure();
        if (template != null && template.getType() == TYPE_NUMBER) {
            return InputType.TYPE_CLASS_NUMBER
                    | (secure ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0);
        }
        return InputType.TYPE_CLASS_TEXT
                | (secure ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
    }

    /**
     * A null transformation shows the text as stored; the password transformation draws each
     * character as a dot without changing the text.
     */
    private static void mask(@NonNull final TextView textView, final boolean masked) {
        textView.setTransformationMethod(masked ? PasswordTransformationMethod.getInstance() : null);
    }

    private void copyToClipboard(@NonNull final String label, @NonNull final String value) {
        final ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, and the copy is then skipped without a toast.
        if (clipboard == null) {
            return;
        }
        // The label serves as the clip's description and also fills in the toast message.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, value));
        Toast.makeText(activity, activity.getString(R.string.custom_fields_copied, label),
                Toast.LENGTH_SHORT).show();
    }
}
