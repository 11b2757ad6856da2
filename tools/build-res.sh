#!/usr/bin/env bash
# Called by Maven before compiling. Unpacks the AARs that Maven copied to target/aars: their classes go
# onto the class path (target/classes; the test-only ones into target/test-classes), their res/ to
# Debian's aapt v1, which makes the app's and the libraries' R classes and the resource apk that
# Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd) T=target U=target/aar-unpacked
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  echo "needs Debian's aapt and framework res: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
rm -rf $U $T/generated-sources/r
mkdir -p $U $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar) d=$U/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case $n in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  case $n in support-compat-*|recyclerview-v7-*) continue ;; esac # old support libraries: classes only
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# What aapt v1 rejects in these AARs' res
grep -rl '<id name=' $U/*/res | xargs -r perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g'
find $U/constraintlayout-*/res -name '*.xml' | xargs -r perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g'
find $U/material-*/res -path '*/layout*' -name '*.xml' | xargs -r perl -pi -e 's/"\@id\//"\@+id\//g'
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $fw -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.FreeMusic.Downloader.ssdfso\n' \
  "$base/src/main/AndroidManifest.xml" "$base/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
