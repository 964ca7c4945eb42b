#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes on the class path and links
# the app's resources with theirs through Debian's aapt, which writes R and resources.ap_.
set -euo pipefail
T=target
rm -rf $T/aar $T/generated-sources/aapt && mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
res=() pkgs=()
for a in $T/aars/*.aar $T/test-aars/*.aar; do
  n=$(basename "$a" .aar)
  [ -d $T/aar/$n ] && continue
  unzip -qo "$a" -d $T/aar/$n
  out=$T/classes; [[ $a == $T/test-aars/* ]] && out=$T/test-classes
  for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'; done
  # material's and constraintlayout's classes serve only as types here; their res don't link with aapt.
  [[ $a == $T/test-aars/* || $n == *material* || $n == *constraintlayout* ]] && continue
  if [ -d $T/aar/$n/res ]; then
    find $T/aar/$n/res -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S $T/aar/$n/res)
  fi
  pkgs+=($(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
