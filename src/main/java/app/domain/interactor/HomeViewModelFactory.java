/*
 * Builds a ScheduleUploader from ten collaborators: prerequisites, device events, Bluetooth
 * sessions, scheduling, keys, messaging, schedules, logging, users and scopes. The factory holds
 * ten providers and resolves none of them until get(), which asks each once in constructor order
 * and passes the results to newInstance. The ScopeProvider here is the app.core type, not the
 * co.ixnovik.ixnovik.core type of the same simple name that ScreenPresenterFactory uses.
 */
package app.domain.interactor;

import app.core.ScopeProvider;
import app.bluetooth.session.BleSessionFactory;
import app.deviceevent.DeviceEventRepository;
import app.data.key.KeyRepository;
import app.user.UserRepository;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import co.ixnovik.ixnovik.common.MessageChannel;
import co.ixnovik.ixnovik.common.ScheduleRepository;
import co.ixnovik.ixnovik.features.home.PrerequisiteManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<ScheduleUploader> {
	private final Provider<PrerequisiteManager> prerequisiteManagerProvider;
	private final Provider<DeviceEventRepository> deviceEventRepositoryProvider;
	private final Provider<BleSessionFactory> bleSessionFactoryProvider;
	private final Provider<SchedulerProvider> schedulerProviderProvider;
	private final Provider<KeyRepository> keyRepositoryProvider;
	private final Provider<MessageChannel> messageChannelProvider;
	private final Provider<ScheduleRepository> scheduleRepositoryProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<UserRepository> userRepositoryProvider;
	private final Provider<ScopeProvider> scopeProviderProvider;

	public HomeViewModelFactory(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<BleSessionFactory> bleSessionFactoryProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<KeyRepository> keyRepositoryProvider,
			Provider<MessageChannel> messageChannelProvider,
			Provider<ScheduleRepository> scheduleRepositoryProvider,
			Provider<Logger> loggerProvider,
			Provider<UserRepository> userRepositoryProvider,
			Provider<ScopeProvider> scopeProviderProvider) {
		// These are plain assignments. The fields, the create parameters, newInstance and the
		// ScheduleUploader constructor all list the ten dependencies in the same sequence, and
		// adding one means keeping that sequence everywhere.
		this.prerequisiteManagerProvider = prerequisiteManagerProvider;
		this.deviceEventRepositoryProvider = deviceEventRepositoryProvider;
		this.bleSessionFactoryProvider = bleSessionFactoryProvider;
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.keyRepositoryProvider = keyRepositoryProvider;
		this.messageChannelProvider = messageChannelProvider;
		this.scheduleRepositoryProvider = scheduleRepositoryProvider;
		this.loggerProvider = loggerProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.scopeProviderProvider = scopeProviderProvider;
	}

	public static HomeViewModelFactory create(
			Provider<PrerequisiteManager> prerequisiteManagerProvider,
			Provider<DeviceEventRepository> deviceEventRepositoryProvider,
			Provider<BleSessionFactory> bleSessionFactoryProvider,
			Provider<SchedulerProvider> schedulerProviderProvider,
			Provider<KeyRepository> keyRepositoryProvider,
			Provider<MessageChannel> messageChannelProvider,
			Provider<ScheduleRepository> scheduleRepositoryProvider,
			Provider<Logger> loggerProvider,
			Provider<UserRepository> userRepositoryProvider,
			Provider<ScopeProvider> scopeProviderProvider) {
		// Same as calling the constructor.
		return new HomeViewModelFactory(prerequisiteManagerProvider, deviceEventRepositoryProvider, bleSessionFactoryProvider, schedulerProviderProvider, keyRepositoryProvider, messageChannelProvider, scheduleRepositoryProvider, loggerProvider, userRepositoryProvider, scopeProviderProvider);
	}

	public static ScheduleUploader newInstance(PrerequisiteManager prerequisiteManager, DeviceEventRepository deviceEventRepository, BleSessionFactory bleSessionFactory, SchedulerProvider schedulerProvider, KeyRepository keyRepository, MessageChannel messageChannel, ScheduleRepository scheduleRepository, Logger logger, UserRepository userRepository, ScopeProvider scopeProvider) {
		// Direct construction for callers that already hold all ten dependencies.
		return new ScheduleUploader(prerequisiteManager, deviceEventRepository, bleSessionFactory, schedulerProvider, keyRepository, messageChannel, scheduleRepository, logger, userRepository, scopeProvider);
	}

	@Override
	public ScheduleUploader get() {
		// Arguments are evaluated left to right, so a failing provider stops creation before the
		// providers after it are asked, and no ScheduleUploader is built. Every call produces a
		// distinct ScheduleUploader.
		return newInstance(prerequisiteManagerProvider.get(), deviceEventRepositoryProvider.get(), bleSessionFactoryProvider.get(), schedulerProviderProvider.get(), keyRepositoryProvider.get(), messageChannelProvider.get(), scheduleRepositoryProvider.get(), loggerProvider.get(), userRepositoryProvider.get(), scopeProviderProvider.get());
	}
}
