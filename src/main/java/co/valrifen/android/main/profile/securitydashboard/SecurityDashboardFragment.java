/*
 * Shows the security dashboard: a percentage score with a tinted shield and hint, a count for each
 * password category, and a list of the accounts in the chosen category. In onCreate it builds a
 * Dagger subcomponent from the app component to inject the presenter, image loader and Realm.
 * After the view is inflated and bound, it attaches itself to the presenter and asks it to load
 * data, and it detaches in onDestroyView. Tapping a category circle highlights it, asks the
 * presenter for that category and logs an analytics event. The presenter answers through the
 * SecurityDashboardView setters, which post their view changes through
 * runOnUiThreadIfFragmentAlive.
 */
package co.valrifen.android.main.profile.securitydashboard;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.profile.securitydashboard.list.SecurityDashboardAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class SecurityDashboardFragment extends BaseFragment implements SecurityDashboardView {
	public static final String TYPE_ALL = "1";
	public static final String TYPE_WEAK = "2";
	public static final String TYPE_REUSED = "3";
	public static final String TYPE_OLD = "4";
	public static final String TYPE_ATRISK = "5";
	/**
	 * Holds the ButterKnife binding made in onViewCreated; onDestroyView calls unbind on it to
	 * clear the bound view fields.
	 */
	@NonNull
	private Unbinder unbinder;
	@Inject
	MykiImageLoader imageLoader;
	@Inject
	Realm realmUi;
	@Nullable
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@Nullable
	@BindView(R.id.sd_security_score_value)
	TextView securityScoreValueTV;
	@Nullable
	@BindView(R.id.sd_hint_txt)
	TextView securityHintTV;
	@Nullable
	@BindView(R.id.sd_weak_nbr_txt)
	TextView sdWeakCountTV;
	@Nullable
	@BindView(R.id.sd_reused_nbr_txt)
	TextView sdReusedCountTV;
	@Nullable
	@BindView(R.id.sd_old_nbr_txt)
	TextView sdOldCountTV;
	@Nullable
	@BindView(R.id.sd_at_risk_nbr_txt)
	TextView sdAtRiskCountTV;
	@Nullable
	@BindView(R.id.sd_all_nbr_txt)
	TextView sdAllCountTV;
	@Nullable
	@BindView(R.id.dashboard_security_pass_rv)
	RecyclerView sdAccountsPasswordsRV;
	@Nullable
	@BindView(R.id.sd_weak_layout)
	LinearLayout sdWeakLayout;
	@Nullable
	@BindView(R.id.sd_reused_layout)
	LinearLayout sdReusedLayout;
	@Nullable
	@BindView(R.id.sd_old_layout)
	LinearLayout sdOldLayout;
	@Nullable
	@BindView(R.id.sd_at_risk_layout)
	LinearLayout sdAtRiskLayout;
	@Nullable
	@BindView(R.id.sd_all_layout)
	LinearLayout sdAllLayout;

	@Nullable
	@BindView(R.id.dashboard_security_iv)
	ImageView sdShieldIV;

	/**
	 * All five category handlers share one order: give the tapped circle the green-stroke
	 * background and reset the other four to plain black, so exactly one stays highlighted, then
	 * ask the presenter for that category and log a named analytics event. A new category needs a
	 * layout field and a reset line added to every handler.
	 */
	@OnClick(R.id.sd_all_layout)
	void allClicked() {
		sdAllLayout.setBackgroundResource(R.drawable.circle_black_green_stroke);
		sdWeakLayout.setBackgroundResource(R.drawable.circle_black);
		sdOldLayout.setBackgroundResource(R.drawable.circle_black);
		sdReusedLayout.setBackgroundResource(R.drawable.circle_black);
		sdAtRiskLayout.setBackgroundResource(R.drawable.circle_black);
		securityDashboardPresenter.getAllAccounts();
		securityDashboardPresenter.sendEvent("AllPasswordsClicked");
	}

	@OnClick(R.id.sd_weak_layout)
	void weakClicked() {
		sdAllLayout.setBackgroundResource(R.drawable.circle_black);
		sdWeakLayout.setBackgroundResource(R.drawable.circle_black_green_stroke);
		sdOldLayout.setBackgroundResource(R.drawable.circle_black);
		sdReusedLayout.setBackgroundResource(R.drawable.circle_black);
		sdAtRiskLayout.setBackgroundResource(R.drawable.circle_black);
		securityDashboardPresenter.getWeakAccounts();
		securityDashboardPresenter.sendEvent("WeakPasswordsClicked");
	}

	@OnClick(R.id.sd_reused_layout)
	void resusedClicked() {
		sdAllLayout.setBackgroundResource(R.drawable.circle_black);
		sdWeakLayout.setBackgroundResource(R.drawable.circle_black);
		sdOldLayout.setBackgroundResource(R.drawable.circle_black);
		sdReusedLayout.setBackgroundResource(R.drawable.circle_black_green_stroke);
		sdAtRiskLayout.setBackgroundResource(R.drawable.circle_black);
		securityDashboardPresenter.getReusedAccounts();
		securityDashboardPresenter.sendEvent("ReusedPasswordsClicked");
	}

	@OnClick(R.id.sd_old_layout)
	void oldClicked() {
		sdAllLayout.setBackgroundResource(R.drawable.circle_black);
		sdWeakLayout.setBackgroundResource(R.drawable.circle_black);
		sdOldLayout.setBackgroundResource(R.drawable.circle_black_green_stroke);
		sdReusedLayout.setBackgroundResource(R.drawable.circle_black);
		sdAtRiskLayout.setBackgroundResource(R.drawable.circle_black);
		securityDashboardPresenter.getOldAccounts();
		securityDashboardPresenter.sendEvent("OldPasswordsClicked");
	}

	@OnClick(R.id.sd_at_risk_layout)
	void atRiskClicked() {
		sdAllLayout.setBackgroundResource(R.drawable.circle_black);
		sdWeakLayout.setBackgroundResource(R.drawable.circle_black);
		sdOldLayout.setBackgroundResource(R.drawable.circle_black);
		sdReusedLayout.setBackgroundResource(R.drawable.circle_black);
		sdAtRiskLayout.setBackgroundResource(R.drawable.circle_black_green_stroke);
		securityDashboardPresenter.getAtRiskAccounts();
		securityDashboardPresenter.sendEvent("RiskPasswordsClicked");
	}

	/**
	 * Filled by injection in onCreate; the click handlers and the view lifecycle methods call it,
	 * so none of them may run before onCreate.
	 */
	@Inject
	SecurityDashboardPresenter securityDashboardPresenter;
	/**
	 * Replaced by a new adapter on each setPasswordList call.
	 */
	@Nullable
	SecurityDashboardAdapter securityDashboardAdapter;

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen here, before onViewCreated uses the presenter. plus builds a
		// subcomponent with a new module instance, and since its providers are unscoped, each
		// injection creates a new model and presenter.
		MykiApp.get(getContext()).appComponent().plus(new SecurityDashboardFragmentModule()).inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.security_dashboard_view, container, false);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come first, because setupToolbar and the list setup below read fields that
		// ButterKnife fills here.
		unbinder = ButterKnife.bind(this, view);
		// Needed so that onOptionsItemSelected receives the toolbar's home item.
		setHasOptionsMenu(true);
		setupToolbar(toolbar, true);

		if (sdAccountsPasswordsRV != null) {
			sdAccountsPasswordsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
			// Rows are stacked vertically, and the divider_rect drawable is drawn between them.
			final DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
			itemDecor.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_rect));
			sdAccountsPasswordsRV.addItemDecoration(itemDecor);
		}

		// bindView comes before loadData, so the presenter already holds this view when loading
		// starts.
		securityDashboardPresenter.bindView(this);
		securityDashboardPresenter.loadData();

	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		// The toolbar's home arrow behaves like the back button; the item is still passed on to
		// the superclass.
		if (item.getItemId() == android.R.id.home) {
			//noinspection ConstantConditions
			getBaseActivity().onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void setSecurityScore(final int securityScore) {
		// Bands: below 20 is red with the very-low hint, 20 to 74 is orange with the low hint, and
		// 75 or more uses the accent color with the high hint. For example, 74 shows "74%" in
		// orange and 75 shows "75%" in accent. SRC_IN tints only the opaque pixels of the shield.
		runOnUiThreadIfFragmentAlive(() -> {
			securityScoreValueTV.setText(securityScore + "%");
			if (securityScore < 20) {
				securityScoreValueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
				sdShieldIV.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
				securityHintTV.setText(getString(R.string.security_score_very_low_txt));
			} else if (securityScore >= 20 && securityScore < 75) {
				securityScoreValueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
				sdShieldIV.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
				securityHintTV.setText(getString(R.string.security_score_low_txt));
			} else {
				securityScoreValueTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
				sdShieldIV.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
				securityHintTV.setText(getString(R.string.security_score_high_txt));
			}
		});
	}

	@Override
	public void setPasswordList(final List<UserAccount> userAccounts) {
		// The adapter is created on the caller's thread with the injected image loader and Realm.
		// It is attached inside the posted block only if the list view is still bound.
		securityDashboardAdapter = new SecurityDashboardAdapter(userAccounts, getActivity().getLayoutInflater(), getContext(), imageLoader, realmUi);
		runOnUiThreadIfFragmentAlive(() -> {
			if (sdAccountsPasswordsRV != null)
				sdAccountsPasswordsRV.setAdapter(securityDashboardAdapter);
		});
	}

	/**
	 * Counts arrive as ready-made strings and are shown unchanged; like the other setters, this
	 * one defers the write to runOnUiThreadIfFragmentAlive.
	 */
	@Override
	public void setAllPassCount(final String count) {
		runOnUiThreadIfFragmentAlive(() -> sdAllCountTV.setText(count));
	}

	@Override
	public void setWeakPassCount(final String count) {
		runOnUiThreadIfFragmentAlive(() -> sdWeakCountTV.setText(count));
	}

	@Override
	public void setReusedPassCount(final String count) {
		runOnUiThreadIfFragmentAlive(() -> sdReusedCountTV.setText(count));
	}

	@Override
	public void setOldPassCount(final String count) {
		runOnUiThreadIfFragmentAlive(() -> sdOldCountTV.setText(count));
	}

	@Override
	public void setAtRiskPassCount(final String count) {
		runOnUiThreadIfFragmentAlive(() -> sdAtRiskCountTV.setText(count));
	}

	@Override
	public void onDestroyView() {
		// Detaches from the presenter before the ButterKnife bindings are released and before the
		// superclass tears down the view.
		securityDashboardPresenter.unbindView(this);
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	/**
	 * Dagger subcomponent that the app component's plus call returns in onCreate; it injects this
	 * fragment using SecurityDashboardFragmentModule.
	 */
	@Subcomponent(modules = SecurityDashboardFragmentModule.class)
	public interface SecurityDashboardFragmentComponent {

		void inject(@NonNull SecurityDashboardFragment fragment);
	}

	/**
	 * Supplies the accounts model from the injected Realm and the presenter built on it; neither
	 * provider is scoped, so each request yields a new instance.
	 */
	@dagger.Module
	public static class SecurityDashboardFragmentModule {

		@Provides
		@NonNull
		SecurityDashboardAccountsModel provideAccountsModel(@NonNull final Realm realmUi) {
			return new SecurityDashboardAccountsModel(realmUi);
		}

		@Provides
		@NonNull
		SecurityDashboardPresenter provideSecurityDashboardPresenter(@NonNull final SecurityDashboardAccountsModel accountsModel,
				@NonNull final AsyncJobsObserver asyncJobsObserver,
				@NonNull final AnalyticsModel analyticsModel) {
			// The configuration hands the presenter RxJava's io scheduler for blocking work and
			// its computation scheduler for CPU-bound work.
			return new SecurityDashboardPresenter(PresenterConfiguration.builder()
					.ioScheduler(Schedulers.io())
					.computationScheduler(Schedulers.computation())
					.build(), accountsModel, asyncJobsObserver, analyticsModel);
		}

	}

}
