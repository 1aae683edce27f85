/*
 * Declares a non-static inner unchecked exception that wraps a cause, so creating one needs an
 * enclosing manager.
 */
package si.solreno.preferences.file;

public class FilePreferenceManager {

    public class FilePreferencesException extends RuntimeException {
        public FilePreferencesException(Throwable throwable) {
            super(throwable);
        }
    }

}
