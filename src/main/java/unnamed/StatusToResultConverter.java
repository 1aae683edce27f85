/*
 * Converts a result object by casting it to Status and returning it; an argument that is not a
 * Status throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusToResultConverter implements ResultConverter {
  /**
   * Single shared instance; the constructor is private.
   */
  public static final ResultConverter INSTANCE = new StatusToResultConverter();

  @Override // unnamed.ResultConverter
  public final Result convert(Object obj) {
    Status status = (Status) obj;
    ResultSupport support = StatusResults.support;
    return status;
  }

  private StatusToResultConverter() {
  }
}
