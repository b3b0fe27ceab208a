#!/bin/bash
# Android part of the build, run by Maven (exec-maven-plugin, generate-sources) as: scripts/android-res.sh <target-dir>
#  1. unpacks the AARs that maven-dependency-plugin copied to <target>/aars/{main,test}; their classes.jar and libs/*.jar go into
#     <target>/classes (test-only AARs: <target>/test-classes), so they are on every class path;
#  2. copies each AAR's res/ and rewrites what Debian's aapt 10 cannot read (scripts/aapt-fix.py);
#  3. packs src/main/res + all library res with aapt (-I framework-res.apk): <target>/resources.ap_, <target>/r/R.txt and
#     R.java for com.ellerix.waitransorgo in <target>/generated-sources/r;
#  4. writes each library's R class (its own R.txt names, final ids) next to it (scripts/lib-r.py).
# Env: CLASSES / TEST_CLASSES override the class dirs; FRAMEWORK_RES the platform apk; AAPT_ONLY=1 skips steps 1-2;
# DROP: app res files (relative to src/main/res) left out (used by the team's quick-compile script only).
set -eo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
CLASSES=${CLASSES:-$T/classes}; TEST_CLASSES=${TEST_CLASSES:-$T/test-classes}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/aar" "$CLASSES" "$TEST_CLASSES" "$GEN" "$T/r"

if [ -z "$AAPT_ONLY" ]; then
  for f in "$T"/aars/test/*.aar; do
    n=$(basename "$f" .aar); d=$T/aar/$n
    if [ -e "$T/aars/main/$n.aar" ]; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
    if [ ! -e "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      [ -d "$d/res" ] && cp -r "$d/res" "$d/res-aapt"
      touch "$d/.unpacked"
    fi
    if [ ! -e "$dest/.aars/$n" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -q -o "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' \
          'META-INF/versions/*' 2>&1 | grep -v "^caution: excluded" || true; }
      done
      mkdir -p "$dest/.aars"; touch "$dest/.aars/$n"
    fi
  done
  python3 scripts/aapt-fix.py "$T"/aar/*/res-aapt
fi

# the app's res (a fixed copy, so forward "@id/" references work) come first: highest priority
RES=(); rm -rf "$T/app-res" "$T/app-res.fixed"
if [ -d src/main/res ]; then cp -r src/main/res "$T/app-res"; for f in $DROP; do rm -f "$T/app-res/$f"; done; python3 scripts/aapt-fix.py "$T/app-res"; RES+=(-S "$T/app-res"); fi
# aapt 10 has no "navigation" type: graphs go in as xml, lib-r.py adds R.navigation with the same ids
export NAV=; if [ -d "$T/app-res/navigation" ]; then
  NAV=$(cd "$T/app-res/navigation" && ls *.xml | sed 's/\.xml$//'); mkdir -p "$T/app-res/xml"
  mv "$T/app-res/navigation"/*.xml "$T/app-res/xml/"; rm -rf "$T/app-res/navigation"
  grep -rl "@navigation/" "$T/app-res" | xargs -r sed -i 's#@navigation/#@xml/#g'  || true
fi
for d in "$T"/aar/*/res-aapt; do [ -e "$T/aars/main/$(basename "$(dirname "$d")").aar" ] && RES+=(-S "$d"); done
rm -rf "$T/r.new"; mkdir -p "$T/r.new"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" \
  -J "$T/r.new" --output-text-symbols "$T/r.new" -F "$T/resources.ap_" 2>&1 | sed "s#$T/app-res/#src/main/res/#"
rm -rf "$GEN/com/ellerix/waitransorgo"; mkdir -p "$GEN/com/ellerix/waitransorgo"
mv "$T/r.new/com/ellerix/waitransorgo/R.java" "$GEN/com/ellerix/waitransorgo/R.java"
mv "$T/r.new/R.txt" "$T/r/R.txt"; rm -rf "$T/r.new"
python3 scripts/lib-r.py "$T/r/R.txt" "$GEN" "$T"/aar/*/
