package com.hl.ecosystem.data.persistent

import androidx.room.RoomDatabase
import app.award.AwardBadgesCallback
import app.award.AwardCertificateRepository
import app.award.AwardsView
import app.badges.BadgeRepository
import app.data2.EventDataSource
import app.data2.ParticipantsRepository
import faq.model.FaqDao
import app.folder.FolderCallback
import app.folder.FolderDao
import app.folder.TitleDao
import app.home.data.AssignedTrainingDao
import app.home.data.HomeBadgeDao
import app.home.data.HomeSectionDao
import app.home.data.JourneyDao
import app.home.data.RecommendedDao
import app.home.data.ScrollerDao
import events.notification.EventNotificationStore
import participants.ParticipantDao
import app.persistence.CertificateDao
import app.persistence.LikeDao
import app.persistence.NotificationDao
import app.persistence.PlaylistDao
import app.persistence.PlaylistDao2
import app.persistence.StatusCallback
import app.persistence.TitleStatusDao

/**
 * Room generates the body of every abstract getter here, so each return type must be a Room DAO
 * whatever its name (Callback, Repository, View or Store). Adding an entity-backed getter means
 * declaring a DAO type; the getters take no arguments, and Room hands back its own generated
 * implementation.
 */
abstract class Database : RoomDatabase() {
    abstract fun getPlaylistDao(): PlaylistDao
    abstract fun getPlaylistDao2(): PlaylistDao2
    abstract fun getScrollerDao(): ScrollerDao
    abstract fun getLikeDao(): LikeDao
    abstract fun getNotificationDao(): NotificationDao

    abstract fun getHomeSectionDao(): HomeSectionDao
    abstract fun getJourneyDao(): JourneyDao
    /**
     * Despite the Callback name, Room builds this like any other DAO getter.
     */
    abstract fun getFolderCallback(): FolderCallback

    abstract fun getTitleDao(): TitleDao

    abstract fun getFolderDao(): FolderDao


    abstract fun getAssignedTrainingDao(): AssignedTrainingDao

    abstract fun getHomeBadgeDao(): HomeBadgeDao

    abstract fun getCertificateDao(): CertificateDao

    abstract fun getBadgeRepository(): BadgeRepository

    abstract fun getAwardBadgesCallback(): AwardBadgesCallback

    abstract fun getAwardsView(): AwardsView

    abstract fun getAwardCertificateRepository(): AwardCertificateRepository

    abstract fun getParticipantDao(): ParticipantDao

    abstract fun getParticipantsRepository(): ParticipantsRepository

    abstract fun getEventDataSource(): EventDataSource

    abstract fun getEventNotificationStore(): EventNotificationStore

    abstract fun getTitleStatusDao(): TitleStatusDao

    abstract fun getStatusCallback(): StatusCallback

    abstract fun getFaqDao(): FaqDao

    abstract fun getFaqQuestionDao(): FaqDao

    abstract fun getRecommendedDao(): RecommendedDao
}
