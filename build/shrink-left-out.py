#!/usr/bin/env python3
"""Recomputes build/left-out.txt: tries every file of src/main/java (or, with --from-current, only
those not yet left out), compiles, leaves out the files with errors and whatever imports their
classes, and repeats until the build is green. The tree's R files stay left out always.
Usage (from the repo root): python3 build/shrink-left-out.py [--from-current]"""
import os, re, subprocess, sys, time

root = os.getcwd()
src = os.path.join(root, 'src/main/java')
listf = os.path.join(root, 'build/left-out.txt')
logdir = os.path.join(root, 'app/target/shrink')
ALWAYS = {'com/rallavex/pawfit/R.java', 'com/rallavex/imap/R.java', 'com/rallavex/base/R.java',
          'com/rallavex/gmap/R.java'}
lines = open(listf).read().split('\n')
header = [l for l in lines if l.startswith('#')]
out = set(ALWAYS)
if '--from-current' in sys.argv:
    out |= {l.strip() for l in lines if l.strip() and not l.startswith('#')}
files = {os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs
         if f.endswith(('.kt', '.java'))}
classes, imports = {}, {}
for f in files - ALWAYS:
    text = open(os.path.join(src, f), errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    for c in re.findall(r'^[\w ]*?\b(?:class|interface|object)\s+(\w+)', text, re.M):
        classes.setdefault((m.group(1) if m else '') + '.' + c, set()).add(f)
    imports[f] = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', text, re.M))

def spread(out):
    """Leaves out every file that imports a class all of whose files are left out."""
    while True:
        gone = {c for c, fs in classes.items() if fs <= out}
        more = {f for f in files - out for imp in imports.get(f, ())
                if any('.'.join(imp.split('.')[:i]) in gone for i in range(2, imp.count('.') + 2))}
        if not more:
            return out
        out |= more

os.makedirs(logdir, exist_ok=True)
for step in range(1, 100):
    out = spread(out)
    open(listf, 'w').write('\n'.join(header + sorted(out)) + '\n')
    log = os.path.join(logdir, f'{step}.log')
    started = time.time()
    rc = subprocess.run(f'mvn -B -o compile > {log} 2>&1', shell=True, cwd=root).returncode
    text = open(log, errors='replace').read()
    bad = set()
    for path in re.findall(r'file://(\S+?\.kt):\d+:\d+', text) + re.findall(r'\[ERROR\] (/\S+?\.java):\[\d+', text):
        for base in (os.path.join(root, 'app/target/src'), src):
            if path.startswith(base + '/'):
                bad.add(os.path.relpath(path, base))
    bad &= files
    print(f'step {step}: {len(files) - len(out)} files in, {len(bad)} with errors '
          f'({time.time() - started:.0f} s)', flush=True)
    if rc == 0:
        break
    if not bad:
        sys.exit(f'the build failed outside src/main/java: see {log}')
    out |= bad
