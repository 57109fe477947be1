/*
 * Hosts the sharing center screen: a two-tab ViewPager of SharingFragment pages, plus the
 * confirmation dialogs that the presenter asks for through the SharingCenterView callbacks.
 * onCreate injects dependencies through a subcomponent built from the nested module. onViewCreated
 * then binds views, sets up the toolbar and pager, and binds the presenter last; onDestroyView
 * undoes this in reverse. Revoking a share looks the share up by item uuid, unsubscribes each
 * device of its recipient from that item, then deletes the share; removing a shared item is left
 * to the presenter. The page field carries the selected tab across pager rebuilds, and the dialog
 * field lets updateSize reach the open list dialog.
 */
package co.valrifen.android.main.sharing_center;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.AnimateSharingCenterIconEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.sharing_center.dialog.SharingDialog;
import co.valrifen.android.main.sharing_center.dialog.SharingDialogAdapter;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SharingCenterFragment extends BaseFragment implements SharingCenterView {

    /**
     * Fixed page count for the adapter. It is also the starting page in RTL, where
     * ViewPager.setCurrentItem clamps 2 down to the last index, 1.
     */
    static final int NUMBER_OF_DETAIL_PAGES = 2;

    @Inject SharingCenterPresenter sharingCenterPresenter;
    @Inject EventBus eventBus;
    @Inject MykiImageLoader imageLoader;
    /**
     * Realm instance handed to each SharingDialogAdapter this fragment builds.
     */
    @Inject Realm realmUi;
    /**
     * Used directly for per-device unsubscribe and share deletion when revoking, rather than going
     * through sharingCenterPresenter.
     */
    @Inject MykiPresenter mykiPresenter;
    /**
     * Set in onViewCreated and released in onDestroyView; null while no view exists.
     */
    @Nullable private Unbinder unbinder;

    /**
     * These views are nullable because ButterKnife fills them only in onViewCreated;
     * setupViewPager assumes they are already bound.
     */
    @Nullable @BindView(R.id.sharing_center_view_pager) ViewPager viewPager;
    @Nullable @BindView(R.id.sharing_center_tab_layout) TabLayout sharingTabs;
    @Nullable @BindView(R.id.sharing_center_toolbar) Toolbar toolbar;

    /**
     * Read once when the fragment object is constructed, so a later layout-direction change does
     * not reorder the tabs of this instance.
     */
    private boolean isRTL = ViewUtil.isRTL();
    /**
     * Index of the page to show whenever the pager is built. It is -1 in left-to-right and 2 in
     * right-to-left. ViewPager clamps both into 0..1, so LTR starts on tab 0 and RTL on tab 1. The
     * page listeners then overwrite it with real positions.
     */
    private int page = isRTL ? NUMBER_OF_DETAIL_PAGES : -1;
    /**
     * Cached tab fragments, created lazily by getItem. newInstance(true) builds the page titled
     * sharing-with, and false builds the page titled shared-by.
     */
    @Nullable private SharingFragment sharingWithFragment;
    @Nullable private SharingFragment sharedByFragment;
    /**
     * Last list dialog opened by removeSharedItemsByUser or revokeSharingWithUser, so updateSize
     * can change its count. Nothing in this class clears it after the dialog closes.
     */
    @Nullable private SharingDialog dialog;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run here, before onViewCreated dereferences sharingCenterPresenter. The
        // subcomponent adds SharingCenterFragmentModule to the app graph so the model and
        // presenter can be supplied.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new SharingCenterFragmentModule())
                .inject(this);
    }

    @Override
    @Nullable public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.sharing_center_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupToolbar and setupViewPager read them.
        unbinder = ButterKnife.bind(this, view);

        setupToolbar(toolbar);
        setupViewPager();

        // Bound after the pager exists, so a reloadView coming from the presenter has an adapter
        // to replace.
        sharingCenterPresenter.bindView(this);
    }

    /**
     * Installs a fresh adapter, reapplies page, attaches the page listener and links the tabs.
     * reloadView runs it again; the new adapter reuses the cached tab fragments.
     */
    private void setupViewPager() {
        // The child fragment manager keeps the tab fragments scoped to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {

            @Override
            @Nullable public Fragment getItem(final int position) {
                // Positions map to pages by layout direction. In LTR, 0 is sharing-with and 1 is
                // shared-by; in RTL the two are swapped, matching getPageTitle. Any other position
                // yields null.
                switch (position) {
                    case 0:
                        if (isRTL) {
                            if (sharedByFragment == null) {
                                sharedByFragment = SharingFragment.newInstance(false);
                            }
                            return sharedByFragment;
                        } else {
                            if (sharingWithFragment == null) {
                                sharingWithFragment = SharingFragment.newInstance(true);
                            }
                            return sharingWithFragment;
                        }
                    case 1:
                        if (isRTL) {
                            if (sharingWithFragment == null) {
                                sharingWithFragment = SharingFragment.newInstance(true);
                            }
                            return sharingWithFragment;
                        } else {
                            if (sharedByFragment == null) {
                                sharedByFragment = SharingFragment.newInstance(false);
                            }
                            return sharedByFragment;
                        }
                    default:
                        return null;
                }
            }

            @Nullable @Override
            public CharSequence getPageTitle(final int position) {
                // Titles follow the same swap as getItem, so each tab is labelled with its own
                // page.
                switch (position) {
                    case 0:
                        return getString(
                                isRTL ? R.string.bb_shared_by : R.string.bb_sharing_with);
                    case 1:
                        return getString(
                                isRTL ? R.string.bb_sharing_with : R.string.bb_shared_by);
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return NUMBER_OF_DETAIL_PAGES;
            }

            @Override
            public void finishUpdate(final ViewGroup container) {
                // A NullPointerException from the superclass finishUpdate is logged and swallowed,
                // so the pager update does not crash the screen.
                try {
                    super.finishUpdate(container);
                } catch (final NullPointerException e) {
                    Timber.e(e, "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
                }
            }
        });

        // Restores the remembered page. On the first build this is the clamped -1 or 2 described
        // at the field.
        viewPager.setCurrentItem(page);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the last state reported to onPageScrollStateChanged, so onPageScrolled can
            // tell idle callbacks from real scrolling.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                    final int positionOffsetPixels) {
                // Scroll callbacks that arrive while idle are ignored, so only drags and animated
                // scrolls update page.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                page = position;
            }

            @Override
            public void onPageSelected(final int position) {
                // Records the selection, then posts an AnimateSharingCenterIconEvent with no
                // fields set on every page change.
                page = position;

                AnimateSharingCenterIconEvent event = AnimateSharingCenterIconEvent.builder()
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                scrollState = state;
            }
        });
        // Tabs always run left to right; the RTL swap in the adapter already gives the mirrored
        // order, so forcing LTR keeps it from being reversed twice.
        sharingTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Tab labels come from getPageTitle, and tapping a tab moves the pager.
        sharingTabs.setupWithViewPager(viewPager);
    }

    /**
     * Shows a confirmation for revoking one shared account; position is not used. The title uses
     * the item nickname, or the capitalized account name when StringUtil.isNotNullOrEmpty rejects
     * the nickname. For example, an empty nickname with account name "mail" gives "Mail".
     */
    @Override
    public void revokeSharing(final int position, @NonNull final UserAccount userAccount) {

        final UserItem userItem = userAccount.getUserItem();
        String nickname = StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem
                .getNickname() : StringUtils.capitalize(userAccount.getAccountName());

        // Dialog construction runs inside runOnUiThreadIfFragmentAlive because it needs getContext
        // and must run on the view thread.
        runOnUiThreadIfFragmentAlive(() -> {
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader, (dialog1, b) -> {
                // b is the dialog's choice flag: true runs the revoke and false only dismisses.
                // Both branches dismiss because the dialog cannot be cancelled any other way.
                if (b) {
                    // The share is looked up at confirm time rather than captured earlier, so a
                    // share already gone yields null and nothing is sent.
                    Share existingShare = sharingCenterPresenter
                            .getShareByItemUuid(userAccount.getUserItem().getUuid());
                    if (existingShare != null) {
                        User recipient = existingShare.getRecipient();
                        if (recipient != null) {
                            RealmList<Device> devices = recipient.getDevices();
                            if (devices != null) {
                                // Sends one unsubscribe per recipient device, scoped to the shared
                                // item with type ITEM. A recipient with no devices gets none.
                                for (Device device : devices) {
                                    mykiPresenter.performUnsubscribe(new OperationScope(existingShare
                                            .getItem().getUuid(), "ITEM"), device.getUuid());
                                }
                            }
                        }
                        // Deletion comes after the unsubscribes, and still runs when the recipient
                        // or its device list is null.
                        mykiPresenter.deleteShare(existingShare.getUuid());
                    }
                    dialog1.dismiss();
                } else {
                    dialog1.dismiss();
                }
            })
                    .setInfo(String.format(Locale.getDefault(), getString(R.string.revoke_s_access),
                            nickname),
                            userAccount.getUsername(),
                            "https://devices.vault.example/image/item/1/"
                                    + StringUtil.cleanUrl(userAccount.getUrl()))
                    .setTopButton(getString(R.string.revoke_account), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_account), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }

    /**
     * Same revoke flow as for accounts, applied to a credit card. The fallback title is the
     * capitalized card type name taken from the stored type code. The icon is a blank card tinted
     * with the color of the type detected from the card number.
     */
    @Override
    public void revokeSharing(final int position, @NonNull final UserCreditCard userCreditCard) {
        final UserItem userItem = userCreditCard.getUserItem();
        String nickname = StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem
                .getNickname() : StringUtils
                .capitalize(CardUtil.getCardTypeFromCode(userCreditCard.getCardType()));

        runOnUiThreadIfFragmentAlive(() -> {
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    (dialog1, b) -> {
                        if (b) {
                            Share existingShare = sharingCenterPresenter
                                    .getShareByItemUuid(userItem.getUuid());
                            if (existingShare != null) {
                                User recipient = existingShare.getRecipient();
                                if (recipient != null) {
                                    RealmList<Device> devices = recipient.getDevices();
                                    if (devices != null) {
                                        for (Device device : devices) {
                                            mykiPresenter.performUnsubscribe(new OperationScope(existingShare
                                                    .getItem().getUuid(),
                                                    "ITEM"), device.getUuid());
                                        }
                                    }
                                }
                                mykiPresenter.deleteShare(existingShare.getUuid());
                            }
                            dialog1.dismiss();
                        } else {
                            dialog1.dismiss();
                        }
                    })
                    .setInfo(String.format(Locale.getDefault(), getString(R.string.revoke_s_access),
                            nickname),
                            userCreditCard.getNameOnCard(),
                            ViewUtil.tintMyDrawable(
                                    ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                                    ContextCompat.getColor(getContext(), CardUtil
                                            .getCardColor(CardUtil.getCardType(userCreditCard.getCardNumber())))))
                    .setTopButton(getString(R.string.revoke_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }

    /**
     * Revoke flow for an ID card. The nickname is used as is, with no fallback. The icon is a flag
     * found from getIdImage, or from the country code of getIdCountry when the image is null or
     * empty.
     */
    @Override
    public void revokeSharing(final int position, @NonNull final UserIdCard userId) {
        final UserItem userItem = userId.getUserItem();
        String nickname = userItem.getNickname();

        runOnUiThreadIfFragmentAlive(() -> {
            // Here the flag key is chosen inside the UI-thread block; removeShared for ID cards
            // computes it before posting.
            String drawableString =
                    StringUtil.isNullOrEmpty(userId.getIdImage()) ? StringUtil.getCountryCode(
                            userId.getIdCountry()) : userId.getIdImage();
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    (dialog1, b) -> {
                        if (b) {
                            Share existingShare = sharingCenterPresenter
                                    .getShareByItemUuid(userItem.getUuid());
                            if (existingShare != null) {
                                User recipient = existingShare.getRecipient();
                                if (recipient != null) {
                                    RealmList<Device> devices = recipient.getDevices();
                                    if (devices != null) {
                                        for (Device device : devices) {
                                            mykiPresenter.performUnsubscribe(
                                                    new OperationScope(existingShare
                                                            .getItem().getUuid(),
                                                            "ITEM"),
                                                    device.getUuid());
                                        }
                                    }
                                }
                                mykiPresenter.deleteShare(existingShare.getUuid());
                            }
                            dialog1.dismiss();
                        } else {
                            dialog1.dismiss();
                        }
                    })
                    .setInfo(
                            String.format(Locale.getDefault(), getString(R.string.revoke_s_access),
                                    nickname),
                            userId.getIdName(),
                            ContextCompat.getDrawable(getContext(),
                                    ViewUtil.getFlagResId(getContext(), drawableString)))
                    .setTopButton(getString(R.string.revoke_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }

    /**
     * Confirmation for removing an account that another user shared with this one. Unlike
     * revokeSharing, confirming only calls sharingCenterPresenter.removeAccount with the item
     * uuid; no share lookup or device unsubscribe happens here.
     */
    @Override
    public void removeShared(@NonNull final UserAccount userAccount) {
        final UserItem userItem = userAccount.getUserItem();
        String nickname = StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem
                .getNickname() : StringUtils.capitalize(userAccount.getAccountName());

        runOnUiThreadIfFragmentAlive(() -> {
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader, (dialog1, b) -> {
                if (b) {
                    sharingCenterPresenter.removeAccount(userAccount.getUserItem().getUuid());
                    dialog1.dismiss();
                } else {
                    dialog1.dismiss();
                }
            })
                    .setInfo(String.format(Locale.getDefault(), getString(R.string.remove_s_access),
                            nickname), userAccount.getUsername(),
                            "https://devices.vault.example/image/item/1/" + StringUtil
                                    .cleanUrl(userAccount.getUrl()))
                    .setTopButton(getString(R.string.remove_account), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_account), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }


    /**
     * Card version of removeShared. Confirming calls removeCard with the item uuid. It uses the
     * same title fallback and tinted card icon as revokeSharing for cards.
     */
    @Override
    public void removeShared(@NonNull final UserCreditCard userCreditCard) {
        final UserItem userItem = userCreditCard.getUserItem();
        String nickname = StringUtil.isNotNullOrEmpty(userItem.getNickname()) ? userItem
                .getNickname() : StringUtils
                .capitalize(CardUtil.getCardTypeFromCode(userCreditCard.getCardType()));

        runOnUiThreadIfFragmentAlive(() -> {
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader, (dialog1, b) -> {
                if (b) {
                    sharingCenterPresenter.removeCard(userCreditCard.getUserItem().getUuid());
                    dialog1.dismiss();
                } else {
                    dialog1.dismiss();
                }
            })
                    .setInfo(String.format(Locale.getDefault(), getString(R.string.remove_s_access),
                            nickname), userCreditCard.getNameOnCard(),
                            ViewUtil.tintMyDrawable(
                                    ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                                    ContextCompat.getColor(getContext(),
                                            CardUtil.getCardColor(CardUtil
                                                    .getCardType(userCreditCard.getCardNumber())))))
                    .setTopButton(getString(R.string.remove_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_card), ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }

    /**
     * ID card version of removeShared. The title uses the nickname directly and confirming calls
     * removeIdCard. The top button reads delete_card, and both button icons are loaded with
     * Context.getDrawable rather than ContextCompat.
     */
    @Override
    public void removeShared(@NonNull final UserIdCard userId) {
        String drawableString = StringUtil.isNullOrEmpty(userId.getIdImage())
                ? StringUtil.getCountryCode(userId.getIdCountry()) : userId.getIdImage();
        runOnUiThreadIfFragmentAlive(() -> {
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    (dialog1, b) -> {
                        if (b) {
                            sharingCenterPresenter.removeIdCard(userId.getUserItem().getUuid());
                            dialog1.dismiss();
                        } else {
                            dialog1.dismiss();
                        }
                    })
                    .setInfo(String.format(Locale.getDefault(), getString(R.string.remove_s_access),
                            userId.getUserItem().getNickname()),
                            userId.getIdName(), ContextCompat.getDrawable(getContext(),
                            ViewUtil.getFlagResId(getContext(), drawableString)))
                    .setTopButton(getString(R.string.delete_card), getContext().getDrawable(R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_card), getContext().getDrawable(R.drawable.ic_tick));

            dialog.setCancelable(false); // back press does not close the dialog
            dialog.setCanceledOnTouchOutside(false); // touching outside does not close the dialog
            dialog.show();
        });
    }

    /**
     * Opens the list dialog of all items one user shared with this account. The adapter is built
     * with false, and the confirm action calls removeItems on the presenter without passing the
     * list. index is appended to the user image URL; for example, index 3 gives a path ending in
     * /android/3.
     */
    @Override
    public void removeSharedItemsByUser(final int index, @NonNull final String username,
            @NonNull final String url, @NonNull final List<UserItem> userItems) {
        runOnUiThreadIfFragmentAlive(() -> {
            SharingDialogAdapter adapter = new SharingDialogAdapter(getActivity()
                    .getLayoutInflater(), getContext(), imageLoader,
                    eventBus, realmUi, index, false);
            adapter.setData(userItems);

            // Kept in the dialog field so a later updateSize can change the number it shows.
            dialog = new SharingDialog(getContext(), imageLoader, username, url,
                    "https://devices.vault.example/image/user/android/" + index, false,
                    adapter, () -> sharingCenterPresenter.removeItems());
            dialog.show();
        });
    }

    /**
     * Counterpart for a user this account shares with. The adapter flag is true, and confirming
     * revokes every share in userItems through revokeAllShares.
     */
    @Override
    public void revokeSharingWithUser(final int index, @NonNull final String username,
            @NonNull final String url, @NonNull final List<UserItem> userItems) {
        runOnUiThreadIfFragmentAlive(() -> {
            SharingDialogAdapter adapter = new SharingDialogAdapter(getActivity()
                    .getLayoutInflater(), getContext(), imageLoader,
                    eventBus, realmUi, index, true);
            adapter.setData(userItems);

            dialog = new SharingDialog(getContext(), imageLoader, username, url,
                    "https://devices.vault.example/image/user/android/" + index, true,
                    adapter, () -> revokeAllShares(userItems));
            dialog.show();
        });
    }

    /**
     * Revokes each item's share the same way as a single revoke: find the share by item uuid,
     * unsubscribe every recipient device from that item, then delete the share. Items without a
     * share are skipped, and an empty list does nothing.
     */
    void revokeAllShares(List<UserItem> items) {
        for (UserItem item : items) {
            Share existingShare = sharingCenterPresenter.getShareByItemUuid(item.getUuid());
            if (existingShare != null) {
                User recipient = existingShare.getRecipient();
                if (recipient != null) {
                    RealmList<Device> devices = recipient.getDevices();
                    if (devices != null) {
                        for (Device device : devices) {
                            mykiPresenter.performUnsubscribe(new OperationScope(existingShare
                                    .getItem().getUuid(), "ITEM"), device.getUuid());
                        }
                    }
                }
                mykiPresenter.deleteShare(existingShare.getUuid());
            }
        }
    }

    /**
     * Updates the count shown in the most recently opened list dialog. If no list dialog was ever
     * opened, the size is dropped.
     */
    @Override
    public void updateSize(int size) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (dialog != null) {
                dialog.setNumber(size);
            }
        });

    }

    /**
     * Rebuilds the pager adapter on the UI thread. setupViewPager reapplies page, so the tab the
     * user was on stays selected.
     */
    @Override
    public void reloadView() {
        runOnUiThreadIfFragmentAlive(this::setupViewPager);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound before the views are released, which reverses the bind order
        // used in onViewCreated.
        sharingCenterPresenter.unbindView(this);

        if (unbinder != null) {
            // ButterKnife's unbind resets the bound view fields, which is why they are declared
            // nullable.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Toggles between the two tabs with smooth scrolling: 0 goes to 1, and 1 goes to 0. It does
     * nothing when viewPager is null.
     */
    public void switchPage() {
        if (viewPager != null) {
            final int nextItem = viewPager.getCurrentItem() == 0 ? 1 : 0;
            viewPager.setCurrentItem(nextItem, true);
        }
    }

    /**
     * Subcomponent used in onCreate. Its only job is to inject this fragment, with the module
     * below added to the graph.
     */
    @Subcomponent(modules = SharingCenterFragmentModule.class)
    public interface SharingCenterFragmentComponent {

        void inject(@NonNull SharingCenterFragment target);
    }

    @Module
    public static class SharingCenterFragmentModule {

        /**
         * Builds a new model on each injection from the socket, the UI Realm configuration, the
         * database and preference models, and MykiPresenter.
         */
        @Provides
        @NonNull SharingCenterModel provideSharingModel(
                @NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfigUi,
                @NonNull final DatabaseModel databaseModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final MykiPresenter myki) {
            return new SharingCenterModel(socket, realmConfigUi, databaseModel, preferenceModel,
                    myki);
        }

        /**
         * The presenter gets RxJava's IO and computation schedulers for background work, plus the
         * model provided above.
         */
        @Provides
        @NonNull
        SharingCenterPresenter provideSharingPresenter(
                @NonNull final EventBus eventBus,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final SharingCenterModel sharingCenterModel,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final MykiPresenter myki,
                @NonNull final PreferenceModel preferenceModel) {
            return new SharingCenterPresenter(
                    PresenterConfiguration
                            .builder()
                            .ioScheduler(Schedulers.io())
                            .computationScheduler(Schedulers.computation())
                            .build(),
                    eventBus,
                    sharingCenterModel,
                    asyncJobsObserver,
                    analyticsModel,
                    myki,
                    preferenceModel
            );
        }
    }
}
