#!/usr/bin/env bash
# Builds the app and hands the remaining arguments to Maven (default: test).
# Maven puts no AAR on a class path and makes no R class, so this step comes first: it installs
# Debian's aapt and framework-res when missing, unpacks the AARs' classes.jar and res/, links the
# app's resources with theirs into R and a resource package, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f $framework ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi

out=target/android
mkdir -p $out/aar $out/r $out/test-config/com/android/tools
for artifact in androidx.recyclerview:recyclerview:1.2.1 androidx.core:core:1.3.2 \
        androidx.customview:customview:1.0.0 androidx.lifecycle:lifecycle-runtime:2.0.0 \
        androidx.versionedparcelable:versionedparcelable:1.1.0 androidx.test:monitor:1.8.0; do
    name=$(echo $artifact | cut -d: -f2)
    if [ ! -f $out/aar/$name/classes.jar ]; then
        mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy \
            -Dartifact=$artifact:aar -DoutputDirectory=$out/aar -Dmdep.stripVersion=true
        unzip -q -o $out/aar/$name.aar -d $out/aar/$name
    fi
done

# lifecycle-runtime's res is left out: this aapt rejects its <id> tags and nothing needs it.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S $out/aar/recyclerview/res -S $out/aar/core/res -I $framework \
    --extra-packages androidx.recyclerview:androidx.core -J $out/r -F $out/resources.ap_

cat > $out/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.bluetooth.auto.connector.bluetoothpair.connect.bt.finder
PROPS

exec mvn -B "${@:-test}"
