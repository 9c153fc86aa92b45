#!/usr/bin/env bash
# Source step, run by Maven before the resource step (exec-maven-plugin, phase generate-sources).
#  args: <basedir> <build dir> [left-out list, leftout.txt by default]
#  Links every .kt/.java file of src/main/java and stubs/java into <build dir>/app-src, less the
#  paths that leftout.txt lists (a file or a folder per line, relative to the root; text after '#'
#  is the reason). Kotlin and javac compile app-src, so a file enters the build when its line goes.
set -euo pipefail
BASE=$1; OUT=$2/app-src; LEFTOUT=${3:-$1/leftout.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e 's|/$||' "$LEFTOUT" | grep -v '^$' > "$2/leftout.paths" || true
find src/main/java stubs/java -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort \
  | awk 'FILENAME != "-" { p[++n] = $0; next }
         { for (i = 1; i <= n; i++) if ($0 == p[i] || index($0, p[i] "/") == 1) next; print }' \
        "$2/leftout.paths" - > "$2/app-src.list"
while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/java/}
  mkdir -p "$OUT/$(dirname "$rel")"
  ln -s "$BASE/$f" "$OUT/$rel"
done < "$2/app-src.list"
echo "sources: $(wc -l < "$2/app-src.list") files in the build, $(wc -l < "$2/leftout.paths") paths left out"
