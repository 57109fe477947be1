/*
 * Shows a screen with one button that switches the stored anonymous-data preference between opted
 * in and opted out. onCreate fills the @Inject fields through a subcomponent built from the
 * application component plus AnonymousDataFragmentModule, whose provider methods build the model
 * and then the presenter. onViewCreated binds the views, attaches the presenter and paints the
 * button from the current preference. Each click sends an analytics event, flips the preference
 * and repaints the button. onDestroyView detaches the presenter and releases the view bindings, so
 * the button field is usable only between those two callbacks.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AnonymousDataFragment extends BaseFragment implements AnonymousDataView {

	/**
	 * Filled by the inject call in onCreate, so these four fields are null in any code that runs
	 * before it.
	 */
	@Inject EventBus eventBus;
	@Inject Realm realmUi;
	@Inject AnonymousDataPresenter anonymousDataPresenter;
	@Inject PreferenceModel preferenceModel;
	/**
	 * Set by ButterKnife.bind in onViewCreated and reset to null on unbind. The binding requires
	 * this button to exist in the layout.
	 */
	@Nullable
	@BindView(R.id.anonymous_data_btn) Button optAnonymousDataBtn;
	/**
	 * Optional binding: stays null if the inflated layout has no view with this id, and
	 * setupToolbar then receives that null.
	 */
	@Nullable
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Holds the binding returned in onViewCreated. It stays null if the view was never created,
	 * which onDestroyView checks before unbinding.
	 */
	@NonNull
	private Unbinder unbinder;

	@OnClick(R.id.anonymous_data_btn)
	void onAnonymousDataClicked() {
		final String message;
		// Example: when the preference is true, the button shows the opt-out label. A click sends
		// OptOutAnalytics, stores false and repaints the button green with the opt-in label, which
		// is what onViewCreated would draw for false.
		if (preferenceModel.isAnonymousDataOptIn()) {
			message = "OptOutAnalytics";
			// The event is sent before the preference is written, so in both branches the
			// analytics call happens while the previous value is still stored.
			anonymousDataPresenter.sendEvent(message, new Bundle());
			preferenceModel.setAnonymousDataOpt(false);
			optAnonymousDataBtn.setText(getString(R.string.opt_in_anonymous_data));
			optAnonymousDataBtn.setBackground(getContext().getDrawable(R.drawable.rounded_rect_green));
		} else {
			message = "OptInAnalytics";
			anonymousDataPresenter.sendEvent(message, new Bundle());
			preferenceModel.setAnonymousDataOpt(true);
			optAnonymousDataBtn.setText(getString(R.string.opt_out_anonymous_data));
			optAnonymousDataBtn.setBackground(getContext().getDrawable(R.drawable.rounded_rect_red));
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Builds the subcomponent with AnonymousDataFragmentModule and fills the @Inject fields.
		// This must finish before onViewCreated, which reads the presenter and the preference
		// model.
		MykiApp.get(getContext()).appComponent()
				.plus(new AnonymousDataFragmentModule())
				.inject(this);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater,
	                         @Nullable final ViewGroup container,
	                         @Nullable final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.anonymous_data_view, container, false);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come first: the button and toolbar fields are null until this call, and
		// every later step in this method reads them.
		unbinder = ButterKnife.bind(this, view);
		setHasOptionsMenu(true);
		setupToolbar(toolbar, true);

		// Attached here and detached in onDestroyView, so the presenter's link to this view
		// follows the view's lifetime rather than the fragment's.
		anonymousDataPresenter.bindView(this);
		anonymousDataPresenter.loadData();

		// Uses the same mapping as the click handler: opted in shows the opt-out label on red, and
		// opted out shows the opt-in label on green.
		if (preferenceModel.isAnonymousDataOptIn()) {
			optAnonymousDataBtn.setText(getString(R.string.opt_out_anonymous_data));
			optAnonymousDataBtn.setBackground(getContext().getDrawable(R.drawable.rounded_rect_red));
		} else {
			optAnonymousDataBtn.setText(getString(R.string.opt_in_anonymous_data));
			optAnonymousDataBtn.setBackground(getContext().getDrawable(R.drawable.rounded_rect_green));
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		switch (item.getItemId()) {
			// Up navigation acts like the back button. The case has no break, but it is the last
			// case, and the result of super is returned for every item, including this one.
			case android.R.id.home: {
				getBaseActivity().onBackPressed();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		// Reverses onViewCreated: the presenter is detached first, then the view bindings are
		// released.
		anonymousDataPresenter.unbindView(this);

		// Null when onViewCreated never ran. Unbinding a second time would throw, and this is the
		// only unbind call in the fragment.
		if (unbinder != null) {
			unbinder.unbind();
		}

		super.onDestroyView();
	}

	/**
	 * Obtained through plus on the application component; its inject method is the call onCreate
	 * makes.
	 */
	@Subcomponent(
			modules = {
					AnonymousDataFragmentModule.class
			}
	)
	public interface AnonymousDataFragmentComponent {
		void inject(@NonNull AnonymousDataFragment fragment);
	}

	@Module
	public static class AnonymousDataFragmentModule {

		/**
		 * Realm and DatabaseModel come from the parent component, and this module adds only the
		 * screen's model and presenter. Neither method is scoped, so each request builds a new
		 * instance.
		 */
		@Provides
		@NonNull
		AnonymousDataModel provideAnonymousDataModel(@NonNull final Realm realmUi,
		                                             @NonNull final DatabaseModel databaseModel) {
			return new AnonymousDataModel(realmUi, databaseModel);
		}

		@Provides
		@NonNull
		AnonymousDataPresenter provideAnonymousDataPresenter(@NonNull final AnonymousDataModel anonymousDataModel,
		                                                     @NonNull final AnalyticsModel analyticsModel,
		                                                     @NonNull final EventBus eventBus) {
			return new AnonymousDataPresenter(anonymousDataModel, analyticsModel, eventBus);
		}
	}
}
