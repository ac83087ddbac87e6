#!/usr/bin/env bash
# Servidor NTP de pruebas: chrony en 127.0.0.1, puerto 123, sin tocar el reloj del sistema (-x).
# Uso: bash ntp/chrony.sh iniciar | detener
set -e
DIR=/tmp/flex-utils-ntp
if [ "$1" = "detener" ]; then
	kill "$(cat "$DIR/chronyd.pid")"
	exit 0
fi
mkdir -p "$DIR"
cat > "$DIR/chrony.conf" <<FIN
port 123
bindaddress 127.0.0.1
allow 127.0.0.1
local stratum 8
cmdport 0
user root
pidfile $DIR/chronyd.pid
driftfile $DIR/chrony.drift
FIN
chronyd -x -f "$DIR/chrony.conf"
