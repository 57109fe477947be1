/*
 * Builds the screen for entering a new identity (name, contact, address, title, gender, country,
 * profile, tags and custom fields) and hands the collected values to AddIdentityPresenter when the
 * add button is pressed. Dagger injects the presenter and helpers in onCreate through the nested
 * module and subcomponent, ButterKnife binds the views in onViewCreated, and only after the UI is
 * set up is the presenter bound and asked to load data. The AddIdentityView methods fill the
 * profile picker, tags, custom fields and country, and show validation errors or leave the screen.
 * The chosen title, gender, country, profile, tags and custom field list live in fields of the
 * fragment. Tags and custom fields are edited on other screens reached through goToFragment, and
 * the tag selection is handed over as a sticky EventBus event.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ProfilePicker;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.identities.GenderPicker;
import co.valrifen.android.main.user_items.identities.IdentityTypePicker;
import co.valrifen.android.main.user_items.tags.TagsFragment;
import co.valrifen.android.signup.verify.country_picker.CountryAdapter;
import co.valrifen.android.signup.verify.country_picker.CountryPickerDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AddIdentityFragment extends BaseFragment implements AddIdentityView {

    /**
     * Injected fields are filled in onCreate, so they are null until then and must not be used
     * from the constructor.
     */
    @Inject
    EventBus eventBus;

    @Inject
    AddIdentityPresenter addIdentityPresenter;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    PreferenceModel preferenceModel;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.identity_detail_scroll_view)
    ScrollView scrollView;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_nickname_edit_text)
    TextInputEditText nicknameEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_nickname)
    TextInputLayout nicknameInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_firstname_edit_text)
    TextInputEditText firstnameEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_firstname_input_layout)
    TextInputLayout firstnameInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_middlename_edit_text)
    TextInputEditText middlenameEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_middlename_input_layout)
    TextInputLayout middlenameInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_lastname_edit_text)
    TextInputEditText lastnameEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_lastname_input_layout)
    TextInputLayout lastnameInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_email_edit_text)
    TextInputEditText emailEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_email_input_layout)
    TextInputLayout emailInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_number_edit_text)
    TextInputEditText numberEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_number_input_layout)
    TextInputLayout numberInputLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_detail_additional_info_edittext)
    TextInputEditText additionalInfoEditText;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_detail_custom_fields_recycleview)
    RecyclerView customFieldRV;

    @Nullable
    @BindView(R.id.add_identity_firstaddress_edit_text)
    TextInputEditText firstaddressEditText;

    @Nullable
    @BindView(R.id.add_identity_firstaddress_input_layout)
    TextInputLayout firstaddressInputLayout;

    @Nullable
    @BindView(R.id.add_identity_secondaddress_edit_text)
    TextInputEditText secondaddressEditText;

    @Nullable
    @BindView(R.id.add_identity_secondaddress_input_layout)
    TextInputLayout secondaddressInputLayout;

    @Nullable
    @BindView(R.id.add_identity_zipcode_edit_text)
    TextInputEditText zipcodeEditText;

    @Nullable
    @BindView(R.id.add_identity_zipcode_input_layout)
    TextInputLayout zipcodeInputLayout;

    @Nullable
    @BindView(R.id.add_identity_city_edit_text)
    TextInputEditText cityEditText;

    @Nullable
    @BindView(R.id.add_identity_city_input_layout)
    TextInputLayout cityInputLayout;

    @Nullable
    @BindView(R.id.add_identity_country_picker_layout)
    LinearLayout countryPickerLayout;

    @Nullable
    @BindView(R.id.add_identity_country_picker_label)
    TextView countryTextView;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_detail_profile_picker_label)
    TextView profileLabel;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_title_picker_layout)
    LinearLayout typePickerLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_title_picker_label)
    TextView titleTextView;

    @Nullable
    @BindView(R.id.add_identity_gender_picker_layout)
    LinearLayout genderPickerLayout;

    @Nullable
    @BindView(R.id.add_identity_gender_picker_label)
    TextView genderTextView;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_profile_picker_layout)
    LinearLayout profileLayout;

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.add_identity_detail_tags_chips_layout)
    FlexboxLayout tagsLayout;

    /**
     * Custom fields entered so far, in display order. The list is created once in the constructor
     * and not reset in onViewCreated, so entries persist while this fragment instance lives, and
     * each entry is found again by its UUID.
     */
    List<CustomField> customFields;
    /**
     * Kept across view rebuilds so setTitlePicker only falls back to the picker's own default when
     * nothing has been chosen yet.
     */
    private String titleTxt;
    private String genderTxt;
    /**
     * Holds a country display name, not an ISO code. It is set from the SIM or locale in
     * setCountryLoc or from displayCountryName, and is passed unchanged to addIdentity.
     */
    private String idCountry;
    private IdentityTypePicker titlePicker;
    private GenderPicker genderPicker;
    private CountryPickerDialog countryPickerDialog;
    private ProfilePicker profilePicker;
    /**
     * The profile chosen in the picker, or the default handed to displayProfiles. It is reapplied
     * to every new ProfilePicker so an earlier choice carries over.
     */
    Profile pickedProfile;
    CustomFieldListItemAdapter customFieldListItemAdapter;

    /**
     * Replaced as a whole by displayTags and shrunk by closing a chip. The same set is posted to
     * the tags screen and passed to addIdentity.
     */
    @NonNull
    private Set<Tag> selectedTags = new HashSet<>();

    @Nullable
    private Unbinder unbinder;

    /**
     * Becomes true once a country is reported through displayCountryName. From then on,
     * setCountryLoc keeps the chosen name instead of recomputing the SIM or locale default.
     */
    boolean idCountryChanged = false;

    public AddIdentityFragment() {
        customFields = new ArrayList<>();
    }

    /**
     * The custom field screen opens only when the presenter reports the feature as purchased;
     * otherwise the pro features screen opens instead. The keyboard is hidden only on the
     * purchased path.
     */
    @OnClick(R.id.add_identity_detail_custom_fields_add_button)
    void onAddCustomFieldsPressed() {

        if (addIdentityPresenter.isCustomFieldsPurchased()) {
            hideKeyboard();
            goToFragment(new CustomFieldsFragment(), 0);
        } else {
            new ProFeaturesFragment();
            goToFragment(ProFeaturesFragment.newInstance(4), 3);
        }
    }

    /**
     * The title, gender and country pickers are created in setupUi, so these guards only matter if
     * a click arrives before that.
     */
    @OnClick(R.id.add_identity_title_picker_layout)
    void onTitlePressed() {
        if(titlePicker != null) {
            titlePicker.show();
        }
    }

    @OnClick(R.id.add_identity_gender_picker_layout)
    void onGenderPressed() {
        if(genderPicker != null) {
            genderPicker.show();
        }
    }

    /**
     * The profile picker exists only after displayProfiles has run its UI block, so taps before
     * that do nothing.
     */
    @OnClick(R.id.add_identity_profile_picker_layout)
    void onProfilePressed() {
        if (profilePicker != null) {
            profilePicker.show();
        }
    }

    @OnClick(R.id.add_identity_country_picker_layout)
    void addCountryPressed() {
        if (countryPickerDialog != null) {
            countryPickerDialog.show();
        }

    }

    /**
     * Every text field is read as plain text and sent in one call. Title and gender are read back
     * from their labels, and the country is sent as its display name. Nothing is sent until the
     * profile picker exists. The profile id falls back to the personal profile id from preferences
     * when the picker has no selection.
     */
    @OnClick(R.id.add_identity_add_button)
    void onAddPressed() {
        hideKeyboard();
        if (profilePicker != null) {
            addIdentityPresenter.addIdentity(
                    nicknameEditText.getText().toString(),
                    firstnameEditText.getText().toString(),
                    middlenameEditText.getText().toString(),
                    lastnameEditText.getText().toString(),
                    emailEditText.getText().toString(),
                    numberEditText.getText().toString(),
                    firstaddressEditText.getText().toString(),
                    secondaddressEditText.getText().toString(),
                    zipcodeEditText.getText().toString(),
                    cityEditText.getText().toString(),
                    titleTextView.getText().toString(),
                    genderTextView.getText().toString(),
                    idCountry,
                    additionalInfoEditText.getText().toString(),
                    profilePicker.getSelectedProfile() != null
                            ? profilePicker.getSelectedProfile().getId() : preferenceModel
                            .getPersonalProfileId(), selectedTags, customFields,
                    profilePicker.getSelectedProfile().getUuid());
        }
    }

    /**
     * The current selection is posted as a sticky event before navigating, so TagsFragment can
     * still receive it after it is created and registers. Without the purchase, the pro features
     * screen opens instead.
     */
    @OnClick(R.id.add_identity_detail_tags_add_button)
    void onAddTags() {
        if (addIdentityPresenter.isTagsPurchased()) {

            TagsEvent event = TagsEvent.builder()
                    .selectedTags(selectedTags)
                    .build();

            Timber.d("---> Event %s", event.toString());

            eventBus.postSticky(event);
            goToFragment(new TagsFragment());
        } else {
            new ProFeaturesFragment();
            goToFragment(ProFeaturesFragment.newInstance(1), 3);
        }
    }

    /**
     * Same flow as onAddTags, but bound to the whole tags row instead of the add button.
     */
    @OnClick(R.id.add_identity_detail_tags_layout)
    void onAddTags2() {
        if (addIdentityPresenter.isTagsPurchased()) {

            TagsEvent event = TagsEvent.builder()
                    .selectedTags(selectedTags)
                    .build();

            Timber.d("---> Event %s", event.toString());

            eventBus.postSticky(event);
            goToFragment(new TagsFragment());
        } else {
            new ProFeaturesFragment();
            goToFragment(ProFeaturesFragment.newInstance(1), 3);
        }
    }

    /**
     * Injection runs here, before any view exists, so the presenter and helpers are ready by
     * onViewCreated. A subcomponent is built from the application component with a fresh
     * AddIdentityFragmentModule.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MykiApp.get(getContext())
                .appComponent()
                .plus(new AddIdentityFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_identity_view, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        setupUi();

        // Touches on the background hide the keyboard, and returning true consumes the event.
        view.setOnTouchListener((touchedView, motionEvent) -> {
            hideKeyboard();
            return true;
        });

        addIdentityPresenter.bindView(this);
        addIdentityPresenter.loadData();
    }

    /**
     * The toolbar home arrow acts like the system back button, and the item is still passed on to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Besides hiding the keyboard, this clears focus from every text field so no field keeps an
     * active cursor. Both the click handlers and background touches call it.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        additionalInfoEditText.clearFocus();
        nicknameEditText.clearFocus();
        firstnameEditText.clearFocus();
        middlenameEditText.clearFocus();
        lastnameEditText.clearFocus();
        emailEditText.clearFocus();
        numberEditText.clearFocus();
        firstaddressEditText.clearFocus();
        secondaddressEditText.clearFocus();
        zipcodeEditText.clearFocus();
        cityEditText.clearFocus();
    }

    /**
     * Runs on every view creation. It gives the custom field list a vertical layout manager,
     * rebuilds the title, gender and country labels from stored state, redraws the current tags
     * and creates the country dialog.
     */
    private void setupUi() {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        customFieldRV.setLayoutManager(manager);
        setTitlePicker();
        setGenderPicker();
        setCountryLoc();
        displayTags(selectedTags);
        // displayCountryName dismisses this dialog once a country name has been reported.
        countryPickerDialog = new CountryPickerDialog(getContext(),
                new CountryAdapter(getContext(), getActivity().getLayoutInflater(), eventBus));

    }

    /**
     * Until a country is reported, the default comes from the SIM or the device locale and is
     * turned into a display name. For example, "DE" becomes new Locale("", "DE").getDisplayName(),
     * such as Germany in an English locale. A null or empty code falls back to "US". The label is
     * refreshed on every call, including after a user choice.
     */
    private void setCountryLoc() {
        if (!idCountryChanged) {
            String currentCountry;
            currentCountry = getCountryFromSIM(getContext());
            if (StringUtil.isNotNullOrEmpty(currentCountry)) {
                idCountry = new Locale("", currentCountry).getDisplayName();
            } else {
                idCountry = new Locale("", "US").getDisplayName();
            }
        }
        countryTextView.setText(idCountry);
        countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * With any SIM state other than absent, the upper-cased SIM country ISO code is returned. That
     * code can be empty when the SIM country is unavailable, and setCountryLoc then uses "US"
     * rather than the locale. With no SIM, the locale's country is returned instead.
     */
    private String getCountryFromSIM(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            return telephonyManager.getSimCountryIso().toUpperCase();
        } else {
            return getCountryFromLocale(context);
        }
    }

    /**
     * From Android N the configuration holds a locale list whose first entry is the primary
     * locale; older versions expose a single locale field. The result may be an empty string if
     * the locale names no country.
     */
    private String getCountryFromLocale(@NonNull Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getCountry();
    }

    /**
     * The picker is recreated on every view build. Its click callback stores the choice and paints
     * the label white. The default block afterwards shows a previously stored title, or else
     * whatever type the new picker reports as selected.
     */
    private void setTitlePicker() {
        String[] types = {"Mr", "Mrs", "Miss"};

        titlePicker = new IdentityTypePicker(getActivity(), types);
        titlePicker.build((dialog, which) -> {
            titleTxt = titlePicker.getSelectedType();
            if (titleTextView != null) {
                titleTextView.setText(titlePicker.getSelectedType());
                titleTextView.setTextColor(
                        ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
            }
        }, null);

        //Set default value
        if (StringUtil.isNullOrEmpty(titleTxt)) {
            titleTxt = titlePicker.getSelectedType();
        }
        if (titleTextView != null) {
            titleTextView.setText(titleTxt);
            titleTextView.setTextColor(
                    ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
        }
    }

    /**
     * Works like setTitlePicker but with gender options. Because genderTxt outlives the view, a
     * rebuilt screen shows the earlier choice on its label.
     */
    private void setGenderPicker() {
        String[] types = {"Male", "Female", "Other"};

        genderPicker = new GenderPicker(getActivity(), types);
        genderPicker.build((dialog, which) -> {
            genderTxt = genderPicker.getSelectedType();
            if (genderTextView != null) {
                genderTextView.setText(genderPicker.getSelectedType());
                genderTextView.setTextColor(
                        ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
            }
        }, null);

        //Set default value
        if (StringUtil.isNullOrEmpty(genderTxt)) {
            genderTxt = genderPicker.getSelectedType();
        }
        if (genderTextView != null) {
            genderTextView.setText(genderTxt);
            genderTextView
                    .setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
        }
    }

    /**
     * The second parameter is a Profile object and is used only when no profile has been picked
     * yet. Custom fields are redrawn first. The picker is then built inside the UI block, the
     * stored profile is applied, and the label shows the selected profile's company name.
     */
    @Override
    public void displayProfiles(@NonNull RealmResults<Profile> profiles,
            @NonNull Profile defaultProfileId) {

        if (pickedProfile == null) {
            pickedProfile = defaultProfileId;
        }

        reloadAddedFields();

        runOnUiThreadIfFragmentAlive(() -> {
            profilePicker = new ProfilePicker(getActivity(), profiles);
            profilePicker.build((dialog, which) -> {
                // The pick is stored in pickedProfile so it can be reapplied when displayProfiles
                // builds a new picker.
                pickedProfile = profilePicker.getSelectedProfile();

                Timber.d("Selected profile: %s", profilePicker.getSelectedProfile().getId());

                //Update according to picked profile
                if (profileLabel != null) {
                    profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
                    profileLabel.setTextColor(
                            ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
                }

            }, null);

            // Reapplying the stored profile keeps the user's earlier choice when this new picker
            // replaces an old one.
            if (pickedProfile != null) {
                profilePicker.setSelectedProfile(pickedProfile);
            }

            if (profileLabel != null) {
                profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
                profileLabel.setTextColor(
                        ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
            }
        });
    }

    /**
     * Takes the given set as the selection and redraws one closable chip per tag. Closing a chip
     * removes that tag from the set and its chip from the layout without a full redraw.
     */
    @Override
    public void displayTags(@NonNull Set<Tag> tags) {
        runOnUiThreadIfFragmentAlive(() -> {

            // The set is kept by reference, so chip removals change the same set that is later
            // posted to TagsFragment or sent with addIdentity.
            this.selectedTags = tags;

            tagsLayout.removeAllViews();
            // The first chip gets a unit_4 left margin. The reassignment at the end of the loop
            // gives every later chip unit_2, so only the first chip gets the wider indent.
            int margin = (int) getResources().getDimension(R.dimen.unit_4);
            for (Tag tag : tags) {
                Chip chip = new Chip(getContext());
                RelativeLayout.LayoutParams chipLayoutParams;
                chipLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                chipLayoutParams.setMargins(
                        margin,
                        0,
                        0,
                        (int) getResources().getDimension(R.dimen.unit_2));

                chip.setLayoutParams(chipLayoutParams);
                chip.setChipText(tag.getName());
                chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                final int padding = (int) getResources().getDimension(R.dimen.unit_2);
                chip.setPadding(padding,
                        padding,
                        padding,
                        padding);
                chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                chip.setClosable(true);
                chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
                chip.setOnCloseClickListener(onCloseClickListener -> {
                    selectedTags.remove(tag);
                    tagsLayout.removeView(chip);
                });
                tagsLayout.addView(chip);
                margin = (int) getResources().getDimension(R.dimen.unit_2);
            }
        });
    }

    /**
     * Wraps the template in a new CustomField with a random UUID and an empty value, appends it,
     * and builds a fresh adapter over the whole list. That UUID is the key that
     * setValueForCustomField and deleteEditableCustomField match on.
     */
    @Override
    public void displayAddedField(@NonNull CustomTemplate ct) {

        final CustomField field = new CustomField().setCustomTemplate(ct)
                .setUuid(UUID.randomUUID().toString())
                .setValue("");

        customFields.add(field);

        customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields,
                getActivity().getLayoutInflater(), getActivity(), eventBus, true);

        runOnUiThreadIfFragmentAlive(() -> {
            customFieldRV.setAdapter(customFieldListItemAdapter);

            // Right after an append the list cannot be empty; the check matches reloadAddedFields,
            // which can run with no fields.
            if (customFields.isEmpty()) {
                customFieldRV.setVisibility(View.GONE);
            } else {
                customFieldRV.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called after a delete and whenever profiles are shown. It builds a new adapter over
     * customFields and hides the RecyclerView when no fields remain.
     */
    public void reloadAddedFields() {

        customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields,
                getActivity().getLayoutInflater(), getActivity(), eventBus, true);

        runOnUiThreadIfFragmentAlive(() -> {
            customFieldRV.setAdapter(customFieldListItemAdapter);

            if (customFields.isEmpty()) {
                customFieldRV.setVisibility(View.GONE);
            } else {
                customFieldRV.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Swaps the matching entry for a new CustomField with the same UUID and template and the new
     * value, keeping its position. For example, fields [A, B, C] with B updated become [A, B', C].
     * The adapter is not rebuilt here, and when no UUID matches the list stays unchanged.
     */
    @Override
    public void setValueForCustomField(@NonNull String fieldUuid, @NonNull String value) {
        for (int i = 0; i < customFields.size(); i++) {
            CustomField getField = customFields.get(i);
            if (getField.getUuid().equals(fieldUuid)) {

                CustomField customField = new CustomField();

                customField.setValue(value);
                customField.setUuid(getField.getUuid());
                customField.setCustomTemplate(getField.getCustomTemplate());

                customFields.remove(i);
                customFields.add(i, customField);
            }
        }
    }

    /**
     * Matching is by UUID rather than object identity. Afterwards the list and its visibility are
     * rebuilt through reloadAddedFields.
     */
    @Override
    public void deleteEditableCustomField(@NonNull CustomField customField) {

        for (int i = 0; i < customFields.size(); i++) {
            if (customFields.get(i).getUuid().equals(customField.getUuid())) {
                customFields.remove(i);
            }
        }
        reloadAddedFields();
    }

    /**
     * Only the display name is stored. Setting idCountryChanged stops a later setCountryLoc call,
     * for example on a view rebuild, from overwriting it with the SIM or locale default.
     */
    @Override
    public void displayCountryName(@NonNull String displayCountry, @NonNull String countryCode) {

        runOnUiThreadIfFragmentAlive(() -> {
            countryTextView.setText(displayCountry);
            countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            this.idCountry = displayCountry;
            idCountryChanged = true;

            if (countryPickerDialog != null) {
                countryPickerDialog.dismiss();
            }
        });
    }

    /**
     * Scrolls to the very top so the nickname field is visible, then sets the message on its input
     * layout.
     */
    @Override
    public void displayEmptyNickNameError() {
        runOnUiThreadIfFragmentAlive(() -> {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            nicknameInputLayout.setError(getString(R.string.empty_identity_nickname));
        });
    }

    /**
     * Scrolls to the first name field. Here the error goes on the edit text itself, while the
     * nickname and last name errors are set on their input layouts.
     */
    @Override
    public void displayEmptyFirstNameError() {
        runOnUiThreadIfFragmentAlive(() -> {
            scrollView.scrollTo(0, firstnameInputLayout.getTop());
            firstnameEditText.setError(getString(R.string.empty_identity_firstname));
        });
    }

    @Override
    public void displayEmptyLastNameError() {
        runOnUiThreadIfFragmentAlive(() -> {
            scrollView.scrollTo(0, lastnameInputLayout.getTop());
            lastnameInputLayout.setError(getString(R.string.empty_identity_lastname));
        });
    }

    /**
     * Only scrolls to the nickname field's position; no message is set.
     */
    @Override
    public void displayEmptyGenderError() {
        scrollView.scrollTo(0, nicknameInputLayout.getTop());
    }

    /**
     * Navigation goes through the same runOnUiThreadIfFragmentAlive wrapper as the other view
     * callbacks.
     */
    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(() -> {
            goToMainFragment();
        });
    }

    /**
     * The presenter is unbound before the ButterKnife bindings are released, so it stops
     * addressing this view before its widget references are cleared. The superclass runs last.
     */
    @Override
    public void onDestroyView() {
        addIdentityPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Dagger module for this screen's subcomponent. Each call of a provider builds a new model or
     * presenter from dependencies supplied by the enclosing component.
     */
    @dagger.Module
    public static class AddIdentityFragmentModule {

        @Provides
        @NonNull
        AddIdentityModel provideAddIdentityModel(@NonNull final Socket socket,
                @NonNull final Realm realm,
                @NonNull final RealmConfiguration realmConfig,
                @NonNull final DatabaseModel database,
                @NonNull final PreferenceModel preferences,
                @NonNull final EventBus eventBus) {
            return new AddIdentityModel(socket, realm, realmConfig, database,
                    preferences, eventBus);
        }

        @Provides
        @NonNull
        AddIdentityPresenter provideAddIdentityPresenter(@NonNull final AddIdentityModel model,
                @NonNull final AsyncJobsObserver jobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final EventBus eventBus,
                @NonNull final PreferenceModel preferenceModel) {
            // The presenter receives RxJava's io and computation schedulers through
            // PresenterConfiguration rather than choosing threads itself.
            final PresenterConfiguration presenterConfig = PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build();
            return new AddIdentityPresenter(presenterConfig, model, jobsObserver, analyticsModel,
                    eventBus, preferenceModel);
        }
    }

    @Subcomponent(modules = AddIdentityFragmentModule.class)
    public interface AddIdentityFragmentComponent {

        void inject(@NonNull AddIdentityFragment addIdentityFragment);
    }
}
