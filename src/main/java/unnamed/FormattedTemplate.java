/*
 * Builds a string from a template split into literal pieces and typed placeholders, joining them
 * in order.
 */
package unnamed;

import java.util.Locale;

public final class FormattedTemplate {

    /**
     * Number of placeholders; literals must hold one more entry than this, because format reads
     * literals[argumentCount] after the loop.
     */
    public final int argumentCount;
    public final int[] argumentTypes;
    public final String[] formats;
    public final String[] literals;

    public FormattedTemplate(String[] mainText, int[] placeholderTypes, String[] placeholderSpecs, int placeholderCount) {
        this.literals = mainText;
        this.argumentTypes = placeholderTypes;
        this.formats = placeholderSpecs;
        this.argumentCount = placeholderCount;
    }

    public String format(String stringValue, long d1Value, int d2Value, long longValue) {
        StringBuilder result = new StringBuilder();

        // Each placeholder i follows literal i. Type 1 inserts the string as is, types 2 to 4
        // format one of the numbers with formats[i] in Locale.US, and any other type inserts
        // nothing. Example: literals {"a","b","c"}, types {1,3}, formats[1] "%d" and arguments
        // ("x", _, 7, _) give "axb7c".
        for (int i = 0; i < this.argumentCount; i++) {
            result.append(this.literals[i]);

            if (this.argumentTypes[i] == 1) {
                result.append(stringValue);
            } else if (this.argumentTypes[i] == 2) {
                String fullMessage = String.format(Locale.US, this.formats[i], d1Value);
                result.append(fullMessage);
            } else if (this.argumentTypes[i] == 3) {
                String fullMessage = String.format(Locale.US, this.formats[i], d2Value);
                result.append(fullMessage);
            } else if (this.argumentTypes[i] == 4) {
                String fullMessage = String.format(Locale.US, this.formats[i], longValue);
                result.append(fullMessage);
            }
        }

        result.append(this.literals[this.argumentCount]);

        return result.toString();
    }
}
