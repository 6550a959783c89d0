/*
 * A suspending store that records RywData per uuid and key, awaits data for conditions, and acts
 * on condition ids.
 */
package app.ryw

import app.awaitable.RywAwaitResult
import app.rywdata.RywData

interface RywConditionStore {
    suspend fun setRywData(
        uuid: String,
        key: RywKey,
        data: RywData
    )

    suspend fun getRywDataFromAwaitableCondition(condition: RywCondition): RywAwaitResult<RywData>
    suspend fun resolveConditionsWithID(id: String)
}
