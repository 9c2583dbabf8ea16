/*
 * Builds the resource apk and the R classes from one aapt run. main clears the output folders,
 * writes the pinned ids as an extra res folder, adds every AAR res folder listed in the index, and
 * runs aapt, which leaves its symbol table in R.txt under the work folder. readSymbols parses that
 * table and write emits R.java, first for each app package with every symbol, then for each AAR
 * package with only the names in the AAR's own R.txt but the numbers from the app's table. The
 * R.java that aapt writes with -J is left unused.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build step of the app module (run by the JDK as a source file): compiles the resources with
 * Debian's aapt into the resource apk that Robolectric loads, and writes R.java for each package
 * the code imports R from, and for each AAR's package (its own symbols, with the app's values).
 *
 * Arguments: manifest, app res dir, assets dir, AAR index (AarTool), framework-res.apk,
 * work dir, generated-sources dir, resource apk, then the app's R packages.
 */
public class ResTool {
    public static void main(String[] args) throws Exception {
        Path manifest = Path.of(args[0]), res = Path.of(args[1]), assets = Path.of(args[2]);
        Path index = Path.of(args[3]);
        String framework = args[4];
        Path work = Path.of(args[5]), gen = Path.of(args[6]), apk = Path.of(args[7]);
        List<String> appPackages = Arrays.asList(args).subList(8, args.length);
        deleteTree(gen);
        deleteTree(work);
        Files.createDirectories(gen);
        Path ids = work.resolve("ids/values");
        Files.createDirectories(ids);
        // The pinned ids go in their own res folder, passed to aapt as an extra -S.
        Files.writeString(ids.resolve("pinned_ids.xml"), pinnedIds(res));
        Files.createDirectories(apk.getParent());

        // --auto-add-overlay lets a later -S folder add resources that no earlier folder has.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", res.toString(), "-S", work.resolve("ids").toString()));
        List<String[]> aars = new ArrayList<>();
        for (String line : Files.readAllLines(index)) {
            if (line.isBlank()) continue;
            // The -1 limit keeps the empty R.txt field, so f[2] exists even when the AAR has none.
            String[] f = line.split("\t", -1);
            aars.add(f);
            cmd.add("-S");
            cmd.add(f[1]);
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Path scratch = work.resolve("java");
        Files.createDirectories(scratch);
        cmd.addAll(List.of("-I", framework, "-J", scratch.toString(), "--output-text-symbols", work.toString(),
                "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure nothing is written to the generated-sources folder, which was already
        // emptied.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, Map<String, String>> symbols = readSymbols(work.resolve("R.txt"));
        Set<String> written = new HashSet<>();
        for (String pkg : appPackages) {
            write(gen, pkg, symbols, null);
            written.add(pkg);
        }
        for (String[] aar : aars) {
            // An AAR sharing a package with the app, or with an earlier AAR, keeps the R already
            // written.
            if (written.contains(aar[0]) || aar[2].isEmpty()) continue;
            Map<String, Set<String>> own = new HashMap<>();
            for (String line : Files.readAllLines(Path.of(aar[2]))) {
                String[] f = line.split(" ");
                // AAR R.txt lines read as value type, resource type, name, value: "int id toolbar
                // 0x7f0a0001" adds toolbar under id; the AAR's own number is ignored.
                if (f.length >= 3) own.computeIfAbsent(f[1], k -> new HashSet<>()).add(f[2]);
            }
            write(gen, aar[0], symbols, own);
            written.add(aar[0]);
        }
    }

    /** Every id that public.xml pins must be defined: one values file of them. */
    static String pinnedIds(Path res) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Pattern pin = Pattern.compile("<public\\s+type=\"id\"\\s+name=\"([^\"]+)\"");
        Path values = res.resolve("values");
        if (Files.isDirectory(values)) {
            try (var s = Files.list(values)) {
                // Every file in values is scanned, not only public.xml, and the pattern needs type
                // before name.
                for (Path f : s.sorted().toList()) {
                    Matcher m = pin.matcher(Files.readString(f));
                    while (m.find()) sb.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
                }
            }
        }
        return sb.append("</resources>\n").toString();
    }

    /** type -> (name -> "int value" or "int[] {..}") from aapt's R.txt. */
    static Map<String, Map<String, String>> readSymbols(Path rtxt) throws IOException {
        Map<String, Map<String, String>> out = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps an array's brace list whole: "int[] styleable Foo { 0x1, 0x2 }"
            // stores "int[] { 0x1, 0x2 }" under styleable, Foo.
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            out.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + f[3]);
        }
        return out;
    }

    static void write(Path gen, String pkg, Map<String, Map<String, String>> symbols, Map<String, Set<String>> only)
            throws IOException {
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\n")
                .append("/** Written by tools/ResTool.java from aapt's symbols. */\npublic final class R {\n");
        for (var type : symbols.entrySet()) {
            Set<String> keep = only == null ? null : only.get(type.getKey());
            // With a filter, a type the AAR has no names for gets no nested class at all.
            if (only != null && keep == null) continue;
            sb.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (var e : type.getValue().entrySet()) {
                // Names in the AAR's R.txt that the app's table lacks are left out without notice.
                if (keep != null && !keep.contains(e.getKey())) continue;
                String v = e.getValue();
                // The stored value starts with its Java type, "int[] " (6 characters) or "int "
                // (4), which is cut off: "int 0x7f020001" gives 0x7f020001.
                if (v.startsWith("int[] ")) {
                    sb.append("    public static final int[] ").append(e.getKey()).append(" = ")
                            .append(v.substring(6)).append(";\n");
                } else {
                    sb.append("    public static final int ").append(e.getKey()).append(" = ")
                            .append(v.substring(4)).append(";\n");
                }
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), sb.toString());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
