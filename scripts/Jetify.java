/*
 * Rewrites compiled library classes in place so their references to the old Android support
 * packages point at the AndroidX replacements. main walks each directory argument, passes every
 * .class file's bytes to rewrite, and writes the file back only when rewrite returns a different
 * array. rewrite copies the header and the constant pool entry by entry, substitutes the MAP pairs
 * inside Utf8 entries, and copies everything after the pool untouched. Entries are replaced in
 * place and the pool count never changes, so every index elsewhere in the class stays valid.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.stream.Stream;

/**
 * What the Android build's jetifier does, for the unpacked classes of libraries published against
 * the old support library (SmartRefreshLayout 2.x): rewrites the android.support names in each
 * class file's constant pool to their AndroidX names. Usage: java scripts/Jetify.java DIR...
 */
public class Jetify {
    /**
     * Old and new internal names, applied in order as plain substring replacements. A specific
     * class comes before its package prefix: "android/support/v4/view/ViewPager" first becomes
     * "androidx/viewpager/widget/ViewPager", which no longer contains "android/support/v4/view/",
     * so the broader pair cannot rename it again.
     */
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            // Arguments that are not directories are skipped silently.
            if (!Files.isDirectory(Paths.get(dir))) continue;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                // Casting the iterator method to Iterable allows a plain for-each loop, whose body
                // may throw the checked IOException that a stream lambda could not.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p), out = rewrite(in);
                    // Identity comparison: rewrite hands back its input array when nothing
                    // changed, so unchanged files are never written.
                    if (out != in) Files.write(p, out);
                }
            }
        }
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version, unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // Pool slots are numbered from 1 up to count minus 1, hence the loop starting at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                byte[] s = new byte[in.readUnsignedShort()];
                in.readFully(s);
                // ISO-8859-1 maps each byte to one char and back, so non-ASCII bytes survive the
                // round trip while the ASCII package names can still be matched.
                String old = new String(s, StandardCharsets.ISO_8859_1), now = old;
                for (String[] m : MAP) {
                    // Each pair is applied in slash form and in dot form, so both
                    // "Landroid/support/v4/view/ViewCompat;" and
                    // "android.support.v4.view.ViewCompat" are renamed.
                    now = now.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                }
                changed |= !now.equals(old);
                byte[] n = now.getBytes(StandardCharsets.ISO_8859_1);
                out.writeShort(n.length);
                out.write(n);
            } else {
                int size = tag == 5 || tag == 6 ? 8 : tag == 3 || tag == 4 || (tag >= 9 && tag <= 12) || tag == 17 || tag == 18 ? 4 : tag == 15 ? 3 : 2;
                byte[] v = new byte[size];
                in.readFully(v);
                out.write(v);
                // A long or double takes two pool slots, so the second one is skipped.
                if (size == 8) i++;
            }
        }
        if (!changed) return b;
        // The rest of the class refers to the pool only by index, so it is copied byte for byte.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
