#!/usr/bin/env bash
# Android steps that Maven has no plugin for here: unpack the support-library AARs (their classes into the
# build, their res/ for aapt), make R with Debian's aapt, and point Robolectric at the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/x"

unpack() { # unpack AAR $1 and its classes.jar into $2; prints its res/ folder and package
    local aar=$1 into=$2 dir="$target/aar/x/$(basename "$1" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$into" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/*'; done
    [ -d "$dir/res" ] && echo "-S $dir/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$target/aar/packages"
}

rm -f "$target/aar/packages"
res_args=()
for aar in "$target"/aar/main/*.aar; do
    for a in $(unpack "$aar" "$target/classes"); do res_args+=("$a"); done
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$target/test-classes" > /dev/null
done
echo com.karumi.dexter >> "$target/aar/packages"
packages=$(sort -u "$target/aar/packages" | grep -v '^com.dalrenex.playerwhist$' | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"

echo "android_resource_apk=$(pwd)/$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
