#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that build-support/excluded.txt does not
# leave out, puts the AARs' classes on the class path and compiles the resources with Debian's aapt2 into
# final-id R classes and a resources .ap_ that Robolectric loads through test_config.properties.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="${1:-$base/target}"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. sources
mkdir -p "$target/app-src"
grep -v '^\s*#' "$base/build-support/excluded.txt" | sed '/^\s*$/d' > "$target/excluded.list" || true
rsync -a --delete --exclude-from="$target/excluded.list" "$base/src/main/java/" "$target/app-src/"

# 2. AAR classes (and their libs/*.jar) into target/classes; META-INF/*.kotlin_module stays (Kotlin finds
#    top-level functions through it)
skip=('META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class')
mkdir -p "$target/classes" "$target/aar-x" "$target/flat"
extra=""
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar-x/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x "${skip[@]}"; fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$target/classes" -x "${skip[@]}"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then aapt2 compile --dir "$dir/res" -o "$target/flat/$name.zip"; fi
    touch "$dir/.unpacked"
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && extra="$extra:$pkg"
done
# SmartRefreshLayout and RoundedImageView were built against the support library (jetified by the Android build)
java -cp "$target/tools/asm-9.7.jar:$target/tools/asm-commons-9.7.jar" "$base/build-support/Jetify.java" \
  "$target/classes" com/scwang com/makeramen
# test-scope AARs (androidx.test:monitor)
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$target/aar-x/test.jar" && unzip -qq -o "$target/aar-x/test.jar" -d "$target/test-classes" -x "${skip[@]}" 2>/dev/null || true
done

# 3. resources
rm -f "$target/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$target/flat/app.zip"
libs=()
for z in "$target"/flat/*.zip; do [ "$(basename "$z")" != app.zip ] && libs+=(-R "$z"); done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra="com.ld.cloud:com.ld.gamemodel:com.ld.commonlib:com.tencent.qqmini.sdk$extra"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "$target/flat/app.zip" "${libs[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" --java "$target/generated-sources/r" \
  --output-text-symbols "$target/R.txt" -o "$target/app.ap_"

# 4. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.ld.phonestore
PROPS
