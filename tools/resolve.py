#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolver for androidx/material AAR graphs.
Fetches POMs with Maven itself (batched), walks only Android groups, and prints a
flat <dependency> list (type from POM packaging, wildcard exclusions).
Non-android nodes are emitted as ordinary Maven deps (Maven resolves their jar subtree)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
RES = os.path.join(os.getcwd(), 'target', 'resolve')  # run from the project root
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
WALK = lambda g: g.startswith(('androidx.', 'com.google.android.material', 'com.google.android.gms', 'com.google.android.datatransport', 'com.android.billingclient', 'com.google.firebase'))

def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit(): out.append((2, int(t), ''))
        else:
            m = re.match(r'([a-z]+)(\d*)', t.lower())
            q = {'alpha': -3, 'beta': -2, 'rc': -1}.get(m.group(1) if m else t, -4) if m else -4
            out.append((q, int(m.group(2) or 0) if m else 0, t))
    while out and out[-1][0] == 2 and out[-1][1] == 0: out.pop()
    return out

def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in gavs)
    os.makedirs(RES, exist_ok=True)
    open(os.path.join(RES, 'pom.xml'), 'w').write(
        f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>"
        f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(RES, 'pom.xml'), 'dependency:resolve'], stdout=subprocess.DEVNULL)

def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    r = ET.parse(p).getroot()
    pk = r.findtext(NS + 'packaging') or 'jar'
    deps = []
    dd = r.find(NS + 'dependencies')
    for d in (dd if dd is not None else []):
        sc = d.findtext(NS + 'scope') or 'compile'
        if sc not in ('compile', 'runtime') or (d.findtext(NS + 'optional') == 'true'): continue
        dv = (d.findtext(NS + 'version') or '').strip('[]')
        if ',' in dv or '$' in dv or not dv: print(f'WARN {g}:{a}:{v} dep {d.findtext(NS+"artifactId")} version {dv!r}', file=sys.stderr)
        deps.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), dv, d.findtext(NS + 'type') or 'jar'))
    return pk, deps

def resolve(roots, pins):
    sel = {}
    for g, a, v in roots: sel[(g, a)] = v
    sel.update({k: v for k, v in pins.items() if k[1] != '*'})
    gpins = {k[0]: v for k, v in pins.items() if k[1] == '*'}
    for k, v in list(pins.items()):
        pass
    info = {}
    while True:
        # BFS from roots with current selection
        reach, frontier, req = set(), [(g, a) for g, a, _ in roots], {}
        while frontier:
            need = [(g, a, sel[(g, a)]) for g, a in frontier if (g, a, sel[(g, a)]) not in info and WALK(g)]
            fetch(need)
            nxt = []
            for ga in frontier:
                if ga in reach: continue
                reach.add(ga)
                if not WALK(ga[0]): continue
                k = (ga[0], ga[1], sel[ga])
                if k not in info: info[k] = parse(*k)
                if info[k] is None: print('MISSING', k, file=sys.stderr); continue
                for dg, da, dv, dt in info[k][1]:
                    req.setdefault((dg, da), set()).add(dv)
                    if (dg, da) not in sel: sel[(dg, da)] = gpins.get(dg, dv)
                    nxt.append((dg, da))
            frontier = nxt
        changed = False
        for ga, vs in req.items():
            if ga in pins or ga[0] in gpins: continue
            best = max(vs | {sel[ga]} if ga in [(g, a) for g, a, _ in roots] else vs, key=vkey)
            if sel.get(ga) != best: sel[ga] = best; changed = True
        if not changed: return [(g, a, sel[(g, a)], info.get((g, a, sel[(g, a)]))) for g, a in sorted(reach)]

if __name__ == '__main__':
    main = [l.split()[0].split(':') for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    test = [l.split()[0].split(':') for l in open(sys.argv[2]) if l.strip() and not l.startswith('#')]
    pins = {tuple(l.split(':')[:2]): l.split(':')[2] for l in (open(sys.argv[3]).read().split() if len(sys.argv) > 3 else [])}
    allr = resolve([tuple(x) for x in main + test], pins)
    mainset = {(g, a) for g, a, _, _ in resolve([tuple(x) for x in main], {**pins, **{(g, a): v for g, a, v, _ in allr}})}
    for g, a, v, inf in allr:
        scope = '' if (g, a) in mainset else '<scope>test</scope>'
        if WALK(g):
            pk, deps = inf
            # KMP root: depends on <a>-android / -jvm of same version -> pom only
            if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, dv, dt in deps):
                print(f'<!-- {g}:{a}:{v} kmp root -> skipped -->'); continue
            t = 'aar' if pk == 'aar' else 'jar'
            print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{scope}</dependency>')
