/*
 * Bundles the IO and computation schedulers in one immutable value. The nested Builder rejects a
 * null as soon as it is passed, and build() refuses to create the value until both schedulers are
 * set.
 */
package co.valrifen.android.base.ui;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * The schedulers a presenter runs its work on, given by the module that builds it (the real ones
 * in the app, others in tests).
 */
public final class PresenterConfiguration {

  @NonNull private final Scheduler ioScheduler;
  @NonNull private final Scheduler computationScheduler;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * schedulers are set.
   */
  private PresenterConfiguration(@NonNull final Scheduler ioScheduler,
      @NonNull final Scheduler computationScheduler) {
    this.ioScheduler = ioScheduler;
    this.computationScheduler = computationScheduler;
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  /**
   * For database, file and network work.
   */
  @NonNull
  public Scheduler ioScheduler() {
    return ioScheduler;
  }

  /**
   * For work that keeps the processor busy.
   */
  @NonNull
  public Scheduler computationScheduler() {
    return computationScheduler;
  }

  @Override
  public String toString() {
    return "PresenterConfiguration{ioScheduler=" + ioScheduler
        + ", computationScheduler=" + computationScheduler + "}";
  }

  public static final class Builder {
    private Scheduler ioScheduler;
    private Scheduler computationScheduler;

    /**
     * Package-private, so code in other packages gets a builder through
     * PresenterConfiguration.builder().
     */
    Builder() {
    }

    @NonNull
    public Builder ioScheduler(@NonNull final Scheduler ioScheduler) {
      // The annotation is not enforced at run time, so a null is rejected here, at the call that
      // passed it.
      if (ioScheduler == null) {
        throw new NullPointerException("Null ioScheduler");
      }
      this.ioScheduler = ioScheduler;
      return this;
    }

    @NonNull
    public Builder computationScheduler(@NonNull final Scheduler computationScheduler) {
      if (computationScheduler == null) {
        throw new NullPointerException("Null computationScheduler");
      }
      this.computationScheduler = computationScheduler;
      return this;
    }

    /**
     * Both schedulers must be set.
     */
    @NonNull
    public PresenterConfiguration build() {
      // Collects the names of all unset schedulers so that one exception reports them together;
      // with neither set, the message is "Missing required properties: ioScheduler
      // computationScheduler".
      String missing = "";
      if (ioScheduler == null) {
        missing += " ioScheduler";
      }
      if (computationScheduler == null) {
        missing += " computationScheduler";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new PresenterConfiguration(ioScheduler, computationScheduler);
    }
  }
}
