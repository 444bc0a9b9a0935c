/*
 * Prepares Android library archives for a build run by the JDK alone: it unpacks them, rewrites
 * their resources, links every resource in one aapt run, then writes an R class for each library
 * package. main runs the steps in order and passes results between them in local maps. The static
 * opt map is filled from the arguments before anything reads it, and frameworkAttrs reads it too.
 * collectMacros must see every library before any file is rewritten, because a macro used in one
 * library resolves against macros declared in any library. The R.txt that aapt writes is what step
 * 4 reads.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build steps that Maven has no plugin for; run with the JDK's source launcher:
 *   java tools/AarPrep.java key=value ...
 *
 * 1. unpacks every *.aar in aars= (copied there by dependency:copy-dependencies -DincludeTypes=aar):
 *    classes.jar and libs/*.jar go into classes= (target/classes, so they are on the compile and test
 *    class paths); res/, R.txt, AndroidManifest.xml into work=/aars/NAME.
 * 2. copies each AAR's res/ into work=/res/NAME, rewritten so that aapt v1 (Android 10) accepts it
 *    against the API 29 framework-res.apk (see fixValues/fixOther).
 * 3. runs aapt once: app R.java (all resources, like an app module), the resource apk for Robolectric,
 *    and R.txt.
 * 4. writes R.java for each library package from that library's own R.txt, with the ids of step 3
 *    (what AGP does for non-namespaced libraries); 1 R.java per package instead of aapt's
 *    --extra-packages, which writes the full table into every package (~2.8 MB of source each).
 */
public class AarPrep {
    /**
     * Option values by key, filled once at the start of main. Keys read with get (aars, work,
     * classes, gen, manifest, framework, res, apk, package) must be given; aapt and maxApi have
     * defaults, and assets and extra are skipped when absent.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself hold '=', e.g. extra=a=b gives key extra
        // and value a=b. An argument with no '=' makes indexOf return -1, and substring then
        // throws.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path aars = Paths.get(opt.get("aars")), work = Paths.get(opt.get("work")), classes = Paths.get(opt.get("classes"));
        Path gen = Paths.get(opt.get("gen"));
        // Qualifier folders ending in -vN with N above this are dropped in step 2.
        int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
        long t0 = System.currentTimeMillis();

        // The rewritten res tree and generated sources are rebuilt on every run. classes is not
        // cleared, so files already there stay, because unjar skips existing paths.
        deleteTree(work.resolve("res")); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(classes); Files.createDirectories(gen);

        // 1. unpack
        List<Path> aarFiles;
        // Sorting fixes the library order, which decides whose copy of a class unjar keeps and the
        // order of the -S arguments.
        try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        Map<String, Path> libDirs = new LinkedHashMap<>();
        int classCount = 0;
        for (Path aar : aarFiles) {
            // The key is the file name without .aar, e.g. core-1.9.0.aar gives core-1.9.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aars").resolve(name);
            // Cleared before unpacking so entries from an earlier archive of the same name do not
            // remain.
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars are unpacked straight into classes. Entries other than jars, res/,
                    // R.txt and the manifest are ignored.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { classCount += unjar(in, classes); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // LinkedHashMap keeps the sorted order for steps 2 and 4.
            libDirs.put(name, dir);
        }

        // 2. rewrite library resources for aapt v1
        Set<String> fwAttrs = frameworkAttrs();
        // Macro name to body, gathered from all libraries before any rewrite; a later library's
        // macro with the same name replaces the earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Path dir : libDirs.values()) collectMacros(dir.resolve("res"), macros);
        // A TreeSet, so compat_attrs.xml lists each placeholder once, in sorted order.
        Set<String> placeholders = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        List<String> dropped = new ArrayList<>();
        for (Map.Entry<String, Path> lib : libDirs.entrySet()) {
            Path res = lib.getValue().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path outRes = work.resolve("res").resolve(lib.getKey());
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    String qual = d.getFileName().toString();
                    // The suffix must end the name: with maxApi 29, values-v31 is dropped,
                    // values-night-v23 is kept, and values-v31-land does not match and is kept.
                    Matcher v = Pattern.compile("-v(\\d+)$").matcher(qual);
                    if (v.find() && Integer.parseInt(v.group(1)) > maxApi) { dropped.add(lib.getKey() + "/" + qual); continue; }
                    try (Stream<Path> fs = Files.list(d)) {
                        for (Path f : fs.collect(Collectors.toList())) {
                            Path out = outRes.resolve(qual).resolve(f.getFileName().toString());
                            Files.createDirectories(out.getParent());
                            // Non-XML files are copied unchanged. Files.copy without
                            // REPLACE_EXISTING would throw on an existing target, which the
                            // clearing of work/res at the start rules out.
                            if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
                            String t = Files.readString(f, StandardCharsets.UTF_8);
                            // Folder name picks the rewrite: values* gets fixValues, other folders
                            // fixOther; macros are inlined after either.
                            t = qual.startsWith("values") ? fixValues(t, fwAttrs, placeholders) : fixOther(t);
                            t = substituteMacros(t, macros);
                            Files.writeString(out, t, StandardCharsets.UTF_8);
                        }
                    }
                }
            }
            // Each library with a res folder gets its own -S entry, in sorted order.
            resDirs.add(outRes);
        }
        // Declares the attrs that fixValues renamed to android_NAME. It is written even when there
        // are none, leaving an empty resources element.
        Path compat = work.resolve("res").resolve("_compat");
        Files.createDirectories(compat.resolve("values"));
        StringBuilder cx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String p : placeholders)
            cx.append("    <attr name=\"android_").append(p).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
        Files.writeString(compat.resolve("values").resolve("compat_attrs.xml"), cx.append("</resources>\n"));
        System.out.println("[aar-prep] " + aarFiles.size() + " AARs, " + classCount + " class-path entries extracted, "
                + macros.size() + " <macro>s inlined, placeholder attrs " + placeholders + ", dropped " + dropped);

        // 3. aapt
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-S", opt.get("res"), "-S", compat.toString()));
        // One -S per library, after the app's res and _compat folders.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path apk = Paths.get(opt.get("apk"));
        Files.createDirectories(apk.getParent());
        // Removed first, so a failed aapt run cannot leave an older apk in its place.
        Files.deleteIfExists(apk);
        // -J writes the app R.java under gen, -F the apk, and --output-text-symbols puts R.txt
        // into work, where step 4 reads it.
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
        if (opt.containsKey("extra") && !opt.get("extra").isEmpty()) { cmd.add("--extra-packages"); cmd.add(opt.get("extra")); }
        // Written as a shell command split over lines, so it can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // aapt's output goes to this console; a non-zero exit stops the run before step 4.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // 4. library R classes
        Map<String, String> ids = new HashMap<>();           // "type name" -> value text
        // An R.txt line is Java type, resource type, name, value, e.g. "int attr colorPrimary
        // 0x7f030001" gives key "attr colorPrimary" and value 0x7f030001. The limit of 4 keeps an
        // array value such as "{ 0x7f030001, 0x7f030002 }" whole; shorter lines are skipped.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // TreeMaps give sorted packages and fields, so the output is the same from run to run.
        Map<String, Map<String, String[]>> byPackage = new TreeMap<>(); // pkg -> "type name" -> {javaType}
        String appPackage = opt.get("package");
        for (Path dir : libDirs.values()) {
            Path rtxt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
            // A library with no R.txt, an empty one or no manifest gets no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // The app package is skipped because aapt already wrote its R.java through -J.
            if (!m.find() || m.group(1).equals(appPackage)) continue;
            // Libraries that share a package merge into one symbol map and one R class.
            Map<String, String[]> syms = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                // Only the Java type is kept from the library's file; the value comes from the app
                // table.
                if (f.length == 4) syms.put(f[1] + " " + f[2], new String[] {f[0]});
            }
        }
        int missing = 0, fields = 0;
        for (Map.Entry<String, Map<String, String[]>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (Map.Entry<String, String[]> s : e.getValue().entrySet()) {
                String[] tn = s.getKey().split(" ");
                String value = ids.get(s.getKey());
                boolean array = s.getValue()[0].equals("int[]");
                // A symbol absent from the app table gets 0, or an empty array, and is counted.
                if (value == null) { missing++; value = array ? "{ }" : "0"; }
                // Fields are grouped by resource type, one inner class per type, e.g. key "attr
                // colorPrimary" goes into class attr.
                types.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static ").append(array ? "int[] " : "int ").append(tn[1]).append(" = ").append(value).append(";\n");
                fields++;
            }
            StringBuilder src = new StringBuilder("/* generated by tools/AarPrep.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        System.out.println("[aar-prep] library R classes: " + byPackage.size() + " packages, " + fields + " fields, "
                + missing + " without an id in the app table (set to 0); " + (System.currentTimeMillis() - t0) + " ms");
    }

    /** values*.xml: aapt2-only syntax rewritten for aapt v1. */
    static String fixValues(String t, Set<String> fwAttrs, Set<String> placeholders) {
        // Macro definitions are removed, since their bodies were gathered earlier by
        // collectMacros; (?s) lets a body span lines.
        t = t.replaceAll("(?s)<macro name=\"[^\"]+\">.*?</macro>\\s*", "");                     // aapt2 <macro>
        // Both forms, <id name="x"/> and <id name="x"></id>, become a typed item.
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");       // <id/> short form
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
        // A dimen whose value ends in %, e.g. 50%, becomes a typed dimen item.
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // fraction dimen
        // The format is stripped from android: attr declarations in either attribute order.
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");  // format on android: attr
        t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // android: attrs newer than the framework-res.apk (e.g. android:lStar, API 31): same R field name, app attr
        Matcher m = Pattern.compile("<attr name=\"android:([^\"]+)\"").matcher(t);
        StringBuilder sb = new StringBuilder();
        // Each android: attr declaration known to the framework stays as it is (quoteReplacement
        // keeps any $ literal). Otherwise it becomes android_NAME and is recorded for _compat.
        while (m.find()) {
            if (fwAttrs.contains(m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            else { placeholders.add(m.group(1)); m.appendReplacement(sb, "<attr name=\"android_" + m.group(1) + "\""); }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** layouts, drawables, colors...: aapt2 accepts @id/x before x is declared, aapt v1 wants @+id/x. */
    static String fixOther(String t) {
        // Only quoted values that start with @id/ change; @+id/ and @android:id/ do not match the
        // prefix.
        return t.replace("\"@id/", "\"@+id/");
    }

    /**
     * Walks the whole res tree, but reads only XML files whose parent folder name starts with
     * values; bodies are trimmed.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        Pattern p = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = p.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String substituteMacros(String t, Map<String, String> macros) {
        // Skips the regex pass for files with no macro reference.
        if (!t.contains("@macro/")) return t;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            // An undeclared macro stops the whole run.
            if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
            // quoteReplacement keeps $ and backslashes in bodies literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        return m.appendTail(sb).toString();
    }

    /** public attr names of the framework-res.apk aapt links against. */
    static Set<String> frameworkAttrs() throws Exception {
        // stderr is merged into stdout, so one reader drains all output before waitFor.
        Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("framework")).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        // Keeps only attr names from the spec lines of the dump.
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) { Matcher m = pat.matcher(line); if (m.find()) out.add(m.group(1)); }
        }
        p.waitFor();
        // An empty set would make fixValues rename every android: attr, so this fails here
        // instead.
        if (out.isEmpty()) throw new IllegalStateException("no attrs read from " + opt.get("framework"));
        return out;
    }

    /**
     * Returns the number of files written; skipped entries are not counted.
     */
    static int unjar(InputStream in, Path dest) throws IOException {
        int n = 0;
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String name = e.getName();
            // Jar manifests and signature files are not extracted.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            // normalize with the startsWith check drops entries such as ../x that would land
            // outside dest.
            Path out = dest.resolve(name).normalize();
            if (!out.startsWith(dest)) continue;
            if (Files.exists(out)) continue; // first AAR wins; classes javac/kotlinc wrote later are not overwritten
            Files.createDirectories(out.getParent());
            // Copies only the current entry's bytes from the zip stream.
            Files.copy(z, out);
            n++;
        }
        return n;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so every directory is empty
            // when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
