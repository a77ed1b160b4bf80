#!/usr/bin/env bash
# Android part of the Maven build, run by maven-antrun-plugin at generate-sources:
# unpacks the AAR libraries that maven-dependency-plugin copied (classes onto the main or test
# class path), then compiles src/main/res with the AARs' resources through Debian's aapt into
# R.java for every R package the code imports and a resource APK, and writes the
# test_config.properties through which Robolectric finds the manifest and that APK.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
r_dir=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$r_dir" "$aars/x"

# R packages the code imports besides the manifest's package
packages=com.welvodor.breader.bookstore:com.welvodor.breader.bookview:com.welvodor.breader.commonlib
packages=$packages:com.welvodor.breader.storecheck:com.welvodor.breader.usercenter
packages=$packages:cn.galbelor.hermes:cn.galbelor.hermes.baidu:cn.galbelor.hermes.pangle:cn.galbelor.hermes.tencent
packages=$packages:cn.galbelor.provider_kuaishou:com.lenovo.sdk:com.galtedor.adsdk:com.welvodor.breader.sogouad

res=(-S "$root/src/main/res")
for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dest=$target/classes
  if [ "$(dirname "$aar")" = "$aars/test" ]; then
    [ -f "$aars/main/$name.aar" ] && continue
    dest=$target/test-classes
  fi
  dir=$aars/x/$name
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ "$dest" = "$target/classes" ] && [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" -J "$r_dir" --extra-packages "$packages" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.welvodor.breader
PROPS
