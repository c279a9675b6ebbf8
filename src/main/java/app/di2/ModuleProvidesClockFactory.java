/*
 * Supplies the CoroutineScope returned by ClockAndTrackerModule.provideClock, calling the module
 * anew on each get.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies CoroutineScope from ClockAndTrackerModule alone; it has no provider dependencies.
 */
public final class ModuleProvidesClockFactory implements Factory<CoroutineScope> {
  private final ClockAndTrackerModule module;

  public ModuleProvidesClockFactory(ClockAndTrackerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // Routing get through the static provideInstance gives both entry points the same null check.
    return provideInstance(module);
  }

  public static ModuleProvidesClockFactory create(ClockAndTrackerModule module) {
    return new ModuleProvidesClockFactory(module);
  }

  public static CoroutineScope provideInstance(ClockAndTrackerModule module) {
    // A null from provideClock makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideClock());
  }
}
