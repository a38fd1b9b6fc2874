// Runs inside Maven (gmavenplus-plugin:execute, phase generate-sources). Bound: project, log, session.
// 1) unpack every resolved AAR, put its classes.jar (+ libs/*.jar) on the Maven class path
// 2) make AAR res/ digestible for Debian's aapt v1 (API 29 framework), compile all res with aapt
//    pinning the ids of the committed app R.java via a generated public.xml
// 3) generate R.java for every library package (only the symbols of that library's R.txt)
// 4) write com/android/tools/test_config.properties for Robolectric (binary resources)
import java.util.zip.*
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.*

final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
File base = project.basedir
File target = new File(project.build.directory)
File work = new File(target, 'android')
String appPkg = project.properties['android.package']
File fwApk = new File(project.properties['android.frameworkRes'])
String aapt = project.properties['android.aapt'] ?: 'aapt'
work.mkdirs()
long t0 = System.currentTimeMillis()

def run = { List<String> cmd, File outFile = null ->
  def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
  if (outFile) pb.redirectOutput(outFile)
  def p = pb.start()
  String out = outFile ? '' : p.inputStream.text
  int rc = p.waitFor()
  [rc, outFile ? outFile.text : out]
}

// ---------- 1. AARs -> class path ----------
def aars = []
def aarArtifacts = project.artifacts.findAll { it.type == 'aar' }
if (!aarArtifacts) throw new IllegalStateException('no AAR artifacts resolved (requiresDependencyResolution?)')
aarArtifacts.each { a ->
  File dir = new File(work, "aar/${a.groupId}_${a.artifactId}_${a.version}")
  File stamp = new File(dir, '.unpacked')
  if (!stamp.exists()) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(a.file).withCloseable { z ->
      z.entries().each { e ->
        File f = new File(dir, e.name)
        if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
        if (e.isDirectory()) { f.mkdirs(); return }
        f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) }
      }
    }
    def libs = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
    if (libs) {   // merge classes.jar + libs/*.jar into one jar (one file per Maven artifact)
      def seen = new HashSet()
      new ZipOutputStream(new FileOutputStream(new File(dir, 'classes-all.jar'))).withCloseable { zo ->
        ([new File(dir, 'classes.jar')] + libs).each { j ->
          new ZipFile(j).withCloseable { z -> z.entries().each { e ->
            if (e.isDirectory() || !seen.add(e.name)) return
            zo.putNextEntry(new ZipEntry(e.name)); zo << z.getInputStream(e); zo.closeEntry()
          } }
        }
      }
    }
    stamp.text = a.file.path
  }
  File cj = new File(dir, 'classes-all.jar').exists() ? new File(dir, 'classes-all.jar') : new File(dir, 'classes.jar')
  a.file = cj
  a.artifactHandler.addedToClasspath = true
  String pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1]
  aars << [art: a, dir: dir, pkg: pkg, res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt')]
}
log.info("android: ${aars.size()} AARs on the class path")

// ---------- 2. resources ----------
// 2a. public framework resources of the aapt -I jar (API 29)
File fwList = new File(work, 'framework-public.txt')
if (!fwList.exists()) {
  def (rc, out) = run([aapt, 'dump', 'resources', fwApk.path])
  if (rc != 0) throw new IllegalStateException("aapt dump failed: $out")
  def names = []
  out.eachLine { l ->
    def m = l =~ /^\s*spec resource 0x[0-9a-f]+ android:([a-z\-]+)\/(\S+): flags=0x([0-9a-f]+)/
    if (m && (Long.parseLong(m[0][3], 16) & 0x40000000L)) names << "${m[0][1]}/${m[0][2]}"
  }
  fwList.text = names.join('\n')
}
Set<String> fw = new HashSet(fwList.readLines())

def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def parse = { File f -> dbf.newDocumentBuilder().parse(f) }
def write = { Document d, File f ->
  f.parentFile.mkdirs()
  def t = TransformerFactory.newInstance().newTransformer()
  t.setOutputProperty(OutputKeys.ENCODING, 'utf-8')
  t.transform(new DOMSource(d), new StreamResult(f))
}
def elems = { Node n -> def l = []; def c = n.childNodes; for (int i = 0; i < c.length; i++) if (c.item(i) instanceof Element) l << c.item(i); l }
def REF = ~/([@?])(\*?)android:(?:([a-z\-]+)\/)?([A-Za-z0-9_.]+)/
// true if s references an android resource that the API 29 framework does not export
def unknownRef = { String s ->
  if (!s || !s.contains('android:')) return false
  def m = REF.matcher(s)
  while (m.find()) {
    if (m.group(2) == '*') continue            // private ref, aapt resolves by name
    String type = m.group(3) ?: (m.group(1) == '?' ? 'attr' : null)
    if (type == null) continue
    if (!fw.contains("${type}/${m.group(4)}".toString())) return true
  }
  false
}
def stats = [:].withDefault { 0 }
def compatAttrs = new TreeMap()   // android_X -> format

// 2b. macros (aapt2-only <macro>) from all libraries: expanded textually
Map<String, String> macros = [:]
aars.each { l -> if (l.res.exists()) l.res.eachFileRecurse { f ->
  if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml') && f.text.contains('<macro')) {
    elems(parse(f).documentElement).findAll { it.tagName == 'macro' }.each { macros[it.getAttribute('name')] = it.textContent.trim() }
  }
} }
def expand = { String s ->
  int guard = 0
  while (s != null && s.contains('@macro/') && guard++ < 10) s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
  s
}
def expandTree
expandTree = { Node n ->
  if (n.nodeType == Node.TEXT_NODE && n.nodeValue.contains('@macro/')) n.nodeValue = expand(n.nodeValue)
  if (n instanceof Element) { def ats = n.attributes; for (int i = 0; i < ats.length; i++) if (ats.item(i).value.contains('@macro/')) ats.item(i).value = expand(ats.item(i).value) }
  def c = n.childNodes; for (int i = 0; i < c.length; i++) expandTree(c.item(i))
}

def fixValues = { Document d, String where ->
  Element root = d.documentElement
  expandTree(root)
  elems(root).each { Element e ->
    String tag = e.tagName
    if (tag in ['macro', 'public', 'staging-public-group', 'staging-public-group-final', 'overlayable', 'java-symbol', 'eat-comment']) {
      root.removeChild(e); stats["drop <$tag>"]++; return
    }
    if (tag == 'id') {      // aapt2 shorthand <id name=x/> -> <item type="id" name="x"/>
      Element n = d.createElement('item'); n.setAttribute('type', 'id'); n.setAttribute('name', e.getAttribute('name'))
      root.replaceChild(n, e); stats['<id> -> <item type=id>']++; return
    }
    if (tag == 'dimen' && e.textContent.trim().endsWith('%')) {   // aapt v1: "Fraction types not allowed" in <dimen>
      Element n = d.createElement('item'); n.setAttribute('type', 'dimen'); n.setAttribute('format', 'fraction'); n.setAttribute('name', e.getAttribute('name'))
      n.textContent = e.textContent.trim(); root.replaceChild(n, e); stats['<dimen>N%</dimen> -> <item type=dimen format=fraction>']++; return
    }
    if (tag == 'declare-styleable') {
      elems(e).findAll { it.tagName == 'attr' && it.getAttribute('name').startsWith('android:') }.each { Element a ->
        String an = a.getAttribute('name').substring(8)
        if (fw.contains("attr/$an".toString())) {           // re-declaring a framework attr: no format/enum allowed in aapt v1
          if (a.hasAttribute('format') || a.hasChildNodes()) { a.removeAttribute('format'); while (a.firstChild) a.removeChild(a.firstChild); stats['strip format of android: attr in styleable']++ }
        } else {                                               // attr newer than API 29 -> local stand-in keeps R.styleable.X_android_Y
          String local = 'android_' + an
          if (a.getAttribute('format') || !compatAttrs.containsKey(local)) compatAttrs[local] = a.getAttribute('format') ?: compatAttrs[local]
          a.setAttribute('name', local); a.removeAttribute('format'); while (a.firstChild) a.removeChild(a.firstChild)
          stats["styleable android:$an -> $local"]++
        }
      }
      return
    }
    if (tag == 'style') {
      if (unknownRef(e.getAttribute('parent'))) { e.removeAttribute('parent'); stats['style parent unknown']++ }
      elems(e).findAll { it.tagName == 'item' }.each { Element it2 ->
        String n = it2.getAttribute('name')
        if ((n.startsWith('android:') && !fw.contains("attr/${n.substring(8)}".toString())) || unknownRef(it2.textContent)) {
          e.removeChild(it2); stats["style item ${n.startsWith('android:') ? n : 'value->' + it2.textContent.trim()} dropped"]++
        }
      }
      return
    }
    if (unknownRef(e.textContent)) { root.removeChild(e); stats["<$tag ${e.getAttribute('name')}> dropped (unknown android ref)"]++ }
  }
}
def fixXml = { Document d ->
  expandTree(d.documentElement)
  def walk
  walk = { Element e ->
    def ats = e.attributes
    for (int i = ats.length - 1; i >= 0; i--) {
      Attr a = (Attr) ats.item(i)
      if (a.value.startsWith('@id/')) { a.value = '@+' + a.value.substring(1); stats['@id/ -> @+id/ (aapt v1: no forward refs)']++ }
      if ((a.namespaceURI == ANDROID_NS && !fw.contains("attr/${a.localName}".toString())) || unknownRef(a.value)) {
        e.removeAttributeNode(a); stats["xml attr ${a.name}${a.namespaceURI == ANDROID_NS ? '' : '=' + a.value} dropped"]++
      }
    }
    elems(e).each { walk(it) }
  }
  walk(d.documentElement)
}

File resOut = new File(work, 'res')
String key = aars.collect { it.dir.name }.sort().join(',') + '|' + new File(base, 'build/android.groovy').lastModified()
File resStamp = new File(resOut, '.stamp')
def libResDirs = []
// library order: material first (it overrides appcompat), then the rest; app res is the base (-S first)
def ordered = aars.findAll { it.res.exists() }.sort { l -> l.art.artifactId == 'material' ? 0 : (l.art.artifactId.startsWith('appcompat') ? 1 : 2) }
if (!resStamp.exists() || resStamp.text != key) {
  resOut.deleteDir()
  ordered.each { l ->
    File out = new File(resOut, l.dir.name)
    l.res.eachFileRecurse { f ->
      if (f.isDirectory()) return
      String rel = l.res.toPath().relativize(f.toPath()).toString()
      File o = new File(out, rel)
      String dirName = f.parentFile.name
      o.parentFile.mkdirs()
      if (f.name.endsWith('.xml') && !dirName.startsWith('raw')) {
        Document d = parse(f)
        int api = ((dirName =~ /-v(\d+)/) ? ((dirName =~ /-v(\d+)/)[0][1] as int) : 0)
        if (!dirName.startsWith('values') && api > 29 && unknownRef(f.text)) { stats["file dropped: $rel"]++; return }
        if (dirName.startsWith('values')) fixValues(d, rel) else fixXml(d)
        write(d, o)
      } else o.bytes = f.bytes
    }
  }
  // dangling references (to resources dropped above, e.g. v31 dynamic colors): drop referrers until stable
  def LREF = ~/(?:@|\?)(?!\+)(?!android:)(?!\*)([a-z\-]+)\/([A-Za-z0-9_.]+)/
  def typeOf = { Element e -> e.tagName == 'item' ? e.getAttribute('type') : (e.tagName in ['string-array', 'integer-array'] ? 'array' : e.tagName) }
  for (int pass = 0; pass < 6; pass++) {
    def defined = new HashSet<String>()
    resOut.eachFileRecurse { f ->
      if (f.isDirectory() || f.name == '.stamp') return
      String dn = f.parentFile.name, type = dn.split('-')[0]
      if (type == 'values') elems(parse(f).documentElement).each { e ->
        defined << "${typeOf(e)}/${e.getAttribute('name')}".toString()
        if (e.tagName == 'declare-styleable') elems(e).each { a -> defined << "attr/${a.getAttribute('name')}".toString() }
      } else defined << "${type}/${f.name.replaceFirst(/\..*$/, '')}".toString()
    }
    def bad = { String s -> def m = LREF.matcher(s ?: ''); while (m.find()) { String t = m.group(1); if (t != 'id' && !defined.contains("$t/${m.group(2)}".toString())) return true }; false }
    int changes = 0
    resOut.eachFileRecurse { f ->
      if (f.isDirectory() || !f.name.endsWith('.xml') || f.parentFile.name.startsWith('raw')) return
      String dn = f.parentFile.name
      Document d = parse(f); boolean ch = false
      if (dn.startsWith('values')) {
        elems(d.documentElement).each { e ->
          if (e.tagName in ['style', 'array', 'string-array', 'integer-array', 'plurals']) {
            if (bad(e.getAttribute('parent'))) { e.removeAttribute('parent'); ch = true }
            elems(e).each { c -> if (bad(c.textContent)) { e.removeChild(c); ch = true; stats["dangling: item in ${e.tagName} ${e.getAttribute('name')} dropped"]++ } }
          } else if (e.tagName != 'declare-styleable' && bad(e.textContent)) { d.documentElement.removeChild(e); ch = true; stats["dangling: <${e.tagName} ${e.getAttribute('name')}> dropped"]++ }
        }
      } else {
        int api = ((dn =~ /-v(\d+)/) ? ((dn =~ /-v(\d+)/)[0][1] as int) : 0)
        if (api > 29 && bad(f.text.replaceAll(/xmlns:\w+="[^"]*"/, ''))) { f.delete(); changes++; stats["dangling: file dropped ${dn}/${f.name}"]++; return }
        def walk2
        walk2 = { Element e ->
          def ats = e.attributes
          for (int i = ats.length - 1; i >= 0; i--) { Attr a = (Attr) ats.item(i); if (bad(a.value)) { e.removeAttributeNode(a); ch = true; stats["dangling: attr ${a.name}=${a.value} dropped in ${dn}/${f.name}"]++ } }
          elems(e).each { walk2(it) }
        }
        walk2(d.documentElement)
      }
      if (ch) { write(d, f); changes++ }
    }
    if (changes == 0) break
  }
  resStamp.parentFile.mkdirs(); resStamp.text = key
  new File(work, 'preprocess-stats.txt').text = stats.collect { k, v -> "$v\t$k" }.sort().join('\n') + '\nCOMPAT ' + compatAttrs
  new File(work, 'compat-attrs.txt').text = compatAttrs.collect { k, v -> "$k=${v ?: ''}" }.join('\n')
}
if (!compatAttrs) new File(work, 'compat-attrs.txt').eachLine { l -> if (l) { def p = l.split('=', 2); compatAttrs[p[0]] = p.length > 1 ? p[1] : '' } }
libResDirs = ordered.collect { new File(resOut, it.dir.name) }.findAll { it.exists() }

// 2c. app res + public.xml from the committed R.java
File appRes = new File(resOut, 'app'); appRes.deleteDir(); appRes.mkdirs()
File srcRes = new File(base, 'src/main/res')
// names of all resources present (to map R field names back to resource names)
def present = [:].withDefault { [:] }     // type -> sanitized -> real name
def scanRes = { File resDir ->
  if (!resDir.exists()) return
  resDir.eachFileRecurse { f ->
    if (f.isDirectory()) return
    String dn = f.parentFile.name, type = dn.split('-')[0]
    if (type == 'values' && f.name.endsWith('.xml')) {
      elems(parse(f).documentElement).each { e ->
        String t = e.tagName == 'item' ? e.getAttribute('type') : (e.tagName in ['string-array', 'integer-array'] ? 'array' : e.tagName)
        if (t == 'declare-styleable') { elems(e).each { a -> if (!a.getAttribute('name').contains(':')) present['attr'][a.getAttribute('name')] = a.getAttribute('name') }; return }
        String n = e.getAttribute('name'); if (n) present[t][n.replace('.', '_')] = n
      }
    } else if (type != 'values') {
      String n = f.name.replaceFirst(/\..*$/, '')
      present[type == 'mipmap' ? 'mipmap' : type][n] = n
      if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_.]+)/).each { m -> present['id'][m[1].replace('.', '_')] = m[1] }
    }
  }
}
if (srcRes.exists()) srcRes.eachFileRecurse { f -> if (f.isFile()) { File o = new File(appRes, srcRes.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes } }
scanRes(appRes); libResDirs.each { scanRes(it) }
compatAttrs.keySet().each { present['attr'][it] = it }

// every committed R.java (the app's and the libraries' views of the same ids) pins its ids
def committedRs = []
File srcJava = new File(base, 'src/main/java')
if (srcJava.exists()) srcJava.eachFileRecurse { f -> if (f.name == 'R.java') committedRs << f }
def committedPkgs = committedRs.collect { srcJava.toPath().relativize(it.parentFile.toPath()).toString().replace(File.separator, '.') } as Set
def committed = [:]   // "type/field" -> id
committedRs.each { committedR ->
  String cls = null
  committedR.eachLine { l ->
    def mc = l =~ /class\s+(\w+)\s*\{/
    if (mc) cls = mc[0][1]
    def mf = l =~ /int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/
    if (mf && cls && cls != 'styleable') committed["$cls/${mf[0][1]}".toString()] = Long.decode(mf[0][2]) as int
  }
}
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
def skipped = []
committed.each { k, id ->
  def (t, f) = k.split('/')
  String real = present[t][f]
  if (!real) { skipped << k; return }
  if (t == 'id') pub << "  <item type=\"id\" name=\"$real\"/>\n"   // aapt v1 does not count @+id as a definition for <public>
  pub << "  <public type=\"$t\" name=\"$real\" id=\"${String.format('0x%08x', id)}\"/>\n"
}
if (skipped) log.info("android: ${skipped.size()} committed R entries have no resource (not pinned)")
skipped.each { committed.remove(it) }
pub << '</resources>\n'
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/zz_public.xml').text = pub.toString()
new File(appRes, 'values/zz_compat_attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
  compatAttrs.collect { n, fmt -> "  <attr name=\"$n\" format=\"${fmt ?: 'reference|string|integer|boolean|color|float|dimension|fraction'}\"/>\n" }.join('') + '</resources>\n'

// 2d. manifest = main manifest + <application> children of src/test/AndroidManifest.xml
Document man = parse(new File(base, 'src/main/AndroidManifest.xml'))
File testMan = new File(base, 'src/test/AndroidManifest.xml')
if (testMan.exists()) {
  Element app = (Element) man.getElementsByTagName('application').item(0)
  elems(parse(testMan).getElementsByTagName('application').item(0)).each { app.appendChild(man.importNode(it, true)) }
}
File manifest = new File(work, 'AndroidManifest.xml'); write(man, manifest)

// 2e. aapt
File apk = new File(work, 'resources.ap_'), rDir = new File(work, 'aapt-r'), symDir = new File(work, 'symbols')
rDir.deleteDir(); rDir.mkdirs(); symDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', fwApk.path, '-S', appRes.path] + libResDirs.collectMany { ['-S', it.path] } +
          ['-J', rDir.path, '--output-text-symbols', symDir.path, '-F', apk.path]
File srcAssets = new File(base, 'src/main/assets'); if (srcAssets.exists()) cmd += ['-A', srcAssets.path]
def (rc, out) = run(cmd, new File(work, 'aapt.log'))
if (rc != 0) {
  log.error(out.readLines().take(60).join('\n'))
  throw new IllegalStateException("aapt failed (rc=$rc), see ${work}/aapt.log")
}

// ---------- 3. R classes ----------
def sym = [:]   // "type name" -> [kind, value]
new File(symDir, 'R.txt').eachLine { l -> def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/; if (m) sym["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]] }
// check committed app R against what aapt produced
def bad = committed.findAll { k, id -> def (t, f) = k.split('/'); def s = sym["$t $f".toString()]; s == null || Long.decode(s[1]) as int != id }
if (bad) throw new IllegalStateException("committed R.java ids differ from compiled resources: " + bad.collect { k, v -> "$k=${String.format('0x%08x', v)} got ${sym[k.replace('/', ' ')]?.getAt(1)}" })
File gen = new File(target, 'generated-sources/android-r'); gen.deleteDir()
int missing = 0
aars.findAll { it.rtxt.exists() && it.rtxt.length() > 0 && it.pkg != appPkg && !(it.pkg in committedPkgs) }.groupBy { it.pkg }.each { pkg, libs ->
  def byType = new TreeMap().withDefault { new LinkedHashMap() }
  libs.each { l -> l.rtxt.eachLine { line ->
    def m = line =~ /^(int\[\]|int) (\w+) (\w+) /
    if (!m) return
    String kind = m[0][1], t = m[0][2], n = m[0][3]
    def s = sym["$t $n".toString()]
    if (s == null) { missing++; s = [kind, kind == 'int[]' ? '{ }' : '0'] }
    byType[t][n] = s
  } }
  def sb = new StringBuilder("/* generated by build/android.groovy from aapt symbols */\npackage $pkg;\n\npublic final class R {\n  private R() {}\n")
  byType.each { t, fields ->
    sb << "  public static final class $t {\n    private $t() {}\n"
    fields.each { n, s -> sb << (s[0] == 'int[]' ? "    public static final int[] $n = ${s[1]};\n" : "    public static final int $n = ${s[1]};\n") }
    sb << "  }\n"
  }
  sb << "}\n"
  File f = new File(gen, "${pkg.replace('.', '/')}/R.java"); f.parentFile.mkdirs(); f.text = sb.toString()
}
if (missing) log.warn("android: $missing library R symbols absent after preprocessing (emitted as 0)")
project.addCompileSourceRoot(gen.path)

// ---------- 4. Robolectric build-system properties ----------
File tc = new File(target, 'test-classes/com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.path
props['android_resource_apk'] = apk.path
props['android_custom_package'] = appPkg
if (srcAssets.exists()) props['android_merged_assets'] = srcAssets.path
tc.withOutputStream { props.store(it, 'generated by build/android.groovy') }
log.info("android: resources compiled in ${System.currentTimeMillis() - t0} ms -> $apk")
// Kotlin source folders (kotlin-maven-plugin compiles project.compileSourceRoots, which then also holds src/main/java and the generated R)
project.addCompileSourceRoot(new File(base, 'src/main/kotlin').path)
project.addTestCompileSourceRoot(new File(base, 'src/test/kotlin').path)
// stand-ins for outside code that is not served (see README)
project.addCompileSourceRoot(new File(base, 'stubs').path)
