#!/usr/bin/env bash
# Installs what is missing and starts on 127.0.0.1 the services the jobs need:
#   HBase 2.5 standalone with the Phoenix 5.2 server classes (ZooKeeper 2181, znode /hbase-unsecure) and
#   the Kafka 0.10.2.2 broker (9092) on that ZooKeeper, from Maven Central jars;
#   an Elasticsearch 6.8 node (9200), from Maven Central jars;
#   Redis (6379) with a sentinel (26379, master mymaster), MariaDB (3306) and an FTP server (2121), from Debian.
# Then applies the schema of src/main/resources/schema. Data, logs and pids go to services/run (or
# $ZW_SERVICES_DIR). Stop them with services/stop.sh.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
run=${ZW_SERVICES_DIR:-$here/run}
mkdir -p "$run"
# The passwords and names the shipped settings (streamingload.properties) use.
password=zwlocal

classpath() {
    mvn -q -B -f "$here/$1/pom.xml" dependency:build-classpath -Dmdep.outputFile="$run/$1.cp" > "$run/$1.mvn.log"
    cat "$run/$1.cp"
}

wait_for() {
    if ! timeout "$2" bash -c "until $1; do sleep 0.5; done"; then
        echo "timed out waiting for: $1" >&2
        exit 1
    fi
}

port_open() {
    echo "(echo > /dev/tcp/127.0.0.1/$1) 2>/dev/null"
}

running() {
    [ -f "$run/$1.pid" ] && kill -0 "$(cat "$run/$1.pid")" 2>/dev/null
}

install_debian() {
    local missing=()
    command -v redis-server > /dev/null || missing+=(redis-server)
    command -v redis-sentinel > /dev/null || missing+=(redis-sentinel)
    command -v mariadbd > /dev/null || missing+=(mariadb-server)
    /usr/bin/python3 -c 'import pyftpdlib' 2> /dev/null || missing+=(python3-pyftpdlib)
    # for the stand-ins in stubs/
    /usr/bin/python3 -c 'import zmq' 2> /dev/null || missing+=(python3-zmq)
    if [ ${#missing[@]} -gt 0 ]; then
        apt-get update -q > "$run/apt.log"
        DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}" >> "$run/apt.log"
    fi
}

start_hbase() {
    running hbase && return
    local cp
    cp=$(classpath hbase)
    mkdir -p "$run/hbase/conf"
    cat > "$run/hbase/conf/hbase-site.xml" <<CONF
<configuration>
  <property><name>hbase.cluster.distributed</name><value>false</value></property>
  <property><name>hbase.rootdir</name><value>file://$run/hbase/data</value></property>
  <property><name>hbase.zookeeper.property.dataDir</name><value>$run/hbase/zk</value></property>
  <property><name>hbase.zookeeper.quorum</name><value>127.0.0.1</value></property>
  <property><name>hbase.zookeeper.property.clientPort</name><value>2181</value></property>
  <property><name>zookeeper.znode.parent</name><value>/hbase-unsecure</value></property>
  <property><name>hbase.tmp.dir</name><value>$run/hbase/tmp</value></property>
  <property><name>hbase.unsafe.stream.capability.enforce</name><value>false</value></property>
  <property><name>hbase.master.hostname</name><value>127.0.0.1</value></property>
  <property><name>hbase.regionserver.hostname</name><value>127.0.0.1</value></property>
  <property><name>hbase.master.info.port</name><value>-1</value></property>
  <property><name>hbase.regionserver.info.port</name><value>-1</value></property>
  <property><name>hbase.regionserver.wal.codec</name><value>org.apache.hadoop.hbase.regionserver.wal.IndexedWALEditCodec</value></property>
</configuration>
CONF
    cat > "$run/hbase/conf/log4j2.properties" <<CONF
appender.console.type=Console
appender.console.name=console
appender.console.layout.type=PatternLayout
appender.console.layout.pattern=%d %p %c{1} - %m%n
rootLogger.level=INFO
rootLogger.appenderRef.console.ref=console
logger.zk.name=org.apache.zookeeper
logger.zk.level=WARN
logger.hadoop.name=org.apache.hadoop
logger.hadoop.level=WARN
logger.master.name=org.apache.hadoop.hbase.master.HMaster
logger.master.level=INFO
CONF
    nohup java -Xmx1g --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED \
        --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/jdk.internal.ref=ALL-UNNAMED \
        --add-opens java.base/java.lang.reflect=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
        --add-opens java.base/java.util.concurrent=ALL-UNNAMED --add-exports java.base/jdk.internal.misc=ALL-UNNAMED \
        --add-exports java.base/sun.net.util=ALL-UNNAMED \
        -Dlog4j2.configurationFile="$run/hbase/conf/log4j2.properties" -cp "$run/hbase/conf:$cp" \
        org.apache.hadoop.hbase.master.HMaster start > "$run/hbase.log" 2>&1 &
    echo $! > "$run/hbase.pid"
    wait_for "grep -q 'Master has completed initialization' '$run/hbase.log'" 180
}

start_kafka() {
    running kafka && return
    local cp
    cp=$(classpath kafka)
    mkdir -p "$run/kafka"
    cat > "$run/kafka/log4j.properties" <<CONF
log4j.rootLogger=INFO, stdout
log4j.appender.stdout=org.apache.log4j.ConsoleAppender
log4j.appender.stdout.layout=org.apache.log4j.PatternLayout
log4j.appender.stdout.layout.ConversionPattern=%d %p %c - %m%n
CONF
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
    wait_for "$(port_open 9092)" 60
}

start_redis() {
    mkdir -p "$run/redis"
    if ! running redis; then
        cat > "$run/redis/redis.conf" <<CONF
bind 127.0.0.1
port 6379
requirepass $password
masterauth $password
notify-keyspace-events Ex
dir $run/redis
save ""
appendonly no
CONF
        nohup redis-server "$run/redis/redis.conf" > "$run/redis.log" 2>&1 &
        echo $! > "$run/redis.pid"
        wait_for "$(port_open 6379)" 30
    fi
    if ! running sentinel; then
        # The sentinel rewrites its file, so it gets a new one at each start.
        cat > "$run/redis/sentinel.conf" <<CONF
bind 127.0.0.1
port 26379
dir $run/redis
sentinel monitor mymaster 127.0.0.1 6379 1
sentinel auth-pass mymaster $password
sentinel down-after-milliseconds mymaster 5000
sentinel failover-timeout mymaster 10000
CONF
        nohup redis-sentinel "$run/redis/sentinel.conf" > "$run/sentinel.log" 2>&1 &
        echo $! > "$run/sentinel.pid"
        wait_for "$(port_open 26379)" 30
    fi
}

start_es() {
    running es && return
    mvn -q -B -f "$here/es/pom.xml" compile dependency:build-classpath -Dmdep.outputFile="$run/es.cp" \
        > "$run/es.mvn.log"
    mkdir -p "$run/es"
    nohup java -Xmx1g -cp "$here/es/target/classes:$(cat "$run/es.cp")" com.zw.services.EsNode "$run/es" \
        > "$run/es.log" 2>&1 &
    echo $! > "$run/es.pid"
    wait_for "$(port_open 9200)" 120
}

mariadb_sql() {
    mariadb --no-defaults -uroot --socket="$run/mariadb/mysqld.sock" "$@"
}

start_mariadb() {
    running mariadb && return
    local fresh=
    if [ ! -d "$run/mariadb/data/mysql" ]; then
        mkdir -p "$run/mariadb/data"
        mariadb-install-db --no-defaults --user=root --datadir="$run/mariadb/data" \
            --auth-root-authentication-method=normal > "$run/mariadb-install.log" 2>&1
        fresh=1
    fi
    nohup mariadbd --no-defaults --user=root --datadir="$run/mariadb/data" --bind-address=127.0.0.1 --port=3306 \
        --socket="$run/mariadb/mysqld.sock" --pid-file="$run/mariadb/mysqld.pid" \
        --log-error="$run/mariadb.log" > /dev/null 2>&1 &
    echo $! > "$run/mariadb.pid"
    wait_for "[ -S '$run/mariadb/mysqld.sock' ]" 60
    if [ -n "$fresh" ]; then
        mariadb_sql -e "CREATE DATABASE clbs DEFAULT CHARACTER SET utf8mb4;
            CREATE USER 'zw'@'127.0.0.1' IDENTIFIED BY '$password'; GRANT ALL ON clbs.* TO 'zw'@'127.0.0.1';"
    fi
}

start_ftp() {
    running ftp && return
    mkdir -p "$run/ftp"
    nohup /usr/bin/python3 -m pyftpdlib -i 127.0.0.1 -p 2121 -u zw -P "$password" -d "$run/ftp" -w \
        > "$run/ftp.log" 2>&1 &
    echo $! > "$run/ftp.pid"
    wait_for "$(port_open 2121)" 30
}

apply_schema() {
    local schema=$root/src/main/resources/schema
    mariadb_sql clbs < "$schema/mysql.sql"
    # The monthly tables (<name>_${yyyyMM}) are created for this month and the next.
    local month
    : > "$run/phoenix.sql"
    for month in "$(date +%Y%m)" "$(date -d "$(date +%Y-%m-15) +1 month" +%Y%m)"; do
        sed "s/\${yyyyMM}/$month/g" "$schema/phoenix.sql" >> "$run/phoenix.sql"
    done
    # The Elasticsearch indexes of the ADAS jobs (<project.prefix>_adas_*); an existing index is left as it is.
    local index
    for index in adas_risk adas_risk_event adas_media; do
        curl -s -o /dev/null -X PUT -H 'Content-Type: application/json' "http://127.0.0.1:9200/zw_$index" \
            -d @"$schema/elasticsearch.json"
    done
    java -cp "$(cat "$run/hbase.cp")" -Dlog4j2.configurationFile="$run/hbase/conf/log4j2.properties" \
        org.apache.phoenix.util.PhoenixRuntime 127.0.0.1:2181:/hbase-unsecure "$run/phoenix.sql" \
        > "$run/phoenix-schema.log" 2>&1
}

install_debian
start_hbase
start_kafka
start_redis
start_mariadb
start_ftp
start_es
apply_schema
echo "services started; logs in $run"
