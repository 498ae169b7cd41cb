#!/bin/bash
# Issue 15's screens (secret notes, private browser, help/FAQ, timeline, push notifications) are
# written and mended but extend activityBinding/BaseBindingActivity, whose base MainBaseBindingActivity
# is issue 11's. Once that class is in the build, run this from the repository root: it takes the
# files off the exclusion list (and their README rows), declares the screens and the messaging
# service, and moves these tests into src/test/java. Then: mvn -B -q clean; mvn -B -q test
set -e
P=com/lanbetec/photo/image/album/viewer/video
for f in activityBinding/AddSecretNoteActivity.kt activityBinding/SecretNotesActivity.kt activityBinding/PrivateBrowserActivity.kt \
         activityBinding/HelpFAQActivity.kt activityBinding/TimelineStoryActivity.kt activityBinding/TimeLineActivity.kt \
         adapter/NotesAdapter.kt pushnotifications/MyFirebaseMessagingService.kt; do
  sed -i "\#<exclude>$P/$f</exclude>#d" pom.xml
  sed -i "\#^| $P/$f |#d" README.md
done
grep -q "activityBinding.SecretNotesActivity" src/main/AndroidManifest.xml || sed -i 's#^    </application>#        <activity android:name=".activityBinding.SecretNotesActivity" />\
        <activity android:name=".activityBinding.AddSecretNoteActivity" />\
        <activity android:name=".activityBinding.PrivateBrowserActivity" />\
        <activity android:name=".activityBinding.HelpFAQActivity" />\
        <activity android:name=".activityBinding.TimeLineActivity" />\
        <activity android:name=".activityBinding.TimelineStoryActivity" />\
        <service\
            android:name=".pushnotifications.MyFirebaseMessagingService"\
            android:exported="false">\
            <intent-filter>\
                <action android:name="com.google.firebase.MESSAGING_EVENT" />\
            </intent-filter>\
        </service>\
    </application>#' src/main/AndroidManifest.xml
T=src/test/java/$P
mkdir -p $T/activityBinding $T/pushnotifications
git mv src/test/pending-i15/activityBinding/*.kt $T/activityBinding/
git mv src/test/pending-i15/pushnotifications/*.kt $T/pushnotifications/
git rm -q -f src/test/pending-i15/land.sh
