#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#     puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-only AARs), so javac, kotlinc and surefire see them;
#  2. normalises the AARs' res/ for the old aapt (v1) that Debian ships;
#  3. runs aapt once over the app's res/ plus every AAR's res/, producing
#     target/android/resources.ap_, the app's R.java and its symbol table R.txt;
#  4. writes R.java for every library package from that library's R.txt (the symbols
#     its code uses) with the values aapt assigned, as Android's Gradle plugin does;
#  5. writes com/android/tools/test_config.properties into target/test-classes, the file
#     that Android's Gradle plugin writes for `includeAndroidResources`, so Robolectric
#     finds the resources in binary mode.
#
# usage: android-res.sh <build dir> <main AAR list> <test AAR list> <framework-res.apk>
set -euo pipefail

TARGET=$1
MAIN_LIST=$2
TEST_LIST=$3
FRAMEWORK=$4
AAPT=${AAPT:-aapt}

BASEDIR=$(pwd)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
WORK=$TARGET/android
AARS=$WORK/aars
GEN=$TARGET/generated-sources/r

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-res.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: $FRAMEWORK not found; run: apt-get install -y android-framework-res" >&2
  exit 1
fi

# unzip is faster; jar (always in the JDK) is the fallback
extract() { # <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

rm -rf "$WORK" "$GEN"
mkdir -p "$AARS" "$GEN" "$WORK/lib-symbols" "$TARGET/classes" "$TARGET/test-classes"

res_args=()

# $1 = file with ':'-separated AAR paths, $2 = where their classes go
unpack_list() {
  local list=$1 classes_dir=$2 aar name dir pkg
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    extract "$aar" "$dir"
    if [ -f "$dir/classes.jar" ]; then
      extract "$dir/classes.jar" "$classes_dir"
    fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes_dir"; fi
    done
    if [ "$classes_dir" = "$TARGET/classes" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then
        # several AARs may share a package: their symbol lists are merged
        cat "$dir/R.txt" >> "$WORK/lib-symbols/$pkg.txt"
      fi
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        normalise_res "$dir/res"
        res_args+=(-S "$dir/res")
      fi
    fi
  done
}

# AGP (aapt2) writes a few things into AAR res/ that aapt v1 rejects:
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/>  -> <attr name="android:x"/> (aapt1: "already defined")
#  - @id/x used before its @+id/x          -> declare every @+id of the library in values/
normalise_res() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  mkdir -p "$res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" || true; } | sed 's#@+id/##' | sort -u |
      sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$res/values/aapt1-declared-ids.xml"
}

unpack_list "$MAIN_LIST" "$TARGET/classes"
unpack_list "$TEST_LIST" "$TARGET/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

# App resources first: the first -S wins when a resource is defined twice.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN" \
  --output-text-symbols "$WORK" \
  -F "$WORK/resources.ap_"

# Library R classes. aapt's --extra-packages would write the full R (every symbol of every
# library) once per package: measured 57 R.java, 127 MB, +9 s in aapt and +20 s in javac.
# Instead each library package gets the symbols listed in its own R.txt, with the values
# from the app's R.txt. Symbols missing from the app (resources that a newer version of a
# dependency removed) are dropped and counted.
lib_count=0
for symbols in "$WORK"/lib-symbols/*.txt; do
  [ -f "$symbols" ] || continue
  pkg=$(basename "$symbols" .txt)
  [ "$pkg" = "$app_pkg" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR {                      # app R.txt: "int attr foo 0x7f010000", "int[] styleable Bar { ... }"
      key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next
    }
    {
      key = $2 " " $3
      if (key in done) next
      done[key] = 1
      if (!(key in val)) { missing++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* Generated by tools/android-res.sh from the library R.txt and the app R.txt. */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= n; i++) {
        t = order[i]
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
      }
      print "}"
      if (missing) printf "android-res.sh: note: %s: %d symbols of its R.txt are not in this resource set (dropped)\n", pkg, missing > "/dev/stderr"
    }' "$WORK/R.txt" "$symbols" > "$out"
  lib_count=$((lib_count + 1))
done

props=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
{
  echo "android_resource_apk=$WORK/resources.ap_"
  echo "android_merged_manifest=$MANIFEST"
  [ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS"
  echo "android_custom_package=$app_pkg"
} > "$props"

echo "android-res.sh: app res + $(( ${#res_args[@]} / 2 )) AAR res dirs -> $WORK/resources.ap_; R.java for $app_pkg + $lib_count library packages"
