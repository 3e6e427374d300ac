#!/usr/bin/env bash
# Starts the app under Robolectric: bash start.sh [Activity] [key=value,...] (see README.md).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" -Drobolectric.usePreinstrumentedJars=false \
  -Dmarket="${MARKET:-stubs/server/market.json}" -Dactivity="${1:-MainActivity}" -Dextras="${2:-}" -Dseconds="${SECONDS_TO_RUN:-3}" -Dfiles="${FILES:-}" com.raldero.coinwidget.Launcher
