#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the support library's AARs,
# which Maven copies into target/aar, and makes R.java and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
res=()
packages=()
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=target/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
        done
        if [ "$scope" = main ]; then
            if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p target/generated-sources/r
# The app's own res/ goes first: with aapt the leftmost -S wins.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
    -J target/generated-sources/r -F target/resources.ap_
