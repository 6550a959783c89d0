// Resets and seeds the watch-face classes through the REST API with the master key; image/url point at files.js.
// Objects are created one by one (oldest first), so createdAt order is the order below.
const origin = `http://${process.env.PARSE_HOST || '127.0.0.1'}:${process.env.PARSE_PORT || 1337}`;
const base = process.env.PARSE_URL || `${origin}/parse`;
const headers = {
  'X-Parse-Application-Id': 'YOUR_PARSE_APP_ID',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'local-master-key',
  'Content-Type': 'application/json',
};
const FLAGS = ['Battery', 'Date', 'Day', 'Steps', 'Pulse', 'Calorie', 'Distance', 'Alarm', 'Weather', 'PAI'];

function face(cls, i, title, author, downloads, language, category, flags, extra = {}) {
  const slug = `${cls}-${i}`;
  const o = {
    title, author, downloads, language, category,
    url: `${origin}/files/${slug}.bin`, // served by files.js
    image: `${origin}/files/${slug}.png`,
    timeformat: i % 2 ? '24h' : '12h',
    type: i % 3 ? 'Analog' : 'Digital',
    specification: flags.join(','),
    ...extra,
  };
  for (const f of FLAGS) o[f] = flags.includes(f);
  return o;
}

const DATA = {
  watchFacesBand9: [
    ['Cat Paws',     'x',     10, 'English',      'animals', ['Battery', 'Date', 'Steps']],
    ['Dog Days',     'alice', 50, 'Multilingual', 'animals', ['Steps', 'Pulse', 'Weather']],
    ['Owl Night',    'bob',   99, 'Chinese',      'animals', ['Steps', 'Battery']],
    ['Fox Run',      'x',     70, 'English',      'animals', ['Battery', 'Date']],
    ['Galaxy',       'alice', 30, 'English',      'space',   ['Steps', 'PAI']],
    ['Tiger Stripe', 'x',      5, 'English',      'animals', ['Steps', 'Calorie', 'Distance', 'Alarm', 'Day']],
  ],
  watchFacesBand7: [
    ['Panda', 'x', 3, 'English', 'animals', ['Steps']],
    ['Retro', 'bob', 8, 'Multilingual', 'retro', ['Battery', 'Date']],
    ['Nebula', 'alice', 1, 'Russian', 'space', ['PAI', 'Pulse']],
  ],
  watchFacesBand6: [
    ['Koala', 'alice', 12, 'English', 'animals', ['Steps', 'Battery']],
    ['Minimal', 'x', 40, 'Multilingual', 'minimal', ['Date']],
  ],
  watchFacesBand5: [
    ['Shark', 'bob', 7, 'English', 'animals', ['Steps', 'Weather']],
    ['Neon', 'x', 15, 'Multilingual', 'abstract', ['Battery', 'Day']],
  ],
  watchFaces: [
    ['Lion', 'x', 21, 'English', 'animals', ['Steps', 'Pulse']],
    ['Clouds', 'alice', 9, 'Multilingual', 'nature', ['Weather', 'Date']],
    ['Pixel', 'bob', 2, 'Spanish', 'games', ['Battery']],
  ],
};

async function call(method, path, body) {
  const res = await fetch(base + path, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok && !(method === 'DELETE' && json.code === 119)) {
    throw new Error(`${method} ${path} -> ${res.status} ${JSON.stringify(json)}`);
  }
  return json;
}

(async () => {
  let n = 0;
  for (const [cls, rows] of Object.entries(DATA)) {
    await call('DELETE', `/purge/${cls}`); // empty the class (keeps schema); fine if it does not exist yet
    for (const [i, r] of rows.entries()) {
      await call('POST', `/classes/${cls}`, face(cls, i, ...r));
      await new Promise((ok) => setTimeout(ok, 5)); // distinct createdAt milliseconds
      n++;
    }
  }
  console.log(`seeded ${n} objects into ${Object.keys(DATA).length} classes`);
})().catch((e) => { console.error(e.message); process.exit(1); });
