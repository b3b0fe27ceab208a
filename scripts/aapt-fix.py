"""Rewrites copies of res/ dirs (args) into what Debian's aapt 10 (API 29) reads; each copy once (stamp <dir>.fixed).
Drops -v30+ folders, expands material's <macro>s, <id name/> -> <item type="id"/>, no format= on android: attrs,
percent dimens -> fraction-format items, @id/ -> @+id/ outside values, android:lStar -> local attr android_lStar."""
import os, re, shutil, sys

dirs = sys.argv[1:]
dirs = [d for d in dirs if not os.path.exists(d + ".fixed")]
macros = {}
for d in dirs:
    for sub in os.listdir(d):
        m = re.search(r"-v(\d+)(-|$)", sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(d, sub))
for d in dirs:
    for sub in os.listdir(d):
        if sub.startswith("values"):
            for f in os.listdir(os.path.join(d, sub)):
                s = open(os.path.join(d, sub, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))


def unmacro(s):
    for _ in range(5):
        s2 = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], s)
        if s2 == s:
            break
        s = s2
    return s


for d in dirs:
    for sub in os.listdir(d):
        values = sub.startswith("values")
        for f in os.listdir(os.path.join(d, sub)):
            p = os.path.join(d, sub, f)
            if not f.endswith(".xml"):
                continue
            s = o = open(p, encoding="utf-8").read()
            s = unmacro(s)
            if values:
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
                s = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr (format="[^"]*" )?name="(android:\w+)"( format="[^"]*")?', r'<attr name="\2"', s)
                s = re.sub(r'<(?:dimen name="([^"]+)"|item name="([^"]+)" type="dimen")>([\d.]+%)</(?:dimen|item)>',
                           lambda m: f'<item name="{m.group(1) or m.group(2)}" type="dimen" format="fraction">{m.group(3)}</item>', s)
                s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            else:
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
            if s != o:
                open(p, "w", encoding="utf-8").write(s)
for d in dirs:
    open(d + ".fixed", "w").close()
