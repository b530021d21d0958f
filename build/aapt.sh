#!/usr/bin/env bash
# Unpacks every AAR of target/aars: its classes onto the class path (target/classes), its res/
# into the resource link; then Debian's aapt writes R.java and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # 11: the jar has no META-INF to leave out
      [ ! -f "$j" ] || unzip -qqo "$j" -x 'META-INF/*' -d $t/classes || [ $? -eq 11 ]
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:android.support.mediacompat:android.support.coordinatorlayout:com.github.johnpersano.supertoasts \
  -J $t/generated-sources/r -F $t/resources.ap_
