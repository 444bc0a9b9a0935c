#!/usr/bin/env python3
"""Finds which files of src/main/java compile: compiles with build-excludes.txt, drops every file that
has an error and every file that references a dropped one, and repeats until the build compiles.
Written gap classes that need files still out (the tangle) wait in build-excludes.txt with them.
usage: python3 tools/fit-build.py [--all] [PATH ...]
  --all starts from every file; each PATH (a file or folder under src/main/java) is tried again.
Rewrites build-excludes.txt; the log of each round is in target/fit-build.log."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
EXCLUDES = os.path.join(ROOT, "build-excludes.txt")
first = subprocess.run(["git", "-C", ROOT, "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
FIRST = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs if f.endswith((".java", ".kt")))

def read(rel):
    try:
        return open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
    except FileNotFoundError:
        return ""

# declared names: package + top-level class names (+ Kotlin file facade) -> file
decl, pkg_of, text = {}, {}, {}
for rel in FIRST:
    t = read(rel); text[rel] = t
    m = re.search(r"^\s*package\s+([\w.]+)", t, re.M)
    pkg = m.group(1) if m else ""
    pkg_of[rel] = pkg
    names = set(re.findall(r"^(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface|typealias)\s+(\w+)", t, re.M))
    base = os.path.basename(rel).split(".")[0]
    names.add(base)
    if rel.endswith(".kt"):
        names.add(base + "Kt")
    for n in names:
        decl.setdefault((pkg, n), set()).add(rel)

# references: imports, and simple names of the same package
deps = {rel: set() for rel in FIRST}
by_pkg = {}
for (p, n), files in decl.items():
    by_pkg.setdefault(p, {}).setdefault(n, set()).update(files)
for rel in FIRST:
    t = re.sub(r"/\*.*?\*/|//[^\n]*", "", text[rel], flags=re.S)  # comments name no dependency
    for imp in re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", t, re.M):
        parts = imp.split(".")
        for i in range(len(parts) - 1, 0, -1):
            key = (".".join(parts[:i]), parts[i])
            if key in decl:
                deps[rel] |= decl[key]
                break
    words = set(re.findall(r"\b[A-Za-z_]\w*\b", t))
    for n, files in by_pkg.get(pkg_of[rel], {}).items():
        if n in words:
            deps[rel] |= files - {rel}
rdeps = {rel: set() for rel in FIRST}
for a, ds in deps.items():
    for b in ds:
        rdeps[b].add(a)

def closure(bad):
    out, todo = set(bad), list(bad)
    while todo:
        for r in rdeps.get(todo.pop(), ()):
            if r not in out:
                out.add(r); todo.append(r)
    return out

keep = set(FIRST)
if "--all" not in sys.argv and os.path.exists(EXCLUDES):
    keep -= set(l.strip() for l in open(EXCLUDES) if l.strip())
for arg in sys.argv[1:]:
    if not arg.startswith("--"):
        a = arg.strip("/").replace("src/main/java/", "")
        keep |= set(r for r in FIRST if r == a or r.startswith(a + "/"))
err_re = re.compile(r"(?:\[ERROR\]|e:)\s+(?:file://)?(\S*?/target/src-main/(\S+?\.(?:kt|java)))[:\[]")
log = open(os.path.join(ROOT, "target/fit-build.log"), "w") if os.path.isdir(os.path.join(ROOT, "target")) else sys.stdout
rnd = 0
while True:
    rnd += 1
    with open(EXCLUDES, "w") as f:
        f.write("".join(r + "\n" for r in sorted(set(FIRST) - keep)))
    p = subprocess.run(["mvn", "-B", "-o", "-Dmaven.compiler.fork=true", "-Dmaven.compiler.maxmem=4g", "compile"], cwd=ROOT, capture_output=True, text=True)
    log.write(f"=== round {rnd}: {len(keep)} files\n" + p.stdout); log.flush()
    bad = set(m.group(2) for m in err_re.finditer(p.stdout)) & keep
    print(f"round {rnd}: {len(keep)} files in, {len(bad)} with errors, exit {p.returncode}", flush=True)
    if p.returncode == 0:
        break
    if not bad:
        print(p.stdout[-3000:]); sys.exit(1)
    keep -= closure(bad)
print(f"{len(keep)} of {len(FIRST)} files compile")
