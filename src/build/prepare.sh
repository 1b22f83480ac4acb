#!/usr/bin/env bash
# Unpacks every AAR into target/classes and makes R (and resources.ap_) with Debian's aapt v1.
# Called by Maven in generate-sources with the build directory as its argument.
set -euo pipefail
target=${1:?build directory}
base=$(cd "$(dirname "$0")/../.." && pwd)
aars="$target/aar-files"
work="$target/aar-unpacked"
classes="$target/classes"
mkdir -p "$work" "$classes" "$target/generated-sources/r"

stamp="$work/.stamp"
list=$(ls "$aars" | sort | md5sum | cut -d' ' -f1)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
    rm -rf "$work"/*
    for aar in "$aars"/*.aar; do
        name=$(basename "$aar" .aar)
        mkdir -p "$work/$name"
        unzip -qo "$aar" -d "$work/$name"
        for jar in "$work/$name/classes.jar" "$work/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        # aapt v1 does not know <id name="x"/> in values files
        if [ -d "$work/$name/res" ]; then
            find "$work/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
    done
    rm -f "$classes/module-info.class"
    # SmartRefreshLayout was built against the support library: point it at AndroidX, as Jetifier would
    tools="$target/build-tools"
    java -cp "$tools/asm-9.7.1.jar:$tools/asm-commons-9.7.1.jar:$tools/asm-tree-9.7.1.jar" \
        "$base/src/build/Jetify.java" "$classes/com/scwang"
    echo "$list" > "$stamp"
fi

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
packages="com.jalratra.xc.ui"
for dir in "$work"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
