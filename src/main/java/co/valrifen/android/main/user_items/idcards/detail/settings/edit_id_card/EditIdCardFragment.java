/*
 * Lets the user edit a stored ID card, chosen by a UUID passed in the fragment arguments. A Dagger
 * subcomponent injects a presenter, which is asked to load the card and then calls back through
 * the EditIdCardView methods to fill the form fields, image strip, tag chips and custom field
 * list. Edits are kept in fragment state until save: chosen country and type, dates, tags,
 * captured images, and both stored and newly added custom fields. On save all of it goes to the
 * presenter's editIdCard in one call. Callbacks wrap their view work in
 * runOnUiThreadIfFragmentAlive, and camera capture passes through a runtime permission check
 * first.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.util.Base64;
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
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.DatePickerFragment;
import co.valrifen.android.base.ui.MonthYearPicker;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ProfilePicker;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.idcards.IdCardPicker;
import co.valrifen.android.main.user_items.idcards.add.listimages.ImagesAdapter;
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
import io.socket.client.Socket;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Enables the permissions library that provides EditIdCardFragmentPermissionsDispatcher, used by
 * onCaptureClicked and onRequestPermissionsResult to gate takePicture on the camera permission.
 */
@RuntimePermissions
public class EditIdCardFragment extends BaseFragment implements EditIdCardView {

  /**
   * Request code matched in onActivityResult to recognise the camera result; results with any
   * other code are ignored there.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 1010;
  /**
   * Argument key under which newInstance stores the card UUID and onCreate reads it back.
   */
  @NonNull private static final String EDIT_ID_CARD_UUID = "co.valrifen.android.edit_id_card_uuid";

  /**
   * Shared bus handed to the date picker, country adapter, image adapter and custom field
   * adapters, and used to post the sticky TagsEvent before TagsFragment opens.
   */
  @Inject EventBus eventBus;

  /**
   * Loads and saves the card; it is bound in onViewCreated and unbound in onDestroyView, so view
   * callbacks are expected only between those two points.
   */
  @Inject EditIdCardPresenter editIdCardPresenter;

  @Inject PreferenceModel preferenceModel;
  @Inject MykiImageLoader imageLoader;
  /**
   * ButterKnife view fields below are null until bind in onViewCreated and are released by
   * unbinder in onDestroyView.
   */
  @BindView(R.id.toolbar)
  @Nullable Toolbar toolbar;
  @BindView(R.id.edit_id_card_nickname_edit_text)
  @Nullable
  TextInputEditText nicknameEditText;
  @BindView(R.id.edit_id_card_id_number_edit_text)
  @Nullable
  TextInputEditText idNumberEditText;
  @BindView(R.id.edit_id_card_name_on_id_edit_text)
  @Nullable
  TextInputEditText nameOnIDNameEditText;
  /**
   * The text of the issue and expiry labels, not issDate or expDate, is what onAddPressed sends to
   * the presenter as the card dates.
   */
  @NonNull
  @BindView(R.id.edit_id_card_iss_text)
  TextView issTextView;
  @NonNull
  @BindView(R.id.edit_id_card_exp_text)
  TextView expTextView;
  @BindView(R.id.edit_id_card_detail_custom_fields_recycleview)
  @Nullable
  RecyclerView customFieldRV;
  @BindView(R.id.edit_id_card_detail_additional_info_edittext)
  @Nullable
  TextInputEditText additionalInfoEditText;
  @Nullable
  @BindView(R.id.id_card_image_pager)
  RecyclerView imagesRV;
  @Nullable
  @BindView(R.id.edit_id_card_detail_tags_chips_layout)
  FlexboxLayout tagsLayout;
  @Nullable
  @BindView(R.id.empty_txt)
  TextView emptyTxt;
  @Nullable
  @BindView(R.id.edit_id_card_profile_picker_layout)
  LinearLayout profileLayout;
  /**
   * Tapping either layout opens the date picker for the matching label (see setupUi).
   */
  @NonNull
  @BindView(R.id.edit_id_card_iss_spinners)
  LinearLayout issLinearLayout;
  @NonNull
  @BindView(R.id.edit_id_card_exp_spinners)
  LinearLayout expLinearLayout;
  @Nullable
  @BindView(R.id.edit_id_card_country_picker_layout)
  LinearLayout countryPickerLayout;
  @Nullable
  @BindView(R.id.edit_id_card_nickname)
  TextInputLayout nicknameInputLayout;
  @Nullable
  @BindView(R.id.edit_id_card_id_number_input_layout)
  TextInputLayout idNumberInputLayout;
  @Nullable
  @BindView(R.id.edit_id_card_name_on_id_input_layout)
  TextInputLayout nameOnIDInputLayout;
  @Nullable
  @BindView(R.id.edit_id_card_country_picker_label)
  TextView countryTextView;
  @Nullable
  @BindView(R.id.edit_id_card_detail_profile_picker_label)
  TextView profileLabel;
  @Nullable
  @BindView(R.id.edit_id_card_type_picker_layout)
  LinearLayout typePickerLayout;
  @Nullable
  @BindView(R.id.edit_id_card_type_picker_label)
  TextView typeTextView;
  @BindView(R.id.id_card_detail_scroll_view)
  @Nullable
  ScrollView scrollView;
  /**
   * List handed to ImagesAdapter in setImages; each change to it here is followed by
   * notifyDataSetChanged and showEmptyUi so the strip and empty hint stay in step.
   */
  List<RealmString> idCardImages = new ArrayList<>();
  /**
   * Combined list rebuilt in displayAddedField: stored fields first, then fields added in this
   * session.
   */
  List<CustomField> allCustomFields = new ArrayList<>();
  /**
   * Fields created here from a chosen template, each with a random UUID and an empty value; on
   * save they follow customFields in the list sent to the presenter.
   */
  List<CustomField> addedCustomFields = new ArrayList<>();
  /**
   * Stored fields loaded in displayContent; only fields with a non-empty value are kept.
   */
  List<CustomField> customFields = new ArrayList<>();
  ImagesAdapter imagesAdapter;
  CustomFieldListItemAdapter customFieldListItemAdapter;
  @Nullable private Unbinder unbinder;
  @Nullable private String uuid;
  /**
   * "-" is the placeholder shown until a date is loaded; displayContent turns a null stored date
   * into "" instead.
   */
  @Nullable private String issDate = "-";
  @Nullable private String expDate = "-";
  @Nullable private ProfilePicker profilePicker;
  @Nullable private MonthYearPicker issDatePicker;
  @Nullable private MonthYearPicker expDatePicker;
  @Nullable private CountryPickerDialog countryPickerDialog;
  /**
   * Country image key and display name, set from the stored card in displayContent or by
   * displayCountryName when the user picks a country; both are sent on save.
   */
  @Nullable private String idImage;
  @Nullable private String idCountry;
  /**
   * Type chosen in typePicker or read from the stored card; setTypePicker shows it again when the
   * view is rebuilt.
   */
  @Nullable private String idType;
  /**
   * Tags currently shown as chips; displayTags replaces this set and closing a chip removes its
   * tag from it.
   */
  @NonNull private Set<Tag> selectedTags = new HashSet<>();
  /**
   * Becomes true once displayTags runs with added=true; while it is true, calls with added=false
   * are skipped, so a selection arriving with added=true is not overwritten by the stored tags
   * when displayContent runs again.
   */
  boolean updated = false;
  /**
   * Guards the one-time copy of stored values into the form in displayContent, so later reloads do
   * not overwrite what the user has typed.
   */
  boolean alreadyLoaded = false;

  /**
   * The UUID travels in the arguments bundle, which the framework restores when the fragment is
   * recreated; a null UUID makes onViewCreated and onAddPressed go straight to the main page.
   */
  @NonNull
  public static EditIdCardFragment newInstance(final String uuid) {
    final EditIdCardFragment fragment = new EditIdCardFragment();
    final Bundle bundle = new Bundle();
    bundle.putString(EDIT_ID_CARD_UUID, uuid);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * With custom fields purchased, the keyboard is hidden and CustomFieldsFragment opens; otherwise
   * the pro-features screen opens with argument 4. The second goToFragment argument (0 or 3) is
   * passed through unchanged.
   */
  @OnClick(R.id.id_card_detail_add_custom_field)
  void onAddCustomFieldsPressed() {
    if (editIdCardPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(), 0);
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(4), 3);
    }
  }

  /**
   * Goes through the dispatcher instead of calling takePicture directly, so the camera opens only
   * once the CAMERA permission is held.
   */
  @OnClick(R.id.uploadButton)
  void onCaptureClicked() {
    EditIdCardFragmentPermissionsDispatcher.takePictureWithPermissionCheck(this);
  }

  /**
   * Runs once the permission is held. When the host is MainActivity it is first told to keep its
   * socket connection while the camera is in front; in every case the preference flag for an
   * opened in-app camera is set before the intent starts.
   */
  @NeedsPermission(Manifest.permission.CAMERA)
  public void takePicture() {
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }
    preferenceModel.setInappCamOpened(true);
    dispatchTakePictureIntent();
  }

  /**
   * Forwards the result to the dispatcher, which runs takePicture when the camera request was
   * granted.
   */
  @Override
  public void onRequestPermissionsResult(
          final int requestCode,
          @NonNull final String[] permissions,
          @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EditIdCardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Launches the camera only if some activity resolves ACTION_IMAGE_CAPTURE; if none does, nothing
   * starts and no result arrives.
   */
  private void dispatchTakePictureIntent() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

  }

  /**
   * typePicker is created in setupUi; before that the tap does nothing.
   */
  @OnClick(R.id.edit_id_card_type_picker_layout)
  void addTypePressed() {
    if (typePicker != null) {
      typePicker.show();
    }
  }

  /**
   * The dialog is created in setupUi and dismissed by displayCountryName once a country is chosen.
   */
  @OnClick(R.id.edit_id_card_country_picker_layout)
  void addCountryPressed() {
    if (countryPickerDialog != null) {
      countryPickerDialog.show();
    }
  }

  /**
   * Clears errors left by an earlier attempt, then sends every form value to the presenter. The
   * field list is stored fields followed by added ones; for example, two stored and one added give
   * a three-item list with the added field last. Without a UUID there is nothing to edit, so the
   * screen goes to the main page.
   */
  @OnClick(R.id.save_id_card_btn)
  void onAddPressed() {
    nicknameInputLayout.setErrorEnabled(false);
    idNumberInputLayout.setErrorEnabled(false);
    nameOnIDInputLayout.setErrorEnabled(false);
    hideKeyboard();
    if (uuid != null) {
      List<CustomField> fields = new ArrayList<>();
      fields.addAll(customFields);
      fields.addAll(addedCustomFields);
      editIdCardPresenter.editIdCard(
              uuid,
              nicknameEditText.getText().toString(),
              typeTextView.getText().toString(),
              idNumberEditText.getText().toString(),
              nameOnIDNameEditText.getText().toString(),
              issTextView.getText().toString(),
              expTextView.getText().toString(),
              idCountry,
              idImage,
              additionalInfoEditText.getText().toString(),
              //ADDING IDIMAGES TO DB
              idCardImages,
              selectedTags,
              fields
      );
    } else {
      goToMainPage();
    }
  }

  /**
   * The current selection is posted as a sticky event so TagsFragment can still read it after it
   * is created; without the tags purchase the pro-features screen opens with argument 1 instead.
   */
  @OnClick(R.id.edit_id_card_detail_add_tag_button)
  void onAddTags() {
    if (editIdCardPresenter.isTagsPurchased()) {
      final TagsEvent event = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", event.toString());
      eventBus.postSticky(event);
      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  /**
   * Same flow as onAddTags, for taps on the surrounding layout instead of the button.
   */
  @OnClick(R.id.edit_id_card_detail_add_tag_layout)
  void onAddTags2() {
    if (editIdCardPresenter.isTagsPurchased()) {
      final TagsEvent event = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", event.toString());
      eventBus.postSticky(event);
      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  /**
   * The UUID is read before injection so that onViewCreated can decide between loading and
   * leaving.
   */
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    uuid = getArguments().getString(EDIT_ID_CARD_UUID);
    // Builds the subcomponent from the application component with this fragment's module and fills
    // every @Inject field; the presenter must exist before onViewCreated binds it.
    MykiApp.get(getContext()).appComponent().plus(new EditIdCardFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(
          final @NonNull LayoutInflater inflater,
          final @Nullable ViewGroup container,
          final @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.edit_id_card_view, container, false);
  }

  /**
   * Order matters here: views are bound, then setupUi wires them, and only then is the presenter
   * bound and asked to load, so load callbacks find ready views.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);
    setupUi();
    // Touches on blank space hide the keyboard; returning true consumes the touch so it goes no
    // further.
    view.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });
    editIdCardPresenter.bindView(this);
    if (uuid != null) {
      editIdCardPresenter.loadData(uuid);
    } else {
      goToMainPage();
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    // The toolbar home button acts as back; super is still called afterwards for every item.
    if (item.getItemId() == android.R.id.home) {
      getBaseActivity().onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * After the keyboard is hidden, focus is cleared from each text field so none of them reopens
   * it; the bound views must exist at this point.
   */
  @Override
  public void hideKeyboard() {
    super.hideKeyboard();
    nicknameEditText.clearFocus();
    idNumberEditText.clearFocus();
    nameOnIDNameEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }

  /**
   * Prepares the form before any data arrives: an image strip over the current list, date labels
   * with their placeholders, the vertical custom field list, and click handlers for profile and
   * dates. It also builds the type picker and the country dialog, whose CountryAdapter gets
   * eventBus.
   */
  private void setupUi() {
    setImages(idCardImages);
    expTextView.setText(expDate);
    issTextView.setText(issDate);
    LinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    customFieldRV.setLayoutManager(layoutManager);
    profileLayout.setOnClickListener(v -> {
      if (profilePicker != null) {
        profilePicker.show();
      }
    });

    final String month;
    if (Calendar.getInstance().get(Calendar.MONTH) < 10) {
      month = "0" + Calendar.getInstance().get(Calendar.MONTH);
    } else {
      month = Calendar.getInstance().get(Calendar.MONTH) + "";
    }
    final String year = "" + Calendar.getInstance().get(Calendar.YEAR);
    // Each date label is wrapped in a one-item list for DatePickerFragment; the boolean is true
    // for the expiry picker and false for the issue picker.
    issLinearLayout.setOnClickListener(view -> {
      List<TextView> textViews = new ArrayList<>();
      textViews.add(issTextView);
      showDatePickerDialog(textViews,false);
    });
    expLinearLayout.setOnClickListener(view -> {
      List<TextView> textViews = new ArrayList<>();
      textViews.add(expTextView);
      showDatePickerDialog(textViews,true);
    });

    // idCountry is still null the first time this runs, so the label starts empty until
    // displayContent or a country pick sets it.
    countryTextView.setText(idCountry);
    countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    // The type picker is built before the country dialog. The type already chosen, or else the
    // picker's first selection, is written to the type label at once; the stored type replaces it
    // on the first load.
    setTypePicker();
    // One dialog per view, shown from addCountryPressed.
    countryPickerDialog = new CountryPickerDialog(
            getContext(),
            new CountryAdapter(getContext(), getActivity().getLayoutInflater(), eventBus)
    );
  }

  /**
   * Shows the picker through the activity's fragment manager, handing it the labels, eventBus and
   * the expiry flag.
   */
  public void showDatePickerDialog(List<TextView> dates, boolean expiration) {
    DatePickerFragment newFragment = new DatePickerFragment(dates, eventBus, expiration);
    newFragment.show(getActivity().getFragmentManager(), "Date Picker");
  }

  /**
   * Country code from the SIM or locale, with "US" when none is found; idImage takes the
   * lower-case code and idCountry the locale's display name, so "DE" gives "de" and, in an English
   * locale, "Germany".
   */
  private void setCountryLoc() {
    String countryLoc = getCountryFromSIM(getContext());
    if (StringUtil.isNotNullOrEmpty(countryLoc)) {
      Locale locale = new Locale("", countryLoc);
      idImage = countryLoc.toLowerCase();
      idCountry = locale.getDisplayName();
    } else {
      countryLoc = "US";
      Locale locale = new Locale("", countryLoc);
      idImage = countryLoc.toLowerCase();
      idCountry = locale.getDisplayName();
    }
    countryTextView.setText(idCountry);
    countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
  }
  /**
   * With a SIM present its ISO country is upper-cased; when the SIM state is absent the configured
   * locale's country is used.
   */
  private String getCountryFromSIM(@NonNull final Context context) {
    final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    final String countryCode;
    if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
      countryCode = tm.getSimCountryIso().toUpperCase();
    } else {
      countryCode = getCountryFromLocale(context);
    }

    return countryCode;
  }

  /**
   * From Android N the configuration holds a locale list and its first entry is the primary
   * locale; earlier versions expose one locale field.
   */
  private String getCountryFromLocale(@NonNull final Context context) {
    final String countryCode;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
      countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
    } else {
      countryCode = context.getResources().getConfiguration().locale.getCountry();
    }

    return countryCode;
  }

  /**
   * Null until setTypePicker runs; addTypePressed checks for that.
   */
  private IdCardPicker typePicker;
  /**
   * The type choices are fixed in code. Choosing one in the dialog stores it in idType and shows
   * it in white on the label; the label is also set at once, keeping an already chosen idType when
   * the view is rebuilt.
   */
  private void setTypePicker() {
    String[] types = new String[] {
      "Passport", "Driver's License", "Social Security", "ID Card", "Tax Number", "Bank Account",
      "Insurance Card", "Health Card", "Membership", "Database", "Outdoor License",
      "Reward Program", "Software Licence", "Tour VISA"
    };
    typePicker = new IdCardPicker(getActivity(), types);
    typePicker.build((dialogInterface, which) -> {
        idType = typePicker.getSelectedType();
        if (typeTextView != null) {
          typeTextView.setText(typePicker.getSelectedType());
          typeTextView.setTextColor(
                  ColorStateList.valueOf(ResourcesCompat.getColor(
                          getResources(), R.color.white, null)));
        }
      }, null);
    if (typeTextView != null) {
      typeTextView.setText(idType != null ? idType : typePicker.getSelectedType());
      typeTextView.setTextColor(
              ColorStateList.valueOf(ResourcesCompat.getColor(
                      getResources(), R.color.white, null)));
    }
  }

  /**
   * A new horizontal adapter is built on the given list each call; stable ids let RecyclerView
   * keep item views across notifyDataSetChanged, and the empty hint is updated last.
   */
  private void setImages(List<RealmString> realmStrings) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    imagesRV.setLayoutManager(layoutManager);
    imagesAdapter = new ImagesAdapter(realmStrings, getActivity().getLayoutInflater(), getActivity(), imageLoader, eventBus, true);
    imagesAdapter.setHasStableIds(true);
    imagesRV.setAdapter(imagesAdapter);
    showEmptyUi();
  }

  /**
   * Rebuilds every chip from the given set. The first chip gets a unit_4 left margin and each
   * later one unit_2, so three tags get unit_4, unit_2, unit_2; every chip has unit_2 bottom
   * margin and padding.
   */
  @Override
  public void displayTags(@NonNull final Set<Tag> tags, final boolean added) {
    runOnUiThreadIfFragmentAlive(
            () -> {
              // Runs when nothing has been added yet or when this call carries an added selection;
              // a stored-tags call after an added one is skipped.
              if (!updated || added) {
                updated = added;
                // Keeps the passed set itself, so closing a chip also removes the tag from the
                // caller's set.
                selectedTags = tags;
                tagsLayout.removeAllViews();
                int tagsMargin = (int) getResources().getDimension(R.dimen.unit_4);
                for (Tag t : tags) {
                  final Chip tagChip = new Chip(getContext());
                  final RelativeLayout.LayoutParams params =
                          new RelativeLayout.LayoutParams(
                                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  params.setMargins(tagsMargin, 0, 0, (int) (getResources().getDimension(R.dimen.unit_2)));
                  tagChip.setLayoutParams(params);
                  tagChip.setChipText(t.getName());
                  tagChip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                  int padding = (int) getResources().getDimension(R.dimen.unit_2);
                  tagChip.setPadding(padding, padding, padding, padding);
                  tagChip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                  tagChip.setClosable(true);
                  tagChip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
                  // Closing a chip drops its tag from selectedTags and removes only that chip,
                  // without rebuilding the others.
                  tagChip.setOnCloseClickListener(v -> {
                    selectedTags.remove(t);
                    tagsLayout.removeView(tagChip);
                  });
                  tagsLayout.addView(tagChip);
                  tagsMargin = (int) (getResources().getDimension(R.dimen.unit_2));
                }
              }
            });
  }

  /**
   * Adds a field built from the template with a random UUID and empty value, rebuilds the combined
   * list with stored fields first, and swaps in a fresh adapter; the list is shown when it has
   * items and hidden when it is empty.
   */
  @Override
  public void displayAddedField(@NonNull final CustomTemplate template) {
    CustomField field = new CustomField()
            .setCustomTemplate(template)
            .setUuid(UUID.randomUUID().toString())
            .setValue("");
    addedCustomFields.add(field);
    allCustomFields.clear();
    allCustomFields.addAll(customFields);
    allCustomFields.addAll(addedCustomFields);
    customFieldListItemAdapter = new CustomFieldListItemAdapter(allCustomFields, getActivity().getLayoutInflater(), getActivity(), eventBus, true);
    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);

      if (allCustomFields.isEmpty()){
        customFieldRV.setVisibility(View.GONE);
      }  else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * The local list shadows the field of the same name and holds stored fields then added ones. A
   * fresh adapter is built each time; called after a delete and at the start of displayContent.
   */
  public void reloadAddedFields() {
    List<CustomField> customFields = new ArrayList<>();
    customFields.addAll(this.customFields);
    customFields.addAll(addedCustomFields);
    customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields, getActivity().getLayoutInflater(),
            getActivity(), eventBus, true);
    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);
      if (customFields.isEmpty()){
        customFieldRV.setVisibility(View.GONE);
      }  else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Only stores the value; neither date label is changed here.
   */
  @Override
  public void setDate(String date, boolean expiration) {
    if(expiration) {
      expDate = date;
    } else {
      issDate = date;
    }
  }

  /**
   * A matching field is replaced by a new object with the same UUID and template and the new
   * value, at the same index, so order is kept. Both lists are searched, and the adapter is not
   * refreshed.
   */
  @Override
  public void setValueForCustomField(@NonNull final String uuid, @NonNull final String value) {

    for (int i = 0; i < customFields.size(); i++) {
      final CustomField cf = customFields.get(i);
      if (cf.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(cf.getUuid());
        newCustomField.setCustomTemplate(cf.getCustomTemplate());
        // Removing and reinserting at i leaves the size unchanged, so the loop carries on over the
        // remaining items.
        customFields.remove(i);
        customFields.add(i, newCustomField);
      }
    }
    for (int i = 0; i < addedCustomFields.size(); i++) {
      final CustomField cf = addedCustomFields.get(i);
      if (cf.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(cf.getUuid());
        newCustomField.setCustomTemplate(cf.getCustomTemplate());
        addedCustomFields.remove(i);
        addedCustomFields.add(i, newCustomField);
      }
    }
  }

  /**
   * Stored fields are searched before added ones and only the first match is removed, followed by
   * a reload; with no match the lists and adapter stay as they are.
   */
  @Override
  public void deleteEditableCustomField(@NonNull final CustomField item) {
    for (int i = 0; i < customFields.size(); i++) {
      final CustomField cf = customFields.get(i);
      if (cf.getUuid().equals(item.getUuid())) {
        customFields.remove(i);
        reloadAddedFields();
        return;
      }
    }
    for (int i = 0; i < addedCustomFields.size(); i++) {
      final CustomField cf = addedCustomFields.get(i);
      if (cf.getUuid().equals(item.getUuid())) {
        addedCustomFields.remove(i);
        reloadAddedFields();
        return;
      }
    }
  }

  /**
   * Stores the picked display name and image key for the next save and closes the country dialog.
   */
  @Override
  public void displayCountryName(@NonNull final String countryName, @NonNull final String countryImage) {
    runOnUiThreadIfFragmentAlive(() -> {
      countryTextView.setText(countryName);
      countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
      idCountry = countryName;
      idImage = countryImage;
      if (countryPickerDialog != null) {
        countryPickerDialog.dismiss();
      }
    });
  }

  @Override
  public void displayEmptyTypeError() {
  }

  /**
   * Scrolls to the field's top before setting the error so the message is visible; the two methods
   * below follow the same pattern.
   */
  @Override
  public void displayEmptyNickNameError() {
    runOnUiThreadIfFragmentAlive(()-> {
      scrollView.scrollTo(0, nicknameInputLayout.getTop());
      nicknameInputLayout.setError(getString(R.string.empty_id_card_nickname));
    });
  }

  @Override
  public void displayEmptyIDNumberError() {
    runOnUiThreadIfFragmentAlive(()-> {
      scrollView.scrollTo(0, idNumberInputLayout.getTop());
      idNumberInputLayout.setError(getString(R.string.empty_id_number));
    });
  }

  @Override
  public void displayEmptyNameOnIDError() {
    runOnUiThreadIfFragmentAlive(()-> {
      scrollView.scrollTo(0, nameOnIDInputLayout.getTop());
      nameOnIDInputLayout.setError(getString(R.string.empty_name_on_id));
    });
  }

  /**
   * The empty hint shows only while idCardImages has no entries.
   */
  @Override
  public void showEmptyUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      if (idCardImages.isEmpty()) {
        emptyTxt.setVisibility(View.VISIBLE);
      } else {
        emptyTxt.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void showContentUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      emptyTxt.setVisibility(View.GONE);
    });
  }

  /**
   * Nothing is shown once the fragment's view is gone; the text is the throwable's localized
   * message.
   */
  @Override
  public void showErrorUi(@NonNull final Throwable throwable) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (getView() != null) {
        Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
      }
    });
  }

  /**
   * The image is removed by equals on RealmString, then the strip and empty hint are refreshed.
   */
  @Override
  public void deleteImage(@NonNull final RealmString realmString) {
    runOnUiThreadIfFragmentAlive(() -> {
      idCardImages.remove(realmString);
      imagesAdapter.notifyDataSetChanged();
      showEmptyUi();
    });
  }

  /**
   * Rebuilds the custom field list first, then on the UI thread leaves for the main fragment if no
   * card was found. Otherwise it redraws the current tags, and on the first call only copies the
   * stored card into the form.
   */
  @Override
  public void displayContent(@Nullable final UserIdCard userIdCard) {
    reloadAddedFields();

    runOnUiThreadIfFragmentAlive(
            () -> {
              if (userIdCard != null) {
                // Redraws the current selection; skipped by displayTags when updated is true.
                displayTags(selectedTags, false);
                if (!alreadyLoaded) {
                  alreadyLoaded = true;
                  // Stored type and country replace whatever setupUi showed in the labels.
                  typeTextView.setText(userIdCard.getIdType());
                  idType = userIdCard.getIdType();
                  countryTextView.setText(userIdCard.getIdCountry());
                  idNumberEditText.setText(userIdCard.getIdNumber());
                  nameOnIDNameEditText.setText(userIdCard.getIdName());
                  issTextView.setText(userIdCard.getIdIssuanceDate());
                  expTextView.setText(userIdCard.getIdExpirationDate());
                  additionalInfoEditText.setText(userIdCard.getAdditionalInfo());
                  // A null stored date is kept as "" here, while the label above receives the raw
                  // value.
                  issDate = userIdCard.getIdIssuanceDate() == null ? "" : userIdCard.getIdIssuanceDate();
                  expDate = userIdCard.getIdExpirationDate() == null ? "" : userIdCard.getIdExpirationDate();
                  idCountry = userIdCard.getIdCountry();
                  idImage = userIdCard.getIdImage();
                  countryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                  // Add ID Card images
                  idCardImages.clear();
                  // Each stored image is copied into a new RealmString, so removals and additions
                  // here work on these new objects.
                  for (RealmString string : userIdCard.getIdImages()) {
                    idCardImages.add(new RealmString(string.getUuid(), string.getValue()));
                  }
                  setImages(idCardImages);
                  final UserItem userItem = userIdCard.getUserItem();
                  if (userItem != null) {
                    final Profile profile = userItem.getProfile();
                    if (profile != null) {
                      // The profile label shows the company name only when the item has a profile;
                      // otherwise it keeps its current text.
                      profileLabel.setText(profile.getCompanyName());
                    }
                    nicknameEditText.setText(userItem.getNickname());
                    //Add tags
                    final Set<Tag> tags = new HashSet<>();
                    final List<Tag> definedTags = userItem.getTags();
                    if (definedTags != null && !definedTags.isEmpty()) {
                      for (Tag tag : definedTags) {
                        tags.add(tag);
                      }
                    }
                    // Shows the stored tags; skipped when a selection with added=true has already
                    // arrived.
                    displayTags(tags, false);

                      //Add Custom Fields
                      customFields.clear();
                      RealmList<CustomField> addedFields = userItem.getCustomFields();
                      if (addedFields != null && !addedFields.isEmpty()) {
                          for (CustomField cf : addedFields) {
                              // Fields with a null or empty value are left out of the form.
                              if (StringUtil.isNotNullOrEmpty(cf.getValue())) {
                                  customFields.add(cf);
                              }
                          }
                          if (!customFields.isEmpty()) {
                            customFieldRV.setVisibility(View.VISIBLE);
                          }
                      }
                      List<CustomField> allFields = new ArrayList<>();
                      allFields.addAll(customFields);
                      allFields.addAll(addedCustomFields);
                      // The shown list is stored fields followed by any added this session, and
                      // the list view is hidden when both are empty.
                      customFieldListItemAdapter = new CustomFieldListItemAdapter(allFields, getActivity().getLayoutInflater(), getActivity(), eventBus, true);
                      customFieldRV.setAdapter(customFieldListItemAdapter);
                      if (allFields.isEmpty()) {
                        customFieldRV.setVisibility(View.GONE);
                      } else {
                        customFieldRV.setVisibility(View.VISIBLE);
                      }
                  }
                }
              } else {
                // No card for this UUID, so the screen goes back to the main fragment.
                goToMainFragment();
              }
            });
  }

  /**
   * The success message appears only when success is true and the view exists; back is pressed in
   * both cases, so the screen closes after any save result.
   */
  @Override
  public void showSuccess(@NonNull final Boolean success) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (success && getView() != null) {
        Snackbar.make(getView(), getString(R.string.id_card_change_success), Snackbar.LENGTH_LONG).show();
      }
      BaseActivity activity = getBaseActivity();
      if (activity != null) {
        activity.onBackPressed();
      }
    });
  }

  @Override
  public void goToMainPage() {
    // May be called off the UI thread, so navigation is posted through
    // runOnUiThreadIfFragmentAlive.
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  /**
   * The presenter is unbound before ButterKnife releases the views, then super finishes the
   * teardown.
   */
  @Override
  public void onDestroyView() {
    editIdCardPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Only a successful camera result is handled; the "data" extra of an ACTION_IMAGE_CAPTURE result
   * is a thumbnail Bitmap. It is encoded, added with a random UUID, and the strip and empty hint
   * are refreshed.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
      Bundle extras = data.getExtras();
      Bitmap imageBitmap = (Bitmap) extras.get("data");
      String image = encodeImage(imageBitmap);
      idCardImages.add(new RealmString()
              .setUuid(UUID.randomUUID().toString())
              .setValue(image));
      imagesAdapter.notifyDataSetChanged();
      showEmptyUi();
    }
  }
  /**
   * JPEG at quality 100, Base64 with NO_WRAP so the stored string has no line breaks.
   */
  private String encodeImage(Bitmap bm)
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return Base64.encodeToString(baos.toByteArray(),Base64.NO_WRAP);
  }


  /**
   * Provides the model and presenter for this screen's subcomponent; the presenter runs IO work on
   * the IO scheduler and computation on the computation scheduler.
   */
  @dagger.Module
  public static class EditIdCardFragmentModule {
    @Provides
    @NonNull
    EditIdCardModel provideEditIdCardModel(
            @NonNull final RealmConfiguration realmConfiguration,
            @NonNull final Realm realm,
            @NonNull final DatabaseModel databaseModel) {
      return new EditIdCardModel(realmConfiguration, realm, databaseModel);
    }

    @Provides
    @NonNull
    EditIdCardPresenter provideEditIdCardPresenter(
            @NonNull final EditIdCardModel editIdCardModel,
            @NonNull final AsyncJobsObserver jobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final Socket socket,
            @NonNull final EventBus eventBus,
            @NonNull final PreferenceModel preferenceModel,
            @NonNull final MykiPresenter presenter) {
      return new EditIdCardPresenter(PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
              editIdCardModel,
              jobsObserver,
              analyticsModel,
              socket,
              eventBus,
              preferenceModel,
              presenter);
    }
  }

  @Subcomponent(modules = EditIdCardFragmentModule.class)
  public interface EditIdCardFragmentComponent {
    void inject(@NonNull EditIdCardFragment objects);
  }
}
