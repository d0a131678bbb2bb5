#!/bin/bash
# Maven's generate-sources step: unpacks the AARs that Maven copied into target/aars (their classes
# onto the class paths), compiles the app's and the libraries' resources with Debian's aapt into the
# R classes and target/resources.ap_, and tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-res
mkdir -p $t/aar-res $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
packages=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    dir=$t/aar-res/$(basename "$aar" .aar)
    classes=$t/classes
    case "$aar" in $t/aars/test/*) classes=$t/test-classes ;; esac
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -S src/main/res "${res[@]}"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.bangla.voice.typing.keyboard
PROPERTIES
