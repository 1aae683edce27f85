import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Rewrites a compiler-plugin jar built for kotlin-compiler-embeddable (IntelliJ classes relocated to
 * org.jetbrains.kotlin.com.intellij) so that it runs inside the plain kotlin-compiler used by
 * kotlin-maven-plugin (IntelliJ classes at com.intellij). Only CONSTANT_Utf8 entries of each class
 * file are touched; everything after the constant pool is copied byte for byte.
 * Since Kotlin 1.8 the plugin's registrar first reports "kotlin-android-extensions is no longer
 * supported" as an ERROR and then registers its extensions anyway; in that one class the severity
 * constant ERROR is renamed to WARNING, so the build goes on (the synthetic views and
 * Parcelize still work under the K1 compiler of 1.9.x).
 * Usage: java Relocate.java in.jar out.jar [--severity-only]
 * --severity-only: no relocation, only ERROR -> WARNING (for the embeddable compiler, used by kapt.sh).
 */
public class Relocate {
    static final String[][] MAP = {
        {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
        {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
    };

    static boolean relocate = true;

    public static void main(String[] a) throws Exception {
        relocate = !(a.length > 2 && a[2].equals("--severity-only"));
        File out = new File(a[1]);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(out))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class"))
                    b = rewrite(b, e.getName().equals("org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class"));
                zo.putNextEntry(new ZipEntry(e.getName()));
                zo.write(b);
                zo.closeEntry();
            }
        }
    }

    static byte[] rewrite(byte[] b, boolean downgradeError) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());          // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    if (relocate) for (String[] m : MAP) s = s.replace(m[0], m[1]);
                    if (downgradeError && s.equals("ERROR")) s = "WARNING";
                    out.writeUTF(s);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        out.flush();
        return bo.toByteArray();
    }
}
