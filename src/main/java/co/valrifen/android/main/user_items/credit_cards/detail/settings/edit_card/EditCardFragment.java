/*
 * Edits one stored credit card, whose uuid comes from the fragment arguments. onCreate reads the
 * uuid and injects a presenter through the Dagger subcomponent at the bottom of the class.
 * onViewCreated binds the views and the presenter, then calls loadData, and the presenter answers
 * through displayContent, which fills the input fields, a live preview card, tags, custom fields
 * and the expiry picker. Text watchers copy each edit into the preview and regroup the card number
 * into blocks of four digits. Custom fields are kept in two lists, existing fields and newly added
 * ones, which are merged whenever the adapter is rebuilt and when onDonePressed hands everything
 * to editCard. The presenter's results come back through the error, success and navigation
 * callbacks, each wrapped in runOnUiThreadIfFragmentAlive.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.MonthYearPicker;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.tags.TagsFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EditCardFragment extends BaseFragment implements EditCardView {

  /**
   * Bundle key that newInstance writes the card uuid under and onCreate reads it back from.
   */
  @NonNull private static final String EDIT_CARD_UUID = "co.valrifen.android.edit_card_uuid";
  @Inject EditCardPresenter editCardPresenter;
  @Inject EventBus eventBus;
  @Inject MykiImageLoader imageLoader;
  /**
   * Set once a forced displayTags call has run; while it is true, non-forced calls leave the chips
   * alone, so a selection pushed with forceUpdate is not overwritten by tags reloaded from the
   * stored item.
   */
  boolean updated = false;
  @Nullable
  @BindView(R.id.edit_credit_card_name_input_layout)
  TextInputLayout cardNameInputLayout;
  @Nullable
  @BindView(R.id.edit_credit_card_name_edit_text)
  TextInputEditText cardNameEditText;
  @Nullable
  @BindView(R.id.edit_credit_card_cardholder_name_input_layout)
  TextInputLayout cardholderNameInputLayout;
  @Nullable
  @BindView(R.id.edit_credit_card_cardholder_name_edit_text)
  TextInputEditText cardholderNameEditText;
  @Nullable
  @BindView(R.id.edit_credit_card_number_input_layout)
  TextInputLayout cardNumberInputLayout;
  @Nullable
  @BindView(R.id.edit_credit_card_number_edit_text)
  TextInputEditText cardNumberEditText;
  @Nullable
  @BindView(R.id.edit_credit_card_cvv_input_layout)
  TextInputLayout cvvInputLayout;
  @Nullable
  @BindView(R.id.edit_credit_card_cvv_edit_text)
  TextInputEditText cvvEditText;
  @Nullable
  @BindView(R.id.edit_credit_card_additional_info_edit_text)
  TextInputEditText additionalInfoEditText;
  @Nullable
  @BindView(R.id.edit_credit_card_exp_spinners)
  LinearLayout monthYearLayout;
  @Nullable
  @BindView(R.id.edit_credit_card_tags_chips_layout)
  FlexboxLayout tagsLayout;
  @Nullable
  @BindView(R.id.credit_card_item_card_number)
  AutofitTextView cardNumberTextView;
  @Nullable
  @BindView(R.id.credit_card_item_card_name)
  TextView cardNameTextView;
  @Nullable
  @BindView(R.id.credit_card_item_cardholder_name)
  TextView cardholderNameView;
  @Nullable
  @BindView(R.id.credit_card_item_exp)
  TextView expView;
  @Nullable
  @BindView(R.id.credit_card_item_card_view)
  CardView cardView;
  @Nullable
  @BindView(R.id.credit_card_item_image_view)
  ImageView cardTypeImageView;
  @Nullable
  @BindView(R.id.edit_credit_card_select_exp_textview)
  TextView selectExpTextView;
  @Nullable
  private MonthYearPicker monthYearPicker;
  @Nullable
  private String uuid;
  @Nullable
  private Unbinder unbinder;
  /**
   * Current tag selection. displayTags replaces it with the set it receives, chip close buttons
   * remove from it, and it is posted to the tags screen and sent to editCard.
   */
  @NonNull
  private Set<Tag> selectedTags = new HashSet<>();
  /**
   * Expiry as stored on the card, or as the picker callback last set it; either may be null, and
   * it is passed to editCard unchanged.
   */
  @Nullable
  private String expMonth;
  @Nullable
  private String expYear;
  @Nullable
  @BindView(R.id.edit_credit_card_custom_fields_recycleview)
  RecyclerView customFieldRV;
  @Nullable
  @BindView(R.id.edit_credit_card_scroll_view)
  ScrollView scrollView;
  /**
   * Working list reused only by displayAddedField to merge the other two lists for its adapter.
   */
  List<CustomField> allCustomFields = new ArrayList<>();
  /**
   * Fields already on the card that had a non-empty value when displayContent last ran, followed
   * by edits that replace entries in place.
   */
  List<CustomField> customFields = new ArrayList<>();
  /**
   * Fields created in this session through displayAddedField; each gets a fresh random uuid and an
   * empty value. displayContent does not clear this list.
   */
  List<CustomField> addedCustomFields = new ArrayList<>();
  CustomFieldListItemAdapter customFieldListItemAdapter;

  /**
   * Only way to pass the uuid in; onCreate reads it from the arguments, so a fragment built
   * without it gets a null uuid and is sent to the main page.
   */
  @NonNull
  public static EditCardFragment newInstance(String uuid) {
    EditCardFragment editCardFragment = new EditCardFragment();

    Bundle bundle = new Bundle();
    bundle.putString(EDIT_CARD_UUID, uuid);

    editCardFragment.setArguments(bundle);

    return editCardFragment;
  }

  @OnClick(R.id.edit_credit_card_add_custom_fields)
  void onAddCustomFieldsPressed() {
    // The custom-fields screen opens only when the presenter reports the feature as purchased;
    // otherwise the pro-features screen opens instead.
    if (editCardPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(), 0);
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(4), 3);
    }
  }

  @OnClick(R.id.edit_card_view_back_button)
  void onBackPressed() {
    hideKeyboard();
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) baseActivity.onBackPressed();
  }

  @OnClick(R.id.edit_card_view_done_button)
  void onDonePressed() {
    // Clears any CVV error left from an earlier attempt before the presenter validates again.
    cvvInputLayout.setErrorEnabled(false);
    hideKeyboard();
    if (uuid != null) {
      // Existing fields come before new ones, the same order the adapter shows them in.
      List<CustomField> customFieldsToBeAdded = new ArrayList<>();
      customFieldsToBeAdded.addAll(customFields);
      customFieldsToBeAdded.addAll(addedCustomFields);

      // The card number is sent with the display spaces removed, so a field showing "4111 1111" is
      // sent as "41111111".
      editCardPresenter.editCard(
          cardNameEditText.getText().toString(),
          cardholderNameEditText.getText().toString(),
          StringUtil.removeSpaces(cardNumberEditText.getText().toString()),
          cvvEditText.getText().toString(),
          expMonth,
          expYear,
          additionalInfoEditText.getText().toString(),
          uuid,
          selectedTags,
          customFieldsToBeAdded);
    } else {
      goToMainPage();
    }
  }

  @OnClick(R.id.edit_credit_card_add_tags)
  void onAddTags() {
    // The current selection is posted as a sticky event before navigating, so a subscriber that
    // registers later, once the tags screen exists, still receives it.
    if (editCardPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);
      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  /**
   * Same behaviour as onAddTags, for a second button in the layout.
   */
  @OnClick(R.id.edit_credit_card_add_tags_2)
  void onAddTags2() {
    if (editCardPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", tagsEvent.toString());
      eventBus.postSticky(tagsEvent);
      goToFragment(new TagsFragment());
    } else {
      new ProFeaturesFragment();
      goToFragment(ProFeaturesFragment.newInstance(1), 3);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection happens here, before onViewCreated uses editCardPresenter and eventBus.
    super.onCreate(savedInstanceState);
    //noinspection ConstantConditions
    uuid = getArguments().getString(EDIT_CARD_UUID);
    //noinspection ConstantConditions
    MykiApp.get(getContext())
        .appComponent()
        .plus(new EditCardFragmentModule())
        .inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.edit_card_view, container, false);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Views have to be bound before anything below touches them; the bound fields are null until
    // this call.
    unbinder = ButterKnife.bind(this, view);

    customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    // The presenter is bound before loadData, so its displayContent callback has a view to reach.
    editCardPresenter.bindView(this);

    // Any touch on the background hides the keyboard, and returning true consumes the touch.
    view.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });

    setupTextWatchers();

    cardView.setOnClickListener(v -> hideKeyboard());

    // A null uuid means there is no card to edit, so the screen leaves for the main fragment.
    if (uuid != null) {
      editCardPresenter.loadData(uuid);
    } else {
      goToMainFragment();
    }
  }

  @Override
  public void hideKeyboard() {
    super.hideKeyboard();

    cardNameEditText.clearFocus();
    cardNumberEditText.clearFocus();
    cardholderNameEditText.clearFocus();
    cvvEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }

  @Override
  public void displayEmptyPasswordError() {
    // Shows the CVV-empty message on the CVV layout, the same field displayEmptyCvvError uses.
    runOnUiThreadIfFragmentAlive(() -> cvvInputLayout.setError(getString(R.string.cvv_empty_error)));
  }

  @Override
  public void displayContent(@Nullable UserCreditCard userCreditCard) {
    // Rebuilds the list from the lists as they stand before this load; the block below rebuilds it
    // again once customFields is refilled.
    reloadAddedFields();

    runOnUiThreadIfFragmentAlive(() -> {
      if (userCreditCard != null) {
        UserItem userItem = userCreditCard.getUserItem();
        if (userItem != null) {
          cardNameEditText.setText(userItem.getNickname());
          cardNameTextView.setText(userItem.getNickname());

          Set<Tag> tagSet = new HashSet<>();
          List<Tag> tags = userItem.getTags();
          if (tags != null && !tags.isEmpty()) for (Tag tag : tags) tagSet.add(tag);
          // Passed without force, so the stored tags appear only while no forced selection has
          // been applied.
          displayTags(tagSet, false);

          // Only fields with a non-empty value are kept, so a stored field with an empty value is
          // dropped from the form.
          customFields.clear();
          RealmList<CustomField> itemCustomFields = userItem.getCustomFields();
          if (itemCustomFields != null && !itemCustomFields.isEmpty()) {
            for (CustomField customField : itemCustomFields) {
              if (StringUtil.isNotNullOrEmpty(customField.getValue())) {
                customFields.add(customField);
              }
            }

            if (!customFields.isEmpty()) customFieldRV.setVisibility(View.VISIBLE);
          }

          // Fields added earlier in this session are kept after the stored ones, so they survive a
          // reload.
          List<CustomField> customFieldsToBeAdded = new ArrayList<>();
          customFieldsToBeAdded.addAll(customFields);
          customFieldsToBeAdded.addAll(addedCustomFields);
          customFieldListItemAdapter =
              new CustomFieldListItemAdapter(customFieldsToBeAdded, getActivity().getLayoutInflater(), getActivity(), eventBus, true);
          customFieldRV.setAdapter(customFieldListItemAdapter);

          if (customFieldsToBeAdded.isEmpty()) {
            customFieldRV.setVisibility(View.GONE);
          } else {
            customFieldRV.setVisibility(View.VISIBLE);
          }
        }

        cardNumberEditText.setText(userCreditCard.getCardNumber());
        cardholderNameEditText.setText(userCreditCard.getNameOnCard());
        cvvEditText.setText(userCreditCard.getCvv());
        // The CVV field may have been left unfocusable by the layout, and this lets it take input
        // once the card has loaded.
        cvvEditText.setFocusable(true);
        additionalInfoEditText.setText(userCreditCard.getAdditionalInfo());

        cardholderNameView.setText(userCreditCard.getNameOnCard());
        cardNumberTextView.setText(StringUtil.formatCreditCardNumber(userCreditCard.getCardNumber()));
        expView.setText(
            String.format(
                Locale.ENGLISH,
                "EXP. %s/%s",
                StringUtil.isNotNullOrEmpty(userCreditCard.getExpirationMonth())
                    ? userCreditCard.getExpirationMonth()
                    : "-",
                (userCreditCard.getExpirationYear() != null
                        && userCreditCard.getExpirationYear().length() > 1)
                    ? userCreditCard.getExpirationYear().substring(2)
                    : StringUtil.isNotNullOrEmpty(userCreditCard.getExpirationYear())
                        ? userCreditCard.getExpirationYear()
                        : "-"));
        setupCardByType(userCreditCard.getCardType());

        // The stored expiry is kept as is, so a card that is saved without touching the picker
        // keeps its original values.
        expMonth = userCreditCard.getExpirationMonth();
        expYear = userCreditCard.getExpirationYear();
        selectExpTextView.setText(
            String.format(
                Locale.ENGLISH,
                "EXP. %s/%s",
                (StringUtil.isNotNullOrEmpty(expMonth) ? expMonth : "-"),
                (StringUtil.isNotNullOrEmpty(expYear) ? ((expYear.length() > 1) ? expYear.substring(2) : expYear) : "-")));

        // A new picker is built on every load. A stored month such as "03" becomes index 2, which
        // matches the zero-based Calendar.MONTH used when no month is set. The year is passed
        // whole, defaulting to the current year.
        monthYearPicker = new MonthYearPicker(getActivity());
        monthYearPicker.build(
            StringUtil.isNotNullOrEmpty(expMonth)
                ? Integer.parseInt(expMonth) - 1
                : Calendar.getInstance().get(Calendar.MONTH),
            StringUtil.isNotNullOrEmpty(expYear)
                ? Integer.parseInt(expYear)
                : Calendar.getInstance().get(Calendar.YEAR),
            (dialog, which) -> {
              // On confirm, both the button label and the preview show the selected year from its
              // third digit, so 2029 shows as "29".
              selectExpTextView.setText(
                  String.format(
                      Locale.ENGLISH,
                      "EXP. %s/%s",
                      monthYearPicker.getSelectedMonthName(),
                      ("" + monthYearPicker.getSelectedYear()).substring(2)));
              selectExpTextView.setTextColor(
                  ColorStateList.valueOf(
                      ResourcesCompat.getColor(getResources(), R.color.white, null)));
              expView.setText(
                  String.format(
                      Locale.ENGLISH,
                      "EXP. %s/%s",
                      monthYearPicker.getSelectedMonthName(),
                      ("" + monthYearPicker.getSelectedYear()).substring(2)));
              // The next save sends whatever getSelectedMonthName returns, which may not be in the
              // stored format, together with the full four-digit year as text.
              expMonth = monthYearPicker.getSelectedMonthName();
              expYear = "" + monthYearPicker.getSelectedYear();
            },
            null);

        // Tapping the expiry row reopens this picker, so the listener is only set once a card has
        // loaded.
        monthYearLayout.setOnClickListener(v -> monthYearPicker.show());
      } else {
        goToMainFragment();
      }
    });
  }

  private void setupTextWatchers() {
    cardNumberEditText.addTextChangedListener(
        new TextWatcher() {
          // Edits made here to the Editable call afterTextChanged again recursively, so each pass
          // has to leave text that a second pass keeps unchanged.
          public void afterTextChanged(@NonNull Editable s) {
            // Drop spaces that are not at a group boundary (every fifth char) or are trailing
            int i = 0;
            while (i < s.length()) {
              if (' ' == s.charAt(i)) {
                if (((i + 1) % 5 == 0) && (i + 1) != s.length()) {
                  i = i + 1;
                } else {
                  s.delete(i, i + 1);
                }
              } else {
                i = i + 1;
              }
            }

            // Empty input restores the placeholder and passes -1 as the card type, which CardUtil
            // maps to its default colour and icon.
            if (s.length() == 0) {
              cardNumberTextView.setText(getString(R.string.card_number_placeholder));
              setupCardByType(-1);
            } else {
              cardNumberTextView.setText(s.toString());
              // The card type is detected on the spaced text, so CardUtil.getCardType has to
              // accept grouped numbers.
              setupCardByType(CardUtil.getCardType(s.toString()));
            }

            // A space is inserted wherever a digit sits at a group boundary. Typing "12345" gives
            // "1234 5", and the recursive pass then finds the space at index 4 valid and changes
            // nothing.
            String characterAgainstWhichCheckingForSpace = "0123456789";
            int k = 4;
            while (k < s.length()) {

              if ((characterAgainstWhichCheckingForSpace.indexOf(s.charAt(k))
                  >= 0)) {
                s.insert(k, " ");
              }
              k = k + 5;
            }
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    cardNameEditText.addTextChangedListener(
        new TextWatcher() {
          public void afterTextChanged(@NonNull Editable s) {
            // The preview shows the typed nickname, or a default label when the field is empty.
            cardNameTextView.setText(s.length() == 0 ? getString(R.string.payment_card) : s.toString());
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    cardholderNameEditText.addTextChangedListener(
        new TextWatcher() {
          public void afterTextChanged(@NonNull Editable s) {
            cardholderNameView.setText(
                s.length() == 0 ? getString(R.string.name_on_card) : s.toString());
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    // The CVV input is capped at four characters; longer pasted text is cut by the filter.
    cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
  }

  @Override
  public void displayTags(@NonNull Set<Tag> tagSet, boolean forceUpdate) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (!updated || forceUpdate) {
        updated = forceUpdate;
        // The received set is kept as it is, so a chip close removes the tag from the caller's set
        // as well.
        selectedTags = tagSet;
        tagsLayout.removeAllViews();
        int margin = (int) getResources().getDimension(R.dimen.unit_4);
        for (Tag tag : tagSet) {
          Chip chip = new Chip(getContext());
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.setMargins(margin, 0, 0, (int) getResources().getDimension(R.dimen.unit_2));
          chip.setLayoutParams(params);
          chip.setChipText(tag.getName());
          chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
          int padding = (int) getResources().getDimension(R.dimen.unit_2);
          chip.setPadding(padding, padding, padding, padding);
          chip.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
          chip.setClosable(true);
          chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
          // Closing a chip removes the tag from the selection and drops its view, without
          // rebuilding the other chips.
          chip.setOnCloseClickListener(v -> {
            selectedTags.remove(tag);
            tagsLayout.removeView(chip);
          });

          tagsLayout.addView(chip);
          margin = (int) getResources().getDimension(R.dimen.unit_2);
        }
      }
    });
  }

  @Override
  public void displayAddedField(@NonNull CustomTemplate customTemplate) {
    CustomField field = new CustomField().setCustomTemplate(customTemplate).setUuid(UUID.randomUUID().toString()).setValue("");
    addedCustomFields.add(field);
    allCustomFields.clear();
    allCustomFields.addAll(customFields);
    allCustomFields.addAll(addedCustomFields);

    customFieldListItemAdapter =
        new CustomFieldListItemAdapter(allCustomFields, getActivity().getLayoutInflater(), getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);
      if (allCustomFields.isEmpty()) {
        customFieldRV.setVisibility(View.GONE);
      } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void setValueForCustomField(@NonNull String uuid, @NonNull String value) {
    for (int i = 0; i < customFields.size(); i++) {
      CustomField customField = customFields.get(i);
      if (customField.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(customField.getUuid());
        newCustomField.setCustomTemplate(customField.getCustomTemplate());
        customFields.remove(i);
        customFields.add(i, newCustomField);
      }
    }

    for (int i = 0; i < addedCustomFields.size(); i++) {
      CustomField customField = addedCustomFields.get(i);
      if (customField.getUuid().equals(uuid)) {
        CustomField newCustomField = new CustomField();
        newCustomField.setValue(value);
        newCustomField.setUuid(customField.getUuid());
        newCustomField.setCustomTemplate(customField.getCustomTemplate());
        addedCustomFields.remove(i);
        addedCustomFields.add(i, newCustomField);
      }
    }
  }

  @Override
  public void deleteEditableCustomField(@NonNull CustomField customField) {
    for (int i = 0; i < customFields.size(); i++) {
      if (customFields.get(i).getUuid().equals(customField.getUuid())) {
        customFields.remove(i);
        reloadAddedFields();
        return;
      }
    }

    for (int i = 0; i < addedCustomFields.size(); i++) {
      if (addedCustomFields.get(i).getUuid().equals(customField.getUuid())) {
        addedCustomFields.remove(i);
        reloadAddedFields();
        return;
      }
    }
  }

  /**
   * Creates a new adapter over a fresh merged copy of both lists and hides the RecyclerView when
   * that copy is empty.
   */
  public void reloadAddedFields() {
    List<CustomField> customFieldsToBeAdded = new ArrayList<>();
    customFieldsToBeAdded.addAll(customFields);
    customFieldsToBeAdded.addAll(addedCustomFields);
    customFieldListItemAdapter =
        new CustomFieldListItemAdapter(customFieldsToBeAdded, getActivity().getLayoutInflater(), getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {
      customFieldRV.setAdapter(customFieldListItemAdapter);

      if (customFieldsToBeAdded.isEmpty()) {
        customFieldRV.setVisibility(View.GONE);
      } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void showSuccess(@NonNull Boolean isSuccess) {

    runOnUiThreadIfFragmentAlive(() -> {
      if (isSuccess && getView() != null) {
        Snackbar.make(getView(), getString(R.string.card_change_success), Snackbar.LENGTH_LONG)
            .show();
      }

      BaseActivity baseActivity = getBaseActivity();
      if (baseActivity != null) {
        baseActivity.onBackPressed();
      }
    });
  }

  @Override
  public void showErrorUi(@NonNull Throwable throwable) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (getView() != null) {
        // Shows the exception's localized message, so that message is what the user reads.
        Snackbar.make(getView(), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
      }
    });
  }

  @Override
  public void displayEmptyCardholderNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      // Each validation error scrolls to the top of its field before showing the message, so a
      // field further down the form comes into view.
      scrollView.scrollTo(0, cardholderNameInputLayout.getTop());
      cardholderNameInputLayout.setError(getString(R.string.empty_cardholder_name));
    });
  }

  @Override
  public void displayEmptyCardNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNameInputLayout.getTop());
      cardNameInputLayout.setError(getString(R.string.empty_card_name));
    });
  }

  @Override
  public void displayEmptyCardNumberError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNumberInputLayout.getTop());
      cardNumberInputLayout.setError(getString(R.string.empty_card_number));
    });
  }

  @Override
  public void displayInvalidCardNumberError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNumberInputLayout.getTop());
      cardNumberInputLayout.setError(getString(R.string.invalid_card_number));
    });
  }

  @Override
  public void displayEmptyCvvError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cvvInputLayout.getTop());
      cvvInputLayout.setError(getString(R.string.cvv_empty));
    });
  }

  @Override
  public void displayEmptyExpDateError() {
    runOnUiThreadIfFragmentAlive(() -> {});
  }

  @Override
  public void goToMainPage() {
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  /**
   * CardUtil turns the type code into a colour and an icon resource. The text watcher passes -1
   * for an empty number.
   */
  public void setupCardByType(int cardType) {
    cardView.setCardBackgroundColor(
        ContextCompat.getColor(getContext(), CardUtil.getCardColor(cardType)));
    cardTypeImageView.setImageDrawable(
        ContextCompat.getDrawable(getContext(), CardUtil.getCardIcon(cardType)));
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before ButterKnife clears the view fields, so late presenter
    // callbacks do not reach unbound views through this fragment.
    editCardPresenter.unbindView(this);
    if (unbinder != null) unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Subcomponent created in onCreate from the app component, with EditCardFragmentModule supplying
   * the model and presenter.
   */
  @Subcomponent(modules = EditCardFragmentModule.class)
  public interface EditCardFragmentComponent {

    void inject(@NonNull EditCardFragment editCardFragment);
  }

  /**
   * Builds EditCardModel from the Realm configuration, instance and DatabaseModel that the parent
   * component provides, and builds the presenter on top of it.
   */
  @Module
  public static class EditCardFragmentModule {

    @Provides
    @NonNull
    EditCardModel provideEditCardModel(
        @NonNull RealmConfiguration realmConfiguration,
        @NonNull Realm realm,
        @NonNull DatabaseModel databaseModel) {
      return new EditCardModel(realmConfiguration, realm, databaseModel);
    }

    @Provides
    @NonNull
    EditCardPresenter provideEditCardPresenter(
        @NonNull EditCardModel model,
        @NonNull AsyncJobsObserver asyncJobsObserver,
        @NonNull AnalyticsModel analyticsModel,
        @NonNull Socket socket,
        @NonNull EventBus eventBus,
        @NonNull PreferenceModel preferenceModel,
        @NonNull MykiPresenter mykiPresenter) {
      // The presenter gets the RxJava io and computation schedulers through
      // PresenterConfiguration, together with the model and the shared app services.
      return new EditCardPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          model,
          asyncJobsObserver,
          analyticsModel,
          socket,
          eventBus,
          preferenceModel,
          mykiPresenter);
    }
  }
}
