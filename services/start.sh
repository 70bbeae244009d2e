#!/usr/bin/env bash
# Installs what is missing and starts on 127.0.0.1 the services the jobs need:
# ZooKeeper (2181) and the Kafka 0.10.2.2 broker (9092), from Maven Central jars.
# Data, logs and pids go to services/run (or $ZW_SERVICES_DIR). Stop them with services/stop.sh.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
run=${ZW_SERVICES_DIR:-$here/run}
mkdir -p "$run"

classpath() {
    mvn -q -B -f "$here/$1/pom.xml" dependency:build-classpath -Dmdep.outputFile="$run/$1.cp" > "$run/$1.mvn.log"
    cat "$run/$1.cp"
}

wait_port() {
    if ! timeout "${2:-60}" bash -c "until (echo > /dev/tcp/127.0.0.1/$1) 2>/dev/null; do sleep 0.5; done"; then
        echo "port $1 did not open" >&2
        exit 1
    fi
}

running() {
    [ -f "$run/$1.pid" ] && kill -0 "$(cat "$run/$1.pid")" 2>/dev/null
}

start_kafka() {
    local cp
    cp=$(classpath kafka)
    mkdir -p "$run/kafka"
    cat > "$run/kafka/log4j.properties" <<CONF
log4j.rootLogger=INFO, stdout
log4j.appender.stdout=org.apache.log4j.ConsoleAppender
log4j.appender.stdout.layout=org.apache.log4j.PatternLayout
log4j.appender.stdout.layout.ConversionPattern=%d %p %c - %m%n
CONF
    if ! running zookeeper; then
        cat > "$run/kafka/zookeeper.properties" <<CONF
dataDir=$run/kafka/zk
clientPort=2181
clientPortAddress=127.0.0.1
maxClientCnxns=0
CONF
        nohup java -Dlog4j.configuration="file:$run/kafka/log4j.properties" -cp "$cp" \
            org.apache.zookeeper.server.quorum.QuorumPeerMain "$run/kafka/zookeeper.properties" \
            > "$run/zookeeper.log" 2>&1 &
        echo $! > "$run/zookeeper.pid"
        wait_port 2181
    fi
    if ! running kafka; then
        cat > "$run/kafka/server.properties" <<CONF
broker.id=0
listeners=PLAINTEXT://127.0.0.1:9092
advertised.listeners=PLAINTEXT://127.0.0.1:9092
log.dirs=$run/kafka/logs
num.partitions=1
offsets.topic.replication.factor=1
zookeeper.connect=127.0.0.1:2181
zookeeper.connection.timeout.ms=6000
group.initial.rebalance.delay.ms=0
CONF
        nohup java -Dlog4j.configuration="file:$run/kafka/log4j.properties" -cp "$cp" \
            kafka.Kafka "$run/kafka/server.properties" > "$run/kafka.log" 2>&1 &
        echo $! > "$run/kafka.pid"
        wait_port 9092
    fi
}

start_kafka
echo "services started; logs in $run"
