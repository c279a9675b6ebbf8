package app.persistence;

import persistence.ConverterProvider;

import java.util.Collections;
import java.util.List;

/**
 * The tables of this database store only strings and numbers, so no converter is required.
 */
public final class ConverterProviderImpl implements ConverterProvider {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
