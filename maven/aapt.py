#!/usr/bin/env python3
"""aapt v1 over the app's res and every AAR's res: app R, R.txt and resources.ap_; then one R per library package
holding only the symbols of that library's own R.txt, with the app's merged values. Args: app basedir, libs res dir."""
import glob, os, subprocess, sys
from collections import defaultdict

base, libs = sys.argv[1], sys.argv[2]
T = os.path.join(base, "target")
gen, rob = os.path.join(T, "generated-sources", "aapt"), os.path.join(T, "robolectric")
for d in (gen, rob):
    os.makedirs(d, exist_ok=True)
lib_dirs = sorted(glob.glob(os.path.join(libs, "*")))
res = [os.path.join(base, "src/main/res")] + [os.path.join(d, "res") for d in lib_dirs]
assets = [os.path.join(base, "src/main/assets")] + [os.path.join(d, "assets") for d in lib_dirs]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen, "--output-text-symbols", rob,
       "-F", os.path.join(rob, "resources.ap_")]
for s in res:
    cmd += ["-S", s] if os.path.isdir(s) else []
for a in assets:
    cmd += ["-A", a] if os.path.isdir(a) else []
subprocess.run(cmd, check=True)

merged = {}
for line in open(os.path.join(rob, "R.txt")):
    t, c, n, v = line.split(" ", 3)
    merged[c, n] = (t, v.strip())
pkgs = defaultdict(set)
for d in lib_dirs:
    if os.path.exists(os.path.join(d, "package")):
        pkg = open(os.path.join(d, "package")).read().strip()
        pkgs[pkg] |= {tuple(l.split(" ", 3)[1:3]) for l in open(os.path.join(d, "R.txt")) if l.strip()}
app = open(os.path.join(base, "src/main/AndroidManifest.xml")).read().split('package="')[1].split('"')[0]
for pkg, syms in pkgs.items():
    if pkg == app:
        continue
    byclass = defaultdict(list)
    for c, n in sorted(syms):
        if (c, n) in merged:
            t, v = merged[c, n]
            byclass[c].append("public static final %s %s=%s;" % (t, n, v))
    out = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\npublic final class R {\n" % pkg)
        for c, fields in sorted(byclass.items()):
            f.write("public static final class %s {\n%s\n}\n" % (c, "\n".join(fields)))
        f.write("}\n")
