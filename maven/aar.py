#!/usr/bin/env python3
"""Unpacks target/aar/*.aar: classes into target/classes; res (rewritten for aapt v1), assets, R.txt, package into target/res/<aar>/."""
import io, os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

T = sys.argv[1]
A, AAPT = "http://schemas.android.com/apk/res/android", "http://schemas.android.com/aapt"
for p, u in (("android", A), ("aapt", AAPT), ("app", "http://schemas.android.com/apk/res-auto")):
    ET.register_namespace(p, u)


def extract(res, d, base, el, n=[0]):  # inline <aapt:attr> -> separate resource file
    for c in list(el):
        if c.tag == "{%s}attr" % AAPT:
            attr = c.get("name").split(":")[-1]
            kind = "animator" if "animation" in attr else "drawable"
            name = "%s__%d" % (base, n[0]); n[0] += 1
            sub = "-".join([kind] + d.split("-")[1:])
            os.makedirs(os.path.join(res, sub), exist_ok=True)
            extract(res, d, base, c[0])
            ET.ElementTree(c[0]).write(os.path.join(res, sub, name + ".xml"), "utf-8", True)
            el.remove(c)
            el.set("{%s}%s" % (A, attr), "@%s/%s" % (kind, name))
        else:
            extract(res, d, base, c)


def fix(res):
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            t = s
            if d.startswith("values"):
                t = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', t)
                t = re.sub(r'<attr [^>]*name="android:[^>]*', lambda m: re.sub(r' format="[^"]*"', "", m[0]), t)
            if d.startswith("layout"):
                t = t.replace('"@id/', '"@+id/')
            if "<aapt:attr" in t:
                tree = ET.parse(p)
                extract(res, d, f[:-4], tree.getroot())
                tree.write(p, "utf-8", True)
            elif t != s:
                open(p, "w", encoding="utf-8").write(t)


aars = sorted(f for f in os.listdir(os.path.join(T, "aar")) if f.endswith(".aar"))
stamp = os.path.join(T, "aar.done")
if os.path.exists(stamp) and open(stamp).read() == "\n".join(aars):
    sys.exit(0)
cls, out = os.path.join(T, "classes"), os.path.join(T, "res")
shutil.rmtree(out, ignore_errors=True)
for a in aars:
    stem, z = a[:-4], zipfile.ZipFile(os.path.join(T, "aar", a))
    names = z.namelist()
    jars = [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for i, j in enumerate(jars):
        with zipfile.ZipFile(io.BytesIO(z.read(j))) as jz:
            for e in jz.infolist():
                n = e.filename
                if e.is_dir() or (n.startswith("META-INF/") and not n.endswith(".kotlin_module")):
                    continue
                if n.endswith(".kotlin_module"):
                    n = "META-INF/%s_%d.kotlin_module" % (stem, i)
                dst = os.path.join(cls, n)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                with open(dst, "wb") as o:
                    o.write(jz.read(e))
    lib = os.path.join(out, stem)
    for n in names:
        if n.startswith(("res/", "assets/")) and not n.endswith("/") or n == "R.txt":
            z.extract(n, lib)
    if os.path.isdir(os.path.join(lib, "res")):
        fix(os.path.join(lib, "res"))
    if os.path.getsize(os.path.join(lib, "R.txt")) if "R.txt" in names else 0:
        pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        open(os.path.join(lib, "package"), "w").write(pkg)
open(stamp, "w").write("\n".join(aars))
