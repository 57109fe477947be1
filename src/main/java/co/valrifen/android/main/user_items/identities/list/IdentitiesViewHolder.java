/*
 * Holds and fills the views of one identity row: nickname, address line, avatar or company badge,
 * sharing label and country flag. bind sets all of these from a UserIdentities record, and
 * editModeAndSelect adds or removes the selection highlight. getCountryCode turns a stored country
 * display name into an ISO code for the flag lookup. ButterKnife binds the views in the
 * constructor, and a view stays null when the layout lacks it.
 */
package co.valrifen.android.main.user_items.identities.list;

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
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IdentitiesViewHolder extends RecyclerView.ViewHolder {

  /**
   * Shows the country flag or a fallback icon; the adapter also listens for taps on it.
   */
  @Nullable
  @BindView(R.id.country_img)
  ImageView iconImageView;
  @Nullable
  @BindView(R.id.country_img_selectec)
  ImageView identitySelectedIV;
  @Nullable
  @BindView(R.id.id_item_title_text_view)
  TextView idNameTextView;
  @Nullable
  @BindView(R.id.id_item_username_text_view)
  TextView idUsernameTextView;
  @Nullable
  @BindView(R.id.identities_item_view)
  LinearLayout identityView;
  @Nullable
  @BindView(R.id.identities_item_company_image_view)
  CircleImageView companyImageView;
  @Nullable
  @BindView(R.id.identities_item_sharing_text_view)
  TextView sharingTextView;
  @NonNull
  private final Context context;
  @NonNull
  private final MykiImageLoader imageLoader;

  IdentitiesViewHolder(
    @NonNull final View itemView,
    @NonNull final Context context,
    @NonNull final MykiImageLoader imageLoader) {
    super(itemView);
    this.context = context;
    this.imageLoader = imageLoader;

    ButterKnife.bind(this, itemView);
  }

  /**
   * Holders are recycled, so bind first clears the background and hides the sharing label;
   * otherwise state from a previous row would stay visible.
   */
  void bind(@NonNull final UserIdentities userIdentities) {

    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    sharingTextView.setVisibility(View.GONE);

    final UserItem userItem = userIdentities.getUserItem();

    if (userItem != null) {
      idNameTextView.setText(userItem.getNickname());
      // The subtitle falls back from the first address line to the second, then to a placeholder
      // string when both are null or empty.
      String address = context.getString(R.string.no_address_found);
      if (StringUtil.isNotNullOrEmpty(userIdentities.getFirstAddressLine())) {
        address = userIdentities.getFirstAddressLine();
      } else if (StringUtil.isNotNullOrEmpty(userIdentities.getSecondAddressLine())) {
        address = userIdentities.getSecondAddressLine();
      }
      idUsernameTextView.setText(address);

      Profile profile = userItem.getProfile();

      if (profile != null) {
        // A personal item shows the sharer's avatar when someone else shared it. A non-personal
        // item shows a fixed company image, and a missing profile or user item hides the avatar.
        if (profile.isPersonal()) {
          Share share = userItem.getSharedBy();
          RealmList<Share> shareList = userItem.getShares();

          if (share != null && share.getSender() != null) {
            // The avatar is fetched by the sender's id, with a placeholder shown until it loads.
            imageLoader.downloadInto("https://devices.vendor.example/image/user/android/" + share.getSender().getId(), R.drawable.ic_user_placeholder, companyImageView);
            companyImageView.setVisibility(View.VISIBLE);
          } else {
            companyImageView.setVisibility(View.GONE);
            // sharingTextView is shown only on this branch, for owned items that have shares.
            if (!shareList.isEmpty()) {
              sharingTextView.setVisibility(View.VISIBLE);
              sharingTextView.setText(context.getString(R.string.sharing).toLowerCase());
              sharingTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
              sharingTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_border_accent_with_radius));
            } else {
              sharingTextView.setVisibility(View.GONE);
            }
          }
        } else {
          companyImageView.setImageResource(R.drawable.company_default);
          companyImageView.setVisibility(View.VISIBLE);
        }
      } else {
        companyImageView.setVisibility(View.GONE);
      }
    } else {
      companyImageView.setVisibility(View.GONE);
    }

    // Country is stored as a display name, so it is mapped back to an ISO code first; no match
    // gives null and the generic icon.
    final String code = getCountryCode(userIdentities.getCountry());

    if (StringUtil.isNotNullOrEmpty(code)) {
      final int countryFlag = ViewUtil.getFlagResId(context, code);

      // A zero resource id means no flag drawable exists for the code, and the icon is left as it
      // was.
      if (countryFlag != 0) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, countryFlag));
      }
    } else {
      iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_myki_owl_24));
    }
  }

  /**
   * The boolean means selected: true shows the check overlay and tinted background, false clears
   * both. Rows outside a personal profile are never highlighted.
   */
  void editModeAndSelect(UserIdentities userIdentities, boolean isEditing) {
    if (userIdentities.getUserItem() != null && userIdentities.getUserItem().getProfile() != null && userIdentities.getUserItem().getProfile().isPersonal()) {
      if (isEditing) {
        identitySelectedIV.setVisibility(View.VISIBLE);
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
      } else {
        identitySelectedIV.setVisibility(View.GONE);
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
      }
    }
  }

  /**
   * Builds a new map of every ISO country on each call, keyed by the name in the device's default
   * locale. On an English locale "France" gives "FR" while "Frankreich" gives null. When two codes
   * share a display name, the later code wins.
   */
  public String getCountryCode(String countryName) {
    String[] isoCountryCodes = Locale.getISOCountries();
    Map<String, String> countryMap = new HashMap<>();
    Locale locale;
    String name;

    // Map each localized country display name to its ISO code
    for (String code : isoCountryCodes) {
      locale = new Locale("", code);
      name = locale.getDisplayCountry();
      countryMap.put(name, code);
    }
    return countryMap.get(countryName);
  }
}
