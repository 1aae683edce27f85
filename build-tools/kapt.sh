#!/bin/bash
# Called by exec-maven-plugin in process-sources (after prepare-android.sh, before kotlinc.sh), from the
# project base directory:  kapt.sh <app package> <compile class path>
# Runs kapt (kotlin-compiler-embeddable + kapt's compiler plugin, aptMode=stubsAndApt) over
# target/staged-src: Java stubs of the Kotlin sources + the Java sources go through the annotation
# processors in target/kapt-ap/ (Dagger, dagger-android). Generated Java sources land in
# target/generated-sources/kapt and are copied into target/staged-src, so kotlinc.sh and javac compile them
# (javac then runs with -proc:none).
# -language-version 1.8: the stubs then carry Kotlin metadata 1.8.0, the newest that Dagger 2.35.1 can read
# (with kotlinx-metadata-jvm 0.5.0 in target/kapt-ap; see pom.xml and DAGGER.md). The main kotlinc.sh stays at 1.9.
# kotlin-android-extensions is loaded here too (unrelocated copy, ERROR -> WARNING patched): without it kapt
# still succeeds, but when a processor fails kapt prints only "unresolved reference: synthetic" and hides
# the processor's own error.
set -uo pipefail
APP_PACKAGE=$1; CP=$2
T=$(pwd)/target
GEN=$T/generated-sources/kapt
rm -rf "$GEN" "$T/kapt-stubs" "$T/kapt-classes" "$T/kapt-incremental" "$T/kapt-out"
mkdir -p "$GEN" "$T/kapt-stubs" "$T/kapt-classes" "$T/kapt-incremental" "$T/kapt-out"
if [ -z "$(find "$T/staged-src" -name '*.kt' -print -quit)" ]; then echo "[kapt] no Kotlin sources"; exit 0; fi
# kapt reads the staged sources without the tree's own (decompiled) Dagger output, which Dagger would
# otherwise generate a second time beside it ("duplicate class"); what it generates anew for those is dropped below
KSRC=$T/kapt-src; rm -rf "$KSRC"; mkdir -p "$KSRC"
tar -C "$T/staged-src" --exclude='*_*Factory.java' --exclude='*_MembersInjector.java' --exclude='Dagger*.java' -cf - . | tar -C "$KSRC" -xf -
K=plugin:org.jetbrains.kotlin.kapt3
AP=()
for j in "$T"/kapt-ap/*.jar; do AP+=(-P "$K:apclasspath=$j"); done   # one -P per jar: -P values are split on commas
# kapt drives javac's internals: JDK 16+ needs them opened
OPENS=()
for p in code comp file jvm main parser processing tree util api model; do
  OPENS+=("--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
start=$(date +%s)
java -Xss8m -Xmx3g "${OPENS[@]}" -cp "$T/kotlinc-embeddable-lib/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:ignore -jvm-target "${KOTLIN_JVM_TARGET:-17}" -module-name "${KOTLIN_MODULE:-main}" \
  -language-version 1.8 -api-version 1.8 \
  -Xplugin="$T/kotlin-plugins/kotlin-annotation-processing.jar" \
  -P "$K:aptMode=stubsAndApt" \
  -P "$K:sources=$GEN" -P "$K:classes=$T/kapt-classes" -P "$K:stubs=$T/kapt-stubs" \
  -P "$K:incrementalData=$T/kapt-incremental" \
  -P "$K:correctErrorTypes=true" \
  "${AP[@]}" \
  -Xplugin="$T/kotlin-plugins/kotlin-android-extensions-embeddable.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$(pwd)/src/main/res" \
  -P "plugin:org.jetbrains.kotlin.android:experimental=true" \
  -d "$T/kapt-out" -cp "$CP" "$KSRC" 2>&1 | grep -v '^warning:' | tee "$T/kapt.log"
rc=${PIPESTATUS[0]}
echo "[kapt] exit $rc after $(( $(date +%s) - start )) s; $(find "$GEN" -name '*.java' | wc -l) generated sources (log: target/kapt.log)"
[ $rc = 0 ] || exit $rc
# the SDK's Dagger output stands decompiled in the tree: a generated class whose name the tree already
# declares (same path, .java or .kt) is dropped, so the tree's copy is the one built
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  b=${f%.java}
  if [ -e "$T/staged-src/$b.java" ] || [ -e "$T/staged-src/$b.kt" ]; then rm "$GEN/$f"; echo "[kapt] kept the tree's ${b#./}"; fi
done
cp -r "$GEN/." "$T/staged-src/"
