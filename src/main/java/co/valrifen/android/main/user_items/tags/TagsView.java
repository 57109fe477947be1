package co.valrifen.android.main.user_items.tags;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;

import io.realm.RealmResults;

import java.util.Set;

/**
 * Screen contract of the tags screen; the presenter skips every call while no view is bound.
 */
interface TagsView {

    void showEmptyUi();

    void showContentUi();

    /**
     * Live results of every stored tag, sorted by name.
     */
    void setTags(@NonNull RealmResults<Tag> tags);

    /**
     * The selection the calling form already had; the view works on the set it is given.
     */
    void setSelectedTags(@NonNull Set<Tag> selectedTags);

    /**
     * Adds the tag to the selection, for a tag that was just created or tapped in the list.
     */
    void newTagAdded(@NonNull Tag tag);

    /**
     * Reports a tag that was removed. That tag may still be in the set given earlier to
     * setSelectedTags, since the view works on that very set.
     */
    void tagDeleted(@NonNull Tag tag);

    /**
     * Asks the user to confirm the deletion before the presenter's deleteTag is called.
     */
    void promptToDeleteTag(@NonNull Tag tag);
}
