package persistence

/**
 * Marks a class that lists the type converters a group of tables needs; the database asks each for
 * them when it opens.
 */
interface ConverterProvider
