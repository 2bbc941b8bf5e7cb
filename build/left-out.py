#!/usr/bin/env python3
"""Rewrites the pom's <excludes> (README, "Left out of the build") from what compiles now.

Run from the project root after `mvn -q generate-sources dependency:build-classpath
-Dmdep.outputFile=target/classpath.txt`. It compiles src/main/java (pieces A.2.java aside) with
stubs/ and the generated R, drops every file that has an error, and compiles the rest again until
nothing fails: what is left is the build. Each folder or file outside it gets an exclude line. The
excludes apply to stubs/ too, so a folder that stubs/ shares is listed file by file.

The .kt files: kotlin-maven-plugin compiles every .kt under the source roots, so src/main/java
becomes a source root only after it has run (pom: main-sources) and the plugin compiles just the .kt
files that its <sourceDirs> name, reading src/main/java as Java sources. Each round compiles the
.kt files still in with kotlinc against the Java files of the build alone (plus stubs/ and R),
drops each .kt file that has an error and compiles the rest again; javac gets their classes. The
pom's <sourceDirs> are rewritten to the .kt files that compile, and the Kotlin execution is bound
to process-sources while there are any, to no phase when there are none.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

cp = open('target/classpath.txt').read().strip().split(os.pathsep)
cp = [p for p in cp if not p.endswith('.aar')] + glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')
srcs = sorted(os.path.join(dp, f) for dp, _, fn in os.walk('src/main/java') for f in fn
              if f.endswith('.java') and not re.search(r'\.\d+\.java$', f))
always = glob.glob('stubs/**/*.java', recursive=True) + glob.glob('target/generated-sources/r/**/*.java', recursive=True)
kts = sorted(os.path.join(dp, f) for dp, _, fn in os.walk('src/main/java') for f in fn if f.endswith('.kt'))
kv = re.search(r'<kotlin.version>(.*?)</kotlin.version>', open('pom.xml').read()).group(1)
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
kotlinc = [m2 + 'kotlin/kotlin-compiler/%s/kotlin-compiler-%s.jar' % (kv, kv)] + \
    [sorted(glob.glob(m2 + p))[-1] for p in ('kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (kv, kv),
                                             'kotlin/kotlin-script-runtime/%s/*.jar' % kv, 'kotlin/kotlin-reflect/*/*.jar',
                                             'intellij/deps/trove4j/*/*.jar', 'annotations/13.0/*.jar',
                                             'kotlinx/kotlinx-coroutines-core-jvm/*/*.jar')]
good = set(srcs)
out = tempfile.mkdtemp()
kdir = tempfile.mkdtemp()
kout = os.path.join(kdir, 'classes')
kgood = set(kts)
kotlin = bool(kgood)


def kotlin_compiles():
    """kotlinc on the .kt files in `kgood`, with only the Java files in `good` (linked into a tree) as
    Java sources; each .kt file with an error leaves `kgood` and the rest is compiled again."""
    roots = os.path.join(kdir, 'java')
    shutil.rmtree(roots, ignore_errors=True)
    for s in good:
        dst = os.path.join(roots, s[len('src/main/java/'):])
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(s), dst)
    while kgood:
        shutil.rmtree(kout, ignore_errors=True)
        r = subprocess.run(['java', '-Xmx4g', '-cp', os.pathsep.join(kotlinc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', '-Xskip-metadata-version-check',
                            '-Xnullability-annotations=@android.annotation:ignore',
                            '-Xjava-source-roots=' + ','.join([roots, 'stubs', 'target/generated-sources/r']),
                            '-cp', os.pathsep.join(cp), '-d', kout] + sorted(kgood), capture_output=True, text=True)
        if not r.returncode:
            return True
        errs = [l for l in (r.stdout + r.stderr).splitlines() if 'error:' in l]
        bad = set(os.path.relpath(f) for f in re.findall(r'^(\S+\.kt):\d+:\d+: error', '\n'.join(errs), re.M)) & kgood
        names = sorted(set(re.findall(r'unresolved reference: (\w+)', '\n'.join(errs))))
        print('%d Kotlin files do not compile against the %d Java files of this round (%d errors; unresolved: %s):\n  %s'
              % (len(bad), len(good), len(errs), ' '.join(names), '\n  '.join(sorted(bad))))
        if not bad:
            kgood.clear()
        kgood.difference_update(bad)
    return False


while True:
    if kotlin:
        kotlin = kotlin_compiles()
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join('"%s"' % s for s in sorted(good) + always))
    r = subprocess.run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '10000000',
                        '-XDshould-stop.ifError=FLOW', '-implicit:none', '-sourcepath', out, '-d', out,
                        '-cp', os.pathsep.join(cp + ([kout] if kotlin else [])), '@' + os.path.join(out, 'files')],
                       capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stdout + r.stderr, re.M))
    if bad - good:
        sys.exit('stubs or R do not compile:\n' + '\n'.join(sorted(bad - good)))
    if not bad:
        break
    good -= bad
print('%d of %d files compile; %d of the %d Kotlin files too' % (len(good), len(srcs), len(kgood) if kotlin else 0, len(kts)))

files = [s[len('src/main/java/'):] for s in srcs]
ok = set(s[len('src/main/java/'):] for s in good)
lines = []


def walk(d):
    under = [f for f in files if f.startswith(d + '/')]
    if not under or all(f in ok for f in under):
        return
    stubbed = os.path.isdir(os.path.join('stubs', d))
    if not stubbed and not any(f in ok for f in under):
        lines.append(d + '/**')
        return
    direct = [f for f in under if os.path.dirname(f) == d]
    if direct and not stubbed and not any(f in ok for f in direct):
        lines.append(d + '/*.java')
    else:
        lines.extend(f for f in direct if f not in ok)
    for sub in sorted(os.listdir(os.path.join('src/main/java', d))):
        if os.path.isdir(os.path.join('src/main/java', d, sub)):
            walk(os.path.join(d, sub))


for top in sorted(os.listdir('src/main/java')):
    walk(top)
pom = open('pom.xml').read()
start = pom.index('          <excludes>\n')
end = pom.index('          </excludes>') + len('          </excludes>')
block = ('          <excludes>\n'
         '            <!-- pieces (A.2.java ...) wait to be merged into A.java -->\n'
         '            <exclude>**/*.?.java</exclude>\n'
         '            <exclude>**/*.??.java</exclude>\n'
         + ''.join('            <exclude>%s</exclude>\n' % l for l in lines) + '          </excludes>')
pom = pom[:start] + block + pom[end:]
k = pom.index('<artifactId>kotlin-maven-plugin</artifactId>')
k = pom.index('<phase>', k)
pom = pom[:k] + re.sub(r'^<phase>[^<]*</phase>', '<phase>%s</phase>' % ('process-sources' if kotlin else 'none'), pom[k:])
s = pom.index('              <sourceDirs>', k)
e = pom.index('</sourceDirs>', s) + len('</sourceDirs>')
pom = pom[:s] + ('              <sourceDirs>\n'
                 + ''.join('                <sourceDir>${project.basedir}/%s</sourceDir>\n' % f for f in sorted(kgood) if kotlin)
                 + '              </sourceDirs>') + pom[e:]
open('pom.xml', 'w').write(pom)
print('%d exclude lines' % len(lines))
