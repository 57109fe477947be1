/*
 * Shows the field templates in a RecyclerView, one row per template with its label and a type
 * line, and reports a tap through OnTemplateClickListener. The backing collection is a live Realm
 * result, and the list redraws itself when templates are added or changed. Each bind sets a fresh
 * click listener, so a reused row reports the template it currently shows.
 */
package co.valrifen.android.main.user_items.customfields;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Lists the field templates; a tap on a row reports that template to the listener.
 */
class CustomTemplatesAdapter extends RealmRecyclerViewAdapter<CustomTemplate, CustomTemplatesAdapter.TemplateViewHolder> {

    interface OnTemplateClickListener {
        void onTemplateClick(@NonNull CustomTemplate template);
    }

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final OnTemplateClickListener listener;

    CustomTemplatesAdapter(@NonNull final OrderedRealmCollection<CustomTemplate> templates,
                           @NonNull final LayoutInflater layoutInflater,
                           @NonNull final OnTemplateClickListener listener) {
        // true turns on automatic updates: the adapter listens to the Realm collection and
        // notifies the RecyclerView of its changes, so no manual notify calls are needed.
        super(templates, true);
        this.layoutInflater = layoutInflater;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new TemplateViewHolder(layoutInflater.inflate(R.layout.custom_template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplateViewHolder holder, final int position) {
        final CustomTemplate template = getItem(position);
        // getItem returns null once the Realm data is no longer valid, and the row is then left as
        // it was.
        if (template == null) {
            return;
        }
        holder.labelTextView.setText(template.getLabel());
        // Any type other than TYPE_NUMBER is shown as text. A hidden number field reads
        // custom_fields_type_hidden filled with the number name, while a plain text field shows
        // just the text name.
        final int typeName = template.getType() == CustomFieldListItemAdapter.TYPE_NUMBER
                ? R.string.custom_fields_type_number : R.string.custom_fields_type_text;
        holder.typeTextView.setText(template.isSecure()
                ? holder.itemView.getContext().getString(R.string.custom_fields_type_hidden,
                        holder.itemView.getContext().getString(typeName))
                : holder.itemView.getContext().getString(typeName));
        // The lambda captures the template bound here and replaces the listener left by the row's
        // previous template.
        holder.itemView.setOnClickListener(view -> listener.onTemplateClick(template));
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the layout
     * again.
     */
    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView labelTextView;
        @NonNull
        final TextView typeTextView;

        TemplateViewHolder(@NonNull final View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(R.id.custom_template_item_label);
            typeTextView = itemView.findViewById(R.id.custom_template_item_type);
        }
    }
}
