/*
 * Supplies PollingOptions to Dagger by delegating to the companion provider method of
 * AppNetworkModule. The factory holds no state, so create() always returns the single instance
 * kept in InstanceHolder.
 */
package com.yandex.pay.inapps.core.network.di;

import com.yandex.pay.inapps.core.network.polling.PollingOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory implements Factory<PollingOptions> {
  @Override
  public PollingOptions get() {
    return providePollingOptions$core_network_release();
  }

  public static AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if the module method returns null, rather than injecting null.
   */
  public static PollingOptions providePollingOptions$core_network_release() {
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.Companion.providePollingOptions$core_network_release());
  }

  /**
   * The holder class is loaded, and INSTANCE created, only on the first call to create().
   */
  private static final class InstanceHolder {
    private static final AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory INSTANCE = new AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory();
  }
}
