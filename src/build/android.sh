#!/usr/bin/env bash
# Run by the pom (exec-maven-plugin, phase generate-sources) with $1 = ${project.build.directory}.
# 1. explodes the AARs that maven-dependency-plugin copied to target/aars/{main,test}
#    and unzips their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#    so kotlinc, javac and surefire see them;
# 2. runs aapt (Debian: apt-get install aapt android-framework-res unzip) over src/main/res plus the
#    main AARs' res/, writing R.java for package `app` and for every library package
#    (target/generated-sources/r) and the binary resource apk Robolectric reads (target/app-res.apk).
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v $t >/dev/null || { echo "android.sh: missing $t (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }; done
[ -f $FW ] || { echo "android.sh: missing $FW (apt-get install android-framework-res)" >&2; exit 1; }

RES=() PKGS=()
explode() { # $1 = main|test, $2 = directory for the classes
  mkdir -p "$2"
  for aar in "$T/aars/$1"/*.aar; do
    local n d; n=$(basename "$aar" .aar); d="$T/aar/$1/$n"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      # aapt 10 fixes: aapt2-only <id name=".."/> syntax; android:lStar (API 31, unknown to the
      # API 29 framework-res) in core's ColorStateListItem styleable becomes a local attr, so that
      # R.styleable.ColorStateListItem_android_lStar still exists (it is read, never set)
      [ ! -d "$d/res" ] || find "$d/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
          -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
      touch "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
    [ "$1" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
    # every library whose R.txt has symbols gets its own R class (library code reads e.g. R.id.*)
    if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
}
explode main "$T/classes"
explode test "$T/test-classes"

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${RES[@]}" -A src/main/assets --custom-package app \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app-res.apk" --output-text-symbols "$T"

# 3. the app's sources that compile: src/main/java less the files that src/build/left-out.txt
#    names (a path under src/main/java, a tab, the reason; one a line), copied to target/src
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(cut -f1 src/build/left-out.txt | grep -v '^#' | grep .) \
  | (cd src/main/java && xargs cp --parents -t "$T/src")
