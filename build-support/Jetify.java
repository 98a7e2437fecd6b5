import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: some served AARs (SmartRefreshLayout, RoundedImageView) are compiled against the old support
 * library and rely on the Android build's jetifier. This rewrites their support-library references to the
 * AndroidX classes, in place. Usage: java -cp asm.jar:asm-commons.jar Jetify.java CLASSES_DIR PACKAGE_DIR...
 */
public class Jetify {
    static final Map<String, String> MAP = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/", "androidx/core/view/"),
            Map.entry("android/support/v4/widget/", "androidx/core/widget/"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String best = null;
                for (String key : MAP.keySet()) {
                    if (name.startsWith(key) && (best == null || key.length() > best.length())) best = key;
                }
                return best == null ? name : MAP.get(best) + name.substring(best.length());
            }
        };
        Path root = Path.of(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> classes;
            try (Stream<Path> s = Files.walk(dir)) {
                classes = s.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
                ClassReader reader = new ClassReader(in);
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
