// Cloud Code of the stand-in backend: POST /parse/functions/updateDownloads {"className":"watchFacesBand9","objectId":"..."}
Parse.Cloud.define('updateDownloads', async (request) => {
  const { className, objectId } = request.params;
  if (typeof className !== 'string' || !/^watchFaces\w*$/.test(className) || typeof objectId !== 'string' || !objectId) {
    throw new Parse.Error(Parse.Error.INVALID_QUERY, 'params {className: "watchFaces...", objectId} are required');
  }
  const obj = new Parse.Object(className);
  obj.id = objectId;
  obj.increment('downloads'); // atomic {"__op":"Increment","amount":1}
  await obj.save(null, { useMasterKey: true }); // 101 Object not found if the id does not exist
  return `downloads of ${className}/${objectId} is now ${obj.get('downloads')}`;
});
