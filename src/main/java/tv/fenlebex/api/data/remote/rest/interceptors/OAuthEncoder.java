package tv.fenlebex.api.data.remote.rest.interceptors;

import java.nio.charset.StandardCharsets;

/**
 * OAuth 1.0a percent-encoding (RFC 5849, section 3.6): the unreserved characters stay, every
 * other UTF-8 byte becomes %XX with upper-case hex digits.
 */
public final class OAuthEncoder {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private OAuthEncoder() {}

	public static String percentEncode(final String value) {
		final StringBuilder out = new StringBuilder();
		for (final byte b : value.getBytes(StandardCharsets.UTF_8)) {
			final int c = b & 0xff;
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
				|| c == '-' || c == '.' || c == '_' || c == '~') {
				out.append((char) c);
			} else {
				out.append('%').append(HEX[c >> 4]).append(HEX[c & 0xf]);
			}
		}
		return out.toString();
	}
}
