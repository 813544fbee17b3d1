#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars: puts their classes
# into target/classes, makes R with Debian's aapt, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
gen=$t/generated-sources/r
rm -rf "$t/aar" "$gen"
mkdir -p "$t/aar" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for f in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt1 reads <item type="id" .../> but not <id .../>.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m -J "$gen" --auto-add-overlay \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -S src/main/res "${res[@]}" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=es.obbenex.fisiogym
EOF
