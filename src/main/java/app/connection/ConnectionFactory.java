package app.connection;

import app.domain.profile.UserProfileManager;
import channels.Channel;
import factory.Factory;
import provider.Provider;

/**
 * Each get() builds a new QuestionnaireViewModel from the current provider values.
 */
public final class ConnectionFactory implements Factory<QuestionnaireViewModel> {
  private final Provider<Channel> channelProvider;
  private final Provider<UserProfileManager> connectionProvider;

  /**
   * The profile manager comes first and the channel second, here and in create, newInstance and
   * the view model constructor.
   */
  public ConnectionFactory(final Provider<UserProfileManager> connectionProvider,
      final Provider<Channel> channelProvider) {
    this.connectionProvider = connectionProvider;
    this.channelProvider = channelProvider;
  }

  public static ConnectionFactory create(final Provider<UserProfileManager> connection,
      final Provider<Channel> channel) {
    return new ConnectionFactory(connection, channel);
  }

  public static QuestionnaireViewModel newInstance(final UserProfileManager connection,
      final Channel channel) {
    return new QuestionnaireViewModel(connection, channel);
  }

  @Override
  public QuestionnaireViewModel get() {
    return newInstance(connectionProvider.get(), channelProvider.get());
  }
}
