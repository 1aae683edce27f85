/*
 * Checks OAuthInterceptor's HMAC-SHA1 signature against a fixed OAuth 1.0a example. First, the
 * local helpers must reproduce the known signature for a fixed nonce and timestamp, which
 * validates the helpers themselves. Next, the interceptor signs an equivalent POST passed through
 * a proxy Chain that captures the request handed to proceed. The Authorization header is then
 * parsed, and the signature is recomputed over the base string using the interceptor's own nonce
 * and timestamp.
 */
package tv.fenlebex.api.data.remote.rest.interceptors;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;

/** The OAuth 1.0a HMAC-SHA1 signature that the interceptor puts on a request, on the well-known example vector. */
public class OAuthSignatureTest {

	/**
	 * These are the example's consumer key, consumer secret, token and token secret; the two
	 * secrets together form the HMAC key.
	 */
	private static final String CK = "xvz1evFS4wEEPTGEFPHBog";
	private static final String CS = "kAcSOqF21Fu85e7zjz7ZN2U4ZRhfV3WpwPAoE3Z7kBw";
	private static final String TOKEN = "370773112-GmHxMAgYyLbNEtIKZeRNFsMKPR9EyMZeS9weJAEb";
	private static final String TS = "LswwdoUaIvS8ltyTt5jkRh4J50vUPVVHtR2YPi5kE";

	/**
	 * The base string is the method, the encoded URL and all query, body and oauth parameters in
	 * alphabetical order. The status value is encoded twice, once as form data and again inside
	 * the base string, which is why it shows %2520 and %252B.
	 */
	private static String baseString(final String nonce, final String timestamp) {
		return "POST&https%3A%2F%2Fapi.twitter.com%2F1.1%2Fstatuses%2Fupdate.json&include_entities%3Dtrue"
			+ "%26oauth_consumer_key%3D" + CK + "%26oauth_nonce%3D" + nonce
			+ "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D" + timestamp
			+ "%26oauth_token%3D" + TOKEN + "%26oauth_version%3D1.0"
			+ "%26status%3DHello%2520Ladies%2520%252B%2520Gentlemen%252C%2520a%2520signed%2520OAuth%2520request%2521";
	}

	private static String hmacSha1(final String base) throws Exception {
		final Mac mac = Mac.getInstance("HmacSHA1");
		// The key is consumer secret, then "&", then token secret, as HMAC-SHA1 signing in OAuth
		// requires; the digest is returned as standard Base64.
		mac.init(new SecretKeySpec((CS + "&" + TS).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void signsRequestOverTheOAuthBaseString() throws Exception {
		// The known base string gives the known signature.
		assertEquals("hCtSmYh+iHYCEqBWrE7C7hYmtUk=", hmacSha1(baseString("kYjzVBB8Y0ZFabxSWbWovY3uYSQ2pTgmZeNu2VS4cg", "1318622958")));

		// The request carries include_entities in the query and status in the form body, and both
		// are part of the base string.
		final Request request = new Request.Builder()
			.url("https://api.twitter.com/1.1/statuses/update.json?include_entities=true")
			.post(RequestBody.create("status=Hello%20Ladies%20%2B%20Gentlemen%2C%20a%20signed%20OAuth%20request%21",
				MediaType.get("application/x-www-form-urlencoded")))
			.build();
		final Request[] sent = new Request[1];
		// request() returns the prepared request. Any other call, which here is proceed, records
		// its argument as the outgoing request and answers 200.
		final Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {Interceptor.Chain.class}, (proxy, method, args) -> {
				if (method.getName().equals("request")) {
					return request;
				}
				sent[0] = (Request) args[0];
				return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
			});

		new OAuthInterceptor.Builder().consumerKey(CK).consumerSecret(CS).token(TOKEN).tokenSecret(TS).build().intercept(chain);

		final Map<String, String> oauth = new HashMap<>();
		// The pattern collects every key="value" pair from the header.
		final Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(sent[0].header("Authorization"));
		while (m.find()) {
			oauth.put(m.group(1), m.group(2));
		}
		assertEquals(CK, oauth.get("oauth_consumer_key"));
		assertEquals(TOKEN, oauth.get("oauth_token"));
		// The header carries the signature percent-encoded, so it is decoded before being compared
		// with the recomputed Base64 value.
		assertEquals(hmacSha1(baseString(oauth.get("oauth_nonce"), oauth.get("oauth_timestamp"))),
			URLDecoder.decode(oauth.get("oauth_signature"), "UTF-8"));
	}
}
