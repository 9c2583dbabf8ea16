/*
 * Turns a list of AARs into plain inputs for a Maven build. main sorts the AARs by rank, then for
 * each one unjar copies its jars into the shared classes folder, its res/ and R.txt are copied
 * out, and the manifest gives its package. fixRes then rewrites that AAR's XML with
 * dropAndroidAttrFormats and dropKnownAttrs and adds a values file for the ids it references. The
 * attrs set lives across the whole loop and grows after each AAR, so the sort order decides which
 * AAR keeps an attr's definition and which keeps only references.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step of the android-libs module (run by the JDK as a source file): Maven puts no AAR on a
 * class path, so this copies each AAR's classes.jar and libs/*.jar entries into the module's
 * classes folder, and unpacks its res/ and R.txt for aapt, rewriting the parts of the res that
 * aapt v1 rejects (see fixRes).
 *
 * Arguments: the file of AAR paths (dependency:build-classpath), the classes folder, the folder
 * for the unpacked res. Writes index.txt there: one line "package<TAB>res dir<TAB>R.txt" an AAR.
 */
public class AarTool {
    static final Pattern ATTR = Pattern.compile("<attr\\s+name=\"([^\"]+)\"([^>]*?)(/>|>)");

    public static void main(String[] args) throws Exception {
        String list = Files.readString(Path.of(args[0])).trim();
        Path classes = Path.of(args[1]);
        Path resOut = Path.of(args[2]);
        Files.createDirectories(classes);
        // Only the res folder is cleared; the classes folder keeps files from earlier runs, which
        // entries of the same name overwrite.
        deleteTree(resOut);
        Files.createDirectories(resOut);
        List<String> aars = new ArrayList<>(Arrays.asList(list.split(File.pathSeparator)));
        aars.removeIf(String::isEmpty);
        // androidx first, then the rest, the support library last: the first definition of an attr wins
        aars.sort(Comparator.comparingInt(AarTool::rank).thenComparing(s -> s));
        Set<String> attrs = new HashSet<>();
        StringBuilder index = new StringBuilder();
        for (String aar : aars) {
            String name = Path.of(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resOut.resolve(name);
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    // All jars land in one folder with REPLACE_EXISTING, so for a class present in
                    // two AARs the later one in sort order wins.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            unjar(in, classes);
                        }
                    } else if (n.startsWith("res/") || n.equals("R.txt")) {
                        Path target = dir.resolve(n);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(entry).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            Path res = dir.resolve("res");
            // An AAR with no package or no res keeps its copied jars but gets no index line and no
            // rewrites.
            if (pkg == null || !Files.isDirectory(res)) continue;
            fixRes(res, attrs);
            Path rtxt = dir.resolve("R.txt");
            // An empty third field marks a missing R.txt; ResTool skips writing an R class for
            // such an AAR.
            index.append(pkg).append('\t').append(res).append('\t')
                    .append(Files.exists(rtxt) ? rtxt.toString() : "").append('\n');
        }
        Files.writeString(resOut.resolve("index.txt"), index.toString());
    }

    static int rank(String path) {
        // Matched as substrings of the Maven repository layout: a path through .../androidx/...
        // gives 0, one through .../com/android/support/... gives 2.
        if (path.contains("/androidx/")) return 0;
        if (path.contains("/com/android/support/")) return 2;
        return 1;
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
            Path target = classes.resolve(e.getName()).normalize();
            // Entries whose normalized path leaves the classes folder, such as ../x.class, are
            // skipped.
            if (!target.startsWith(classes)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites aapt v1 needs on an AAR's values and layouts. */
    static void fixRes(Path res, Set<String> definedAttrs) throws IOException {
        // Attrs this AAR defines are held apart until all its files are done, so an attr defined
        // in two of its own files is not stripped against itself.
        Set<String> mine = new HashSet<>();
        Set<String> newIds = new TreeSet<>();
        List<Path> files;
        try (var s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).sorted().toList();
        }
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            String text = Files.readString(f);
            String orig = text;
            if (dirName.startsWith("values")) {
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = dropAndroidAttrFormats(text);
                text = dropKnownAttrs(text, definedAttrs, mine);
            }
            // Runs on values and layouts alike; each @id/ reference (not @+id/) gets an id item in
            // aar_tool_ids.xml below.
            Matcher used = Pattern.compile("\"@id/([A-Za-z0-9_.]+)\"").matcher(text);
            while (used.find()) newIds.add(used.group(1));
            if (!text.equals(orig)) Files.writeString(f, text);
        }
        definedAttrs.addAll(mine);
        if (!newIds.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : newIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            sb.append("</resources>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/aar_tool_ids.xml"), sb.toString());
        }
    }

    /** {@code <attr name="android:x" format=.../>} inside a declare-styleable: aapt v1 says "already defined". */
    static String dropAndroidAttrFormats(String text) {
        // Rewrites every opening attr tag, at top level or inside a styleable: <attr
        // name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>;
        // quoteReplacement keeps any $ or backslash in a tag literal.
        Matcher m = Pattern.compile("<attr\\b[^>]*>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
            m.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        return m.appendTail(out).toString();
    }

    /**
     * An attr that an earlier AAR already defines keeps only a reference here: inside a
     * declare-styleable the bare name, at top level nothing.
     */
    static String dropKnownAttrs(String text, Set<String> defined, Set<String> mine) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        int depth = 0; // depth inside declare-styleable
        Pattern tag = Pattern.compile("<(/?)(declare-styleable|attr)\\b([^>]*?)(/?)>");
        Matcher m = tag.matcher(text);
        while (m.find(i)) {
            out.append(text, i, m.start());
            i = m.end();
            String closing = m.group(1), kind = m.group(2), body = m.group(3), self = m.group(4);
            if (kind.equals("declare-styleable")) {
                if (closing.isEmpty() && self.isEmpty()) depth++;
                else if (!closing.isEmpty()) depth--;
                out.append(m.group());
                continue;
            }
            if (!closing.isEmpty()) { out.append(m.group()); continue; }
            Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(body);
            // Nameless tags and android: attrs pass through unchanged.
            if (!nm.find() || nm.group(1).startsWith("android:")) { out.append(m.group()); continue; }
            String name = nm.group(1);
            // At top level any attr defines; inside a styleable only one with a format or with
            // children (enum or flag values) does, while <attr name="x"/> is a mere reference.
            boolean definesIt = depth == 0 || body.contains("format=") || self.isEmpty();
            if (definesIt && defined.contains(name)) {
                // For a tag with children, skips to the next </attr>, dropping the whole
                // definition; a self-closing one is dropped by not copying it.
                int end = self.isEmpty() ? text.indexOf("</attr>", i) : -1;
                if (end >= 0) i = end + "</attr>".length();
                if (depth > 0) out.append("<attr name=\"").append(name).append("\"/>");
                continue;
            }
            // Records what this AAR defines; a styleable's bare references are not recorded.
            if (definesIt || depth == 0) mine.add(name);
            out.append(m.group());
        }
        out.append(text.substring(i));
        return out.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each folder is empty when it
            // is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
