# Puts each AAR's classes on the class path and links the resources into R and target/app.ap_.
cd target
for a in aar/*.aar; do
d=${a%.aar}
unzip -qo $a -d $d
unzip -qo $d/classes.jar -d classes
[ -d $d/res ] && s="$s -S $d/res"
p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $s -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${p#:} -J r -F app.ap_ &&
javac -nowarn -d classes $(find r -name '*.java')
