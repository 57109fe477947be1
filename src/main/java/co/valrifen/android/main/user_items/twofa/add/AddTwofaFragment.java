/*
 * Collects a new two-factor entry (nickname, secret, notes, tags, custom fields, profile and
 * linked account) and hands it to AddTwofaPresenter, which calls back into this fragment through
 * the AddTwofaView methods. onCreate reads the launch arguments and injects dependencies through
 * the nested Dagger subcomponent. onViewCreated binds the views, binds the presenter and asks it
 * to load data for the linked account uuid. The secret can be typed or filled from a scanned QR
 * code: a camera permission check, then the scanner activity, then onActivityResult passes the URI
 * query to the presenter, which answers through show2faSuccess or show2faFailed. State shared
 * between callbacks lives in selectedTags, customFields, pickedProfile and linkedAccountUuid, and
 * the presenter is unbound in onDestroyView.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ProfilePicker;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.tags.TagsFragment;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment;
import co.valrifen.android.onboarding.scan_qr.Capture2faQRActivity;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.robertlevonyan.views.chip.Chip;

import dagger.Provides;
import dagger.Subcomponent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * The annotation processor generates AddTwofaFragmentPermissionsDispatcher, which onScanQrPressed
 * and onRequestPermissionsResult call to run scanQRCode behind the camera permission.
 */
@RuntimePermissions
public class AddTwofaFragment extends BaseFragment implements AddTwofaView {

  @NonNull
  private static final String ADD_TWOFA = "co.valrifen.android.add_twofa";

  /**
   * The view fields are filled by ButterKnife in onViewCreated and released through the unbinder
   * in onDestroyView, so they can be null outside that window; some of the later callbacks check
   * for this.
   */
  @Nullable
  @BindView(R.id.add_twofa_detail_scroll_view)
  ScrollView scrollView;

  @Nullable
  @BindView(R.id.add_twofa_detail_back_btn)
  ImageView backButton;

  @Nullable
  @BindView(R.id.add_twofa_detail_toolbar)
  Toolbar toolbar;

  @Nullable
  @BindView(R.id.add_twofa_detail_add_btn)
  Button addButton;

  @Nullable
  @BindView(R.id.add_twofa_detail_nickname_input_layout)
  TextInputLayout nicknameInputLayout;

  @Nullable
  @BindView(R.id.add_twofa_detail_nickname_edit_text)
  TextInputEditText nicknameEditText;

  @Nullable
  @BindView(R.id.add_twofa_detail_secret_input_layout)
  TextInputLayout secretInputLayout;

  @Nullable
  @BindView(R.id.add_twofa_detail_secret_edit_text)
  TextInputEditText secretEditText;

  @Nullable
  @BindView(R.id.add_twofa_detail_additional_info_edit_text)
  TextInputEditText additionalInfoEditText;

  @Nullable
  @BindView(R.id.add_twofa_detail_tags_chips_layout)
  FlexboxLayout tagsLayout;

  /**
   * This button is bound to the generate-password id, but its click handler starts a QR scan.
   */
  @Nullable
  @BindView(R.id.add_twofa_detail_generate_password)
  ImageButton scanQrButton;

  @Nullable
  @BindView(R.id.add_twofa_detail_custom_fields_recycleview)
  RecyclerView customFieldRV;

  @Nullable
  @BindView(R.id.add_twofa_detail_profile_picker_layout)
  LinearLayout profileLayout;

  @Nullable
  @BindView(R.id.add_twofa_detail_profile_picker_label)
  TextView profileLabel;

  /**
   * Rebuilt over the same customFields list each time that list is shown again, instead of being
   * notified of changes.
   */
  CustomFieldListItemAdapter customFieldListItemAdapter;

  @Nullable
  @BindView(R.id.add_twofa_detail_account_picker_layout)
  LinearLayout linkedAccountLayout;

  @Nullable
  @BindView(R.id.linked_account_detail_name_text_view)
  TextView linkedAccountLabel;

  @Nullable
  @BindView(R.id.add_twofa_detail_account_picker_label)
  TextView noLinkedAccountTV;

  @Nullable
  @BindView(R.id.linked_account_detail_icon_image_view)
  CircleImageView linkedAccountIV;

  @Nullable
  private Unbinder unbinder;

  /**
   * Stays null until the presenter calls displayProfiles, so onAddPressed does nothing before
   * profiles have loaded.
   */
  @Nullable
  private ProfilePicker profilePicker;

  @Inject
  AddTwofaPresenter addTwofaPresenter;

  @Inject
  PreferenceModel preferenceModel;

  private String nickname;

  private String linkedUuid;

  /**
   * Replaced wholesale by displayTags, shrunk in place when a tag chip is closed, and sent to
   * TagsFragment inside a sticky TagsEvent.
   */
  @NonNull
  private Set<Tag> selectedTags = new HashSet<>();

  @Inject
  EventBus eventBus;

  /**
   * Kept outside the picker so that a rebuilt picker in a later displayProfiles call can restore
   * the user's choice.
   */
  Profile pickedProfile;

  @Inject
  MykiImageLoader imageLoader;

  /**
   * Stores both values under the keys that onCreate reads back.
   */
  @NonNull
  public static AddTwofaFragment newInstance(@NonNull String linkedUuid, @NonNull String nickname) {
    AddTwofaFragment addTwofaFragment = new AddTwofaFragment();
    Bundle bundle = new Bundle();
    bundle.putString("co.valrifen.android.twofa_linked_uuid", linkedUuid);
    bundle.putString("co.valrifen.android.twofa_linked_nickname", nickname);
    addTwofaFragment.setArguments(bundle);
    return addTwofaFragment;
  }

  /**
   * Custom fields added on this screen but not yet saved, in display order; each entry is
   * identified by the random UUID given in displayAddedField.
   */
  List<CustomField> customFields = new ArrayList<>();

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments linkedAccountUuid keeps its "" initial value, which is then passed to
    // loadData.
    final Bundle bundle = getArguments();
    if (bundle != null) {
      nickname = bundle.getString("co.valrifen.android.twofa_linked_nickname");
      linkedAccountUuid = bundle.getString("co.valrifen.android.twofa_linked_uuid");
    }

    // Injection has to finish here, because onViewCreated uses the presenter straight away.
    MykiApp.get(getContext()).appComponent().plus(new AddTwofaFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {

    return inflater.inflate(R.layout.add_twofa_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);

    unbinder = ButterKnife.bind(this, rootView);
    // The layout manager is set before any adapter is attached by reloadAddedFields or
    // displayAddedField.
    customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false));

    setHasOptionsMenu(true);
    setupToolbar(toolbar);

    setupUi();

    // Touching the toolbar or the bare root view dismisses the keyboard; returning true consumes
    // the touch.
    toolbar.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });

    rootView.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });

    // The view is bound before loadData so that the presenter has a target for the display
    // callbacks it triggers.
    addTwofaPresenter.bindView(this);
    addTwofaPresenter.loadData(linkedAccountUuid);
  }

  @Override
  @SuppressLint("RtlHardcoded")
  public void onResume() {
    super.onResume();
  }

  /**
   * Time in elapsedRealtime milliseconds of the last accepted scan click, used to drop rapid
   * repeat taps.
   */
  private long lastClickTime = 0;

  @OnClick(R.id.add_twofa_detail_back_btn)
  void onBackPressed() {
    hideKeyboard();
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      baseActivity.onBackPressed();
    }
  }

  @OnClick(R.id.add_twofa_detail_add_custom_fields_btn)
  void onAddCustomFieldsPressed() {
    // Custom fields are gated by a purchase check; without it the user is sent to the pro features
    // screen instead.
    if (addTwofaPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(), 0);
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(4), 3);
    }
  }

  @OnClick(R.id.add_twofa_detail_add_btn)
  void onAddPressed() {
    hideKeyboard();

    // The profile id falls back to the personal profile id when the picker has no selection; all
    // validation and saving is left to the presenter.
    if (profilePicker != null) {

      final Profile selectedProfile = profilePicker.getSelectedProfile();
      addTwofaPresenter.addTwoFA(
          nicknameEditText.getText().toString(),
          secretEditText.getText().toString(),
          linkedAccountUuid,
          selectedProfile != null
              ? selectedProfile.getId() : preferenceModel.getPersonalProfileId(),
          additionalInfoEditText.getText().toString(),
          selectedTags,
          customFields,
          selectedProfile.getUuid());
    }
  }

  @OnClick(R.id.add_twofa_detail_generate_password)
  void onScanQrPressed() {
    // Taps less than 1000 ms apart are dropped; for example, a tap accepted at 5000 ms makes a tap
    // at 5600 ms return early, while one at 6100 ms goes through.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    AddTwofaFragmentPermissionsDispatcher.scanQRCodeWithPermissionCheck(this);
  }

  @OnClick(R.id.add_twofa_detail_add_tags_btn)
  void onAddTags() {
    if (addTwofaPresenter.isTagsPurchased()) {
      // Posted sticky so that TagsFragment gets the current selection even though it subscribes
      // after this post.
      TagsEvent tagsEvent = TagsEvent.builder()
          .selectedTags(selectedTags)
          .build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);

      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  /**
   * Same behaviour as onAddTags, wired to a second button on the layout.
   */
  @OnClick(R.id.add_twofa_detail_add_tags_btn2)
  void onAddTags2() {

    if (addTwofaPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder()
          .selectedTags(selectedTags)
          .build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);

      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  @OnClick(R.id.add_twofa_detail_account_picker_layout)
  void onLinkToAccountClicked() {
    goToFragment(new LinkAccountFragment());
  }

  private void setupUi() {
    // The picker is only built in displayProfiles, so taps before that are ignored.
    profileLayout.setOnClickListener(view -> {
      if (profilePicker != null) {
        profilePicker.show();
      }
    });

    // At this point selectedTags is the initial empty set, so this just clears the chip layout.
    displayTags(selectedTags);
  }

  @Override
  public void displayProfiles(@NonNull RealmResults<Profile> profiles, @NonNull Profile editable) {

    // Only the first call seeds the choice with the editable profile; later calls keep whatever
    // the user picked.
    if (pickedProfile == null) {
      pickedProfile = editable;
    }

    runOnUiThreadIfFragmentAlive(() -> {

      // Reattaches the adapter so that custom fields already held in customFields are shown again.
      reloadAddedFields();

      profilePicker = new ProfilePicker(
          getActivity(), profiles);
      // Selection callback: remembers the picked profile and shows its company name in white on
      // the label.
      profilePicker.build((dialog, which) -> {

        pickedProfile = profilePicker.getSelectedProfile();
        Timber.d("Selected profile: %s", profilePicker.getSelectedProfile().getId());
        if (profileLabel != null) {
          profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
          profileLabel.setTextColor(
              ColorStateList.valueOf(
                  ResourcesCompat.getColor(getResources(), R.color.white, null)));
        }
      }, null);

      // Restores the remembered choice in the freshly built picker before the label reads it back.
      if (pickedProfile != null) {
        profilePicker.setSelectedProfile(pickedProfile);
      }

      if (profileLabel != null) {
        profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
        profileLabel.setTextColor(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    });
  }

  @Override
  public void displayTags(@NonNull final Set<Tag> selectedTags) {
    // The set is adopted by reference, so closing a chip also removes the tag from the caller's
    // set.
    runOnUiThreadIfFragmentAlive(() -> {
      this.selectedTags = selectedTags;
      this.tagsLayout.removeAllViews();

      // Used as the left margin: the first chip gets unit_4, and it is reassigned to unit_2 at the
      // end of the first pass, so every later chip gets unit_2.
      int topPadding = (int) this.getResources().getDimension(R.dimen.unit_4);
      int rightPadding;

      for (final Tag tag : selectedTags) {
        final Chip tagChip = new Chip(getContext());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        params
            .setMargins(topPadding, 0, 0, (int) this.getResources().getDimension(R.dimen.unit_2));
        tagChip.setLayoutParams(params);

        tagChip.setChipText(tag.getName());
        tagChip.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
        rightPadding = (int) this.getResources().getDimension(R.dimen.unit_2);
        tagChip.setPadding(rightPadding, rightPadding, rightPadding, rightPadding);
        tagChip.changeBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorAccent));
        tagChip.setClosable(true);
        tagChip.setCloseColor(ContextCompat.getColor(this.getContext(), R.color.white));
        // Closing a chip removes the tag from selectedTags and drops only that chip, without
        // rebuilding the layout.
        tagChip.setOnCloseClickListener(view -> {
          this.selectedTags.remove(tag);
          tagsLayout.removeView(tagChip);
        });
        this.tagsLayout.addView(tagChip);
        topPadding = (int) this.getResources().getDimension(R.dimen.unit_2);
      }
    });

  }

  @Override
  public void show2faSuccess(String secret) {
    // Fills the secret field with the value the presenter extracted from a scanned QR code.
    runOnUiThreadIfFragmentAlive(() -> secretEditText.setText(secret));
  }

  @Override
  public void show2faFailed() {
    runOnUiThreadIfFragmentAlive(() -> {
      final View view = getView();
      if (view != null) {
        Snackbar.make(view, getString(R.string.twoFA_failed),
            Snackbar.LENGTH_LONG)
            .show();
      }
    });
  }

  @Override
  public void displayEmptyNicknameError() {
    runOnUiThreadIfFragmentAlive(() -> {

      // Scrolls to the top so that the nickname field showing the error is in view.
      scrollView.fullScroll(View.FOCUS_UP);
      if (nicknameInputLayout != null) {
        nicknameInputLayout.setError(getString(R.string.nickname_empty_error));
      }
    });
  }

  @Override
  public void displayAddedField(@NonNull CustomTemplate ct) {

    // The new field starts with an empty value and a random UUID; that UUID is the key
    // setValueForCustomField and deleteEditableCustomField match on.
    CustomField cf = new CustomField()
        .setCustomTemplate(ct)
        .setUuid(UUID.randomUUID().toString())
        .setValue("");

    customFields.add(cf);

    customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields,
        getActivity().getLayoutInflater(),
        getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);

      // Same visibility rule as reloadAddedFields: the list is hidden when there are no fields and
      // shown otherwise.
      if (customFields.isEmpty()) {
        customFieldRV.setVisibility(View.GONE);
      } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Rebuilds the adapter over customFields and toggles the list's visibility; called after
   * profiles load and after a field is deleted.
   */
  public void reloadAddedFields() {
    customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields,
        getActivity().getLayoutInflater(),
        getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);

      if (customFields.isEmpty()) {
        customFieldRV.setVisibility(View.GONE);
      } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void setValueForCustomField(@NonNull String uid, @NonNull String value) {

    // A matching entry is swapped for a new CustomField holding the new value with the same uuid
    // and template, at the same index, so the order is kept; the adapter is not rebuilt here.
    for (int i = 0; i < customFields.size(); i++) {

      CustomField cf = customFields.get(i);
      if (cf.getUuid().equals(uid)) {
        CustomField cfChanged = new CustomField();
        cfChanged.setValue(value);
        cfChanged.setUuid(cf.getUuid());
        cfChanged.setCustomTemplate(cf.getCustomTemplate());
        customFields.remove(i);
        customFields.add(i, cfChanged);
      }
    }
  }

  @Override
  public void deleteEditableCustomField(@NonNull CustomField customField) {
    // Removes entries whose uuid matches the given field, then rebuilds the list.
    for (int i = 0; i < customFields.size(); i++) {

      if (customFields.get(i).getUuid().equals(customField.getUuid())) {
        customFields.remove(i);
      }
    }
    reloadAddedFields();
  }

  @Override
  public void goToMainPage() {
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void displayEmptyTwofaSecretError() {
    runOnUiThreadIfFragmentAlive(() -> {
      if (secretInputLayout != null) {
        secretInputLayout.setError(getString(R.string.secret_empty_error));
      }
    });
  }

  @Override
  @SuppressLint("NeedOnRequestPermissionsResult")
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to the generated dispatcher, which runs scanQRCode when the camera
    // permission was granted.
    AddTwofaFragmentPermissionsDispatcher
        .onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @NeedsPermission(Manifest.permission.CAMERA)
  void scanQRCode() {

    // Tells MainActivity to keep its socket connection before the scanner activity comes to the
    // front.
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }

    // Starts the custom capture activity for QR codes only, with orientation locked, no prompt
    // text and no beep; the result comes back through onActivityResult.
    IntentIntegrator.forSupportFragment(this)
        .setCaptureActivity(Capture2faQRActivity.class)
        .setOrientationLocked(true)
        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        .setPrompt("")
        .setBeepEnabled(false)
        .initiateScan();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
    this.activityResult(requestCode, resultCode, data);
  }

  public void activityResult(int requestCode, int resultCode, @NonNull Intent data) {
    // parseActivityResult returns null for request codes that do not belong to the scanner, so
    // those results, and scans with no content, go to the superclass.
    final IntentResult scanResult = IntentIntegrator
        .parseActivityResult(requestCode, resultCode, data);

    if (scanResult != null && StringUtil.isNotNullOrEmpty(scanResult.getContents())) {
      try {
        URI uri = new URI(scanResult.getContents());

        if (uri.getQuery() != null) {
          addTwofaPresenter.onAddQRCode(uri.getQuery());
        } else {
          Toast.makeText(getContext(), getString(R.string.twoFA_invalid_code),
              Toast.LENGTH_LONG).show();
        }
      } catch (URISyntaxException e) {
        Toast.makeText(getContext(), getString(R.string.twoFA_invalid_code),
            Toast.LENGTH_LONG).show();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreateOptionsMenu(@Nullable Menu menu,
      android.view.MenuInflater inflater) {
    // Hides the search action that another menu contributes while this screen is open.
    if (menu != null && menu.findItem(R.id.action_search) != null) {
      menu.findItem(R.id.action_search).setVisible(false);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound before ButterKnife releases the view fields.
    addTwofaPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Initialised before onCreate runs; overwritten by the launch arguments and by showLinkedAccount
   * or prepareLinkedAccount, and read by loadData and addTwoFA.
   */
  private String linkedAccountUuid = "";

  @Override
  public void showLinkedAccount(
      @NonNull String linkedUUID,
      @NonNull String linkedUrl,
      @NonNull String linkedName) {

    // Swaps the no-account placeholder for the account name and icon; the icon address is built
    // from the cleaned linkedUrl.
    this.linkedAccountUuid = linkedUUID;

    noLinkedAccountTV.setVisibility(View.GONE);
    linkedAccountLabel.setVisibility(View.VISIBLE);
    linkedAccountIV.setVisibility(View.VISIBLE);
    setUpAccountLinkedUI(
        "https://images.example/image/item/1/" + StringUtil.cleanUrl(linkedUrl), linkedName);
  }

  @Override
  public void prepareLinkedAccount(
      @NonNull String linkedUUID,
      @NonNull String linkedUrl,
      @NonNull String linkedName,
      @NonNull String nickname) {

    // Same as showLinkedAccount, and also pre-fills the nickname field with the given nickname.
    this.linkedAccountUuid = linkedUUID;

    noLinkedAccountTV.setVisibility(View.GONE);
    linkedAccountLabel.setVisibility(View.VISIBLE);
    linkedAccountIV.setVisibility(View.VISIBLE);

    nicknameEditText.setText(nickname);

    setUpAccountLinkedUI(
        "https://images.example/image/item/1/" + StringUtil.cleanUrl(linkedUrl), linkedName);
  }

  private void setUpAccountLinkedUI(@NonNull String linkedUrl, String linkedName) {

    // Once the icon bitmap is loaded, its dominant colour becomes the row background, and the name
    // is drawn in white on dark colours and black on light ones.
    imageLoader.downloadInto(linkedUrl, new BitmapImageViewTarget(linkedAccountIV) {
      @Override
      public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        super.onResourceReady(bitmap, transition);
        // The load can finish after the view is gone, so it stops here in that case.
        if (getView() == null || linkedAccountIV == null) {
          return;
        }

        // The drawable now shown in the image view is turned back into a bitmap so that Palette
        // can sample it.
        final Bitmap iconVectorBitmap = ViewUtil.drawableToBitmap(linkedAccountIV.getDrawable());
        if (iconVectorBitmap == null) {
          return;
        }

        Palette palette = Palette.from(iconVectorBitmap).generate();
        Palette.Swatch dominantSwatch = palette.getDominantSwatch();
        // The label's text and colour are only set when Palette finds a dominant swatch.
        if (dominantSwatch != null) {
          linkedAccountLayout.setBackgroundColor(dominantSwatch.getRgb());
          linkedAccountLabel.setText(linkedName);
          linkedAccountLabel.setTextColor(
              ContextCompat.getColor(getContext(),
                  ViewUtil.isColorDark(dominantSwatch.getRgb()) ? R.color.white
                      : R.color.black));
        }
      }
    });
  }

  /**
   * Supplies the model and presenter for this fragment's subcomponent, with their shared
   * dependencies coming from the parent app component.
   */
  @dagger.Module
  public static class AddTwofaFragmentModule {

    @Provides
    @NonNull
    AddTwofaModel provideAddTwofaModel(
        @NonNull final Socket socket,
        @NonNull final Realm mainThreadRealm,
        @NonNull final RealmConfiguration lowPriorityRealmConfiguration,
        @NonNull final DatabaseModel databaseModel,
        @NonNull final PreferenceModel personalPreferences,
        @NonNull final EventBus eventBus) {
      return new AddTwofaModel(socket, mainThreadRealm, lowPriorityRealmConfiguration,
          databaseModel, personalPreferences, eventBus);
    }

    @Provides
    @NonNull
    AddTwofaPresenter provideAddTwofaPresenter(
        @NonNull final AddTwofaModel addTwofaModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final EventBus eventBus,
        @NonNull final PreferenceModel personalPreferences) {
      // The presenter gets the Rx io scheduler for blocking work and the computation scheduler for
      // CPU work.
      return new AddTwofaPresenter(PresenterConfiguration.builder()
          .ioScheduler(Schedulers.io())
          .computationScheduler(Schedulers.computation())
          .build(), addTwofaModel, asyncJobsObserver, analyticsModel, eventBus,
          personalPreferences);
    }
  }

  @Subcomponent(modules = AddTwofaFragmentModule.class)
  public interface AddTwofaFragmentComponent {

    void inject(@NonNull final AddTwofaFragment addTwofaFragment);
  }
}
