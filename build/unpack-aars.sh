#!/usr/bin/env bash
# Unpacks each AAR of $1 into $2/<name>/ (classes, res, R.txt, manifest) and merges the AARs'
# classes into $3, so that Maven puts them on the class paths of the modules that depend on it.
set -euo pipefail
aars=$1 out=$2 classes=$3
mkdir -p "$out" "$classes"
stamp="$out/.unpacked" list=$(ls "$aars")
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && [ -n "$(ls -A "$classes")" ]; then
  exit 0
fi
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$classes"
    fi
  done
done
echo "$list" > "$stamp"
