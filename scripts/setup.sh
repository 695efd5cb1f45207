#!/bin/sh
# One-time machine setup for the Maven + Robolectric build (Debian 12, run as root or with sudo).
# aapt                  -> /usr/bin/aapt (Android 10 aapt 1)
# android-framework-res -> /usr/share/android-framework-res/framework-res.apk
# unzip                 -> unpacks the AARs
set -eu
need=""
command -v aapt >/dev/null 2>&1 || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v unzip >/dev/null 2>&1 || need="$need unzip"
command -v mvn >/dev/null 2>&1 || need="$need maven"
command -v javac >/dev/null 2>&1 || need="$need openjdk-17-jdk-headless"
if [ -n "$need" ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q $need
fi
aapt version
