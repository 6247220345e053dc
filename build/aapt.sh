#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes),
# and runs Debian's aapt over the app's and the AARs' resources: R sources and the resource
# package that Robolectric reads (named in test_config.properties).
set -euo pipefail
aars=$1 target=$2 framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"
res_args=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
# Library packages whose own code reads its R
extra=android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.v7.recyclerview:me.dm7.barcodescanner.core:com.cynolio.droid
stamp=$target/resources.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$gen" && mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
  touch "$stamp"
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.didichuxing.internalapp
PROPS
