package app.di2;

import df.d_2;
import df.h_2;
import ff.p0_2;

/**
 * Supplies p0_2 from ClockAndTrackerModule alone; it has no provider dependencies.
 */
public final class ModuleProvidesClockFactory implements d_2<p0_2> {
  private final ClockAndTrackerModule module;

  public ModuleProvidesClockFactory(ClockAndTrackerModule module) {
    this.module = module;
  }

  @Override
  public p0_2 get() {
    return provideInstance(module);
  }

  public static ModuleProvidesClockFactory create(ClockAndTrackerModule module) {
    return new ModuleProvidesClockFactory(module);
  }

  /**
   * Static, so a caller can build the value without a factory instance.
   */
  public static p0_2 provideInstance(ClockAndTrackerModule module) {
    return h_2.e(module.provideClock());
  }
}
