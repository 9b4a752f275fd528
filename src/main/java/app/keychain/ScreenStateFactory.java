/*
 * Supplies AndroidSchedulerProvider objects, which need no dependencies, through one shared
 * factory instance.
 */
package app.keychain;

import dagger.internal.Factory;

public final class ScreenStateFactory implements Factory<AndroidSchedulerProvider> {
	private static final class InstanceHolder {
		/**
		 * The JVM initializes this holder class on first use, so the shared factory is created
		 * lazily and only once.
		 */
		private static final ScreenStateFactory INSTANCE = new ScreenStateFactory();
	}

	public static ScreenStateFactory getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static AndroidSchedulerProvider newInstance() {
		return new AndroidSchedulerProvider();
	}

	@Override
	public AndroidSchedulerProvider get() {
		// A new AndroidSchedulerProvider on each call; only the factory is shared.
		return newInstance();
	}
}
