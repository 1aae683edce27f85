package unnamed;

import java.util.Arrays;
import java.util.Set;

public interface ClassFinder {
    /**
     * Lookup key for findKotlinClass. The content field is always null, so two requests are equal
     * exactly when classId and outerClass match.
     */
    public static final class Request2 {
        public final wv2 classId;
        public final byte[] previouslyFoundClassFileContent;
        public final ds2 outerClass;

        public Request2(wv2 classId, byte[] content, ds2 outerClass, int i) {
            jc2.e(classId, "classId");
            int contentMask = i & 2;
            // When bit 4 of i is set, the passed outerClass is dropped and null is stored instead.
            outerClass = (i & 4) != 0 ? null : outerClass;
            this.classId = classId;
            // The passed class file content is not kept.
            this.previouslyFoundClassFileContent = null;
            this.outerClass = outerClass;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Request2) {
                    Request2 request2 = (Request2) obj;
                    if (jc2.a(this.classId, request2.classId) && jc2.a(this.previouslyFoundClassFileContent, request2.previouslyFoundClassFileContent) && jc2.a(this.outerClass, request2.outerClass)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            wv2 classId = this.classId;
            int hashCode = (classId != null ? classId.hashCode() : 0) * 31;
            byte[] content = this.previouslyFoundClassFileContent;
            // The content is always null here, so this term adds 0 and the hash depends only on
            // classId and outerClass.
            int hashCode2 = (hashCode + (content != null ? Arrays.hashCode(content) : 0)) * 31;
            ds2 outer = this.outerClass;
            return hashCode2 + (outer != null ? outer.hashCode() : 0);
        }

        public String toString() {
            StringBuilder builder = ku.D("Request(classId=");
            builder.append(this.classId);
            builder.append(", previouslyFoundClassFileContent=");
            builder.append(Arrays.toString(this.previouslyFoundClassFileContent));
            builder.append(", outerClass=");
            builder.append(this.outerClass);
            builder.append(")");
            return builder.toString();
        }
    }

    ds2 findKotlinClass(Request2 request2);

    qs2 findPackage(xv2 descriptor);

    Set<String> listClassNames(xv2 descriptor);
}
