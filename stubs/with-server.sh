#!/usr/bin/env bash
# Runs a command with the backend stand-in (stubs/server) up, and takes it down after.
# Builds the stand-in, makes its self-signed certificate and a trust store for the https host names, writes a hosts
# file that points every host name the app uses at 127.0.0.1 (given to the app's JVM by the pom:
# -Djdk.net.hosts.file, -Djavax.net.ssl.trustStore), starts the server on 127.0.0.1:80 and :443 and runs "$@".
# Usage: stubs/with-server.sh mvn -B test      (STUB_IP=127.0.0.N picks another loopback address for the server)
set -eu
cd "$(dirname "$0")/.."
T=target/stubserver
mkdir -p $T/classes
JSON=$T/json-20250517.jar
[ -f $JSON ] || mvn -q -B dependency:copy -Dartifact=org.json:json:20250517 -DoutputDirectory=$T
javac -nowarn -encoding UTF-8 -d $T/classes -cp $JSON stubs/server/*.java

# every host name in the app's code, all at this machine
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' src/main/java | sed -E 's#https?://##' | sort -u | tr '\n' ' ')
ip=${STUB_IP:-127.0.0.1}
printf "127.0.0.1 localhost\n%s %s\n" "$ip" "$hosts" > target/hosts
if [ ! -f target/stub-trust.jks ]; then
  rm -f $T/server.jks
  san=$(grep -rhoE 'https://[A-Za-z0-9.-]+\.example' src/main/java | sed -E 's#https://#dns:#' | sort -u | paste -sd, -)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$san" -keystore $T/server.jks -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore $T/server.jks -storepass changeit -file $T/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file $T/server.cer -keystore target/stub-trust.jks \
    -storepass changeit >/dev/null 2>&1
fi

apis=$(cd stubs/server && ls *.java | sed 's/\.java$//' | grep -v '^StubServer$' | tr '\n' ' ')
java -cp $T/classes:$JSON StubServer stubs/seed stubs/files $T/server.jks $ip $apis > $T/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for i in $(seq 1 50); do
  grep -q "stub server up" $T/server.log 2>/dev/null && break
  kill -0 $server 2>/dev/null || { cat $T/server.log; exit 1; }
  sleep 0.2
done
"$@"
