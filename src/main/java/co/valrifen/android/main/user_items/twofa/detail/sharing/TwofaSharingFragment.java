/*
 * Shows the Sharing tab of one 2FA item, identified by a uuid passed in the fragment arguments.
 * onCreate reads that uuid and builds a Dagger subcomponent from TwofaSharingFragmentModule, which
 * injects a presenter backed by a TwofaSharingModel over the injected Realm. onViewCreated binds
 * the views, attaches the fragment to the presenter and asks it to load the shares. The presenter
 * answers through setShares, showEmptyUi, showContentUi or goToMainPage, and each of those hops
 * through runOnUiThreadIfFragmentAlive before touching views. onDestroyView detaches from the
 * presenter before ButterKnife clears the view fields.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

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

/**
 * Sharing tab of a 2FA item: who it is shared with, or a note that it is shared with nobody.
 */
public class TwofaSharingFragment extends BaseFragment implements TwofaSharingView {

    @Nullable
    @BindView(R.id.twofa_sharing_empty_ui)
    View emptyUiView;

    @Nullable
    @BindView(R.id.twofa_sharing_content_ui)
    RecyclerView contentUiRecyclerView;

    @Inject
    TwofaSharingPresenter adSharingPresenter;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    @Nullable
    private String uuid;

    @Nullable
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uuid is read before injection and view creation because onViewCreated uses it to
        // choose between loading and leaving; a missing key gives null, which sends the user to
        // the main fragment.
        uuid = getArguments().getString("co.valrifen.android.twofa_details_uuid");
        // Builds a child component for each fragment instance; the module's provide methods are
        // unscoped, so this fragment gets its own presenter and model.
        MykiApp.get(getContext()).appComponent().plus(new TwofaSharingFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.twofa_sharing_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Views must be bound first, because the layout manager and the presenter's later
        // callbacks use the bound fields.
        contentUiRecyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The view is bound before loadData because loadData reports its result through view(),
        // and with no view attached the presenter drops it.
        adSharingPresenter.bindView(this);
        if (uuid != null) {
            adSharingPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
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
    public void setShares(@NonNull final RealmList<Share> shares) {
        // The adapter is built before posting, from the activity's inflater; the posted block
        // installs it and picks the state from the list size, so an empty list shows the empty
        // note and one share shows the list.
        final TwofaSharingAdapter adapter =
            new TwofaSharingAdapter(shares, getActivity().getLayoutInflater(), imageLoader);
        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(adapter);
            if (shares.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi();
            }
        });
    }

    @Override
    public void goToMainPage() {
        // Routed through runOnUiThreadIfFragmentAlive like the other view callbacks.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so its Realm change listener finds no view before the
        // unbinder sets the view fields to null; the null check covers a view that was never
        // bound.
        adSharingPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Provides the model and presenter for this fragment's subcomponent; the Realm and
     * AnalyticsModel come from the app component it is plussed onto.
     */
    @Module
    public static class TwofaSharingFragmentModule {

        @Provides
        @NonNull
        TwofaSharingModel provideTwofaSharingModel(@NonNull final Realm realm) {
            return new TwofaSharingModel(realm);
        }

        @Provides
        @NonNull
        TwofaSharingPresenter provideTwofaSharingPresenter(@NonNull final AnalyticsModel analyticsModel,
                                                           @NonNull final TwofaSharingModel twofaSharingModel) {
            return new TwofaSharingPresenter(analyticsModel, twofaSharingModel);
        }
    }

    @Subcomponent(modules = TwofaSharingFragmentModule.class)
    public interface TwofaSharingFragmentComponent {

        void inject(@NonNull TwofaSharingFragment twofaSharingFragment);
    }
}
