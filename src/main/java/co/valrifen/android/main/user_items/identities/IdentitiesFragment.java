/*
 * Displays the user's identity cards in a RecyclerView and switches between an empty state and a
 * content state with a count label. On view creation it binds views, links the activity's FAB to
 * scroll events, binds itself to the presenter and picks which cards to load from the stored
 * profile selection. The presenter answers through setUserIdentities, showEmptyUi and
 * showContentUi. Selection and editing state live in selectedIdentities and isEditing and are
 * handed to each new adapter. The adapter field stays null until the first results arrive.
 */
package co.valrifen.android.main.user_items.identities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.identities.list.IdentitiesAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class IdentitiesFragment extends BaseFragment implements IdentitiesView {

    @Inject
    EventBus eventBus;

    @Inject
    Realm realmUi;

    @Inject
    PreferenceModel preferenceModel;

    @Nullable
    private Profile selectedProfile;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    IdentitiesPresenter identitiesPresenter;

    @NonNull
    private Unbinder unbinder;

    @Nullable
    @BindView(R.id.identities_empty_ui)
    View emptyUiView;

    @Nullable
    @BindView(R.id.identities_content_ui)
    View contentUiView;

    @Nullable
    @BindView(R.id.identities_number_of_cards_text_view)
    TextView numberOfIdsTextView;

    @Nullable
    @BindView(R.id.identities_content_recycler)
    RecyclerView contentUiRecyclerView;

    private IdentitiesAdapter identitiesAdapter;

    /**
     * Each new adapter receives this set by reference. updateSelection swaps in a new set rather
     * than changing this one.
     */
    @NonNull
    private Set<String> selectedIdentities = new HashSet<>();

    private boolean isEditing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the fragment subcomponent and fills the @Inject fields. This must happen before
        // onViewCreated, which uses the presenter, the Realm and the preferences.
        MykiApp
            .get(getContext())
            .appComponent()
            .plus(new IdentitiesFragmentModule())
            .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_identities_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);

        unbinder = ButterKnife.bind(IdentitiesFragment.this, fragmentView);

        contentUiRecyclerView
            .setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        contentUiRecyclerView.setHasFixedSize(true);

        if(getBaseActivity() instanceof MainActivity) {
            FloatingActionButton fab = ((MainActivity) getBaseActivity()).getFab();
            contentUiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Because && binds tighter than ||, any scroll with dy > 0 hides the FAB,
                    // while a scroll with dy < 0 hides it only if it is shown. The idle state
                    // shows it again.
                    if (dy > 0 || dy < 0 && fab.isShown()) {
                        fab.hide();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        fab.show();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        identitiesPresenter.bindView(IdentitiesFragment.this);

        // The stored profile uuid picks the query. "archived" loads archived personal cards. An
        // empty value leaves no profile, so all non-archived cards load. Any other value loads
        // that profile's non-archived cards, and if no unarchived profile matches, findFirst gives
        // null and all non-archived cards load.
        if (!preferenceModel.getSelectedProfileUuid().equals("archived")) {
            if (!preferenceModel.getSelectedProfileUuid().equals("")) {
                selectedProfile = realmUi.where(Profile.class)
                    .equalTo("archived", false).and()
                    .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                    .findFirst();
            } else {
                selectedProfile = null;
            }
            identitiesPresenter.loadData(selectedProfile);
        } else {
            identitiesPresenter.loadData(true);
        }

    }

    /**
     * Requires setUserIdentities to have run, since identitiesAdapter is only assigned there.
     */
    public void filterResults(@Nullable String query) {
        identitiesAdapter.filterResults(query);
    }

    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            // The presenter's change listener also calls this, so the adapter is refreshed here
            // and not only on the first load.
            identitiesAdapter.notifyDataSetChanged();
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    public void showContentUi(int count) {
        runOnUiThreadIfFragmentAlive(() -> {
            identitiesAdapter.notifyDataSetChanged();
            // A count of 1 uses the one_id_card string. Any other count, for example 3, is
            // formatted into d_identities with the default locale.
            numberOfIdsTextView.setText(
                count == 1 ? getString(R.string.one_id_card) : String
                    .format(Locale.getDefault(), getString(R.string.d_identities), count));
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserIdentities(@NonNull RealmResults<UserIdentities> userIdentities) {

        // A new adapter is built for every result set and receives the current selection set and
        // editing flag, so state set earlier carries over. Only the adapter swap and the
        // empty/content switch run on the UI thread.
        identitiesAdapter = new IdentitiesAdapter(userIdentities, selectedIdentities, isEditing,
            getActivity().getLayoutInflater(), getContext(), realmUi, eventBus, preferenceModel,
            imageLoader);
        identitiesAdapter.setHasStableIds(true);
        runOnUiThreadIfFragmentAlive(() -> {

            contentUiRecyclerView.setAdapter(identitiesAdapter);

            if (userIdentities.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(userIdentities.size());
            }
        });

    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        // The profile is stored at once. The reload is posted and skipped if the fragment is no
        // longer alive.
        selectedProfile = profile;
        runOnUiThreadIfFragmentAlive(() -> {
            if (identitiesPresenter != null) {
                identitiesPresenter.loadData(profile);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The presenter is unbound before the views are cleared. unbinder is checked because only
        // onViewCreated sets it.
        identitiesPresenter.unbindView(IdentitiesFragment.this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Supplies the model and the presenter for this fragment's subcomponent. Both provider methods
     * build a new object on each call.
     */
    @dagger.Module
    public static class IdentitiesFragmentModule {

        @Provides
        @NonNull
        IdentitiesModel provideIdCardsModel(@NonNull Realm realmUi) {
            return new IdentitiesModel(realmUi);
        }

        @Provides
        @NonNull
        IdentitiesPresenter provideIdentitiesPresenter(@NonNull IdentitiesModel identitiesModel,
            @NonNull AnalyticsModel analyticsModel) {
            return new IdentitiesPresenter(identitiesModel, analyticsModel);
        }

    }

    @Subcomponent(modules = IdentitiesFragmentModule.class)
    public interface IdentitiesFragmentComponent {

        void inject(@NonNull IdentitiesFragment fragment);

    }

    public void goToTop() {
        if (contentUiRecyclerView != null) {
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Leaves editing mode, clears the adapter's selection and installs a fresh empty set, so a
     * later adapter starts with nothing selected.
     */
    public void clearSelection() {
        isEditing = false;
        if (identitiesAdapter != null) {
            identitiesAdapter.clearSelection();
        }
        updateSelection(new HashSet<>());
    }

    /**
     * Replaces the field reference, so adapters built afterwards get this set. It also forwards
     * the set to the current adapter if one exists.
     */
    public void updateSelection(@NonNull Set<String> selectedUuids) {
        selectedIdentities = selectedUuids;
        if (identitiesAdapter != null) {
            identitiesAdapter.updateSelection(selectedUuids);
        }
    }

    /**
     * Only sets the flag to true. clearSelection is the one path that turns it off.
     */
    public void isEditing() {
        isEditing = true;
        if (identitiesAdapter != null) {
            identitiesAdapter.isEditing();
        }
    }

}
