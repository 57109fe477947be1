/*
 * Wraps MigrationsModule.provideVersion23Migration(), the method filed under key 23, as a Factory;
 * one stateless shared INSTANCE serves every request.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion23MigrationFactory
    implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion23MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion23MigrationFactory();

  @Override
  public VersionMigration get() {
    // Throws NullPointerException with this message if the provider method returns null; otherwise
    // each call yields a new Version23Migration.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion23Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion23Migration()}. */
  public static VersionMigration proxyProvideVersion23Migration() {
    return MigrationsModule.provideVersion23Migration();
  }
}
