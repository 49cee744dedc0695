#!/bin/bash
# Run by the Maven build in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# into target/aar, puts their classes into target/classes (test-only ones into
# target/test-classes), links the app's and the AARs' resources with Debian's aapt into R and
# target/resources.ap_, and tells Robolectric where those are.
set -e
cd "$(dirname "$0")/target"
rm -rf exploded assets gen
mkdir -p exploded assets gen classes test-classes/com/android/tools
res=() pkgs=()
for aar in aar/*/*/*.aar; do
  dir=exploded/$(basename "$aar" .aar)
  out=classes
  [[ $aar == aar/test/* ]] && out=test-classes
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    # aapt 1 reads an id only as <item type="id">.
    sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$PWD/resources.ap_
android_merged_assets=$PWD/assets
android_custom_package=com.ixmeNex
END
