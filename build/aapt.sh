#!/usr/bin/env bash
# Run by the pom (generate-sources). Unpacks each support-library AAR's classes.jar into target/classes,
# compiles src/main/res with Debian's aapt over the AARs' own resources into target/peoplevideo.ap_ and
# writes com.welritra.R plus each library's R (same ids) into target/generated-sources/aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/aapt
mkdir -p "$gen" $t/classes $t/aar-res
libs=()
packages=()
for a in $t/aars/*.aar; do
	n=$(basename "$a" .aar)
	if unzip -l "$a" classes.jar > /dev/null 2>&1; then
		unzip -qo -p "$a" classes.jar > $t/aar-classes.jar
		unzip -qo $t/aar-classes.jar -d $t/classes -x 'META-INF/*' || [ $? = 11 ]
	fi
	if unzip -l "$a" 'res/*' > /dev/null 2>&1; then
		rm -rf "$t/aar-res/$n"
		unzip -qo "$a" 'res/*' AndroidManifest.xml -d "$t/aar-res/$n"
		libs+=(-S "$t/aar-res/$n/res")
		packages+=("$(grep -o 'package="[^"]*"' "$t/aar-res/$n/AndroidManifest.xml" | cut -d'"' -f2)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
	-M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-F $t/peoplevideo.ap_ -J "$gen"
