/*
 * Returns an empty, immutable list from getRequiredConverters, so this provider names no converter
 * classes.
 */
package app.home.data;

import persistence.ConverterProvider;

import java.util.Collections;
import java.util.List;

public final class JourneyConverters implements ConverterProvider {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
