package app.deeplink2

/**
 * Deeplink target kinds a DeeplinkModel can carry, plus None.
 */
enum class DeeplinkType {
    Folder,
    Title,
    SmartFolder,
    AwardDetails,
    BadgeDetails,
    None
}
