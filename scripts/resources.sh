#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths, compiles the resources of the app and of every
# library with Debian's aapt (v1), and writes Robolectric's test_config.properties.
# Usage: resources.sh <folder for R.java>   (run by Maven in generate-sources, from the project root)
set -euo pipefail
root=$(pwd)
rdir=$1
target=$root/target
mkdir -p "$rdir" "$target/aar" "$target/classes" "$target/test-classes"

runtime=$(tr ':' '\n' < "$target/aars-runtime.txt" | grep -v '^$' || true)
tests=$(tr ':' '\n' < "$target/aars-test.txt" | grep -v '^$' || true)

resdirs=()
packages=()
unpack() { # $1 = aar path, $2 = classes folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$1")
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && jar xf "$j")
        done
        rm -rf "$2/META-INF"
        # core-splashscreen's API 31 styling needs a newer aapt; the splash screen works without it.
        rm -rf "$dir/res/values-v31"
        # Newer aapt syntax, rewritten into aapt v1's with the same meaning.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
            find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        fi
    fi
}
for aar in $runtime; do
    unpack "$aar" "$target/classes"
    name=$(basename "$aar" .aar)
    [ -d "$target/aar/$name/res" ] && resdirs+=(-S "$target/aar/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar/$name/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $tests; do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${resdirs[@]}" \
    -A "$root/src/main/assets" \
    -J "$rdir" --extra-packages "$extra" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mellavo.fldfloatingdictionary
PROPS
