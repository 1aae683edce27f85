package unnamed;

import java.util.Arrays;
import java.util.Set;

public interface ClassFinder {
    /**
     * Lookup key for findKotlinClass. Two requests are equal exactly when classId, content and
     * outerClass match.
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
            // When bit 2 of i is set, the passed class file content is dropped and null is stored instead.
            this.previouslyFoundClassFileContent = contentMask != 0 ? null : content;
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
            // A null content adds 0, so the hash then depends only on classId and outerClass.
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
