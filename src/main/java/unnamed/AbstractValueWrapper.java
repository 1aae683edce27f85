/*
 * Abstract base that passes its default value straight to the ConstantValue constructor.
 */
package unnamed;

public abstract class AbstractValueWrapper<T> extends ConstantValue<T> {

    public AbstractValueWrapper(final T defaultValue) {
        super(defaultValue);
    }
}
