#!/usr/bin/env bash
# Opens the AARs that the dependency plugin copied to TARGET/aar, puts their classes on the class
# paths (main ones in TARGET/classes, test ones in TARGET/test-classes) and has Debian's aapt make
# R for the app and each library package, and the resources file that Robolectric reads, from
# src/main/res together with the AARs' res. Run by Maven from the project's root: resources.sh TARGET
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=()
for kind in main test; do
    out=classes
    [ "$kind" = test ] && out=test-classes
    for aar in "$target/aar/$kind"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/$out"
        [ "$kind" = main ] || continue
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/ruletas.ap_"
