package co.valrifen.android.developer_settings;

import dagger.Subcomponent;

/**
 * Child component for the developer settings screen of debug builds. The screen is not part of
 * this build, so the component injects nothing.
 */
@Subcomponent
public interface DeveloperSettingsComponent {
}
