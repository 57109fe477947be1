/*
 * Wraps MigrationsModule.provideVersion24Migration(), the method filed under key 24, as a Factory;
 * one stateless shared INSTANCE serves every request.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion24MigrationFactory
    implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion24MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion24MigrationFactory();

  @Override
  public VersionMigration get() {
    // Throws NullPointerException with this message if the provider method returns null; otherwise
    // each call yields a new Version24Migration.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion24Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion24Migration()}. */
  public static VersionMigration proxyProvideVersion24Migration() {
    return MigrationsModule.provideVersion24Migration();
  }
}
