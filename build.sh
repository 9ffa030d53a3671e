#!/bin/bash -e
# Builds the app (npm, Maven, aapt, javac) and runs its tests.
npm ci
mvn -q dependency:copy-dependencies
mkdir -p target/gen
cd target
c=../node_modules/@capacitor/android/capacitor/src/main
P=com.getcapacitor.android
for f in dependency/*.aar; do
d=${f%.aar}
unzip -oq $f -d $d
unzip -oq $d/classes.jar -d classes
P+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I dependency/android-all-*.jar -S ../src/main/res -S $c/res $(printf ' -S %s' dependency/*/res) -A ../src/main/assets -A $c/assets -F res.apk -J gen --custom-package com.getcapacitor.android --extra-packages $P
javac -d classes -cp 'classes:dependency/*' $(find $c/java gen -name '*.java')
cd ..
mvn -ntp test
