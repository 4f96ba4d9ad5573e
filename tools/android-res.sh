#!/usr/bin/env bash
# Android resource step of the Maven build (called by the pom with the target folder).
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their res
# and assets, with the app's own, go to Debian's aapt, which writes R for the app and for every
# library package, and the resource apk that Robolectric reads (named in test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
x="$target/aar-x"
rm -rf "$x" "$target/generated-sources/r" "$target/assets"
mkdir -p "$x" "$target/classes" "$target/generated-sources/r" "$target/assets" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
pkgs=()
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d="$x/$name"
  unzip -q -o "$aar" -d "$d"
  # materialdrawer's classes are rewritten to AndroidX names by jarjar in the pom first.
  if [ -f "$d/classes.jar" ] && [[ $name != materialdrawer-* ]]; then
    unzip -q -o "$d/classes.jar" -d "$target/classes"
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$target/assets/"
  if [ -d "$d/res" ]; then
    # Text fix-ups that Debian's aapt v1 needs, and the AndroidX names of the old support views.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' \
      -e 's#android\.support\.v4\.widget\.DrawerLayout#androidx.drawerlayout.widget.DrawerLayout#g' \
      -e 's#android\.support\.v7\.widget\.SwitchCompat#androidx.appcompat.widget.SwitchCompat#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=by.garvenor.eatbybloodgroup
PROPS
