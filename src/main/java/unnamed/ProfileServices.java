/*
 * Creates the keys and client builders for two service APIs once, when the class loads. Both APIs
 * build ProfileClient instances, one with ProfileOptions and one with Object as its option type.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class ProfileServices {
    public static final ServiceApi.Builder<ProfileClient, Object> EMAIL_CLIENT_BUILDER;
    public static final ServiceApi.Key<ProfileClient> EMAIL_CLIENT_KEY;
    public static final ServiceApi.Builder<ProfileClient, ProfileOptions> PROFILE_CLIENT_BUILDER;
    public static final ServiceApi.Key<ProfileClient> PROFILE_CLIENT_KEY;
    
    static {
        PROFILE_CLIENT_KEY = new ServiceApi.Key<>();
        EMAIL_CLIENT_KEY = new ServiceApi.Key<>();
        PROFILE_CLIENT_BUILDER = new ClientBuilder();
        EMAIL_CLIENT_BUILDER = new EmailClientBuilder();
        new Scope("profile");
        new Scope("email");
        // These checks run after all four fields are assigned, so they see the final values; each
        // is given a message to report if its builder or key is null.
        ArgumentChecks.requireNotNull(ProfileServices.PROFILE_CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        ArgumentChecks.requireNotNull(ProfileServices.PROFILE_CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
        ArgumentChecks.requireNotNull(ProfileServices.EMAIL_CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        ArgumentChecks.requireNotNull(ProfileServices.EMAIL_CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
    }
}
