#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs onto the class path, rewrites the
# support-library-built ones to androidx, links the resources with aapt into R classes
# and a resources APK, and writes Robolectric's test_config.properties.
set -euo pipefail
BD="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR_DIR="$BD/aar"
CLASSES="$BD/classes"
mkdir -p "$AAR_DIR" "$CLASSES" "$BD/generated-sources/r"

if [ ! -f "$AAR_DIR/.done" ]; then
  for aar in "$BD"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    out="$AAR_DIR/$name"
    rm -rf "$out"; mkdir -p "$out"
    (cd "$out" && jar xf "$aar")
    jars=()
    [ -f "$out/classes.jar" ] && jars+=("$out/classes.jar")
    for j in "$out"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
    for j in "${jars[@]}"; do
      case "$name" in
        rxlifecycle-components-*|permission-*)
          java -cp "$BD/tools/asm-9.7.jar:$BD/tools/asm-commons-9.7.jar" "$ROOT/tools/Jetify.java" "$j" "$CLASSES" ;;
        *) (cd "$CLASSES" && jar xf "$j") ;;
      esac
    done
    rm -rf "$CLASSES/META-INF"
    # aapt v1 cannot read two aapt2 constructs; rewrite them with the same meaning
    if [ -d "$out/res" ]; then
      find "$out/res" -name 'values*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
  done
  touch "$AAR_DIR/.done"
fi

RES_ARGS=(-S "$ROOT/src/main/res")
[ -d "$ROOT/src/main/assets" ] && RES_ARGS+=(-A "$ROOT/src/main/assets")
PKGS="com.obderen.business.book:com.obderen.business.user:com.obderen.business.payment:com.obderen.business.web:com.company.business.text:com.cytaren.fetch.engine:com.cytaren.image:com.cytaren.mixins:com.cytaren.widget:com.obderen.component.common:com.obderen.component.text"
for out in "$AAR_DIR"/*/; do
  if [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
    RES_ARGS+=(-S "$out/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$BD/generated-sources/r" --extra-packages "$PKGS" \
  -F "$BD/resources.ap_"

# The tree holds a stale androidx/cardview/R.java, kept out of the compiler; the generated one is
# compiled here so that the compiler's exclude does not drop it too.
javac -nowarn -d "$CLASSES" "$BD/generated-sources/r/androidx/cardview/R.java"
rm "$BD/generated-sources/r/androidx/cardview/R.java"

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$BD/test-classes/com/android/tools"
cat > "$BD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BD/resources.ap_
android_custom_package=$PKG
PROPS
