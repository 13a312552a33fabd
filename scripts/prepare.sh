#!/usr/bin/env bash
# Build step run by Maven (generate-sources): stages the sources that compile, unpacks the AARs'
# classes onto the class paths and links the Android resources with Debian's aapt2.
# $1: the Android jar that resources are linked against.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
LINK_JAR="$1"

# 1. Staging: src/main/java without the first-commit files that don't compile yet.
rm -rf "$T/staged-src"
mkdir -p "$T/staged-src"
cp -r src/main/java/. "$T/staged-src/"
if [ -f staging-pending.txt ]; then
  { grep -v '^\s*\(#\|$\)' staging-pending.txt || true; } | while read -r f; do rm -f "$T/staged-src/$f"; done
fi

# 2. AARs: classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
#    resources compiled for linking, and each library's package for its R class.
packages=()
overlays=()
unpack() { # $1: folder of .aar files, $2: class output folder, $3: link its resources (yes/no)
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # Debian's aapt2 crashes linking media3-session's notification layouts, which the app never shows.
      [ "$name" != media3-session-1.4.1 ] || rm -r "$dir/res/layout"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" 2>/dev/null || true
    done
    if [ "$3" = yes ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$dir/res.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        overlays+=(-R "$dir/res.zip")
      fi
    fi
  done
}
unpack "$T/aars/main" "$T/classes" yes
unpack "$T/aars/test" "$T/test-classes" no

# 3. The app's own resources, linked over the libraries'.
mkdir -p "$T/generated-sources/r" "$T/res"
app_res=()
if [ -d src/main/res ] && [ -n "$(ls -A src/main/res)" ]; then
  rm -f "$T/res/app.zip"
  aapt2 compile --dir src/main/res -o "$T/res/app.zip"
  app_res=(-R "$T/res/app.zip")
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/res/resources.ap_" -I "$LINK_JAR" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  "${overlays[@]}" "${app_res[@]}"
