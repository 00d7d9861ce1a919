#!/usr/bin/env bash
# Installs and starts on loopback the servers the tests need (a three-node Redis cluster and
# InfluxDB with its UDP listener), runs the Maven build with its tests, then stops the servers.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v redis-server >/dev/null || ! command -v redis-cli >/dev/null || ! command -v influxd >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends redis-server redis-tools influxdb
fi

work=$(mktemp -d)
pids=()
stop() {
  for pid in "${pids[@]}"; do kill "$pid" 2>/dev/null || true; done
  wait 2>/dev/null || true
  rm -rf "$work"
}
trap stop EXIT

wait_for() {
  for _ in $(seq 1 100); do
    if eval "$1" >/dev/null 2>&1; then return 0; fi
    sleep 0.2
  done
  echo "timed out waiting for: $1" >&2
  return 1
}

nodes=()
for port in 7001 7002 7003; do
  mkdir -p "$work/redis-$port"
  redis-server --bind 127.0.0.1 --port "$port" --cluster-enabled yes --cluster-config-file nodes.conf \
    --dir "$work/redis-$port" --save '' --appendonly no --logfile "$work/redis-$port.log" &
  pids+=($!)
  nodes+=("127.0.0.1:$port")
done
for port in 7001 7002 7003; do
  wait_for "redis-cli -p $port ping | grep -q PONG"
done
redis-cli --cluster create "${nodes[@]}" --cluster-replicas 0 --cluster-yes >/dev/null
for port in 7001 7002 7003; do
  wait_for "redis-cli -p $port cluster info | grep -q cluster_state:ok"
done

mkdir -p "$work/influxdb"
INFLUXDB_META_DIR="$work/influxdb/meta" INFLUXDB_DATA_DIR="$work/influxdb/data" \
  INFLUXDB_DATA_WAL_DIR="$work/influxdb/wal" influxd -config scripts/influxdb.conf >"$work/influxd.log" 2>&1 &
pids+=($!)
wait_for "curl -sf http://127.0.0.1:8086/ping"

mvn -B -ntp test "$@"
