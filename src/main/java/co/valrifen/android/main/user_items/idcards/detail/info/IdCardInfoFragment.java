/*
 * Shows one ID card read-only and reacts to its presenter. onCreate reads the card uuid and
 * injects a new presenter through the subcomponent. onViewCreated binds the views and the
 * presenter, then asks it to load. setUserIdCard fills the views through the UI-thread guard. Each
 * fill and each click first asks the presenter for a detached copy of the last card, and a null
 * answer sends the user to the main fragment. onDestroyView unbinds the presenter before
 * ButterKnife releases the views. The nested module and subcomponent supply this fragment's
 * presenter and model.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The Info tab of an ID card: the card's fields, its tags and custom fields. It loads by the item
 * uuid passed in its arguments and offers restore only for archived cards.
 */
public class IdCardInfoFragment extends BaseFragment implements IdCardInfoView {

  /**
   * A new instance on every injection, as the module below builds one per call.
   */
  @Inject
  IdCardInfoPresenter idCardInfoPresenter;
  @Inject
  EventBus eventBus;
  @Nullable
  @BindView(R.id.id_card_info_nickname_text_view)
  TextView nicknameTV;
  @Nullable
  @BindView(R.id.id_card_info_type_text_view)
  TextView typeTV;
  @Nullable
  @BindView(R.id.id_card_info_number_text_view)
  TextView numberTV;
  @Nullable
  @BindView(R.id.id_card_info_name_text_view)
  TextView nameOnIdTV;
  @Nullable
  @BindView(R.id.id_card_info_country_text_view)
  TextView countryTV;
  @Nullable
  @BindView(R.id.id_card_info_iss_text_view)
  TextView issuanceDateTV;
  @Nullable
  @BindView(R.id.id_card_info_exp_text_view)
  TextView expirationDateTV;
  @Nullable
  @BindView(R.id.id_card_info_additional_info_view)
  CardView additionalInfoView;
  @Nullable
  @BindView(R.id.id_card_info_additional_info_text_view)
  TextView additionalInfoTV;
  @Nullable
  @BindView(R.id.id_card_info_tags_view)
  CardView tagsView;
  @Nullable
  @BindView(R.id.id_card_info_tags_layout)
  FlexboxLayout tagsLayout;
  @Nullable
  @BindView(R.id.id_card_info_custom_fields_recycleview)
  RecyclerView customFieldRV;
  @Nullable
  @BindView(R.id.id_card_info_restore_btn)
  Button restoreBtn;
  /**
   * The custom fields that have a value; refilled on every setUserIdCard call.
   */
  final List<CustomField> customFields = new ArrayList<>();
  /**
   * Null when the arguments lack the key; onViewCreated then leaves for the main page at once.
   */
  @Nullable
  private String uuid;
  /**
   * The card last delivered by the presenter; click handlers read it again through
   * getDetachedCopy, so a card deleted meanwhile sends the user back to the main page.
   */
  @Nullable
  private UserIdCard userIdCard;
  /**
   * Set in onViewCreated; stays null if the view was never created, hence the check on destroy.
   */
  @Nullable
  private Unbinder unbinder;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The detail screen passes the item uuid under its own key.
    uuid = getArguments().getString("co.valrifen.android.ID_card_details_uuid");
    // Injection happens here, before onViewCreated, so the presenter exists by the time it is
    // bound.
    MykiApp.get(getContext()).appComponent().plus(new IdCardDetailInfoFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.id_card_info_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    customFieldRV.setLayoutManager(
        new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    // The presenter is bound before loadData so results delivered during loading find a view.
    idCardInfoPresenter.bindView(this);
    if (uuid != null) {
      idCardInfoPresenter.loadData(uuid);
    } else {
      // Without a uuid there is no card to load, so the screen is left.
      goToMainPage();
    }
  }

  @Override
  public void setUserIdCard(@NonNull final UserIdCard userIdCard) {
    // The body runs through the same guard that goToMainPage uses, so every view update here
    // passes the fragment-alive check.
    runOnUiThreadIfFragmentAlive(() -> {
      // Stored before the null check, so the click handlers later try the same card again.
      this.userIdCard = userIdCard;
      // The views are filled from the detached copy, not from the object passed in.
      final UserIdCard detachedCopy = idCardInfoPresenter.getDetachedCopy(userIdCard);
      if (detachedCopy == null) {
        Timber.v("id card is null, going to main fragment");
        goToMainFragment();
        return;
      }
      typeTV.setText(detachedCopy.getIdType());
      numberTV.setText(detachedCopy.getIdNumber());
      nameOnIdTV.setText(detachedCopy.getIdName());
      countryTV.setText(detachedCopy.getIdCountry());
      issuanceDateTV.setText(detachedCopy.getIdIssuanceDate());
      expirationDateTV.setText(detachedCopy.getIdExpirationDate());
      if (StringUtil.isNullOrEmpty(detachedCopy.getAdditionalInfo())) {
        additionalInfoView.setVisibility(View.GONE);
      } else {
        additionalInfoView.setVisibility(View.VISIBLE);
        additionalInfoTV.setText(detachedCopy.getAdditionalInfo());
      }
      final UserItem userItem = detachedCopy.getUserItem();
      // Without a user item the nickname, tags, custom fields and restore button keep their
      // previous state.
      if (userItem == null) {
        return;
      }
      nicknameTV.setText(userItem.getNickname());
      showTags(userItem.getTags());
      showCustomFields(userItem.getCustomFields());
      // Restore is offered only for archived cards and hidden otherwise.
      restoreBtn.setVisibility(userItem.isArchived() ? View.VISIBLE : View.GONE);
    });
  }

  /**
   * One chip per tag; the whole tags card is hidden when there are none.
   */
  private void showTags(@Nullable final RealmList<Tag> tags) {
    // Old chips are cleared first so repeated updates do not stack duplicates.
    tagsLayout.removeAllViews();
    if (tags == null || tags.isEmpty()) {
      tagsView.setVisibility(View.GONE);
      return;
    }
    tagsView.setVisibility(View.VISIBLE);
    // This one dimension serves as each chip's right and bottom margin and as all four of its
    // paddings.
    final int px = (int) getResources().getDimension(R.dimen.unit_2);
    for (final Tag tag : tags) {
      final Chip chip = new Chip(getContext());
      // Wrap-content on both axes, so each chip is sized to its text and the flexbox places as
      // many as fit on a row.
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 0, px, px);
      chip.setLayoutParams(params);
      chip.setChipText(tag.getName());
      chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
      chip.setPadding(px, px, px, px);
      chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
      tagsLayout.addView(chip);
    }
  }

  /**
   * Lists the custom fields that have a value; the list is hidden when none has.
   */
  private void showCustomFields(@Nullable final RealmList<CustomField> fields) {
    // Cleared first because this same list backs the adapter set below and must not keep fields
    // from an earlier card.
    customFields.clear();
    if (fields != null) {
      for (final CustomField customField : fields) {
        // A field whose value is null or empty is left out; e.g. three fields with one blank value
        // give two rows.
        if (StringUtil.isNotNullOrEmpty(customField.getValue())) {
          customFields.add(customField);
        }
      }
    }
    if (customFields.isEmpty()) {
      customFieldRV.setVisibility(View.GONE);
    } else {
      customFieldRV.setVisibility(View.VISIBLE);
      // A new adapter is set on every update, over the refilled list.
      customFieldRV.setAdapter(new CustomFieldListItemAdapter(customFields,
          getActivity().getLayoutInflater(), getActivity(), eventBus, false));
    }
  }

  @OnClick(R.id.id_card_info_restore_btn)
  void onRestoreClicked() {
    // The card is checked again at click time, and the copy's user item uuid is the one restored.
    final UserIdCard detachedCopy = idCardInfoPresenter.getDetachedCopy(userIdCard);
    if (detachedCopy != null && detachedCopy.getUserItem() != null) {
      idCardInfoPresenter.restoreItem(detachedCopy.getUserItem().getUuid());
    } else {
      goToMainFragment();
    }
  }

  /**
   * A long press on the number copies it; the long press is always consumed.
   */
  @OnLongClick(R.id.id_card_info_number_view)
  boolean onNumberLongClick() {
    final UserIdCard detachedCopy = idCardInfoPresenter.getDetachedCopy(userIdCard);
    if (detachedCopy == null) {
      goToMainFragment();
      return true;
    }
    // getSystemService may return null; then nothing is copied and no toast shows, yet the press
    // is still consumed.
    final ClipboardManager clipboard =
        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      clipboard.setPrimaryClip(
          ClipData.newPlainText(getString(R.string.id_number), detachedCopy.getIdNumber()));
      Toast.makeText(getActivity(), getString(R.string.id_number_copied), Toast.LENGTH_SHORT)
          .show();
    }
    return true;
  }

  @Override
  public void goToMainPage() {
    // Goes through the UI-thread guard because the presenter may call this outside the main
    // thread.
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound before the views, so no callback reaches released views.
    idCardInfoPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Per-fragment bindings: every injection builds a new model and presenter.
   */
  @dagger.Module
  public static class IdCardDetailInfoFragmentModule {

    /**
     * Each call builds a new model over the injected Realm and database model.
     */
    @Provides
    @NonNull
    IdCardInfoModel provideIdCardDetailInfoModel(@NonNull final Realm realm,
        @NonNull final DatabaseModel databaseModel) {
      return new IdCardInfoModel(realm, databaseModel);
    }

    /**
     * Each call builds a new presenter; its model parameter is resolved through the provider
     * method above.
     */
    @Provides
    @NonNull
    IdCardInfoPresenter provideIdCardDetailInfoPresenter(
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final IdCardInfoModel idCardInfoModel,
        @NonNull final DatabaseModel databaseModel,
        @NonNull final MykiPresenter mykiPresenter,
        @NonNull final PreferenceModel preferenceModel) {
      return new IdCardInfoPresenter(analyticsModel, idCardInfoModel, databaseModel, mykiPresenter,
          preferenceModel);
    }
  }

  /**
   * Reached through appComponent().plus(module) in onCreate; its only job is filling this
   * fragment's fields.
   */
  @Subcomponent(modules = IdCardDetailInfoFragmentModule.class)
  public interface IdCardDetailInfoFragmentComponent {

    void inject(@NonNull IdCardInfoFragment idCardInfoFragment);
  }
}
