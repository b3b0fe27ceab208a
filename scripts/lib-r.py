"""Args: app R.txt, output source dir, unpacked AAR dirs. Adds R.navigation to the app R (env NAV: graph names); writes each
library's R class: the names in the library's own R.txt with the final ids of the app's R.txt (one R per package)."""
import os, re, sys
from collections import defaultdict

rtxt, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
nav = os.environ.get("NAV", "").split()
if nav:  # navigation graphs were packed as xml (aapt 10 has no navigation type): same ids under R.navigation
    lines = open(rtxt).read().splitlines()
    add = [l.replace(" xml ", " navigation ", 1) for l in lines for n in nav if l.startswith(f"int xml {n} ")]
    open(rtxt, "w").write("\n".join(lines + add) + "\n")
    rj = os.path.join(out, "com/ellerix/waitransorgo/R.java")
    s = open(rj).read().rstrip()
    fields = "".join(f"    public static final int {a.split()[2]}={a.split()[3]};\n" for a in add)
    open(rj, "w").write(s[:-1] + "  public static final class navigation {\n" + fields + "  }\n}\n")
final = {}  # (type, name) -> (javatype, value)
for line in open(rtxt):
    jt, t, n, v = line.rstrip("\n").split(" ", 3)
    final[(t, n)] = (jt, v)
wanted = defaultdict(set)
for d in aars:
    man, r = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.exists(man) and os.path.exists(r)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read())
    if not pkg or pkg.group(1) == "com.ellerix.waitransorgo":
        continue
    for line in open(r):
        p = line.split(" ", 3)
        if len(p) == 4:
            wanted[pkg.group(1)].add((p[1], p[2]))
missing = 0
for pkg, names in wanted.items():
    types = defaultdict(list)
    for t, n in sorted(names):
        if (t, n) in final:
            jt, v = final[(t, n)]
            types[t].append(f"    public static {jt} {n} = {v.replace('{', '{ ').replace('}', ' }') if jt == 'int[]' else v};")
        else:
            missing += 1
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for t, fields in types.items():
            f.write(f"  public static final class {t} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")
print(f"lib-r: {len(wanted)} library R classes, {missing} library names not in the final R.txt")
