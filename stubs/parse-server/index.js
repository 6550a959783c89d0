// Local Parse Server (PostgreSQL) used as a stand-in backend for app tests; also serves the faces' files at /files/.
const path = require('path');
const { ParseServer } = require('parse-server');

const host = process.env.PARSE_HOST || '127.0.0.1';
const port = Number(process.env.PARSE_PORT || 1337);

ParseServer.startApp({
  appId: 'YOUR_PARSE_APP_ID', // the app sends only X-Parse-Application-Id; no client/REST keys are set, so none are required
  masterKey: process.env.PARSE_MASTER_KEY || 'local-master-key',
  maintenanceKey: process.env.PARSE_MAINTENANCE_KEY || 'local-maintenance-key',
  databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  serverURL: `http://${host}:${port}/parse`,
  mountPath: '/parse',
  middleware: require('./files'), // mounted at the root before /parse
  host,
  port,
  allowClientClassCreation: false, // the default; classes are created by the seed (master key)
  logLevel: process.env.PARSE_LOG_LEVEL || 'info',
}).then(
  () => console.log(`parse-server listening on http://${host}:${port}/parse`),
  (err) => { console.error('parse-server failed to start:', err); process.exit(1); },
);
