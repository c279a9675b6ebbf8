package app.awards

/**
 * One award shown in the awards list: a badge or a group's certificate.
 */
interface AwardItem
