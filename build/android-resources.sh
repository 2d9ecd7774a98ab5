#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes on the class path, makes R and the resources apk with Debian's aapt
# from src/main/res and the libraries' res, compiles R, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$(readlink -f "$1")
root=$(dirname "$target")
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/android"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools"

# Classes of each AAR (and its libs/*.jar) go beside the app's classes; test AARs beside the tests'.
unpack() { # $1 aar, $2 classes dir; prints the res dir and manifest package
    local aar=$1 out=$2 dir="$work/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 doesn't know aapt2's <id name=".."/> nor re-declared formats of android: attrs.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's|<id name="\([^"]*\)"[ ]*/>|<item name="\1" type="id"/>|g' \
                -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
                -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
        fi
    fi
    true
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do unpack "$aar" "$target/test-classes"; done

# android:lStar (API 31) is missing from Debian's API 29 framework-res: a one-attribute package gives it.
lstar="$work/lstar.apk"
if [ ! -f "$lstar" ]; then
    mkdir -p "$work/lstar/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$work/lstar/AndroidManifest.xml"
    cat > "$work/lstar/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
    aapt package -f -x -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -I "$framework" -F "$lstar"
fi

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/main/*.aar; do
    dir="$work/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# R and the apk are made again only when the resources or the manifest changed.
stamp=$( (find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" -type f -print0 | sort -z | xargs -0 sha1sum; echo "$extra") | sha1sum | cut -d' ' -f1)
if [ "$(cat "$work/stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$work/r" "$work/r-classes" && mkdir -p "$work/r" "$work/r-classes"
    aapt package -f -m --auto-add-overlay --non-constant-id \
        -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
        -I "$framework" -I "$lstar" --extra-packages "$extra" \
        -J "$work/r" -F "$target/resources.ap_"
    find "$work/r" -name 'R.java' > "$work/r-sources.txt"
    javac -nowarn -J-Xmx2g -d "$work/r-classes" @"$work/r-sources.txt"
    echo "$stamp" > "$work/stamp"
fi
cp -r "$work/r-classes/." "$target/classes/"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bradalia
EOF
