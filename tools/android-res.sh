#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# (copy-dependencies) has copied every AAR dependency to TARGET/aar/<group path>/<artifactId>/<version>/.
#   0. unzips each AAR next to itself;
#   1. puts the classes of every AAR (classes.jar and libs/*.jar) into TARGET/classes,
#      where javac, kotlinc and surefire find them (Maven puts no AAR on a class path);
#   2. runs Debian's aapt over the app's res/ and every AAR's res/, writing R.java for the
#      app package and for every library package (--extra-packages) to
#      TARGET/generated-sources/r, and the resource APK that Robolectric loads
#      (test_config.properties: android_resource_apk) to TARGET/android/resources.ap_.
# Usage: android-res.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1
target=$2
framework=$3

aars=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
out=$target/android

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework not found (apt-get install android-framework-res)" >&2; exit 1; }
[ -d "$aars" ] || { echo "android-res.sh: $aars not found (maven-dependency-plugin copy-aars did not run)" >&2; exit 1; }

mkdir -p "$classes" "$gen" "$out"

# extract ARCHIVE DIR: with unzip if present (fast), else with the JDK's jar tool
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# 0. each AAR -> a folder beside it (x.aar -> x/)
n=0
while IFS= read -r aar; do
  extract "$aar" "${aar%.aar}"; n=$((n + 1))
done < <(find "$aars" -name '*.aar' -type f | LC_ALL=C sort)
echo "android-res.sh: unzipped $n AARs under $aars"

# aapt 1 rejects what aapt 2 accepts: a styleable that names a framework attribute WITH a
# format (constraintlayout 2.0.x: <attr format="float" name="android:alpha"/>) gives
# 'Attribute "android:alpha" has already been defined'. Drop that format in the unzipped copies.
find "$aars" -path '*/res/values*' -name '*.xml' -type f -exec sed -i -E \
  -e 's/(<attr) format="[^"]*" (name="android:[^"]*")/\1 \2/g' \
  -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +

# 1. AAR classes -> target/classes
n=0
while IFS= read -r jar; do
  extract "$jar" "$classes"; n=$((n + 1))
done < <(find "$aars" \( -name classes.jar -o -path '*/libs/*.jar' \) -type f | LC_ALL=C sort)
echo "android-res.sh: unpacked $n AAR jars into $classes"

# 2. aapt: app res first (first -S wins on a clash), then each AAR's res, in a fixed order
app_pkg=$(grep -o ' package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
res_args=()
if [ -d "$base/src/main/res" ]; then res_args+=(-S "$base/src/main/res"); fi
pkgs=()
lib_assets=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  if [ -d "$dir/assets" ]; then lib_assets+=(-A "$dir/assets"); fi
  pkg=$(grep -o ' package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2 || true)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  fi
done < <(find "$aars" -name AndroidManifest.xml -type f | LC_ALL=C sort)
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args+=(-A "$base/src/main/assets"); fi
asset_args+=("${lib_assets[@]}")

rm -rf "$gen" && mkdir -p "$gen"
cmd=(aapt package -f -m
  --auto-add-overlay --no-version-vectors
  -M "$base/src/main/AndroidManifest.xml"
  -I "$framework"
  "${res_args[@]}"
  "${asset_args[@]}"
  -J "$gen"
  --extra-packages "$extra"
  -F "$out/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
"${cmd[@]}"
echo "android-res.sh: aapt wrote $out/resources.ap_ and R.java for $app_pkg and ${#pkgs[@]} library packages"
