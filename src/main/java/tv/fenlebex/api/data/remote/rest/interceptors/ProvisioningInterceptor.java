package tv.fenlebex.api.data.remote.rest.interceptors;

import java.io.IOException;

import okhttp3.OkHttp;
import okhttp3.Request;
import okhttp3.Response;

import tv.fenlebex.api.data.dto.OAuthConsumerDto;

/**
 * Signs requests like OAuthInterceptor, but with fixed credentials given to its Builder instead of
 * a stored user's: the consumer key and secret with the request token, or an empty token before
 * one is issued.
 */
public class ProvisioningInterceptor extends OAuthInterceptor {

	private final OAuthConsumerDto consumer;

	ProvisioningInterceptor(final OAuthConsumerDto consumer) {
		super(null, null, "okhttp/" + OkHttp.VERSION);
		this.consumer = consumer;
	}

	@Override
	protected OAuthConsumerDto consumerFor(final Request request) {
		return consumer;
	}

	@Override
	public Response intercept(final Chain chain) throws IOException {
		return chain.proceed(signRequest(chain.request()));
	}

	public static class Builder {

		private String consumerKey = "";
		private String consumerSecret = "";
		private String token = "";
		private String tokenSecret = "";

		public Builder consumerKey(final String consumerKey) {
			this.consumerKey = consumerKey;
			return this;
		}

		public Builder consumerSecret(final String consumerSecret) {
			this.consumerSecret = consumerSecret;
			return this;
		}

		public Builder token(final String token) {
			this.token = token;
			return this;
		}

		public Builder tokenSecret(final String tokenSecret) {
			this.tokenSecret = tokenSecret;
			return this;
		}

		public ProvisioningInterceptor build() {
			return new ProvisioningInterceptor(new OAuthConsumerDto(consumerKey, consumerSecret, token, tokenSecret));
		}
	}
}
