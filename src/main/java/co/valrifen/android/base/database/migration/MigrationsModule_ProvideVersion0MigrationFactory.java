/*
 * Wraps MigrationsModule.provideVersion0Migration(), the method filed under key 0, as a Factory;
 * one stateless shared INSTANCE serves every request.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion0MigrationFactory
    implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion0MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion0MigrationFactory();

  @Override
  public VersionMigration get() {
    // Throws NullPointerException with this message if the provider method returns null; otherwise
    // each call yields a new Version0Migration.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion0Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion0Migration()}. */
  public static VersionMigration proxyProvideVersion0Migration() {
    return MigrationsModule.provideVersion0Migration();
  }
}
