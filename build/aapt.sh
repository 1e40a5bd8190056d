#!/usr/bin/env bash
# Links the app's res/ with the served libraries' res/ by Debian's aapt against framework-res, into
# a resource APK ($4/resources.ap_) and the R classes ($4/r) of the app and of the other packages
# whose R the code uses; library-r.py then writes each library's R.
# Usage: aapt.sh <unpacked-aars-dir> <app-res-dir> <manifest> <out-dir>
set -euo pipefail
aars=$1 res=$2 manifest=$3 out=$4
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
rm -rf "$out/libres" "$out/r"; mkdir -p "$out/libres" "$out/r"
sdirs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/libres/$name"
    sdirs+=(-S "$out/libres/$name")
  fi
done
# Three rewrites that aapt1 needs in newer library res: no format on android: attrs, ids used before
# their definition in layouts, and <id/> tags.
find "$out/libres" -path '*/values*/*.xml' -exec perl -pi -e \
  's/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g; s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
find "$out/libres" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
assets=()
[ -d "$res/../assets" ] && assets=(-A "$res/../assets")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$res" "${sdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/r" --extra-packages com.rallavex.imap:com.rallavex.base:com.rallavex.gmap -F "$out/resources.ap_"
python3 "$(dirname "$0")/library-r.py" "$aars" "$out/r/com/rallavex/pawfit/R.java" "$out/r"
