#!/usr/bin/env python3
"""Prints the README's table of first-commit files out of the build (build-excludes.txt), a row a folder."""
import collections, os
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ISSUES = [  # path prefix -> issue that brings it in (first match wins)
    ("com/adyen", 16), ("atd", 16), ("com/microsoft", 16), ("io/prilazo", 16), ("intercom", 16), ("app/buffer", 16),
    ("app/core4", 16), ("app/core5", 16), ("app/telemetry", 16), ("app/image", 16), ("app/parcel", 16), ("app/dispatch3", 16),
    ("app/logging", 16), ("crypto", 16), ("kotlin", 16), ("flow", 16), ("format", 16), ("androidx", 16),
    ("app/events", 4), ("api", 4), ("app/api", 4),
    ("br/com/dormerix/zonaazul/activity/user", 6), ("app/otp", 6), ("app/ui/wrappers", 6),
    ("dashboard", 7), ("app/dashboard", 7), ("app/vehicle", 7), ("app/data", 7), ("br/com/dormerix/zonaazul/view", 7),
    ("ui/parking", 8), ("app/dialog", 8), ("app/clicks", 8), ("br/com/dormerix/zonaazul/activity/dialog", 8),
    ("br/com/dormerix/zonaazul/activity/parking/onstreet", 8), ("br/com/dormerix/zonaazul/activity/debits", 9),
    ("checkprice", 9), ("br/com/jalravo/typeform", 9), ("app/debit", 9),
    ("br/com/dormerix/zonaazul/activity/fuel", 10), ("app/nav", 10), ("app/state", 10), ("app/ui/input", 10),
    ("br/com/dormerix/zonaazul/activity/tag", 11), ("app/tag", 11), ("app/checkout", 11), ("app/screens", 11),
    ("br/com/dormerix/zonaazul/activity/parking", 12), ("app/parking", 12), ("br/com/dormerix/zonaazul/activity/booking", 12),
    ("booking", 12), ("br/com/dormerix/zonaazul/model/booking", 12), ("br/com/dormerix/zonaazul/model/parking", 12),
    ("br/com/dormerix/zonaazul/activity/insurer", 13), ("app/insurer", 13), ("app/insurance", 13), ("app/weldenix", 13),
    ("app/forms", 13), ("app/faq", 13), ("app/lambdas", 13), ("app/payment", 13), ("policy", 13),
    ("br/com/dormerix/zonaazul/activity/clube", 14), ("club", 14), ("magazine", 14), ("app/magazine", 14),
    ("br/com/dormerix/zonaazul/activity/labs", 14), ("app/labs", 14), ("app/valtanex", 14), ("app/viewmodel", 14),
    ("app/ui/actions", 14), ("cq", 14), ("analytics", 15), ("app/crash", 15), ("app/measurement", 15),
]
core = set(l.strip()[len("src/main/java/"):] for l in open(os.path.join(ROOT, "../shared/core-files.txt"))
           if l.startswith("src/main/java/")) if os.path.exists(os.path.join(ROOT, "../shared/core-files.txt")) else set()
import subprocess
first = subprocess.run(["git", "-C", ROOT, "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
FIRST = set(l[len("src/main/java/"):] for l in subprocess.run(["git", "-C", ROOT, "ls-tree", "-r", "--name-only", first, "src/main/java"],
                                                            capture_output=True, text=True).stdout.split())
rows = collections.OrderedDict()
for f in sorted(l.strip() for l in open(os.path.join(ROOT, "build-excludes.txt")) if l.strip()):
    d = os.path.dirname(f)
    issue = 5 if f in core else next((i for p, i in ISSUES if f == p or f.startswith(p + "/")), 3)
    rows.setdefault((d, issue if f in FIRST else f"{issue} (written gaps that wait for the tangle)"), []).append(f)
print("| folder (src/main/java/…) | files out | brought in by issue |\n|---|---|---|")
for (d, issue), fs in rows.items():
    print(f"| {d or '.'} | {len(fs)} | {issue} |")
