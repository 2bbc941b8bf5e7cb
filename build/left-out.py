#!/usr/bin/env python3
"""Rewrites the pom's <excludes> (README, "Left out of the build") from what compiles now.

Run from the project root after `mvn -q generate-sources dependency:build-classpath
-Dmdep.outputFile=target/classpath.txt`. It compiles src/main/java (pieces A.2.java aside) with
stubs/ and the generated R, drops every file that has an error, and compiles the rest again until
nothing fails: what is left is the build. Each folder or file outside it gets an exclude line. The
excludes apply to stubs/ too, so a folder that stubs/ shares is listed file by file.
"""
import glob, os, re, subprocess, sys, tempfile

cp = open('target/classpath.txt').read().strip().split(os.pathsep)
cp = [p for p in cp if not p.endswith('.aar')] + glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')
srcs = sorted(os.path.join(dp, f) for dp, _, fn in os.walk('src/main/java') for f in fn
              if f.endswith('.java') and not re.search(r'\.\d+\.java$', f))
always = glob.glob('stubs/**/*.java', recursive=True) + glob.glob('target/generated-sources/r/**/*.java', recursive=True)
good = set(srcs)
out = tempfile.mkdtemp()
while True:
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join('"%s"' % s for s in sorted(good) + always))
    r = subprocess.run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '10000000',
                        '-XDshould-stop.ifError=FLOW', '-implicit:none', '-sourcepath', out, '-d', out,
                        '-cp', os.pathsep.join(cp), '@' + os.path.join(out, 'files')], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stdout + r.stderr, re.M))
    if bad - good:
        sys.exit('stubs or R do not compile:\n' + '\n'.join(sorted(bad - good)))
    if not bad:
        break
    good -= bad
print('%d of %d files compile' % (len(good), len(srcs)))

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
open('pom.xml', 'w').write(pom[:start] + block + pom[end:])
print('%d exclude lines' % len(lines))
