/*
 * Shows a form for entering a new payment card, with a preview card that mirrors what is typed and
 * changes color, icon and default name by card type. Dagger injects the presenter in onCreate;
 * onViewCreated binds the views, installs the text watchers and the expiry picker, then binds the
 * presenter and asks it to load data. The presenter answers through the view callbacks (profiles,
 * tags, added custom fields, field errors, navigation), most of which run their UI work through
 * runOnUiThreadIfFragmentAlive. The fragment owns the selected tags and the custom field list and
 * rebuilds the chips or the adapter when they change. The add button gathers every field, the
 * profile, the tags and the custom fields into one presenter call.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.MonthYearPicker;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ProfilePicker;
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
import io.realm.RealmResults;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AddCreditCardDetailFragment extends BaseFragment implements
    AddCreditCardDetailView {

  /**
   * Bound to this view only after the views are bound and loadData is requested, and unbound in
   * onDestroyView.
   */
  @Inject AddCreditCardDetailPresenter addAccountDetailPresenter;
  @Inject PreferenceModel preferenceModel;
  @Inject EventBus eventBus;

  /**
   * The first profile from displayProfiles is kept unless one is already set; later picker choices
   * replace it, and it is reapplied to each new ProfilePicker.
   */
  Profile pickedProfile;
  /**
   * These views are bound in onViewCreated and released in onDestroyView; apart from profileLabel
   * they are used without null checks, so they must not be touched outside that window.
   */
  @Nullable @BindView(R.id.add_credit_card_detail_scroll_view) ScrollView scrollView;
  @Nullable @BindView(R.id.add_credit_card_detail_card_name_input_layout) TextInputLayout cardNameInputLayout;
  @Nullable @BindView(R.id.add_credit_card_detail_card_name_edit_text) TextInputEditText cardNameEditText;
  @Nullable @BindView(R.id.add_credit_card_detail_cardholder_name_input_layout) TextInputLayout cardholderNameInputLayout;
  @Nullable @BindView(R.id.add_credit_card_detail_cardholder_name_edit_text) TextInputEditText cardholderNameEditText;
  @Nullable @BindView(R.id.add_credit_card_detail_card_number_input_layout) TextInputLayout cardNumberInputLayout;
  @Nullable @BindView(R.id.add_credit_card_detail_card_number_edit_text) TextInputEditText cardNumberEditText;
  @Nullable @BindView(R.id.add_credit_card_detail_cvv_input_layout) TextInputLayout cvvInputLayout;
  @Nullable @BindView(R.id.add_credit_card_detail_cvv_edit_text) TextInputEditText cvvEditText;
  @Nullable @BindView(R.id.add_credit_card_detail_additional_info_edittext) TextInputEditText additionalInfoEditText;
  @Nullable @BindView(R.id.add_credit_card_profile_picker_layout) LinearLayout profileLayout;
  @Nullable @BindView(R.id.add_credit_card_exp_spinners) LinearLayout yearMonthLayout;
  @Nullable@BindView(R.id.add_credit_card_select_exp_textview) TextView selectExpTextView;
  @Nullable @BindView(R.id.add_credit_card_detail_tags_chips_layout) FlexboxLayout tagsLayout;
  @Nullable @BindView(R.id.add_credit_card_detail_profile_picker_label) TextView profileLabel;
  /**
   * The views from here to the image view form the preview card that the text watchers and
   * setupCardByType update.
   */
  @Nullable @BindView(R.id.credit_card_item_card_view) CardView cardView;
  @Nullable @BindView(R.id.credit_card_item_card_number) AutofitTextView cardNumberTextView;
  @Nullable @BindView(R.id.credit_card_item_exp) TextView expView;
  @Nullable @BindView(R.id.credit_card_item_card_name) TextView cardNameTextView;
  @Nullable @BindView(R.id.credit_card_item_cardholder_name) TextView cardholderNameTextView;
  @Nullable @BindView(R.id.credit_card_item_image_view) ImageView cardTypeImageView;
  @Nullable @BindView(R.id.add_credit_card_detail_custom_fields_recycleview) RecyclerView customFieldRV;
  CustomFieldListItemAdapter customFieldListItemAdapter;
  /**
   * The fields shown in customFieldRV and sent with the card: displayAddedField appends,
   * setValueForCustomField swaps entries in place, and deleteEditableCustomField removes them.
   */
  List<CustomField> customFields = new ArrayList<>();

  @Nullable private MonthYearPicker monthYearPicker;
  @Nullable private ProfilePicker profilePicker;

  /**
   * While empty, the expiry picker opens on today's month and year; after a pick, expMonth holds
   * the picker's month name and expYear the full year as text.
   */
  @Nullable private String expMonth = "";
  @Nullable private String expYear = "";

  /**
   * Replaced wholesale by displayTags and shrunk by the chip close buttons; passed to the
   * presenter and to TagsFragment via the sticky event.
   */
  @NonNull private Set<Tag> selectedTags = new HashSet<>();

  @Nullable private Unbinder unbinder;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Builds the subcomponent from the module below, which supplies the model and presenter that
    // fill the @Inject fields.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new AddCreditCardDetailFragmentModule())
        .inject(this);
  }

  @NonNull @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.add_credit_card_detail_view, container, false);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility") public void onViewCreated(@NonNull final View view,
                                                                        @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any bound view is used below.
    unbinder = ButterKnife.bind(this, view);

    // The layout manager is set before reloadAddedFields or displayAddedField set an adapter.
    customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    setupUi();

    // Dashes mark that no expiry date has been picked yet.
    selectExpTextView.setText(String.format(Locale.ENGLISH, "EXP. %s/%s", "-", "-"));
    monthYearPicker = new MonthYearPicker(getActivity());
    monthYearPicker.build(StringUtil.isNullOrEmpty(expMonth) ? Calendar.getInstance().get(Calendar.MONTH) : Integer.parseInt(expMonth) + 1,
        StringUtil.isNullOrEmpty(expYear) ? Calendar.getInstance().get(Calendar.YEAR) : Integer.parseInt(expYear),
        (dialog, which) -> {
          try {
            selectExpTextView.setText(String.format(Locale.ENGLISH, "EXP. %s/%s", monthYearPicker.getSelectedMonthName(),
              ("" + monthYearPicker.getSelectedYear()).substring(2)));
            selectExpTextView.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
            selectExpTextView.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));

            expView.setText(String.format(Locale.ENGLISH, "EXP. %s/%s", monthYearPicker.getSelectedMonthName(),
              ("" + monthYearPicker.getSelectedYear()).substring(2)));

            expMonth = monthYearPicker.getSelectedMonthName();
            expYear= ""+ monthYearPicker.getSelectedYear();

          } catch (Exception e) {
            e.printStackTrace();
          }
        },
        null);
    // Opens the month/year dialog built just above.
    yearMonthLayout.setOnClickListener(view12 -> monthYearPicker.show());

    // The profile picker exists only after displayProfiles has run, so taps before that do
    // nothing.
    profileLayout.setOnClickListener(view1 -> {
      if (profilePicker != null) {
        profilePicker.show();
      }
    });

    cardView.setOnClickListener(v -> hideKeyboard());
    // Returning true consumes touches on the background, so a tap there only dismisses the
    // keyboard.
    view.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return true;
    });

    // The view is bound before loadData so the presenter's callbacks have a target.
    addAccountDetailPresenter.bindView(this);
    addAccountDetailPresenter.loadData();
  }

  /**
   * Clearing focus on all five inputs leaves no field holding the cursor once the keyboard is
   * hidden.
   */
  @Override public void hideKeyboard() {
    super.hideKeyboard();
    cardNumberEditText.clearFocus();
    cardNameEditText.clearFocus();
    cardholderNameEditText.clearFocus();
    cvvEditText.clearFocus();
    additionalInfoEditText.clearFocus();
  }



  /**
   * Wires the watchers that copy each input into the preview, caps the CVV length and draws the
   * chips for the tags already selected.
   */
  private void setupUi() {

    cardNumberEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Each edit made here to the Editable runs this method again, so the text is tidied and
      // regrouped over nested calls until nothing changes.
      @Override public void afterTextChanged(@NonNull final Editable s) {
        // Drop spaces that are not at a group boundary or that trail the text
        int i = 0;
        // Valid spaces sit where (i + 1) % 5 == 0, i.e. indexes 4, 9, 14…; e.g. "12 34" loses its
        // space at index 2 and becomes "1234". After a delete, i is not advanced because the next
        // character has moved into position i.
        while (i < s.length()) {
          if (' ' == s.charAt(i) && (((i + 1) % 5) != 0 || (i + 1) == s.length())) {
            s.delete(i, i + 1);
            continue;
          }
          i++;
        }
        // An empty number resets the preview to the placeholder and passes type -1 to
        // setupCardByType for its default look.
        if (s.length() == 0) {
          cardNumberTextView.setText(getString(R.string.card_number_placeholder));
          setupCardByType(-1);
        } else {
          cardNumberTextView.setText(s.toString());
          setupCardByType(CardUtil.getCardType(s.toString()));
        }

        // Inserts a space before a digit found at each group slot, e.g. "12345" becomes "1234 5";
        // the insert triggers the watcher again, which refreshes the preview with the spaced text.
        for (int k = 4; k < s.length(); k = k + 5) {
          if ("0123456789".indexOf(s.charAt(k)) >= 0) {
            s.insert(k, " ");
          }
        }
      }
    });
    cardNameEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(@NonNull final Editable s) {
        // An empty name falls back to the generic payment card label on the preview.
        cardNameTextView.setText(s.length() == 0 ? getString(R.string.payment_card) : s.toString());
      }
    });
    cardholderNameEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(@NonNull final Editable s) {
        // An empty cardholder name falls back to the "name on card" label on the preview.
        cardholderNameTextView.setText(s.length() == 0 ? getString(R.string.name_on_card) : s.toString());
      }
    });
    // Limits the CVV to 4 characters; setFilters replaces any filters the field already had.
    cvvEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});


    displayTags(selectedTags);
  }

  /**
   * Takes the background color and icon for the type code from CardUtil; the name is filled in
   * only while getNameNotEdited says the user has not typed their own, with "OTHER" shown as the
   * generic label. Setting cardNameEditText fires its watcher, which updates the preview name
   * again; capitalize(lowercase) turns e.g. "ABC" into "Abc".
   */
  public void setupCardByType(int type) {
    int color = ContextCompat.getColor(getContext(), CardUtil.getCardColor(type));
    cardView.setCardBackgroundColor(color);
    @DrawableRes int cardIcon = CardUtil.getCardIcon(type);
    Drawable drawable = ContextCompat.getDrawable(getContext(), cardIcon);
    cardTypeImageView.setImageDrawable(drawable);
    if (getNameNotEdited()) {
      String cardName = CardUtil.getCardTypeFromCode(type);
      if (cardName.equalsIgnoreCase("OTHER")) {
        cardName = getString(R.string.payment_card);
      }
      cardNameTextView.setText(cardName);
      cardNameEditText.setText(StringUtils.capitalize(cardName.toLowerCase()));
    }
  }

  /**
   * Treats the name as auto-filled when it is empty, the generic label or the type name for codes
   * 1 to 9, compared trimmed and ignoring case; any other text stops setupCardByType from
   * overwriting it.
   */
  private boolean getNameNotEdited() {
    String string = cardNameEditText.getText().toString();
    return StringUtil.isNullOrEmpty(string) ||
        string.trim().equalsIgnoreCase(getString(R.string.payment_card)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(1)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(2)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(3)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(4)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(5)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(6)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(7)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(8)) ||
        string.trim().equalsIgnoreCase(CardUtil.getCardTypeFromCode(9));
  }

  /**
   * Clears errors from a previous attempt before submitting again.
   */
  @OnClick(R.id.add_new_credit_card)
  void onAddPressed() {
    cardNumberInputLayout.setErrorEnabled(false);
    cardNameInputLayout.setErrorEnabled(false);
    cardholderNameInputLayout.setErrorEnabled(false);
    cvvInputLayout.setErrorEnabled(false);
    hideKeyboard();

    // Nothing is submitted until displayProfiles has created the profile picker.
    if(profilePicker!=null){

    Profile profile = profilePicker.getSelectedProfile();
      // The card number is sent without its grouping spaces; expMonth and expYear are sent as the
      // picker left them.
      addAccountDetailPresenter.addCreditCard(cardNameEditText.getText().toString(), cardholderNameEditText.getText().toString(),
          StringUtil.removeSpaces(cardNumberEditText.getText().toString()), cvvEditText.getText().toString(), expMonth, expYear,
          additionalInfoEditText.getText().toString(), profile != null ? (profile.getId()) : preferenceModel.getPersonalProfileId(), selectedTags,customFields, profile.getUuid());
    }
  }

  /**
   * Without the tags purchase this opens the pro features page instead.
   */
  @OnClick({R.id.add_tags, R.id.add_tags_2})
  void onAddTags() {
    if (addAccountDetailPresenter.isTagsPurchased()) {
      TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
      Timber.d("---> Event %s", tagsEvent.toString());
      // Posted sticky so TagsFragment can still read the current selection after it is created.
      eventBus.postSticky(tagsEvent);
      goToFragment(new TagsFragment());
    }else {
      goToFragment(ProFeaturesFragment.newInstance(1),3);
    }
  }

  @OnClick(R.id.addCustomFields)
  void onAddCustomFieldsPressed() {
    // Without the custom fields purchase this opens the pro features page instead.
    if (addAccountDetailPresenter.isCustomFieldsPurchased()) {
      hideKeyboard();
      goToFragment(new CustomFieldsFragment(),0);
    }else {
      goToFragment(ProFeaturesFragment.newInstance(4),3);
    }
  }

  @OnClick(R.id.add_credit_card_detail_back_button)
  void onBackPressed() {
    hideKeyboard();
    // Delegates to the activity's back handling when still attached.
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      baseActivity.onBackPressed();
    }
  }

  /**
   * Keeps the first profile offered, refreshes the custom field list, then builds a new picker on
   * the UI thread, preselects the kept profile and shows its company name on the label.
   */
  @Override public void displayProfiles(@NonNull final RealmResults<Profile> profiles,
      @NonNull Profile pickedProfile) {

    if(this.pickedProfile == null)
      this.pickedProfile = pickedProfile;

    reloadAddedFields();

    runOnUiThreadIfFragmentAlive(() -> {
      profilePicker = new ProfilePicker(getActivity(), profiles);
      // A choice in the dialog updates pickedProfile and the label.
      profilePicker.build((dialog, which) -> {
      this.pickedProfile = profilePicker.getSelectedProfile();
      Timber.d("Selected profile: %s", profilePicker.getSelectedProfile().getId());
      if (profileLabel != null) {
        profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
        profileLabel.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    }, null);
      if (this.pickedProfile != null) {
        profilePicker.setSelectedProfile(this.pickedProfile);
      }
      if (profileLabel != null) {
        profileLabel.setText(profilePicker.getSelectedProfile().getCompanyName());
        profileLabel.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.white, null)));
      }
    });
  }

  /**
   * Replaces the selection with the given set and rebuilds every chip; the first chip gets a
   * unit_4 left margin and later ones unit_2.
   */
  @Override public void displayTags(@NonNull final Set<Tag> selectedTags) {

    runOnUiThreadIfFragmentAlive(() -> {
      this.selectedTags = selectedTags;
         tagsLayout.removeAllViews();

       int margin = (int) getResources().getDimension(R.dimen.unit_4);

       for (Tag tag : selectedTags) {
         Chip chipView = new Chip(getContext());
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
             ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         layoutParams.setMargins(margin, 0, 0, (int) getResources().getDimension(R.dimen.unit_2));
         chipView.setLayoutParams(layoutParams);

         chipView.setChipText(tag.getName());
         chipView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

         int dimension = (int) getResources().getDimension(R.dimen.unit_2);

         chipView.setPadding(dimension, dimension, dimension, dimension);
         chipView.changeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
         chipView.setClosable(true);
         chipView.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
         // Closing a chip removes its tag from the current selection and its view from the layout,
         // without a full rebuild.
         chipView.setOnCloseClickListener(v -> {
           this.selectedTags.remove(tag);
           tagsLayout.removeView(chipView);
         });
         tagsLayout.addView(chipView);

         margin = (int) getResources().getDimension(R.dimen.unit_2);

       }
     });


  }

  /**
   * Adds a field for the template with a fresh random UUID and an empty value, then sets a new
   * adapter over the shared list.
   */
  @Override public void displayAddedField(@NonNull CustomTemplate customTemplate) {
    CustomField customField = new CustomField().setCustomTemplate(customTemplate).setUuid(UUID.randomUUID().toString()).setValue("");

    customFields.add(customField);

    customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields, getActivity().getLayoutInflater(), getActivity(), eventBus, true);

    runOnUiThreadIfFragmentAlive(() -> {

      customFieldRV.setAdapter(customFieldListItemAdapter);

      // The list is hidden when there are no custom fields.
      if (customFields.isEmpty()) {
        customFieldRV.setVisibility(View.GONE);
      } else {
        customFieldRV.setVisibility(View.VISIBLE);
      }

    });
  }

  /**
   * Sets a new adapter over the current customFields list and shows or hides the list by whether
   * it is empty.
   */
  public void reloadAddedFields() {

    customFieldListItemAdapter = new CustomFieldListItemAdapter(customFields, getActivity().getLayoutInflater(), getActivity(), eventBus, true);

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
   * Replaces the field whose UUID matches with a new CustomField carrying the same UUID and
   * template plus the new value, at the same position; an unknown UUID changes nothing.
   */
  @Override
  public void setValueForCustomField(@NonNull String uuid, @NonNull String value) {

    for (int i =0; i < customFields.size(); i++){

      CustomField editCustomField = customFields.get(i);

      if(editCustomField.getUuid().equals(uuid)) {

        CustomField customField = new CustomField();
        customField.setValue(value);
        customField.setUuid(editCustomField.getUuid());
        customField.setCustomTemplate(editCustomField.getCustomTemplate());


        customFields.remove(i);
        customFields.add(i,customField);

      }
    }
  }

  @Override
  public void deleteEditableCustomField(@NonNull CustomField customField) {

    // Removes the field whose UUID matches, then rebuilds the adapter so the list reflects it.
    for (int i =0; i < customFields.size(); i++)
      if(customFields.get(i).getUuid().equals(customField.getUuid()))
        customFields.remove(i);

    reloadAddedFields();
  }

  /**
   * Each error callback scrolls to the field's top before setting its message; onAddPressed clears
   * these flags on the next attempt.
   */
  @Override public void displayEmptyCardholderNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardholderNameInputLayout.getTop());
      cardholderNameInputLayout.setError(getString(R.string.empty_cardholder_name));
    });
  }

  @Override public void displayEmptyCardNameError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNameInputLayout.getTop());
      cardNameInputLayout.setError(getString(R.string.empty_card_name));
    });
  }

  @Override public void displayEmptyCardNumberError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNumberInputLayout.getTop());
      cardNumberInputLayout.setError(getString(R.string.empty_card_number));
    });
  }

  @Override public void displayInvalidCardNumberError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cardNumberInputLayout.getTop());
      cardNumberInputLayout.setError(getString(R.string.invalid_card_number));
    });
  }

  @Override public void displayEmptyCvvError() {
    runOnUiThreadIfFragmentAlive(() -> {
      scrollView.scrollTo(0, cvvInputLayout.getTop());
      cvvInputLayout.setError(getString(R.string.cvv_empty));
    });
  }

  @Override public void displayEmptyExpDateError() {
    runOnUiThreadIfFragmentAlive(() -> {

    });
  }

  /**
   * Navigation is deferred to the UI thread and skipped if the fragment is gone.
   */
  @Override public void goToMainPage() {
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override public void onDestroyView() {

    // The presenter is unbound before the views are released, so no callback reaches a view after
    // unbind.
    addAccountDetailPresenter.unbindView(this);

    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  /**
   * Dagger subcomponent created in onCreate through appComponent().plus(...) to inject this
   * fragment.
   */
  @Subcomponent(modules = {AddCreditCardDetailFragmentModule.class})
  public interface AddCreditCardDetailFragmentComponent {

    void inject(@NonNull AddCreditCardDetailFragment fragment);
  }

  /**
   * Supplies the model and presenter for this screen from the app's shared socket, Realm,
   * preferences and event bus.
   */
  @Module
  public static class AddCreditCardDetailFragmentModule {

    @Provides @NonNull
    AddCreditCardDetailModel provideAddCreditCardDetailModel(@NonNull Socket socket,
        @NonNull Realm realm, @NonNull RealmConfiguration realmConfiguration, @NonNull DatabaseModel databaseModel,
        @NonNull PreferenceModel preferenceModel, @NonNull EventBus eventBus) {

      return new AddCreditCardDetailModel(socket, realm, realmConfiguration, databaseModel, preferenceModel, eventBus);
    }

    @Provides @NonNull
    AddCreditCardDetailPresenter provideAddCreditCardDetailPresenter(
        @NonNull AddCreditCardDetailModel addCreditCardDetailModel, @NonNull AsyncJobsObserver asyncJobsObserver,
        @NonNull AnalyticsModel analyticsModel, @NonNull EventBus eventBus,@NonNull PreferenceModel preferenceModel) {

      // The presenter gets the RxJava io and computation schedulers through its configuration.
      return new AddCreditCardDetailPresenter(
          PresenterConfiguration.builder().ioScheduler(Schedulers.io()).computationScheduler(Schedulers.computation()).build(),
          addCreditCardDetailModel, asyncJobsObserver, analyticsModel, eventBus,preferenceModel);
    }
  }
}
