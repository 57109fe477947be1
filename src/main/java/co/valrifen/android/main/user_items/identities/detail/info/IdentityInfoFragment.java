/*
 * Shows one stored identity read-only: its name, gender, email, number and address fields, its
 * nickname, tags and custom fields that have values, its additional info, and a restore button for
 * archived items. onCreate reads the identity uuid from the arguments and injects the presenter
 * and event bus through the nested subcomponent. onViewCreated binds the views, attaches this
 * fragment to the presenter and asks it to load that uuid, or leaves for the main page when there
 * is none. setUserIdentity fills the views, while the restore and copy handlers work on a detached
 * copy of the stored identity. onDestroyView detaches the presenter and then releases the bound
 * views.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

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
import co.valrifen.android.base.database.entities.UserIdentities;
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class IdentityInfoFragment extends BaseFragment implements IdentityInfoView {

    @Inject
    EventBus eventBus;
    @Inject
    IdentityInfoPresenter identityInfoPresenter;
    /**
     * Identity key read in onCreate; when it is null, onViewCreated navigates away instead of
     * loading.
     */
    @Nullable
    private String uuid;
    /**
     * Last identity handed to setUserIdentity; the restore and copy handlers derive their detached
     * copy from it, so before that call they fall back to the main page.
     */
    @Nullable
    private UserIdentities userIdentity;
    @Nullable
    @BindView(R.id.identity_detail_info_title_view)
    CardView titleCV;
    @Nullable
    @BindView(R.id.identity_detail_info_title_text_view)
    TextView titleTV;
    @Nullable
    @BindView(R.id.identity_info_firstname_view)
    CardView firstnameCV;
    @Nullable
    @BindView(R.id.identity_info_firstname_text_view)
    TextView firstnameTV;
    @Nullable
    @BindView(R.id.identity_info_middlename_view)
    CardView middlenameCV;
    @Nullable
    @BindView(R.id.identity_info_middlename_text_view)
    TextView middlenameTV;
    @Nullable
    @BindView(R.id.identity_info_lastname_view)
    CardView lastnameCV;
    @Nullable
    @BindView(R.id.identity_info_lastname_text_view)
    TextView lastnameTV;
    @Nullable
    @BindView(R.id.identity_info_gender_view)
    CardView genderCV;
    @Nullable
    @BindView(R.id.identity_info_gender_text_view)
    TextView genderTV;
    @Nullable
    @BindView(R.id.identity_info_email_view)
    CardView emailCV;
    @Nullable
    @BindView(R.id.identity_info_email_text_view)
    TextView emailTV;
    @Nullable
    @BindView(R.id.identity_info_number_view)
    CardView numberCV;
    @Nullable
    @BindView(R.id.identity_info_number_text_view)
    TextView numberTV;
    @Nullable
    @BindView(R.id.identity_info_firstaddress_view)
    CardView firstaddressCV;
    @Nullable
    @BindView(R.id.identity_info_firstaddress_text_view)
    TextView firstaddressTV;
    @Nullable
    @BindView(R.id.identity_info_secondaddress_view)
    CardView secondaddressCV;
    @Nullable
    @BindView(R.id.identity_info_secondaddress_text_view)
    TextView secondaddressTV;
    @Nullable
    @BindView(R.id.identity_info_zipcode_view)
    CardView zipcodeCV;
    @Nullable
    @BindView(R.id.identity_info_zipcode_text_view)
    TextView zipcodeTV;
    @Nullable
    @BindView(R.id.identity_info_city_view)
    CardView cityCV;
    @Nullable
    @BindView(R.id.identity_info_city_text_view)
    TextView cityTV;
    @Nullable
    @BindView(R.id.identity_info_country_text_view)
    TextView countryTextView;
    @Nullable
    @BindView(R.id.identity_detail_info_nickname_view)
    CardView nicknameCV;
    @Nullable
    @BindView(R.id.identity_detail_info_nickname_text_view)
    TextView nicknameTV;
    @Nullable
    @BindView(R.id.identity_detail_info_tags_view)
    CardView tagsView;
    @Nullable
    @BindView(R.id.identity_detail_info_tags_layout)
    FlexboxLayout tagsLayout;
    @Nullable
    @BindView(R.id.identity_detail_info_custom_fields_recycleview)
    RecyclerView customFieldRV;
    @Nullable
    @BindView(R.id.identity_detail_info_additional_info_view)
    CardView additionalInfoView;
    @Nullable
    @BindView(R.id.identity_detail_info_additional_info_text_view)
    TextView additionalInfoTextView;
    @Nullable
    @BindView(R.id.identity_detail_info_restore_btn)
    Button restoreBtn;
    /**
     * Backing list shared with the custom field adapter; it holds only the fields whose value is
     * non-empty and is refilled on every setUserIdentity call.
     */
    List<CustomField> customFields = new ArrayList<>();
    CustomFieldListItemAdapter customFieldListItemAdapter;
    /**
     * Set in onViewCreated and released in onDestroyView; it stays null if the view was never
     * bound.
     */
    @Nullable
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; a null bundle would throw here,
        // while a missing key simply leaves uuid null.
        uuid = this.getArguments().getString("co.valrifen.android.Identity_details_uuid");
        // Injection runs here so the presenter and event bus are ready before onViewCreated uses
        // them.
        MykiApp.get(getContext()).appComponent().plus(new IdentityInfoFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final
    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_detail_info_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because customFieldRV and every other bound view is null
        // until ButterKnife sets it.
        unbinder = ButterKnife.bind(this, view);
        customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The view is attached before loadData so that the loaded result has a view to reach.
        identityInfoPresenter.bindView(this);
        if (uuid != null) {
            identityInfoPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    @Override
    public void setUserIdentity(@Nullable final UserIdentities userIdentity) {
        // The identity is stored inside the posted block, so the userIdentity field changes only
        // when this block actually runs.
        runOnUiThreadIfFragmentAlive(() -> {
            this.userIdentity = userIdentity;
            final UserIdentities detachedCopy = identityInfoPresenter.getDetachedCopy(userIdentity);
            // With no detached copy nothing is shown and the fragment returns to the main screen.
            // The text fields below read from the passed identity, while the user item comes from
            // the copy.
            if (detachedCopy != null) {
                titleTV.setText(userIdentity.getJobTitle());
                firstnameTV.setText(userIdentity.getFirstName());
                middlenameTV.setText(userIdentity.getMiddleName());
                lastnameTV.setText(userIdentity.getLastName());
                genderTV.setText(userIdentity.getGender());
                emailTV.setText(userIdentity.getEmail());
                numberTV.setText(userIdentity.getNumber());
                firstaddressTV.setText(userIdentity.getFirstAddressLine());
                secondaddressTV.setText(userIdentity.getSecondAddressLine());
                zipcodeTV.setText(userIdentity.getZipCode());
                cityTV.setText(userIdentity.getCity());
                countryTextView.setText(userIdentity.getCountry());
                // The card is hidden for both null and empty text, so it appears only when there
                // is something to copy on long press.
                if (StringUtil.isNullOrEmpty(userIdentity.getAdditionalInfo())) {
                    additionalInfoView.setVisibility(View.GONE);
                } else {
                    additionalInfoView.setVisibility(View.VISIBLE);
                    additionalInfoTextView.setText(userIdentity.getAdditionalInfo());
                }
                // Nickname, tags, custom fields and the restore button all depend on the user
                // item; when it is null, those views keep whatever state they already had.
                final UserItem userItem = detachedCopy.getUserItem();
                if (userItem != null) {
                    nicknameTV.setText(userItem.getNickname());
                    final RealmList<Tag> tags = userItem.getTags();
                    if (tags == null || tags.isEmpty()) {
                        tagsView.setVisibility(View.GONE);
                    } else {
                        // One chip is added per tag. The right and bottom margins space the chips
                        // apart as the flexbox wraps them onto new lines.
                        for (final Tag t : tags) {
                            final Chip chip = new Chip(getContext());
                            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);

                            // getDimension returns pixels as a float, and the int cast drops the
                            // fraction, so for example 8.75 becomes 8.
                            final int px = (int) getResources().getDimension(R.dimen.unit_2);
                            params.setMargins(0, 0, px, px);
                            chip.setLayoutParams(params);
                            chip.setChipText(t.getName());
                            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            final int padding = (int) getResources().getDimension(R.dimen.unit_2);
                            chip.setPadding(padding, padding, padding, padding);
                            chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            tagsLayout.addView(chip);
                        }
                    }
                    final RealmList<CustomField> customFields = userItem.getCustomFields();
                    // The shared list is cleared first so that a repeated call does not keep
                    // fields from the previous identity.
                    this.customFields.clear();
                    if (customFields == null || customFields.isEmpty()) {
                        customFieldRV.setVisibility(View.GONE);
                    } else {
                        for (final CustomField customField : customFields) {
                            // Only fields with a value are listed. For values "a", "" and null,
                            // only the "a" field is added.
                            if (StringUtil.isNotNullOrEmpty(customField.getValue())) {
                                this.customFields.add(customField);
                            }
                        }
                        if (!this.customFields.isEmpty()) {
                            customFieldRV.setVisibility(View.VISIBLE);
                            // A new adapter is built over the shared list each time a non-empty
                            // list results.
                            customFieldListItemAdapter = new CustomFieldListItemAdapter(this.customFields, getActivity().getLayoutInflater(), getActivity(), eventBus,
                                    false);
                            customFieldRV.setAdapter(customFieldListItemAdapter);
                        }
                    }
                    // The restore button appears only for archived items and is hidden otherwise.
                    if (userItem.isArchived()) {
                        restoreBtn.setVisibility(View.VISIBLE);
                    } else {
                        restoreBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                Timber.v("creditCard is null, going to main fragment");
                goToMainFragment();
            }
        });
    }

    @Override
    public void goToMainPage() {
        // Navigation goes through the same guarded runner as setUserIdentity, so it can be called
        // from any thread the presenter uses.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are released, so that later results are not
        // delivered into unbound views.
        identityInfoPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.identity_detail_info_restore_btn)
    void onRestoreClicked() {
        // Restoring is done by uuid taken from a fresh detached copy. If none can be made, for
        // example because nothing has loaded yet, the fragment goes to the main screen.
        final UserIdentities detachedCopy = identityInfoPresenter.getDetachedCopy(userIdentity);
        if (detachedCopy != null) {
            identityInfoPresenter.restoreItem(detachedCopy.getUuid());
        } else {
            goToMainFragment();
        }
    }

    @OnLongClick(R.id.identity_detail_info_additional_info_view)
    boolean onAdditionalInfoLongClick() {
        final UserIdentities detachedCopy = identityInfoPresenter.getDetachedCopy(userIdentity);
        if (detachedCopy != null) {
            final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService may return null; in that case an error toast replaces the copy.
            if (clipboard != null) {
                final ClipData clip = ClipData.newPlainText(getString(R.string.additional_info), detachedCopy.getAdditionalInfo());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getString(R.string.additional_info_copied), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.additional_info_copied_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            goToMainFragment();
        }
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }

    /**
     * Supplies the model and presenter for this screen. The methods carry no scope annotation, so
     * each request builds a new instance.
     */
    @Module
    public static class IdentityInfoFragmentModule {

        @Provides
        @NonNull
        IdentityInfoModel provideIdentityInfoModel(@NonNull final Realm realm, @NonNull final DatabaseModel databaseModel) {
            return new IdentityInfoModel(realm, databaseModel);
        }

        @Provides
        @NonNull
        IdentityInfoPresenter provideIdentityInfoPresenter(@NonNull final AnalyticsModel analyticsModel, @NonNull final IdentityInfoModel identityInfoModel, @NonNull final
                DatabaseModel databaseModel, @NonNull final MykiPresenter mykiPresenter, @NonNull final PreferenceModel preferenceModel) {
            return new IdentityInfoPresenter(analyticsModel, identityInfoModel, databaseModel, mykiPresenter, preferenceModel);
        }

    }

    /**
     * Obtained in onCreate through appComponent().plus with a new module instance, and used only
     * to inject this fragment.
     */
    @Subcomponent(modules = IdentityInfoFragmentModule.class)
    public interface IdentityInfoFragmentComponent {

        void inject(@NonNull IdentityInfoFragment identityInfoFragment);

    }

}
