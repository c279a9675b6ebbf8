/*
 * Runs as a WorkManager coroutine worker that brings the local repositories up to date for a
 * logged-in user. doWork runs on the IO dispatcher and fails when there is no logged-in profile.
 * When the profile's cleanSP flag is set, it first clears the database. With pending answers it
 * runs performSync once. Otherwise it starts event, playlist, selection and filter jobs in
 * parallel while retryLoop polls the learning repository's syncing state. Both success paths
 * return output data with the home-screen flag set to true.
 */
package com.hl.ecosystem.data.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.contentplay.ContentPlayer
import javax.inject.Provider
import app.repository.EventRepository
import app.repository.LearningRepository
import app.repository.PlaylistRepository
import app.repository.ResourceRepository
import app.repository.UserSessionRepository
import app.work.WorkerCreator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncDbWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val repository: LearningRepository,
  private val userRepo: UserSessionRepository,
  private val playlistsRepo: PlaylistRepository,
  private val contentRepository: ResourceRepository,
  private val eventsRep: EventRepository,
  private val contentPlayManager: ContentPlayer
) : CoroutineWorker(context, workerParameters) {

  companion object {
    private const val SYNC_TYPE_KEY = "fullSync"
    private const val HOME_SCREEN_SYNC_COMPLETE_KEY = "homeScreenSynced"
  }

  /**
   * Each createWorker call takes fresh repositories from the providers, while every worker shares
   * the one ContentPlayer instance.
   */
  class SyncDbWorkerFactory(
    private val repositoryProvider: Provider<LearningRepository>,
    private val userRepoProvider: Provider<UserSessionRepository>,
    private val playlistsRepoProvider: Provider<PlaylistRepository>,
    private val contentRepoProvider: Provider<ResourceRepository>,
    private val eventsRepoProvider: Provider<EventRepository>,
    private val contentPlayManager: ContentPlayer
  ) : WorkerCreator {
    override fun createWorker(context: Context, params: WorkerParameters): ListenableWorker {
      return SyncDbWorker(
        context = context,
        workerParameters = params,
        repository = repositoryProvider.get(),
        userRepo = userRepoProvider.get(),
        playlistsRepo = playlistsRepoProvider.get(),
        contentRepository = contentRepoProvider.get(),
        eventsRep = eventsRepoProvider.get(),
        contentPlayManager = contentPlayManager
      )
    }
  }

  // Delays in seconds between sync checks
  private val retryDelays = intArrayOf(1, 5, 10, 15, 30, 30, 30)
  /**
   * Six for the seven delays, so currentRetry never passes the last index: shouldEndRetries
   * returns before incrementing once it reaches six.
   */
  private val maxRetries: Int = retryDelays.size - 1
  private var currentRetry: Int = 0

  /**
   * For example, with currentRetry at 2 this is 10 * 1000 = 10000 ms.
   */
  private val currentDelay: Int
    get() = retryDelays[currentRetry] * 1000

  /**
   * Stops once the repository reports syncing, running a non-full sync first, or once the last
   * delay is reached; both cases mark the repository loaded.
   */
  private fun shouldEndRetries(): Boolean {
    val maxRetriesReached = currentRetry == maxRetries
    val isSyncing = repository.isSyncing()

    if (isSyncing || maxRetriesReached) {
      if (isSyncing) {
        performSync(false)
      }
      repository.setLoaded(true)
      return true
    }
    currentRetry++
    return false
  }

  private suspend fun retryLoop() {
    var endRetries = false
    try {
      while (!endRetries) {
        endRetries = shouldEndRetries()
        // The wait uses the index already incremented by the check, so the waits run 5, 10, 15,
        // 30, 30, 30 and 30 seconds, 150 seconds in the worst case, and a wait still follows the
        // final check.
        delay(currentDelay.toLong())
      }
    } catch (e: CancellationException) {
      // A cancelled worker has not synced: the loaded flag stays as it is
      throw e
    } catch (e: Exception) {
      // Any failure ends the retry loop
      Log.e("SyncDbWorker", "retry loop failed", e)
      repository.setLoaded(true)
    }
  }

  /**
   * A full sync resets filters, selection, playlists and events, while a non-full sync refreshes
   * lessons instead; the cache is cleared in both.
   */
  private fun performSync(fullSync: Boolean) {
    Log.d("SyncDbWorker", "fullSync: $fullSync")
    if (fullSync) {
      repository.isSyncing()
      repository.clearFilters()
      repository.clearSelection()
      playlistsRepo.syncPlaylists()
      eventsRep.clearEvents()
      eventsRep.syncEvents()
    }
    Log.d(
      "SyncDbWorker",
      "isContentPlaying: ${contentPlayManager.hasCurrentModel()}, if true then ignores states and scorm sync"
    )
    // While the player holds a model, the refresh and state reset are skipped so the playing
    // content keeps its state.
    if (!contentPlayManager.hasCurrentModel()) {
      contentRepository.refreshAll()
      contentRepository.resetState()
    }
    contentRepository.clearCache()
    if (!fullSync) {
      repository.refreshLessons()
    }
  }

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    val profile = userRepo.getUserProfile()
    if (profile == null || !profile.isLoggedIn) {
      return@withContext Result.failure()
    }
    if (profile.cleanSP) {
      userRepo.clearDatabase()
      // The flag is cleared and stored so the wipe happens on one run only.
      profile.cleanSP = false
      userRepo.storeUserProfile(profile, false)
    }
    val hasPendingAnswers = repository.hasPendingAnswers()
    if (hasPendingAnswers) {
      // Without the key in the input data, this is a non-full sync.
      val fullSync = inputData.getBoolean(SYNC_TYPE_KEY, false)
      performSync(fullSync)
      return@withContext Result.success(
        Data.Builder().putBoolean(HOME_SCREEN_SYNC_COMPLETE_KEY, true).build()
      )
    }

    // These jobs are children of the withContext scope, so doWork returns only after all of them
    // finish, and an exception in one cancels the others.
    launch {
      eventsRep.clearEvents()
      eventsRep.syncEvents()
    }
    launch {
      playlistsRepo.syncPlaylists()
    }
    launch {
      repository.clearSelection()
    }
    val retry = async {
      retryLoop()
    }
    val filters = async {
      repository.clearFilters()
    }
    // Awaiting rethrows any exception from the retry loop or the filter reset, so success is
    // reported only after both complete.
    retry.await()
    filters.await()
    return@withContext Result.success(
      Data.Builder().putBoolean(HOME_SCREEN_SYNC_COMPLETE_KEY, true).build()
    )
  }
}
