#!/usr/bin/env python3
"""Makes an AAR's res/values readable by Debian's aapt (v1), which predates two aapt2 habits:
the short tag <id name="x"/> (written <item type="id" name="x"/> here) and a declare-styleable that names
the same attr twice (the later one is dropped), the framework attr android:lStar that its framework lacks (dropped), a format given to a framework attr (dropped), and a layout
that names an id before the line that makes it (@id/ becomes @+id/ outside values)."""
import re, sys, glob

for path in glob.glob(sys.argv[1] + '/values*/*.xml'):
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'<id\s+name=', '<item type="id" name=', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    fixed = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', fixed)
    fixed = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:)', r'\1\2', fixed)
    fixed = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, fixed, flags=re.S)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)

for path in glob.glob(sys.argv[1] + '/*/*.xml'):
    if '/values' in path:
        continue
    text = open(path, encoding='utf-8').read()
    if '"@id/' in text:
        open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
