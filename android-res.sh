#!/bin/bash
# Android resource step, run by exec-maven-plugin in process-sources, after maven-dependency-plugin
# copied the AARs to target/aar/ and maven-resources-plugin copied the sources to target/build-src.
# It unpacks the AARs, runs Debian's aapt (R.java for the app, its helper packages and every AAR,
# and the resources apk) and writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
# packages of the app's own code that import an R of their own
OWN_PACKAGES=com.example.jdrodi:com.example.appcenter:com.example.app.appcenter:com.gallerytools.commons
# the holder classes whose numbers R must give (ids, dimens, drawables)
HOLDERS=(
  src/main/java/com/lanbetec/photo/image/album/viewer/video/ViewIds.java
  src/main/java/com/example/jdrodi/Dimens.java
  src/main/java/com/example/gallery/DimenIds.java
  src/main/java/app/resources/DimenResources.java
  src/main/java/app/resources/DrawableResources.java
  src/main/java/app/resources/drawable/DrawableResources.java
  src/main/java/com/example/jdrodi/DrawableIds.java
  src/main/java/com/example/gallery/DrawableIds.java
  src/main/java/com/example/app/appcenter/AppCenterDrawableIds.java
  src/main/java/vi/imagestopdf/DrawableIds.java
)
mkdir -p "$T/classes" "$T/build-src" "$T/test-classes/com/android/tools"

# 1. unpack every AAR to target/aar/<artifactId>-<version>/ and make its res/ digestible for aapt v1
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"
  if [ -d "$d" ]; then continue; fi
  unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then
    # aapt v1 knows no <id name=".."/> shorthand, and takes <attr format=".." name="android:x"/>
    # inside a declare-styleable for a re-definition of a framework attr: rewrite both.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 rejects forward references (@id/x before the @+id/x that defines it)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

# 2. classes.jar (+ libs/*.jar) of every AAR -> target/classes, which is on the kotlinc, javac
#    and surefire classpaths
for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done

# 3. aapt. App res first: the first -S wins, so the app can override library resources.
pkg() { grep -o ' package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP_PKG=$(pkg "$MANIFEST")
EXTRA=$( (for m in "$T"/aar/*/AndroidManifest.xml; do pkg "$m"; done; echo "$OWN_PACKAGES" | tr ':' '\n') \
  | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
RES=(-S src/main/res)
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
for r in "$T"/aar/*/res; do RES+=(-S "$r"); done

# 3a. a first pass lists what the merged resources define (R.txt)
rm -rf "$T/res-symbols" "$T/res-public"
mkdir -p "$T/res-symbols" "$T/res-public/values"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES[@]}" -I "$FRAMEWORK" \
  -J "$T/res-symbols" --output-text-symbols "$T/res-symbols"

# 3b. public.xml pins every defined resource that a holder class names to the holder's number;
#     aapt v1 pins an id only when it is also declared as <item type="id">
python3 - "$T/res-symbols/R.txt" "$T/res-public/values" "${HOLDERS[@]}" <<'PY'
import re, sys
rtxt, out, holders = sys.argv[1], sys.argv[2], sys.argv[3:]
types = {0x07: "dimen", 0x08: "drawable", 0x0a: "id"}
defined = set()
for line in open(rtxt):
    parts = line.split()
    if len(parts) >= 3 and parts[0] == "int":
        defined.add((parts[1], parts[2]))
pinned = {}
for h in holders:
    # "int name = value;" or, for a field set in a static block, "name = value;"
    for m in re.finditer(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", open(h).read()):
        value = int(m.group(2), 0)
        kind = types[(value >> 16) & 0xff]
        if (kind, m.group(1)) in defined:
            pinned[(kind, m.group(1))] = value
with open(out + "/public.xml", "w") as f:
    f.write("<resources>\n")
    for (kind, name), value in sorted(pinned.items(), key=lambda e: e[1]):
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write("</resources>\n")
with open(out + "/ids.xml", "w") as f:
    f.write("<resources>\n")
    for kind, name in sorted(pinned):
        if kind == "id":
            f.write('  <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")
PY

# 3c. the real pass: R.java for the app, its own packages and every AAR's package, and the apk
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$T/res-public" "${RES[@]}" -I "$FRAMEWORK" \
  "${ASSETS[@]}" --extra-packages "$EXTRA" -J "$T/build-src" -F "$T/resources.ap_"

# 4. Robolectric binary-resources config (4.18.1 reads android_merged_manifest,
#    android_resource_apk and android_custom_package)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
