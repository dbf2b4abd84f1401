#!/usr/bin/env bash
# Finds the first-commit Java files that do not compile yet and writes them into pom.xml's
# compiler <excludes> (between EXCLUDES-BEGIN/END). Repeats javac until what is left compiles.
# New (non first-commit) files are never excluded: their errors are printed and the script fails.
# Usage: build/find-excludes.sh   (from the project root; runs mvn generate-sources first)
# ALLOW_NEW=1 excludes failing new files too (while a part is half done), and lists them.
set -uo pipefail
root=$(pwd); t=${BUILD_DIR:-$root/target}; work=$t/find-excludes
mvn -B -q -o generate-sources -Dbuild.dir="$t" >/dev/null || { echo "generate-sources failed"; exit 1; }
mkdir -p "$work"; rm -rf "$work/classes"; mkdir -p "$work/classes"
[ -f "$work/deps.cp" ] && [ "$work/deps.cp" -nt pom.xml ] ||
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$work/deps.cp" -Dbuild.dir="$t" >/dev/null
cp=$(cat "$work/deps.cp")
for j in "$t"/aars/main/*/classes.jar "$t"/aars/main/*/libs/*.jar; do [ -f "$j" ] && cp=$cp:$j; done
first=$(git rev-list --max-parents=0 HEAD | tail -1)
# first-commit files, at the path they have now (src/main/java/src/X moved to src/main/java/X)
git ls-tree -r --name-only "$first" -- src/main/java | grep '\.java$' | sed 's|^src/main/java/src/|src/main/java/|' | sort -u > "$work/first.txt"
# of the generated R classes only the app's own are compiled here (the libraries' R classes are large
# and no source names them); mvn compiles them all
{ find src/main/java stubs/lib "$t/generated-sources/thrift" -name '*.java'
  ls "$t/generated-sources/r/com/fendanex/acorn/R.java" "$t/generated-sources/r/org/elroren/photo/R.java"; } 2>/dev/null |
  sed "s|^$root/||" | sort > "$work/all.txt"
: > "$work/excluded.txt"; : > "$work/reasons.tsv"
for round in $(seq 1 30); do
  comm -23 "$work/all.txt" "$work/excluded.txt" > "$work/srcs.txt"
  javac -J-Xmx6g -nowarn -proc:none -encoding UTF-8 --release 8 -Xmaxerrs 1000000 -d "$work/classes" \
    -cp "$cp" @"$work/srcs.txt" > "$work/javac.log" 2>&1 && break
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$work/javac.log" | cut -d: -f1 | sed "s|^$root/||" | sort -u > "$work/bad.txt"
  comm -12 "$work/bad.txt" "$work/first.txt" > "$work/newbad.txt"
  comm -23 "$work/bad.txt" "$work/first.txt" > "$work/ownbad.txt"
  echo "round $round: $(wc -l < "$work/bad.txt") files with errors"
  if [ -n "${ALLOW_NEW:-}" ] && [ -s "$work/ownbad.txt" ]; then
    echo "excluding new files with errors (ALLOW_NEW):"; cat "$work/ownbad.txt"; cat "$work/ownbad.txt" >> "$work/newbad.txt"
  fi
  if [ ! -s "$work/newbad.txt" ]; then
    echo "errors in files that are not first-commit files:"; cat "$work/ownbad.txt"
    grep -A3 -F -f "$work/ownbad.txt" "$work/javac.log" | head -200; exit 1
  fi
  sort -u "$work/excluded.txt" "$work/newbad.txt" -o "$work/excluded.txt"
  python3 "$root/build/error-reasons.py" "$root" "$work/javac.log" >> "$work/reasons.tsv"
done
sed 's|^src/main/java/||' "$work/excluded.txt" > "$work/excludes.txt"
python3 - "$root/pom.xml" "$work/excludes.txt" <<'PY'
import sys, re
pom, ex = sys.argv[1], sys.argv[2]
lines = ['            <exclude>%s</exclude>\n' % l.strip() for l in open(ex) if l.strip()]
s = open(pom).read()
a = s.index('<!-- EXCLUDES-BEGIN -->'); a = s.index('\n', a) + 1
b = s.index('            <!-- EXCLUDES-END -->')
open(pom, 'w').write(s[:a] + ''.join(lines) + s[b:])
PY
n=$(grep -c . "$work/excludes.txt"); total=$(grep -c . "$work/first.txt")
echo "excluded $n of $total first-commit files; $((total - n)) compile"
