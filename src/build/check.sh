#!/usr/bin/env bash
# Developer check: remakes R with aapt (keeps the last good R if aapt fails) and compiles the named Java files
# (and whatever they reference in src/main/java and stubs/) with javac, without touching Maven's target/classes.
# Usage: bash src/build/check.sh File.java ...   (no files: every file in src/main/java and stubs/)
cd "$(dirname "$0")/../.."
out=$(mktemp -d)
[ -f target/cp-jars.txt ] || { mvn -q initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null; tr ":" "\n" < target/cp.txt | grep -v "\.aar$" | tr "\n" ":" > target/cp-jars.txt; }
exec 9>target/.prepare.lock
flock 9
bash src/build/prepare.sh target > "$out/aapt.log" 2>&1 || { echo "== aapt failed (R kept from last good run):"; grep -E "error|ERROR" "$out/aapt.log" | head -40; }
cp -r target/generated-sources/r "$out/r"
flock -u 9
files=("$@")
if [ ${#files[@]} -eq 0 ]; then
    mapfile -t files < <(find src/main/java stubs/java stubs/server -name '*.java' 2>/dev/null)
fi
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 2000 -proc:none -d "$out/classes" \
    -cp "target/classes:$(cat target/cp-jars.txt)" \
    -sourcepath "src/main/java:stubs/java:stubs/server:$out/r" "${files[@]}" 2>&1 | grep -v "^warning: \[options\]\|^Note:"
rm -rf "$out"
