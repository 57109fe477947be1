/*
 * Wraps MigrationsModule.provideVersion18Migration(), the method filed under key 18, as a Factory;
 * one stateless shared INSTANCE serves every request.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion18MigrationFactory
    implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion18MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion18MigrationFactory();

  @Override
  public VersionMigration get() {
    // Throws NullPointerException with this message if the provider method returns null; otherwise
    // each call yields a new Version18Migration.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion18Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion18Migration()}. */
  public static VersionMigration proxyProvideVersion18Migration() {
    return MigrationsModule.provideVersion18Migration();
  }
}
