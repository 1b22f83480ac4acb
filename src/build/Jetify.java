/*
 * Rewrites every .class file under the folder given as the first argument, in place, so that type
 * names starting with one of the listed android/support prefixes use the mapped AndroidX or
 * material prefix instead. main first collects all class file paths. For each file it then reads
 * the bytes with ASM, passes them through a ClassRemapper driven by an anonymous Remapper over
 * PACKAGES, and writes the result back over the same file.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Rewrites android/support/... references in the classes under a folder to their AndroidX names. */
public class Jetify {
    /**
     * Prefix-to-prefix table kept in insertion order. map returns on the first matching key, so a
     * single class such as ViewPager must come before its package prefix, or the package entry
     * would send it to androidx/core/view/.
     */
    private static final Map<String, String> PACKAGES = new LinkedHashMap<>();

    static {
        PACKAGES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PACKAGES.put("android/support/v4/view/", "androidx/core/view/");
        PACKAGES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PACKAGES.put("android/support/v4/widget/", "androidx/core/widget/");
        PACKAGES.put("android/support/v4/content/", "androidx/core/content/");
        PACKAGES.put("android/support/v4/graphics/", "androidx/core/graphics/");
        for (String c : new String[] {"ActivityCompat", "ActivityOptionsCompat", "NotificationCompat",
                "NotificationManagerCompat", "ServiceCompat", "TaskStackBuilder", "RemoteInput", "ShareCompat",
                "NavUtils", "SharedElementCallback", "JobIntentService", "AlarmManagerCompat",
                "AppOpsManagerCompat", "BundleCompat", "AppLaunchChecker", "FrameMetricsAggregator"}) {
            // These app classes go to the core app package; they are put before the catch-all app/
            // entry below, which sends every other app class to the fragment package.
            PACKAGES.put("android/support/v4/app/" + c, "androidx/core/app/" + c);
        }
        PACKAGES.put("android/support/v4/app/", "androidx/fragment/app/");
        PACKAGES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        PACKAGES.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        PACKAGES.put("android/support/annotation/", "androidx/annotation/");
        PACKAGES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PACKAGES.put("android/support/design/widget/", "com/google/android/material/appbar/");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PACKAGES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Keeps the rest of the name after the prefix:
                        // android/support/v4/view/ViewPager$OnPageChangeListener matches the first
                        // key and becomes
                        // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                // Names with no matching prefix, such as java/ types and the app's own classes,
                // pass through unchanged.
                return name;
            }
        };
        List<Path> files;
        // Paths are gathered into a list and the walk stream is closed before any file is
        // rewritten; without args[0] this throws ArrayIndexOutOfBoundsException.
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // With flags 0, ASM recomputes neither max stack sizes nor frames and writes the
            // remapped values it read, which a pure renaming leaves valid.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Overwrites the input file; a second run changes nothing more, since no mapped value
            // starts with any android/support key.
            Files.write(file, writer.toByteArray());
        }
    }
}
