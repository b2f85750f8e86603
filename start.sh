#!/usr/bin/env bash
# Starts the app: the replacement server and the app under Robolectric (its host), from SplashActivity.
# Prints each screen and writes target/screens/screen-N.png. Each argument is the text of a view to tap.
# usage: bash start.sh [TEXT ...]
set -euo pipefail
cd "$(dirname "$0")"
taps=$(IFS='|'; echo "$*")
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$taps" \
  -Dsurefire.printSummary=false -DtrimStackTrace=false
