/*
 * Declares a named source that exposes a qualified target and a second name element.
 */
package unnamed;

public interface ChannelSource extends HasName
{
    QualifiedName getTarget();

    public Element2 getName2();

}
