/*
 * Implements UserSessionRepository over a local ContentDao and a RemoteDataSource, exposing
 * badges, awards, FAQs, agreements, organization settings and the user profile as LiveData or
 * plain values. Cached lists go through NetworkBoundResource subclasses whose hooks read the DAO,
 * call the server while connected, and write mapped entities back. Profile refresh is a chain of
 * callbacks: requestUserProfile merges local-only fields into the server profile, cacheUserProfile
 * adds questionnaire progress, then fetchAgreements decides whether to store again, while
 * clearCache separately reloads organization settings and FAQs. Results of profile edits are
 * reported through syncStatus, which exists only after getSignatureRequired has been called.
 */
package app.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import agreement.AgreementModel
import app.award.Award2
import app.award.AwardBadgeEntity
import app.award.AwardCertificate2
import app.award.AwardCertificateData
import app.award.AwardCertificateEntity
import app.award.AwardSummary
import app.awards.AwardInfo
import app.awards.AwardsGroupModel
import app.awards.BadgeModel
import app.awards.CertificateModel
import app.badges.BadgeEntity
import app.deviceinfo.DeviceInfo
import app.network.ApiCallback
import app.network.RemoteDataSource
import app.persistence.ContentDao
import app.ui.ExecutorProvider
import app.ui.NullLiveData
import com.hl.ecosystem.data.remote.models.ApiErrorResponse
import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Badge
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.agreement.Agreement
import com.hl.ecosystem.data.remote.models.award.AwardCertificate
import com.hl.ecosystem.data.remote.models.award.Awards
import com.hl.ecosystem.data.remote.models.faq.FaqTopic
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.remote.models.login.OrganizationProfile
import com.hl.ecosystem.data.remote.models.login.OrganizationSettings
import com.hl.ecosystem.data.remote.models.questionnaire.Question
import com.hl.ecosystem.data.user.UserProfile
import com.hl.ecosystem.utils.ConnectionStateManager
import faq.model.FaqHeaderEntity
import faq.model.FaqQuestionEntity
import faq.model.FaqTopicEntity
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every network callback passes networkErrorLivaData to ApiCallback, so request errors are also
 * reported through that shared LiveData, in addition to what each method does with the error flag.
 */
class RepositoryImpl3(private val dataSource: ContentDao,
                      private val executors: ExecutorProvider,
                      private val remoteDataSource: RemoteDataSource,
                      private val connectionStateManager: ConnectionStateManager,
                      private val networkErrorLivaData: MutableLiveData<Error>, private val deviceInfoSource: DeviceInfo
): UserSessionRepository {


    /**
     * Written with setValue, which LiveData only allows on the main thread, so the callback in
     * clearCache posts through mainExecutor; getOrgSettings2 writes it directly.
     */
    private val orgSettingsLiveData = SingleLiveEvent<OrganizationSettings?>()

    /**
     * Set from the insights response in signOut and handed out by getLoggedInState.
     */
    private val questionnaireAvailable = SingleLiveEvent<Boolean>()
    /**
     * Null until getSignatureRequired creates it; every writer uses a safe call, so results
     * produced before that call are dropped.
     */
    private var syncStatus: MutableLiveData<Boolean>? = null


    /**
     * Hands NetworkBoundResource four hooks: read the title's badges from the DAO, fetch them
     * while connected, save them under titleId, and map errors.
     */
    override fun getTitleContent(titleId: String): LiveData<Resource<List<BadgeModel>>> {
        return object : NetworkBoundResource<List<BadgeModel>, List<Badge>>(executors) {

            override fun loadFromDb(): LiveData<List<BadgeModel>> {

                return Transformations.map(dataSource.getBadges(titleId)) {
                    toBadgeItems(it)
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<Badge>>> {
                return remoteDataSource.getTitleBadgesLive(titleId)
            }

            override fun shouldFetch(data: List<BadgeModel>?): Boolean {
                return connectionStateManager.isConnected()
            }

            override fun saveCallResult(item: List<Badge>) {
                val badges = toBadgeEntities(item, titleId)

                dataSource.saveTitleBadges(titleId, badges)
            }

            override fun createErrorResult(response: ApiErrorResponse<List<Badge>>, newData: List<BadgeModel>?): Resource<List<BadgeModel>> {
                return when (response.code) {
                    // A 404 counts as success, so a title with no badges on the server still
                    // yields the cached list rather than an error.
                    404 -> Resource.success(newData)
                    else -> Resource.error(response.errorMessage, newData)
                }
            }

        }.getResult()
    }

    override fun getAwardDetails(awardId: Int): LiveData<Resource<AwardInfo?>> {
        return object : NetworkBoundResource<AwardInfo?, AwardCertificate>(executors) {

            override fun loadFromDb(): LiveData<AwardInfo?> {
                return Transformations.map(dataSource.getAward(awardId)) {
                    // The DAO may emit null when the award is not stored yet; that passes through
                    // as a null AwardInfo instead of reaching toCertificateData.
                    if (it == null) null else toCertificateData(it)
                }
            }

            override fun createCall(): LiveData<ApiResponse<AwardCertificate>> {
                return remoteDataSource.getAwardCertificateLive(awardId)
            }

            override fun shouldFetch(data: AwardInfo?): Boolean {
                return connectionStateManager.isConnected()
            }

            override fun saveCallResult(item: AwardCertificate) {

                val awardCertificateEntity = AwardCertificateEntity(
                    awardId, item.description, item.html, item.imagefilename, item.name, item.version
                )

                dataSource.saveAwardCertificate(awardCertificateEntity)
            }


        }.getResult()
    }

    /**
     * The returned LiveData first carries loading, then success with the profile, or an error. An
     * empty error message marks a failed call, and "Empty body" marks a success with no body. If
     * the callback reports neither success nor error, loading is the last value.
     */
    override fun getOrganizationProfile(orgCode: String, returnUrl: String): LiveData<Resource<OrganizationProfile>?> {

        val liveData = MutableLiveData<Resource<OrganizationProfile>?>()

        liveData.postValue(Resource.loading(null))


        remoteDataSource.getOrganizationProfile(orgCode, returnUrl).enqueue(ApiCallback(networkErrorLivaData) { res: OrganizationProfile?, success, error, etag, expectedCode ->

            if (error) {
                liveData.postValue(Resource.error("", null))
            } else if (success) {
                if (res != null) {
                    liveData.postValue(Resource.success(res))
                } else {
                    liveData.postValue(Resource.error("Empty body", null))
                }
            }

        })

        return liveData
    }

    /**
     * Returns the DAO's last sync date, or an empty string when none is stored.
     */
    override fun getSessionToken(): String {
        return dataSource.getLastSyncDate() ?: ""
    }

    override fun saveSignature(signature: String) {
        dataSource.saveSignature(signature)
    }

    override fun getSignatureRequired(): LiveData<Boolean> {

        // Each call replaces the instance, so observers of an earlier returned LiveData stop
        // receiving results posted afterwards.
        syncStatus = MutableLiveData()

        return syncStatus!!
    }

    override fun resetSettings() {
        dataSource.clearTitles()
        executors.resetExecutors()
    }

    /**
     * Percentage of questions with at least one user answer, rounded to the nearest whole number.
     * Example: 3 questions with 2 answered gives 100.0 / 3 ≈ 33.33, times 2 ≈ 66.67, rounded to
     * 67. A null or empty list returns 0 before the division, so it never divides by zero.
     */
    private fun calculateCompletionPercent(questions1: ArrayList<Question>?): Int {
        if (questions1 == null || questions1.isEmpty())
            return 0

        val originalSize = questions1.size

        val questions = questions1.filter { q ->
            q.userAnswers != null && q.userAnswers.isNotEmpty() && q.userAnswers.size > 0
        }

        val divideBy = 100.0 / originalSize

        val outOf100 = (questions.size * divideBy).roundToInt()

        return outOf100
    }

    /**
     * Turns the DAO's id stream into FAQ headers with duplicates removed; see toFaqTopics.
     */
    override fun getItemList(): LiveData<List<FaqHeaderEntity>> {
        return Transformations.map(dataSource.getIds()) {
            toFaqTopics(it)
        }
    }

    override fun observeUserProfile(): LiveData<UserProfile?> {
       return dataSource.getUserProfileLive()
    }

    override fun getTopicDetails(topic: String): LiveData<FaqTopicEntity> {
        return Transformations.map(dataSource.getFaqsByTopic(topic)) {
            toFaqSection(it)
        }
    }

    /**
     * An empty token skips both registration and the profile update. The outcome is stored only
     * when a local profile exists. It is saved with isLogin false, so deviceTokenUpdated records
     * whether the registration request succeeded.
     */
    override suspend fun registerFcmToken(deviceFcmToken: String) {
        if (deviceFcmToken.isNotEmpty()) {
            val deviceId = deviceInfoSource.getDeviceId()
            val manufacturer = deviceInfoSource.getManufacturer()
            val deviceName = deviceInfoSource.getModel()
            val osVersion = deviceInfoSource.getOsVersion()
            val appVersion = deviceInfoSource.getAppVersion()


            val response1 = remoteDataSource.registerDevice(deviceFcmToken, deviceId, manufacturer, deviceName, osVersion, appVersion)

            val user = getUserProfile()
            user?.let {
                user.deviceTokenUpdated = response1.isSuccessful
                storeUserProfile(user, false)
            }

        }
    }


    /**
     * Flattens the topic's entries into alternating question and answer strings, for example [q1,
     * a1, q2, a2]. The title is taken from the last entry, and an empty list yields no strings
     * with an empty title.
     */
    private fun toFaqSection(list: List<FaqQuestionEntity>): FaqTopicEntity {
        val faqs = ArrayList<String>()
        var title: String = ""
        list.forEach {
            faqs.add(it.question)
            faqs.add(it.answer)
            title = it.topicTitle

        }
        return FaqTopicEntity(faqs, title)
    }

    override fun updateDisplayName(displayName: String, reloadProfile: Boolean) {
        // The result is reported only when reloadProfile is set. The profile reload and the
        // syncStatus update start together, so the reported success does not wait for the reloaded
        // profile.
        remoteDataSource.updateDisplayName(displayName).enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->
            if (reloadProfile) {
                requestUserProfile(isLogin = false, shouldStore = true)
                syncStatus?.postValue(success)
            }
        })
    }

    /**
     * Starts the profile refresh chain. On a successful, non-empty response, cacheUserProfile and
     * clearCache always run, while storing here depends on shouldStore.
     */
    override fun requestUserProfile(isLogin: Boolean, shouldStore: Boolean) {
        remoteDataSource.getUserProfile().enqueue(ApiCallback(networkErrorLivaData) { res: UserProfile?, success, error, etag, expectedCode ->

            if (success && res != null) {

                // The server profile lacks device-side state, so the auth token, questionnaire,
                // Wi-Fi, push and device-token fields are copied from the stored profile before
                // anything is saved. Without this, saving would wipe them; with no stored profile
                // they fall back to empty, 0 or false.
                res.storeTokenTime()
                val user = getUserProfile()
                val token = user?.authToken ?: ""
                res.authToken = token
                res.questionnaireComplete = user?.questionnaireComplete ?: 0
                res.isDownloadOnlyWiFi = user?.isDownloadOnlyWiFi ?: false
                res.pushNotificationsEnabled = user?.pushNotificationsEnabled ?: false
                res.deviceTokenUpdated = user?.deviceTokenUpdated ?: false
                res.isQuestionnairAvailavle = user?.isQuestionnairAvailavle ?: false
                res.active = true

                if (shouldStore) {
                    storeUserProfile(res, isLogin)
                }
                cacheUserProfile(res, isLogin)
                clearCache()
            }

        })

    }

    /**
     * Second step of a photo change: registers the uploaded image name with the profile, and its
     * success becomes the final syncStatus value.
     */
    private fun uploadProfileImage(imageName: String) {
        remoteDataSource.updateProfilePhoto(imageName).enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->
            syncStatus?.postValue(success)
        })
    }

    /**
     * First step of a photo change: uploads the file, then passes the returned image name to
     * uploadProfileImage. A failed upload, or one returning no data, reports false immediately.
     */
    override fun setProfileImage(filePath: String) {
        remoteDataSource.uploadProfilePhoto(File(filePath)).enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->

            if (success && data != null) {
                uploadProfileImage(data.imageName)
            } else {
                syncStatus?.postValue(false)
            }

        })
    }

    override fun setUserProfile(profile: UserProfile) {
        dataSource.updateUserProfile(profile)
    }

    /**
     * Logged in means a stored profile exists and its auth token is non-empty.
     */
    override fun isLoggedIn(): Boolean {
        val profile = getUserProfile()

        var isLoggedIn = false

        if (profile != null) {
            if (profile.authToken.isNotEmpty()) {
                isLoggedIn = true
            }
        }

        return isLoggedIn
    }

    override fun getLoggedInState(): LiveData<Boolean> {
        return questionnaireAvailable
    }

    override fun clearDatabase() {
        dataSource.clearData()
    }

    /**
     * Requests insights and, on success, publishes whether they contain any questions. The value
     * is set on the main thread because questionnaireAvailable is written with setValue.
     */
    override fun signOut() {
        remoteDataSource.getInsights().enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->
            if (success && data != null) {
                executors.mainExecutor.execute {
                    questionnaireAvailable.setValue(data.questions.size > 0)
                }
            }
        })


    }


    override fun storeUserProfile(profile: UserProfile, isLogin: Boolean) {
        dataSource.saveProfile(profile, isLogin)
    }

    /**
     * Runs after requestUserProfile and updates the profile's questionnaire fields only on a
     * successful, non-empty response. fetchAgreements runs after every outcome, so failures still
     * reach the agreement check, and the profile is never saved directly here.
     */
    override fun cacheUserProfile(profile: UserProfile, isLogin: Boolean) {
        remoteDataSource.getQuestionnaire().enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->
            if (success) {
                if (data != null) {
                    val questions = data.questions
                    if (questions != null && !questions.isEmpty()) {
                        profile.isQuestionnairAvailavle = true
                        profile.questionnaireComplete = calculateCompletionPercent(data.questions)
                        profile.questionnaireAttempted = data.questionnaireAttempted
                    } else {
                        profile.isQuestionnairAvailavle = false
                        profile.questionnaireAttempted = data.questionnaireAttempted
                        // With no questions left, an attempted questionnaire counts as 100 percent
                        // complete; otherwise the previous percentage is kept.
                        if (profile.questionnaireAttempted)
                            profile.questionnaireComplete = 100
                    }
                }
            }

            fetchAgreements(profile, isLogin)
        })


    }

    /**
     * Sets isAgreementShown to true when the consent call fails or returns no agreements, and to
     * false otherwise. The profile is saved only if that flag changed or this is a login, which
     * avoids a write when nothing relevant changed.
     */
    fun fetchAgreements(profile: UserProfile, isLogin: Boolean) {
        remoteDataSource.getUserConsent().enqueue(ApiCallback(networkErrorLivaData) { agreement, success, error, etag, expectedCode ->
            val oldShowAgreement = profile.isAgreementShown

            if (success) {
                val needAgreement = agreement.isNullOrEmpty()
                profile.isAgreementShown = needAgreement
            } else {
                profile.isAgreementShown = true
            }
            val showAgreement = profile.isAgreementShown
            val loginSuccess = isLogin

            if (showAgreement != oldShowAgreement || loginSuccess) {
                storeUserProfile(profile, isLogin)
            }
        })
    }

    /**
     * Reads settings synchronously from the DAO through organizationSettings and picks the locale
     * matching the stored profile.
     */
    override fun getCurrentOrgLocale(): OrgLocale? =
        findUserLocale(organizationSettings)


    override fun getOrgLocale(): LiveData<OrgLocale?> =
        Transformations.map(getOrgSettings2()) {
            findUserLocale(it)
        }

    /**
     * Searches regions in order and returns the first locale whose code equals the profile's
     * locale; both loops stop at the first match. Null settings, or null or empty regions, return
     * null.
     */
    private fun findUserLocale(settings: OrganizationSettings?): OrgLocale? {
        var userLocale: OrgLocale? = null

        settings?.let {
            val allRegions = settings.regions

            if (allRegions != null && !allRegions.isEmpty()) {
                for (region in settings.regions) {
                    var locales = region.locales

                    for (currentLocale in locales) {
                        // A missing profile or profile locale matches an empty locale code
                        if (currentLocale.locale == (dataSource.getUserProfile()?.locale ?: "")) {
                            userLocale = currentLocale
                            break
                        }
                    }

                    if (userLocale != null) {
                        break
                    }
                }
            }
        }
        return userLocale
    }

    /**
     * Runs only for a logged-in user. On success with regions, it rebuilds the stored FAQs from
     * the matching locale, saves the settings, and publishes them. A failed call clears the FAQs.
     * A successful response with no regions changes nothing.
     */
    override fun clearCache() {

        if (!isLoggedIn()) return

        remoteDataSource.getOrganizationSettings().enqueue(ApiCallback(networkErrorLivaData) { res: OrganizationSettings?, success, error, etag, expectedCode ->

            if (success) {

                if (res != null && res.regions != null && !res.regions.isEmpty()) {
                    var userLocale: OrgLocale? = null
                    for (region in res.regions) {
                        var locales = region.locales

                        for (currentLocale in locales) {

                            // The first locale in any region that matches the profile locale wins.
                            // With no stored profile when the response arrives, nothing matches.
                            if (currentLocale.locale == getUserProfile()?.locale) {
                                userLocale = currentLocale
                                break
                            }
                        }

                        if (userLocale != null) {
                            break
                        }
                    }

                    // Each FAQ topic is flattened into one FaqQuestionEntity per question, tagged
                    // with the topic title. A locale with no FAQs, or no matching locale, clears
                    // the stored FAQs instead of keeping the previous ones.
                    val faqs = userLocale?.faq

                    if (userLocale != null && faqs != null && !faqs.isEmpty()) {

                        val newEvents: MutableList<FaqQuestionEntity> = ArrayList()
                        var events: List<FaqTopic> = userLocale.faq
                        for (section in events) {
                            val questions = section.questions
                            for (question in questions) {
                                val event = FaqQuestionEntity(question.question, question.answer, section.title)
                                newEvents.add(event)
                            }
                        }

                        dataSource.saveFaqs(newEvents)


                    } else {
                        Log.d("RepositoryImpl", "Cannot find locale or faq is empty: $userLocale")
                        dataSource.clearFaqs()
                    }

                    dataSource.saveOrganizationSettings(res)


                    // The DAO save happens before the main-thread publish, so observers that react
                    // by reading the DAO find the new settings.
                    executors.mainExecutor.execute {
                        orgSettingsLiveData.setValue(res)
                    }
                }
            } else {
                dataSource.clearFaqs()
            }


        })



    }

    /**
     * Sends one consent update per item and posts after each reply whether the success count has
     * reached the item count. Example: 3 items with all calls succeeding post false, false, true;
     * any single failure means true is never posted. An empty list sends nothing and posts no
     * value.
     */
    override fun hasCompletedItems(items: List<AgreementModel>): LiveData<Boolean> {

        val liveData = MutableLiveData<Boolean>()
        var completed = 0

        for (agreement: AgreementModel in items) {

            remoteDataSource.updateUserConsent(agreement.id, agreement.isAnswered).enqueue(ApiCallback(networkErrorLivaData) { data, success, error, etag, expectedCode ->

                if (success) completed++

                liveData.postValue(completed == items.size)

            })

        }

        return liveData


    }

    /**
     * Removes duplicate ids while keeping first-seen order, so ["a", "b", "a"] gives headers a and
     * b, each created with 0.
     */
    private fun toFaqTopics(ids: List<String>): List<FaqHeaderEntity> {

        val set = HashSet<String>()
        val uniques = ArrayList<String>()
        ids.forEach {
            if (set.add(it)) {
                uniques.add(it)
            }
        }

        return uniques.map { id ->

            FaqHeaderEntity(id, 0)
        }.toList()

    }

    /**
     * A negative id means there is no prerequisite (saveCallResult in getEnrollments stores -1
     * when the server gives none). Otherwise it needs an award with that id marked completed.
     * Because the negative check sits inside the loop, an empty list returns false; toAwardItems
     * only calls this while iterating a non-empty list.
     */
    private fun isPrerequisiteCompleted(awards: List<Award2>, prerequisiteAwardId: Int): Boolean {
        var found = false

        for (a in awards) {
            if (prerequisiteAwardId < 0) { found = true; break }
            else if (a.id == prerequisiteAwardId && a.completed) { found = true; break }
        }

        return found
    }

    /**
     * Each award's badges carry its prerequisite state, so an award whose prerequisite is
     * incomplete still lists its badges, but flagged as locked. Example: award 5 requiring award 3
     * gets true only if award 3 is in the list and completed.
     */
    private fun toAwardItems(awards: List<Award2>): List<AwardsGroupModel> {

        val items = ArrayList<AwardsGroupModel>()

        items.addAll(ArrayList<AwardsGroupModel>(awards.size).apply {


            awards.forEach { award ->


                val completed = isPrerequisiteCompleted(awards, award.prerequisiteAwardId)
                val awardItem = AwardsGroupModel(
                        id = award.id,
                        name = award.name,
                        position = award.position,
                        completed = award.completed,
                        badges = toBadgeItemsWithPrerequisite(award.badges, completed),
                        certificate = CertificateModel(award.id, award.certificate.name, award.certificate.disableCertificate),
                        prerequisiteAwardId = award.prerequisiteAwardId,
                        isPrerequisiteAwardCompleted = completed

                )

                add(awardItem)
            }


        })

        return items


    }

    private fun toBadgeItems(badges: List<BadgeEntity>): List<BadgeModel> {
        return ArrayList<BadgeModel>(badges.size).apply {
            badges.forEach {
                add(BadgeModel(id =  it.id, name =  it.name, description =  it.description, imageName =  it.imageFilename, imagePath =  it.imagePath))
            }
        }
    }

    /**
     * A missing tag id becomes an empty string.
     */
    private fun toBadgeItemsWithPrerequisite(badges: List<AwardBadgeEntity>, isPrerequisiteAwardCompleted: Boolean): List<BadgeModel> {
        return ArrayList<BadgeModel>(badges.size).apply {
            badges.forEach {
                val badge = BadgeModel(id =  it.id,
                        name = it.name,
                        description = it.description,
                        imageName = it.imageFilename,
                        imagePath = it.imagePath,
                        active = it.active,
                        type = it.type,
                        tagId = it.tagid ?: "",
                        isPrerequisiteAwardCompleted = isPrerequisiteAwardCompleted)
                add(badge)
            }
        }
    }

    /**
     * Null names and descriptions become empty strings, and every entity is keyed to the given
     * titleId for saveTitleBadges.
     */
    private fun toBadgeEntities(badges: List<Badge>, titleId: String): List<BadgeEntity> {
        return ArrayList<BadgeEntity>(badges.size).apply {
            badges.forEach {
                add(BadgeEntity(it.id,
                        titleId,
                        it.name ?: "",
                        it.description ?: "",
                        it.imagefilename,
                        it.imagepath))
            }
        }
    }

    /**
     * Needs at least one badge, with every badge active; an empty list returns false.
     */
    private fun allBadgesActive(badges: List<AwardBadgeEntity>): Boolean {
        val count = badges.filter { it.active }.count()
        return badges.isNotEmpty() && count == badges.size
    }

    /**
     * The type is lowercased with Locale.ENGLISH so the stored value does not vary with the device
     * locale.
     */
    private fun toBadgeModels(badges: List<Badge>, awardId: Int): List<AwardBadgeEntity> {
        return badges.map {
            AwardBadgeEntity(it.id, awardId, it.name
                    ?: "", it.description ?: "", it.imagefilename, it.imagepath, it.type.lowercase(Locale.ENGLISH), it.active, it.tagId)
        }.toList()
    }

    private fun toAgreementItems(agreements: List<Agreement>): List<AgreementModel> {

        return agreements.map {
            // The date is shown as dd/MM/yyyy, and an empty string is used when AppUtils.parseDate
            // returns null.
            AgreementModel(it.id, it.name, it.template, AppUtils.parseDate(it.date)?.toString("dd/MM/yyyy")
                    ?: "", it.version, it.fileName, it.filePath)
        }.toList()

    }

    /**
     * Null certificate fields become empty strings.
     */
    private fun toCertificateData(item: AwardCertificateData): AwardInfo {
        return AwardInfo(awardId = item.awardId, name = item.title ?: "", description = item.description
                ?: "", html = item.html ?: "", imageFilename = item.imageName ?: "",
                version = item.version ?: "", isAllBadgesActive = allBadgesActive(item.badges))
    }


    /**
     * Hooks for the awards list: it is read from the DAO through toAwardItems, refetched while
     * connected, and saved as award summaries plus a separate badge table.
     */
    override fun getEnrollments(): LiveData<Resource<List<AwardsGroupModel>>> {

        return object : NetworkBoundResource<List<AwardsGroupModel>, Awards>(executors) {

            override fun loadFromDb(): LiveData<List<AwardsGroupModel>> {
                return Transformations.map(dataSource.getAwards()) {
                    toAwardItems(it)
                }
            }

            override fun createCall(): LiveData<ApiResponse<Awards>> {
                return remoteDataSource.getAwardsLive()
            }

            override fun shouldFetch(data: List<AwardsGroupModel>?): Boolean {
                return connectionStateManager.isConnected()
            }

            override fun saveCallResult(item: Awards) {

                val awards: MutableList<AwardSummary> = ArrayList()
                val awardBadges: MutableList<AwardBadgeEntity> = ArrayList()

                // Badges are collected for all awards and saved in one batch after the summaries.
                // A missing prerequisite is stored as -1, which isPrerequisiteCompleted treats as
                // satisfied.
                for (a in item.awards) {
                    awardBadges.addAll(toBadgeModels(a.badges, a.id))

                    val awardId = a.prerequisiteAwardId

                    val awardSummary = AwardSummary(a.id, a.name, a.position, a.completed, AwardCertificate2(a.certificate.id, a.certificate.name ?: "", a.certificate.disableCertificate ?: false), awardId ?: -1)


                    awards.add(awardSummary)
                }

                dataSource.saveAwards(awards)
                dataSource.saveAwardBadges(awardBadges)
            }

            override fun createErrorResult(response: ApiErrorResponse<Awards>, newData: List<AwardsGroupModel>?): Resource<List<AwardsGroupModel>> {
                return when (response.code) {
                    // As in getTitleContent, a 404 is reported as success with the cached awards.
                    404 -> Resource.success(newData)
                    else -> Resource.error(response.errorMessage, newData)
                }
            }
        }.getResult()
    }


    /**
     * Agreements are not cached: loadFromDb supplies NullLiveData, saveCallResult writes nothing,
     * and createSuccessResult maps the network response straight into AgreementModel items, with a
     * null body giving an empty list.
     */
    override fun getAssignments(): LiveData<Resource<List<AgreementModel>>> {

        return object : NetworkBoundResource<List<AgreementModel>, List<Agreement>>(executors) {

            override fun loadFromDb(): LiveData<List<AgreementModel>> {
                return NullLiveData.create()
            }



            override fun shouldUseDbOnly() = true

            override fun createCall(): LiveData<ApiResponse<List<Agreement>>> {
                return remoteDataSource.getAgreementsLive()
            }

            override fun shouldFetch(data: List<AgreementModel>?): Boolean {
                return connectionStateManager.isConnected()
            }

            override fun saveCallResult(item: List<Agreement>) {

            }

            override fun createSuccessResult(response: List<Agreement>?): Resource<List<AgreementModel>> {
                return Resource.success(toAgreementItems(response ?: emptyList()))
            }
        }.getResult()


    }

    override fun getBadgeCount(): LiveData<Int> {
        return dataSource.getEventCount()
    }

    /**
     * Read directly from the DAO on each access, with nothing held in memory.
     */
    val organizationSettings: OrganizationSettings?
        get() = dataSource.getOrganizationSettings()

    /**
     * Republishes the stored settings on every call, before clearCache posts fresher ones. Because
     * it uses setValue, it must be called on the main thread.
     */
    override fun getOrgSettings2(): LiveData<OrganizationSettings?> {
        orgSettingsLiveData.setValue(dataSource.getOrganizationSettings())

        return orgSettingsLiveData
    }

    /**
     * Clears all stored data and resets the executors, unlike resetSettings, which only clears
     * titles.
     */
    override fun refreshSession() {
        dataSource.clearAllData()
        executors.resetExecutors()
    }

    override fun getUserProfile(): UserProfile? {
        return dataSource.getUserProfile()
    }


}
