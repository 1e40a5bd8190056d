#!/usr/bin/env bash
# Links the app's res/ with the served libraries' res/ by Debian's aapt2 against framework-res, into
# a resource APK ($4/resources.ap_) and the R classes ($4/r) of the app and of the other packages
# whose R the code uses; library-r.py then writes each library's R. (aapt2, not aapt1: aapt1 needs
# attr as the first type, and the tree's R gives anim 0x7f01, attr 0x7f04.)
# Usage: aapt.sh <unpacked-aars-dir> <app-res-dir> <manifest> <out-dir>
set -euo pipefail
aars=$1 res=$2 manifest=$3 out=$4
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
rm -rf "$out/r" "$out/flat"; mkdir -p "$out/r" "$out/flat"
overlays=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
done
aapt2 compile --dir "$res" -o "$out/flat/app.zip"
assets=()
[ -d "$res/../assets" ] && assets=(-A "$res/../assets")
aapt2 link --auto-add-overlay --no-version-vectors -I "$framework" --manifest "$manifest" \
  "${overlays[@]}" -R "$out/flat/app.zip" "${assets[@]}" \
  --java "$out/r" --extra-packages com.rallavex.imap:com.rallavex.base:com.rallavex.gmap -o "$out/resources.ap_"
python3 "$(dirname "$0")/library-r.py" "$aars" "$out/r/com/rallavex/pawfit/R.java" "$out/r"
