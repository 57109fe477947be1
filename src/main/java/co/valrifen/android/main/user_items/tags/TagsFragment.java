/*
 * Screen for picking tags: it lists stored tags, filters them as the user types, lets the user add
 * a new tag or delete one, and shows the selected tags as closable chips. The presenter is bound
 * in onViewCreated and calls back through the view methods here, which do their view work inside
 * runOnUiThreadIfFragmentAlive. The selectedTags set is shared by the chip close handlers,
 * newTagAdded, setSelectedTags and the delete prompt, and Done posts it as a sticky AddTagsEvent
 * before leaving. The ButterKnife-bound views are released in onDestroyView after the presenter is
 * unbound.
 */
package co.valrifen.android.main.user_items.tags;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.ViewUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TagsFragment extends BaseFragment implements TagsView {

    @Inject
    TagsPresenter tagsPresenter;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    /**
     * Realm handed to each TagsAdapter for its filter queries.
     */
    @Inject
    Realm realmUi;

    @Nullable
    @BindView(R.id.tags_toolbar)
    Toolbar toolbar;

    @Nullable
    @BindView(R.id.tags_content_recycler)
    RecyclerView contentUiRecyclerView;

    @Nullable
    @BindView(R.id.tags_empty_ui)
    View emptyUiView;

    @Nullable
    @BindView(R.id.tags_selected_empty_ui)
    View emptySelectedUiView;

    @Nullable
    @BindView(R.id.tags_selected_chips_layout)
    FlexboxLayout selectedTagsLayout;

    @Nullable
    @BindView(R.id.tags_edit_text)
    EditText tagEditText;

    /**
     * Null until the presenter calls setTags; the text watcher calls through it.
     */
    private TagsAdapter tagsAdapter;

    @Nullable
    private Unbinder unbinder;

    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds, read and updated
     * by preventDoubleClick.
     */
    private long lastClickTime = 0;

    /**
     * Set posted by Done; setSelectedTags replaces the reference with the caller's set, after
     * which chip close handlers and newTagAdded change that same set.
     */
    @NonNull
    private Set<Tag> selectedTags = new HashSet<>();

    @OnClick(R.id.toolbar_done_text_view)
    void onDoneClick() {
        hideKeyboard();

        AddTagsEvent addTagsEvent = AddTagsEvent.builder()
                                                        .selectedTags(selectedTags)
                                                        .build();

        Timber.d("---> Event %s", addTagsEvent.toString());
        // Sticky, so the event stays on the bus for a subscriber that registers after this screen
        // closes.
        eventBus.postSticky(addTagsEvent);


        // A null activity skips leaving the screen, but the event above is already posted.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    @OnClick(R.id.toolbar_back_image_button)
    void onBackPressed() {
        hideKeyboard();

        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    @OnClick(R.id.tags_add_new_tag_button)
    void onAddClick() {
        hideKeyboard();

        // Only non-empty text goes on; the same string is read from the field at each step.
        if (tagEditText.getText().toString().length() > 0) {
            // An existing name shows a snackbar and leaves the text in place for the user to edit.
            if (tagsPresenter.isTagNew(tagEditText.getText().toString())) {
                Tag newTag = new Tag();
                // A random UUID identifies the new tag; isTagAlreadySelected compares tags by this
                // value.
                newTag.setUuid(UUID.randomUUID().toString());
                newTag.setName(tagEditText.getText().toString());

                tagsPresenter.addNewTag(newTag);
                // Cleared only after the tag goes to the presenter; this edit also fires the text
                // watcher, which refilters with an empty query and shows all tags again.
                tagEditText.setText("");
            } else {
                View view = getView();
                if (view != null) {
                    Snackbar.make(view, getString(R.string.tag_already_exist), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated uses tagsPresenter, eventBus and realmUi;
        // TagsFragmentModule supplies this screen's presenter and model.
        MykiApp.get(getContext()).appComponent().plus(new TagsFragmentModule()).inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tags_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, since every line below uses the bound toolbar, list or edit
        // text.
        unbinder = ButterKnife.bind(this, view);

        setupToolbar(toolbar);
        setHasOptionsMenu(true);
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        tagEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit refilters the list with the field's current text through the adapter's
                // Realm query.
                tagsAdapter.filterResults(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tagsAdapter.filterResults(editable.toString());
            }
        });

        // The view is bound before loadData so that callbacks such as setTags can reach it.
        tagsPresenter.bindView(this);
        tagsPresenter.loadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home item is handled like the back button; super still runs and its
            // result is returned.
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiRecyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.GONE);
            contentUiRecyclerView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setTags(@NonNull RealmResults<Tag> tags) {

        // A new adapter is built for each setTags call and shares the fragment's Realm and
        // EventBus; it is attached to the list inside the UI block below.
        tagsAdapter = new TagsAdapter(tags, getActivity().getLayoutInflater(), realmUi, eventBus);

        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(tagsAdapter);

            // setTags alone picks between the empty and content views, based on the results as
            // they are at this call.
            if (tags.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi();
            }
        });
    }

    @Override
    public void setSelectedTags(@NonNull Set<Tag> selectedTags) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The caller's set itself is kept, not a copy, so later removals and additions here
            // change that set.
            this.selectedTags = selectedTags;

            // Chips are rebuilt from scratch each call, so passing the same set again just redraws
            // it.
            selectedTagsLayout.removeAllViews();
            if (selectedTags.isEmpty()) {
                emptySelectedUiView.setVisibility(View.VISIBLE);
                selectedTagsLayout.setVisibility(View.GONE);
            } else {
                // The first chip gets a unit_4 left margin and each later one unit_2; with three
                // tags the left margins are unit_4, unit_2, unit_2, and every chip gets a unit_2
                // bottom margin. Which tag comes first follows the set's iteration order.
                int mLeftMargin = (int) getResources().getDimension(R.dimen.unit_4);
                for (Tag tag: selectedTags) {
                    Chip chip = new Chip(getContext());
                    RelativeLayout.LayoutParams layoutParam =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(mLeftMargin, 0,0, (int) getResources().getDimension(R.dimen.unit_2));
                    chip.setLayoutParams(layoutParam);
                    chip.setChipText(tag.getName());
                    chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    chip.setPadding(
                            (int) getResources().getDimension(R.dimen.unit_2),
                            (int) getResources().getDimension(R.dimen.unit_2),
                            (int) getResources().getDimension(R.dimen.unit_2),
                            (int) getResources().getDimension(R.dimen.unit_2));
                    chip.changeBackgroundColor(
                            ContextCompat.getColor(getContext(), R.color.colorAccent));
                    chip.setClosable(true);
                    chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));

                    chip.setOnCloseClickListener(v -> {
                        // Removes the tag from the stored set and hides the chip area once its
                        // last chip is gone.
                        this.selectedTags.remove(tag);
                        selectedTagsLayout.removeView(chip);

                        if (selectedTagsLayout.getChildCount() == 0) {
                            emptySelectedUiView.setVisibility(View.VISIBLE);
                            selectedTagsLayout.setVisibility(View.GONE);
                        }
                    });

                    selectedTagsLayout.addView(chip);

                    // Inside the loop, so it repeats for each chip with the same result.
                    emptySelectedUiView.setVisibility(View.GONE);
                    selectedTagsLayout.setVisibility(View.VISIBLE);

                    mLeftMargin = (int) getResources().getDimension(R.dimen.unit_2);
                }
            }

        });
    }

    /**
     * Matches by uuid rather than by set membership, so a separate Tag object with the same uuid
     * counts as selected; the scan is linear over selectedTags.
     */
    public boolean isTagAlreadySelected(Tag tag) {
        boolean isAlreadySelected = false;
        for (Tag selectedTag: selectedTags) {
            if (selectedTag.getUuid().equals(tag.getUuid())) {
                isAlreadySelected = true;
                break;
            }
        }

        return isAlreadySelected;
    }

    @Override
    public void newTagAdded(@NonNull Tag tag) {
        runOnUiThreadIfFragmentAlive(() -> {
            // A tag already shown as a chip is ignored, so adding it twice yields one chip.
            if (!isTagAlreadySelected(tag)) {
                Chip chip = new Chip(getContext());
                RelativeLayout.LayoutParams layoutParam =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Unlike setSelectedTags, each chip added here uses unit_2 for both its left and
                // bottom margin.
                int mLeftMargin = (int) getResources().getDimension(R.dimen.unit_2);
                layoutParam.setMargins(mLeftMargin, 0,0, mLeftMargin);
                chip.setLayoutParams(layoutParam);
                chip.setChipText(tag.getName());
                chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                chip.setPadding(
                        (int) getResources().getDimension(R.dimen.unit_2),
                        (int) getResources().getDimension(R.dimen.unit_2),
                        (int) getResources().getDimension(R.dimen.unit_2),
                        (int) getResources().getDimension(R.dimen.unit_2));
                chip.changeBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.colorAccent));

                chip.setClosable(true);
                chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));

                chip.setOnCloseClickListener(v -> {
                    selectedTags.remove(tag);
                    selectedTagsLayout.removeView(chip);

                    if (selectedTagsLayout.getChildCount() == 0) {
                        emptySelectedUiView.setVisibility(View.VISIBLE);
                        selectedTagsLayout.setVisibility(View.GONE);
                    }
                });

                selectedTagsLayout.addView(chip);
                // The tag joins the set only after its chip is added; the close handler removes
                // both again.
                selectedTags.add(tag);

                emptySelectedUiView.setVisibility(View.GONE);
                selectedTagsLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void tagDeleted(@NonNull Tag tag) {
        runOnUiThreadIfFragmentAlive(() -> {

        });
    }

    @Override
    public void promptToDeleteTag(@NonNull Tag tag) {
        runOnUiThreadIfFragmentAlive(() -> {

            // A tap within a second of the last accepted one opens no second dialog.
            if (preventDoubleClick()) {
                return;
            }

            // When the callback's flag is true the tag is dropped from the selection, the chips
            // are redrawn and the presenter deletes it; otherwise the dialog just closes.
            new BaseBottomDialog(getContext(), imageLoader, (dialog, move) -> {
                if (move) {
                    dialog.dismiss();
                    // Removing it from the selection first means the redraw below shows no chip
                    // for the tag being deleted.
                    selectedTags.remove(tag);
                    setSelectedTags(selectedTags);

                    tagsPresenter.deleteTag(tag);
                }else{
                    dialog.dismiss();
                }
            }).setInfo(String.format(Locale.getDefault(), getString(R.string.remove_tag), tag.getName()),
                    getString(R.string.tag_delete_message_info),
                    ViewUtil.tintMyDrawable(
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_tag_white_24dp),
                            ContextCompat.getColor(getContext(), R.color.colorAccent)))
                    .setTopButton(getString(R.string.delete_tag), getContext().getDrawable(R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_tag), getContext().getDrawable(R.drawable.grant_new))
                    .show();

        });
    }

    private boolean preventDoubleClick() {
        // Example: last accepted tap at 5000 ms and a new tap at 5600 ms gives 600 < 1000, so it
        // is blocked and lastClickTime stays 5000; a tap at 6100 passes and becomes the new mark.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, then the unbinder releases the view fields; unbinder is
        // null when onViewCreated never ran.
        tagsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Subcomponent that injects the fragment's fields; onCreate reaches it through the app
     * component's plus with a new TagsFragmentModule.
     */
    @Subcomponent(modules = TagsFragment.TagsFragmentModule.class)
    public interface TagsFragmentComponent {

        void inject(@NonNull TagsFragment fragment);
    }

    /**
     * Supplies the screen's presenter and model, building a new instance on each call.
     */
    @dagger.Module
    public static class TagsFragmentModule {

        @Provides
        @NonNull
        TagsPresenter provideTagsPresenter(@NonNull AsyncJobsObserver asyncJobsObserver,
                                           @NonNull EventBus eventBus,
                                           @NonNull TagsModel tagsModel,
                                           @NonNull AnalyticsModel analyticsModel) {
            // The presenter gets RxJava's io and computation schedulers through
            // PresenterConfiguration, along with the bus, job observer, model and analytics.
            return new TagsPresenter(PresenterConfiguration.builder()
                                                           .ioScheduler(Schedulers.io())
                                                           .computationScheduler(Schedulers.computation())
                                                           .build(),
                    eventBus,
                    asyncJobsObserver,
                    tagsModel,
                    analyticsModel);
        }

        @Provides
        @NonNull
        TagsModel provideTagsModel(@NonNull RealmConfiguration realmConfiguration,
                                   @NonNull Realm realm) {
            // The model receives both the Realm configuration and a Realm instance from the outer
            // graph.
            return new TagsModel(realmConfiguration, realm);
        }
    }
}
