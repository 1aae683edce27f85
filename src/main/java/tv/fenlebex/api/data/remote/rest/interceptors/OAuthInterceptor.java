/*
 * Signs each outgoing OkHttp request with an OAuth 1.0 HMAC-SHA1 Authorization header. intercept
 * calls signRequest, which collects the user's credentials from consumerFor, the oauth fields, the
 * query parameters and the body parameters into one sorted map. It builds a base string from the
 * method, the URL without its query, and that map, then signs it with the consumer and token
 * secrets. The signed request also gets fixed Accept and User-Agent headers, and a JSON body is
 * replaced by an equivalent form body. A 401 response is reported on the message dispatcher and
 * still returned.
 */
package tv.fenlebex.api.data.remote.rest.interceptors;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tv.fenlebex.api.data.dto.LocalMessageDto;
import tv.fenlebex.api.data.dto.LocalMessageType;
import tv.fenlebex.api.data.dto.OAuthConsumerDto;
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException;
import tv.fenlebex.api.data.exceptions.user.UserNotAuthenticatedException;
import tv.fenlebex.MessageDispatcher;
import tv.fenlebex.UserLocalRepository;

import okio.Buffer;
import okio.ByteString;
import timber.log.Timber;

public class OAuthInterceptor implements Interceptor {

	private final static String OAUTH_CONSUMER_KEY_PARAM = "oauth_consumer_key";
	private final static String OAUTH_NONCE_PARAM = "oauth_nonce";
	private final static String OAUTH_SIGNATURE_METHOD_PARAM = "oauth_signature_method";
	private final static String HMAC_SHA1_METHOD = "HMAC-SHA1";
	private final static String OAUTH_SIGNATURE_PARAM = "oauth_signature";
	private final static String OAUTH_TIMESTAMP_PARAM = "oauth_timestamp";
	private final static String OAUTH_TOKEN_PARAM = "oauth_token";
	private final static String OAUTH_VERSION_PARAM = "oauth_version";
	private final static String OAUTH_VERSION_VALUE = "1.0";
	private final static String USER_AGENT_HEADER = "User-Agent";

	public class Timestamp {

		private Timestamp() {}

		/**
		 * Whole seconds since the epoch, truncated; for example 5,999 ms gives "5".
		 */
		public String currentTimestamp() {
			return Long.toString(System.currentTimeMillis() / 1000);
		}

	}

	/**
	 * Builds an interceptor that signs with the given fixed credentials.
	 */
	public static class Builder extends ProvisioningInterceptor.Builder {}

	private final String userAgent;

	private final UserLocalRepository sessionManager;

	/**
	 * Receives a USER_NOT_AUTHORIZED message whenever a response comes back with code 401.
	 */
	private final MessageDispatcher eventBus;

	@Inject
	public OAuthInterceptor(final UserLocalRepository sessionManager, final MessageDispatcher eventBus, @Named("userAgent") final String userAgent) {
		this.sessionManager = sessionManager;
		this.eventBus = eventBus;
		this.userAgent = userAgent;
	}

	/**
	 * Credentials of the user named by a String tag on the request, else of the current user.
	 */
	protected OAuthConsumerDto consumerFor(final Request request) throws IOException {
		try {
			final String forceUserId = request.tag(String.class);

			return forceUserId != null
				? sessionManager.getOAuthConsumer(forceUserId)
				: sessionManager.getCurrentOAuthConsumer();
		} catch (NoUserLoggedInException e) {
			// Rethrowing as IOException makes OkHttp fail the call with a checked error instead of
			// an unchecked one.
			throw new IOException("There is no logged in user");
		} catch (UserNotAuthenticatedException e) {
			throw new IOException("User not authenticated");
		}
	}

	/**
	 * Returns a copy of the request carrying the signature; the original request is not changed.
	 * Every call uses a fresh nonce and the current timestamp.
	 */
	protected Request signRequest(final Request request) throws IOException {
		// Generate nonce (32 bytes in base64)
		final SecureRandom random = new SecureRandom();
		final Timestamp timestampManager = new Timestamp();
		final byte[] nonceBytes = new byte[32];
		random.nextBytes(nonceBytes);
		// 32 bytes give 44 base64 characters; dropping non-word characters removes '+', '/' and
		// the '=' padding, so the nonce needs no further encoding.
		final String nonce = ByteString.of(nonceBytes)
			.base64()
			.replaceAll("\\W", "");

		// Generate timestamp
		final String timestamp = timestampManager.currentTimestamp();

		// Read OAuth consumer credentials of the requested or current user
		final OAuthConsumerDto consumer = consumerFor(request);

		// Encoded once here; the base string encodes these again, while the header uses them as
		// they are.
		final String consumerKey = OAuthEncoder.percentEncode(consumer.getConsumerKey());
		final String signatureToken = OAuthEncoder.percentEncode(consumer.getToken());

		// Initialize map with oauth header params
		final SortedMap<String, String> oauthParams = new TreeMap<>();
		oauthParams.put(OAUTH_CONSUMER_KEY_PARAM, consumerKey);
		oauthParams.put(OAUTH_TOKEN_PARAM, signatureToken);
		oauthParams.put(OAUTH_NONCE_PARAM, nonce);
		oauthParams.put(OAUTH_TIMESTAMP_PARAM, timestamp);
		oauthParams.put(OAUTH_SIGNATURE_METHOD_PARAM, HMAC_SHA1_METHOD);
		oauthParams.put(OAUTH_VERSION_PARAM, OAUTH_VERSION_VALUE);

		// Retrieve and percent encode GET query parameters
		final HttpUrl url = request.url();
		for (int i = 0; i < url.querySize(); i++) {
			final String key = OAuthEncoder.percentEncode(url.queryParameterName(i));
			final String value = OAuthEncoder.percentEncode(url.queryParameterValue(i));
			final String previous = oauthParams.get(key);
			// A repeated query key keeps every value, merged by joinValues, instead of the last
			// value overwriting the others.
			oauthParams.put(key, previous == null ? value : joinValues(key, previous, value));
		}

		final RequestBody requestBody = request.body();

		// Retrieve POST parameters; JSON bodies are re-sent as form bodies
		FormBody formBody = null;
		if (requestBody != null) {
			final String mediaType = requestBody.contentType() == null
				? null
				: requestBody.contentType().subtype();
			// Matches subtypes such as "json" or "vnd.example+json".
			if (mediaType != null && mediaType.contains("json")) {
				final FormBody.Builder builder = new FormBody.Builder();

				try {
					// readBody returns "" when reading fails, which makes JSONObject throw;
					// formBody then stays null and the original body is sent.
					final JSONObject json = new JSONObject(readBody(request.body()));

					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						final String rawKey = it.next();
						final String key = OAuthEncoder.percentEncode(rawKey);
						final String value = OAuthEncoder.percentEncode(json.optString(rawKey));
						// put overwrites any query parameter with the same key.
						oauthParams.put(key, value);
						// addEncoded takes the already encoded text, so it is not encoded a second
						// time.
						builder.addEncoded(key, value);
					}

					formBody = builder.build();
				} catch (JSONException e) {
					Timber.e(e);
				}
			} else {
				try {
					final Buffer buffer = new Buffer();
					// Parses the body as key=value pairs joined by '&', using the text as it
					// appears in the body.
					requestBody.writeTo(buffer);
					while (true) {
						if (buffer.exhausted()) {
							break;
						}

						// Each read consumes the buffer, so indexOf counts from the unread part;
						// "a=1&b=2" gives ("a","1"), then ("b","2").
						long pos = buffer.indexOf((byte) '=');
						if (pos != -1L) {
							final String key = buffer.readUtf8(pos);
							buffer.skip(1L);
							pos = buffer.indexOf((byte) '&');

							final String value;
							if (pos == -1L) {
								value = buffer.readUtf8();
							} else {
								value = buffer.readUtf8(pos);
								buffer.skip(1L);
							}

							oauthParams.put(key, value);
						} else {
							// The IOException handler below logs this and stops reading the body.
							throw new IOException("Key with no value: " + buffer.readUtf8());
						}
					}
				} catch (IOException e) {
					Timber.e(e);
				}
			}
		}

		// Generate signature base string
		String signature = "";
		try {
			final Buffer signatureBuffer = new Buffer();
			signatureBuffer.writeUtf8(request.method());
			signatureBuffer.writeByte('&');
			signatureBuffer.writeUtf8(OAuthEncoder.percentEncode(request.url()
				.newBuilder()
				.query(null)
				.build()
				.toString()));
			signatureBuffer.writeByte('&');

			// Write key-value pairs on the form key=value&key=value...
			boolean first = true;
			for (Map.Entry<String, String> param : oauthParams.entrySet()) {
				if (first) {
					first = false;
				} else {
					// The separators are encoded as "%26" and "%3D" because the whole parameter
					// string forms a single encoded part of the base string.
					signatureBuffer.writeUtf8(OAuthEncoder.percentEncode("&"));
				}

				signatureBuffer.writeUtf8(OAuthEncoder.percentEncode(param.getKey()));
				signatureBuffer.writeUtf8(OAuthEncoder.percentEncode("="));
				signatureBuffer.writeUtf8(OAuthEncoder.percentEncode(param.getValue()));
			}

			// Calculate signature
			final String signatureKey = OAuthEncoder.percentEncode(consumer.getConsumerSecret()) + "&" + OAuthEncoder.percentEncode(consumer.getTokenSecret());
			byte[] key = signatureKey.getBytes();

			final SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA1");
			final Mac mac;
			try {
				mac = Mac.getInstance("HmacSHA1");
				mac.init(secretKey);
			} catch (NoSuchAlgorithmException | InvalidKeyException e) {
				// The catch below also catches this, so it is logged and never reaches the caller.
				throw new IllegalStateException(e);
			}

			signature = ByteString.of(mac.doFinal(signatureBuffer.readByteArray()))
				.base64();
		} catch (Exception e) {
			// On any failure the signature stays "" and the header is still built and sent.
			Timber.e(e);
		}

		// Generate Authorization header
		final StringBuilder keyValuePairs = new StringBuilder();
		keyValuePairs.append("OAuth ").append(OAUTH_CONSUMER_KEY_PARAM).append("=\"").append(consumerKey).append("\", ")
			.append(OAUTH_NONCE_PARAM).append("=\"").append(nonce).append("\", ")
			.append(OAUTH_SIGNATURE_PARAM).append("=\"").append(OAuthEncoder.percentEncode(signature)).append("\", ")
			.append(OAUTH_SIGNATURE_METHOD_PARAM).append("=\"").append(HMAC_SHA1_METHOD).append("\", ")
			.append(OAUTH_TIMESTAMP_PARAM).append("=\"").append(timestamp).append("\", ")
			.append(OAUTH_TOKEN_PARAM).append("=\"").append(signatureToken).append("\", ")
			.append(OAUTH_VERSION_PARAM).append("=\"").append(OAUTH_VERSION_VALUE).append("\"");

		// Add Authorization header to request and return
		final Request.Builder requestBuilder = request.newBuilder();
		// Removing first leaves exactly one Accept header.
		requestBuilder.removeHeader("Accept");
		requestBuilder.addHeader("Accept", "application/vnd.fenlebex+json;version=12");
		// addHeader appends, so an Authorization or User-Agent header already on the request stays
		// next to the new one.
		requestBuilder.addHeader("Authorization", keyValuePairs.toString());
		requestBuilder.addHeader(USER_AGENT_HEADER, userAgent);

		// Only a parsed JSON body sets formBody. The original method is kept.
		if (formBody != null) {
			requestBuilder.method(request.method(), formBody);
		}

		return requestBuilder.build();
	}

	@Override
	public Response intercept(final Chain chain) throws IOException {
		Request originalRequest = chain.request();

		// Log about to send request
		final long t1 = System.nanoTime();
		Timber.d("Sending request %s", originalRequest.url());

		final Request signedRequest = signRequest(originalRequest);
		final Response originalResponse = chain.proceed(signedRequest);

		// The 401 is only announced. The response is passed on unchanged, with no retry.
		if (originalResponse.code() == 401) {
			eventBus.sendMessage(new LocalMessageDto(LocalMessageType.USER_NOT_AUTHORIZED));
		}

		// Log about received response
		final long t2 = System.nanoTime();
		// Nanoseconds divided by 1e6 give milliseconds; a gap of 2,500,000 ns prints "2.5ms".
		Timber.d("Received response for %s in %.1fms", originalResponse.request()
			.url(), (t2 - t1) / 1e6d);

		return originalResponse;
	}

	/**
	 * Joins the values of a repeated parameter in sorted order as "v1&key=v2", which the base
	 * string encodes the same way as separate pairs.
	 */
	private static String joinValues(final String key, final String joined, final String value) {
		final String separator = "&" + key + "=";
		// The limit -1 keeps empty values. For key "a", joined "2" splits into ["2"].
		final List<String> values = new ArrayList<>(Arrays.asList(joined.split(Pattern.quote(separator), -1)));
		values.add(value);
		// Adding value "1" and sorting gives ["1","2"], so the result is "1&a=2". The sort
		// compares strings, so "10" comes before "9".
		Collections.sort(values);
		final StringBuilder builder = new StringBuilder(values.get(0));
		for (int i = 1; i < values.size(); i++) {
			builder.append(separator).append(values.get(i));
		}
		return builder.toString();
	}

	/**
	 * Returns "" for a null body or a failed read, so callers get a string in every case.
	 */
	private String readBody(final RequestBody body) {
		if (body != null) {
			try {
				final Buffer buf = new Buffer();
				body.writeTo(buf);
				return buf.readUtf8();
			} catch (IOException e) {
				Timber.e(e);
			}
		}

		return "";
	}

}
