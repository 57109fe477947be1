/*
 * Shows the privacy center as a one-row list whose row opens AnonymousDataFragment. onCreate
 * injects the fields through a subcomponent built from PrivacyCenterFragmentModule, which creates
 * the model and the presenter. onViewCreated then finds the views, binds the presenter, asks it to
 * load and builds the row itself with load(). The row's on/off text is read from PreferenceModel
 * each time load() runs, and onDestroyView unbinds the presenter and drops the view references.
 */
package co.valrifen.android.main.profile.privacycenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.profile.ProfileAdapter;
import co.valrifen.android.main.profile.ProfileItem;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The privacy center: what the app may record about its use. Its row opens the anonymous data
 * screen, where the user opts in or out, and shows the current choice.
 */
public class PrivacyCenterFragment extends BaseFragment implements PrivacyCenterView {

    @Inject
    PrivacyCenterPresenter privacyCenterPresenter;
    @Inject
    PreferenceModel preferenceModel;
    @Inject
    EventBus eventBus;
    @Inject
    Realm realmUi;

    @Nullable
    private Toolbar toolbar;
    @Nullable
    private RecyclerView contentUiRecyclerView;

    /**
     * Elapsed realtime of the last accepted row tap, used to drop taps that come within one second
     * of it; the starting value of 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated uses privacyCenterPresenter and
        // preferenceModel.
        MykiApp.get(getContext()).appComponent().plus(new PrivacyCenterFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privacy_center_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        contentUiRecyclerView = view.findViewById(R.id.profile_content_ui);
        // setHasOptionsMenu lets the toolbar's home item reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The presenter is bound before loadData so that anything it reports can reach this
        // fragment.
        privacyCenterPresenter.bindView(this);
        privacyCenterPresenter.loadData();
        load();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The home arrow goes back; the item still reaches super, and super's result is returned.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, then the fields are nulled so this fragment does not
        // keep the destroyed view tree.
        privacyCenterPresenter.unbindView(this);
        toolbar = null;
        contentUiRecyclerView = null;
        super.onDestroyView();
    }

    /**
     * Builds the rows; the anonymous data row shows whether the user is opted in, as stored when
     * this screen is shown again on the way back.
     */
    @Override
    public void load() {
        runOnUiThreadIfFragmentAlive(() -> {
            // The icon is mirrored in right-to-left layouts; getDrawable may return null, and then
            // this step is skipped.
            final Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_anonymous_data);
            if (icon != null) {
                icon.setAutoMirrored(true);
            }
            final List<ProfileItem> list = new ArrayList<>();
            // The extra text picks the on or off string from the stored opt-in flag when the row
            // is built, so it changes only when load() runs again.
            list.add(ProfileItem.builder()
                    .title(getString(R.string.pr_anonymous_data_title))
                    .body(getString(R.string.pr_anonymous_data_body))
                    .icon(icon)
                    .hasExtra(true)
                    .extraInfo(getString(preferenceModel.isAnonymousDataOptIn()
                            ? R.string.pr_anonymous_data_on : R.string.pr_anonymous_data_off))
                    .action(() -> {
                        // A tap at elapsed 5000 ms is accepted, one at 5600 ms is ignored (600 <
                        // 1000), and one at 6200 ms is accepted again.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        // The analytics event, with an empty Bundle of parameters, is sent before
                        // the transition starts.
                        privacyCenterPresenter.sendEvent("AnonymousDataPage", new Bundle());
                        goToFragment(new AnonymousDataFragment(), TRANSITION_FADE);
                    })
                    .build());

            // Each load makes a new adapter, which replaces any earlier one on the RecyclerView.
            final ProfileAdapter adapter =
                    new ProfileAdapter(preferenceModel, getActivity().getLayoutInflater());
            adapter.setData(list);
            contentUiRecyclerView.setAdapter(adapter);
        });
    }

    /**
     * The fragment gets this subcomponent in onCreate through appComponent().plus(...), and it
     * injects the fragment's fields.
     */
    @Subcomponent(modules = PrivacyCenterFragmentModule.class)
    public interface PrivacyCenterFragmentComponent {

        void inject(@NonNull final PrivacyCenterFragment fragment);
    }

    @dagger.Module
    public static class PrivacyCenterFragmentModule {

        /**
         * Each call builds a new model from the UI Realm and the DatabaseModel that the graph
         * supplies.
         */
        @Provides
        @NonNull
        PrivacyCenterModel providePrivacyCenterModel(@NonNull final Realm realmUi,
                                                     @NonNull final DatabaseModel databaseModel) {
            return new PrivacyCenterModel(realmUi, databaseModel);
        }

        /**
         * Each call builds a new presenter around the given model, analytics model and event bus.
         */
        @Provides
        @NonNull
        PrivacyCenterPresenter providePrivacyCenterPresenter(@NonNull final PrivacyCenterModel privacyCenterModel,
                                                             @NonNull final AnalyticsModel analyticsModel,
                                                             @NonNull final EventBus eventBus) {
            return new PrivacyCenterPresenter(privacyCenterModel, analyticsModel, eventBus);
        }
    }
}
