#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks each AAR that Maven copied to target/aar into a folder of its own, and puts its classes
#     (classes.jar, libs/*.jar) into target/classes;
#  2. makes R.java for com.baidu.searchbox, for every other R package the code imports and for each
#     AAR's own package, and packs the resources and manifest into target/resources.ap_ for
#     Robolectric, all with Debian's aapt against Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r"

res_dirs=(-S src/main/res)
packages=(com.baidu.searchbox.feed com.baidu.searchbox.video com.baidu.searchbox.common.res
          com.baidu.searchbox.account com.baidu.resources com.baidu.resource com.baidu.searchbox.safeurl
          com.baidu.voicesearch.middleware)
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}/"
  if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
    rm -rf "$aar"
    unzip -qo "$file" -d "$aar"
  fi
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] || continue
    stamp="$target/aar/.$(basename "$aar")-$(basename "$jar").done"
    if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
      unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]  # 11: nothing but META-INF
      touch "$stamp"
    fi
  done
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    res_dirs+=(-S "${aar}res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)")
  fi
done

# AARs that only the tests use: their classes go to target/test-classes
mkdir -p "$target/test-classes"
for file in "$target"/aar-test/*.aar; do
  [ -f "$file" ] && [ ! -f "$target/aar/$(basename "$file")" ] || continue
  stamp="$target/aar-test/.$(basename "$file").done"
  if [ ! -f "$stamp" ] || [ "$file" -nt "$stamp" ]; then
    unzip -p "$file" classes.jar > "$target/aar-test/classes.tmp.jar"
    unzip -qo "$target/aar-test/classes.tmp.jar" -x 'META-INF/*' -d "$target/test-classes" 2>/dev/null || [ $? -eq 11 ]
    rm -f "$target/aar-test/classes.tmp.jar"
    touch "$stamp"
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

# The night skin (src/main/skin/night), packed as the asset preset/skin/com.baidu.searchbox.skin.night.apk
# that SkinManager loads in night mode
skin="$target/skin-assets/preset/skin"
mkdir -p "$skin"
aapt package -f -M src/main/skin/night/AndroidManifest.xml -S src/main/skin/night/res \
  -I /usr/share/android-framework-res/framework-res.apk -F "$skin/com.baidu.searchbox.skin.night.apk"
assets+=(-A "$target/skin-assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_dirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
