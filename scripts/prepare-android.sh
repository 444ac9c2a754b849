#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource package with aapt.
# Called by Maven at generate-sources: prepare-android.sh <basedir> <target> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; framework=$3
unpacked=$target/aars/unpacked
mkdir -p "$target/classes" "$target/test-classes" "$unpacked" "$target/generated-sources/aapt"
res_args=(); packages=()
for scope in main test; do
  [ "$scope" = main ] && classes=$target/classes || classes=$target/test-classes
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
      for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'; done
      # aapt 1 rejects the short form <id name="x"/> in values files
      [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -J "$target/generated-sources/aapt" \
  --extra-packages "$extra" -F "$target/app.ap_"
