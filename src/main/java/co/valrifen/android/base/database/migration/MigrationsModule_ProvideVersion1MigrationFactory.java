/*
 * Wraps MigrationsModule.provideVersion1Migration(), the method filed under key 1, as a Factory;
 * one stateless shared INSTANCE serves every request.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion1MigrationFactory
    implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion1MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion1MigrationFactory();

  @Override
  public VersionMigration get() {
    // Throws NullPointerException with this message if the provider method returns null; otherwise
    // each call yields a new Version1Migration.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion1Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion1Migration()}. */
  public static VersionMigration proxyProvideVersion1Migration() {
    return MigrationsModule.provideVersion1Migration();
  }
}
