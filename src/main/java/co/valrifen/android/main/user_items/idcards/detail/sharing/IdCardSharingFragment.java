/*
 * Hosts the sharing list of one ID card, identified by a uuid taken from the fragment arguments.
 * In onCreate it injects its presenter, image loader and event bus through a subcomponent. In
 * onViewCreated it binds the views, attaches itself to the presenter and asks it to load the
 * card's shares. The presenter answers through the IdCardSharingView methods, which switch between
 * an empty placeholder and the RecyclerView or send the user back to the main page. onDestroyView
 * detaches from the presenter before releasing the view bindings.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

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

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class IdCardSharingFragment extends BaseFragment implements IdCardSharingView {

  @Nullable
  @BindView(R.id.id_card_sharing_empty_ui)
  View emptyUiView;
  @Nullable
  @BindView(R.id.id_card_sharing_content_ui)
  RecyclerView contentUiRecyclerView;
  @Inject
  IdCardSharingPresenter idCardSharingPresenter;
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

    // The uuid may be absent; onViewCreated checks it for null before any load.
    uuid = getArguments().getString("co.valrifen.android.ID_card_details_uuid");

    // Injection must finish here, before onViewCreated uses the presenter, image loader and event
    // bus.
    MykiApp.get(getContext()).appComponent().plus(new IdCardSharingFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {

    return inflater.inflate(R.layout.id_card_sharing_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    // Vertical and not reversed, so shares appear top to bottom in collection order.
    contentUiRecyclerView.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    // Attach before loading, because loadData hands the list only to a view that is already
    // attached.
    idCardSharingPresenter.bindView(this);

    if (uuid != null) {
      idCardSharingPresenter.loadData(uuid);
    } else {
      goToMainPage();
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
  public void setShares(@NonNull RealmList<Share> sharedUsers) {

    // The adapter is built on the calling thread; only the view updates go through
    // runOnUiThreadIfFragmentAlive.
    final IdCardSharingAdapter idCardSharingAdapter = new IdCardSharingAdapter(sharedUsers,
        getActivity().getLayoutInflater(), imageLoader, eventBus);

    runOnUiThreadIfFragmentAlive(() -> {
      contentUiRecyclerView.setAdapter(idCardSharingAdapter);

      // Picks the first state from the list size. Later changes arrive from the presenter's change
      // listener through showEmptyUi and showContentUi.
      if (sharedUsers.isEmpty()) {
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
    // Detaches from the presenter before unbind sets the bound view fields to null.
    idCardSharingPresenter.unbindView(this);

    // unbinder is still null if onViewCreated never ran for this fragment.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  /**
   * Supplies this screen's presenter and model; each provider method returns a new instance.
   */
  @dagger.Module
  public static class IdCardSharingFragmentModule {

    @Provides
    @NonNull
    IdCardSharingPresenter provideIdCardDetailSharingPresenter(
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final IdCardSharingModel idCardSharingModel) {
      return new IdCardSharingPresenter(analyticsModel, idCardSharingModel);
    }

    @Provides
    @NonNull
    IdCardSharingModel provideIdCardDetailSharingModel(@NonNull Realm realm) {
      return new IdCardSharingModel(realm);
    }
  }

  /**
   * Created from the app component with plus(...) in onCreate; its only job is to inject this
   * fragment's fields.
   */
  @Subcomponent(modules = IdCardSharingFragmentModule.class)
  public interface IdCardSharingFragmentComponent {

    void inject(@NonNull IdCardSharingFragment idCardSharingFragment);
  }
}
