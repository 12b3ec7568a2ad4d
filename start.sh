#!/usr/bin/env bash
# Starts the app the way its host does: Robolectric stands in for Android here. Runs the backend
# stand-in on this machine, then the start example (src/test/java/com/alvalix/StartExample.java),
# and stops the stand-in after. A pin code given as the first argument is used to log in.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/backend/BackendStandIn.java &
backend=$!
trap 'kill $backend' EXIT
mvn -B -q test -Dtest=StartExample -Dpin="${1:-}"
