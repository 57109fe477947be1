/*
 * Registers one VersionMigration for each integer key from 0 to 35 into a Dagger map multibinding.
 * Dagger gathers every @IntoMap method into a Map<Integer, VersionMigration> and a Map<Integer,
 * Provider<VersionMigration>>. The second map is the one Migration_Factory passes to the Migration
 * constructor. In every method here the key matches the number in the class it builds, so the key
 * is the version that entry is filed under.
 */
package co.valrifen.android.base.database.migration;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

/**
 * Every provider method is static, so Dagger calls them without creating a MigrationsModule.
 */
@dagger.Module
public class MigrationsModule {

  @Provides
  @IntoMap
  @IntKey(0)
  static VersionMigration provideVersion0Migration() {
    // No scope annotation is present, so a new Version0Migration is created for every request
    // rather than one shared instance.
    return new Version0Migration();
  }

  @Provides
  @IntoMap
  @IntKey(1)
  static VersionMigration provideVersion1Migration() {
    return new Version1Migration();
  }

  @Provides
  @IntoMap
  @IntKey(2)
  static VersionMigration provideVersion2Migration() {
    return new Version2Migration();
  }

  @Provides
  @IntoMap
  @IntKey(3)
  static VersionMigration provideVersion3Migration() {
    return new Version3Migration();
  }

  @Provides
  @IntoMap
  @IntKey(4)
  static VersionMigration provideVersion4Migration() {
    return new Version4Migration();
  }

  @Provides
  @IntoMap
  @IntKey(5)
  static VersionMigration provideVersion5Migration() {
    return new Version5Migration();
  }

  @Provides
  @IntoMap
  @IntKey(6)
  static VersionMigration provideVersion6Migration() {
    return new Version6Migration();
  }

  @Provides
  @IntoMap
  @IntKey(7)
  static VersionMigration provideVersion7Migration() {
    return new Version7Migration();
  }

  @Provides
  @IntoMap
  @IntKey(8)
  static VersionMigration provideVersion8Migration() {
    return new Version8Migration();
  }

  @Provides
  @IntoMap
  @IntKey(9)
  static VersionMigration provideVersion9Migration() {
    return new Version9Migration();
  }

  @Provides
  @IntoMap
  @IntKey(10)
  static VersionMigration provideVersion10Migration() {
    return new Version10Migration();
  }

  @Provides
  @IntoMap
  @IntKey(11)
  static VersionMigration provideVersion11Migration() {
    return new Version11Migration();
  }

  @Provides
  @IntoMap
  @IntKey(12)
  static VersionMigration provideVersion12Migration() {
    return new Version12Migration();
  }

  @Provides
  @IntoMap
  @IntKey(13)
  static VersionMigration provideVersion13Migration() {
    return new Version13Migration();
  }
  @Provides
  @IntoMap
  @IntKey(14)
  static VersionMigration provideVersion14Migration() {
    return new Version14Migration();
  }

  @Provides
  @IntoMap
  @IntKey(15)
  static VersionMigration provideVersion15Migration() {
    return new Version15Migration();
  }

  @Provides
  @IntoMap
  @IntKey(16)
  static VersionMigration provideVersion16Migration() {
    return new Version16Migration();
  }

  @Provides
  @IntoMap
  @IntKey(17)
  static VersionMigration provideVersion17Migration() {
    return new Version17Migration();
  }

  @Provides
  @IntoMap
  @IntKey(18)
  static VersionMigration provideVersion18Migration() {
    return new Version18Migration();
  }

  @Provides
  @IntoMap
  @IntKey(19)
  static VersionMigration provideVersion19Migration() {
    return new Version19Migration();
  }

  @Provides
  @IntoMap
  @IntKey(20)
  static VersionMigration provideVersion20Migration() {
    return new Version20Migration();
  }

  @Provides
  @IntoMap
  @IntKey(21)
  static VersionMigration provideVersion21Migration() {
    return new Version21Migration();
  }

  @Provides
  @IntoMap
  @IntKey(22)
  static VersionMigration provideVersion22Migration() {
    return new Version22Migration();
  }

  @Provides
  @IntoMap
  @IntKey(23)
  static VersionMigration provideVersion23Migration() {
    return new Version23Migration();
  }

  @Provides
  @IntoMap
  @IntKey(24)
  static VersionMigration provideVersion24Migration() {
    return new Version24Migration();
  }

  @Provides
  @IntoMap
  @IntKey(25)
  static VersionMigration provideVersion25Migration() {
    return new Version25Migration();
  }

  @Provides
  @IntoMap
  @IntKey(26)
  static VersionMigration provideVersion26Migration() {
    return new Version26Migration();
  }

  @Provides
  @IntoMap
  @IntKey(27)
  static VersionMigration provideVersion27Migration() {
    return new Version27Migration();
  }

  @Provides
  @IntoMap
  @IntKey(28)
  static VersionMigration provideVersion28Migration() {
    return new Version28Migration();
  }

  @Provides
  @IntoMap
  @IntKey(29)
  static VersionMigration provideVersion29Migration() {
    return new Version29Migration();
  }

  @Provides
  @IntoMap
  @IntKey(30)
  static VersionMigration provideVersion30Migration() {
    return new Version30Migration();
  }

  @Provides
  @IntoMap
  @IntKey(31)
  static VersionMigration provideVersion31Migration() {
    return new Version31Migration();
  }

  @Provides
  @IntoMap
  @IntKey(32)
  static VersionMigration provideVersion32Migration() {
    return new Version32Migration();
  }

  @Provides
  @IntoMap
  @IntKey(33)
  static VersionMigration provideVersion33Migration() {
    return new Version33Migration();
  }

  @Provides
  @IntoMap
  @IntKey(34)
  static VersionMigration provideVersion34Migration() {
    return new Version34Migration();
  }

  @Provides
  @IntoMap
  @IntKey(35)
  static VersionMigration provideVersion35Migration() {
    return new Version35Migration();
  }
}
