/*
 * Builds the API client for a connection by creating a ServiceClient from the context, looper,
 * settings and the two connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends Api.AbstractClientBuilder {
  @Override // unnamed.Api.AbstractClientBuilder
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
    ServiceOptions options = (ServiceOptions) obj;
    // Null options are replaced by the shared default.
    if (options == null) {
      options = ServiceOptions.DEFAULT;
    }
    return new ServiceClient(context, looper, settings, callbacks, failedListener);
  }
}
