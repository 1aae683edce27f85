#!/bin/bash
# Called by exec-maven-plugin in generate-sources, from the project base directory.
# Expects target/aar-files/*.aar (copied by maven-dependency-plugin) and
# target/kotlin-plugins/kotlin-android-extensions.jar (copied by maven-dependency-plugin).
# Produces:
#   target/staged-src/                 src/main/java minus build-excludes.txt, plus generated R.java files
#   target/classes/                    classes.jar (+ libs/*.jar) of every AAR, unzipped
#   target/resources.ap_               compiled resources (aapt v1, API 29 framework)
#   target/kotlin-plugins/kotlin-android-extensions-relocated.jar
#   target/test-classes/com/android/tools/test_config.properties (Robolectric binary resources)
set -euo pipefail
APP_PACKAGE=$1
BASE=$(pwd)
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. stage sources without the excluded files
rm -rf "$T/staged-src"; mkdir -p "$T/staged-src"
EXCL=$T/build-excludes.effective
{ [ -f build-excludes.txt ] && grep -vE '^\s*(#|$)' build-excludes.txt || true; } > "$EXCL"
tar -C src/main/java --exclude-from="$EXCL" -cf - . | tar -C "$T/staged-src" -xf -
# stand-ins for outside code that no registry serves (stubs/java) compile with the app (the same list applies)
[ -d stubs/java ] && tar -C stubs/java --exclude-from="$EXCL" -cf - . | tar -C "$T/staged-src" -xf -
echo "[prepare-android] staged $(find "$T/staged-src" -name '*.kt' -o -name '*.java' | wc -l) sources, excluded $(wc -l < "$EXCL")"

# 2. relocate the kotlin-android-extensions compiler plugin for the non-embeddable compiler
java "$BASE/build-tools/Relocate.java" "$T/kotlin-plugins/kotlin-android-extensions.jar" \
     "$T/kotlin-plugins/kotlin-android-extensions-relocated.jar"
# the same plugin for kapt.sh (kotlin-compiler-embeddable): no relocation, only the ERROR -> WARNING patch
java "$BASE/build-tools/Relocate.java" "$T/kotlin-plugins/kotlin-android-extensions.jar" \
     "$T/kotlin-plugins/kotlin-android-extensions-embeddable.jar" --severity-only

# 3. unpack AARs to target/aars/<name>/, then AAR resources: aapt v1 compatibility fixes (on our unpacked copies), then one aapt run
rm -rf "$T/aars"; mkdir -p "$T/aars"
for f in "$T"/aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p "$T/aars/$n"; unzip -qo "$f" -d "$T/aars/$n"; done
S=(); PKGS=()
for d in "$T"/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); PKGS+=("$pkg"); fi
done
find "$T/aars" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
find "$T/aars" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
APP_RES=(); [ -d src/main/res ] && APP_RES=(-S src/main/res)
# the player modules of the app import their own R classes (the same app resources)
PKGS+=(tv.fenlebex.libs.baseplayer tv.fenlebex.libs.exoplayer)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${APP_RES[@]}" "${S[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"}
# the app's R.java joins the sources; the library R classes (same ids) are compiled here, straight
# into target/classes, like the AAR classes (kept out of kotlinc's Java source roots on purpose)
APP_R_DIR=${APP_PACKAGE//.//}
mkdir -p "$T/staged-src/$APP_R_DIR" "$T/classes"
cp "$T/generated-sources/r/$APP_R_DIR/R.java" "$T/staged-src/$APP_R_DIR/R.java"
find "$T/generated-sources/r" -name R.java ! -path "*/$APP_R_DIR/R.java" > "$T/library-r-sources.txt"
[ -s "$T/library-r-sources.txt" ] && javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/library-r-sources.txt"
echo "[prepare-android] aapt linked app + ${#PKGS[@]} library res dirs; R classes: $(find "$T/generated-sources/r" -name R.java | wc -l)"

# 4. AAR classes onto the class path (target/classes is on both compilers' and surefire's class path)
mkdir -p "$T/classes"
for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
done

# 5. Robolectric binary-resources config
mkdir -p "$T/test-classes/com/android/tools"
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
P
echo "[prepare-android] done"
