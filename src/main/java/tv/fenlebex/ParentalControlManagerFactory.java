/*
 * Builds a ParentalControlManager2 from its constructor, given a UserManager, a
 * RemotePropertyReader and a list of callbacks. Each callback takes a Boolean and returns Unit.
 * All three come from Providers resolved in get(), in that order, and are handed to the static
 * newParentalControlManager.
 */
package tv.fenlebex;

import java.util.ArrayList;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParentalControlManagerFactory implements Provider<ParentalControlManager2> {
  private final Provider<UserManager> userProvider;

  private final Provider<RemotePropertyReader> propertiesProvider;

  /**
   * The callbacks are Kotlin Function1 values from Boolean to Unit, collected in a mutable
   * ArrayList.
   */
  private final Provider<ArrayList<Function1<Boolean, Unit>>> listProvider;

  public ParentalControlManagerFactory(Provider<UserManager> userProvider,
      Provider<RemotePropertyReader> propertiesProvider,
      Provider<ArrayList<Function1<Boolean, Unit>>> listProvider) {
    this.userProvider = userProvider;
    this.propertiesProvider = propertiesProvider;
    this.listProvider = listProvider;
  }

  @Override
  public ParentalControlManager2 get() {
    // Each call builds a new manager. The list object returned by listProvider is passed through
    // as is, not copied here.
    return newParentalControlManager(userProvider.get(), propertiesProvider.get(), listProvider.get());
  }

  public static ParentalControlManagerFactory create(Provider<UserManager> userProvider,
      Provider<RemotePropertyReader> propertiesProvider,
      Provider<ArrayList<Function1<Boolean, Unit>>> listProvider) {
    return new ParentalControlManagerFactory(userProvider, propertiesProvider, listProvider);
  }

  public static ParentalControlManager2 newParentalControlManager(UserManager user, RemotePropertyReader properties,
      ArrayList<Function1<Boolean, Unit>> list) {
    // A constructor call, so unlike the module-backed factories there is no null check on the
    // result.
    return new ParentalControlManager2(user, properties, list);
  }
}
