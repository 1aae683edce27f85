/*
 * Lookup of decoder info lists for a MIME type, with secure and tunneling options; it may fail
 * with ExoPlayer's decoder query exception.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public interface DecoderSelector {

    List<il0> getDecoderInfos(String mime, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException;

    int DEFAULT_FLAGS = 0;
}
