/*
 * Shows the 2FA list. onCreate injects the fields through a subcomponent built from
 * TwofaFragmentModule. onViewCreated binds the views and the presenter, then asks the presenter to
 * load items based on the stored profile choice. setUserTwofas receives the results, builds an
 * adapter and switches between the empty and content layouts. The selection set and the edit flag
 * live in this fragment and are passed to every new adapter, so a reload keeps them. The public
 * methods (filterResults, setProfile, clearSelection, updateSelection, isEditing, goToTop) let
 * other code steer the list. onDestroyView releases the presenter first and then the view fields.
 */
package co.valrifen.android.main.user_items.twofa;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.user_items.twofa.list.TwofasAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The list of 2FA items of the selected profile, shown on the Vault page. A tap opens the item
 * with its live code; a long press starts selecting items for bulk edits.
 */
public class TwofaFragment extends BaseFragment implements TwofaView {

    /**
     * Built by the module's provider, over a TwofaModel that reads the same UI-thread Realm as
     * realmUi.
     */
    @Inject
    TwofaPresenter twofasPresenter;

    @Inject
    PreferenceModel preferenceModel;

    @Inject
    AnalyticsModel analyticsModel;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    /**
     * Used on the main thread to look up the selected profile in onViewCreated and handed to each
     * adapter.
     */
    @Inject
    Realm realmUi;

    /**
     * ButterKnife fills these four view fields in onViewCreated and clears them to null in
     * onDestroyView, so the show methods must only run between those two calls.
     */
    @Nullable
    @BindView(R.id.twofas_empty_ui)
    View emptyUiView;

    @Nullable
    @BindView(R.id.twofas_content_ui)
    View contentUiView;

    @Nullable
    @BindView(R.id.twofas_number_of_items_text_view)
    TextView numberOfTwofasTextView;

    @Nullable
    @BindView(R.id.twofas_content_recycler)
    RecyclerView contentUiRecyclerView;

    @Nullable
    private Unbinder unbinder;

    /**
     * Null means the items of every profile are listed rather than one profile's.
     */
    @Nullable
    private Profile selectedProfile;

    @Nullable
    private TwofasAdapter twofasAdapter;

    /**
     * Uuids of the selected items; updateSelection replaces this reference rather than copying the
     * set.
     */
    @NonNull
    private Set<String> selectedTwofas = new HashSet<>();

    /**
     * Set by isEditing() and cleared by clearSelection(); passed to each new adapter so a reload
     * keeps edit mode.
     */
    private boolean isEditing;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated uses the presenter, preferences and Realm;
        // plus(...) creates the fragment's subcomponent from the application component.
        MykiApp.get(getContext()).appComponent().plus(new TwofaFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.user_twofas_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        contentUiRecyclerView.setLayoutManager(
            new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tells the RecyclerView that adapter changes do not resize it, so it can skip
        // re-measuring itself.
        contentUiRecyclerView.setHasFixedSize(true);

        // Bound before loading, so the first setUserTwofas reaches this screen.
        twofasPresenter.bindView(this);

        // The selected profile uuid "archived" lists the archive; "" or an unknown or archived
        // profile lists the items of every profile.
        if (!preferenceModel.getSelectedProfileUuid().equals("archived")) {
            if (!preferenceModel.getSelectedProfileUuid().equals("")) {
                // Only an unarchived profile with this uuid matches; findFirst returns null when
                // none does.
                selectedProfile = realmUi.where(Profile.class)
                    .equalTo("archived", false)
                    .and()
                    .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                    .findFirst();
            } else {
                selectedProfile = null;
            }
            twofasPresenter.loadData(selectedProfile);
        } else {
            twofasPresenter.loadData(true);
        }
    }

    /**
     * Filters the shown items by nickname or tag; does nothing before the first load.
     */
    public void filterResults(@Nullable final String query) {
        if (twofasAdapter != null) {
            // The adapter returns how many items match the query. For example, 0 matches shows the
            // empty layout even though stored items exist.
            final int count = twofasAdapter.filterResults(query);
            if (count == 0) {
                showEmptyUi();
            } else {
                showContentUi(count);
            }
        }
    }

    @Override
    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (twofasAdapter != null) {
                // The adapter's contents may have changed through filtering or a new load, so it
                // redraws before the layout is switched.
                twofasAdapter.notifyDataSetChanged();
            }
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi(final int twofaCount) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (twofasAdapter != null) {
                twofasAdapter.notifyDataSetChanged();
            }
            // The count picks the wording. For example, 1 uses one_twofa, while 3 fills d_twofas
            // with "3" using the default locale's formatting.
            numberOfTwofasTextView.setText(twofaCount == 1
                ? getString(R.string.one_twofa)
                : String.format(Locale.getDefault(), getString(R.string.d_twofas), twofaCount));
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserTwofas(@NonNull final RealmResults<UserTwofa> userTwofas) {
        // A new adapter per load; it carries over the current selection and edit state.
        twofasAdapter = new TwofasAdapter(userTwofas, selectedTwofas, isEditing,
            getActivity().getLayoutInflater(), getContext(), imageLoader, realmUi, eventBus,
            preferenceModel);
        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(twofasAdapter);
            // For example, an empty result shows the empty layout, while 4 results show the
            // content layout with a count of 4.
            if (userTwofas.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(userTwofas.size());
            }
        });
    }

    /**
     * Lists the items of another profile; null lists those of every profile.
     */
    public void setProfile(@Nullable final Profile profile) {
        // The profile is stored first, so selectedProfile matches the list that is about to load.
        selectedProfile = profile;
        // Loading is handed to runOnUiThreadIfFragmentAlive because TwofaModel reads the UI-thread
        // Realm and is marked @UiThread.
        runOnUiThreadIfFragmentAlive(() -> twofasPresenter.loadData(profile));
    }

    public void goToTop() {
        if (contentUiRecyclerView != null) {
            // contentUiRecyclerView is null while no view is bound, so the scroll is skipped then.
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void clearSelection() {
        // Leaves edit mode and clears the adapter, then installs a fresh empty set, so the set
        // shared with the old selection is no longer held here.
        isEditing = false;
        if (twofasAdapter != null) {
            twofasAdapter.clearSelection();
        }
        updateSelection(new HashSet<>());
    }

    /**
     * The set is kept by reference and handed to the next adapter too.
     */
    public void updateSelection(@NonNull final Set<String> selectedUuids) {
        selectedTwofas = selectedUuids;
        if (twofasAdapter != null) {
            twofasAdapter.updateSelection(selectedUuids);
        }
    }

    public void isEditing() {
        // The flag is kept so an adapter built by a later load also starts in edit mode.
        isEditing = true;
        if (twofasAdapter != null) {
            twofasAdapter.isEditing();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released first, and only then does ButterKnife null the view fields.
        twofasPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Supplies the model and presenter to the subcomponent; the Realm, AnalyticsModel and EventBus
     * it takes come from the parent component.
     */
    @dagger.Module
    public static class TwofaFragmentModule {

        @Provides
        @NonNull
        TwofaModel provideTwofaModel(@NonNull final Realm realmUi) {
            // The model shares the UI-thread Realm that is also injected into the fragment.
            return new TwofaModel(realmUi);
        }

        @Provides
        @NonNull
        TwofaPresenter provideTwofaPresenter(@NonNull final TwofaModel twofaModel,
                                             @NonNull final AnalyticsModel analyticsModel,
                                             @NonNull final EventBus eventBus) {
            return new TwofaPresenter(twofaModel, analyticsModel, eventBus);
        }
    }

    /**
     * Created in onCreate through appComponent().plus(new TwofaFragmentModule()), then used once
     * to inject the fragment.
     */
    @Subcomponent(modules = TwofaFragmentModule.class)
    public interface TwofaFragmentComponent {

        void inject(@NonNull TwofaFragment twofaFragment);
    }
}
