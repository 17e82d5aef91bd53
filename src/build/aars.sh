#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resource apk with Debian's aapt.
# Arguments: the main AARs and all the test AARs, each a ':'-separated list (from dependency:build-classpath).
set -euo pipefail
set -- "$1" "${2:-}"
t=target
stamp=$t/aars.stamp
if [ -f $stamp ] && [ "$(cat $stamp)" = "$1;$2" ] \
    && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$0" -newer $stamp | head -1)" ]; then
  exit 0
fi
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
unpack() { # AAR list, classes folder
  local IFS=: aar d j
  for aar in $1; do
    [ $2 = $t/test-classes ] && [[ ":$main:" == *":$aar:"* ]] && continue
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qoDD "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qoDD "$j" -d "$2"
    done
    if [ $2 = $t/classes ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      if [ -d "$d/res" ]; then
        # aapt v1 reads no <id name="x"/>: write it as an item.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
      fi
    fi
  done
}
main=$1
unpack "$1" $t/classes
unpack "$2" $t/test-classes
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$extra"
echo "$1;$2" > $stamp
