#!/usr/bin/env bash
# Stops the services started by services/start.sh, the last started first.
here=$(cd "$(dirname "$0")" && pwd)
run=${ZW_SERVICES_DIR:-$here/run}
for name in es ftp mariadb sentinel redis kafka hbase; do
    pidfile="$run/$name.pid"
    [ -f "$pidfile" ] || continue
    pid=$(cat "$pidfile")
    kill "$pid" 2>/dev/null
    for _ in $(seq 1 60); do
        kill -0 "$pid" 2>/dev/null || break
        sleep 1
    done
    kill -9 "$pid" 2>/dev/null
    rm -f "$pidfile"
done
