/*
 * Edits one stored identity item in a form screen. The uuid comes in through the fragment
 * arguments. Once the views are bound, the fragment binds itself to an injected presenter and asks
 * it to load that uuid, and results come back through the overridden view methods, which fill the
 * form, the tag chips and the custom field list. Custom fields are held in two lists: customFields
 * holds the stored ones and addedCustomFields holds the ones created here from templates. Both
 * lists are joined in that order whenever the list is redrawn and when the form is saved. Saving
 * sends every field's text, the tag set and the joined field list to the presenter, and a
 * successful save goes back.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ProfilePicker;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.idcards.add.listimages.ImagesAdapter;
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
import io.realm.RealmList;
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

public class EditIdentityFragment extends BaseFragment implements EditIdentityView {

  /**
   * Argument key that newInstance writes the identity uuid under and onCreate reads it back from.
   */
  @NonNull
  private static final String EDIT_IDENTITY_UUID = "co.valrifen.android.edit_identity_uuid";

  @BindView(R.id.identity_detail_scroll_view)
  @Nullable
  ScrollView scrollView;
  @BindView(R.id.toolbar)
  @Nullable
  Toolbar toolbar;
  @BindView(R.id.edit_identity_nickname_edit_text)
  @Nullable
  TextInputEditText nicknameEditText;
  @BindView(R.id.edit_identity_nickname)
  @Nullable
  TextInputLayout nicknameInputLayout;
  @BindView(R.id.edit_identity_firstname_edit_text)
  @Nullable
  TextInputEditText firstnameEditText;
  @BindView(R.id.edit_identity_firstname_input_layout)
  @Nullable
  TextInputLayout firstnameInputLayout;
  @BindView(R.id.edit_identity_middlename_edit_text)
  @Nullable
  TextInputEditText middlenameEditText;
  @BindView(R.id.edit_identity_middlename_input_layout)
  @Nullable
  TextInputLayout middlenameInputLayout;
  @BindView(R.id.edit_identity_lastname_edit_text)
  @Nullable
  TextInputEditText lastnameEditText;
  @BindView(R.id.edit_identity_lastname_input_layout)
  @Nullable
  TextInputLayout lastnameInputLayout;
  @BindView(R.id.edit_identity_email_edit_text)
  @Nullable
  TextInputEditText emailEditText;
  @BindView(R.id.edit_identity_email_input_layout)
  @Nullable
  TextInputLayout emailInputLayout;
  @BindView(R.id.edit_identity_number_edit_text)
  @Nullable
  TextInputEditText numberEditText;
  @BindView(R.id.edit_identity_number_input_layout)
  @Nullable
  TextInputLayout numberInputLayout;
  @BindView(R.id.edit_identity_firstaddress_edit_text)
  @Nullable
  TextInputEditText firstaddressEditText;
  @BindView(R.id.edit_identity_firstaddress_input_layout)
  @Nullable
  TextInputLayout firstaddressInputLayout;
  @BindView(R.id.edit_identity_secondaddress_edit_text)
  @Nullable
  TextInputEditText secondaddressEditText;
  @BindView(R.id.edit_identity_secondaddress_input_layout)
  @Nullable
  TextInputLayout secondaddressInputLayout;
  @BindView(R.id.edit_identity_zipcode_edit_text)
  @Nullable
  TextInputEditText zipcodeEditText;
  @BindView(R.id.edit_identity_zipcode_input_layout)
  @Nullable
  TextInputLayout zipcodeInputLayout;
  @BindView(R.id.edit_identity_city_edit_text)
  @Nullable
  TextInputEditText cityEditText;
  @BindView(R.id.edit_identity_city_input_layout)
  @Nullable
  TextInputLayout cityInputLayout;
  @BindView(R.id.edit_identity_country_picker_label)
  @Nullable
  TextView countryTextView;
  @BindView(R.id.edit_identity_title_picker_label)
  @Nullable
  TextView titleTextView;
  @BindView(R.id.edit_identity_gender_picker_label)
  @Nullable
  TextView genderTextView;
  @BindView(R.id.edit_identity_detail_additional_info_edittext)
  @Nullable
  TextInputEditText additionalInfoEditText;
  @BindView(R.id.edit_identity_detail_custom_fields_recycleview)
  @Nullable
  RecyclerView customFieldRV;
  @BindView(R.id.edit_identity_title_picker_layout)
  @Nullable
  LinearLayout typePickerLayout;
  @BindView(R.id.edit_identity_country_picker_layout)
  @Nullable
  LinearLayout countryPickerLayout;
  @BindView(R.id.edit_identity_gender_picker_layout)
  @Nullable
  LinearLayout genderPickerLayout;
  @BindView(R.id.edit_identity_detail_tags_chips_layout)
  @Nullable
  FlexboxLayout tagsLayout;

  /**
   * Set by ButterKnife.bind in onViewCreated and released in onDestroyView, so the bound view
   * fields are usable only between those two calls.
   */
  @Nullable
  private Unbinder unbinder;
  /**
   * Country display name sent on save. displayContent sets it from the stored identity, and
   * displayCountryName replaces it when the picker reports a choice; it can still be null when
   * saving.
   */
  @Nullable
  private String idCountry;
  @Inject
  EditIdentityPresenter editIdentityPresenter;
  @Inject
  EventBus eventBus;
  @Inject
  MykiImageLoader imageLoader;
  @Inject
  PreferenceModel preferenceModel;
  /**
   * Uuid of the identity being edited, read from the arguments. When it is null, both loading and
   * saving send the user to the main page instead.
   */
  @Nullable
  private String uuid;
  @BindView(R.id.edit_identity_profile_picker_layout)
  @Nullable
  LinearLayout profileLayout;
  @BindView(R.id.edit_identity_detail_profile_picker_label)
  @Nullable
  TextView profileLabel;
  @Nullable
  private ProfilePicker profilePicker;
  @Nullable
  private IdentityTypePicker titlePicker;
  /**
   * Title shown in the picker label. It is set by a picker choice or by the stored job title, and
   * setTitlePicker only seeds it when it is null or empty, so a value survives the view being
   * rebuilt.
   */
  @Nullable
  private String titleTxt;
  @Nullable
  private GenderPicker genderPicker;
  /**
   * Gender counterpart of titleTxt, kept the same way by setGenderPicker and displayContent.
   */
  @Nullable
  private String genderTxt;

  /**
   * Current tag selection. displayTags replaces the whole reference, closing a chip removes from
   * it, and it is posted to the tags screen and passed on save.
   */
  @NonNull
  private Set<Tag> selectedTags = new HashSet<>();
  /**
   * Scratch list used only by displayAddedField. It is cleared and refilled with customFields
   * followed by addedCustomFields on each call.
   */
  List<CustomField> allCustomFields = new ArrayList<CustomField>();
  /**
   * Fields created on this screen from a template, each with a fresh random uuid and an empty
   * value.
   */
  List<CustomField> addedCustomFields = new ArrayList<CustomField>();
  /**
   * Stored fields of the item whose value was non-empty at load time. It is edited in place by
   * setValueForCustomField and deleteEditableCustomField.
   */
  List<CustomField> customFields = new ArrayList<CustomField>();
  CustomFieldListItemAdapter customFieldListItemAdapter;
  ImagesAdapter imagesAdapter;
  @Nullable
  private CountryPickerDialog countryPickerDialog;
  /**
   * Tag render guard. A forced displayTags call sets it to true, and after that unforced calls are
   * skipped until the next forced one. For example, after a forced call with tags {a},
   * displayContent's unforced calls no longer overwrite the chips.
   */
  boolean updated = false;
  /**
   * Makes displayContent copy the stored values into the inputs only once, so later calls do not
   * overwrite what the user has typed.
   */
  boolean alreadyLoaded = false;

  /**
   * Only supported way to create this fragment: onCreate reads the uuid from the arguments bundle
   * and dereferences getArguments() without a null check.
   */
  @NonNull
  public static EditIdentityFragment newInstance(String uuid) {
    EditIdentityFragment editIdentityFragment = new EditIdentityFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EDIT_IDENTITY_UUID, uuid);
    editIdentityFragment.setArguments(bundle);
    return editIdentityFragment;
  }

  /**
   * Opens the custom field template screen only when the feature is purchased, hiding the keyboard
   * first. Otherwise it opens the pro features screen.
   */
  @SuppressWarnings("WeakerAccess")
  @OnClick(R.id.add_custom_field_btn)
  void onAddCustomFieldsPressed() {

    if (editIdentityPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(), 0);
    } else {
      goToFragment(new ProFeaturesFragment().newInstance(4), 3);
    }
  }

  @SuppressWarnings("WeakerAccess")
  @OnClick(R.id.edit_identity_title_picker_layout)
  void onTitlePressed() {
    if (titlePicker != null) {
      titlePicker.show();
    }
  }

  @SuppressWarnings("WeakerAccess")
  @OnClick(R.id.edit_identity_country_picker_layout)
  void addCountryPressed() {
    if (countryPickerDialog != null) {
      countryPickerDialog.show();
    }
  }

  @SuppressWarnings("WeakerAccess")
  @OnClick(R.id.edit_identity_gender_picker_layout)
  void onGenderPressed() {
    if (genderPicker != null) {
      genderPicker.show();
    }
  }

  /**
   * Clears old errors on the nickname, first name and last name layouts so that validation in the
   * presenter starts from a clean form. Title and gender are read from the label text, not from
   * titleTxt or genderTxt.
   */
  @SuppressWarnings("WeakerAccess")
  @OnClick(R.id.edit_identity_save_button)
  void onAddPressed() {
    nicknameInputLayout.setErrorEnabled(false);
    firstnameInputLayout.setErrorEnabled(false);
    lastnameInputLayout.setErrorEnabled(false);
    hideKeyboard();
    if (uuid != null) {
      // Stored fields go first and new ones after, the same order used when the list is drawn.
      List<CustomField> allFields = new ArrayList<>();
      allFields.addAll(customFields);
      allFields.addAll(addedCustomFields);
      editIdentityPresenter.editIdentity(uuid, nicknameEditText.getText().toString(),
              firstnameEditText.getText().toString(), middlenameEditText.getText().toString(),
              lastnameEditText.getText().toString(), emailEditText.getText().toString(),
              numberEditText.getText().toString(), firstaddressEditText.getText().toString(),
              secondaddressEditText.getText().toString(), zipcodeEditText.getText().toString(),
              cityEditText.getText().toString(), titleTextView.getText().toString(),
              genderTextView.getText().toString(), idCountry,
              additionalInfoEditText.getText().toString(),
              selectedTags, allFields);
    } else {
      goToMainPage();
    }

  }

  /**
   * Posts the current selection as a sticky event before navigating, so the tags screen can still
   * receive it after it registers with the bus. Without the purchase it opens the pro features
   * screen instead.
   */
  @OnClick(R.id.add_tags_view)
  void onAddTags() {
    if (editIdentityPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);
      goToFragment(new TagsFragment());
    } else {
      goToFragment(new ProFeaturesFragment().newInstance(1), 3);
    }
  }

  /**
   * Same behaviour as onAddTags, wired to a second clickable view.
   */
  @OnClick(R.id.edit_identity_add_tags_layout)
  void onAddTags2() {
    if (editIdentityPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);
      goToFragment(new TagsFragment());
    } else {
      goToFragment(new ProFeaturesFragment().newInstance(1), 3);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The uuid must be read before injection and before onViewCreated, because onViewCreated
    // decides between loading and leaving based on it.
    this.uuid = getArguments().getString(EDIT_IDENTITY_UUID);
    // Builds a subcomponent with this fragment's module and fills the @Inject fields, so the
    // presenter exists before any view callback runs.
    MykiApp.get(getContext())
            .appComponent()
            .plus(new EditIdentityFragmentModule())
            .inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.edit_identity_view, container, false);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound before setupUi, because setupUi writes to the bound views.
    this.unbinder = ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);

    setupUi();
    // The root view consumes every touch that reaches it and hides the keyboard, so tapping
    // outside an input removes focus.
    view.setOnTouchListener((view1, motionEvent) -> {
      hideKeyboard();
      return true;
    });
    // The view is bound before loadData so the presenter's results have a view to reach.
    editIdentityPresenter.bindView(this);
    if (uuid != null) {
      editIdentityPresenter.loadData(uuid);
    } else {
      goToMainPage();
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The toolbar home arrow behaves like the system back button. The call still falls through to
    // super.
    if (item.getItemId() == android.R.id.home) {
      getBaseActivity().onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Also clears focus from the nickname and additional-info inputs, so no input keeps focus after
   * the keyboard is hidden.
   */
  @Override
  public void hideKeyboard() {
    super.hideKeyboard();
    nicknameEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }

  private void setupUi() {
    customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(),
            LinearLayoutManager.VERTICAL, false));
    // Shows whatever idCountry holds at this point; the stored country arrives later through
    // displayContent.
    countryTextView.setText(idCountry);
    countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

    setTitlePicker();
    setGenderPicker();

    // A new dialog is built on each view creation. Its adapter gets the event bus, and
    // displayCountryName dismisses the dialog once a country name is delivered.
    countryPickerDialog =
            new CountryPickerDialog(getContext(), new CountryAdapter(getContext(),
                    getActivity().getLayoutInflater(), eventBus));
  }

  /**
   * Resolves a country code from the SIM, or from the locale when there is no SIM, and falls back
   * to "US" when the result is null or empty. The code is then turned into a display name, for
   * example "DE" gives "Germany" in an English default locale.
   */
  private void setCountryLoc() {
    String cCode = getCountryFromSIM(getContext());

    if (StringUtil.isNotNullOrEmpty(cCode)) {
      Locale loc = new Locale("", cCode);
      idCountry = loc.getDisplayName();
    } else {
      Locale loc = new Locale("", "US");
      idCountry = loc.getDisplayName();
    }
    countryTextView.setText(idCountry);
    countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
  }

  private String getCountryFromSIM(@NonNull Context c) {
    TelephonyManager tMgr = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    String cCode;
    // Any SIM state other than absent reads the SIM country. An empty result is returned as is and
    // triggers the US fallback in setCountryLoc.
    if (tMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
      // getSimCountryIso gives a lowercase two-letter code, and Locale works here with the
      // uppercase form.
      cCode = tMgr.getSimCountryIso().toUpperCase();
    } else {
      // If no SIM is available, we default to Locale
      cCode = getCountryFromLocale(c);
    }

    return cCode;
  }

  private String getCountryFromLocale(@NonNull Context c) {
    // From API 24 the configuration holds a locale list, and the first entry is the preferred one.
    // Older versions only have the single locale field.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? c.getResources().getConfiguration().getLocales().get(0).getCountry()
        : c.getResources().getConfiguration().locale.getCountry();
  }

  /**
   * Builds the title picker with a listener that stores the choice and updates the label. If no
   * title is known yet, it seeds titleTxt from the picker's current selection, so the label never
   * starts empty.
   */
  private void setTitlePicker() {
    String[] titles = {"Mr", "Mrs", "Miss"};
    titlePicker = new IdentityTypePicker(getActivity(), titles);
    titlePicker.build((dialog, which) -> {
      titleTxt = titlePicker.getSelectedType();
      if (titleTextView != null) {
        titleTextView.setText(titlePicker.getSelectedType());
        titleTextView.setTextColor(ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    }, null);
    if (StringUtil.isNullOrEmpty(titleTxt)) {
      titleTxt = titlePicker.getSelectedType();
    }
    if (titleTextView != null) {
      titleTextView.setText(titleTxt);
      titleTextView.setTextColor(ColorStateList.valueOf(
              ResourcesCompat.getColor(getResources(), R.color.white, null)));
    }
  }

  /**
   * Same pattern as setTitlePicker for gender: the listener stores the choice, genderTxt is seeded
   * from the picker when empty, and the label always shows genderTxt.
   */
  private void setGenderPicker() {
    String[] titles = {"Male", "Female", "Other"};
    genderPicker = new GenderPicker(getActivity(), titles);
    genderPicker.build((dialog, which) -> {
      genderTxt = genderPicker.getSelectedType();
      if (genderTextView != null) {
        genderTextView.setText(genderPicker.getSelectedType());
        genderTextView.setTextColor(ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    }, null);
    if (StringUtil.isNullOrEmpty(genderTxt)) {
      genderTxt = genderPicker.getSelectedType();
    }
    if (genderTextView != null) {
      genderTextView.setText(genderTxt);
      genderTextView.setTextColor(ColorStateList.valueOf(
              ResourcesCompat.getColor(getResources(), R.color.white, null)));
    }
  }

  @Override
  public void displayTags(@NonNull Set<Tag> tags, boolean isForced) {

    // All chip work runs on the UI thread, so presenter results can come from any thread.
    runOnUiThreadIfFragmentAlive(() -> {
      if (!updated || isForced) {
        updated = isForced;
        // The passed set itself becomes the selection, so closing a chip also removes the tag from
        // the caller's set.
        selectedTags = tags;
        tagsLayout.removeAllViews();
        // The first chip gets a unit_4 left margin and every later chip gets unit_2, reset at the
        // end of each loop pass.
        int leftMargin = (int) getResources().getDimension(R.dimen.unit_4);

        for (Tag tag : tags) {
          Chip chip = new Chip(getContext());

          RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT);
          params.setMargins(leftMargin, 0, 0, (int) getResources()
              .getDimension(R.dimen.unit_2));

          chip.setLayoutParams(params);
          chip.setChipText(tag.getName());
          chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
          int padding = (int) getResources().getDimension(R.dimen.unit_2);
          chip.setPadding(padding, padding, padding, padding);
          chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
          chip.setClosable(true);
          chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
          // Closing a chip updates the selection and removes only that chip, without redrawing the
          // rest.
          chip.setOnCloseClickListener(v -> {
            selectedTags.remove(tag);
            tagsLayout.removeView(chip);
          });
          tagsLayout.addView(chip);
          leftMargin = (int) getResources().getDimension(R.dimen.unit_2);
        }
      }
    });
  }

  /**
   * Adds an empty field for the chosen template, with a new random uuid, to addedCustomFields. It
   * then rebuilds the joined list and replaces the adapter, hiding the list when it is empty.
   */
  @Override
  public void displayAddedField(@NonNull CustomTemplate customTemplate) {
    CustomField addedCF =
            new CustomField().setCustomTemplate(customTemplate)
                    .setUuid(UUID.randomUUID().toString())
                    .setValue("");

    addedCustomFields.add(addedCF);
    allCustomFields.clear();
    allCustomFields.addAll(customFields);
    allCustomFields.addAll(addedCustomFields);

    customFieldListItemAdapter =
            new CustomFieldListItemAdapter(allCustomFields, getActivity().getLayoutInflater(),
                    getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);
      if (allCustomFields.isEmpty()) { customFieldRV.setVisibility(View.GONE); } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Redraws the custom field list from a new joined list of stored then added fields, using a new
   * adapter each time, and hides the RecyclerView when there are no fields.
   */
  public void reloadAddedFields() {
    List<CustomField> list = new ArrayList<>();
    list.addAll(customFields);
    list.addAll(addedCustomFields);

    customFieldListItemAdapter =
        new CustomFieldListItemAdapter(list, getActivity().getLayoutInflater(), getActivity(),
            eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);
      if (list.isEmpty()) { customFieldRV.setVisibility(View.GONE); } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Replaces each field with a matching uuid by a new CustomField that copies the uuid and
   * template and holds the new value, at the same index so order is kept. For example, with
   * customFields [A, B] and B's uuid, index 1 is swapped. The loaded object itself is not changed,
   * and a uuid with no match changes nothing. Both lists are searched, and the adapter is not
   * rebuilt.
   */
  @Override
  public void setValueForCustomField(@NonNull String uuid, @NonNull String value) {
    for (int i = 0; i < customFields.size(); i++) {
      CustomField loadField = customFields.get(i);
      if (loadField.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(loadField.getUuid());
        newCustomField.setCustomTemplate(loadField.getCustomTemplate());
        customFields.remove(i);
        customFields.add(i, newCustomField);
      }
    }
    for (int i = 0; i < addedCustomFields.size(); i++) {
      CustomField loadField = addedCustomFields.get(i);
      if (loadField.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(loadField.getUuid());
        newCustomField.setCustomTemplate(loadField.getCustomTemplate());
        addedCustomFields.remove(i);
        addedCustomFields.add(i, newCustomField);
      }
    }
  }

  /**
   * Removes the first field with the same uuid, searching stored fields before added ones, then
   * redraws the list. An unknown uuid leaves both lists and the screen unchanged.
   */
  @Override
  public void deleteEditableCustomField(@NonNull CustomField customField) {
    for (int i = 0; i < customFields.size(); i++) {
      CustomField loadField = customFields.get(i);
      if (loadField.getUuid().equals(customField.getUuid())) {
        customFields.remove(i);
        reloadAddedFields();
        return;
      }
    }
    for (int i = 0; i < addedCustomFields.size(); i++) {
      CustomField loadField = addedCustomFields.get(i);
      if (loadField.getUuid().equals(customField.getUuid())) {
        addedCustomFields.remove(i);
        reloadAddedFields();
        return;
      }
    }
  }

  @Override
  public void displayCountryName(@NonNull String countryName, @NonNull String iso3Code) {
    runOnUiThreadIfFragmentAlive(() -> {
      countryTextView.setText(countryName);
      countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
      // The display name, not a code, is kept and later sent on save.
      idCountry = countryName;
      if (countryPickerDialog != null) {
        countryPickerDialog.dismiss();
      }
    });
  }

  /**
   * Scrolls the nickname input into view before showing the error. setError turns error display
   * back on after onAddPressed disabled it.
   */
  @Override
  public void displayEmptyNickNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, nicknameInputLayout.getTop());
      nicknameInputLayout.setError(getString(R.string.empty_identity_nickname));
    });
  }

  @Override
  public void displayEmptyFirstNameError() {
  }

  @Override
  public void displayEmptyLastNameError() {
  }

  @Override
  public void displayEmptyGenderError() {
  }

  /**
   * Shows the error's localized message only while the fragment still has a view to anchor the
   * snackbar to.
   */
  @Override
  public void showErrorUi(@NonNull Throwable error) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (getView() != null) {
        Snackbar.make(getView(), error.getLocalizedMessage(),
            Snackbar.LENGTH_LONG)
            .show();
      }
    });
  }

  /**
   * A null identity sends the user to the main page. Otherwise the current tags are redrawn on
   * every call, and the inputs are filled from the stored identity only on the first call.
   */
  @Override
  public void displayContent(@Nullable UserIdentities userIdentities) {
    reloadAddedFields();
    runOnUiThreadIfFragmentAlive(() -> {
      if (userIdentities != null) {
        displayTags(selectedTags, false);
        if (!alreadyLoaded) {
          alreadyLoaded = true;
          nicknameEditText.setText(userIdentities.getUserItem().getNickname());
          firstnameEditText.setText(userIdentities.getFirstName());
          middlenameEditText.setText(userIdentities.getMiddleName());
          lastnameEditText.setText(userIdentities.getLastName());
          emailEditText.setText(userIdentities.getEmail());
          numberEditText.setText(userIdentities.getNumber());
          firstaddressEditText.setText(userIdentities.getFirstAddressLine());
          secondaddressEditText.setText(userIdentities.getSecondAddressLine());
          zipcodeEditText.setText(userIdentities.getZipCode());
          cityEditText.setText(userIdentities.getCity());
          genderTxt = userIdentities.getGender();
          titleTxt = userIdentities.getJobTitle();
          genderTextView.setText(genderTxt);
          titleTextView.setText(titleTxt);
          additionalInfoEditText.setText(userIdentities.getAdditionalInfo());
          idCountry = userIdentities.getCountry();
          countryTextView.setText(idCountry);
          countryTextView.setTextColor(
              ContextCompat.getColor(getContext(), R.color.white));

          // Profile name, tags and custom fields come from the linked item, and this block is
          // skipped when there is none.
          final UserItem userItem = userIdentities.getUserItem();
          if (userItem != null) {
            final Profile profile = userItem.getProfile();
            if (profile != null) {
              profileLabel.setText(profile.getCompanyName());
            }
            nicknameEditText.setText(userItem.getNickname());
            // Iterate Tags
            final Set<Tag> tags = new HashSet<>();
            final List<Tag> tagList = userItem.getTags();
            if (tagList != null && !tagList.isEmpty()) {
              for (Tag tag : tagList) {
                tags.add(tag);
              }
            }
            // Unforced, so tags chosen in a forced call are not replaced by the stored ones.
            displayTags(tags, false);

            // Iterate Default Fields
            customFields.clear();
            final RealmList<CustomField> defaultCustomFields = userItem.getCustomFields();
            if (defaultCustomFields != null && !defaultCustomFields.isEmpty()) {
              for (CustomField field : defaultCustomFields) {
                if (StringUtil.isNotNullOrEmpty(field.getValue())) {
                  customFields.add(field);
                }
              }
              if (!customFields.isEmpty()) {
                customFieldRV.setVisibility(View.VISIBLE);
              }
            }

            // Same joined order and adapter rebuild as reloadAddedFields, done inline on the UI
            // thread after the stored fields are reloaded.
            List<CustomField> list = new ArrayList<>();
            list.addAll(customFields);
            list.addAll(addedCustomFields);

            customFieldListItemAdapter =
                    new CustomFieldListItemAdapter(list, getActivity().getLayoutInflater(), getActivity(),
                            eventBus, true);
            customFieldRV.setAdapter(customFieldListItemAdapter);
            if (list.isEmpty()) {
              customFieldRV.setVisibility(View.GONE);
            } else {
              customFieldRV.setVisibility(View.VISIBLE);
            }
          }
        }
      } else {
        goToMainFragment();
      }
    });
  }

  /**
   * Shows the success message only when the flag is true, but goes back in either case.
   */
  @Override
  public void showSuccess(@NonNull Boolean bool) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (bool && getView() != null) {
        Snackbar.make(getView(), getString(R.string.identity_change_success),
            Snackbar.LENGTH_LONG)
            .show();
      }
      final BaseActivity baseActivity = getBaseActivity();
      if (baseActivity != null) {
        baseActivity.onBackPressed();
      }
    });
  }

  @Override
  public void goToMainPage() {
    // Runs the navigation on the UI thread and only while the fragment is alive.
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound before the views are released, so callbacks stop reaching this
    // fragment first.
    editIdentityPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void displayProfiles(RealmResults<Profile> profilesList, @NonNull Profile currentProfile) {

  }

  /**
   * Gives the subcomponent the screen's model and presenter. The presenter gets a configuration
   * that uses the RxJava io scheduler for IO work and the computation scheduler for computation.
   */
  @dagger.Module
  public static class EditIdentityFragmentModule {

    public EditIdentityFragmentModule() {}

    @Provides
    @SuppressWarnings("unused")
    @NonNull
    EditIdentityModel provideEditIdentityModel(@NonNull RealmConfiguration realmConfiguration,
        @NonNull Realm realm, @NonNull DatabaseModel databaseModel) {
      return new EditIdentityModel(realmConfiguration, realm, databaseModel);
    }

    @Provides
    @SuppressWarnings("unused")
    @NonNull
    EditIdentityPresenter provideEditIdentityPresenter(@NonNull EditIdentityModel model,
        @NonNull AsyncJobsObserver asyncJobsObserver, @NonNull AnalyticsModel analyticsModel,
        @NonNull Socket socket, @NonNull EventBus eventBus,
        @NonNull PreferenceModel preferenceModel, @NonNull MykiPresenter myki) {
      PresenterConfiguration config = PresenterConfiguration.builder()
          .ioScheduler(Schedulers.io())
          .computationScheduler(Schedulers.computation())
          .build();
      return new EditIdentityPresenter(config, model, asyncJobsObserver, analyticsModel, socket,
          eventBus, preferenceModel, myki);
    }
  }

  /**
   * Created in onCreate through plus with a new module instance, and used only to inject this
   * fragment.
   */
  @Subcomponent(modules = EditIdentityFragmentModule.class)
  public interface EditIdentityFragmentComponent {
    void inject(@NonNull EditIdentityFragment fragment);
  }
}
