/*
 * Edits an existing two-factor entry. The entry uuid and linked-account uuid come from the
 * fragment arguments, and an injected presenter loads the data once the views are bound. The
 * presenter answers through the EditTwofaView callbacks, which fill the nickname, info, secret,
 * tags, linked-account row and custom-field list. Most of that view work is routed through
 * runOnUiThreadIfFragmentAlive. Custom fields live in two lists, stored and added this session,
 * and both are merged into a fresh adapter after each change and again on Done before
 * editUserTwofa is called. A one-second Timer shows the current TOTP code and colours the secret
 * area until onDestroyView cancels it and unbinds the presenter.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.tags.TagsFragment;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;

import timber.log.Timber;

/**
 * The presenter drives this view: it calls back into the display and show methods below, and this
 * fragment calls editUserTwofa when the user saves.
 */
public class EditTwofaFragment extends BaseFragment implements EditTwofaView {

    /**
     * Argument keys written by newInstance and read back in onCreate; the two must stay in step.
     */
    private static final String EDIT_TWOFA_UUID = "co.valrifen.android.edit_twofa_uuid";
    private static final String EDIT_TWOFA_LINKED_UUID = "co.valrifen.android.edit_twofa_linkeduuid";

    /**
     * ButterKnife fills the bound views in onViewCreated and clears them in onDestroyView, so they
     * are null before binding and after unbinding.
     */
    @Nullable
    @BindView(R.id.edit_twofa_toolbar)
    Toolbar toolbar;

    @Nullable
    @BindView(R.id.linked_account_detail_name_text_view)
    TextView linkedAccountLabel;

    /**
     * Shows the live code computed by TOTPTimerTask each second, not the stored secret, which goes
     * into secretEditText.
     */
    @Nullable
    @BindView(R.id.twofa_detail_name_text_view)
    TextView secretTextView;

    @Nullable
    @BindView(R.id.linked_account_detail_icon_image_view)
    CircleImageView linkedAccountIV;

    @Nullable
    @BindView(R.id.add_twofa_detail_nickname_input_layout)
    TextInputLayout nicknameInputLayout;

    @Nullable
    @BindView(R.id.add_twofa_detail_nickname_edit_text)
    TextInputEditText nicknameEditText;

    @Nullable
    @BindView(R.id.add_twofa_detail_additional_info_edit_text)
    TextInputEditText additionalInfoEditText;

    @Nullable
    @BindView(R.id.add_twofa_detail_generate_password)
    ImageButton scanQrButton;

    /**
     * TOTPTimerTask recolours this background green, orange or red by how many ticks remain in the
     * current code period.
     */
    @Nullable
    @BindView(R.id.twofa_edit_secret_layout)
    LinearLayout secretLayout;

    @Nullable
    @BindView(R.id.add_twofa_detail_secret_input_layout)
    TextInputLayout secretInputLayout;

    @Nullable
    @BindView(R.id.add_twofa_detail_secret_edit_text)
    TextInputEditText secretEditText;


    @Nullable
    @BindView(R.id.add_twofa_detail_account_picker_layout)
    LinearLayout linkedAccountLayout;

    @Nullable
    @BindView(R.id.add_twofa_detail_profile_picker_label)
    TextView profileLabel;

    @Nullable
    @BindView(R.id.add_twofa_detail_profile_picker_layout)
    LinearLayout profileLayout;

    @Nullable
    @BindView(R.id.edit_twofa_done_btn)
    Button doneButton;

    /**
     * Placeholder shown while no account is linked; hidden when a linked account is displayed.
     */
    @Nullable
    @BindView(R.id.add_twofa_detail_account_picker_label)
    TextView noLinkedAccountTV;

    @Inject
    MykiImageLoader imageLoader;

    @Nullable
    @BindView(R.id.add_twofa_detail_tags_chips_layout)
    FlexboxLayout tagsLayout;

    @Nullable
    @BindView(R.id.add_twofa_detail_custom_fields_recycleview)
    RecyclerView customFieldRV;

    /**
     * Created by the module below during onCreate, bound in onViewCreated and unbound in
     * onDestroyView.
     */
    @Inject
    @SuppressWarnings("unused")
    EditTwofaPresenter editTwofaPresenter;

    /**
     * Carries the sticky TagsEvent to the tag picker and is handed to every custom-field adapter
     * built here.
     */
    @Inject
    EventBus eventBus;

    @Nullable
    private Unbinder unbinder;

    /**
     * Built from the stored auth token in setTotpSecret; while it is null the timer task does
     * nothing.
     */
    @Nullable
    private Totp totp;

    /**
     * Code seen on the previous tick; when the current code differs, a new period has begun and
     * the counter is reset.
     */
    @Nullable
    private String totpTokenAtPreviousTimeStep;

    /**
     * At most one timer lives at a time: setTotpSecret cancels the old one and onDestroyView
     * cancels and clears it.
     */
    @Nullable
    private Timer totpTimer;

    /**
     * Entry being edited; when it is null, both onViewCreated and onDonePressed return to the main
     * screen instead.
     */
    @Nullable
    private String uuid;

    /**
     * Becomes true once displayTags runs with isAllTags true, so later calls with false (such as
     * those from displayContent) no longer overwrite the picked tags.
     */
    boolean updated = false;

    /**
     * Replaced with the set passed to displayTags; closing a chip removes its tag from whichever
     * set is held here.
     */
    @NonNull
    private Set<Tag> selectedTags = new HashSet<>();

    /**
     * Merge buffer used only by displayAddedField; the other methods build their own local merged
     * list.
     */
    List<CustomField> allCustomFields = new ArrayList<>();

    /**
     * Fields loaded from the stored item that have a non-empty value, in stored order.
     */
    List<CustomField> customFields = new ArrayList<>();

    @SuppressWarnings("FieldCanBeLocal")
    CustomFieldListItemAdapter customFieldListItemAdapter;

    /**
     * Fields added in this session from templates; each starts with a random uuid and an empty
     * value.
     */
    List<CustomField> addedCustomFields = new ArrayList<>();

    /**
     * Starts with the argument value, is replaced by showLinkedAccount, and is sent to
     * editUserTwofa on Done.
     */
    String linkedAccountUuid = "";

    /**
     * Ticks left in the current code period, reset to TOTP_INTERVAL when the code changes and
     * decremented once per tick.
     */
    private int totpCounter = 30;

    private final int TOTP_INTERVAL = 30;

    /**
     * Both values go into the arguments bundle, so they are restored with the fragment and read in
     * onCreate.
     */
    @NonNull
    public static EditTwofaFragment newInstance(@NonNull String uuid,
                                                @NonNull String linkedAccountUuid) {

        EditTwofaFragment fragment = new EditTwofaFragment();
        Bundle args = new Bundle();
        args.putString(EDIT_TWOFA_UUID, uuid);
        args.putString(EDIT_TWOFA_LINKED_UUID, linkedAccountUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.add_twofa_detail_custom_fields_add_btn)
    void onAddCustomFieldsPressed() {
        // Without the purchase, the pro-features screen opens instead of the custom-field picker.
        if (editTwofaPresenter.isCustomFieldsPurchased()) {
            hideKeyboard();
            goToFragment(new CustomFieldsFragment(), 0);
        } else {
            final ProFeaturesFragment proFeaturesFragment = new ProFeaturesFragment();
            goToFragment(ProFeaturesFragment.newInstance(4),
                         3);
        }
    }

    @OnClick(R.id.edit_twofa_done_btn)
    void onDonePressed() {
        // Clears any earlier nickname error before the presenter checks the input again, since it
        // may call displayEmptyNicknameError.
        if (nicknameInputLayout != null) {
            nicknameInputLayout.setErrorEnabled(false);
        }

        hideKeyboard();

        if (uuid != null) {
            // Stored fields come first and added fields after, the same order the list shows.
            List<CustomField> allCustomFields = new ArrayList<>();
            allCustomFields.addAll(customFields);
            allCustomFields.addAll(addedCustomFields);
            editTwofaPresenter.editUserTwofa(nicknameEditText.getText().toString(),
                                             linkedAccountUuid,
                                             additionalInfoEditText.getText().toString(),
                                             uuid,
                                             selectedTags,
                                             allCustomFields);
        } else {
            goToMainFragment();
        }
    }



    @OnClick({R.id.add_twofa_detail_tag_picker_layout, R.id.add_twofa_detail_tags_chips_layout})
    void onAddTags() {
        // Without the purchase, the pro-features screen opens instead of the tag picker.
        if (editTwofaPresenter.isTagsPurchased()) {
            @NonNull
            TagsEvent tagsEvent = TagsEvent.builder().selectedTags(selectedTags).build();
            Timber.d("---> Event %s", tagsEvent.toString());
            // Sticky, so the TagsFragment opened next can still receive the current selection
            // after it registers.
            eventBus.postSticky(tagsEvent);
            goToFragment(new TagsFragment());
        } else {
            final ProFeaturesFragment proFeaturesFragment = new ProFeaturesFragment();
            goToFragment(ProFeaturesFragment.newInstance(1),
                         3);
        }
    }

    @OnClick({R.id.add_twofa_detail_account_picker_layout})
    void onLinkToAccountClicked() {
        goToFragment(new LinkAccountFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments set by newInstance are present; getString returns null for a
        // missing key.
        Bundle bundle = this.getArguments();
        uuid = bundle.getString(EDIT_TWOFA_UUID);
        linkedAccountUuid = bundle.getString(EDIT_TWOFA_LINKED_UUID);

        // Injection happens here so the presenter and image loader exist before onViewCreated uses
        // them.
        MykiApp.get(getContext()).appComponent().plus(new EditTwofaFragment.EditTwofaFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_twofa_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view access below, including the layout manager call.
        unbinder = ButterKnife.bind(this, view);
        customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(),
                                                                 LinearLayoutManager.VERTICAL,
                                                                 false));
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        // The view is bound before loadData, so the callbacks that answer loadData reach this
        // fragment.
        editTwofaPresenter.bindView(this);
        if (uuid != null) {
            editTwofaPresenter.loadData(uuid, linkedAccountUuid);
        } else {
            goToMainFragment();
        }
    }

    @Override
    public void onCreateOptionsMenu(@Nullable Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar home arrow behaves like the system back button.
            case android.R.id.home:
                getBaseActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayEmptyNicknameError() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (nicknameInputLayout != null) {
                nicknameInputLayout.setError(getString(R.string.nickname_empty_error));
            }
        });
    }

    @Override

    public void displayContent(@Nullable UserTwofa userTwofa, @NonNull String linkedAccountImage, @NonNull String linkedAccountName) {
        // Shows any session-added fields straight away; the stored fields are merged in further
        // down.
        reloadAddedFields();
        runOnUiThreadIfFragmentAlive(() -> {
            if (userTwofa != null) {
                // The code ticker starts only when the entry has a non-empty auth token; otherwise
                // the code view stays empty.
                if (StringUtil.isNotNullOrEmpty(userTwofa.getAuthToken())) {
                    setTotpSecret(userTwofa.getAuthToken());
                }

                // The linked-account row is shown only when both image and name are non-empty, so
                // a missing one keeps the placeholder label.
                if (StringUtil.isNotNullOrEmpty(linkedAccountImage) && StringUtil.isNotNullOrEmpty(
                        linkedAccountName)) {
                    noLinkedAccountTV.setVisibility(View.GONE);
                    linkedAccountLabel.setVisibility(View.VISIBLE);
                    linkedAccountIV.setVisibility(View.VISIBLE);
                    // The cleaned image path is appended to a fixed image-host prefix to form the
                    // download address.
                    setUpAccountLinkedUI("https://devices.vault.example/image/item/1/" + StringUtil.cleanUrl(linkedAccountImage),
                                         linkedAccountName);
                }

                if (additionalInfoEditText != null) {
                    additionalInfoEditText.setText(userTwofa.getAdditionalInfo());
                }

                if (secretEditText != null) {
                    secretEditText.setText(userTwofa.getAuthToken());
                }

                UserItem userItem = userTwofa.getUserItem();
                if (userItem != null) {
                    if (nicknameEditText != null) {
                        nicknameEditText.setText(userItem.getNickname());
                    }

                    if (StringUtil.isNotNullOrEmpty(userItem.getNickname())) {
                        userItem.getNickname();
                    }

                    // Copying into a set merges duplicate tags; since isAllTags is false, this is
                    // ignored once the user has picked tags.
                    Set<Tag> tags = new HashSet<>();
                    if (userItem.getTags() != null && !userItem.getTags().isEmpty()) {
                        for (Tag tag : (List<Tag>) userItem.getTags()) {
                            tags.add(tag);
                        }
                    }

                    displayTags(tags, false);

                    // Cleared before refilling, so a repeated displayContent does not duplicate
                    // stored fields.
                    customFields.clear();
                    if (userItem.getCustomFields() != null && !userItem.getCustomFields()
                                                                      .isEmpty()) {
                        for (CustomField customField : userItem.getCustomFields()) {
                            // Fields with a null or empty value are skipped, so they are neither
                            // shown nor passed to editUserTwofa on Done.
                            if (StringUtil.isNotNullOrEmpty(customField.getValue())) {
                                customFields.add(customField);
                            }
                        }

                        if (!customFields.isEmpty()) {
                            customFieldRV.setVisibility(View.VISIBLE);
                        }
                    }

                    List<CustomField> allCustomFields = new ArrayList<>();
                    allCustomFields.addAll(customFields);

                    allCustomFields.addAll(addedCustomFields);

                    // A new adapter over the merged list replaces the old one, rather than the old
                    // adapter being updated.
                    customFieldListItemAdapter = new CustomFieldListItemAdapter(
                            allCustomFields,
                            getActivity().getLayoutInflater(),
                            getActivity(), eventBus, true);
                    customFieldRV.setAdapter(customFieldListItemAdapter);
                    if (allCustomFields.isEmpty()) {
                        customFieldRV.setVisibility(View.GONE);
                    } else {
                        customFieldRV.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null entry sends the user back to the main screen.
                goToMainFragment();
            }
        });

    }

    /**
     * Cancels any earlier Timer and starts a new one on each call, so only one once-per-second
     * ticker runs at a time. The first tick is scheduled with zero delay, before the previous
     * token is recorded below. That first tick may see a null previous token and reset the
     * counter.
     */
    void setTotpSecret(String key) {
        // Replaces any earlier generator, so a second call switches the displayed code to the new
        // key.
        totp = new Totp(key);
        if (totpTimer != null) {
            totpTimer.cancel();
        }
        totpTimer = new Timer("Totp Timer");
        // Zero delay and a 1000 ms period; the task runs on the timer's own thread and posts its
        // view work to the UI thread.
        totpTimer.scheduleAtFixedRate(new TOTPTimerTask(), 0, 1000);
        try {
            // If reading the code throws, the exception is printed and the previous token keeps
            // its old value.
            totpTokenAtPreviousTimeStep = totp.now();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLinkedAccount(@NonNull String uuid, @NonNull String linkedAccountImage, @NonNull String linkedAccountName) {
        // Recorded so that the next Done saves the newly linked account.
        linkedAccountUuid = uuid;
        noLinkedAccountTV.setVisibility(View.GONE);
        linkedAccountLabel.setVisibility(View.VISIBLE);
        linkedAccountIV.setVisibility(View.VISIBLE);
        setUpAccountLinkedUI("https://devices.vault.example/image/item/1/" + StringUtil.cleanUrl(linkedAccountImage),
                             linkedAccountName);
    }

    /**
     * Loads the icon into the round image, then tints the whole linked-account row with the icon's
     * dominant colour.
     */
    private void setUpAccountLinkedUI(@NonNull String linkedAccountIcon, String linkedAccountName) {
        imageLoader.downloadInto(linkedAccountIcon, new BitmapImageViewTarget(linkedAccountIV) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);

                // Skips the work if the image arrives after the fragment's view is gone.
                if (getView() == null) {
                    return;
                }

                if (linkedAccountIV != null) {
                    Bitmap bitmap = ViewUtil.drawableToBitmap(linkedAccountIV.getDrawable());
                    if (bitmap != null) {
                        Palette palette = Palette.from(bitmap).generate();
                        // Despite its name, this holds the dominant swatch; when there is none,
                        // the row keeps its colour and the label text is left unchanged.
                        Palette.Swatch vibranceSwatch = palette.getDominantSwatch();
                        if (vibranceSwatch != null) {
                            linkedAccountLayout.setBackgroundColor(vibranceSwatch.getRgb());
                            linkedAccountLabel.setText(linkedAccountName);
                            // Picks white text on a dark swatch and black text on a light one to
                            // keep the name readable.
                            linkedAccountLabel.setTextColor(ContextCompat.getColor(getContext(),
                                                                                   ViewUtil.isColorDark(
                                                                                           vibranceSwatch.getRgb()) ?
                                                                                           R.color.white :
                                                                                           R.color.black));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void displayTags(@NonNull Set<Tag> tags, boolean isAllTags) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Applies when nothing has been picked yet or when the full picked set arrives; for
            // example, after (set A, true) a later (set B, false) changes nothing.
            if (!updated || isAllTags) {
                updated = isAllTags;
                selectedTags = tags;
                // The chips are rebuilt from scratch each time, so the layout always matches the
                // given set.
                tagsLayout.removeAllViews();
                // The first chip's left margin is unit_4 and later ones get unit_2; for three tags
                // that gives unit_4, unit_2, unit_2, each with a unit_2 bottom margin.
                int rightMargin = (int) getResources().getDimension(R.dimen.unit_4);
                for (Tag tag : tags) {
                    Chip chip = new Chip(getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(rightMargin,
                                      0,
                                      0,
                                      (int) getResources().getDimension(R.dimen.unit_2));
                    chip.setLayoutParams(params);
                    chip.setChipText(tag.getName());
                    chip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    int padding = (int) getResources().getDimension(R.dimen.unit_2);
                    chip.setPadding(padding, padding, padding, padding);
                    chip.changeBackgroundColor(ContextCompat.getColor(getContext(),
                                                                      R.color.colorAccent));
                    chip.setClosable(true);
                    chip.setCloseColor(ContextCompat.getColor(getContext(), R.color.white));
                    // Removing a chip only changes local state; the removal is saved on the next
                    // Done.
                    chip.setOnCloseClickListener(view -> {
                        selectedTags.remove(tag);
                        tagsLayout.removeView(chip);
                    });
                    tagsLayout.addView(chip);
                    rightMargin = (int) getResources().getDimension(R.dimen.unit_2);
                }
            }
        });

    }

    @Override
    public void displayAddedField(@NonNull CustomTemplate customTemplate) {

        // The random uuid lets setValueForCustomField and deleteEditableCustomField find this
        // field later; the value starts empty.
        CustomField customField = new CustomField()
                .setCustomTemplate(customTemplate)
                .setUuid(UUID.randomUUID().toString())
                .setValue("");
        addedCustomFields.add(customField);
        // The shared buffer is refilled from both lists so the adapter sees stored fields first,
        // then added ones.
        allCustomFields.clear();
        allCustomFields.addAll(customFields);
        allCustomFields.addAll(addedCustomFields);
        customFieldListItemAdapter = new CustomFieldListItemAdapter(allCustomFields,
                                                                    getActivity().getLayoutInflater(),
                                                                    getActivity(), eventBus, true);
        customFieldRV.setAdapter(customFieldListItemAdapter);
        // The list is shown whenever it holds stored or newly added fields.
        if (allCustomFields.isEmpty()) {
            customFieldRV.setVisibility(View.GONE);
        } else {
            customFieldRV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setValueForCustomField(@NonNull String uuid, @NonNull String value) {
        // Each match is replaced by a new CustomField carrying the same uuid and template plus the
        // new value; the list is not re-rendered here.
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

        // Both lists are searched, so a uuid from either origin is updated; an unknown uuid
        // changes nothing.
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

    /**
     * The merged list and adapter are built on the calling thread; only setAdapter and the
     * visibility change run on the UI thread.
     */
    public void reloadAddedFields() {
        List<CustomField> allCustomFields = new ArrayList<>();
        allCustomFields.addAll(customFields);

        allCustomFields.addAll(addedCustomFields);
        customFieldListItemAdapter = new CustomFieldListItemAdapter(allCustomFields,
                                                                    getActivity().getLayoutInflater(),
                                                                    getActivity(), eventBus, true);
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
    public void deleteEditableCustomField(@NonNull CustomField editableCustomField) {
        // The stored list is searched first and the method returns after the first match, so at
        // most one field is removed per call.
        for (int i = 0; i < customFields.size(); i++) {
            if (customFields.get(i).getUuid().equals(editableCustomField.getUuid())) {
                customFields.remove(i);
                reloadAddedFields();
                return;
            }
        }

        for (int i = 0; i < addedCustomFields.size(); i++) {
            if (addedCustomFields.get(i).getUuid().equals(editableCustomField.getUuid())) {
                addedCustomFields.remove(i);
                reloadAddedFields();
                return;
            }
        }
    }

    @Override
    public void showSuccess(@NonNull Boolean result) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The success message appears only when result is true, but the screen is closed
            // either way.
            if (result) {
                if (getView() != null) {
                    Snackbar.make(getView(),
                                  getString(R.string.twofa_change_success),
                                  Snackbar.LENGTH_LONG).show();
                }
            }

            final BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                baseActivity.onBackPressed();
            }
        });

    }

    @Override
    public void showErrorUi(@NonNull Throwable result) {
        // Only a generic short message is shown; the throwable's details are not displayed.
        runOnUiThreadIfFragmentAlive(() -> {
            if (getView() != null) {
                Snackbar.make(getView(),
                              getString(R.string.generic_error),
                              Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // Unbinding first stops presenter callbacks from reaching views that are about to be
        // cleared.
        editTwofaPresenter.unbindView(this);

        if (totpTimer != null) {
            // Cancelling stops further ticks from touching secretTextView and secretLayout after
            // they are unbound.
            totpTimer.cancel();
            totpTimer = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Runs once per second on the timer thread and does all its work on the UI thread.
     */
    private class TOTPTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThreadIfFragmentAlive(() -> {
                if (totp != null) {
                    try {
                        // If generating the code throws, this tick ends without changing the
                        // counter or the colour.
                        secretTextView.setText(totp.now());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // A different code means a new period began, so the counter restarts at 30; it
                    // counts ticks since the change, not the clock's real seconds left.
                    if (!totp.now().equals(totpTokenAtPreviousTimeStep)) {
                        totpCounter = TOTP_INTERVAL;
                    }

                    totpTokenAtPreviousTimeStep = totp.now();

                    // Example: after a reset the counter drops to 29 (green), reaches 10 after
                    // nineteen more ticks (orange), and turns red at 5 and below.
                    totpCounter--;
                    if (totpCounter <= 5) {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                    } else if (totpCounter <= 10) {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
                    } else {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
                    }
                }
            });
        }
    }

    /**
     * Supplies the model and presenter for the subcomponent created in onCreate.
     */
    @Module
    public static class EditTwofaFragmentModule {
        @Provides
        @NonNull
        EditTwofaModel provideEditTwofaModel(@NonNull final RealmConfiguration realmConfiguration,
                                      @NonNull final Realm realm,
                                      @NonNull final DatabaseModel databaseModel) {
            return new EditTwofaModel(realmConfiguration, realm, databaseModel);
        }

        @Provides
        @NonNull
        EditTwofaPresenter provideEditTwofaPresenter(@NonNull final EditTwofaModel editTwofaModel,
                                                     @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                     @NonNull final AnalyticsModel analyticsModel,
                                                     @NonNull final Socket socket,
                                                     @NonNull final EventBus eventBus,
                                                     @NonNull final PreferenceModel preferenceModel) {
            // The presenter gets RxJava's io and computation schedulers for its background work.
            return new EditTwofaPresenter(PresenterConfiguration.builder()
                                                           .ioScheduler(Schedulers.io())
                                                           .computationScheduler(Schedulers.computation())
                                                           .build(), editTwofaModel, asyncJobsObserver,
                                          analyticsModel, socket, eventBus, preferenceModel);
        }

    }

    /**
     * Created by plus(...) in onCreate; inject fills the image loader, presenter and event bus
     * fields.
     */
    @Subcomponent(modules = EditTwofaFragmentModule.class)
    public interface EditTwofaFragmentComponent {
        void inject(@NonNull EditTwofaFragment editTwofaFragment);

    }

}
