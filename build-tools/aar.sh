#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the Android libraries (AARs) on the class path,
# makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
# Args: the build directory, the class path holding the Jetifier.
set -euo pipefail
target=$1; jetifier_cp=$2
aar=$target/aar; base=$(cd "$target/.." && pwd)
if [ ! -f "$aar/unpacked.stamp" ]; then
  rm -rf "$aar/x" "$aar/jetified"; mkdir -p "$aar/x" "$aar/jetified" "$target/classes" "$target/test-classes"
  # SmartRefreshLayout 2.1.0 is built against the old support library.
  pairs=()
  for f in "$aar"/compile/io.github.scwang90.*.aar; do pairs+=("$f" "$aar/jetified/$(basename "$f")"); done
  java -cp "$jetifier_cp" "$base/build-tools/Jetify.java" "${pairs[@]}"
  for f in "$aar"/jetified/*.aar; do cp "$f" "$aar/compile/"; done
  for scope in compile test; do
    out=$target/classes; [ $scope = test ] && out=$target/test-classes
    for f in "$aar/$scope"/*.aar; do
      d=$aar/x/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
      if [ -d "$d/res" ]; then
        # aapt v1 reads neither API 30+ folders nor some newer resource syntax.
        rm -rf "$d"/res/*-v3[0-9]*
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' -e 's#</id>##g' \
          -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    done
  done
  touch "$aar/unpacked.stamp"
fi
res_args=(-S "$base/src/main/res"); pkgs=()
for d in "$aar"/x/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$target/generated-sources/r" -F "$target/app.apk"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ralberen.tiyu\n' \
  "$target/app.apk" "$base/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
