/*
 * Shows the detail screen for one ID card, identified by a UUID in the fragment arguments together
 * with archived and sharing-allowed flags that set how many tabs the pager shows. When the view is
 * created, the fragment binds its views and builds a pager of info, sharing and settings child
 * fragments, reversing their order by hand for right-to-left layouts. It then asks the injected
 * presenter to load the card, and the presenter calls back into the view methods to fill the
 * header, image strip and edit button. Sharing starts from the FAB and passes a READ_CONTACTS
 * check before the system contact picker opens; the picked name and number go to the presenter,
 * and bottom sheets confirm shares and revokes. A nested Dagger module and subcomponent supply the
 * presenter and its model.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.idcards.add.listimages.ImagesAdapter;
import co.valrifen.android.main.user_items.idcards.detail.info.IdCardInfoFragment;
import co.valrifen.android.main.user_items.idcards.detail.settings.IdCardSettingsFragment;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment;
import co.valrifen.android.main.user_items.idcards.detail.sharing.IdCardSharingFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * The permissions dispatcher library generates IdCardDetailFragmentPermissionsDispatcher from
 * these annotations; the share flow calls into it, and it routes results to the methods marked
 * NeedsPermission, OnNeverAskAgain and OnPermissionDenied.
 */
@RuntimePermissions
public class IdCardDetailFragment extends BaseFragment implements IdCardDetailView {

  /**
   * Argument key for the card UUID; onCreate reads it, and getItem copies it into each child
   * page's arguments so every tab works on the same card.
   */
  public static final String ID_CARD_DETAILS_UUID =
      "co.valrifen.android.ID_card_details_uuid";
  /**
   * Argument key for the archived flag; an absent key reads as false, and true limits the pager to
   * the single info page.
   */
  public static final String ID_CARD_DETAILS_IS_ARCHIVED =
      "co.valrifen.android.ID_card_details_is_archived";
  /**
   * Argument key for the sharing flag; an absent key counts as true, and false drops the sharing
   * tab so the pager has two pages.
   */
  public static final String ID_CARD_DETAILS_SHARING_ALLOWED =
      "co.valrifen.android.ID_card_details_sharing_allowed";

  /**
   * Request code for the contact picker; activityResult acts only on results carrying this code.
   */
  private static final int USE_CONTACT_CODE = 1;

  /**
   * Per-instance: onCreate sets it for this fragment.
   */
  private int NUMBER_OF_DETAIL_PAGES = 3;
  /**
   * ButterKnife binds these views in onViewCreated and the unbinder clears them in onDestroyView,
   * so they are null outside that window.
   */
  @Nullable
  @BindView(R.id.id_card_detail_tab_layout)
  TabLayout accountTabs;
  @Nullable
  @BindView(R.id.id_card_detail_app_bar_layout)
  AppBarLayout appBarLayout;
  @Nullable
  @BindView(R.id.id_card_detail_collapsing_toolbar)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @Nullable
  @BindView(R.id.id_card_detail_edit_btn)
  Button editButton;
  @Nullable
  @BindView(R.id.empty_txt)
  TextView emptyTxt;
  @Nullable
  @BindView(R.id.id_card_detail_view_pager)
  ViewPager idCardDetailViewPager;
  @Nullable
  @BindView(R.id.id_card_image_pager)
  RecyclerView imagesRV;
  @Nullable
  @BindView(R.id.id_exp_text_view)
  TextView expDateTV;
  @Nullable
  @BindView(R.id.id_card_detail_scroll)
  NestedScrollView nestedScrollView;
  @Nullable
  @BindView(R.id.id_item_username_text_view)
  TextView nicknameTV;
  @Nullable
  @BindView(R.id.id_card_detail_share_fab)
  FloatingActionButton shareFab;
  @Nullable
  @BindView(R.id.id_card_detail_toolbar)
  Toolbar toolbar;
  @Nullable
  @BindView(R.id.id_item_title_text_view)
  TextView typeTV;
  @Nullable
  @BindView(R.id.id_iss_text_view)
  TextView issDateTV;
  /**
   * Injected in onCreate through the subcomponent built from IdCardDetailFragmentModule, bound to
   * this view in onViewCreated and unbound in onDestroyView.
   */
  @Inject
  IdCardDetailPresenter idCardDetailPresenter;
  @Inject
  MykiImageLoader imageLoader;
  @Inject
  EventBus eventBus;
  @Nullable
  @BindView(R.id.country_img)
  ImageView countryIV;
  /**
   * The pager adapter's getItem creates these child pages lazily and keeps them here, so later
   * calls for a position return the same instance.
   */
  @Nullable
  private IdCardInfoFragment infoFragment;
  @Nullable
  private IdCardSettingsFragment settingsFragment;
  @Nullable
  private IdCardSharingFragment sharingFragment;
  /**
   * Used only by the Share-based revokeSharing to unsubscribe the recipient's devices and delete
   * the share.
   */
  @Inject
  MykiPresenter mykiPresenter;
  /**
   * Layout direction is captured once at construction and drives the page order and starting page,
   * while onPageSelected queries ViewUtil.isRTL() again on each call.
   */
  private boolean isRTL = ViewUtil.isRTL();
  /**
   * Initial page index is computed before onCreate changes NUMBER_OF_DETAIL_PAGES, so with RTL it
   * starts at the initial value 3, which is past the last tab; ViewPager clamps
   * setCurrentItem to the last page. With LTR, -1 is clamped to page 0.
   */
  private int page = isRTL ? NUMBER_OF_DETAIL_PAGES : -1;
  /**
   * A null UUID makes onViewCreated and onNumberSelected send the user back to the main page
   * instead of calling the presenter.
   */
  @Nullable
  private String uuid;
  private boolean sharingAllowed = true;
  private boolean isArchived = false;
  /**
   * Elapsed-realtime timestamp of the last accepted Edit click, read by preventDoubleClick; the
   * starting zero lets the first click through.
   */
  private long lastClickTime = 0;
  /**
   * setIdCardInfo fills these; the sharing bottom sheets read type and image, so both are null
   * until the presenter has delivered the card.
   */
  private String type, nickname, image;
  @Nullable
  private Unbinder unbinder;
  @Nullable
  private String cardName;
  private int cardType;
  /**
   * Each setImages call replaces this with a new adapter; showEmptyUi needs it set before it runs.
   */
  ImagesAdapter imagesAdapter;

  @OnClick(R.id.id_card_detail_share_fab)
    // Activated by clicking the Share FAB.
  void onShareClick() {
    // The generated dispatcher calls getContacts right away when READ_CONTACTS is granted and
    // otherwise requests it; the answer returns through onRequestPermissionsResult.
    IdCardDetailFragmentPermissionsDispatcher.getContactsWithPermissionCheck(this);
  }

  @OnClick(R.id.id_card_detail_edit_btn)
    // Activated by clicking the Edit button.
  void onEdit() {
    // Clicks within one second of the last accepted click are dropped, so a quick double tap opens
    // the edit screen only once.
    if (preventDoubleClick()) {
      return;
    }
    goToFragment(EditIdCardFragment.newInstance(uuid));
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with arguments, since all three keys are read from this bundle.
    final Bundle bundle = getArguments();
    uuid = bundle.getString(ID_CARD_DETAILS_UUID);
    isArchived = bundle.getBoolean(ID_CARD_DETAILS_IS_ARCHIVED);
    sharingAllowed = bundle.getBoolean(ID_CARD_DETAILS_SHARING_ALLOWED, true);
    // Archived gives 1 page whatever the sharing flag says; otherwise sharing allowed gives 3
    // pages and disallowed gives 2. The adapter's getCount returns this value.
    NUMBER_OF_DETAIL_PAGES = isArchived ? 1 : sharingAllowed ? 3 : 2;
    Timber.v("card uuid: %s", uuid);
    // Injection runs here, after the arguments are read and before onViewCreated, so the
    // presenter, image loader and event bus are ready when the view is built.
    MykiApp.get(getContext()).appComponent().plus(new IdCardDetailFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.id_card_detail_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come first because every later step in this method uses the bound views.
    unbinder = ButterKnife.bind(this, view);

    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);
    // A transparent expanded title hides the nickname, which setIdCardInfo sets as the collapsing
    // title, until the toolbar collapses.
    collapsingToolbarLayout
        .setExpandedTitleColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    collapsingToolbarLayout
        .setContentScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    collapsingToolbarLayout
        .setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

    // Handle shared elements transition
    final BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      // Resumes the activity's postponed enter transition now that the layout exists, so a
      // shared-element transition into this screen can finish.
      baseActivity.supportStartPostponedEnterTransition();
    }

    // Stretches the scroll content to at least the scroll view's height, so the pager fills the
    // screen even when a page has little content.
    nestedScrollView.setFillViewport(true);

    setupViewPager();

    // Static setup
    shareFab.setRippleColor(ContextCompat.getColor(getContext(), R.color.white));
    shareFab.setBackgroundTintList(ColorStateList.valueOf(
        ContextCompat.getColor(getContext(), R.color.colorAccent)));
    // The view is bound before loadData so the presenter's callbacks, such as setIdCardInfo and
    // showEditButton, have a target.
    idCardDetailPresenter.bindView(this);
    if (uuid != null) {
      idCardDetailPresenter.loadData(uuid);
    } else {  // This should never happen, but in case it does, return to Main.
      goToMainPage();
    }
  }

  /**
   * Setup of the ViewPager (Info, Sharing and Settings).
   */
  private void setupViewPager() {
    // Positions map to pages as follows: an archived card has only Info at 0. LTR with sharing is
    // Info, Sharing, Settings, and RTL with sharing is Settings, Sharing, Info. Without sharing,
    // LTR is Info, Settings and RTL is Settings, Info. The tab strip is forced left-to-right
    // below, so this reversed order is what puts Info on the right for RTL users.
    idCardDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

      @Override
      @Nullable
      public Fragment getItem(final int position) {
        final Bundle bundle = new Bundle();
        // Each call builds a fresh bundle holding only the card UUID and sets it on the cached or
        // new page.
        bundle.putString(ID_CARD_DETAILS_UUID, uuid);

        switch (position) {
          case 0:
            // The archived check comes before the direction check because the single archived page
            // must be Info in both directions.
            if (isArchived) {
              if (infoFragment == null) {
                infoFragment = new IdCardInfoFragment();
              }
              infoFragment.setArguments(bundle);
              return infoFragment;
            } else if (isRTL) {
              if (settingsFragment == null) {
                settingsFragment = new IdCardSettingsFragment();
              }
              settingsFragment.setArguments(bundle);
              return settingsFragment;
            } else {
              if (infoFragment == null) {
                infoFragment = new IdCardInfoFragment();
              }
              infoFragment.setArguments(bundle);
              return infoFragment;
            }
          case 1:
            if (sharingAllowed) {
              if (sharingFragment == null) {
                sharingFragment = new IdCardSharingFragment();
              }
              sharingFragment.setArguments(bundle);
              return sharingFragment;
            } else {
              if (isRTL) {
                if (infoFragment == null) {
                  infoFragment = new IdCardInfoFragment();
                }
                infoFragment.setArguments(bundle);
                return infoFragment;
              } else {
                if (settingsFragment == null) {
                  settingsFragment = new IdCardSettingsFragment();
                }
                settingsFragment.setArguments(bundle);
                return settingsFragment;
              }
            }
          case 2:
            if (isRTL) {
              if (infoFragment == null) {
                infoFragment = new IdCardInfoFragment();
              }
              infoFragment.setArguments(bundle);
              return infoFragment;
            } else {
              if (settingsFragment == null) {
                settingsFragment = new IdCardSettingsFragment();
              }
              settingsFragment.setArguments(bundle);
              return settingsFragment;
            }
          // getCount never exceeds 3, so the pager never asks for positions beyond 2.
          default:
            return null;
        }
      }

      @Override
      public int getCount() {
        return NUMBER_OF_DETAIL_PAGES;
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(final int position) {
        // Titles follow the same position table as getItem so each label matches its page; the two
        // switches have to change together.
        switch (position) {
          case 0:
            if (isArchived) {
              return getString(R.string.id_card_info);
            } else {
              if (isRTL) {
                return getString(R.string.settings);
              } else {
                return getString(R.string.id_card_info);
              }
            }
          case 1:
            if (sharingAllowed) {
              return getString(R.string.sharing);
            } else {
              if (isRTL) {
                return getString(R.string.id_card_info);
              } else {
                return getString(R.string.settings);
              }
            }
          case 2:
            if (isRTL) {
              return getString(R.string.id_card_info);
            } else {
              return getString(R.string.settings);
            }
          default:
            return null;
        }
      }
    });

    // When the view is recreated for the same fragment instance, page still holds the last
    // position recorded by the listener below, so the user comes back to the same tab.
    idCardDetailViewPager.setCurrentItem(page);

    idCardDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      private int scrollState = ViewPager.SCROLL_STATE_IDLE;

      @Override
      public void onPageScrolled(final int position, final float positionOffset,
          final int positionOffsetPixels) {
        // Scroll callbacks that arrive while the scroll state is idle are ignored, so page follows
        // only drags and settling.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
          return;
        }

        page = position;
      }

      @Override
      public void onPageSelected(final int position) {
        page = position;

        // Position 1 is the sharing tab in both directions when sharing is allowed, so the FAB
        // shows only there.
        if (sharingAllowed && position == 1) {
          ViewUtil.showFab(shareFab);
        } else {
          ViewUtil.hideFab(shareFab);
        }

        // The app bar collapses when the settings tab is selected: position 0 in RTL, otherwise
        // position 2 with sharing or position 1 without.
        if (sharingAllowed) {
          if (ViewUtil.isRTL() && position == 0 || !ViewUtil.isRTL() && position == 2) {
            appBarLayout.setExpanded(false);
          }
        } else {
          if (ViewUtil.isRTL() && position == 0 || !ViewUtil.isRTL() && position == 1) {
            appBarLayout.setExpanded(false);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
        scrollState = state;
      }
    });

    // The tab strip stays left-to-right in every locale, and the RTL order comes from the
    // adapter's reversed positions instead of layout mirroring.
    accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    accountTabs.setupWithViewPager(idCardDetailViewPager);
  }

  @Override
  public void setIdCardInfo(@NonNull final String idType, @NonNull final String idNickname,
      @NonNull final String idIssued, @NonNull final String idExpiry,
      @NonNull final String idCountry, @NonNull final String idImage,
      final List<RealmString> images) {
    // The update is posted through runOnUiThreadIfFragmentAlive, so it runs on the UI thread and
    // only while the fragment is alive.
    runOnUiThreadIfFragmentAlive(() -> {
      type = idType;
      nickname = idNickname;
      typeTV.setText(idType);
      nicknameTV.setText(idNickname);
      issDateTV.setText("ISS. " + idIssued);
      expDateTV.setText("EXP. " + idExpiry);

      // A non-empty idImage is used as is. Otherwise the country display name becomes an ISO code,
      // for example "France" under an English default locale gives "FR". If neither yields a
      // value, the owl drawable is shown, and the chosen value stays in image for the bottom
      // sheets.
      if (StringUtil.isNullOrEmpty(idImage)) {
        image = getCountryCode(idCountry);
      } else {
        image = idImage;
      }

      if (StringUtil.isNotNullOrEmpty(image)) {
        countryIV.setImageDrawable(ContextCompat
            .getDrawable(getContext(), ViewUtil.getFlagResId(getContext(), image)));
      } else {
        countryIV.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_myki_owl_24));
      }

      setImages(images);

      collapsingToolbarLayout.setTitle(idNickname);
    });
  }

  /**
   * Builds a map from each ISO country's display name in the default locale to its two-letter
   * code, then looks up the name. The match is exact and locale-dependent, so "france" or a name
   * in another language returns null. If two codes share a display name, the later one in
   * getISOCountries order wins, and the map is rebuilt on every call.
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

  private void setImages(List<RealmString> images) {
    // A new horizontal layout manager and adapter are installed on each call, and showEmptyUi then
    // sets visibility and refreshes the adapter.
    LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
        false);
    imagesRV.setLayoutManager(llm);

    imagesAdapter = new ImagesAdapter(images, getActivity().getLayoutInflater(),
        getActivity(), imageLoader, eventBus, false);

    // Stable ids are switched on before the adapter is attached, because RecyclerView.Adapter
    // rejects changing this flag once it has observers.
    imagesAdapter.setHasStableIds(true);
    imagesRV.setAdapter(imagesAdapter);

    showEmptyUi(images);
  }

  /**
   * Shows the images list only when there are images.
   */
  public void showEmptyUi(List<RealmString> images) {
    runOnUiThreadIfFragmentAlive(() -> {
      // An empty list sets the strip to GONE so it takes no space in the header.
      if (images.isEmpty()) {
        imagesRV.setVisibility(View.GONE);
      } else {
        imagesRV.setVisibility(View.VISIBLE);
      }
      imagesAdapter.notifyDataSetChanged();
    });
  }

  @Override
  public void onCreateOptionsMenu(@Nullable final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    final int id = item.getItemId();

    // Only the toolbar's home button is handled, acting as back; every item still goes to super,
    // whose result is returned.
    switch (id) {
      case android.R.id.home:
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
          baseActivity.onBackPressed();
        }
        break;
      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                         @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the answer to the generated dispatcher, which calls getContacts on grant,
    // getContactsNever on never-ask-again and getContactsDenied on denial.
    IdCardDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Open contacts application.
   */
  @NeedsPermission(Manifest.permission.READ_CONTACTS)
  void getContacts() {
    // Both a grant and never-ask-again end in the same picker launch; a plain denial does nothing,
    // so the user can tap Share again.
    getContactsNever();
  }

  @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
  void getContactsNever() {
    // Before the picker activity comes to the front, a MainActivity host gets its
    // preserve-socket-connection flag set to true; other host activities are skipped.
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }
    final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    // Using the phone content type makes the picker return a phone-number row, whose URI
    // activityResult queries for the NUMBER and DISPLAY_NAME columns.
    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    startActivityForResult(intent, USE_CONTACT_CODE);
  }

  @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
  void getContactsDenied() {
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      @NonNull final Intent data) {
    // The pick is handled before the result is passed on to super.
    activityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void activityResult(final int requestCode, final int resultCode,
                             @NonNull final Intent data) {

    // Only a successful pick with USE_CONTACT_CODE is handled; a cancelled picker, another code, a
    // null URI, a null cursor or an empty cursor all end without calling the presenter.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case USE_CONTACT_CODE:
          String phone_number = null;
          String contact_name = null;

          Cursor cursor;
          final Uri uri = data.getData();
          if (uri != null) {
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
          } else {
            cursor = null;
          }

          if (cursor != null) {
            if (cursor.moveToFirst()) {
              phone_number = cursor
                  .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
              contact_name = cursor.getString(
                  cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
              // Only the first row is read, and the contact's name, number and the card UUID go to
              // the presenter for validation.
              idCardDetailPresenter.validateNumber(contact_name, phone_number, uuid, getContext());
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void showEditButton(boolean needsUpdating) {
    // The edit button shows only when the presenter reports needsUpdating and is GONE otherwise.
    runOnUiThreadIfFragmentAlive(() -> editButton.setVisibility(needsUpdating ? View.VISIBLE : View.GONE));
  }

  @Override
  public void displayBottomSheetAlreadyShared(@NonNull final String name,
      @NonNull final String number) {
    // A one-button sheet whose callback dismisses only on confirm; cancelling is turned off below,
    // so it closes through its OK button. The title and flag come from type and image, which
    // setIdCardInfo sets.
    final BaseBottomDialog baseBottomDialog = new BaseBottomDialog(
        true,
        getContext(),
        imageLoader,
        (sheet, confirmed) -> {
          if (confirmed) {
            sheet.dismiss();
          }
        });
    baseBottomDialog
        .setInfo(
            false,
            String.format(
                Locale.getDefault(), getString(R.string.s_id_card_sharing), type),
            String.format(
                Locale.getDefault(), getString(R.string.id_card_sharing_body), name, number),
            ContextCompat.getDrawable(getContext(),
                ViewUtil.getFlagResId(getContext(), image)))
        .setTopButton(getString(R.string.ok), getContext().getDrawable(R.drawable.ic_tick));
    baseBottomDialog.setCancelable(false);
    baseBottomDialog.setCanceledOnTouchOutside(false);
    baseBottomDialog.show();
  }

  @Override
  public void displayBottomSheet(@NonNull final String name,
      @NonNull final String number) {
    // Yes dismisses the sheet and passes the name, number and the sheet's selected value to
    // onNumberSelected, while No only dismisses. The first setInfo argument is true here and false
    // in the already-shared sheet.
    final BaseBottomDialog baseBottomDialog = new BaseBottomDialog(
        getContext(),
        imageLoader,
        (sheet, confirmed, selected) -> {
          if (confirmed) {
            onNumberSelected(name, number, selected);
            sheet.dismiss();
          } else {
            sheet.dismiss();
          }
        });
    baseBottomDialog
        .setInfo(
            true,
            String.format(
                Locale.getDefault(), getString(R.string.s_id_card_sharing), type),
            String.format(
                Locale.getDefault(), getString(R.string.id_card_sharing_body), name, number),
            ContextCompat.getDrawable(getContext(),
                ViewUtil.getFlagResId(getContext(), image)))
        .setTopButton(getString(R.string.yes), getContext().getDrawable(R.drawable.ic_tick))
        .setBottomButton(getString(R.string.no),
            getContext().getDrawable(R.drawable.ic_delete_forever));
    baseBottomDialog.setCancelable(false);
    baseBottomDialog.setCanceledOnTouchOutside(false);
    baseBottomDialog.show();
  }

  @Override
  public void displayInvalidNumber() {
    // After onDestroyView, getView is null and the message is dropped.
    if (getView() != null) {
      Snackbar.make(getView(), getString(R.string.invalid_number), Snackbar.LENGTH_LONG).show();
    }
  }

  /**
   * Activated by confirming the sharing bottom sheet.
   *
   * @param name The name of the selected contact.
   */
  private void onNumberSelected(@NonNull final String name, @NonNull final String number,
      @NonNull final int select) {
    // The sheet's select value goes to shareIdCard unchanged as its last argument.
    if (uuid != null) {
      idCardDetailPresenter.shareIdCard(
          uuid,
          name,
          number,
          select);
    } else {  // This should never happen, but in case it does, return to Main.
      goToMainPage();
    }
  }

  @Override
  public void revokeSharing(final int recipientId, @NonNull final UserIdCard userIdCard) {
    final UserItem userItem = userIdCard.getUserItem();

    // The title uses the item's nickname when it is non-empty, otherwise the card's id name with
    // its first letter capitalised, so "passport" becomes "Passport".
    final String original =
        StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem.getNickname() :
            StringUtils.capitalize(userIdCard.getIdName());

    runOnUiThreadIfFragmentAlive(() -> {
      final BaseBottomDialog baseBottomDialog = new BaseBottomDialog(
          getContext(),
          imageLoader,
          (sheet, confirmed) -> {
            if (confirmed) {
              // Revoke asks the presenter to revoke the recipient's access, while Keep only
              // dismisses.
              idCardDetailPresenter.revokeAccount(recipientId);
              sheet.dismiss();
            } else {
              sheet.dismiss();
            }
          });
      baseBottomDialog
          .setInfo(
              String.format(
                  Locale.getDefault(), getString(R.string.revoke_s_access), original),
              userIdCard.getIdType(),
              ContextCompat.getDrawable(getContext(),
                  ViewUtil.getFlagResId(getContext(), userIdCard.getIdImage())))
          .setTopButton(
              getString(R.string.revoke_card),
              ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever))
          .setBottomButton(
              getString(R.string.keep_card),
              ContextCompat.getDrawable(getContext(), R.drawable.ic_tick));
      baseBottomDialog.setCancelable(false);
      baseBottomDialog.setCanceledOnTouchOutside(false);
      baseBottomDialog.show();
    });
  }

  @Override
  public void revokeSharing(final Share share, @NonNull final UserIdCard userIdCard) {
    final UserItem userItem = userIdCard.getUserItem();

    final String original =
        StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem.getNickname()
            : StringUtils.capitalize(userIdCard.getIdName());

    runOnUiThreadIfFragmentAlive(() -> {
      final BaseBottomDialog baseBottomDialog = new BaseBottomDialog(
          getContext(),
          imageLoader,
          (sheet, confirmed) -> {
            if (confirmed) {
              // With a share, each of the recipient's devices is unsubscribed from the shared
              // item's ITEM scope, then the share is deleted, so a recipient with two devices gets
              // two performUnsubscribe calls followed by one deleteShare. deleteShare runs even
              // when the recipient or its device list is null, and with a null share confirming
              // only dismisses.
              if (share != null) {
                final User user = share.getRecipient();
                if (user != null) {
                  final RealmList<Device> devices = user.getDevices();
                  if (devices != null) {
                    for (final Device device : devices) {
                      mykiPresenter.performUnsubscribe(
                          new OperationScope(
                              share.getItem().getUuid(), "ITEM"), device.getUuid());
                    }
                  }
                }
                mykiPresenter.deleteShare(share.getUuid());
              }
              sheet.dismiss();
            } else {
              sheet.dismiss();
            }
          });
      baseBottomDialog
          .setInfo(
              String.format(
                  Locale.getDefault(), getString(R.string.revoke_s_access), original),
              userIdCard.getIdType(),
              ContextCompat.getDrawable(getContext(),
                  ViewUtil.getFlagResId(getContext(), userIdCard.getIdImage())))
          .setTopButton(
              getString(R.string.revoke_card),
              ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever))
          .setBottomButton(
              getString(R.string.keep_card),
              ContextCompat.getDrawable(getContext(), R.drawable.ic_tick));
      baseBottomDialog.setCancelable(false);
      baseBottomDialog.setCanceledOnTouchOutside(false);
      baseBottomDialog.show();
    });
  }

  @Override
  public void goToInfoPage() {
    runOnUiThreadIfFragmentAlive(() -> {
      // Info is the last page in RTL and the first in LTR, so RTL with sharing gives 3 - 1 = 2 and
      // an archived card gives 1 - 1 = 0.
      page = isRTL ? NUMBER_OF_DETAIL_PAGES - 1 : 0;
      idCardDetailViewPager.setCurrentItem(page);
    });
  }

  @Override
  public void goToMainPage() {
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound first so it stops calling this view before ButterKnife clears the
    // views and super finishes teardown.
    idCardDetailPresenter.unbindView(this);

    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  private boolean preventDoubleClick() {
    // Elapsed realtime does not move with wall-clock changes. If the last accepted click was at
    // 5000 ms, a tap at 5600 gives 600 < 1000 and is blocked with the timestamp left at 5000. A
    // tap at 6100 gives 1100, so it is accepted and the timestamp becomes 6100; blocked taps do
    // not extend the window.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return true;
    } else {
      lastClickTime = SystemClock.elapsedRealtime();
      return false;
    }
  }

  /**
   * Supplies the presenter and model for the subcomponent that onCreate builds for this fragment.
   */
  @dagger.Module
  public static class IdCardDetailFragmentModule {

    @Provides
    @NonNull
    IdCardDetailPresenter provideIdCardDetailPresenter(
        @NonNull final EventBus eventBus,
        @NonNull final IdCardDetailModel idCardDetailModel,
        @NonNull final ShareModel shareModel,
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final MykiPresenter mykiPresenter) {
      // The presenter's configuration carries RxJava's io and computation schedulers, and the
      // presenter also receives the event bus, the shared models and the MykiPresenter.
      return new IdCardDetailPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation()).build(), eventBus, idCardDetailModel,
          shareModel, preferenceModel, asyncJobsObserver, analyticsModel, mykiPresenter);
    }

    @Provides
    @NonNull
    IdCardDetailModel provideIdCardDetailModel(
        @NonNull final Socket socket,
        @NonNull final RealmConfiguration realmConfiguration,
        @NonNull final Realm realm,
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final EventBus eventBus) {
      return new IdCardDetailModel(socket, realmConfiguration, realm, eventBus);
    }
  }

  /**
   * onCreate creates this subcomponent through appComponent().plus(new
   * IdCardDetailFragmentModule()), and its single inject method fills this fragment's Inject
   * fields.
   */
  @Subcomponent(modules = {
      IdCardDetailFragmentModule.class
  })
  public interface IdCardDetailFragmentComponent {

    void inject(@NonNull IdCardDetailFragment idCardDetailFragment);
  }
}
