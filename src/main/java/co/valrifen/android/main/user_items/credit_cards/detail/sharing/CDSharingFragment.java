/*
 * Shows the people a card is shared with. onCreate reads the card's uuid from the arguments and
 * injects the fields through the subcomponent. onViewCreated binds the views, sets a vertical
 * list, binds the presenter and asks it to load shares, or leaves for the main page when there is
 * no uuid. The presenter calls back setShares, showEmptyUi, showContentUi and goToMainPage, which
 * act only while the fragment is alive. onDestroyView unbinds the presenter before the views.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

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
 * Sharing tab of the card detail screen: the people the card is shared with, each with a button
 * to end the share (the detail screen asks first and does it).
 */
public class CDSharingFragment extends BaseFragment implements CDSharingView {

    /**
     * Nullable, so ButterKnife leaves it null when the layout lacks the id; it is also null after
     * unbind.
     */
    @Nullable
    @BindView(R.id.cd_sharing_empty_ui)
    View emptyUiView;
    @Nullable
    @BindView(R.id.cd_sharing_content_ui)
    RecyclerView contentUiRecyclerView;
    @Inject
    CDSharingPresenter cDSharingPresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    /**
     * The uuid of the card's item, used to load its shares; null sends the user to the main page.
     */
    @Nullable
    private String uuid;
    @Nullable
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one the caller puts in the arguments, or uuid stays null.
        uuid = getArguments() != null
                ? getArguments().getString("co.valrifen.android.credit_card_details_uuid") : null;
        // Injected here so the presenter and loader exist before onViewCreated uses them.
        MykiApp.get(getContext()).appComponent()
                .plus(new CreditCardDetailSharingFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cd_sharing_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The layout manager is set before the presenter can deliver shares.
        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The view is bound before loadData so that callbacks made during loading reach this
        // fragment.
        cDSharingPresenter.bindView(this);
        if (uuid != null) {
            cDSharingPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    @Override
    public void showEmptyUi() {
        // Runs only while the fragment is alive, so it does not touch views that were already
        // unbound.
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
        // The adapter follows later changes to the list, but the choice between empty and content
        // view is made only from the list's size at this call.
        final CDSharingAdapter adapter = new CDSharingAdapter(shares,
                getActivity().getLayoutInflater(), imageLoader, eventBus);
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
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound before the views, so no callback reaches the nulled view
        // fields.
        cDSharingPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Supplies the model and presenter for the subcomponent below.
     */
    @Module
    public static class CreditCardDetailSharingFragmentModule {

        @Provides
        @NonNull
        CDSharingModel provideCreditCardDetailSharingModel(@NonNull final Realm realm) {
            return new CDSharingModel(realm);
        }

        @Provides
        @NonNull
        CDSharingPresenter provideCreditCardDetailSharingPresenter(
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final CDSharingModel cdSharingModel) {
            return new CDSharingPresenter(analyticsModel, cdSharingModel);
        }
    }

    /**
     * Created from the app component with plus and used once in onCreate to inject the fragment.
     */
    @Subcomponent(modules = CreditCardDetailSharingFragmentModule.class)
    public interface CreditCardDetailSharingFragmentComponent {

        void inject(@NonNull CDSharingFragment cdSharingFragment);
    }
}
