/*
 * Supplies the Dagger graph with the VersionMigration from
 * MigrationsModule.provideVersion4Migration, through one shared stateless factory instance.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion4MigrationFactory implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion4MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion4MigrationFactory();

  @Override
  public VersionMigration get() {
    // Each get() calls the module method anew, and a null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion4Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion4Migration()}. */
  public static VersionMigration proxyProvideVersion4Migration() {
    // Unlike get(), this direct call applies no null check.
    return MigrationsModule.provideVersion4Migration();
  }
}
