#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs it listed, compiles their res/ with the app's
# through Debian's aapt 1, and writes the app's R and each library's R.
set -euo pipefail
t=target
gen=$t/generated-sources/r
rm -rf $t/aar $gen $t/classes $t/test-classes
mkdir -p $gen $t/classes $t/test-classes $t/rtxt

for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for a in $(tr ':' '\n' < $t/aars-$scope.txt); do
    d=$t/aar/$scope/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out
    done
  done
done

# aapt 1 reads no aapt2-isms: rewrite them in the unpacked copies.
find $t/aar/main -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
find $t/aar/main -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

res=()
for d in $t/aar/main/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $gen --output-text-symbols $t -F $t/resources.ap_

# Each library's R holds its own symbols, with the values the app's R gave them.
rm -f $t/rtxt/*
for d in $t/aar/main/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  cat "$d/R.txt" >> "$t/rtxt/$pkg"
done
for f in $t/rtxt/*; do
  pkg=$(basename "$f")
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { want[$2 " " $3]; next }
    ($2 " " $3) in want {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$f" $t/R.txt > "$gen/${pkg//.//}/R.java"
done
