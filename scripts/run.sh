#!/usr/bin/env bash
# Runs the app as a person would: the backend stand-in on a loopback address, the launcher in Robolectric,
# the screen printed as text and typed commands read from stdin (src/test/java/com/calviro/im/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-$PWD/target}
mvn -q -DskipTests -Dbuild.dir="$T" test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$T/cp.txt" </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "$T/test-classes:$T/classes:$(cat "$T/cp.txt")" \
  org.junit.runner.JUnitCore com.calviro.im.AppConsole
