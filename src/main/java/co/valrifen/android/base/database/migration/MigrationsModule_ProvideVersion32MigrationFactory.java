/*
 * Supplies the Dagger graph with the VersionMigration from
 * MigrationsModule.provideVersion32Migration, through one shared stateless factory instance.
 */
package co.valrifen.android.base.database.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationsModule_ProvideVersion32MigrationFactory implements Factory<VersionMigration> {
  private static final MigrationsModule_ProvideVersion32MigrationFactory INSTANCE =
      new MigrationsModule_ProvideVersion32MigrationFactory();

  @Override
  public VersionMigration get() {
    // Each get() calls the module method anew, and a null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        MigrationsModule.provideVersion32Migration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionMigration> create() {
    return INSTANCE;
  }

  /** Proxies {@link MigrationsModule#provideVersion32Migration()}. */
  public static VersionMigration proxyProvideVersion32Migration() {
    // Unlike get(), this direct call applies no null check.
    return MigrationsModule.provideVersion32Migration();
  }
}
