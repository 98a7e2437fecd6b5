#!/usr/bin/env bash
# Compiles the tree in a build directory of its own (so that several people can compile at once) and
# writes the compiler's errors to <dir>/errors.txt. Usage: build-support/check.sh NAME
set -uo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
dir="/tmp/build-${1:-check}"
cd "$base"
mvn -o -q -B compile -Dbuild.dir="$dir" > "$dir.log" 2>&1
rc=$?
grep -aE '^\[ERROR\] (file:|/)' "$dir.log" | sed 's#file://##; s#'"$dir"'/app-src/#src/main/java/#' | sort -u > "$dir.errors.txt"
echo "exit $rc; $(wc -l < "$dir.errors.txt") error lines in $dir.errors.txt (full log $dir.log)"
