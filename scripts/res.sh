#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (v1), run by Maven at generate-sources:
# unpacks each AAR (classes.jar into target/classes, res/ into the link), pins the given R ids
# (scripts/public_xml.py), writes the R classes to target/generated-sources/r, the linked APK
# to target/app.ap_ and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p "$T"
exec 9>"$T/.res.lock"
flock 9
# Nothing to do while the linked APK is newer than every input.
if [ -f "$T/app.ap_" ] && [ -z "$(find src/main/res stubs/res src/main/AndroidManifest.xml scripts pom.xml \
    src/main/java/com/pelrira/wallet/R.java src/main/java/com/chen/apilibrary/R.java -newer "$T/app.ap_" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/gen-res"
mkdir -p "$T/aar" "$T/gen-res/values" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(src/main/res)
[ -d stubs/res ] && res+=(stubs/res)
packages=com.calviro.im:com.tencent.qcloud.tuicore:com.tencent.qcloud.tuikit.timcommon
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 predates the <id name=".."/> tag of newer AARs: write it as an id item.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    res+=("$dir/res")
    packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
# SmartRefreshLayout 2.x is published against the support library: jetify its classes.
java scripts/Jetify.java "$T/classes/com/scwang"
python3 scripts/public_xml.py "$T/gen-res/values/public.xml" \
  src/main/java/com/pelrira/wallet/R.java src/main/java/com/chen/apilibrary/R.java \
  src/main/java/com/tencent/bugly/nativecrashreport/R.java -- "${res[@]}"
args=()
for dir in "${res[@]}"; do args+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S "$T/gen-res" "${args[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/app.ap_.new"
mv "$T/app.ap_.new" "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.kingim.ourcrew
PROPS
