#!/bin/sh
# Starts the deck server's replacement (stubs/deckserver.py) on loopback and FlashCard in
# MicroEmulator's window; the JVM's proxy settings send the MIDlet's deck server calls to it.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8089}
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
python3 stubs/deckserver.py "$PORT" &
trap 'kill $!' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
    -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main FlashCard
