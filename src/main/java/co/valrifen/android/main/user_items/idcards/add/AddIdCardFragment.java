/*
 * Collects a new ID card in a form and hands it to AddIdCardPresenter to save. onCreate injects
 * the presenter and helpers through the AddIdCardFragmentComponent subcomponent. onViewCreated
 * binds the views, builds the type, country and image controls, then binds the presenter and asks
 * it to load data. The AddIdCardView callbacks write picked values into fragment fields rather
 * than into views, so the type, country, dates, tags, pictures and custom fields survive the view
 * being rebuilt after the tags or custom fields screens. onAddPressed passes everything in one
 * presenter call, and onDestroyView unbinds the presenter before the views.
 */
package co.valrifen.android.main.user_items.idcards.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.DatePickerFragment;
import co.valrifen.android.base.ui.ImageChooserDialog;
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
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
 * The form of a new ID card: type, number, name on the id, country, issuance and expiry dates,
 * pictures of the card (from the camera or the gallery), profile, tags, custom fields and notes.
 */
@RuntimePermissions
public class AddIdCardFragment extends BaseFragment implements AddIdCardView {

  /**
   * Request codes for startActivityForResult. onActivityResult tells the camera result from the
   * gallery result by them, so the two values must differ.
   */
  static final int REQUEST_IMAGE_CAPTURE = 1010;
  static final int REQUEST_IMAGE_PICK = 1011;
  /**
   * Pictures are scaled so that their longer side is at most this many pixels before they are
   * stored.
   */
  private static final int MAX_IMAGE_SIZE = 1024;

  /**
   * These four fields are set in onCreate by the subcomponent, before onViewCreated uses them.
   */
  @Inject
  AddIdCardPresenter addIdCardPresenter;
  @Inject
  EventBus eventBus;
  @Inject
  PreferenceModel preferenceModel;
  @Inject
  MykiImageLoader imageLoader;

  /**
   * Every bound view is null until ButterKnife.bind runs in onViewCreated, and null again after
   * unbind in onDestroyView.
   */
  @Nullable
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @Nullable
  @BindView(R.id.add_id_card_scroll_view)
  ScrollView scrollView;
  @Nullable
  @BindView(R.id.add_id_card_nickname_input_layout)
  TextInputLayout nicknameInputLayout;
  @Nullable
  @BindView(R.id.add_id_card_nickname_edit_text)
  TextInputEditText nicknameEditText;
  @Nullable
  @BindView(R.id.add_id_card_type_picker_label)
  TextView typeTextView;
  @Nullable
  @BindView(R.id.add_id_card_id_number_input_layout)
  TextInputLayout idNumberInputLayout;
  @Nullable
  @BindView(R.id.add_id_card_id_number_edit_text)
  TextInputEditText idNumberEditText;
  @Nullable
  @BindView(R.id.add_id_card_name_on_id_input_layout)
  TextInputLayout nameOnIDInputLayout;
  @Nullable
  @BindView(R.id.add_id_card_name_on_id_edit_text)
  TextInputEditText nameOnIDEditText;
  @Nullable
  @BindView(R.id.add_id_card_country_picker_label)
  TextView countryTextView;
  @Nullable
  @BindView(R.id.add_id_card_iss_text)
  TextView issTextView;
  @Nullable
  @BindView(R.id.add_id_card_exp_text)
  TextView expTextView;
  @Nullable
  @BindView(R.id.id_card_image_pager)
  RecyclerView imagesRV;
  @Nullable
  @BindView(R.id.empty_txt)
  TextView emptyTxt;
  @Nullable
  @BindView(R.id.add_id_card_profile_picker_label)
  TextView profileLabel;
  @Nullable
  @BindView(R.id.add_id_card_tags_chips_layout)
  FlexboxLayout tagsLayout;
  @Nullable
  @BindView(R.id.add_id_card_custom_fields_recycleview)
  RecyclerView customFieldRV;
  @Nullable
  @BindView(R.id.add_id_card_additional_info_edittext)
  TextInputEditText additionalInfoEditText;

  /**
   * The pictures of the form, each a Base64 JPEG; the images list shows this list itself.
   */
  final List<RealmString> idCardImages = new ArrayList<>();
  /**
   * Custom fields added from templates. setValueForCustomField and deleteEditableCustomField find
   * entries by uuid, and onAddPressed hands the presenter a copy of this list.
   */
  final List<CustomField> customFields = new ArrayList<>();
  @Nullable
  private ImagesAdapter imagesAdapter;
  @Nullable
  private Unbinder unbinder;
  @Nullable
  private IdCardPicker typePicker;
  @Nullable
  private CountryPickerDialog countryPickerDialog;
  @Nullable
  private ProfilePicker profilePicker;
  /**
   * The last profile chosen, kept across view rebuilds; displayProfiles fills it only while it is
   * still null.
   */
  @Nullable
  private Profile pickedProfile;
  /**
   * Display name of the picked country, shown in countryTextView. It is null until setCountryLoc
   * or displayCountryName sets it.
   */
  @Nullable
  private String idCountry;
  @Nullable
  private String idType;
  /**
   * Country code stored with the country. setCountryLoc lowercases it, while displayCountryName
   * stores its code as given.
   */
  @Nullable
  private String idImage;
  /**
   * Empty until setDate stores a picked date; onViewCreated writes both dates back into their
   * labels.
   */
  @NonNull
  private String issDate = "";
  @NonNull
  private String expDate = "";
  /**
   * displayTags replaces this set rather than merging into it, and closing a chip removes its tag
   * from the set held here.
   */
  @NonNull
  private Set<Tag> selectedTags = new HashSet<>();

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injecting in onCreate fills the @Inject fields before any view exists. Each call builds a
    // new subcomponent with a new module.
    MykiApp.get(getContext()).appComponent().plus(new AddIdCardFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.add_id_card_view, container, false);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any bound view is touched below; the returned unbinder is kept for
    // onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);
    // Touches on the background hide the keyboard.
    view.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });
    customFieldRV.setLayoutManager(
        new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    // Pictures scroll sideways in a single row.
    imagesRV.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    // The adapter is given idCardImages itself, so adding to or removing from that list and then
    // calling notifyDataSetChanged is enough to redraw.
    imagesAdapter = new ImagesAdapter(idCardImages, getActivity().getLayoutInflater(),
        getActivity(), imageLoader, eventBus, true);
    // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls.
    imagesAdapter.setHasStableIds(true);
    imagesRV.setAdapter(imagesAdapter);
    // Runs once here so a rebuilt view shows the pictures added before, or the empty text when
    // there are none.
    showImages();
    // Restores dates picked before a rebuild; on first creation both are empty strings.
    issTextView.setText(issDate);
    expTextView.setText(expDate);
    setTypePicker();
    // Coming back from tags or custom fields makes the view again; the country picked stays.
    if (idCountry == null) {
      setCountryLoc();
    } else {
      countryTextView.setText(idCountry);
    }
    // A new dialog is built for each view, and displayCountryName dismisses it once a country is
    // chosen.
    countryPickerDialog = new CountryPickerDialog(getContext(),
        new CountryAdapter(getContext(), getActivity().getLayoutInflater(), eventBus));
    // The view is bound before loadData so the presenter's callbacks have a view to reach.
    addIdCardPresenter.bindView(this);
    addIdCardPresenter.loadData();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    // The toolbar's home arrow acts as Back, and the item is still passed on to the base class.
    if (item.getItemId() == android.R.id.home && getBaseActivity() != null) {
      getBaseActivity().onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void hideKeyboard() {
    super.hideKeyboard();
    // Guards the calls made while no view is bound, when the fields are null.
    if (nicknameEditText != null) {
      nicknameEditText.clearFocus();
      idNumberEditText.clearFocus();
      nameOnIDEditText.clearFocus();
      additionalInfoEditText.clearFocus();
    }
  }

  private void setTypePicker() {
    // The picker lists these labels in this order. The label picked becomes idType and the text of
    // typeTextView, which onAddPressed sends as the type.
    final String[] types = new String[] {
        "Passport", "Driver's License", "Social Security", "ID Card", "Tax Number",
        "Bank Account", "Insurance Card", "Health Card", "Membership", "Database",
        "Outdoor License", "Reward Program", "Software Licence", "Tour VISA"
    };
    typePicker = new IdCardPicker(getActivity(), types);
    // The listener copies the picked label into idType and turns the label white.
    typePicker.build((dialogInterface, which) -> {
      idType = typePicker.getSelectedType();
      if (typeTextView != null) {
        typeTextView.setText(typePicker.getSelectedType());
        typeTextView.setTextColor(ColorStateList.valueOf(
            ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    }, null);
    // A type picked before the view was made again is shown again.
    if (idType != null && typeTextView != null) {
      typeTextView.setText(idType);
      typeTextView.setTextColor(ColorStateList.valueOf(
          ResourcesCompat.getColor(getResources(), R.color.white, null)));
    }
  }

  /**
   * The country starts as the SIM's, else the locale's, else the United States; the flag key is
   * the lowercase two-letter code.
   */
  private void setCountryLoc() {
    // Example: a SIM reporting "de" gives "DE" here. If both the SIM and the locale give an empty
    // country, the code falls back to "US".
    String countryCode = getCountryFromSIM(getContext());
    if (StringUtil.isNullOrEmpty(countryCode)) {
      countryCode = "US";
    }
    // "DE" becomes "de" for idImage, while the display name below reads "Germany" under an English
    // default locale.
    idImage = countryCode.toLowerCase(Locale.ENGLISH);
    idCountry = new Locale("", countryCode).getDisplayName();
    countryTextView.setText(idCountry);
  }

  @NonNull
  private String getCountryFromSIM(@NonNull final Context context) {
    final TelephonyManager tm =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // With no SIM, or a SIM with no country, the first configured locale's country is used
    // instead. That country can be empty, which setCountryLoc turns into "US".
    if (tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT
        && StringUtil.isNotNullOrEmpty(tm.getSimCountryIso())) {
      // Locale.ENGLISH keeps the case change from following locale rules such as the Turkish
      // dotless i.
      return tm.getSimCountryIso().toUpperCase(Locale.ENGLISH);
    }
    return context.getResources().getConfiguration().getLocales().get(0).getCountry();
  }

  @OnClick(R.id.add_id_card_type_picker_layout)
  void addTypePressed() {
    // The picker is null only before setTypePicker runs, and a tap is ignored then.
    if (typePicker != null) {
      typePicker.show();
    }
  }

  @OnClick(R.id.add_id_card_country_picker_layout)
  void addCountryPressed() {
    if (countryPickerDialog != null) {
      countryPickerDialog.show();
    }
  }

  @OnClick(R.id.add_id_card_iss_spinners)
  void onIssuanceDatePressed() {
    // The picker gets the label to fill. false marks the issuance date, and the expiration picker
    // below passes true.
    final List<TextView> dates = new ArrayList<>();
    dates.add(issTextView);
    new DatePickerFragment(dates, eventBus, false)
        .show(getActivity().getFragmentManager(), "Date Picker");
  }

  @OnClick(R.id.add_id_card_exp_spinners)
  void onExpirationDatePressed() {
    final List<TextView> dates = new ArrayList<>();
    dates.add(expTextView);
    new DatePickerFragment(dates, eventBus, true)
        .show(getActivity().getFragmentManager(), "Date Picker");
  }

  @OnClick(R.id.add_id_card_profile_picker_layout)
  void onProfilePressed() {
    if (profilePicker != null) {
      profilePicker.show();
    }
  }

  /**
   * Opens the image chooser with its camera and gallery sources; a web search has no pictures of
   * the user's own card, so that source is hidden.
   */
  @OnClick(R.id.add_id_card_add_image_btn)
  void onAddImagePressed() {
    hideKeyboard();
    // The chooser is closed before acting. Option 2 goes through the permissions dispatcher, so
    // takePicture runs only with the camera permission. Option 3 opens the gallery, and any other
    // option does nothing.
    final ImageChooserDialog dialog = new ImageChooserDialog(getContext(), (chooser, option) -> {
      chooser.dismiss();
      if (option == 2) {
        AddIdCardFragmentPermissionsDispatcher.takePictureWithPermissionCheck(this);
      } else if (option == 3) {
        pickPicture();
      }
    });
    dialog.show();
    // Looked up after show() because the dialog's content exists only from then on; the null check
    // covers a layout without that button.
    final View searchWeb = dialog.findViewById(R.id.base_bottom_search_web_btn);
    if (searchWeb != null) {
      searchWeb.setVisibility(View.GONE);
    }
  }

  @NeedsPermission(Manifest.permission.CAMERA)
  void takePicture() {
    // Keeps the socket open while the camera app is in front.
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }
    preferenceModel.setInappCamOpened(true);
    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Without an app that handles the capture intent, nothing starts and no message is shown.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }
  }

  private void pickPicture() {
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }
    // Opening the gallery needs no runtime permission here; readPicture reads the picked content
    // through the content resolver.
    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    // CATEGORY_OPENABLE limits the results to content that openInputStream can read.
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    startActivityForResult(intent, REQUEST_IMAGE_PICK);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode,
      @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets the dispatcher call takePicture once the camera permission is granted.
    AddIdCardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }

  /**
   * The camera hands back its thumbnail in the "data" extra; the gallery hands back the address of
   * the picked picture. Either becomes one more picture of the form.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      @Nullable final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or a result with no data, returns quietly without the error below.
    if (resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    Bitmap bitmap = null;
    if (requestCode == REQUEST_IMAGE_CAPTURE && data.getExtras() != null) {
      // The camera's "data" extra is a small thumbnail rather than the full picture, and it is
      // stored unscaled.
      bitmap = (Bitmap) data.getExtras().get("data");
    } else if (requestCode == REQUEST_IMAGE_PICK && data.getData() != null) {
      // Gallery pictures are read and scaled down to MAX_IMAGE_SIZE by readPicture.
      bitmap = readPicture(data.getData());
    }
    if (bitmap == null) {
      // The error shows only for this fragment's own request codes; any other result with no
      // bitmap just returns.
      if (getView() != null && (requestCode == REQUEST_IMAGE_CAPTURE
          || requestCode == REQUEST_IMAGE_PICK)) {
        Snackbar.make(getView(), getString(R.string.id_card_picture_error), Snackbar.LENGTH_LONG)
            .show();
      }
      return;
    }
    // Each picture gets a fresh random UUID and is added to the end of the list.
    idCardImages.add(new RealmString(UUID.randomUUID().toString(), encodeImage(bitmap)));
    showImages();
  }

  @Nullable
  private Bitmap readPicture(@NonNull final Uri uri) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the width and height and allocates no pixels.
    options.inJustDecodeBounds = true;
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      if (in != null) {
        BitmapFactory.decodeStream(in, null, options);
      }
    } catch (IOException | SecurityException e) {
      Timber.e(e, "Couldn't read the picture %s", uri);
      return null;
    }
    // Example: a 4000 x 3000 picture starts at a sample size of 1. Since 4000 / 2 = 2000 is at
    // least 1024, the size doubles to 2. Then 4000 / 4 = 1000 is below 1024, so the loop stops at
    // 2 and the picture decodes at about 2000 x 1500. A picture under 2048 on its longer side
    // keeps a sample size of 1.
    options.inSampleSize = 1;
    while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2)
        >= MAX_IMAGE_SIZE) {
      options.inSampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    // The stream is opened again because the first pass used it up.
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      final Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in, null, options) : null;
      if (bitmap == null) {
        return null;
      }
      // Continuing the example, 2000 is above 1024, so scale = 1024 / 2000 = 0.512 and the result
      // is 1024 x 768. A picture whose longer side is already 1024 or less is returned as decoded.
      final int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
      if (longer <= MAX_IMAGE_SIZE) {
        return bitmap;
      }
      final float scale = (float) MAX_IMAGE_SIZE / longer;
      return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
          Math.round(bitmap.getHeight() * scale), true);
    } catch (IOException | SecurityException e) {
      Timber.e(e, "Couldn't read the picture %s", uri);
      return null;
    }
  }

  /**
   * JPEG at quality 100, then Base64 without line breaks.
   */
  @NonNull
  private String encodeImage(@NonNull final Bitmap bitmap) {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    // NO_WRAP keeps the Base64 text on one line, with no newline characters.
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
  }

  private void showImages() {
    // Runs only while the fragment is alive. emptyTxt and imagesRV always take opposite
    // visibility.
    runOnUiThreadIfFragmentAlive(() -> {
      if (imagesAdapter != null) {
        imagesAdapter.notifyDataSetChanged();
      }
      emptyTxt.setVisibility(idCardImages.isEmpty() ? View.VISIBLE : View.GONE);
      imagesRV.setVisibility(idCardImages.isEmpty() ? View.GONE : View.VISIBLE);
    });
  }

  @OnClick(R.id.add_id_card_add_tag_layout)
  void onAddTags() {
    // Without the purchase, the pro features screen opens instead of the tags screen.
    if (addIdCardPresenter.isTagsPurchased()) {
      // The selection goes as a sticky event so TagsFragment can read it once it is created.
      final TagsEvent event = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", event.toString());
      eventBus.postSticky(event);
      goToFragment(new TagsFragment());
    } else {
      goToFragment(ProFeaturesFragment.newInstance(1), TRANSITION_FADE);
    }
  }

  @OnClick(R.id.add_id_card_add_custom_field)
  void onAddCustomFieldsPressed() {
    // The same purchase gate as for tags. The keyboard is hidden only on the way to the custom
    // fields screen.
    if (addIdCardPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(), TRANSITION_NONE);
    } else {
      goToFragment(ProFeaturesFragment.newInstance(4), TRANSITION_FADE);
    }
  }

  @OnClick(R.id.add_id_card_add_button)
  void onAddPressed() {
    // Old errors are cleared first, so only the errors reported for this attempt show.
    nicknameInputLayout.setErrorEnabled(false);
    idNumberInputLayout.setErrorEnabled(false);
    nameOnIDInputLayout.setErrorEnabled(false);
    hideKeyboard();
    // The picker's choice wins once displayProfiles has built the picker. Before that,
    // pickedProfile is used, and it may still be null.
    final Profile profile = profilePicker != null ? profilePicker.getSelectedProfile()
        : pickedProfile;
    // The type is read from its label. The three text fields are trimmed but the notes are not.
    // idCardImages is passed as the live list, while customFields goes as a copy.
    addIdCardPresenter.addIdCard(
        nicknameEditText.getText().toString().trim(),
        typeTextView.getText().toString(),
        idNumberEditText.getText().toString().trim(),
        nameOnIDEditText.getText().toString().trim(),
        issDate,
        expDate,
        idCountry,
        idImage,
        additionalInfoEditText.getText().toString(),
        idCardImages,
        selectedTags,
        new ArrayList<>(customFields),
        profile);
  }

  @Override
  public void displayProfiles(@NonNull final RealmResults<Profile> profiles,
      @Nullable final Profile selectedProfile) {
    runOnUiThreadIfFragmentAlive(() -> {
      // A profile picked earlier wins over the presenter's selectedProfile, so a rebuilt view
      // keeps the user's choice.
      if (pickedProfile == null) {
        pickedProfile = selectedProfile;
      }
      // A new picker is built on each call, from the profiles given.
      profilePicker = new ProfilePicker(getActivity(), profiles);
      profilePicker.build((dialog, which) -> {
        // Choosing in the picker also updates pickedProfile, so the choice survives the next
        // rebuild.
        pickedProfile = profilePicker.getSelectedProfile();
        profileLabel.setText(pickedProfile.getCompanyName());
      }, null);
      if (pickedProfile != null) {
        profilePicker.setSelectedProfile(pickedProfile);
      }
      // The label shows the picker's selection, which is pickedProfile whenever one was set.
      profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
    });
  }

  @Override
  public void displayTags(@NonNull final Set<Tag> tags) {
    runOnUiThreadIfFragmentAlive(() -> {
      // The given set itself is kept, so closing a chip removes the tag from the selection.
      selectedTags = tags;
      // Chips from an earlier call are removed first, so each call shows exactly the given set.
      tagsLayout.removeAllViews();
      // One dimension sets each chip's left and bottom margins and all four paddings.
      final int margin = (int) getResources().getDimension(R.dimen.unit_2);
      for (final Tag tag : tags) {
        final Chip chip = new Chip(getContext());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, 0, margin);
        chip.setLayoutParams(params);
        chip.setChipText(tag.getName());
        chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        chip.setPadding(margin, margin, margin, margin);
        chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        chip.setClosable(true);
        chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
        // Removing from selectedTags changes the very set displayTags was given, since that set is
        // the one held here.
        chip.setOnCloseClickListener(v -> {
          selectedTags.remove(tag);
          tagsLayout.removeView(chip);
        });
        tagsLayout.addView(chip);
      }
    });
  }

  @Override
  public void displayAddedField(@NonNull final CustomTemplate template) {
    // A field added from a template starts empty, under a new uuid that later events name.
    customFields.add(new CustomField()
        .setCustomTemplate(template)
        .setUuid(UUID.randomUUID().toString())
        .setValue(""));
    showCustomFields();
  }

  @Override
  public void setValueForCustomField(@NonNull final String uuid, @NonNull final String value) {
    // Every entry with the uuid is updated. An unknown uuid changes nothing, and the list is not
    // redrawn here.
    for (final CustomField customField : customFields) {
      if (customField.getUuid().equals(uuid)) {
        customField.setValue(value);
      }
    }
  }

  @Override
  public void deleteEditableCustomField(@NonNull final CustomField item) {
    // Only the first entry with the item's uuid is removed, and the list is redrawn only in that
    // case.
    for (int i = 0; i < customFields.size(); i++) {
      if (customFields.get(i).getUuid().equals(item.getUuid())) {
        customFields.remove(i);
        showCustomFields();
        return;
      }
    }
  }

  private void showCustomFields() {
    runOnUiThreadIfFragmentAlive(() -> {
      // Each redraw replaces the old adapter with a new one over the same list, and the list hides
      // when no field remains.
      customFieldRV.setAdapter(new CustomFieldListItemAdapter(customFields,
          getActivity().getLayoutInflater(), getActivity(), eventBus, true));
      customFieldRV.setVisibility(customFields.isEmpty() ? View.GONE : View.VISIBLE);
    });
  }

  @Override
  public void deleteImage(@NonNull final RealmString image) {
    runOnUiThreadIfFragmentAlive(() -> {
      // Removal goes by equals on RealmString. showImages then redraws and switches to the empty
      // text when the last picture goes.
      idCardImages.remove(image);
      showImages();
    });
  }

  /**
   * Only stores the date; the date picker writes the label itself.
   */
  @Override
  public void setDate(final String date, final boolean expiration) {
    if (expiration) {
      expDate = date;
    } else {
      issDate = date;
    }
  }

  @Override
  public void displayCountryName(@NonNull final String countryName,
      @NonNull final String countryCode) {
    runOnUiThreadIfFragmentAlive(() -> {
      idCountry = countryName;
      // The code is stored as given; only setCountryLoc lowercases it.
      idImage = countryCode;
      countryTextView.setText(countryName);
      if (countryPickerDialog != null) {
        // Closes the picker that onViewCreated built.
        countryPickerDialog.dismiss();
      }
    });
  }

  @Override
  public void displayEmptyNickNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      // Scrolls the field into view before setting the error, so the message is visible.
      scrollView.scrollTo(0, nicknameInputLayout.getTop());
      nicknameInputLayout.setError(getString(R.string.empty_id_card_nickname));
    });
  }

  @Override
  public void displayEmptyTypeError() {
    runOnUiThreadIfFragmentAlive(() -> {
      if (getView() != null) {
        // The type has no input layout to carry an error, so a Snackbar reports it, and only while
        // the fragment has a view.
        Snackbar.make(getView(), getString(R.string.empty_id_card_type), Snackbar.LENGTH_LONG)
            .show();
      }
    });
  }

  @Override
  public void displayEmptyIDNumberError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, idNumberInputLayout.getTop());
      idNumberInputLayout.setError(getString(R.string.empty_id_number));
    });
  }

  @Override
  public void displayEmptyNameOnIDError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, nameOnIDInputLayout.getTop());
      nameOnIDInputLayout.setError(getString(R.string.empty_name_on_id));
    });
  }

  @Override
  public void goToMainPage() {
    // Navigation runs on the UI thread, and only while the fragment is alive.
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound first, while the views are still bound; unbind then nulls them.
    addIdCardPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Bindings for this screen's subcomponent; each provider method builds a new object per call.
   */
  @dagger.Module
  public static class AddIdCardFragmentModule {

    @Provides
    @NonNull
    AddIdCardModel provideAddIdCardModel(@NonNull final Socket socket,
        @NonNull final Realm realm,
        @NonNull final RealmConfiguration realmConfiguration,
        @NonNull final DatabaseModel databaseModel,
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final EventBus eventBus) {
      return new AddIdCardModel(socket, realm, realmConfiguration, databaseModel,
          preferenceModel, eventBus);
    }

    @Provides
    @NonNull
    AddIdCardPresenter provideAddIdCardPresenter(@NonNull final AddIdCardModel addIdCardModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final EventBus eventBus,
        @NonNull final PreferenceModel preferenceModel) {
      // The presenter gets the io and computation schedulers through its configuration.
      return new AddIdCardPresenter(PresenterConfiguration.builder()
          .ioScheduler(Schedulers.io())
          .computationScheduler(Schedulers.computation())
          .build(),
          addIdCardModel, asyncJobsObserver, analyticsModel, eventBus, preferenceModel);
    }
  }

  /**
   * onCreate obtains this component through appComponent().plus and calls inject on it.
   */
  @Subcomponent(modules = AddIdCardFragmentModule.class)
  public interface AddIdCardFragmentComponent {

    void inject(@NonNull AddIdCardFragment addIdCardFragment);
  }
}
