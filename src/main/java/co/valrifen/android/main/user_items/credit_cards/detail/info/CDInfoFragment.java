/*
 * Fills the info tab for one card. The uuid comes from the fragment arguments, and the presenter
 * is injected through a Dagger subcomponent. Once the views are bound, the presenter is bound and
 * asked to load the card. The presenter answers through setUserCreditCard, which reads every shown
 * value from a detached copy rather than from the card it was given. That card is kept in a field,
 * and each click handler asks for a fresh detached copy before restoring the item or copying a
 * value to the clipboard. When no copy is available, restore leaves for the main screen and a long
 * press copies nothing.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.info;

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
import co.valrifen.android.base.database.entities.UserCreditCard;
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

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Info tab of the card detail screen: the card's fields, tags and custom fields. A long press
 * copies the number, the CVV or the notes; an archived card can be restored here.
 */
public class CDInfoFragment extends BaseFragment implements CDInfoView {

    /**
     * Handed to the custom field adapter; the fragment itself posts nothing on it.
     */
    @Inject
    EventBus eventBus;
    @Inject
    CDInfoPresenter cdInfoPresenter;

    /**
     * The view fields are null before onViewCreated binds them and after onDestroyView unbinds
     * them.
     */
    @Nullable
    @BindView(R.id.cd_info_nickname_text_view)
    TextView nicknameTV;
    @Nullable
    @BindView(R.id.cd_info_cardholder_text_view)
    TextView cardholderTV;
    @Nullable
    @BindView(R.id.cd_info_number_view)
    CardView numberCV;
    @Nullable
    @BindView(R.id.cd_info_number_text_view)
    TextView numberTV;
    @Nullable
    @BindView(R.id.cd_info_exp_text_view)
    TextView expTV;
    @Nullable
    @BindView(R.id.cd_info_cvv_view)
    CardView cvvCV;
    @Nullable
    @BindView(R.id.cd_info_cvv_text_view)
    TextView cvvTV;
    @Nullable
    @BindView(R.id.cd_info_additional_info_view)
    CardView additionalInfoView;
    @Nullable
    @BindView(R.id.cd_info_additional_info_text_view)
    TextView additionalInfoTextView;
    @Nullable
    @BindView(R.id.cd_info_tags_view)
    CardView tagsView;
    @Nullable
    @BindView(R.id.cd_info_tags_layout)
    FlexboxLayout tagsLayout;
    @Nullable
    @BindView(R.id.cd_info_custom_fields_recycleview)
    RecyclerView customFieldRV;
    @Nullable
    @BindView(R.id.cd_info_restore_btn)
    Button restoreBtn;

    /**
     * Read once in onCreate; when the arguments lack it, the tab leaves for the main page instead
     * of loading.
     */
    @Nullable
    private String uuid;
    /**
     * The card last passed to setUserCreditCard; each handler reads it through a fresh detached
     * copy.
     */
    @Nullable
    private UserCreditCard userCreditCard;
    /**
     * Reused across loads: it is cleared and refilled with the fields that have a value, then
     * handed to a new adapter.
     */
    @NonNull
    private final List<CustomField> customFields = new ArrayList<>();
    @Nullable
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getArguments() != null
                ? getArguments().getString("co.valrifen.android.credit_card_details_uuid") : null;
        // Injection happens in onCreate, so the presenter exists before onViewCreated uses it.
        MykiApp.get(getContext()).appComponent()
                .plus(new CreditCardDetailInfoFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cd_info_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // customFieldRV is used without a null check, so the layout must contain it.
        customFieldRV.setLayoutManager(
                new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The presenter is bound before loadData, so its answer finds a view to call.
        cdInfoPresenter.bindView(this);
        if (uuid != null) {
            cdInfoPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    @Override
    public void setUserCreditCard(@NonNull final UserCreditCard userCreditCard) {
        runOnUiThreadIfFragmentAlive(() -> {
            this.userCreditCard = userCreditCard;
            // With no detached copy, nothing is shown and the tab leaves for the main page.
            final UserCreditCard detachedCopy = cdInfoPresenter.getDetachedCopy(userCreditCard);
            if (detachedCopy == null) {
                Timber.v("creditCard is null, going to main fragment");
                goToMainFragment();
                return;
            }
            cardholderTV.setText(detachedCopy.getNameOnCard());
            numberTV.setText(StringUtil.formatCreditCardNumber(detachedCopy.getCardNumber()));
            // Unlike the screen header, the full year is shown: month 07 with year 2025 gives
            // 07/2025, and a null or empty part shows as -.
            expTV.setText(String.format(Locale.ENGLISH, "%s/%s",
                    StringUtil.isNotNullOrEmpty(detachedCopy.getExpirationMonth())
                            ? detachedCopy.getExpirationMonth() : "-",
                    StringUtil.isNotNullOrEmpty(detachedCopy.getExpirationYear())
                            ? detachedCopy.getExpirationYear() : "-"));
            cvvTV.setText(detachedCopy.getCvv());
            if (StringUtil.isNullOrEmpty(detachedCopy.getAdditionalInfo())) {
                additionalInfoView.setVisibility(View.GONE);
            } else {
                additionalInfoView.setVisibility(View.VISIBLE);
                additionalInfoTextView.setText(detachedCopy.getAdditionalInfo());
            }

            final UserItem userItem = detachedCopy.getUserItem();
            // Without an item, the card fields stay set, but the nickname, tags, custom fields and
            // restore button keep whatever they showed before.
            if (userItem == null) {
                return;
            }
            nicknameTV.setText(userItem.getNickname());

            // Old chips are removed first, so a repeated call does not duplicate the tags.
            tagsLayout.removeAllViews();
            final RealmList<Tag> tags = userItem.getTags();
            if (tags == null || tags.isEmpty()) {
                tagsView.setVisibility(View.GONE);
            } else {
                tagsView.setVisibility(View.VISIBLE);
                // The unit_2 size serves as each chip's right and bottom margin and as its padding
                // on all sides, which spaces the chips inside the flex layout.
                final int px = (int) getResources().getDimension(R.dimen.unit_2);
                for (final Tag tag : tags) {
                    final Chip chip = new Chip(getContext());
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, px, px);
                    chip.setLayoutParams(params);
                    chip.setChipText(tag.getName());
                    chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    chip.setPadding(px, px, px, px);
                    chip.changeBackgroundColor(
                            ContextCompat.getColor(getContext(), R.color.colorAccent));
                    tagsLayout.addView(chip);
                }
            }

            // Only the fields that have a value are listed.
            customFields.clear();
            final RealmList<CustomField> itemFields = userItem.getCustomFields();
            if (itemFields != null) {
                for (final CustomField customField : itemFields) {
                    if (StringUtil.isNotNullOrEmpty(customField.getValue())) {
                        customFields.add(customField);
                    }
                }
            }
            if (customFields.isEmpty()) {
                customFieldRV.setVisibility(View.GONE);
            } else {
                customFieldRV.setVisibility(View.VISIBLE);
                // A new adapter over the reused list is set on each load.
                customFieldRV.setAdapter(new CustomFieldListItemAdapter(customFields,
                        getActivity().getLayoutInflater(), getActivity(), eventBus, false));
            }

            // Restoring is offered only for an archived item.
            restoreBtn.setVisibility(userItem.isArchived() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before ButterKnife clears the bound views.
        cdInfoPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.cd_info_restore_btn)
    void onRestoreClicked() {
        final UserCreditCard detachedCopy = cdInfoPresenter.getDetachedCopy(userCreditCard);
        if (detachedCopy != null) {
            // Restores by the card's own uuid, taken from a fresh detached copy of the stored
            // card.
            cdInfoPresenter.restoreItem(detachedCopy.getUuid());
        } else {
            goToMainFragment();
        }
    }

    @OnLongClick(R.id.cd_info_number_view)
    boolean onNumberLongClick() {
        final UserCreditCard detachedCopy = cdInfoPresenter.getDetachedCopy(userCreditCard);
        if (detachedCopy != null) {
            copy(getString(R.string.card_number), detachedCopy.getCardNumber(),
                    getString(R.string.card_number_copied));
        }
        // Returning true consumes the long press even when nothing was copied, so no click follows
        // it.
        return true;
    }

    @OnLongClick(R.id.cd_info_cvv_view)
    boolean onCvvLongClick() {
        final UserCreditCard detachedCopy = cdInfoPresenter.getDetachedCopy(userCreditCard);
        if (detachedCopy != null) {
            copy(getString(R.string.cvv), detachedCopy.getCvv(), getString(R.string.cvv_copied));
        }
        return true;
    }

    @OnLongClick(R.id.cd_info_additional_info_view)
    boolean onAdditionalInfoLongClick() {
        final UserCreditCard detachedCopy = cdInfoPresenter.getDetachedCopy(userCreditCard);
        if (detachedCopy != null) {
            copy(getString(R.string.additional_info), detachedCopy.getAdditionalInfo(),
                    getString(R.string.additional_info_copied));
        }
        return true;
    }

    private void copy(@NonNull final String label, @Nullable final String text,
            @NonNull final String done) {
        final ClipboardManager clipboard =
                (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, only an error toast appears; the text is passed on as
        // given, even when null.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            Toast.makeText(getActivity(), done, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.additional_info_copied_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The provides methods carry no scope, so each injection builds a new model and a new
     * presenter.
     */
    @Module
    public static class CreditCardDetailInfoFragmentModule {

        @Provides
        @NonNull
        CDInfoModel provideCreditCardDetailInfoModel(@NonNull final Realm realm,
                @NonNull final DatabaseModel databaseModel) {
            return new CDInfoModel(realm, databaseModel);
        }

        @Provides
        @NonNull
        CDInfoPresenter provideCreditCardDetailInfoPresenter(
                @NonNull final AnalyticsModel analyticsModel, @NonNull final CDInfoModel cdInfoModel,
                @NonNull final DatabaseModel databaseModel,
                @NonNull final MykiPresenter mykiPresenter,
                @NonNull final PreferenceModel preferenceModel) {
            return new CDInfoPresenter(analyticsModel, cdInfoModel, databaseModel, mykiPresenter,
                    preferenceModel);
        }
    }

    /**
     * Reached through plus on the app component in onCreate, which installs the module above.
     */
    @Subcomponent(modules = CreditCardDetailInfoFragmentModule.class)
    public interface CreditCardDetailInfoFragmentComponent {

        void inject(@NonNull CDInfoFragment cdInfoFragment);
    }
}
