#!/bin/sh
# Builds the native stand-ins (see the top comment of each .c file) into <outdir>/lib<name>.so for this machine's
# architecture, so that System.loadLibrary finds them when the JVM runs with -Djava.library.path=<outdir>.
# Usage: stubs/build.sh <outdir>
set -e
out=${1:?usage: build.sh outdir}
dir=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for name in usbmuxd DBConverter Transfer BackupLoader; do
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$out/lib$name.so" "$dir/$name.c"
done
