#!/usr/bin/env bash
# Starts the server stand-in (stubs/PhotoServer) on 127.0.0.1 and the app in MicroEmulator's window
# (the large 240x320 touch device). Without a display it runs under Xvfb (xvfb-run).
#   PORT      the server's port (8080)
#   PHONE     the phone's home folder; its file system root is $PHONE/.microemulator/filesystem
#   CAMERA    the PNG the stand-in camera sees
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8080}
PHONE=${PHONE:-$PWD/target/phone}
CAMERA=${CAMERA:-$PWD/src/main/resources/pick_bg.png}
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p "$PHONE/.microemulator/filesystem/c/photos"
printf 'Server-URL: http://127.0.0.1:%s/fun/fun.aspx?\n' "$PORT" > target/app.jad
CP=target/classes:$(cat target/classpath.txt)
java -cp "$CP" PhotoServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
APP=(java -Duser.home="$PHONE" -Dcamera.snapshot="$CAMERA" -Dfileconn.dir.photos=file:///c/photos/ -cp "$CP"
     org.microemu.app.Main --device org/microemu/device/large/device.xml --appclassloader system
     --impl org.microemu.cldc.file.FileSystem PhotoAppMidlet --propertiesjad target/app.jad)
if [ -n "$DISPLAY" ]; then "${APP[@]}"; else xvfb-run -a -s "-screen 0 800x900x24" "${APP[@]}"; fi
