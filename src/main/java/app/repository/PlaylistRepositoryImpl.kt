/*
 * Keeps a local playlist store in step with the remote playlist API and exposes the stored data as
 * LiveData for the UI. Remote lists are turned into PlaylistEntity maps keyed by id and saved
 * through ContentDao, and observers get DAO LiveData mapped into PlaylistModel, PlaylistItem or
 * PlaylistItemModel values. Writes go to the server first, or are applied locally first, and their
 * callbacks either re-fetch the list through clearPlaylists or adjust DAO rows. DAO writes in
 * callbacks are queued on singleThreadExecutor, and results for the UI go through mainExecutor.
 * Network failures are posted to the shared networkErrorLivaData, and a playlist id of 0 resolves
 * to the first stored playlist.
 */
package app.repository

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import okhttp3.ResponseBody as GenericResponse
import com.hl.ecosystem.data.remote.models.ApiErrorResponse
import com.hl.ecosystem.data.remote.models.ApiResponse
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.data.remote.models.PlayListTitles
import com.hl.ecosystem.data.remote.models.Playlist
import com.hl.ecosystem.data.remote.models.PlaylistInfoModel
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.catalog.TITLE_STATUS
import com.hl.ecosystem.utils.ConnectionStateManager
import app.ui.ExecutorProvider
import app.content.ContentType
import entities.TitleEntity
import app.network.RemoteDataSource
import app.network.ApiCallback
import org.joda.time.LocalDate
import app.persistence.ContentDao
import app.persistence.PlaylistEntity
import app.playlist.PlaylistItem
import app.playlist.ui.PlaylistItemModel
import app.playlist.ui.PlaylistModel
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * networkErrorLivaData is the one error sink shared by every call here; ApiCallback receives it
 * and the blocking fetch posts to it directly.
 */
class PlaylistRepositoryImpl(private val dataSource: ContentDao,
                             private val executors: ExecutorProvider,
                             private val remoteDataSource: RemoteDataSource,
                             private val networkErrorLivaData: MutableLiveData<com.hl.ecosystem.data.remote.models.Error>,
                             private val connectionStateManager: ConnectionStateManager,
                             private val userRepo: UserSessionRepository) : PlaylistRepository {

    /**
     * Runs the request with execute(), so the calling thread blocks until the response arrives; on
     * Android this must not be the main thread. When noError is true, both an IOException and an
     * empty body stay silent.
     */
    fun fetchPlaylists(noError: Boolean) {
        if (!userRepo.isLoggedIn()) {
            return
        }
        try {
            val response = remoteDataSource.getPlaylists().execute()
            if (response.isSuccessful) {
                val playlists = response.body()
                // Only a successful response reaches here, and turning it into entities and saving
                // them is handed to the single-thread executor.
                executors.singleThreadExecutor.execute {
                    handlePlaylistsResponse(playlists, noError, response)
                }
            }
        } catch (e: IOException) {
            Log.v("RepositoryImpl", "call failed: $e")
            if (!noError) {
                networkErrorLivaData.postValue(Error("call failed: ${e.message}"))
            }
        }
    }

    /**
     * Turns the response into one PlaylistEntity per id, with the type lowercased, and saves them
     * in one call.
     */
    private fun handlePlaylistsResponse(playlists: List<Playlist>?,
                                        noError: Boolean,
                                        response: Response<List<Playlist>>) {
        if (playlists != null && playlists.isNotEmpty()) {
            val playlistEntities = LinkedHashMap<Int, PlaylistEntity>()
            for (p in playlists) {
                // With the id as key, a repeated id overwrites the earlier entry but keeps its
                // first position, so ids [4, 9, 4] save two entities in order 4, 9 with the later
                // data for 4.
                playlistEntities[p.id] = PlaylistEntity(
                        p.id,
                        p.name,
                        p.description,
                        p.type.lowercase(Locale.ENGLISH)
                )
            }

            dataSource.savePlaylists(playlistEntities)
        } else if (!noError) {
            // A null or empty body counts as an error and reports the HTTP message and code,
            // unless noError is set.
            networkErrorLivaData.postValue(Error(response.message(), response.code()))
        }
    }

    override fun refreshPlaylist(playlistId: Int) {
        // The local delete is queued without waiting for the remote removal. On success, playlists are
        // re-fetched.
        executors.singleThreadExecutor.execute { deletePlaylistLocally(playlistId) }
        // The call finishes only with the flag set to true, and only that case re-fetches the list
        // through clearPlaylists.
        remoteDataSource.removePlaylist(playlistId).enqueue(ApiCallback(networkErrorLivaData, isWriteOperation = true, isBackground = false, 404, defaultHandler = { _, success, _, _, _ ->
            if (success) {
                clearPlaylists()
            }
        }))
    }

    override fun deletePlaylist(playlistId: Int) {
        // Reads the playlist info from the server and stores the contributor's display name on the
        // local row. The DAO write runs on the single-thread executor even when the call fails,
        // but it only writes on success with a body.
        remoteDataSource.getPlaylistInfo(playlistId.toString()).enqueue(ApiCallback<PlaylistInfoModel>(networkErrorLivaData, isWriteOperation = false, isBackground = false, 404, defaultHandler = { response, success, _, _, _ ->
            executors.singleThreadExecutor.execute {
                if (success && response != null) {
                    // Joins the first and last names: first X with last Y gives "X Y", a null
                    // first name gives " Y", and an empty last name leaves just "X".
                    val contributorName = StringBuilder()
                    contributorName.append(response.contributorFirstName
                            ?: "")
                    if (!TextUtils.isEmpty(response.contributorLastName))
                        contributorName.append(" ")
                            .append(response.contributorLastName)
                    dataSource.updatePlaylistContributor(playlistId, contributorName.toString())
                }
            }
        }))
    }

    private fun deletePlaylistLocally(playlistId: Int) {
        dataSource.deletePlaylist(playlistId)
    }

    override fun observePlaylistsByType(type: String): LiveData<List<PlaylistModel>> {
        // Every change to the stored playlists of this type emits a fresh mapped list.
        return Transformations.map(dataSource.getPlaylistsLive(type)) { newData -> transformPlaylists(newData) }
    }

    override fun observePlaylist(playlistId: Int): LiveData<PlaylistModel> {
        val liveData = Transformations.map(dataSource.getPlaylist(playlistId)) { newData -> transformPlaylist(newData) }
        return liveData
    }

    /**
     * A missing row maps to a placeholder model with empty strings and id 0 instead of null.
     */
    private fun transformPlaylist(pl: PlaylistEntity?): PlaylistModel {
        if (pl != null) {
            return PlaylistModel(pl.name ?: "", pl.playlistId, pl.description ?: "", pl.type, pl.contentContributorName ?: "")
        }
        return PlaylistModel("", 0, "", "")
    }

    /**
     * Lowercases the type, as the single-item mapping above does not, and turns null name,
     * description and contributor into empty strings.
     */
    private fun transformPlaylists(source: List<PlaylistEntity>): List<PlaylistModel> {
        val results = ArrayList<PlaylistModel>()
        source.mapTo(results) {
            PlaylistModel(it.name ?: "", it.playlistId, it.description ?: "",
                    it.type?.lowercase(Locale.ENGLISH), it.contentContributorName ?: "")
        }
        return results
    }

    /**
     * Re-fetches all playlists asynchronously and saves them in the same shape as
     * handlePlaylistsResponse. A failed or empty response leaves the store untouched and posts
     * nothing from here.
     */
    override fun clearPlaylists() {
        if (!userRepo.isLoggedIn()) {
            return
        }
        return remoteDataSource.getPlaylists().enqueue(ApiCallback<List<Playlist>>(networkErrorLivaData, isWriteOperation = false, isBackground = true, defaultHandler = { newData, success, _, _, _ ->
            if (success) {
                executors.singleThreadExecutor.execute {
                    if (newData != null && newData.isNotEmpty()) {
                        val playlistEntities = LinkedHashMap<Int, PlaylistEntity>()
                        for (p in newData) {
                            playlistEntities[p.id] = PlaylistEntity(
                                    p.id,
                                    p.name,
                                    p.description,
                                    p.type.lowercase(Locale.ENGLISH)
                            )
                        }
                        dataSource.savePlaylists(playlistEntities)
                    }
                }
            }
        }))
    }

    override fun observePlaylistsForTitle(titleId: String): LiveData<List<PlaylistItem>?> {
        // Each change to the "self" playlists starts a new server lookup for this title, so the
        // mediator can emit once per DAO change.
        val result = MediatorLiveData<List<PlaylistItem>?>()
        result.addSource(dataSource.getPlaylistsLive("self"))
        {
            fetchTitlePlaylists(titleId, result, it)
        }
        return result
    }

    /**
     * The receiver gets 200 on success, 409 when the call failed with status true, and 400
     * otherwise, always on the main executor.
     */
    override fun renamePlaylist(playlistId: Int, title: String, description: String, receiver: (Int) -> Unit) {
        remoteDataSource.updatePlaylist(playlistId, title, description).enqueue(
                ApiCallback<GenericResponse>(networkErrorLivaData, isWriteOperation = true, isBackground = false, 409, defaultHandler = { _, success, _, _, status ->
                    if (success) {
                        clearPlaylists()
                    }
                    executors.mainExecutor.execute { receiver(if (success) 200 else if (status) 409 else 400) }
                }))
    }

    /**
     * Same result codes as renamePlaylist; the list is re-fetched only when both the call succeeds
     * and reload is true.
     */
    override fun createPlaylist(title: String, description: String, receiver: (Int) -> Unit, reload: Boolean) {
        remoteDataSource.createPlaylist(title, description).enqueue(
                ApiCallback<GenericResponse>(networkErrorLivaData, isWriteOperation = true, isBackground = false, 409, defaultHandler = { _, success, _, _, status ->
                    if (success) {
                        if (reload) {
                            clearPlaylists()
                        }
                    }
                    executors.mainExecutor.execute { receiver(if (success) 200 else if (status) 409 else 400) }
                }))
    }

    /**
     * Queued so that the DAO reads and the optimistic write in addTitleToPlaylistLocally stay off
     * the caller's thread.
     */
    override fun addTitleToPlaylist(playlistId: Int, titleId: String) {
        executors.singleThreadExecutor.execute { addTitleToPlaylistLocally(playlistId, titleId) }
    }

    /**
     * With no local "self" playlists, no request is made and an empty list is posted.
     */
    private fun fetchTitlePlaylists(titleId: String, result: MediatorLiveData<List<PlaylistItem>?>, newData: List<PlaylistEntity>?) {
        if (newData != null && newData.isNotEmpty()) {
            remoteDataSource.getTitlePlaylists(titleId).enqueue(ApiCallback<List<Playlist>>(
                    networkErrorLivaData, isWriteOperation = false, isBackground = true,
                    defaultHandler = { response, success, _, _, _ ->
                        executors.singleThreadExecutor.execute {
                            // Reads the stored playlists again when the response arrives rather
                            // than reusing newData; every item starts unmarked.
                            val results = toPlaylistItems(dataSource.getPlaylistsByType("self"))
                            if (success && response != null && response.isNotEmpty()) {
                                val playlistIds = ArrayList<Int>()
                                for (r in response) {
                                    playlistIds.add(r.id)
                                }

                                // Marks the playlists the server lists for this title, so local
                                // ids [3, 5, 7] and a response with [5] mark only 5 as both
                                // containing and selected. A failed call leaves all items
                                // unmarked.
                                for (r in results) {
                                    r.containsTitle = playlistIds.contains(r.playlistId)
                                    r.selected = r.containsTitle
                                }
                            }
                            // postValue would accept any thread, but it is sent through the main
                            // executor here.
                            executors.mainExecutor.execute {
                                result.postValue(results)
                            }
                        }
                    }))
        } else {
            result.postValue(emptyList())
        }
    }

    /**
     * Every item is built with the flag false, which fetchTitlePlaylists later sets per playlist.
     */
    private fun toPlaylistItems(source: List<PlaylistEntity>): List<PlaylistItem> {
        val results = ArrayList<PlaylistItem>()
        source.mapTo(results) {
            PlaylistItem(it.name ?: "", it.playlistId, it.description
                    ?: "", false)
        }
        return results
    }

    /**
     * The anonymous NetworkBoundResource decides through these overrides when to read the cache,
     * when to fetch and how to store the fetched titles.
     */
    override fun observePlaylistItems(playlistId: Int): LiveData<Resource<List<PlaylistItemModel>>> {
        return object : NetworkBoundResource<List<PlaylistItemModel>, PlayListTitles>(
                executors
        ) {
            /**
             * Starts as the requested id and may be replaced once in onFetchFinished, so
             * loadFromDb, createCall and saveCallResult read it each time instead of the
             * parameter.
             */
            var parentPlayListId = playlistId

            /**
             * Only the id 0 request reads the cache first.
             */
            override fun useCacheFirst() = playlistId == 0

            override fun loadFromDb(): LiveData<List<PlaylistItemModel>> {
                return Transformations.map(dataSource.getPlaylistTitles(parentPlayListId))
                { newData -> mapTitleItems(newData, parentPlayListId) }
            }

            /**
             * Fetches whenever there is a connection, whatever the cache holds.
             */
            override fun shouldFetch(data: List<PlaylistItemModel>?): Boolean {
                return connectionStateManager.isConnected
            }

            override fun createErrorResult(response: ApiErrorResponse<PlayListTitles>, newData: List<PlaylistItemModel>?): Resource<List<PlaylistItemModel>> {
                // A 404 is not an error here: it returns success with whatever data is cached.
                return if (response.code == HttpURLConnection.HTTP_NOT_FOUND) Resource.success(newData)
                else Resource.error(response.errorMessage, newData)
            }

            /**
             * Stores the playlist's title ids first, then sends each title's type and id as a pair
             * to updateTitles.
             */
            override fun saveCallResult(item: PlayListTitles) {
                val playlistId = parentPlayListId
                val titleIds = item.titles.map { it.id }
                dataSource.savePlaylistTitles(playlistId, titleIds)
                val titles = ArrayList<Pair<Int, String>>()
                for (title in item.titles) {
                    val type = title.type
                    titles.add(Pair(type, title.id))
                }

                dataSource.updateTitles(titles)
            }

            override fun createCall(): LiveData<ApiResponse<PlayListTitles>> {
                return remoteDataSource.getPlaylistTitlesLive(parentPlayListId)
            }

            /**
             * After a fetch for id 0, parentPlayListId moves to the first stored playlist. The data is
             * reloaded on the main executor. This is how an id of 0 resolves to a real playlist.
             */
            override fun onFetchFinished() {
                val playlists = dataSource.getPlaylists()
                if (playlistId == 0 && playlists != null && playlists.isNotEmpty()) {
                    parentPlayListId = playlists[0].playlistId
                }
                executors.mainExecutor.execute { reload() }
            }
        }.getResult()
    }

    /**
     * Maps each stored title into the UI model and ties it to the given playlist id.
     */
    private fun mapTitleItems(source: List<TitleEntity>, playListId: Int): List<PlaylistItemModel> {
        val results = ArrayList<PlaylistItemModel>()
        for (it in source) {
            // Downloaded titles use launchUrl as the image URL and the others use resource.
            val imgUrl = if (it.downloaded) (it.launchUrl) else (it.resource)
            // PDF and EPUB titles can never stream, whatever canStream says; the match is exact
            // and case-sensitive.
            val contentType = if (it?.contentType == ContentType.PDF.name || it?.contentType == ContentType.EPUB.name) false else it.canStream
            val mediaType = try {
                // Uppercases before the enum lookup so "video" finds VIDEO if that constant
                // exists; any unknown name throws and falls back to NONE.
                it.contentType.uppercase(Locale.ENGLISH).let { ContentType.valueOf(it) }
            } catch (e: IllegalArgumentException) {
                ContentType.NONE
            }

            // watchingDateStarted is set to the current date when the item is mapped, and a null
            // imageSetId becomes an empty string.
            results.add(PlaylistItemModel(it.titleId, it.contentId, it.resourceId, 0, launchUrl = imgUrl, isDownloaded = it.downloaded, canStream = contentType, canDownload = it.canDownload,
                    titleName = it.title, "", contentType = mediaType, "", 0, watchingDateStarted = LocalDate.now(), "", status = TITLE_STATUS.getTitleStatus(it.status), playListId = playListId,
                    imageSetId = (it.imageSetId
                            ?: ""), duration = it.duration, hleContentType = it.hleContentType, isLocked = it.isLocked, isAccessible = it.visible))
        }
        return results
    }

    /**
     * Blocks the caller like fetchPlaylists, and with noError true no error is posted.
     */
    override fun syncPlaylists() {
        fetchPlaylists(true)
    }

    /**
     * Applies the change locally before the server call and reconciles the row in the callback.
     */
    private fun addTitleToPlaylistLocally(playlistId: Int, titleId: String) {
        var playlistId = playlistId
        val playlists = dataSource.getPlaylists()
        // With no stored playlists, nothing happens locally or remotely.
        if (playlists == null || playlists.isEmpty()) {
            return
        }
        // Id 0 means the first stored playlist, the same rule observePlaylistItems uses.
        if (playlistId == 0) {
            playlistId = playlists[0].playlistId
        }
        // The row is marked before the request is sent, so observers see the title added at once.
        dataSource.updatePlayListTitle(playlistId, titleId, true)

        val targetPlaylistId = playlistId
        // The callback uses targetPlaylistId, the id resolved above, so an id of 0 is never sent
        // or written in the callback.
        remoteDataSource.addTitleToPlaylist(playlistId, titleId)
                .enqueue(ApiCallback<GenericResponse>(
                        networkErrorLivaData, isWriteOperation = true, isBackground = false, 404,
                        defaultHandler = { _, success, _, _, status ->
                            executors.singleThreadExecutor.execute {
                                // On success the title stays marked in the playlist, and status
                                // deletes the title row locally. Any other
                                // outcome calls the two-argument updatePlayListTitle overload for
                                // the same playlist.
                                if (success)
                                    dataSource.updatePlayListTitle(targetPlaylistId, titleId, true)
                                else if (status)
                                    dataSource.deleteTitle(titleId)
                                else
                                    dataSource.updatePlayListTitle(targetPlaylistId, titleId)
                            }
                        }))
    }

    override fun removeTitleFromPlaylist(playlistId: Int, titleId: String) {
        executors.singleThreadExecutor.execute { removeTitleFromPlaylistLocally(playlistId, titleId) }
    }

    /**
     * Same lookup and id 0 rule as adding; with no stored playlists the request is never sent.
     */
    private fun removeTitleFromPlaylistLocally(playlistId: Int, titleId: String) {
        var playlistId = playlistId
        val playlists = dataSource.getPlaylists()
        if (playlists == null || playlists.isEmpty()) {
            return
        }
        if (playlistId == 0) {
            playlistId = playlists[0].playlistId
        }
        // Unlike adding, removal changes nothing locally until the server reports success. On failure
        // the local row stays.
        val targetPlaylistId = playlistId
        remoteDataSource.removeTitleFromPlaylist(playlistId, titleId).enqueue(ApiCallback<GenericResponse>(
                networkErrorLivaData, isWriteOperation = true,
                defaultHandler = { _, success, _, _, _ ->
                    executors.singleThreadExecutor.execute {
                        if (success) {
                            // Removes only the link for the resolved playlist, queued on the same
                            // single-thread executor as the other DAO writes.
                            dataSource.deletePlaylistTitle(targetPlaylistId, titleId)
                        }
                    }
                }))
    }
}
