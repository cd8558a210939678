#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes into target/classes, makes R with
# Debian's aapt from this app's resources and the AARs', and points Robolectric at the resource apk.
set -euo pipefail
cd "$(dirname "$0")/target"
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
rm -rf generated-sources/r && mkdir -p generated-sources/r classes test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -I "$framework" \
    -J generated-sources/r -F resources.apk
javac -nowarn -d classes $(find generated-sources/r -name '*.java')
echo "android_resource_apk=$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties
