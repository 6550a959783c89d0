/*
 * An identified condition evaluated against a pool mapping uuid to RywKey-keyed RywData.
 */
package app.ryw

import app.rywdata.RywData

interface RywCondition {
    val id: String
    fun isMet(uuidPool: Map<String, Map<RywKey, RywData>>): Boolean
    fun getRywData(uuidPool: Map<String, Map<RywKey, RywData>>): RywData?
}
