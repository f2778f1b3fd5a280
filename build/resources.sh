#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, and runs
# Debian's aapt (v1) over the app's and the libraries' resources: R.java for every package and the
# resource apk that Robolectric reads. Usage: build/resources.sh <framework-res.apk> [build dir]
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=${2:-target}
mkdir -p $out/classes $out/test-classes $out/generated-sources/r $out/res
stamp=$out/aar/.unpacked
if [ ! -f $stamp ]; then
  for aar in $out/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # the test runner's AARs (androidx.test) go beside the tests, the rest beside the app
    case $name in monitor-*|espresso-*|core-1.*-test*) classes=$out/test-classes ;; *) classes=$out/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d $classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    [ -d "$dir/res" ] || continue
    # aapt v1 can't read some newer resource syntax: rewrite it to the older form that means the same
    find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;
        s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g' "$f"
    done
  done
  touch $stamp
fi

# aapt v1 can't follow a forward @id reference: declare every @+id of a res dir up front
declare_ids() {
  local res=$1 file=$1/values/zz_declared_ids.xml
  mkdir -p "$res/values"
  rm -f "$file"
  local known
  known=$(grep -rhoE '<item (type="id" name|name="[^"]+" type)="[^"]+"' "$res"/values* 2>/dev/null | grep -oE 'name="[^"]+"' | sort -u || true)
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" --include='*.xml' 2>/dev/null || true; } | sort -u | sed 's/@+id\///' | while read -r id; do
      echo "$known" | grep -qx "name=\"$id\"" || echo "  <item type=\"id\" name=\"$id\"/>"
    done
    echo '</resources>'
  } > "$file"
}

# the app's own resources are copied, so that the generated id file stays out of src/
rm -rf $out/res/app; cp -r src/main/res $out/res/app
args=(-S $out/res/app)
packages=()
for dir in $out/aar/*/; do
  [ -d "$dir/res" ] || continue
  declare_ids "$dir/res"
  args+=(-S "$dir/res")
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
done
declare_ids $out/res/app
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$framework" -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$extra"
