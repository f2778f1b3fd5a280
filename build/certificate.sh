#!/usr/bin/env bash
# Makes the back-end stand-in's self-signed certificate for the app's host names (its keystore)
# and a trust store holding it, for the tests and the start. Usage: build/certificate.sh [build dir]
set -euo pipefail
cd "$(dirname "$0")/.."
dir=${1:-target}/backend
[ -f $dir/truststore.p12 ] && exit 0
mkdir -p $dir
hosts=$(grep -v '^#' stubs/backend/hosts | tr ' ' '\n' | grep -v '^127\.' | sed '/^$/d;s/^/dns:/' | paste -sd, -)
keytool -genkeypair -keystore $dir/backend.p12 -storetype PKCS12 -storepass changeit -alias backend \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" -ext "san=$hosts,ip:127.0.0.1" 2>/dev/null
keytool -exportcert -keystore $dir/backend.p12 -storepass changeit -alias backend -file $dir/backend.cer 2>/dev/null
keytool -importcert -noprompt -keystore $dir/truststore.p12 -storetype PKCS12 -storepass changeit \
  -alias backend -file $dir/backend.cer 2>/dev/null
