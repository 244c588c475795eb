#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks each AAR's classes.jar (and its libs/*.jar) into target/classes, so javac and the tests see them;
#  2. packages src/main/res with the AARs' res through Debian's aapt, which writes R.java for the app and for each
#     package whose R the code imports, and the resource table that Robolectric loads;
#  3. writes Robolectric's test_config.properties pointing at that table, the manifest and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
resdirs=() ; pkgs=()
# AARs still built on the old support library, and ARouter's processor, are rewritten to androidx first
for lib in $(cat tools/jetify.txt); do
  for aar in $T/aars/$lib-*.aar; do
    [ -e "$aar" ] && [ ! -e "$aar.jetified" ] || continue
    java -cp "$T/jetifier/*" tools/Jetify.java "$aar" "$aar.tmp" && mv "$aar.tmp" "$aar" && touch "$aar.jetified"
  done
done
c=$T/arouter-compiler/arouter-compiler.jar
if [ -e "$c" ] && [ ! -e "$c.jetified" ]; then
  java -cp "$T/jetifier/*" tools/Jetify.java "$c" "$c.tmp" && mv "$c.tmp" "$c" && touch "$c.jetified"
fi
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -d "$dir/res" ] && python3 tools/aar_res_fix.py "$dir/res"
    [ -f "$dir/classes.jar" ] && { unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d $T/classes || [ $? = 11 ]; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -x 'META-INF/*' -d $T/classes || [ $? = 11 ]; }; done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# packages of the project whose R the code imports (the five first-commit R.java files are source, not made here)
pkgs+=($(cat tools/r-packages.txt))
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
run_aapt() {
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "$@" -S src/main/res "${resdirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
}
run_aapt
# second pass: the resources that the first-commit R.java files name keep those files' numbers
rm -rf $T/public-res
if [ "$(python3 tools/public_ids.py $T/generated-sources/r/com/zalbera/jjrb/R.java $T/public-res)" != 0 ]; then
  run_aapt -S $T/public-res
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zalbera.jjrb
PROPS
