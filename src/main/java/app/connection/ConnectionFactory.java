/*
 * Builds QuestionnaireViewModel instances for Dagger by pulling a UserProfileManager and a
 * DownloadMetadataSource from their providers on each get call and passing them to the view model
 * constructor. The static create builds the factory from the two providers, and newInstance
 * constructs the view model from values already resolved, so both paths end in the same
 * constructor call.
 */
package app.connection;

import app.domain.profile.UserProfileManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import metadata.DownloadMetadataSource;

public final class ConnectionFactory implements Factory<QuestionnaireViewModel> {
  private final Provider<DownloadMetadataSource> channelProvider;
  private final Provider<UserProfileManager> connectionProvider;

  public ConnectionFactory(final Provider<UserProfileManager> connectionProvider,
      final Provider<DownloadMetadataSource> channelProvider) {
    this.connectionProvider = connectionProvider;
    this.channelProvider = channelProvider;
  }

  public static ConnectionFactory create(final Provider<UserProfileManager> connection,
      final Provider<DownloadMetadataSource> channel) {
    return new ConnectionFactory(connection, channel);
  }

  public static QuestionnaireViewModel newInstance(final UserProfileManager connection,
      final DownloadMetadataSource channel) {
    return new QuestionnaireViewModel(connection, channel);
  }

  @Override
  public QuestionnaireViewModel get() {
    return newInstance(connectionProvider.get(), channelProvider.get());
  }
}
