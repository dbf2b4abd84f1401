#!/usr/bin/env bash
# Generates Java from the Thrift IDL in src/main/thrift with Debian's thrift-compiler 0.17.
# Each file is generated without -r: types that the first commit already holds are only
# declared in the included files, so the first commit's copies are the ones compiled.
set -euo pipefail
idl=$1; out=$2
[ -d "$idl" ] || { mkdir -p "$out"; exit 0; }
stamp=$out/.stamp
# regenerate when a file is newer than the last run or the set of files changed (a deletion)
files=$(find "$idl" -name '*.thrift' | sort)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$files" ] && [ -z "$(find "$idl" -newer "$stamp" -print -quit)" ]; then
  echo "thrift: generated sources up to date"; exit 0
fi
rm -rf "$out"; mkdir -p "$out"
for f in $files; do
  # files under include/ only declare types whose Java the first commit holds
  case "$f" in "$idl"/include/*) continue;; esac
  thrift -gen java:generated_annotations=suppress -I "$idl" -out "$out" "$f"
done
printf '%s' "$files" > "$stamp"
echo "thrift: generated $(find "$out" -name '*.java' | wc -l) classes"
