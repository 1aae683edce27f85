package unnamed;

public abstract class TimestampedItem implements jp0 {

    public final long timestampUs;

    // The second argument is not stored.
    public TimestampedItem(long timestampUs, long duration) {
      this.timestampUs = timestampUs;

    }

  }
