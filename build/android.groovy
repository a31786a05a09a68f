// Android glue for a plain Maven build (Maven 3.8.7, JDK 17). Run by gmavenplus-plugin:execute in
// generate-sources; that goal resolves test-scope dependencies first, so project.artifacts is the full
// transitive set, AARs included.
// 1. unpacks every resolved AAR to target/aar/<groupId>/<artifactId>/, rewrites its res/ so aapt v1 accepts it,
//    and puts its classes.jar (+ libs/*.jar) on the compile and test classpath as system-scope dependencies;
// 2. runs Debian's aapt (v1) over a rewritten copy of src/main/res + every AAR's res/ (overlays) against
//    framework-res.apk -> target/resources.ap_, R.java for the app package and ${android.extraPackages},
//    small R classes for every library package (from the AAR's R.txt), all compiled into target/classes;
// 3. writes target/test-classes/com/android/tools/test_config.properties so Robolectric (binary resources)
//    loads target/resources.ap_ (with the app's assets) and src/main/AndroidManifest.xml;
// 4. if kotlin-android-extensions is a dependency of this plugin, relocates it to target/kae/ for the
//    (unshaded) kotlin-compiler used by kotlin-maven-plugin;
// 5. links every file of src/main/java but those named in ${build.excludes}, and the SDK stand-ins of
//    stubs/sdk/java, into target/java-in-build, the one source root that kapt, kotlinc and javac compile;
//    stubs/sdk/resources joins the app's classpath resources; stubs/server (the backend replacement that
//    the start command and the tests run on this machine) joins the test sources.
import java.util.zip.*
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.model.Dependency

File base = project.basedir
File target = new File(project.build.directory)
def prop = { String k, String d = null -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k, d) }
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml')), manifestSrc = manifest
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
String frameworkRes = prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
def pkgOf = { File m -> DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m).documentElement.getAttribute('package') }
String appPackage = pkgOf(manifest) ?: prop('android.package')
if (!appPackage) throw new IllegalStateException("no package= in $manifest and no android.package property")
if (!pkgOf(manifest)) {   // Gradle-era manifests leave the package to `namespace`; aapt v1 and Robolectric need it
    File m2 = new File(target, 'aapt-manifest/AndroidManifest.xml'); m2.parentFile.mkdirs()
    String patched = manifest.text.replaceFirst(/<manifest\b/, "<manifest package=\"$appPackage\"")
    if (!m2.exists() || m2.text != patched) m2.text = patched
    manifest = m2
}

// aapt v1 (Debian, Android 10) cannot digest some resources that AAPT2-era AARs ship. Rewrite them:
//  <id name=../> -> <item type="id" ../>; inline and drop <macro>; drop -vNN dirs above the framework's API
//  (they use @android:color/system_* etc.); drop duplicate <attr> in one declare-styleable; drop android:X attrs
//  the framework-res.apk doesn't know (e.g. android:lStar), remembering them so R can alias the fields.
int fwApi = (prop('android.frameworkApi', '29')) as int
def fwDump = ['aapt', 'dump', 'resources', frameworkRes].execute().text
Set<String> fwAttrs = (fwDump =~ /spec resource 0x\w+ android:attr\/(\w+)/).collect { it[1] } as Set
def droppedStyleableAttrs = [] // [styleable, attr]
def removedAttrs = new TreeSet<String>()
def sanitize = { File res ->
    res.eachDir { d -> def m = d.name =~ /-v(\d+)(?:$|-)/; if (m.find() && (m.group(1) as int) > fwApi) d.deleteDir() }
    def macros = [:]
    res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        String t = f.getText('UTF-8')
        t = t.replaceAll(/<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
        t = t.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/) { all, n, e -> "<item type=\"id\" name=\"$n\"/>" }
        t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*<\/dimen>/) { all, n, v -> "<item name=\"$n\" type=\"dimen\" format=\"fraction\">$v</item>" }
        t = t.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/) { all, sn, body ->
            def seen = [] as Set
            body = body.replaceAll(/<attr\b([^>]*?)\/>/) { a, attrs ->
                String an = (attrs =~ /name="([^"]+)"/)[0][1]
                if (!seen.add(an)) return ''
                if (an.startsWith('android:')) {
                    if (!fwAttrs.contains(an.substring(8))) { droppedStyleableAttrs << [sn, an.substring(8)]; return '' }
                    return "<attr name=\"$an\"/>"   // no format= on framework attrs
                }
                a
            }
            "<declare-styleable name=\"$sn\">$body</declare-styleable>"
        }
        t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { all, an -> fwAttrs.contains(an) ? all : '' }
        f.setText(t, 'UTF-8')
    } }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.getText('UTF-8'), o = t
        if (macros) t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        t = t.replace('"@id/', '"@+id/')   // aapt v1 rejects forward references to ids declared later
        t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, an -> if (fwAttrs.contains(an)) return all; removedAttrs << an; '' }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            File f = new File(dir, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes }
        }
    }
}

// Jetifier, as Android Gradle does it for a library built on the support library (arouter-api): its
// android.support references point at AndroidX, since the support library is not on the classpath.
def jetified = ['android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
                'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
                'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment']
// Copies a jar to [out] with the class names in its classes renamed by [rename].
def remapJar = { File jar, File out, Closure<String> rename ->
    def remapper = new org.objectweb.asm.commons.Remapper() {
        String map(String n) { rename(n) }
    }
    new ZipFile(jar).withCloseable { z -> new ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
        z.entries().each { ZipEntry e ->
            byte[] b = z.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def cw = new org.objectweb.asm.ClassWriter(0)
                new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
                b = cw.toByteArray()
            }
            zo.putNextEntry(new ZipEntry(e.name)); zo.write(b); zo.closeEntry()
        }
    } }
}
def jetify = { File jar ->
    File out = new File(jar.path + '.jetified')
    remapJar(jar, out) { String n -> jetified[n] ?: n.replaceFirst('^android/support/annotation/', 'androidx/annotation/') }
    jar.delete(); out.renameTo(jar)
}

// ---- 1. AARs ------------------------------------------------------------------------------------
def resDirs = [], assetDirs = [], libPackages = new LinkedHashSet<String>()
def aars = project.artifacts.findAll { it.type == 'aar' }
aars.each { a ->
    File dir = new File(target, "aar/${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.unpacked')
    boolean toJetify = a.artifactId == 'arouter-api'
    if (!stamp.exists() || stamp.text != a.file.path + (toJetify ? ' jetified' : '')) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir)
        if (toJetify) jetify(new File(dir, 'classes.jar'))
        int before = droppedStyleableAttrs.size()
        if (new File(dir, 'res').isDirectory()) sanitize(new File(dir, 'res'))
        new File(dir, '.dropped-attrs').text = droppedStyleableAttrs.drop(before).collect { it.join(' ') }.join('\n')
        stamp.text = a.file.path + (toJetify ? ' jetified' : '')
    } else {
        new File(dir, '.dropped-attrs').eachLine { if (it.trim()) droppedStyleableAttrs << (it.split(' ') as List) }
    }
    def jars = [new File(dir, 'classes.jar')]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << it }
    jars.findAll { it.exists() }.eachWithIndex { File j, int i ->
        project.model.addDependency(new Dependency(groupId: a.groupId, artifactId: a.artifactId + (i ? "-libs-$i" : ''),
                version: a.version, type: 'jar', scope: 'system', systemPath: j.absolutePath))
    }
    if (new File(dir, 'res').list()) resDirs << new File(dir, 'res')
    if (new File(dir, 'assets').list()) assetDirs << new File(dir, 'assets')
    File m = new File(dir, 'AndroidManifest.xml')
    if (m.exists()) libPackages << pkgOf(m)
}
// Maven caches the resolved set; forget it so the next mojo re-resolves with the added system deps.
project.setDependencyArtifacts(null)
project.setResolvedArtifacts(null)

// the app's own res/ gets the same treatment, on a copy
File appResCopy = new File(target, 'aapt-res/app')
appResCopy.deleteDir(); appResCopy.mkdirs()
appRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    File t = new File(appResCopy, appRes.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs(); t.bytes = f.bytes
}
sanitize(appResCopy)

if (removedAttrs) log.info("aapt v1: dropped android: attributes unknown to API ${fwApi}: ${removedAttrs}")

// ---- 2. aapt -------------------------------------------------------------------------------------
// aapt writes R.java (final ids) for the app package and ${android.extraPackages}, plus R.txt with every symbol.
// Library packages get small R classes built from each AAR's own R.txt with the app's final ids (as AGP does);
// asking aapt for them via --extra-packages would write the full ~2.5 MB R once per library.
// All R sources are compiled here with the JDK's javac into target/classes, so neither kotlinc nor the
// Java compile step has to parse them (they reach both through target/classes on the classpath).
File genR = new File(target, 'generated-sources/r')
File symbols = new File(target, 'aapt-symbols')
File apk = new File(target, 'resources.ap_')
File classes = new File(project.build.outputDirectory)
def appPackages = new LinkedHashSet<String>([appPackage])
(prop('android.extraPackages', '') ?: '').split('[,:\\s]+').findAll { it }.each { appPackages << it }
def filesOf = { File f -> def l = []; if (f.isDirectory()) f.eachFileRecurse(groovy.io.FileType.FILES) { l << it } else l << f; l }
String fingerprint = (([manifestSrc, appRes, appAssets] + resDirs).collectMany(filesOf).collect { "${it.path}:${it.length()}:${it.lastModified()}" }
        + appPackages + libPackages).join('\n').md5()
File stampR = new File(target, 'aapt-symbols/.fingerprint')
File appR = new File(classes, appPackage.replace('.', '/') + '/R.class')
if (!(stampR.exists() && stampR.text == fingerprint && apk.exists() && appR.exists())) {
    genR.deleteDir(); genR.mkdirs(); symbols.deleteDir(); symbols.mkdirs()
    // ids are inlined as constants into every class that uses R, and javac's stale-source check cannot see
    // that: when resources change, drop all compiled classes so everything is compiled against the new R
    classes.deleteDir(); new File(project.build.testOutputDirectory).deleteDir()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-J', genR.path, '-F', apk.path,
               '--output-text-symbols', symbols.path, '-S', appResCopy.path] + resDirs.collectMany { ['-S', it.path] }
    ([appAssets] + assetDirs).findAll { it.isDirectory() }.each { cmd += ['-A', it.path] }
    if (appPackages.size() > 1) cmd += ['--extra-packages', appPackages.drop(1).join(':')]
    log.info("aapt: app res + ${resDirs.size()} library res dirs; R for ${appPackages.join(', ')} + ${libPackages.size()} library packages")
    def proc = cmd.execute(null, base)
    def out = new StringBuilder(); proc.consumeProcessOutput(out, out)
    if (proc.waitFor() != 0) { throw new RuntimeException("aapt failed:\n$out\ncommand: ${cmd.join(' ')}") }

    // final ids by "type name" from aapt's R.txt
    def ids = [:]
    new File(symbols, 'R.txt').eachLine { l -> def p = l.split(' ', 4); if (p.length == 4) ids["${p[1]} ${p[2]}"] = [p[0], p[3]] }
    def dropped = droppedStyleableAttrs.collect { it.join('_android_') } as Set
    aars.each { a ->
        File dir = new File(target, "aar/${a.groupId}/${a.artifactId}")
        File rtxt = new File(dir, 'R.txt'), m = new File(dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || !rtxt.length() || !m.exists()) return
        String pkg = pkgOf(m)
        if (appPackages.contains(pkg)) return
        def byType = new TreeMap<String, StringBuilder>()
        rtxt.eachLine { l ->
            def p = l.split(' ', 4); if (p.length < 3) return
            String type = p[1], name = p[2]
            def v = ids["$type $name"]
            if (v == null && type == 'styleable' && dropped.contains(name)) {   // alias S_android_X -> S_X
                v = ids["styleable ${name.replace('_android_', '_')}"]
            }
            if (v == null) { log.debug("no final id for $pkg R.$type.$name"); return }
            byType.computeIfAbsent(type) { new StringBuilder() }.append("    public static final ${v[0]} $name = ${v[1]};\n")
        }
        File out2 = new File(genR, pkg.replace('.', '/') + '/R.java'); out2.parentFile.mkdirs()
        out2.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { t, b -> "  public static final class $t {\n$b  }\n" }.join('') + "}\n"
    }
    def javaFiles = []; genR.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.java')) javaFiles << it.path }
    classes.mkdirs()
    int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null,
            (['-nowarn', '-encoding', 'UTF-8', '--release', '8', '-d', classes.path] + javaFiles) as String[])
    if (rc != 0) throw new RuntimeException('javac failed on generated R classes')
    stampR.text = fingerprint
}

// ---- 3. Robolectric test config ------------------------------------------------------------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
// Robolectric 4.18 reads exactly these three keys (android_merged_resources/_assets are no longer read)
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""

// ---- 4. kotlin-android-extensions, relocated for kotlin-maven-plugin -----------------------------
def kae = pluginArtifacts.find { it.artifactId == 'kotlin-android-extensions' }
if (kae) {
    File out2 = new File(target, 'kae/kotlin-android-extensions.jar')
    if (!out2.exists() || out2.lastModified() < kae.file.lastModified()) {
        out2.parentFile.mkdirs()
        remapJar(kae.file, out2) { String n -> n.startsWith('org/jetbrains/kotlin/com/intellij/') ? n.substring(21) : n }
    }
}

// ---- 5. sources in the build -----------------------------------------------------------------------
File srcRoot = new File(base, 'src/main/java'), inBuild = new File(target, 'java-in-build')
Set<String> excluded = (prop('build.excludes', '') ?: '').split(/\s+/).findAll { it } as Set
excluded.each { if (!new File(srcRoot, it).exists()) throw new IllegalStateException("build.excludes names a missing file: $it") }
inBuild.deleteDir(); inBuild.mkdirs()
[srcRoot, new File(base, 'stubs/sdk/java')].findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = root.toPath().relativize(f.toPath()).toString()
        if (root == srcRoot && excluded.contains(rel)) return
        File l = new File(inBuild, rel)
        if (l.exists()) throw new IllegalStateException("$rel stands both in src/main/java and in stubs/sdk/java")
        l.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(l.toPath(), f.toPath())
    }
}
if (new File(base, 'stubs/sdk/resources').isDirectory())
    project.addResource(new org.apache.maven.model.Resource(directory: new File(base, 'stubs/sdk/resources').path))
if (new File(base, 'stubs/server/java').isDirectory()) project.addTestCompileSourceRoot(new File(base, 'stubs/server/java').path)
if (new File(base, 'stubs/server/resources').isDirectory())
    project.addTestResource(new org.apache.maven.model.Resource(directory: new File(base, 'stubs/server/resources').path))
