#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs Maven copied to target/aars, links the
# app's resources with theirs through Debian's aapt (R classes + the resource APK Robolectric reads),
# and lays out in target/in-build the first commit's sources that are in the build: every file under
# src/main/java except those named in build/out-of-build.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aars-x" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
    # Debian's aapt reads no <id name=".."/> tag (newer AARs use it): write it as an <item type="id">;
    # nor a format given again to a framework attribute in a styleable: that format is dropped;
    # nor an @id/ named in a layout before its @+id/: it becomes an @+id/.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' nz.co.zenlerio.paymentforms nz.co.zenlerio.components "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=nz.co.torlalio
PROPS

# Sources in the build: symbolic links to the files not named in build/out-of-build.txt.
rm -rf "$T/in-build"; mkdir -p "$T/in-build/java"
grep -v '^\s*\(#\|$\)' build/out-of-build.txt | sort > "$T/out.txt" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all.txt"
# A Java file whose folder differs from its package is linked under its package's folder (kotlinc looks
# Java classes up by folder).
comm -23 "$T/all.txt" "$T/out.txt" | while read -r f; do
  d=$(dirname "$f"); case "$f" in *.java) p=$(grep -m1 -o '^package [A-Za-z0-9_.]*' "src/main/java/$f" | cut -c9- | tr . /); d=${p:-$d};; esac
  mkdir -p "$T/in-build/java/$d"
  ln -s "$PWD/src/main/java/$f" "$T/in-build/java/$d/$(basename "$f")"
done
