/*
 * Shows one stored two-factor item inside a fragment. On each resume it asks the injected
 * presenter to load the item by the uuid from the fragment arguments, and the presenter answers
 * through the view interface with setUserTwofa, showLinkedAccount or goToMainPage. setUserTwofa
 * fills the nickname, additional info, tag chips, custom fields, secret and linked-account header,
 * and it wires a long press that reveals the secret. Long presses copy text to the clipboard, and
 * clicks restore an archived item or open or link an account. ButterKnife binds the view fields in
 * onViewCreated and releases them in onDestroyView, so they are usable only between those two
 * calls.
 */
package co.valrifen.android.main.user_items.twofa.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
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
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.robertlevonyan.views.chip.Chip;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;

/**
 * Implements TwofaInfoView so the presenter can push loaded data and navigation back. setUserTwofa
 * and goToMainPage go through runOnUiThreadIfFragmentAlive, but showLinkedAccount touches views
 * directly.
 */
public class TwofaInfoFragment extends BaseFragment implements TwofaInfoView {

  private static final int OFFSET = 10;

  /**
   * Injected in onCreate through the subcomponent built with TwofaInfoFragmentModule, and bound to
   * this view only between onViewCreated and onDestroyView.
   */
  @Inject TwofaInfoPresenter twofaInfoPresenter;
  @Nullable @BindView(R.id.twofa_detail_info_restore_btn) Button restoreBtn;
  @Nullable @BindView(R.id.twofa_secret_password) RelativeLayout twofaSecretLayout;
  @Nullable @BindView(R.id.add_twofa_detail_additional_info_layout) TextInputLayout additionalInfoInputLayout;
  @Nullable @BindView(R.id.add_twofa_detail_nickname_input_layout) TextInputLayout nicknameInputLayout;
  @Nullable @BindView(R.id.add_twofa_detail_secret_input_layout) TextInputLayout secretInputLayout;
  @Nullable @BindView(R.id.add_twofa_detail_additional_info_edit_text) TextInputEditText additionalInfoEditText;
  @Nullable @BindView(R.id.add_twofa_detail_nickname_edit_text) TextInputEditText nicknameEditText;
  @Nullable @BindView(R.id.add_twofa_detail_secret_edit_text) TextInputEditText secretEditText;
  @Nullable @BindView(R.id.linked_account_detail_icon_image_view) CircleImageView linkedAccountIV;
  @Nullable @BindView(R.id.linked_account_detail_name_text_view) TextView linkedAccountLabel;
  @Nullable @BindView(R.id.add_twofa_detail_account_picker_layout) LinearLayout linkedAccountLayout;
  @Nullable @BindView(R.id.add_twofa_detail_tags_chips_layout) FlexboxLayout tagsLayout;
  @Nullable @BindView(R.id.add_twofa_detail_account_picker_label) TextView noLinkedAccountTV;
  @Nullable @BindView(R.id.add_twofa_detail_tags_chips) LinearLayout tagsLinearLayout;
  @Nullable @BindView(R.id.add_twofa_detail_profile_picker_layout) LinearLayout profileLayout;
  @Nullable @BindView(R.id.add_twofa_detail_profile_picker_label) TextView profileLabel;
  @Nullable @BindView(R.id.add_twofa_detail_secret_container) RelativeLayout passwordLinearLayout;
  @Nullable @BindView(R.id.add_twofa_detail_custom_fields_recycleview) RecyclerView customFieldRV;
  @Inject EventBus eventBus;
  @Inject MykiImageLoader imageLoader;

  private final int TOTP_INTERVAL = 30;
  private final boolean canShowTwoFA = true;
  /**
   * Read from the arguments in onCreate; onResume leaves for the main screen when it is null.
   */
  @Nullable private String uuid;
  /**
   * Set from the arguments and replaced by showLinkedAccount; linkedAccountClicked asks the
   * presenter for the linked uuid instead of reading this field.
   */
  @Nullable private String linkedAccountUuid;
  @Nullable private Unbinder unbinder;
  @Nullable private Timer totpTimer;
  @Nullable private Totp totp;
  @Nullable private String totpTokenAtPreviousTimeStep;
  private int totpCounter = TOTP_INTERVAL;
  /**
   * Elapsed-realtime stamp of the last accepted jump to an account. Starting at zero lets the
   * first tap through in practice.
   */
  private long itemLastClickTime = 0;
  /**
   * Set only inside setUserTwofa on the UI thread; the click and long-click handlers read it, so
   * they expect a load to have finished first.
   */
  @Nullable private UserTwofa userTwofa;
  /**
   * Holds only the custom fields whose value is non-empty. It is cleared and refilled on each
   * setUserTwofa, and the adapter is handed this same list.
   */
  List<CustomField> customFields = new ArrayList<>();
  CustomFieldListItemAdapter customFieldListItemAdapter;

  /**
   * Copies the nickname of a non-archived item, read from the presenter's detached copy; a missing
   * copy or user item sends the user to the main screen. It returns true in every case, archived
   * included, so the long press is always consumed.
   */
  @OnLongClick(R.id.twofa_detail_account_nickname_edit_text)
  boolean onNickNameLongClick() {
    if (!userTwofa.getUserItem().isArchived()) {
      final UserTwofa detachedCopy = twofaInfoPresenter.getDetachedCopy(userTwofa);
      if (detachedCopy != null) {
        final UserItem detachedCopyUserItem = detachedCopy.getUserItem();
        if (detachedCopyUserItem != null) {
          // A null clipboard service only shows the error toast, and nothing is copied.
          ClipboardManager clipboardManager = (ClipboardManager) getActivity()
              .getSystemService(Context.CLIPBOARD_SERVICE);
          if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData
                .newPlainText(getString(R.string.nickname), detachedCopyUserItem.getNickname()));
            Toast.makeText(getActivity(), getString(R.string.nickname_copied), Toast.LENGTH_SHORT)
                .show();
          } else {
            Toast.makeText(
                getActivity(), getString(R.string.nickname_copied_error), Toast.LENGTH_SHORT)
                .show();
          }
        } else {
          goToMainFragment();
        }
      } else {
        goToMainFragment();
      }
    }
    return true;
  }

  /**
   * Same flow as the nickname handler, but the text lives on the two-factor copy itself, so there
   * is no user-item check.
   */
  @OnLongClick(R.id.add_twofa_detail_additional_info_edit_text)
  boolean onAdditionalInfoLongClick() {
    if (!userTwofa.getUserItem().isArchived()) {
      final UserTwofa detachedCopy = twofaInfoPresenter.getDetachedCopy(userTwofa);
      if (detachedCopy != null) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
          clipboardManager.setPrimaryClip(ClipData
              .newPlainText(getString(R.string.additional_info), detachedCopy.getAdditionalInfo()));
          Toast.makeText(
              getActivity(), getString(R.string.additional_info_copied), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(
              getActivity(), getString(R.string.additional_info_copied_error), Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        goToMainFragment();
      }
    }
    return true;
  }

  /**
   * Restores by the detached copy's uuid. Unlike the long-press handlers, it does not check the
   * archived flag; setUserTwofa shows the button only for archived items.
   */
  @OnClick(R.id.twofa_detail_info_restore_btn)
  void onRestoreClicked() {
    final UserTwofa detachedCopy = twofaInfoPresenter.getDetachedCopy(userTwofa);
    if (detachedCopy != null) {
      twofaInfoPresenter.restoreItem(detachedCopy.getUuid());
    } else {
      goToMainFragment();
    }
  }

  /**
   * For a non-archived item, it opens the linked account when the presenter reports a non-empty
   * linked uuid for this item; otherwise it opens the screen for linking one.
   */
  @OnClick(R.id.add_twofa_detail_account_picker_layout)
  void linkedAccountClicked() {
    if (!userTwofa.getUserItem().isArchived()) {
      if (StringUtil.isNotNullOrEmpty(twofaInfoPresenter.getLinkedAccountUuid(uuid))) {
        fragmentJumpToAccount(twofaInfoPresenter.getLinkedAccountUuid(uuid));
      } else {
        goToFragment(new LinkAccountFragment());
      }
    }
  }

  /**
   * The fragment must be created with an arguments bundle, because getArguments() is read without
   * a check. Injection has to finish here, because onViewCreated and onResume both use the
   * presenter.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle args = getArguments();
    uuid = args.getString("co.valrifen.android.twofa_details_uuid");
    linkedAccountUuid = args.getString("co.valrifen.android.twofa_linked_uuid");
    MykiApp.get(getContext()).appComponent().plus(new TwofaInfoFragmentModule())
        .inject(TwofaInfoFragment.this);
  }

  @Override public @NonNull View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflates without attaching; the container adds the returned view itself.
    return inflater.inflate(R.layout.twofa_info_view, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before the layout manager is set on customFieldRV and before the presenter
    // is bound, so that any callback finds the views already in place.
    unbinder = ButterKnife.bind(TwofaInfoFragment.this, view);
    // Vertical list, not reversed.
    customFieldRV.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
    twofaInfoPresenter.bindView(TwofaInfoFragment.this);
  }

  /**
   * The item is reloaded on every resume, so changes made on other screens appear when the user
   * returns; without a uuid there is nothing to load.
   */
  @Override public void onResume() {
    if (uuid != null) {
      twofaInfoPresenter.loadData(uuid);
    } else {
      goToMainFragment();
    }
    super.onResume();
  }

  /**
   * userToken is not read here. A null detached copy means the item can't be shown, so the user
   * goes to the main screen. The rest fills the views from the live object and its copy.
   */
  @Override public void setUserTwofa(
      @NonNull UserTwofa userTwofa,
      @NonNull String userToken,
      @NonNull String label) {
    runOnUiThreadIfFragmentAlive(() -> {
      this.userTwofa = userTwofa;
      final UserTwofa detachedCopy = twofaInfoPresenter.getDetachedCopy(userTwofa);
      if (detachedCopy != null) {
        nicknameEditText.setText(userTwofa.getUserItem().getNickname());
        // The row is hidden when the live object's text is empty, and otherwise filled from the
        // detached copy.
        if (StringUtil.isNullOrEmpty(userTwofa.getAdditionalInfo())) {
          additionalInfoInputLayout.setVisibility(View.GONE);
        } else {
          additionalInfoInputLayout.setVisibility(View.VISIBLE);
          additionalInfoEditText.setText(detachedCopy.getAdditionalInfo());
        }
        final UserItem userItem = userTwofa.getUserItem();
        if (userItem != null) {
          final RealmList<Tag> tags = userItem.getTags();
          // Chips are rebuilt after removeAllViews, so repeated loads on resume do not stack
          // duplicates. An item with no tags hides the whole tag row instead.
          if (tags != null && !tags.isEmpty()) {
            tagsLayout.removeAllViews();
            for (Tag tag : tags) {
              Chip chip = new Chip(getContext());
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              // The unit_2 dimension serves as each chip's right and bottom margin and as its
              // padding on all sides, which keeps wrapped rows in the flexbox spaced apart.
              int margin = (int) getResources().getDimension(R.dimen.unit_2);
              params.setMargins(0, 0, margin, margin);
              chip.setLayoutParams(params);
              chip.setChipText(tag.getName());
              chip.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
              margin = (int) getResources().getDimension(R.dimen.unit_2);
              chip.setPadding(margin, margin, margin, margin);
              chip.changeBackgroundColor(
                  ContextCompat.getColor(getContext(), R.color.colorAccent));
              tagsLayout.addView(chip);
            }
          } else {
            tagsLinearLayout.setVisibility(View.GONE);
          }
          //show only custom fields that have a value,
          //hide the list when the item has no custom fields.
          RealmList<CustomField> customFields = userItem.getCustomFields();
          // Example: fields with values "x", null and "" leave a list of one, so the RecyclerView
          // is shown with a single row.
          this.customFields.clear();
          if(customFields != null && !customFields.isEmpty()){
            for(CustomField customField : customFields){
              if(StringUtil.isNotNullOrEmpty(customField.getValue())){
                this.customFields.add(customField);
              }
            }
            if(!this.customFields.isEmpty()) {
              customFieldRV.setVisibility(View.VISIBLE);
              // A new adapter over this.customFields is set on every load.
              customFieldListItemAdapter = new CustomFieldListItemAdapter(this.customFields,
                  getActivity().getLayoutInflater(), getActivity(), eventBus, false);
              customFieldRV.setAdapter(customFieldListItemAdapter);
            }
          }else{
            customFieldRV.setVisibility(View.GONE);
          }
          // The restore button appears only for archived items; onRestoreClicked relies on this.
          if (userItem.isArchived()) {
            restoreBtn.setVisibility(View.VISIBLE);
          } else {
            restoreBtn.setVisibility(View.GONE);
          }
        }
        secretEditText.setText(detachedCopy.getAuthToken());
        // Long-pressing the secret area reveals the token only for privilege ids 1 and 4, in a
        // dialog built from password_dialog_view. Any other id turns the secret layout red and
        // replaces its text with the not-allowed message. The lambda captures this call's
        // userTwofa and userItem.
        twofaSecretLayout.setOnLongClickListener((view) -> {
          if (userTwofa != null && userItem != null) {
            if (userItem.getPrivilegeId() == 1 || userItem.getPrivilegeId() == 4) {
              MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
              builder.customView(R.layout.password_dialog_view, false);
              final MaterialDialog dialog = builder.build();
              final Window window = dialog.getWindow();
              if (window != null) {
                // A transparent window background leaves only the custom view visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              }
              final View customView = dialog.getCustomView();
              if (customView != null) {
                final TextView password = customView.findViewById(R.id.password_text_view);
                password.setText(userTwofa.getAuthToken());
              }
              dialog.show();
            } else {
              secretInputLayout
                  .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
              secretEditText.setText(getString(R.string.password_reveal_not_allowed));
            }
          }
          return true;
        });

        // When the copy names a linked item, the no-link label is hidden and the name and icon are
        // shown. The icon URL joins the account's cleaned URL with its image hash as a query
        // parameter. If the account or its user item is missing, url and imageHash keep their
        // initial values.
        if (StringUtil.isNotNullOrEmpty(detachedCopy.getLinkedItemUuid())) {
          noLinkedAccountTV.setVisibility(View.GONE);
          linkedAccountLabel.setVisibility(View.VISIBLE);
          linkedAccountIV.setVisibility(View.VISIBLE);
          UserAccount userAccount = twofaInfoPresenter
              .getAccountIfTwofaLinked(detachedCopy.getLinkedItemUuid());
          String url = "";
          String imageHash = "";
          if (userAccount != null && userAccount.getUserItem() != null) {
            url = userAccount.getUrl();
            if (userAccount.getUserItem().getImageHash() != null) {
              imageHash = userAccount.getUserItem().getImageHash();
            }
          }
          setUpAccountLinkedUI(
              "https://images.example/image/item/1/" + StringUtil.cleanUrl(url) + "?hash=" + imageHash,
              label);
        }
      } else {
        goToMainFragment();
      }
    });
  }

  /**
   * Loads the icon into linkedAccountIV and then styles the header from it. Palette's dominant
   * swatch becomes the layout background, and the label is white on a dark swatch and black on a
   * light one. The label is set only when a swatch is found, so a failed load or an image without
   * a swatch leaves it unchanged.
   */
  private void setUpAccountLinkedUI(@NonNull String imageUrl, String label) {
    imageLoader.downloadInto(imageUrl, new BitmapImageViewTarget(linkedAccountIV) {
      @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);
        // Skips styling if the view was torn down before the image arrived.
        if (getView() != null && linkedAccountIV != null) {
          // The bitmap is read back from the drawable that super has just set on the view.
          Bitmap bitmap = ViewUtil.drawableToBitmap(linkedAccountIV.getDrawable());
          if (bitmap != null) {
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch swatch = palette.getDominantSwatch();
            if (swatch != null) {
              linkedAccountLayout.setBackgroundColor(swatch.getRgb());
              linkedAccountLabel.setText(label);
              linkedAccountLabel.setTextColor(ContextCompat
                  .getColor(getContext(), ViewUtil
                      .isColorDark(swatch.getRgb()) ? R.color.white : R.color.black));
            }
          }
        }
      }
    });
  }

  /**
   * Opens the account detail only for an account whose user item exists, is not revoked and has a
   * profile. Otherwise nothing happens. The last argument to newInstance is whether the privilege
   * id equals 1.
   */
  private void fragmentJumpToAccount(@Nullable String uuid) {
    // Preventing multiple clicks, using threshold of 1 second
    if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
      return;
    }
    // The stamp changes only on taps that pass. Example: taps at 5000, 5600 and 6100 ms give 600 <
    // 1000, so the second returns; then 1100, so the third passes. The stamp is taken before the
    // lookups, so a tap that finds no account still starts a new window.
    itemLastClickTime = SystemClock.elapsedRealtime();
    if (uuid != null) {
      final UserAccount copyAccount = twofaInfoPresenter.getAccountByUuid(uuid);
      if (copyAccount != null) {
        // The keyboard is hidden before the content is switched.
        ViewUtil.hideKeyboard(getContext());
        final UserItem detachedCopy = copyAccount.getUserItem();
        if (detachedCopy != null && !detachedCopy.isRevoked()
            && detachedCopy.getProfile() != null) {
          ViewUtil.switchContent(getContext(), R.id.main_content, AccountDetailFragment
              .newInstance(copyAccount.getUserItem().getUuid(), copyAccount.getUrl(),
                  detachedCopy.getPrivilegeId() == 1));
        }
      }
    }
  }

  /**
   * Presenter's request to leave, posted the same way as setUserTwofa.
   */
  @Override public void goToMainPage() {
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  /**
   * Updates the header after a new link. Unlike setUserTwofa, the icon URL carries no hash
   * parameter, and the views are touched directly, so the caller must be on the main thread.
   */
  @Override
  public void showLinkedAccount(@NonNull String uuid, @NonNull String url,
      @NonNull String label) {
    linkedAccountUuid = uuid;
    noLinkedAccountTV.setVisibility(View.GONE);
    linkedAccountLabel.setVisibility(View.VISIBLE);
    linkedAccountIV.setVisibility(View.VISIBLE);
    setUpAccountLinkedUI(
        "https://images.example/image/item/1/" + StringUtil.cleanUrl(url),
        label);
  }

  /**
   * The presenter is unbound before the view bindings are released, the reverse of the order in
   * onViewCreated.
   */
  @Override public void onDestroyView() {
    twofaInfoPresenter.unbindView(TwofaInfoFragment.this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Subcomponent(modules = TwofaInfoFragment.TwofaInfoFragmentModule.class)
  public interface TwofaInfoFragmentComponent {

    void inject(@NonNull TwofaInfoFragment fragment);
  }

  /**
   * Supplies this screen's model and presenter; the parameters of its methods must be bound
   * elsewhere in the graph.
   */
  @Module
  public static class TwofaInfoFragmentModule {

    /**
     * No scope annotation is present, so each call builds a new model around the given Realm and
     * DatabaseModel.
     */
    @Provides @NonNull TwofaInfoModel provideTwofaInfoModel(
        @NonNull Realm realm,
        @NonNull DatabaseModel databaseModel) {
      return new TwofaInfoModel(realm, databaseModel);
    }

    /**
     * The presenter receives the model from provideTwofaInfoModel together with the other services
     * passed in.
     */
    @Provides @NonNull TwofaInfoPresenter provideTwofaInfoPresenter(
        @NonNull AnalyticsModel analyticsModel,
        @NonNull TwofaInfoModel twofaInfoModel,
        @NonNull EventBus eventBus,
        @NonNull DatabaseModel databaseModel,
        @NonNull MykiPresenter mykiPresenter,
        @NonNull PreferenceModel preferenceModel) {
      return new TwofaInfoPresenter(
          analyticsModel,
          twofaInfoModel,
          eventBus,
          databaseModel,
          mykiPresenter,
          preferenceModel);
    }
  }
}
