/*
 * Fills one row of the ID card list with the nickname, ID number, issue and expiry labels, a
 * country flag icon, and a corner image or badge that reflects sharing. Rows are recycled, so bind
 * resets the background, the badge and the date texts before setting them. The adapter calls
 * editModeAndSelect after bind to re-apply the selection highlight. The views are injected by
 * ButterKnife in the constructor, and bind relies on that having happened.
 */
package co.valrifen.android.main.user_items.idcards.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The ID card item view. This view handles the UI for each item shown in the ID card list.
 */
public class IdCardsViewHolder extends RecyclerView.ViewHolder {

  @NonNull
  private final Context context;

  @NonNull
  private final MykiImageLoader imageLoader;

  @Nullable
  @BindView(R.id.id_card_item_view)
  LinearLayout idCardView;

  @Nullable
  @BindView(R.id.country_img)
  ImageView iconImageView;

  @Nullable
  @BindView(R.id.country_img_selectec)
  ImageView idCardSelectedIV;

  @Nullable
  @BindView(R.id.id_item_title_text_view)
  TextView idNameTextView;

  @Nullable
  @BindView(R.id.id_item_username_text_view)
  TextView idUsernameTextView;

  @Nullable
  @BindView(R.id.id_iss_text_view)
  TextView issTextView;

  @Nullable
  @BindView(R.id.id_exp_text_view)
  TextView expTextView;

  @Nullable
  @BindView(R.id.id_card_item_company_image_view)
  CircleImageView companyImageView;

  @Nullable
  @BindView(R.id.id_card_item_sharing_text_view)
  TextView sharingTextView;

  IdCardsViewHolder(@NonNull View itemView, @NonNull Context context,
      @NonNull MykiImageLoader imageLoader) {
    super(itemView);
    this.context = context;
    this.imageLoader = imageLoader;
    ButterKnife.bind(this, itemView);
  }

  void bind(@NonNull UserIdCard userIdCard) {
    // Clears any selection highlight left by a previous card that used this recycled view.
    itemView.setBackgroundColor(
        ContextCompat.getColor(context, R.color.transparent));
    sharingTextView.setVisibility(View.GONE);
    final UserItem userItem = userIdCard.getUserItem();

    if (userItem != null) {
      idNameTextView.setText(userItem.getNickname());
      idUsernameTextView.setText(userIdCard.getIdNumber());
      Profile profile = userItem.getProfile();
      if (profile != null) {
        if (profile.isPersonal()) {
          // A card shared with the user shows the sender's avatar, loaded by sender id with a
          // placeholder. A card the user shares out shows a lowercase "sharing" badge instead.
          // Otherwise neither appears.
          final Share sharedBy = userItem.getSharedBy();
          final RealmList<Share> shares = userItem.getShares();
          if (sharedBy != null && sharedBy.getSender() != null) {
            imageLoader.downloadInto(
                "https://devices.vault.example/image/user/android/" + sharedBy.getSender().getId(),
                R.drawable.ic_user_placeholder,
                companyImageView);
            companyImageView.setVisibility(View.VISIBLE);
          } else {
            companyImageView.setVisibility(View.GONE);
            // The sharing badge is only shown in this branch; it is hidden at the start of bind.
            if (!shares.isEmpty()) {
              sharingTextView.setVisibility(View.VISIBLE);
              sharingTextView.setText(context.getString(R.string.sharing).toLowerCase());
              sharingTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
              sharingTextView.setBackground(
                  ContextCompat.getDrawable(context, R.drawable.rectangle_border_accent_with_radius));
            } else {
              sharingTextView.setVisibility(View.GONE);
            }
          }
        } else {
          // Cards under a non-personal profile always show the default company image.
          companyImageView.setImageResource(R.drawable.company_default);
          companyImageView.setVisibility(View.VISIBLE);
        }
      } else {
        companyImageView.setVisibility(View.GONE);
      }
    } else {
      companyImageView.setVisibility(View.GONE);
    }


    // Each label is its prefix followed by the stored text unchanged, so an issuance value of X
    // reads "ISS. X".
    final String ISS = "ISS. ";
    final String EXP = "EXP. ";
    // Empty dates leave the text view blank.
    issTextView.setText("");
    expTextView.setText("");
    if (StringUtil.isNotNullOrEmpty(userIdCard.getIdIssuanceDate())) {
      issTextView.setText(String.format(Locale.ENGLISH, "%s%s", ISS, userIdCard.getIdIssuanceDate()));
    }

    if (StringUtil.isNotNullOrEmpty(userIdCard.getIdExpirationDate())) {
      expTextView.setText(String.format(Locale.ENGLISH, "%s%s", EXP, userIdCard.getIdExpirationDate()));
    }

    // The owl icon is set first as the fallback. A stored idImage code takes priority, and a code
    // is derived from the country name only when it is empty.
    iconImageView.setImageResource(R.drawable.ic_myki_owl_24);
    String iso = userIdCard.getIdImage();
    if (StringUtil.isNullOrEmpty(iso)) {
      iso = getCountryCode(userIdCard.getIdCountry());
    }
    if (StringUtil.isNotNullOrEmpty(iso)) {
      int id = ViewUtil.getFlagResId(context, iso);
      // A zero resource id means no flag exists, and the default owl icon stays.
      if (id != 0) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, id));
      }
    }

  }

  /**
   * Shows or hides the check mark and the primary-light background. Rows under a non-personal
   * profile are left as they are, which matches the adapter's rule that only personal cards can be
   * selected.
   */
  void editModeAndSelect(UserIdCard userIdCard, boolean add) {
    if (userIdCard.getUserItem() != null
        && userIdCard.getUserItem().getProfile() != null
        && userIdCard.getUserItem().getProfile().isPersonal()) {
      if (add) {
        idCardSelectedIV.setVisibility(View.VISIBLE);
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
      } else {
        idCardSelectedIV.setVisibility(View.GONE);
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
      }
    }
  }

  /**
   * Maps a country display name, in the default locale's language, back to its ISO code by
   * building the whole name-to-code map on every call. With an English default locale, "Germany"
   * gives "DE". An unknown or null name returns null, so no flag is set. If two codes share a
   * display name, the later code in the list wins.
   */
  public String getCountryCode(String countryName) {
    String[] isoCountryCodes = Locale.getISOCountries();
    Map<String, String> countryMap = new HashMap<>();
    for (String code : isoCountryCodes) {
      Locale locale = new Locale("", code);
      countryMap.put(locale.getDisplayCountry(), code);
    }
    return countryMap.get(countryName);
  }
}
