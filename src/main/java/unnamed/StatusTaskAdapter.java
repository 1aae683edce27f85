/*
 * Singleton adapter whose a method casts its input to a Google Play services Status and wraps it
 * in a new StatusTask.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** Wraps a {@link Status} in a {@link StatusTask}. */
public final class StatusTaskAdapter implements md1 {

  public static final md1 INSTANCE = new StatusTaskAdapter();

  private StatusTaskAdapter() {}

  @Override
  public final n71 a(Object input) {
    Status result = (Status) input;
    StatusInfo info = StatusHolder.statusInfo;
    return new StatusTask(result);
  }
}
