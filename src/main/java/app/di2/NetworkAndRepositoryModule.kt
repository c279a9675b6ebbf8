/*
 * Builds the app's networking and data layers. A shared OkHttp builder yields a plain client and a
 * secure client, and Retrofit services built on a client all target ServerSettings.baseUrl. The
 * services are combined into a RemoteDataSource, which is handed to the repository implementations
 * together with the ContentDao, the executor provider and the network error LiveData. Certificate
 * pinning for the secure client comes from provideTrustManager, which decrypts pinned keys from
 * string resources. The parameters set the construction order: the DAO, the remote source and the
 * error LiveData come before any repository, and the trust manager comes before the secure client.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.deviceinfo.AndroidDeviceInfo
import app.deviceinfo.DeviceInfo
import app.download.DownloadManager2
import app.download.DownloadManagerImpl
import app.network.AuthInterceptor
import app.network.DownloadApiService
import app.network.HleApiService
import app.network.ApiService
import app.network.PinnedTrustManager
import app.network.RemoteDataSource
import app.network.RemoteRepositoryImpl
import app.network.ServerSettings
import app.persistence.ContentDao
import app.persistence.PersistentDataSource
import app.prefs.AppPreferences
import app.repository.DeepLinkHandler
import app.repository.EventRepository
import app.repository.HomeRepositoryImpl
import app.repository.HomeViewModel
import app.repository.LearningRepository
import app.repository.PlaylistRepository
import app.repository.PlaylistRepositoryImpl
import app.repository.RepositoryImpl
import app.repository.RepositoryImpl2
import app.repository.RepositoryImpl3
import app.repository.ResourceRepository
import app.repository.SearchRepository
import app.repository.SearchRepositoryImpl
import app.repository.UserSessionRepository
import app.state.TinCanManager
import app.ui.ApiCallAdapterFactory
import app.ui.ExecutorProvider
import com.hl.ecosystem.data.remote.models.Error
import com.hl.ecosystem.utils.ConnectionStateManager
import crypto.CryptoUtils
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Module that provides the HTTP clients, Retrofit services,
 * repository implementations, and related data infrastructure.
 */
class NetworkAndRepositoryModule {

    /**
     * Provides a custom SSLSocketFactory using the given trust manager.
     */
    private fun createSslSocketFactory(trustManager: X509TrustManager?): SSLSocketFactory? {
        Log.d("RepositoryModule", "SSLSocketFactory, trustManager:$trustManager")
        // A null trust manager skips TLS setup and falls through to return null, so the caller
        // keeps OkHttp's default socket factory.
        if (trustManager != null) {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets the platform pick its default. The single supplied trust manager decides
                // which server certificates are accepted.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                return sslContext.socketFactory
            } catch (assertionError: Throwable) {
                // Any failure from getInstance or init is logged and swallowed, leading to the
                // null return below.
                Log.e("RepositoryModule", "SSLSocketFactory", assertionError)
            }
        }
        // Null tells provideSecureOkHttpClient to leave the default socket factory in place.
        return null
    }

    /**
     * Reads an encrypted string resource and decrypts it with a key
     * derived from the package name and version code.
     */
    private fun readEncryptedConfigValue(context: Context, resKey: String): String? {
        try {
            // Flags 0 request only basic package info. Looking up the app's own package is the
            // call that can throw NameNotFoundException.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode = packageInfo.versionCode
            val packageName = packageInfo.packageName
            // resKey must name an existing string resource. Otherwise getIdentifier returns 0 and
            // getString throws, and the catch below does not handle that exception.
            val encryptedValue = context.getString(
                context.resources.getIdentifier(resKey, "string", context.packageName),
            )
            Log.d("AppSettings", "encPublicKey: $encryptedValue")
            // An empty resource value returns null without decrypting, and provideTrustManager
            // treats that as a key that is not configured.
            if (!TextUtils.isEmpty(encryptedValue)) {
                // The key text is the package name followed directly by the version code. For
                // example, package "app.x" at version 7 gives "app.x7", so the stored ciphertext
                // has to match the current version code. The 16 is passed through unchanged.
                return CryptoUtils.decrypt(packageName + versionCode, encryptedValue, 16)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only the package lookup failure is caught here. Its stack trace is printed and the
            // method returns null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Creates a base HTTP client builder with 30 second timeouts and logging disabled.
     */
    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        // Each call returns a fresh builder, so the plain and secure clients can add different
        // interceptors and socket factories without affecting each other.
        return OkHttpClient.Builder().apply {
            // 30000 ms is 30 s, used for each of connect, read and write.
            connectTimeout(30000L, TimeUnit.MILLISECONDS)
            readTimeout(30000L, TimeUnit.MILLISECONDS)
            writeTimeout(30000L, TimeUnit.MILLISECONDS)
            // At Level.NONE the interceptor stays in the chain but logs nothing. Changing the
            // level here changes logging for every client built from this builder.
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        }
    }

    fun provideRepository(
        context: Context,
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        downloadManager: DownloadManager2,
        tinCanManagerModel: TinCanManager,
        connectionStateManager: ConnectionStateManager,
        userRepo: UserSessionRepository,
        networkErrorLivaData: MutableLiveData<Error>,
    ): ResourceRepository {
        // RepositoryImpl's constructor arguments are ordered differently from the parameters:
        // userRepo comes before tinCanManagerModel and networkErrorLivaData comes last. Keep the
        // positions aligned with the constructor when editing.
        return RepositoryImpl(
            context,
            dataSource,
            remoteDataSource,
            executors,
            downloadManager,
            userRepo, tinCanManagerModel, networkErrorLivaData
        )
    }

    fun provideDeviceRepository(
        dataSource: ContentDao,
        executors: ExecutorProvider,
        remoteDataSource: RemoteDataSource,
        downloadManager: DownloadManager2,
        connectionStateManager: ConnectionStateManager,
    ): DeepLinkHandler {
        // provideLocalRepository consumes this DeepLinkHandler, so it has to be built before the
        // LearningRepository.
        return HomeViewModel(
            executors, dataSource, remoteDataSource, downloadManager,
            connectionStateManager,
        )
    }

    fun provideDeviceInfoDataSource(context: Application): DeviceInfo {
        // provideUserRepository is the consumer of this DeviceInfo.
        return AndroidDeviceInfo(context)
    }

    fun provideDownloadManager(
        application: Application,
        dataSource: ContentDao,
    ): DownloadManager2 {
        // The download manager is built on the ContentDao that is passed in, the same kind of DAO
        // the repositories receive.
        return DownloadManagerImpl(application, dataSource)
    }

    fun provideDownloadApiService(okHttpClient: OkHttpClient): DownloadApiService {
        // The trailing "/" is appended because Retrofit rejects a base URL whose path does not end
        // in a slash.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(okHttpClient)
            .build()
            .create(DownloadApiService::class.java)
    }

    fun provideDownloadExternalApiService(okHttpClient: OkHttpClient): DownloadApiService {
        // This is built the same way as provideDownloadApiService. Any difference between the
        // local and external services comes only from the OkHttpClient the caller supplies.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(okHttpClient)
            .build()
            .create(DownloadApiService::class.java)
    }

    fun provideSyncRepository(
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        networkErrorLivaData: MutableLiveData<Error>,
        connectionStateManager: ConnectionStateManager,
        userRepo: UserSessionRepository,
    ): EventRepository {
        // Here the executors come before the remote data source, the reverse of RepositoryImpl's
        // order.
        return RepositoryImpl2(
            dataSource,
            executors,
            remoteDataSource,
            connectionStateManager,
            userRepo,
            networkErrorLivaData,
        )
    }

    fun provideHleApiService(okHttpClient: OkHttpClient): HleApiService {
        // Only the HLE service gets a custom Gson. Date fields use a pattern with no offset, so
        // they are read and written in the device's default time zone.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(okHttpClient)
            .build()
            .create(HleApiService::class.java)
    }

    fun provideNetworkErrorLiveData(): MutableLiveData<Error> {
        // A new instance is created on each call. Repositories and NetworkErrorModule see the same
        // errors only when they are given this same instance.
        return MutableLiveData()
    }

    fun provideNxApiService(okHttpClient: OkHttpClient): ApiService {
        // Built with the default Gson and ApiCallAdapterFactory.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
    }

    fun provideOkHttpClient(dataSource: ContentDao): OkHttpClient {
        // The plain client has only the base timeouts and logging. It adds no auth interceptor and
        // uses the platform's default TLS trust.
        val builder = createHttpClientBuilder()
        return builder.build()
    }

    fun provideSecureOkHttpClient(
        dataSource: ContentDao,
        trustManager: X509TrustManager?,
    ): OkHttpClient {
        val builder = createHttpClientBuilder()
        // The auth interceptor is added after the logging interceptor, so it runs later in the
        // application interceptor chain.
        builder.addInterceptor(AuthInterceptor(dataSource))
        val sslSocketFactory = createSslSocketFactory(trustManager)
        // A factory is returned only when trustManager was non-null and TLS init succeeded, so the
        // non-null assertion below cannot fail. Otherwise the client keeps default trust.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager!!)
        }
        return builder.build()
    }

    fun provideDataSource(
        executors: ExecutorProvider,
        context: Application,
        sharedPreferenceUtils: AppPreferences,
        tinCanManagerModel: TinCanManager,
    ): ContentDao {
        // PersistentDataSource receives executors.singleThreadExecutor rather than the whole
        // provider, plus the preferences and the Tin Can manager.
        return PersistentDataSource(
            executors.singleThreadExecutor,
            context, sharedPreferenceUtils,
            tinCanManagerModel,
        )
    }

    fun provideUserSyncRepository(
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        networkErrorLivaData: androidx.lifecycle.MutableLiveData<Error>,
        connectionStateManager: ConnectionStateManager,
        userRepo: UserSessionRepository,
    ): PlaylistRepository {
        // PlaylistRepositoryImpl takes the error LiveData before connectionStateManager, the
        // reverse of RepositoryImpl2.
        return PlaylistRepositoryImpl(
            dataSource,
            executors,
            remoteDataSource,
            networkErrorLivaData,
            connectionStateManager,
            userRepo,
        )
    }

    /**
     * Provides the Remote Data Source
     *
     * @param nxApiService The NX api service
     * @param hleApiService The HLE api service
     * @return a Remote Data Source
     */
    fun provideRemoteDataSource(
        nxApiService: ApiService,
        hleApiService: HleApiService,
        downloadLocal: DownloadApiService,
        downloadExternal: DownloadApiService,
    ): RemoteDataSource {
        // The two DownloadApiService instances are told apart only by position: the first goes in
        // as local, the second as external.
        return RemoteRepositoryImpl(
            nxApiService, hleApiService, downloadLocal,
            downloadExternal,
        )
    }

    fun provideLocalRepository(
        context: Context,
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        downloadManager: DownloadManager2,
        tinCanManagerModel: TinCanManager,
        connectionStateManager: ConnectionStateManager,
        userRepo: UserSessionRepository,
        networkErrorLivaData: MutableLiveData<Error>,
        deepLinkRepo: DeepLinkHandler,
    ): LearningRepository {
        // HomeRepositoryImpl receives deepLinkRepo last.
        return HomeRepositoryImpl(
            dataSource, remoteDataSource, executors, downloadManager,
            connectionStateManager, userRepo, networkErrorLivaData, deepLinkRepo,
        )
    }

    fun provideContentRepository(
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        networkErrorLivaData: MutableLiveData<Error>,
    ): SearchRepository {
        // SearchRepositoryImpl is given only the DAO, the remote source, the executors and the
        // error LiveData.
        return SearchRepositoryImpl(
            dataSource, remoteDataSource, executors,
            networkErrorLivaData,
        )
    }

    fun provideSharedPreferenceUtils(context: Context): AppPreferences {
        // provideDataSource consumes these preferences.
        return AppPreferences(context)
    }

    /**
     * Returns null when neither pinned public key is configured.
     */
    fun provideTrustManager(context: Context): X509TrustManager? {
        var pubKey = readEncryptedConfigValue(context, "PUBLIC_KEY")
        // A failed or missing read becomes "", so the emptiness test below treats failures and
        // blank values the same way.
        if (pubKey == null) {
            pubKey = ""
        }
        var secondPubKey = readEncryptedConfigValue(context, "SECOND_PUBLIC_KEY")
        if (secondPubKey == null) {
            secondPubKey = ""
        }
        // Pinning is on when at least one key is non-empty. For example, first key "" with a
        // non-empty second key still yields a PinnedTrustManager with an empty first key.
        return if (TextUtils.isEmpty(pubKey) && TextUtils.isEmpty(secondPubKey)) {
            null
        } else PinnedTrustManager(pubKey, secondPubKey)
    }

    fun provideUserRepository(
        dataSource: ContentDao,
        remoteDataSource: RemoteDataSource,
        executors: ExecutorProvider,
        networkErrorLivaData: MutableLiveData<Error>,
        connectionStateManager: ConnectionStateManager,
        deviceInfoDataSource: DeviceInfo,
    ): UserSessionRepository {
        // RepositoryImpl3 is the repository here that takes DeviceInfo.
        return app.repository.RepositoryImpl3(
            dataSource,
            executors,
            remoteDataSource,
            connectionStateManager,
            networkErrorLivaData,
            deviceInfoDataSource,
        )
    }

    fun provideNxApiServiceLite(okHttpClient: OkHttpClient): ApiService {
        // This variant omits ApiCallAdapterFactory, so ApiService methods called through it need
        // return types that Retrofit supports without an extra adapter factory.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
    }
}
