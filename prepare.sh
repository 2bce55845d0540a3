set -e
npm ci
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target/dependency
for aar in *.aar; do
  unzip -qo $aar -d ${aar%.aar}
  unzip -qo ${aar%.aar}/classes.jar -d ../classes
done
sed -i 's/<id name=/<item type="id" name=/; /android:lStar/d' */res/values/values.xml
capacitor=../../node_modules/@capacitor/android/capacitor/src/main
aapt package -f -m -M ../../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $(printf ' -S %s' $capacitor/res */res) --auto-add-overlay -A $capacitor/assets -A ../../src/main/assets \
  -F ../app.apk -J . --custom-package com.getcapacitor.android \
  --extra-packages $(grep -ho 'package="[^"]*' */AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d ../classes $(find -name R.java)
