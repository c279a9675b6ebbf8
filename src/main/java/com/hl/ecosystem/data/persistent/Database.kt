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
import app.persistence.SearchSuggestionDao
import app.persistence.StatusCallback
import app.persistence.TitleStatusDao

/**
 * Database_Impl implements the getter of every abstract property here, so each type must be a DAO
 * whatever its name (Callback, Repository, View or Store). Adding an entity-backed getter means
 * declaring a DAO type and building its implementation in Database_Impl.
 */
abstract class Database : RoomDatabase() {
    abstract val playlistDao: PlaylistDao
    abstract val playlistDao2: PlaylistDao2
    abstract val scrollerDao: ScrollerDao
    abstract val likeDao: LikeDao
    abstract val notificationDao: NotificationDao

    abstract val homeSectionDao: HomeSectionDao
    abstract val journeyDao: JourneyDao
    /**
     * Despite the Callback name, Database_Impl builds this like any other DAO.
     */
    abstract val folderCallback: FolderCallback

    abstract val titleDao: TitleDao

    abstract val folderDao: FolderDao


    abstract val assignedTrainingDao: AssignedTrainingDao

    abstract val homeBadgeDao: HomeBadgeDao

    abstract val certificateDao: CertificateDao

    abstract val badgeRepository: BadgeRepository

    abstract val awardBadgesCallback: AwardBadgesCallback

    abstract val awardsView: AwardsView

    abstract val awardCertificateRepository: AwardCertificateRepository

    abstract val participantDao: ParticipantDao

    abstract val participantsRepository: ParticipantsRepository

    abstract val eventDataSource: EventDataSource

    abstract val eventNotificationStore: EventNotificationStore

    abstract val titleStatusDao: TitleStatusDao

    abstract val statusCallback: StatusCallback

    abstract val faqDao: FaqDao

    abstract val faqQuestionDao: FaqDao

    abstract val recommendedDao: RecommendedDao

    abstract val searchSuggestionDao: SearchSuggestionDao
}
