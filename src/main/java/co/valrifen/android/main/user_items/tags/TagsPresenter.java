package co.valrifen.android.main.user_items.tags;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.DeleteTagEvent;
import co.valrifen.android.base.events.SelectTagEvent;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Drives the tags screen: the stored tags, the selection handed over by the calling form, new
 * tags and deletions. Events from the list rows arrive on the bus while the view is bound.
 */
public class TagsPresenter extends Presenter<TagsView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final TagsModel tagsModel;
    @NonNull
    private final AnalyticsModel analyticsModel;

    TagsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                  @NonNull final EventBus eventBus,
                  @NonNull final AsyncJobsObserver asyncJobsObserver,
                  @NonNull final TagsModel tagsModel,
                  @NonNull final AnalyticsModel analyticsModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.tagsModel = tagsModel;
        this.analyticsModel = analyticsModel;
    }

    @Override
    public void bindView(@NonNull final TagsView view) {
        super.bindView(view);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final TagsView view) {
        // Unregistering before the view goes stops row events from reaching a presenter that has
        // no view.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * The calling form posts its current selection before it opens this screen. The event is
     * consumed, and the view gets a copy, so chips removed here do not change the form's set
     * until Done is tapped.
     */
    @Subscribe(sticky = true)
    public void onTagsEvent(@NonNull final TagsEvent tagsEvent) {
        Timber.i("<--- Event %s", tagsEvent.toString());
        // Removing the sticky event keeps a later opening of this screen from receiving the same
        // selection again.
        eventBus.removeStickyEvent(tagsEvent);

        final TagsView view = view();
        if (view != null) {
            // A sticky event is delivered during register, which bindView calls after
            // super.bindView, so view() is already set here.
            view.setSelectedTags(new HashSet<>(tagsEvent.selectedTags()));
        }
    }

    @Subscribe
    public void onSelectTagEvent(@NonNull final SelectTagEvent selectTagEvent) {
        Timber.i("<--- Event %s", selectTagEvent.toString());

        final TagsView view = view();
        if (view != null) {
            view.newTagAdded(selectTagEvent.selectedTag());
        }
    }

    @Subscribe
    public void onDeleteTagEvent(@NonNull final DeleteTagEvent deleteTagEvent) {
        Timber.i("<--- Event %s", deleteTagEvent.toString());

        final TagsView view = view();
        if (view != null) {
            view.promptToDeleteTag(deleteTagEvent.selectedTag());
        }
    }

    void loadData() {
        final TagsView view = view();
        if (view != null) {
            view.setTags(tagsModel.getAllTags());
        }
    }

    /**
     * Reads realmUi, so this must be called on the UI thread.
     */
    boolean isTagNew(@NonNull final String name) {
        return tagsModel.isTagNew(name);
    }

    /**
     * Stores the tag and selects it. A blank name or a name that is taken already (ignoring case)
     * stores nothing.
     */
    void addNewTag(@NonNull final Tag tag) {
        // The name is trimmed before the checks and stored trimmed, so "  Work " is saved as
        // "Work".
        final String name = tag.getName() == null ? "" : tag.getName().trim();
        // A blank name is rejected before the duplicate scan runs.
        if (StringUtil.isNullOrEmpty(name) || !tagsModel.isTagNew(name)) {
            Timber.w("Tag not added: the name is blank or taken");
            return;
        }
        tag.setName(name);
        // addTag reads realmUi, so this runs on the calling UI thread and not on the IO scheduler.
        final Tag storedTag = tagsModel.addTag(tag);

        final Bundle params = new Bundle();
        params.putString("source", "app");
        analyticsModel.sendEvent("CreatedTag", params);

        final TagsView view = view();
        if (view != null) {
            view.showContentUi();
            view.newTagAdded(storedTag);
        }
    }

    /**
     * Deletes the tag, and takes it off the items that carry it, on the IO scheduler. The view
     * hears back on the main thread.
     */
    void deleteTag(@NonNull final Tag tag) {
        // Read here: the tag belongs to the UI thread's Realm and can't be read on the IO thread.
        final String tagUuid = tag.getUuid();
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("deleteTag in TagsPresenter");
        disposeOnUnbindView(Single.fromCallable(() -> tagsModel.deleteTag(tagUuid))
                                  .subscribeOn(presenterConfiguration.ioScheduler())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(deleted -> {
                                      // Sent whatever the boolean result is, including when no tag
                                      // had this uuid.
                                      analyticsModel.sendEvent("DeletedTag");
                                      final TagsView view = view();
                                      if (view != null) {
                                          view.tagDeleted(tag);
                                          // Asked again after the delete, so the empty state
                                          // appears only once no tags remain.
                                          if (tagsModel.getAllTags().isEmpty()) {
                                              view.showEmptyUi();
                                          }
                                      }
                                      asyncJobsObserver.asyncJobFinished(job);
                                  }, error -> {
                                      analyticsModel.sendError("TagsPresenter.deleteTag failed", error);
                                      asyncJobsObserver.asyncJobFinished(job);
                                  }),
                            new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
