#!/usr/bin/env bash
# Build step: unpacks the aar dependencies (their classes for the compilers, their res/ for aapt),
# makes the assets (each src/main/db/NAME.sql becomes the database asset NAME.db), then has aapt
# write the R classes and the resources apk, and tells Robolectric where they are.
# Usage: android-resources.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
build=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$build/classes" "$build/aar" "$build/generated-sources/r" "$build/assets" "$build/test-classes/com/android/tools"

packages="com.allelia:com.allelia.criacao:app.exercise"
res_args=()
for aar in "$build"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$build/aar/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither the <id name=".."/> shorthand nor the API 31 attribute android:lStar
            { grep -rl --include='*.xml' -e '<id ' -e 'android:lStar' "$dir/res" || true; } | while read -r f; do
                sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
                       -e 's#name="android:lStar"#name="android_lStar"#g' \
                       -e 's#[[:space:]]android:lStar="[^"]*"##g' "$f"
            done
            if grep -rqs 'name="android_lStar"' "$dir/res/values"; then
                printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > "$dir/res/values/lstar.xml"
            fi
        fi
        touch "$dir/.unpacked"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$build/classes" -x 'META-INF/*' || [ $? -eq 11 ]
        # kotlinc finds the libraries' top-level functions (activityViewModels, findNavController, ...) via these
        unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$build/classes" || [ $? -eq 11 ]
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
done

if [ -d "$root/src/main/assets" ]; then
    cp -r "$root/src/main/assets/." "$build/assets/"
fi
for sql in "$root"/src/main/db/*.sql; do
    [ -f "$sql" ] || continue
    db="$build/assets/$(basename "$sql" .sql).db"
    rm -f "$db"
    sqlite3 "$db" < "$sql"
done

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -A "$build/assets" \
    -I "$framework" \
    -J "$build/generated-sources/r" \
    -F "$build/resources.apk" \
    --extra-packages "$packages"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$build/assets
android_custom_package=com.allelia.dranomex
PROPS
