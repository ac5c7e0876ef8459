#!/usr/bin/env bash
# Android build step that Maven has no plugin for here: unpacks the AARs that Maven copied to
# target/aars, compiles res/ and the AARs' resources with Debian's aapt into R classes and one
# resource package, puts the AARs' classes on the classpath (target/classes), and tells Robolectric
# where the resources are. Run by the pom with the build directory as its argument.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resdirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/AndroidManifest.xml" -S "$base/res" "${resdirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/AndroidManifest.xml
android_custom_package=com.quadatix.um
EOF
