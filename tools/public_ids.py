#!/usr/bin/env python3
"""Keeps the numbers of the five first-commit R.java files: for each resource they name that the app's resources now
define (read from the R.java of aapt's first pass), writes <public> with that number into OUT/values/public.xml.
Usage: public_ids.py FIRST_PASS_R_JAVA OUT_DIR. Prints how many it fixed."""
import os, re, sys

FIRST_COMMIT_R = ['com/dravator/carousel/R.java', 'com/dravator/picture_library/R.java',
                  'com/dravator/umeng_share/R.java', 'com/lantavel/picture_edit/R.java',
                  'me/jessyan/progressmanager/R.java']
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')


def ids(path):
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            out[(kind, m.group(1))] = int(m.group(2), 0)
    return out


wanted = {}
for rel in FIRST_COMMIT_R:
    wanted.update(ids(os.path.join(root, rel)))
defined = ids(sys.argv[1])
# Debian's aapt requires the first type (0x01) to be attr, while those files number anim 0x01 and attr 0x04: their
# anims and attrs can't keep the numbers and take the ones aapt gives (README, "Resources").
entries = sorted((k, v) for k, v in wanted.items() if k in defined and k[0] not in ('anim', 'attr'))
os.makedirs(os.path.join(sys.argv[2], 'values'), exist_ok=True)
with open(os.path.join(sys.argv[2], 'values', 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), num in entries:
        if kind == 'id':  # an id made by @+id in a layout counts as defined for <public> only when declared
            f.write('    <item type="id" name="%s" />\n' % name)
        f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, num))
    f.write('</resources>\n')
print(len(entries))
