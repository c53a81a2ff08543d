#!/bin/bash
# Run by maven-antrun-plugin at generate-sources: unpacks each AAR in the dependency tree, puts its
# classes in target/classes, and makes R for the app and every AAR with Debian's aapt.
set -e
cd target
mkdir -p aar classes r
res=() packages=()
for aar in $(sed -n 's/^maven\.dependency\..*\.aar\.path=//p' dependencies.properties); do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -J r -F magicpaint.apk --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d classes $(find r -name R.java)
