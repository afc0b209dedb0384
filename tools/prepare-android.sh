#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin, phase generate-sources) after
# maven-dependency-plugin has copied the AAR dependencies to target/aars/main/
# (compile+runtime scope) and target/aars/all/ (test scope: all of them). It
#  1. extracts every AAR (classes.jar, libs/, res/, R.txt, AndroidManifest.xml)
#     to target/aar/{main,test}/<name>/,
#  2. unpacks the AAR classes into target/classes (main) or target/test-classes
#     (test-only AARs): Maven puts no AAR on a class path, but every class path
#     holds the output directories,
#  3. compiles src/main/res plus the res/ of every AAR with aapt into
#     target/resources.ap_ (the resource APK Robolectric loads),
#  4. writes an R class for every library (its own R.txt symbols with the final
#     ids) to target/generated-sources/aapt, and checks that the hand-written
#     R classes of the app (every R.java under src/main/java) have the ids aapt gave.
# usage: tools/prepare-android.sh <target dir> <android jar to link against> <app package>
set -euo pipefail
target=$1 android_jar=$2 app_package=$3
app_r=$(find src/main/java -name R.java | sort)   # the hand-written R classes of the app

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt unzip" >&2; exit 1; }
done

extract() { # <aar> <dest dir> <classes dir>
  local aar=$1 dest=$2 classes=$3
  local done=$classes/META-INF/aars/$(basename "$dest")   # gone when the classes dir is
  if [ ! -f "$done" ] || [ "$aar" -nt "$done" ] || [ ! -d "$dest" ]; then
    rm -rf "$dest" && mkdir -p "$dest"
    # unzip exits 11 when a pattern matches nothing (e.g. an AAR without res/)
    unzip -qo "$aar" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml -d "$dest" 2>/dev/null || [ $? -eq 11 ]
    # aapt 10 does not know the <id name="x"/> tag of newer AARs: write <item type="id">;
    # nor a format given again to an android: attribute (constraintlayout): drop the format
    [ -d "$dest/res" ] && find "$dest/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x META-INF/MANIFEST.MF module-info.class -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    done
    mkdir -p "$(dirname "$done")" && touch "$done"
  fi
}

mkdir -p "$target/classes" "$target/test-classes"
for aar in "$target"/aars/main/*.aar; do
  extract "$aar" "$target/aar/main/$(basename "$aar" .aar)" "$target/classes"
done
for aar in "$target"/aars/all/*.aar; do   # the test-only ones
  [ -f "$target/aars/main/$(basename "$aar")" ] && continue
  extract "$aar" "$target/aar/test/$(basename "$aar" .aar)" "$target/test-classes"
done

# --- resources: skipped when nothing changed since the last run -------------
apk=$target/resources.ap_ gen=$target/generated-sources/aapt
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml \
     $app_r "$0" "$target"/aar -newer "$apk" -print -quit)" ]; then
  echo "prepare-android: resources up to date"; exit 0
fi

res_args=(-S src/main/res)   # with several -S the first one wins: the app's own res first
libs=()
for dir in "$target"/aar/main/*/ "$target"/aar/test/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && libs+=("$dir")
done
rm -rf "$target/aapt/r" && mkdir -p "$target/aapt/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$android_jar" \
  -J "$target/aapt/r" --output-text-symbols "$target/aapt" -F "$apk.tmp"
final=$target/aapt/R.txt   # every symbol with its final id

# R class of each library: the symbols of its own R.txt, with the final ids
rm -rf "$gen" && mkdir -p "$gen"
for dir in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue   # same package twice (two versions of one library)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    { k = $2 " " $3; if (!(k in v)) next
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, v[k]) }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$final" "$dir/R.txt" > "$out"
done

# the hand-written R classes of the app must hold the ids aapt gave (pinned by res/values/public.xml)
awk '
  function num(s,  i, n) { s = tolower(s); if (s !~ /^0x/) return s + 0
    for (i = 3; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1
    return n }
  NR == FNR { if ($1 == "int") id[$2 " " $3] = num($4); next }
  match($0, /class [A-Za-z_][A-Za-z_0-9]*/) { cls = substr($0, RSTART + 6, RLENGTH - 6) }
  match($0, /int [A-Za-z_][A-Za-z_0-9]* *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
    split(substr($0, RSTART + 4, RLENGTH - 4), a, /[ =]+/); k = cls " " a[1]; val = num(a[2])
    if (!(k in id)) { printf "%s: %s.%s is no resource of the app\n", FILENAME, cls, a[1]; bad = 1 }
    else if (id[k] != val) { printf "%s: %s.%s = %s but aapt gave 0x%x: pin it in res/values/public.xml\n", FILENAME, cls, a[1], a[2], id[k]; bad = 1 }
  }
  END { exit bad }' "$final" $app_r || { rm -f "$apk.tmp"; exit 1; }

mv "$apk.tmp" "$apk"
echo "prepare-android: ${#libs[@]} library R classes, $(grep -c . "$final") resources -> $apk"
