package unnamed;

import java.lang.reflect.Field;

/**
 * Translates fields into names.
 */

public interface FieldNameTranslator {

    /**
     * Returns the translated name of the given field.
     *
     * @param f the field to translate
     * @return the translated name
     */
    String translateName(Field f);
}
