package app.memory;

/**
 * A memory budget.
 */
public interface Budget {
}
