import java.io.*;
import java.nio.file.*;
import java.util.jar.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Build tool: rewrites support-library references of a jar's classes to androidx, as Jetifier does. */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Of the support v4 app classes, the fragment ones moved to androidx.fragment, the rest to androidx.core.
                String v4App = name.contains("Fragment") ? "androidx/fragment/app/" : "androidx/core/app/";
                return name.replace("android/support/v7/app/", "androidx/appcompat/app/")
                        .replace("android/support/v4/app/", v4App)
                        .replace("android/support/annotation/", "androidx/annotation/");
            }
        };
        Path out = Paths.get(args[1]);
        try (JarFile jar = new JarFile(args[0])) {
            for (JarEntry e : java.util.Collections.list(jar.entries())) {
                if (!e.getName().endsWith(".class")) continue;
                ClassReader reader;
                try (InputStream in = jar.getInputStream(e)) {
                    reader = new ClassReader(in);
                }
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Path target = out.resolve(e.getName()).normalize();
                if (!target.startsWith(out.normalize())) {
                    throw new IOException("Entry outside output directory: " + e.getName());
                }
                Files.createDirectories(target.getParent());
                Files.write(target, writer.toByteArray());
            }
        }
    }
}
