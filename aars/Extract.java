// Build tool: unpacks the Android libraries (AARs) that Maven copied into one folder, so that plain Java tools can use them.
// Their classes.jar and libs/*.jar go into one classes folder (packaged as this module's jar); their res/ folders go, one
// folder each, where aapt reads them, rewritten where Debian's aapt (v1) rejects newer forms; packages.txt lists their packages.
// Usage: java Extract.java AAR_DIR CLASSES_DIR RES_DIR
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Extract {
  public static void main(String[] args) throws Exception {
    Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
    Files.createDirectories(classes);
    Files.createDirectories(res);
    List<String> packages = new ArrayList<>();
    File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
    Arrays.sort(files);
    for (File aar : files) {
      String name = aar.getName().replaceAll("\\.aar$", "");
      Map<String, byte[]> values = new TreeMap<>();
      String pkg = null;
      boolean symbols = false;
      try (ZipFile zip = new ZipFile(aar)) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unjar(zip.getInputStream(e), classes);
          } else if (n.equals("AndroidManifest.xml")) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("R.txt")) {
            symbols = e.getSize() > 0;
          } else if (n.startsWith("res/") && keep(n)) {
            values.put(n, zip.getInputStream(e).readAllBytes());
          }
        }
      }
      if (pkg != null && symbols) packages.add(pkg);
      if (values.isEmpty()) continue;
      Map<String, String> macros = new HashMap<>();
      Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
      for (byte[] b : values.values()) {
        Matcher m = macro.matcher(new String(b, "UTF-8"));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
      for (Map.Entry<String, byte[]> e : values.entrySet()) {
        Path out = res.resolve(name).resolve(e.getKey());
        Files.createDirectories(out.getParent());
        byte[] data = e.getValue();
        if (e.getKey().endsWith(".xml")) data = rewrite(e.getKey(), new String(data, "UTF-8"), macros).getBytes("UTF-8");
        Files.write(out, data);
      }
    }
    Files.write(res.resolve("packages.txt"), packages);
  }

  // Leaves out folders for API levels above the framework that aapt links against (29).
  static boolean keep(String n) {
    Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/").matcher(n);
    return !m.find() || Integer.parseInt(m.group(1)) <= 29;
  }

  static String rewrite(String path, String s, Map<String, String> macros) {
    s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
    for (Map.Entry<String, String> m : macros.entrySet()) s = s.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
    if (path.startsWith("res/values")) {
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
      s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
    } else {
      s = s.replace("\"@id/", "\"@+id/");
    }
    return s;
  }

  static void unjar(InputStream in, Path dir) throws IOException {
    ZipInputStream zip = new ZipInputStream(in);
    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().matches("META-INF/(MANIFEST\\.MF|.*\\.(SF|RSA|DSA))")) continue;
      Path out = dir.resolve(e.getName()).normalize();
      if (!out.startsWith(dir)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
