/*
 * Acts as a reflective function reference to Member.isSynthetic. It reports that name, Member as
 * owner and the JVM signature "isSynthetic()Z". When invoked, it casts its argument to Member,
 * rejects null and returns whether that member is synthetic.
 */
package unnamed;

import java.lang.reflect.Member;

public final class SyntheticMemberFilter extends FunctionReferenceBase implements OneArgFunction<Member, Boolean> {
    public static final SyntheticMemberFilter INSTANCE = new SyntheticMemberFilter();

    public SyntheticMemberFilter() {
        super(1);
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ClassReflection.classOf(Member.class);
    }

    @Override
    public final String getSignature() {
        return "isSynthetic()Z";
    }

    @Override
    public Object invoke(Object p1) {
        Member member = (Member) p1;
        NullChecks.checkNotNull(member, "p1");
        return member.isSynthetic();
    }
}
