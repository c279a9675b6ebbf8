package navui

/**
 * Convenience supplier for navigation fallback handling.
 */
object FalseSupplier : () -> Boolean {
    /**
     * Always returns false; it is the default navigate-up fallback in setupWithNavController.
     */
    override operator fun invoke(): Boolean = false
}
