#!/usr/bin/env python3
"""Writes the R class of each library (its R.txt names, with the values aapt gave them in the app's
R), as the Android build does, so that no library carries aapt's full symbol table.
Usage: library-r.py <unpacked-aars-dir> <app R.java> <r-source-dir>"""
import os, re, sys

aars, app_r, out = sys.argv[1:4]
values, cls = {}, None
text = re.sub(r'/\*.*?\*/', '', open(app_r).read(), flags=re.S)
for m in re.finditer(r'public static final class (\w+)\s*\{|public static final int(\[\])? (\w+)\s*=\s*([^;]+);', text):
    if m.group(1):
        cls = m.group(1)
    else:
        values[(cls, m.group(3))] = (bool(m.group(2)), ' '.join(m.group(4).split()))

for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = {}
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append(parts[2])
    if not types:
        continue
    lines = [f'package {package};', '', 'public final class R {']
    for t in sorted(types):
        lines.append(f'  public static final class {t} {{')
        for n in sorted(set(types[t])):
            array, v = values[(t, n)]
            lines.append(f'    public static {"int[]" if array else "int"} {n} = {v};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')
