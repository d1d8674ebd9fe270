#!/bin/bash
# Unpack AARs (copied to target/aar-all by maven-dependency-plugin), put their classes on the
# class path (target/classes or target/test-classes), compile app+library resources with aapt 1.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res $T/aapt $T/generated-sources/r
mkdir -p $T/aar-x $T/res $T/aapt $T/generated-sources/r $T/classes $T/test-classes
S=(-S src/main/res)
PKGS=()
fix_res() {  # $1 = one library's unpacked res dir: rewrite what aapt 1 cannot read
  local r=$1 files
  # aapt2-only <macro>: inline every @macro/x reference, then drop the definitions
  files=$(grep -rl '<macro ' "$r" || true)
  if [ -n "$files" ]; then
    perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $files > $T/macros.tsv
    perl -i -pe 'BEGIN{open F,"'$T'/macros.tsv";while(<F>){chomp;($k,$v)=split/\t/;$m{$k}=$v}}
                 s/\@macro\/([A-Za-z0-9_.]+)/$m{$1}/g; s/\s*<macro name="[^"]*">[^<]*<\/macro>//g' $(grep -rl -e '@macro/' -e '<macro ' "$r")
  fi
  # resources for API 30+ (dynamic colors @android:color/system_*, android:lStar) do not exist in API-29 framework-res
  find "$r" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # aapt 1 needs @+id for ids that are defined later/elsewhere (aapt2 does not)
  find "$r" -name '*.xml' ! -path '*/values*' -exec perl -i -pe 's/"\@id\//"\@+id\//g' {} +
  # aapt2 short form <id name="x"/>; framework attrs re-declared with format= inside declare-styleable
  find "$r" -path '*/values*' -name '*.xml' -exec perl -i -pe \
    's/<id name=/<item type="id" name=/g; s/<dimen name="([^"]+)">(-?[0-9.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
     s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/\s*<attr name="android:lStar"\/>//g' {} +
}
for f in $T/aar-all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar-x/$n
  unzip -q -o "$f" -d "$d"
  if [ -f $T/aar/$n.aar ]; then out=$T/classes; else out=$T/test-classes; fi   # test-scope AARs (androidx.test:monitor from robolectric)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $out; done
  [ -f $T/aar/$n.aar ] || continue
  if [ -d "$d/res" ]; then fix_res "$d/res"; S+=(-S "$d/res"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# the API-29 framework that aapt reads has no foregroundServiceType "systemExempted" (API 34)
sed 's/ android:foregroundServiceType="systemExempted"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/aapt/AndroidManifest.xml -I $FW "${S[@]}" \
  -J $T/generated-sources/r -F $T/res/resources.ap_ --extra-packages "$EXTRA"
# androidx.core code reads R.styleable.ColorStateListItem_android_lStar (API 31 attr, removed above):
# alias it to the app-namespace lStar index, i.e. the pre-31 code path
find $T/generated-sources/r -name R.java -exec perl -i -pe \
  's/^(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/' {} +
cp src/main/AndroidManifest.xml $T/res/AndroidManifest.xml
