/*
 * Presenter for AnonymousDataView. The fragment calls sendEvent to report opt-in and opt-out
 * clicks, and this class forwards them to AnalyticsModel. Its model, analytics model and event bus
 * come from the fragment module's provider method.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import org.greenrobot.eventbus.EventBus;

public class AnonymousDataPresenter extends Presenter<AnonymousDataView> {

	@NonNull
	private final AnonymousDataModel anonymousDataModel;
	@NonNull
	private final AnalyticsModel analyticsModel;
	@NonNull
	private final EventBus eventBus;

	public AnonymousDataPresenter(@NonNull final AnonymousDataModel anonymousDataModel,
	                              @NonNull final AnalyticsModel analyticsModel,
	                              @NonNull final EventBus eventBus) {
		this.anonymousDataModel = anonymousDataModel;
		this.analyticsModel = analyticsModel;
		this.eventBus = eventBus;
	}

	/**
	 * The name and bundle pass through unchanged; the fragment sends an empty Bundle for both
	 * toggle events.
	 */
	void sendEvent(@NonNull String name, @NonNull Bundle params) {
		analyticsModel.sendEvent(name, params);
	}

	void loadData() {
	}
}
