#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that it copied to target/aar, puts their
# classes on the class path (main and test scope) and makes R and target/resources.ap_ with aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aars && mkdir -p aars classes test-classes generated-sources/r tmp
res="" packages=""
for aar in aar/main/*.aar aar/test/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue # the test folder holds the main AARs too
  unzip -qo "$aar" -d "$dir"
  case $aar in aar/main/*) out=classes ;; *) out=test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi; done
  [ $out = classes ] || continue
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --custom-package said.benomar.hg1 --extra-packages "${packages#:}" -F resources.ap_
