/*
 * Connects IdentityDetailFragment's view fields to the views of an inflated layout and routes the
 * edit button's clicks to the fragment's onEdit method. The constructor looks up each view by
 * resource id inside the given source view. Every field except the edit button is optional, so a
 * missing id leaves that field null; the edit button is required, and if it is missing the binding
 * fails. unbind reverses the work by nulling each field and removing the click listener, and it
 * may run only once per binding.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdentityDetailFragment_ViewBinding implements Unbinder {
    private IdentityDetailFragment target;

    /**
     * Held apart from target.editButton so that unbind can still reach the button to remove its
     * listener after the fragment field has been cleared.
     */
    private View editButtonView;

    @UiThread
    public IdentityDetailFragment_ViewBinding(final IdentityDetailFragment target, View source) {
        this.target = target;

        View editButton;
        target.toolbar =
                Utils.findOptionalViewAsType(
                    source, R.id.identity_detail_toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout =
                Utils.findOptionalViewAsType(
                        source,
                        R.id.identity_detail_collapsing_toolbar,
                        "field 'collapsingToolbarLayout'",
                        CollapsingToolbarLayout.class);
        target.appBarLayout =
                Utils.findOptionalViewAsType(
                        source,
                        R.id.identity_detail_app_bar_layout,
                        "field 'appBarLayout'",
                        AppBarLayout.class);
        // This and the other optional lookups return null when the layout has no such id, so
        // fragment code must null-check these fields before use.
        target.accountTabs =
                Utils.findOptionalViewAsType(
                        source, R.id.identity_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
        target.countryIV =
                Utils.findOptionalViewAsType(source, R.id.country_img, "field 'countryIV'", ImageView.class);
        target.nicknameTV =
                Utils.findOptionalViewAsType(
                        source, R.id.identity_nickname_text_view, "field 'nicknameTV'", TextView.class);
        target.addressTV =
                Utils.findOptionalViewAsType(
                        source, R.id.identity_address_text_view, "field 'addressTV'", TextView.class);
        target.nestedScrollView =
                Utils.findOptionalViewAsType(
                        source,
                        R.id.identity_detail_scroll,
                        "field 'nestedScrollView'",
                        NestedScrollView.class);
        target.identityDetailViewPager =
                Utils.findOptionalViewAsType(
                        source,
                        R.id.identity_detail_view_pager,
                        "field 'identityDetailViewPager'",
                        ViewPager.class);
        // Required lookup: a layout without identity_detail_edit_btn throws IllegalStateException
        // here. The description names the onEdit method, so the error points at the click binding.
        editButton = Utils.findRequiredView(source, R.id.identity_detail_edit_btn, "method 'onEdit'");
        // castView fails if the view found under this id is not a Button.
        target.editButton = Utils.castView(editButton, R.id.identity_detail_edit_btn, "field 'editButton'", Button.class);
        editButtonView = editButton;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onEdit only once.
        editButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onEdit();
                    }
                });
    }

    @CallSuper
    @Override
    public void unbind() {
        final IdentityDetailFragment target = this.target;
        // After a first unbind, target is null, so a second call throws here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above catches any repeat call.
        this.target = null;

        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.accountTabs = null;
        target.countryIV = null;
        target.nicknameTV = null;
        target.addressTV = null;
        target.nestedScrollView = null;
        target.identityDetailViewPager = null;
        target.editButton = null;

        // The anonymous listener holds the fragment through the captured target, so removing it
        // stops the button from keeping the fragment reachable.
        editButtonView.setOnClickListener(null);
        editButtonView = null;
    }
}
