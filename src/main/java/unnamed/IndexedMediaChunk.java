/*
 * Base for media chunks that carry a position index; it passes data type 1 up to Chunk and
 * requires a non-null track format.
 */
package unnamed;

import java.util.Objects;

public abstract class IndexedMediaChunk extends Chunk {
  public final long chunkIndex;

  public IndexedMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
    super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
    Objects.requireNonNull(trackFormat);
    this.chunkIndex = chunkIndex;
  }

  /**
   * Returns the index plus one, so index 0 gives 1, while -1 stays -1.
   */
  public long getChunkNumber() {
    long index = this.chunkIndex;
    return index != -1 ? 1 + index : -1L;
  }

  public abstract boolean isLastChunk();
}
