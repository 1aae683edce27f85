/*
 * Produces a new DefaultAppInitializer on each get(). The factory holds no state, so create()
 * hands every caller one shared instance.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class DefaultSettingsFactory implements Provider {
  @Override
  public DefaultAppInitializer get() {
    return provideDefaultSettings();
  }

  public static DefaultSettingsFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultAppInitializer provideDefaultSettings() {
    return new DefaultAppInitializer();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, which class-loading rules perform
   * once.
   */
  public static final class InstanceHolder {
    private static final DefaultSettingsFactory INSTANCE = new DefaultSettingsFactory();

    private InstanceHolder() {}

    public static DefaultSettingsFactory getInstance() {
      return INSTANCE;
    }
  }
}
