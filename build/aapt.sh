#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes
# (javac and surefire read that folder), and aapt makes R for the app and every library, and
# target/resources.ap_ for Robolectric, from src/main/res and each AAR's res.
set -e
cd "$(dirname "$0")/.."
x=target/aar
rm -rf "$x"
mkdir -p "$x" target/classes target/generated-sources/r
res=()
pkgs=()
for a in target/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "$x/$n"
    for j in "$x/$n/classes.jar" "$x/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d target/classes
    done
    [ -d "$x/$n/res" ] && res+=(-S "$x/$n/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/$n/AndroidManifest.xml" | head -1)")
done
# SmartRefreshLayout's AAR is built on the support library: point its names at androidx.
java build/Jetify.java target/classes/com/scwang
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_
