#!/bin/bash
# Stand-in network setup for tests: hosts file pointing the app's fixed hosts here, and a fresh TLS key + trust store.
# Usage: tools/stub-net.sh OUTDIR  -> OUTDIR/hosts, OUTDIR/server.p12, OUTDIR/trust.p12 (PKCS12, password "changeit");
# the key pair is made once per OUTDIR (kept while both stores exist).
set -euo pipefail
out=${1:?usage: stub-net.sh OUTDIR}
names="localhost www.billboard.com mobilecdn.kugou.com trackercdn.kugou.com search.kuwo.cn www.kuwo.cn rilds.com backend.amoyshare.com www.youtube.com"
mkdir -p "$out"
for n in $names; do echo "127.0.0.1 $n"; done > "$out/hosts"
[ -s "$out/server.p12" ] && [ -s "$out/trust.p12" ] && exit 0
rm -f "$out/server.p12" "$out/trust.p12"
san=$(for n in $names; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg EC -groupname secp256r1 -sigalg SHA256withECDSA -dname CN=standin \
    -ext "SAN=$san" -validity 3650 -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias standin -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit |
    keytool -importcert -noprompt -alias standin -storetype PKCS12 -keystore "$out/trust.p12" -storepass changeit >/dev/null 2>&1
