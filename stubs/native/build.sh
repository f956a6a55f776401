#!/bin/sh
# Builds the native stand-ins (see the comment at the top of each .c file) into
# target/native/lib<Name>.so. Usage: stubs/native/build.sh [JAVA_HOME]
# Without an argument JAVA_HOME comes from the environment, else from the javac on the PATH.
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
jh=${1:-$JAVA_HOME}
if [ -z "$jh" ] || [ ! -f "$jh/include/jni.h" ]; then
  jh=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
fi
out="$root/target/native"
mkdir -p "$out"
for src in "$here"/*.c; do
  name=$(basename "$src" .c)
  gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$name.so" "$src"
done
