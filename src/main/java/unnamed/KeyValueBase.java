package unnamed;

/**
 * Host of a PIN dialog: told when the dialog closes with the dialog's content type. Hosts that
 * take no action on closing keep this default. (A Java default method: the Java KeyValueStore
 * extends this, and Kotlin classes that implement KeyValueStore inherit the body as it is.)
 */
public interface KeyValueBase {
    default void onEvent(String contentType) {}
}
