#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build; run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:build-classpath has listed every AAR
# dependency (transitive ones too) in target/aars.txt.
#   1. unpacks each AAR to target/aar/<name>/ and puts its classes.jar (and libs/*.jar) into
#      target/classes, where javac, kotlinc and surefire all see them;
#   2. links src/main/res + the AARs' res with Debian's aapt against framework-res.apk
#      (API 29): target/generated-sources/r (R.java of the app and of every library
#      package) and target/resources.ap_ (the resource APK Robolectric loads);
#   3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: android-res.sh <basedir> <build dir>
set -euo pipefail
base=$1
out=$2
aars=$out/aar
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

pkgs=()
# 1. unpack the AARs; library classes go to target/classes
rm -rf "$aars" && mkdir -p "$aars" "$out/classes"
mapfile -t list < <(tr ':' '\n' < "$out/aars.txt")
for aar in "${list[@]}"; do
  [ -n "$aar" ] && unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
done

# 2a. AAR resources are written for aapt2; make them acceptable to aapt 1 (API 29 framework):
# drop folders for API 30+ (values-v31, ...), and rewrite in the rest:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/>    -> <attr name="android:x"/>  (framework attr re-declared)
#   <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" ...>
#   <macro name="x">v</macro>, @macro/x     -> v written in place
#   android:lStar (API 31)                  -> app attr android_lStar (same R field name), dropped in XML
#   "@id/x" before its "@+id/x" in a layout -> "@+id/x"
find "$aars" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended \
  -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
find "$aars" -path '*/res/*' -name '*.xml' -print0 | perl -0 -e '
  my @files = <STDIN>; chomp @files;
  my (%text, %macro);
  for my $f (@files) {
    open my $h, "<", $f or die "$f: $!"; local $/; $text{$f} = <$h>;
    $macro{$1} = $2 while $text{$f} =~ m{<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>}sg;
  }
  for my $f (@files) {
    local $_ = $text{$f};
    if ($f =~ m{/res/values[^/]*/[^/]+$}) {
      s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
      s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")}{<attr$1$2}g;
      s{<attr\b([^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;
      s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
      s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar"/>}g;
    } else {
      s{"\@id/}{"\@+id/}g;
      s{\s+android:lStar="[^"]*"}{}g;
    }
    for my $i (1 .. 10) { last unless s{\@macro/([\w.]+)}{$macro{$1} // die "$f: no macro $1\n"}ge }
    next if $_ eq $text{$f};
    open my $h, ">", $f or die "$f: $!"; print $h $_;
  }'
mkdir -p "$out/aapt-compat/res/values"
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$out/aapt-compat/res/values/compat.xml"

# packages of the app's own code whose R is the app's table (in-tree library modules and
# decompiler mis-attributions)
pkgs+=(com.rd.tengfei.bdnotification com.rd.rdlanguage com.rd.rdutils com.rd.baeslibrary com.rd.rdpresenter
  com.rd.rdmtk com.rd.rdbluetooth com.yalantis.ucrop com.google.android.gms.base)

# 2b. link: the app's res first (it wins), then every library's
res=(-S "$base/src/main/res" -S "$out/aapt-compat/res")
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(pkg_of "$dir/AndroidManifest.xml")")  # library with resources
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
app=$(pkg_of "$manifest")
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" \
  "${res[@]}" "${assets[@]}" -J "$gen" -F "$out/resources.ap_"

# 2c. R of each library package: empty subclasses of the app's R classes. Library bytecode
# reads R fields with getstatic, which the JVM resolves through the superclass, so this is
# enough, and far smaller than aapt --extra-packages (a full copy of R in every package).
appR=$gen/${app//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
types=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$appR")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static class $t extends $app.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# 3. where Robolectric finds the manifest and the resource APK (read from the test class path)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app
PROPS
