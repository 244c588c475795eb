#!/usr/bin/env python3
"""Recomputes the build's exclusion list (developer tool, not run by the build).

Compiles every Java source with javac against the Maven class path plus target/classes (run `mvn generate-sources`
first), drops the files that fail, and repeats until the rest compiles. Prints the files that were built before and
fail now (the list should only shrink). Writes the list into pom.xml between the EXCLUDES markers, whole folders as
folder/**.
"""
import os, re, subprocess, sys

root = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
SRC = 'src/main/java'
pom_path = os.path.join(root, 'pom.xml')
pom = open(pom_path, encoding='utf-8').read()
START, END = '<!--EXCLUDES-->', '<!--/EXCLUDES-->'

cpfile = os.path.join(root, 'target', 'cp.txt')
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], cwd=root, check=True)
cp = ':'.join([p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar')]
              + [os.path.join(root, 'target', 'classes')])

files = []
for base in [SRC, 'stubs', 'target/generated-sources/r']:
    for dp, _, fn in os.walk(os.path.join(root, base)):
        files += [os.path.relpath(os.path.join(dp, f), root) for f in fn if f.endswith('.java')]
main = sorted(f[len(SRC) + 1:] for f in files if f.startswith(SRC + '/'))


def expand(patterns):
    out = set()
    for p in patterns:
        if p.endswith('/**'):
            out |= {f for f in main if f.startswith(p[:-2])}
        else:
            out.add(p)
    return out


current = re.findall(r'<exclude>([^<]+)</exclude>', pom[pom.find(START):pom.find(END)])
was_excluded = {SRC + '/' + f for f in expand(current)}
excluded = set()
out_dir = os.path.join(root, 'target', 'exclusions-check')
os.makedirs(out_dir, exist_ok=True)
while True:
    srcs = [f for f in files if f not in excluded]
    listing = os.path.join(root, 'target', 'exclusions-srcs.txt')
    open(listing, 'w').write('\n'.join(srcs))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xlint:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-cp', cp, '-d', out_dir, '@' + listing], cwd=root, capture_output=True, text=True)
    bad = {os.path.relpath(os.path.join(root, m), root)
           for m in re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
    print('compiled %d, failing %d' % (len(srcs), len(bad)), flush=True)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-4000:])
    excluded |= bad
for f in sorted(excluded - was_excluded):
    print('now failing (was built or new):', f)

rel = {f[len(SRC) + 1:] for f in excluded if f.startswith(SRC + '/')}
lines = []


def walk(d):
    under = [f for f in main if f.startswith(d)]
    if under and all(f in rel for f in under) and d:
        lines.append(d + '**')
        return
    for f in under:
        if '/' not in f[len(d):] and f in rel:
            lines.append(f)
    subs = sorted({f[len(d):].split('/')[0] for f in under if '/' in f[len(d):]})
    for s in subs:
        walk(d + s + '/')


walk('')
block = START + '\n' + ''.join('            <exclude>%s</exclude>\n' % l for l in lines) + '            ' + END
pom = pom[:pom.find(START)] + block + pom[pom.find(END) + len(END):]
open(pom_path, 'w', encoding='utf-8').write(pom)
print('excluded files: %d, list lines: %d' % (len(rel), len(lines)))
