/*
 * Fragment that lists the people an account is shared with. onCreate reads the account uuid from
 * its arguments and injects the presenter, image loader and event bus through a subcomponent built
 * from ADSharingFragmentModule. onViewCreated binds the views, sets a vertical list layout,
 * attaches itself to the presenter and asks it to load data, or goes to the main screen when no
 * uuid was given. The presenter calls back through ADSharingView, and each callback runs through
 * runOnUiThreadIfFragmentAlive so view changes happen on the UI thread. onDestroyView detaches
 * from the presenter before it unbinds the views.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ADSharingFragment extends BaseFragment implements ADSharingView {

    @Inject
    EventBus eventBus;
    @Inject
    MykiImageLoader imageLoader;
    @BindView(R.id.ad_sharing_empty_ui)
    @Nullable
    View emptyUiView;
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.ad_sharing_content_ui)
    @Nullable
    RecyclerView contentUiRecyclerView;
    @Inject
    ADSharingPresenter adSharingPresenter;
    @Nullable
    private Unbinder unbinder;
    @Nullable
    private String uuid;

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uuid may be absent from the arguments, and onViewCreated handles that null case.
        uuid = getArguments().getString("co.valrifen.android.account_details_uuid");

        // Injection has to finish here, before onViewCreated uses adSharingPresenter.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new ADSharingFragmentModule())
                .inject(this);
    }

    @Override @NonNull
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, final @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_sharing_view, container, false);
    }

    @Override public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        contentUiRecyclerView
                .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The view is bound before loadData so the presenter's view() is non-null when it pushes
        // the shares back.
        adSharingPresenter.bindView(this);

        if (uuid != null) {
            adSharingPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
    }

    @Override public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiRecyclerView.setVisibility(View.GONE);
        });
    }

    @Override public void showContentUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.GONE);
            contentUiRecyclerView.setVisibility(View.VISIBLE);
        });
    }

    @Override public void setShares(@NonNull final RealmList<Share> shares) {
        // The adapter wraps the live Realm list and is created before posting; it is attached in
        // the same UI-thread block that sets the empty or content state.
        final RecyclerView.Adapter adapter = new ADSharingAdapter(shares, getActivity().getLayoutInflater(), imageLoader, eventBus);

        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(adapter);

            // Sets only the first visibility state; later changes to the list reach the view
            // through the presenter's change listener.
            if (shares.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi();
            }
        });
    }

    @Override public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override public void onDestroyView() {
        // Detaching the presenter first stops it from calling back into views that unbind is about
        // to set to null.
        adSharingPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subcomponent(modules = ADSharingFragmentModule.class)
    public interface ADSharingFragmentComponent {

        void inject(@NonNull ADSharingFragment fragment);
    }

    @Module
    public static class ADSharingFragmentModule {

        /**
         * Builds the model over the UI-thread Realm that the enclosing app component supplies.
         */
        @Provides @NonNull
        ADSharingModel provideADSharingModel(@NonNull Realm realmUi) {
            return new ADSharingModel(realmUi);
        }

        @Provides @NonNull
        ADSharingPresenter provideADSharingPresenter(@NonNull AnalyticsModel analyticsModel,
                @NonNull ADSharingModel adSharingModel) {
            return new ADSharingPresenter(analyticsModel, adSharingModel);
        }
    }
}
