#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root. target/aars.txt holds
# the resolved AARs, joined by ':'. Puts each AAR's classes into target/classes, links the app's
# resources and the AARs' with Debian's aapt into R classes and target/resources.ap_, and writes
# the test_config.properties from which Robolectric reads them.
set -euo pipefail
root=$(pwd)
out=$root/target
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/aapt" "$out/test-config/com/android/tools"
res=(-S src/main/res)
packages=()
IFS=: read -ra aars < "$out/aars.txt" || true  # the file ends without a newline
for aar in "${aars[@]}"; do
    dir=$out/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.SolsaNor.ThietKeNhaO
EOF
