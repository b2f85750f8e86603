#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR and apklib libraries that
# maven-dependency-plugin copied to target/aar-files, puts their classes into target/classes, makes R
# and target/resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
APP_PACKAGE=com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/generated-sources/apklib $T/test-classes/com/android/tools

res_args=() packages=()
for f in $T/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# viewpagerindicator: only the classes the app uses (IcsLinearLayout does not compile on the new framework).
for f in $T/aar-files/*.apklib; do
  dir=$T/aar/$(basename "$f" .apklib)
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"; }
  mkdir -p $T/generated-sources/apklib/com/viewpagerindicator
  cp "$dir"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java $T/generated-sources/apklib/com/viewpagerindicator/
  res_args+=(-S "$dir/res")
  packages+=(com.viewpagerindicator)
done

extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
