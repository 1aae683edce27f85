/*
 * Declares a source that exposes a descriptor, filters its members with a predicate and lists
 * parent sources.
 */
package unnamed;

import java.util.Collection;

public interface CalendarDescriptorSource extends DescriptorOwner, ParentProvider {
    Descriptor getDescriptor();

    Collection<Member2> filterMembers(ob2<? super Element2, Boolean> filter);

    Collection<CalendarDescriptorSource> getParents();
}
