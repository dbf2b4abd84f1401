#!/usr/bin/env bash
# 1) unpack AARs; classes.jar (+libs/*.jar) -> target/classes (main) or target/test-classes (test-only).
# 2) aapt v1: R.java for the app + every AAR package, and the resources apk Robolectric reads.
set -euo pipefail
base=$1; target=$2; fwres=$3
manifest=$base/src/main/AndroidManifest.xml; res=$base/src/main/res; assets=$base/src/main/assets
unpack() { # $1 = main|test, $2 = class output dir
  local kind=$1 classes=$2 f name dir j
  mkdir -p "$classes"
  for f in "$target/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir=$target/aars/$kind/$name
    if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$classes"; done
      touch "$dir/.done"
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"
apk=$target/resources.ap_; out=$target/generated-sources/r
# skip aapt when nothing changed, so R.java keeps its timestamp and javac need not recompile all
if [ -f "$apk" ] && [ -d "$out" ] && [ -z "$(find "$manifest" "$res" "$target/aars/main" $( [ -d "$assets" ] && echo "$assets") -newer "$apk" -print -quit)" ]; then
  echo "aapt: resources up to date"; exit 0
fi
rm -rf "$out"; mkdir -p "$out"
args=(-S "$res"); [ -d "$assets" ] && args+=(-A "$assets")
pkgs=(org.elroren.photo)
for d in "$target"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${args[@]}" -I "$fwres" \
  -J "$out" --extra-packages "$extra" -F "$apk"
echo "aapt: R.java for $(find "$out" -name R.java | wc -l) packages, $apk"
