/*
 * Backs the tag list with live Realm results: each row shows a tag and posts a select or delete
 * event on the EventBus when tapped, and filterResults swaps in a fresh name query, sorted by
 * name. TagsFilter and the fragment's text watcher both drive filterResults.
 */
package co.valrifen.android.main.user_items.tags;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.DeleteTagEvent;
import co.valrifen.android.base.events.SelectTagEvent;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class TagsAdapter extends RealmRecyclerViewAdapter<Tag, TagViewHolder> implements Filterable {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final EventBus eventBus;
    /**
     * onBindViewHolder and getSize read this reference, so filterResults replaces it before
     * calling updateData to keep it in step with the adapter's data.
     */
    @NonNull
    private OrderedRealmCollection<Tag> tags;

    TagsAdapter(@NonNull OrderedRealmCollection<Tag> tags,
                @NonNull LayoutInflater layoutInflater,
                @NonNull Realm realmUi,
                @NonNull EventBus eventBus) {
        // true turns on auto-update, so the adapter refreshes itself when the Realm results
        // change.
        super(tags, true);
        this.tags = tags;
        this.layoutInflater = layoutInflater;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(layoutInflater.inflate(R.layout.tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        Tag tag = tags.get(position);

        // For three tags, position 2 equals getItemCount() - 1 and is the only row with its
        // divider hidden.
        holder.bind(tag, position == getItemCount() - 1);

        // Listeners are set on every bind because holders are recycled; each call replaces the
        // previous listener, so a reused row posts its current tag.
        holder.itemView.setOnClickListener(view -> {
            SelectTagEvent selectTagEvent = SelectTagEvent.builder()
                                                                .selectedTag(tag)
                                                                .build();
            Timber.d("---> Event %s", selectTagEvent.toString());
            eventBus.post(selectTagEvent);
        });

        // The delete icon binding is optional, so a row layout without it gets no delete handler.
        if (holder.deleteImageView != null) {
            holder.deleteImageView.setOnClickListener(view -> {
                DeleteTagEvent deleteTagEvent = DeleteTagEvent.builder()
                                                                    .selectedTag(tag)
                                                                    .build();

                Timber.d("---> Event %s", deleteTagEvent.toString());
                eventBus.post(deleteTagEvent);
            });
        }
    }

    public int getSize() {
        return tags.size();
    }

    public int filterResults(@Nullable String filterName) {
        // Example: " Work " becomes "work" and, with the case-insensitive contains, matches names
        // such as "Homework" or "WORK"; null or empty input takes the branch that returns every
        // tag.
        String query = filterName == null ? null : filterName.toLowerCase().trim();
        if (StringUtil.isNotNullOrEmpty(query)) {
            tags = realmUi.where(Tag.class).contains("name", query, Case.INSENSITIVE).sort("name", Sort.ASCENDING).findAll();
        } else {
            tags = realmUi.where(Tag.class).sort("name", Sort.ASCENDING).findAll();
        }
        // The adapter redraws from the new results, and the number of matches is returned.
        updateData(tags);
        return tags.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new TagsFilter(this);
    }

}
