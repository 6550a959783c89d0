// Stand-in file host: GET /files/<slug>.png and /files/<slug>.bin, generated per request, for the seeded faces' image and url.
const zlib = require('zlib');

function chunk(type, data) {
  const out = Buffer.alloc(12 + data.length);
  out.writeUInt32BE(data.length, 0);
  out.write(type, 4, 'latin1');
  data.copy(out, 8);
  out.writeUInt32BE(zlib.crc32(out.subarray(4, 8 + data.length)), 8 + data.length);
  return out;
}

// One placeholder preview for every face: 96 x 96, 8-bit RGB, solid #3F7FBF.
const SIDE = 96;
const ihdr = Buffer.alloc(13);
ihdr.writeUInt32BE(SIDE, 0);
ihdr.writeUInt32BE(SIDE, 4);
ihdr.set([8, 2, 0, 0, 0], 8);
const row = Buffer.alloc(1 + SIDE * 3); // filter byte 0, then the pixels
for (let x = 0; x < SIDE; x++) row.set([0x3f, 0x7f, 0xbf], 1 + x * 3);
const PNG = Buffer.concat([
  Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
  chunk('IHDR', ihdr),
  chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(SIDE).fill(row)))),
  chunk('IEND', Buffer.alloc(0)),
]);

// Watch-face .bin, the same layout for bands 4, 5, 6, 7 and 9 (2048 bytes):
//   0..5    55 49 48 48 01 00  "UIHH",1,0 = watchFaceMagic of Band5FirmwareInfo and FirmwareDetector
//           (FileLoader for bands 4/5, FirmwareDetector for 9: starts with it -> WATCHFACE; band 7's
//           FirmwareHeaders.WATCHFACE_HEADER holds the same bytes)
//   6..17   00                 so no RES/compressed-RES magic at 9 or 13 and no band6Magic (0x31...) at 16
//   18..21  face id, uint32 little-endian = band * 1000 + index (the view models send these 4 bytes)
//   22..    (k * 31 + id) & 0xff at offset k
const SIZE = 2048;
function faceBin(band, index) {
  const id = band * 1000 + index;
  const b = Buffer.alloc(SIZE);
  b.set([0x55, 0x49, 0x48, 0x48, 0x01, 0x00], 0);
  b.writeUInt32LE(id, 18);
  for (let k = 22; k < SIZE; k++) b[k] = (k * 31 + id) & 0xff;
  return b;
}

const BANDS = { watchFaces: 4, watchFacesBand5: 5, watchFacesBand6: 6, watchFacesBand7: 7, watchFacesBand9: 9 };

// express middleware, mounted before /parse
module.exports = (req, res, next) => {
  const m = /^\/files\/(\w+)-(\d+)\.(png|bin)$/.exec(req.path);
  if (!m || !BANDS[m[1]] || (req.method !== 'GET' && req.method !== 'HEAD')) return next();
  if (m[3] === 'png') res.type('image/png').send(PNG);
  else res.type('application/octet-stream').send(faceBin(BANDS[m[1]], Number(m[2])));
};
