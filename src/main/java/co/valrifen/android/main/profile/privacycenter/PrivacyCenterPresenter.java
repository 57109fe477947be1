/*
 * Presenter for a PrivacyCenterView that passes analytics events on to AnalyticsModel. The model,
 * analytics model and event bus are supplied once through the constructor and kept in final
 * fields.
 */
package co.valrifen.android.main.profile.privacycenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import org.greenrobot.eventbus.EventBus;

public class PrivacyCenterPresenter extends Presenter<PrivacyCenterView> {

	@NonNull
	private final PrivacyCenterModel privacyCenterModel;
	@NonNull
	private final AnalyticsModel analyticsModel;
	@NonNull
	private final EventBus eventBus;

	public PrivacyCenterPresenter(@NonNull final PrivacyCenterModel privacyCenterModel,
	                              @NonNull final AnalyticsModel analyticsModel,
	                              @NonNull final EventBus eventBus) {

		this.privacyCenterModel = privacyCenterModel;
		this.analyticsModel = analyticsModel;
		this.eventBus = eventBus;
	}

	/**
	 * Forwards the event name and parameter bundle unchanged to AnalyticsModel.sendEvent; no view
	 * has to be bound for this call to work.
	 */
	void sendEvent(@NonNull String name, @NonNull Bundle params) {
		analyticsModel.sendEvent(name, params);
	}

	void loadData() {
	}
}
