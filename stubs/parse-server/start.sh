#!/usr/bin/env bash
# Fresh machine -> PostgreSQL + Parse Server on http://127.0.0.1:1337/parse (+ face files at /files/), seeded. Idempotent. Run as root.
set -euo pipefail
cd "$(dirname "$0")"
RUN="$PWD/.run"; mkdir -p "$RUN"
DB_NAME=${DB_NAME:-parse} DB_USER=${DB_USER:-parse} DB_PASS=${DB_PASS:-parse}
PARSE_PORT=${PARSE_PORT:-1337}
export PARSE_PORT PARSE_MASTER_KEY=${PARSE_MASTER_KEY:-local-master-key}
log() { echo "[start.sh] $*"; }

# 1. PostgreSQL server package
if ! compgen -G '/usr/lib/postgresql/*/bin/postgres' >/dev/null; then
  log "installing postgresql (apt)"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >"$RUN/apt.log" 2>&1
  apt-get install -y -qq --no-install-recommends postgresql >>"$RUN/apt.log" 2>&1
fi

# 2. a cluster, started (Debian creates <ver>/main on install; policy-rc.d/no systemd means it is not running)
if [ -z "$(pg_lsclusters -h)" ]; then
  pg_createcluster "$(ls /usr/lib/postgresql | sort -V | tail -n1)" main >/dev/null
fi
read -r PG_VER PG_NAME PG_PORT PG_STATUS _ < <(pg_lsclusters -h | head -n1)
case "$PG_STATUS" in
  online*) log "postgresql $PG_VER/$PG_NAME already running on port $PG_PORT" ;;
  *) log "starting postgresql $PG_VER/$PG_NAME on port $PG_PORT"
     pg_ctlcluster "$PG_VER" "$PG_NAME" start
     echo "$PG_VER $PG_NAME" >"$RUN/pg.started" ;;   # stop.sh stops only what we started
esac
for _ in $(seq 60); do pg_isready -q -h 127.0.0.1 -p "$PG_PORT" && break; sleep 0.5; done
pg_isready -q -h 127.0.0.1 -p "$PG_PORT" || { log "postgresql not ready"; exit 1; }

# 3. role + database, idempotent
psql_pg() { (cd / && runuser -u postgres -- psql -p "$PG_PORT" -X -q -At -v ON_ERROR_STOP=1 "$@"); }
psql_pg -c "DO \$\$BEGIN
  IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '$DB_USER') THEN CREATE ROLE \"$DB_USER\" LOGIN; END IF;
  ALTER ROLE \"$DB_USER\" PASSWORD '$DB_PASS'; END\$\$;"
if [ "$(psql_pg -c "SELECT 1 FROM pg_database WHERE datname = '$DB_NAME'")" != 1 ]; then
  psql_pg -c "CREATE DATABASE \"$DB_NAME\" OWNER \"$DB_USER\" TEMPLATE template0 ENCODING 'UTF8' LC_COLLATE 'C.UTF-8' LC_CTYPE 'C.UTF-8'"
fi
export DATABASE_URI="postgres://$DB_USER:$DB_PASS@127.0.0.1:$PG_PORT/$DB_NAME"

# 4. node dependencies from the committed lockfile
if [ ! -d node_modules/parse-server ]; then
  log "npm ci"
  npm ci --no-audit --no-fund >"$RUN/npm-ci.log" 2>&1 || { tail -n 20 "$RUN/npm-ci.log"; exit 1; }
fi

# 5. parse-server in the background
if [ -f "$RUN/parse.pid" ] && kill -0 "$(cat "$RUN/parse.pid")" 2>/dev/null; then
  log "parse-server already running (pid $(cat "$RUN/parse.pid"))"
else
  nohup node index.js >"$RUN/parse.log" 2>&1 </dev/null &
  echo $! >"$RUN/parse.pid"
  log "parse-server started (pid $!, log $RUN/parse.log)"
fi
HEALTH="http://127.0.0.1:$PARSE_PORT/parse/health"
for _ in $(seq 120); do
  [[ "$(curl -fsS "$HEALTH" 2>/dev/null)" == *'"ok"'* ]] && break
  kill -0 "$(cat "$RUN/parse.pid")" 2>/dev/null || { log "parse-server died:"; tail -n 30 "$RUN/parse.log"; exit 1; }
  sleep 0.5
done
[[ "$(curl -fsS "$HEALTH" 2>/dev/null)" == *'"ok"'* ]] || { log "parse-server not healthy"; tail -n 30 "$RUN/parse.log"; exit 1; }
log "healthy: $HEALTH"

# 6. seed (resets the watchFaces* classes)
[ "${SEED:-1}" = 0 ] || PARSE_URL="http://127.0.0.1:$PARSE_PORT/parse" node seed.js
